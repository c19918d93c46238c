/*
 * Holds an error code, error message and prepay id, each set and read through accessors that do no
 * checking.
 */
package com.zaldara.entity;

import com.zaldara.utils.JsonUtils;

public class PrepayInfoEntity extends JsonUtils<PrepayInfoEntity>{
	
	/**
	 * Being an int, errcode reads 0 until set, whereas the two string fields read null.
	 */
	private int errcode;
	
	private String errmsg;
	
	private String prepayid;

	public void setPrepayId(String prepayId) {
		this.prepayid = prepayId;
	}

	public String getPrepayId() {
		return prepayid;
	}

	public void setErrCode(int code) {
		this.errcode = code;
	}

	public int getErrCode() {
		return errcode;
	}

	public void setErrMsg(String msg) {
		this.errmsg = msg;
	}

	public String getErrMsg() {
		return errmsg;
	}

	
	
}
