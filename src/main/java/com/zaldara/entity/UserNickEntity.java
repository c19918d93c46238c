/*
 * A response that holds only a nickname string, exposed through a getter.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 昵称
 */
public class UserNickEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nickname;

	public String getNickname() {
		return nickname;
	}

}
