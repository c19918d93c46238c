/*
 * Wraps a list of chat messages, each a UserChatEntity; the field stays null until something fills
 * it.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表
 */
public class MessageEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<UserChatEntity> msglist;

	public List<UserChatEntity> getMsglist() {
		return msglist;
	}

}
