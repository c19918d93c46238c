/*
 * Holds a code and a message, both Strings, with no other state.
 */
package com.zaldara.entity;

import java.io.Serializable;

public class TestingEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	
	public String code;
	public String message;
}
