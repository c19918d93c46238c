/*
 * Holds a pass-through push message: a title, a description and a nested CustomContent whose
 * single field is a mode string. All fields are read-only through getters, and the static nested
 * class needs no outer instance.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 透传消息
 */
public class BroadMessageEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String description;
	private CustomContent custom_content;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public CustomContent getCustom_content() {
		return custom_content;
	}

	public static class CustomContent implements Serializable {

		private static final long serialVersionUID = 1L;

		private String mode;  // wx、app、sys

		public String getMode() {
			return mode;
		}

	}
}
