/*
 * Holds helpers for push setup: reading a meta-data value from the manifest's application entry,
 * recording whether push is bound in private shared preferences, and a static log string that
 * other code appends to.
 */
package com.zaldara.baidu.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 百度推送用到的工具
 */
public class Utils {

    /** 推送回调的日志，MyPushMessageReceiver 追加 */
    public static String logStringCache = "";

    /**
     * 读取 AndroidManifest.xml 中 application 下的 meta-data，如 api_key；没有时返回 null
     */
    public static String getMetaValue(Context context, String metaKey) {
        String apiKey = null;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData != null) {
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException the trace is printed and null is returned, the same result
            // as a missing key.
            e.printStackTrace();
        }
        return apiKey;
    }

    /**
     * 记录是否已绑定推送
     */
    public static void setBind(Context context, boolean flag) {
        context.getSharedPreferences("pushservice", Context.MODE_PRIVATE).edit()
                .putBoolean("bind_flag", flag).commit();
    }
}
