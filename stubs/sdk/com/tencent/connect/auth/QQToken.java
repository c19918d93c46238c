// Stand-in for the Tencent QQ SDK (sign-in; not served by any registry): the app's QQ token.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
