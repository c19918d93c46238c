/*
 * Pairs an emoticon's drawable resource id with its text code; both fields are public, so they can
 * be read directly as well as through getDrableId.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 表情：图片资源id 与文字代码（如 [#1]）
 */
public class Expression implements Serializable {

	private static final long serialVersionUID = 1L;

	public int drableId;

	public String code;

	public Expression(int drableId, String code) {
		this.drableId = drableId;
		this.code = code;
	}

	public int getDrableId() {
		return drableId;
	}
}
