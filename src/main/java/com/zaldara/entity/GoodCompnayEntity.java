/*
 * Holds comname and comurl strings for one entry, with accessors that store and return each value
 * unchanged; both start null.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
* 推荐站
 */
public class GoodCompnayEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private String comname;
	
	private String comurl;

	public String getComname() {
		return comname;
	}

	public void setComname(String comname) {
		this.comname = comname;
	}

	public String getComurl() {
		return comurl;
	}

	public void setComurl(String comurl) {
		this.comurl = comurl;
	}
	
	
}
