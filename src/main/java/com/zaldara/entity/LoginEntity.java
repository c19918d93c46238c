/*
 * A login failure response: a key that identifies the error, and a value string.
 */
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

	public String getValue() {
		return value;
	}

}
