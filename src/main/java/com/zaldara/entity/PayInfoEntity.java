/*
 * Holds five payment strings with accessors that store and return each value unchanged; it extends
 * JsonUtils typed on itself.
 */
package com.zaldara.entity;

import com.zaldara.utils.JsonUtils;

public class PayInfoEntity extends JsonUtils<PayInfoEntity>{

	private String timestamp;

	private String noncestr;

	private String wxpackage;

	private String paySign;
	
	private String prepayid;

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setWxpackage(String wxpackage) {
		this.wxpackage = wxpackage;
	}

	public String getWxpackage() {
		return wxpackage;
	}

	public void setPaySign(String paySign) {
		this.paySign = paySign;
	}

	public String getPaySign() {
		return paySign;
	}

	/**
	 * The prepayid field is reached through setPrepay and getPrepay; no accessor carries the
	 * field's own name.
	 */
	public void setPrepay(String pre) {
		this.prepayid = pre;
	}

	public String getPrepay() {
		return prepayid;
	}
}
