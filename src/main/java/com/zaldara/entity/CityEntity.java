/*
 * Holds one city's id and name plus the list of its districts as AreaDataEntity items, the middle
 * level between province and district.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 省市区数据：城市
 */
public class CityEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private List<AreaDataEntity> object;  // 下属区县

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<AreaDataEntity> getObject() {
		return object;
	}

}
