/*
 * Holds the reply to a sent message: result code, message id, image URL and send time, all
 * read-only strings.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 发送消息的返回结果
 */
public class GetMessageResultEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String msgId;
	private String imgUrl;
	private String time;  // 秒

	public String getCode() {
		return code;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTime() {
		return time;
	}

}
