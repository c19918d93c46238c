/*
 * One selectable option with a position, value and name, all Strings.
 */
package com.zaldara.entity;

import java.io.Serializable;

public class SearchTypeSubItemEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	public String position;
	public String value;
	public String name;
}
