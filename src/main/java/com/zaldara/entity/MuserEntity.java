/*
 * Holds the user id that is returned in exchange for a mobile number.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 手机号换取的用户id
 */
public class MuserEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;

	public String getUserid() {
		return userid;
	}

}
