/*
 * A call log entry. Public fields describe the latest contact with a number: times contacted, the
 * last call's id, type, number, phone type, time and duration, and whether the number belongs to a
 * known contact. A second set of private fields is written through setters, and name is the only
 * one of them that can be read back.
 */
package com.zaldara.model;

import java.io.Serializable;

/**
 * 通话记录
 */
public class CallLogEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public int Times_Contacted;
	public long Last_Contact_Call_ID;
	public int Last_Contact_Call_Type;
	public String Last_Contact_Number;
	public int Last_Contact_Phone_Type;
	public long Last_Time_Contacted;
	public int Last_Contact_Duration;
	public boolean isMyContact;

	private int id;
	private int type;
	private String number;
	private int phone_Type;
	private String name;
	private int duration;

	public void setId(int id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPhone_Type(int phone_Type) {
		this.phone_Type = phone_Type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}
