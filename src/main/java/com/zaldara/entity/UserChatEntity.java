/*
 * A chat message record that keeps every value as a string, with a getter and setter for nearly
 * every field. Several values come in pairs: id with idStr, fromJID with fromJIDStr, toJID with
 * toJIDStr, type with typeStr, status with statusNum, and sendtime with timeString. Nothing here
 * keeps the two members of a pair in step, so code that changes one must update the other itself.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 聊天消息（表 hc_chatmessage）
 */
public class UserChatEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String type;
	private String msgtype;
	private String idStr;
	private String status;
	private String statusNum;
	private String bodyStr;
	private String sendtime;
	private String typeStr;
	private String fromJID;
	private String fromJIDStr;
	private String toJID;
	private String toJIDStr;
	private String timeString;
	/**
	 * headimgurl has a getter but no setter, so the setters here can never fill it.
	 */
	private String headimgurl;
	private String linkurl;
	private String nickname;
	/**
	 * The read state is a string, not a boolean, so compare it as text.
	 */
	private String isread;
	/**
	 * msgId sits beside id and idStr as a separate field, with no link between the three.
	 */
	private String msgId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}

	public String getIdStr() {
		return idStr;
	}

	public void setIdStr(String idStr) {
		this.idStr = idStr;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusNum() {
		return statusNum;
	}

	public void setStatusNum(String statusNum) {
		this.statusNum = statusNum;
	}

	public String getBodyStr() {
		return bodyStr;
	}

	public void setBodyStr(String bodyStr) {
		this.bodyStr = bodyStr;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

	public String getFromJID() {
		return fromJID;
	}

	public void setFromJID(String fromJID) {
		this.fromJID = fromJID;
	}

	public String getFromJIDStr() {
		return fromJIDStr;
	}

	public void setFromJIDStr(String fromJIDStr) {
		this.fromJIDStr = fromJIDStr;
	}

	public String getToJID() {
		return toJID;
	}

	public void setToJID(String toJID) {
		this.toJID = toJID;
	}

	public String getToJIDStr() {
		return toJIDStr;
	}

	public void setToJIDStr(String toJIDStr) {
		this.toJIDStr = toJIDStr;
	}

	public String getTimeString() {
		return timeString;
	}

	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getIsread() {
		return isread;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

}
