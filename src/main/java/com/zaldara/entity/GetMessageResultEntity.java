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

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
