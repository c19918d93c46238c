/*
 * Holds one entry of search text, title and an int image id, with accessors that store and return
 * each unchanged.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 价格详情条目实体
 */
public class PricePopItemEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String searchstr;

	private String titlename;

	/**
	 * As an int, imgid reads 0 until set, so a zero id can't be told apart from an unset one.
	 */
	private int imgid;

	public String getSearchstr() {
		return searchstr;
	}

	public void setSearchstr(String searchstr) {
		this.searchstr = searchstr;
	}

	public String getTitlename() {
		return titlename;
	}

	public void setTitlename(String titlename) {
		this.titlename = titlename;
	}

	public int getImgid() {
		return imgid;
	}

	public void setImgid(int imgid) {
		this.imgid = imgid;
	}

}
