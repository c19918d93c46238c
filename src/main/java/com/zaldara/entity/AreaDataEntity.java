/*
 * Holds the id and name of one district; there are no setters, so the fields are exposed only
 * through getters.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 省市区数据：区县
 */
public class AreaDataEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
