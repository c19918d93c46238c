/*
 * A news subscription entry with a name, an icon resource id and an int isbind.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 资讯订阅（表 hc_subscriptionews）
 */
public class SubscriptionNews implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private int imageId;  // 图标资源id
	private int isbind;

	public SubscriptionNews() {
	}

	/**
	 * Fills only the name and the icon, so isbind stays 0 until setIsbind is called.
	 */
	public SubscriptionNews(String name, int imageId) {
		this.name = name;
		this.imageId = imageId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public int getIsbind() {
		return isbind;
	}

	public void setIsbind(int isbind) {
		this.isbind = isbind;
	}

}
