/*
 * Holds one String, value, which its field comment marks as the verification code.
 */
package com.zaldara.entity;

import java.io.Serializable;

public class ResetPass implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 验证码 
	 */
	public String value;
	
}
