/*
 * Holds a code and a message as Strings; compare code with equals, not ==.
 */
package com.zaldara.entity;

import java.io.Serializable;

public class RegistSendSmsEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	public String code;
	public String message;
}
