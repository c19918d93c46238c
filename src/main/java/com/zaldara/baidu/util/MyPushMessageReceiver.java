/*
 * Receives push-service callbacks and turns them into app actions. onBind records a successful
 * binding and registers the user, channel and app IDs with the server. onMessage parses a JSON
 * payload, fetches the message list for its mode and shows a notification. onNotificationClicked
 * opens a web page when the custom content asks for it. Every callback except
 * onNotificationClicked appends a timestamped line to the shared Utils.logStringCache through
 * updateContent, and the bind and unbind results set the flag kept through Utils.setBind.
 */
package com.zaldara.baidu.util;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zaldara.asynctask.AsyncTaskBindPush;
import com.zaldara.asynctask.AsyncTaskMessage;
import com.zaldara.entity.BindEntity;
import com.zaldara.entity.Broad;
import com.zaldara.entity.BroadMessageEntity;
import com.zaldara.entity.MessageEntity;
import com.zaldara.myinterface.ConcreteObserver;
import com.zaldara.myinterface.ConcreteSubject;
import com.zaldara.ui.ProInfoWebactivity;
import com.zaldara.utils.Constant;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.utils.UtilTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 百度推送的广播接收者
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
    /**
     * TAG to Log
     */
    public static final String TAG = MyPushMessageReceiver.class
            .getSimpleName();

    /**
     * Replaced with a new AsyncTaskMessage on each onMessage call.
     */
    private AsyncTaskMessage asyncTaskMessage;

    /**
     *
     * @param context
     *            BroadcastReceiver的执行Context
     *
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id
     * @param userId
     *            应用user id
     * @param channelId
     *            应用channel id
     * @param requestId
     *            向服务端发起的请求id
     *
     * 绑定结果回调，并向服务端登记推送信息
     */

    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

        // Only errorCode 0 marks the device as bound; the server registration below is sent
        // whatever the code.
        if (errorCode == 0) {
            // 绑定成功
            Utils.setBind(context, true);
        }
        AsyncTaskBindPush bindPush = new AsyncTaskBindPush();
        BindEntity bindEntity = new BindEntity();
        // The login name is read twice: once inside the request URL built by Constant.getBindPush,
        // and once as the last argument.
        bindPush.getBindResult(context, Constant.getBindPush(UtilTools.getLogname(context), userId, channelId, appid, "android", "CGT", "",
                        SharedPreferencesManager.getetPreferenceCusname(context), SharedPreferencesManager.getPreferenceCity(context)), bindEntity,
                UtilTools.getLogname(context));
        // The bind result is appended to the log cache whether or not binding succeeded.
        updateContent(context, responseString);
    }

    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        Log.d(TAG, messageString);
        // Each message gets a fresh subject with a single observer attached, and the subject is
        // handed to the list fetch.
        ConcreteSubject subject = new ConcreteSubject();
        ConcreteObserver concreteObserver = new ConcreteObserver();
        subject.attach(concreteObserver);
        MessageEntity messageEntity = new MessageEntity();
        asyncTaskMessage = new AsyncTaskMessage();
        asyncTaskMessage.setIstimecache(true);
        // A null or empty payload skips parsing, fetching and the notification; only the log lines
        // are written.
        if (!TextUtils.isEmpty(message)) {
            Gson gson = new Gson();
            BroadMessageEntity messageEntity2 = new BroadMessageEntity();
            // A payload that does not parse as BroadMessageEntity JSON is logged and no
            // notification is shown.
            try {
                // The payload must be a BroadMessageEntity JSON object whose custom_content
                // carries the mode.
                messageEntity2 = gson.fromJson(message,BroadMessageEntity.class);
            } catch (JsonParseException e) {
                Log.w(TAG, "onMessage: unparsable payload", e);
                messageEntity2 = null;
            }
            // A message with no custom_content or mode is skipped. Only "wx", "app" and "sys"
            // fetch a message list; any other mode only shows a notification.
            if (messageEntity2 == null || messageEntity2.getCustom_content() == null
                    || messageEntity2.getCustom_content().getMode() == null) {
                Log.w(TAG, "onMessage: payload without custom_content or mode");
            } else if (messageEntity2.getCustom_content().getMode().equals("wx")){
                // The wx and app branches differ only in the mode passed to
                // Constant.getMessagelist; sys also passes a different numeric argument.
                asyncTaskMessage.getAdressList(
                        subject, Constant.getMessagelist(UtilTools.getLogname(context), "wx"), messageEntity, "get", null,
                        891L, false, true, UtilTools.getLogname(context));
            }else if (messageEntity2.getCustom_content().getMode().equals("app")) {
                asyncTaskMessage.getAdressList(
                        subject, Constant.getMessagelist(UtilTools.getLogname(context), "app"), messageEntity, "get", null,
                        891L, false, true, UtilTools.getLogname(context));
            } else if (messageEntity2.getCustom_content().getMode().equals("sys")) {
                asyncTaskMessage.getAdressList(subject, Constant.getMessagelist(UtilTools.getLogname(context), "sys"), messageEntity, "get", null,
                        894L, false, true, UtilTools.getLogname(context));
            }
            // The notification is shown for any mode that is present, including modes that fetch
            // nothing above. It uses the title, mode and description from the payload.
            if (messageEntity2 != null && messageEntity2.getCustom_content() != null
                    && messageEntity2.getCustom_content().getMode() != null) {
                UtilTools.showNotification(context,messageEntity2.getTitle(),messageEntity2.getCustom_content().getMode(),messageEntity2.getDescription());
            }
        }
        updateContent(context, messageString);
    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        Log.d(TAG, notifyString);

        // When customContentString is empty or does not parse, nothing opens.
        Broad broad = new Broad() ;

        // 解析通知推送时设置的自定义内容
        if (!TextUtils.isEmpty(customContentString)) {
            Gson gson = new Gson() ;
            try {
                // Gson returns null for the JSON text null, which is why broad is null-checked
                // below; a parse error instead leaves the empty Broad built above.
                broad = gson.fromJson(customContentString,Broad.class) ;
            } catch (JsonParseException e) {
                Log.w(TAG, "onNotificationClicked: unparsable custom content", e);
            }
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 清除ID为5555的通知
        mNotificationManager.cancel(5555);
        // Only page "1" opens the page; calling "1".equals keeps a null page from throwing.
        if (broad != null && "1".equals(broad.getPage())) {
            Intent intent = new Intent();
            intent.putExtra("turl", broad.getUrl());
            intent.setClass(context, ProInfoWebactivity.class);
            // A receiver context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        // Tag results, failures included, are only logged and appended to the cache.
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

        updateContent(context, responseString);
    }

    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);

        updateContent(context, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Log.d(TAG, responseString);

        updateContent(context, responseString);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Log.d(TAG, responseString);
        // As with binding, only errorCode 0 changes the bind flag, here clearing it.
        if (errorCode == 0) {
            // 解绑定成功
            Utils.setBind(context, false);
        }
        updateContent(context, responseString);
    }

    /**
     * 更新内容：把带时间戳的日志追加到缓存
     *
     * @param context
     *            上下文
     * @param logText
     *            内容
     */
    private void updateContent(Context context, String logText) {
        Log.d(TAG, "updateContent");
        String logs = "" + Utils.logStringCache;

        // Entries are separated by newlines, and the first entry in an empty cache gets none in
        // front.
        if (!logs.equals("")) {
            logs += "\n";
        }
        // For example, a bind at 14:05:09 appends "14-05-09: onBind errorCode=0 ..."; only the
        // time of day is recorded, not the date.
        SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
        logs += sdf.format(new Date()) + ": ";
        logs += logText;

        // The whole accumulated text goes back into the static field, so every receiver instance
        // appends to the same log.
        Utils.logStringCache = logs;
    }
}
