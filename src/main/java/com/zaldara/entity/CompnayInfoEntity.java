/*
 * Holds a company's profile, all as strings: ids, user and company names, membership level and
 * years, province name and id, seat name, main products and address. Only userid, username and
 * companyName have setters, so just those three can be replaced after creation; the rest are
 * read-only through getters.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 公司信息
 */
public class CompnayInfoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String username;
	private String companyName;
	private String level;  // 会员等级
	private String mmtages;  // 会员年限
	private String province;
	private String provinceid;
	private String seatName;
	private String mainpro;  // 主营
	private String address;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getLevel() {
		return level;
	}

	public String getMmtages() {
		return mmtages;
	}

	public String getProvince() {
		return province;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public String getSeatName() {
		return seatName;
	}

	public String getMainpro() {
		return mainpro;
	}

	public String getAddress() {
		return address;
	}

}
