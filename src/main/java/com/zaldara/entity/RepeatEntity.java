/*
 * The response to syncing favorites, reduced to one int result code.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 同步收藏的返回结果
 */
public class RepeatEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code;

	public int getCode() {
		return code;
	}

}
