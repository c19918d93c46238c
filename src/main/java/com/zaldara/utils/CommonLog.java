package com.zaldara.utils;

/**
 * 带标签的日志对象，由 LogFactory 创建；是否输出由 LogUtil.isDebug 决定。
 */
public class CommonLog {
	private String tag = "CommonLog";

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void v(String msg) {
		LogUtil.v(tag, msg);
	}

	public void d(String msg) {
		LogUtil.d(tag, msg);
	}

	public void i(String msg) {
		LogUtil.i(tag, msg);
	}

	public void w(String msg) {
		LogUtil.w(tag, msg);
	}

	public void e(String msg) {
		LogUtil.e(tag, msg);
	}
}
