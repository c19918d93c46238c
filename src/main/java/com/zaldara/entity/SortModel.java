/*
 * Pairs a display name with the letters it is sorted and grouped by; both are mutable strings set
 * by whoever builds the list.
 */
package com.zaldara.entity;

import java.io.Serializable;

/**
 * 按拼音排序的条目
 */
public class SortModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String sortLetters;  // 拼音首字母

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

}
