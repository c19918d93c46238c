/*
 * A shipping address record. Province, city and area each appear twice, as an int code and as a
 * display name, and nothing here checks that a code matches its name. isdefault is a string rather
 * than a boolean, so compare it as text. All fields are read-only through getters.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 收货地址
 */
public class MyAddressEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String receiveusername;
	/**
	 * This int code stays 0 when it is never assigned, because Java gives int fields that default.
	 */
	private int province;
	private String provincename;
	private int city;
	private String cityname;
	private int area;
	private String areaname;
	private String streetaddress;
	private String postalcode;
	private String telphone;
	private String usermobile;
	private String isdefault;  // 1 默认

	public String getId() {
		return id;
	}

	public String getReceiveusername() {
		return receiveusername;
	}

	public int getProvince() {
		return province;
	}

	public String getProvincename() {
		return provincename;
	}

	public int getCity() {
		return city;
	}

	public String getCityname() {
		return cityname;
	}

	public int getArea() {
		return area;
	}

	public String getAreaname() {
		return areaname;
	}

	public String getStreetaddress() {
		return streetaddress;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public String getTelphone() {
		return telphone;
	}

	public String getUsermobile() {
		return usermobile;
	}

	public String getIsdefault() {
		return isdefault;
	}

}
