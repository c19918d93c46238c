package com.zaldara.entity;

import java.io.Serializable;

/**
 * 登录失败
 */
public class LoginEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;  // Error.Login 等
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
