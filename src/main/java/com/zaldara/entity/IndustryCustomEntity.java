/*
 * One customizable industry entry: a code, a name, a description, an icon url and two image urls,
 * one for the selected state and one for the unselected. Fields are read-only from here.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 行业定制
 */
public class IndustryCustomEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;
	private String desc;
	private String iconurl;
	private String imgurlon;  // 选中
	private String imgurloff;  // 未选中

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getIconurl() {
		return iconurl;
	}

	public String getImgurlon() {
		return imgurlon;
	}

	public String getImgurloff() {
		return imgurloff;
	}

}
