// Stand-in for QQ's chat launcher (a host program; not rebuilt): QQ is not installed here, so a
// conversation can't start and the call answers the SDK's "not installed" code.
package com.tencent.open.wpa;

import android.app.Activity;
import android.content.Context;

import com.tencent.connect.auth.QQToken;

public class WPA {
    public static final int ERROR_NOT_INSTALLED = -2;

    public WPA(Context context, QQToken token) {
    }

    public int startWPAConversation(Activity activity, String uin, String message) {
        return ERROR_NOT_INSTALLED;
    }
}
