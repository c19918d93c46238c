/*
 * A serializable type for unread message counts; it declares no fields.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 未读消息数
 */
public class MessageTypeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

}
