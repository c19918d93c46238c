/*
 * A login success response that holds one string flag, success, read through its getter.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 登录成功
 */
public class LogInSucEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String success;  // "yes"

	public String getSuccess() {
		return success;
	}

}
