/*
 * An image upload result made of a code and a message: code has a getter and a setter, and message
 * has only a setter.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 图片上传结果
 */
public class StateSkinEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
