/*
 * Lazily creates one CommonLog shared by all callers and sets its tag on every call, so each
 * caller's tag replaces the previous caller's.
 */
package com.zaldara.utils;

public class LogFactory {
	private static final String TAG = "HCWZ";
	private static CommonLog log = null;

	// 返回类默认log名
	public static CommonLog createLog() {
		if (log == null) {
			log = new CommonLog();
		}
		log.setTag(TAG);
		return log;
	}

	// 返回指定名为tag的log对象
	public static CommonLog createLog(String tag) {
		if (log == null) {
			log = new CommonLog();
		}
		// A null or empty tag falls back to HCWZ.
		if (tag != null && tag.length() >= 1) {
			log.setTag(tag);
		} else {
			log.setTag(TAG);
		}
		return log;
	}
}
