/*
 * Holds one recent-conversation entry whose fields match the hc_typelist columns one to one;
 * TypeListDB fills it from query rows and writes it back on insert.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 功 能：用于保存和配对最近会话类对象
 */

public class ChatNearEntity implements Serializable {

	/**
	 * Fixed so serialized entries stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private String msgtype;

	private String avatarUrl;

	private String jid;

	private String nameStr;

	private String type;

	private String bodyStr;

	private String senderJid;

	private String senderJidStr;

	/**
	 * Both timestamps are kept as text, as read from and written to the table, with no format
	 * imposed here.
	 */
	private String localTimetamp;

	private String remoteTimetamp;

	/**
	 * The only numeric field, defaulting to 0; TypeListDB resets it to 0 after reading and looks
	 * for 1 when finding unread conversations.
	 */
	private int unreadmessage;

	public String getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getNameStr() {
		return nameStr;
	}

	public void setNameStr(String nameStr) {
		this.nameStr = nameStr;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getBodyStr() {
		return bodyStr;
	}

	public void setBodyStr(String bodyStr) {
		this.bodyStr = bodyStr;
	}

	public String getSenderJid() {
		return senderJid;
	}

	public void setSenderJid(String senderJid) {
		this.senderJid = senderJid;
	}

	public String getSenderJidStr() {
		return senderJidStr;
	}

	public void setSenderJidStr(String senderJidStr) {
		this.senderJidStr = senderJidStr;
	}

	public String getLocalTimetamp() {
		return localTimetamp;
	}

	public void setLocalTimetamp(String localTimetamp) {
		this.localTimetamp = localTimetamp;
	}

	public String getRemoteTimetamp() {
		return remoteTimetamp;
	}

	public void setRemoteTimetamp(String remoteTimetamp) {
		this.remoteTimetamp = remoteTimetamp;
	}

	public int getUnreadmessage() {
		return unreadmessage;
	}

	public void setUnreadmessage(int unreadmessage) {
		this.unreadmessage = unreadmessage;
	}

}
