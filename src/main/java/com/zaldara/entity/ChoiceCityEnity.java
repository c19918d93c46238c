/*
 * Holds the city picker's list, where each citylistEnity carries a city name and its shortspell
 * string, read-only through getters. The nested class is static, so entries exist without a parent
 * instance.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 城市选择列表
 */
public class ChoiceCityEnity implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<citylistEnity> citylist;

	public List<citylistEnity> getCitylist() {
		return citylist;
	}

	public static class citylistEnity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		private String shortspell;  // 拼音首字母

		public String getName() {
			return name;
		}

		public String getShortspell() {
			return shortspell;
		}

	}
}
