/*
 * A province with its id, its name, and its cities, which are held in a list field named object.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区数据：省份
 */
public class ProvinceEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private List<CityEntity> object;  // 下属城市

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<CityEntity> getObject() {
		return object;
	}

}
