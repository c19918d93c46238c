// Stand-in for the Baidu push service (a server that commands devices; not rebuilt). startWork binds
// this device at once and answers the app's push receiver with the bind result, as the service does.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
        Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND);
        boolean ok = apiKey != null && apiKey.length() > 0;
        // 10001: the service's "bind failed" code, for a missing key
        intent.putExtra(PushConstants.EXTRA_ERROR_CODE, ok ? 0 : 10001);
        if (ok) {
            String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            intent.putExtra(PushConstants.EXTRA_APP_ID, Integer.toHexString(apiKey.hashCode()));
            intent.putExtra(PushConstants.EXTRA_USER_ID, Integer.toHexString((apiKey + device).hashCode()));
            intent.putExtra(PushConstants.EXTRA_CHANNEL_ID, Integer.toHexString(String.valueOf(device).hashCode()));
        }
        intent.putExtra(PushConstants.EXTRA_REQUEST_ID, Long.toString(System.currentTimeMillis()));
        context.sendBroadcast(intent);
    }
}
