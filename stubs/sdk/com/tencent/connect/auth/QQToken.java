// Stand-in for the Tencent QQ SDK (sign-in; not served by any registry): the app's QQ token.
package com.tencent.connect.auth;

public class QQToken {
}
