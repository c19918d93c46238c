/*
 * Carries a generic server reply: a result code plus an id, url, description and bind time. Only
 * code and bindTime have setters; the other fields are exposed read-only through getters.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 通用返回结果（绑定推送、提交、收藏、版本检查等）
 */
public class BindEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String id;
	private String url;
	private String description;
	private String bindTime;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public String getDescription() {
		return description;
	}

	public String getBindTime() {
		return bindTime;
	}

	public void setBindTime(String bindTime) {
		this.bindTime = bindTime;
	}

}
