package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MessageEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private List<UserChatEntity> msglist;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public List<UserChatEntity> getMsglist() {
		return msglist;
	}

	public void setMsglist(List<UserChatEntity> msglist) {
		this.msglist = msglist;
	}

}
