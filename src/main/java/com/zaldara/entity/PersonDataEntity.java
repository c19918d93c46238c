/*
 * Holds a member's type, contact details and main industry id as strings, each stored and returned
 * unchanged by its accessors.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
* 个人信息
 */
public class PersonDataEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Only the comment fixes the 0 and 1 values; the setter accepts any string, including null.
	 */
	private String memtypeid;  // 个人0、企业1
	
	private String mobile;  // 电话
	
	private String providerid;
	
	private String contact;  // 联系人
	
	private String corpname;  // 公司名
	
	private String mainarea; // 主行业id 

	public String getMemtypeid() {
		return memtypeid;
	}

	public void setMemtypeid(String memtypeid) {
		this.memtypeid = memtypeid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getProviderid() {
		return providerid;
	}

	public void setProviderid(String providerid) {
		this.providerid = providerid;
	}

	
	
	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	/**
	 * The accessors for corpname are named Corname, so callers use getCorname and setCorname.
	 */
	public String getCorname() {
		return corpname;
	}

	public void setCorname(String corpname) {
		this.corpname = corpname;
	}

	public String getMainarea() {
		return mainarea;
	}

	public void setMainarea(String mainarea) {
		this.mainarea = mainarea;
	}
	
	
}
