package com.zaldara.utils;

/**
 * 由 LogFactory 创建、带标签的日志对象
 */
public class CommonLog {
	private String tag = "CommonLog";

	public void setTag(String tag) {
		this.tag = tag;
	}
}
