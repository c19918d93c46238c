package com.zaldara.entity;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class MessageTypeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String num;  // 未读数

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

}
