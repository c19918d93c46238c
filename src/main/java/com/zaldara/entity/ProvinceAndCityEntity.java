/*
 * Wraps a list of ProvinceEntity items behind a getter and setter.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProvinceAndCityEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty list, so getObject returns null only after setObject(null).
	 */
	private List<ProvinceEntity> object = new ArrayList<ProvinceEntity>();
	public List<ProvinceEntity> getObject() {
		return object;
	}
	public void setObject(List<ProvinceEntity> object) {
		this.object = object;
	}
	
}
