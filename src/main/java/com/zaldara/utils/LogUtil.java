/*
 * Forwards each message to android.util.Log at the named level, but only while the public static
 * flag isDebug is true; setting it to false anywhere in the app silences every method here at
 * once, since each one checks it on every call.
 */
package com.zaldara.utils;

import android.util.Log;

/**
 * Log日志信息打印开关设置
 * 
 */

public class LogUtil {

	//Log信息打印开关
	public static boolean isDebug = true;
	
	public static void v(String tag, String msg) {
		if(isDebug){
			Log.v(tag, msg);
		}
	}
	
	/**
	 * The Throwable overloads pass the exception on so its stack trace is printed with the
	 * message.
	 */
	public static void v(String tag, String msg, Throwable tr) {
		if(isDebug){
			Log.v(tag, msg, tr);
		}
	}
	
	public static void d(String tag, String msg) {
		if(isDebug){
			Log.d(tag, msg);
		}
	}

	public static void d(String tag, String msg, Throwable tr) {
		if(isDebug){
			Log.d(tag, msg, tr);
		}
	}

	public static void i(String tag, String msg) {
		if(isDebug){
			Log.i(tag, msg);
		}
	}

	public static void i(String tag, String msg, Throwable tr) {
		if(isDebug){
			Log.i(tag, msg, tr);
		}
	}

	public static void w(String tag, String msg) {
		if(isDebug){
			Log.w(tag, msg);
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if(isDebug){
			Log.w(tag, msg, tr);
		}
	}
	
	public static void e(String tag, String msg) {
		if(isDebug){
			Log.e(tag, msg);
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if(isDebug){
			Log.e(tag, msg, tr);
		}
	}
}
