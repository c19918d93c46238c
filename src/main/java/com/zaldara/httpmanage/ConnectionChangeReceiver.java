/*
 * Handles network change broadcasts by logging each one and then checking whether Wi-Fi or mobile
 * data is connected.
 */
package com.zaldara.httpmanage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 当网络发生变化时收到通知
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {
	private static final String TAG = ConnectionChangeReceiver.class.getSimpleName();
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Logs at error level on every change, so these entries show up under error filters as
		// well.
		Log.e(TAG, "网络状态改变");
		
		// 获取手机的连接服务管理器，这里是连接管理器类
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Either lookup can come back null, and the checks below treat null as not connected.
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Only State.CONNECTED counts; CONNECTING or DISCONNECTED leave the flag false.
		boolean wifi = wifiInfo != null && wifiInfo.getState()==NetworkInfo.State.CONNECTED;
		boolean internet = mobileInfo != null && mobileInfo.getState()==NetworkInfo.State.CONNECTED;
		if(wifi | internet){
		} else {
		}
	}
}
