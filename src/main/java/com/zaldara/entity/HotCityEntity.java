/*
 * Holds the hot-city list as entries, each with a city name and its province name; nothing in this
 * class assigns a field, so values are only read through getters.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 热门城市（HotCity.json）
 */
public class HotCityEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CitylistEntity> citylist;

	public List<CitylistEntity> getCitylist() {
		return citylist;
	}

	public static class CitylistEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		private String provname;

		public String getName() {
			return name;
		}

		public String getProvname() {
			return provname;
		}

	}
}
