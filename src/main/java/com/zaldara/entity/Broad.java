/*
 * Holds the custom payload of a notification push: a page flag and a url, both read-only strings.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 通知栏推送的自定义内容
 */
public class Broad implements Serializable {

	private static final long serialVersionUID = 1L;

	private String page;  // "1" 时打开 url
	private String url;

	public String getPage() {
		return page;
	}

	public String getUrl() {
		return url;
	}

}
