/*
 * Record for one cached HTTP request: the request url plus two modification stamps, modified and
 * lastModified, kept as strings. The class only stores them and never parses or compares either
 * value.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * http缓存
 */
public class HttpCacheEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String modified;
	private String lastModified;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getModified() {
		return modified;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}

	public String getLastModified() {
		return lastModified;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

}
