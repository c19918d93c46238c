/*
 * Hot keywords grouped by industry. The top-level list holds items, and each item pairs a
 * second-level industry id with its HotKeywordEntity keywords. Values are read only through
 * getters, and nothing here assigns them.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 行业热词（IndustryHotKeyword.json）
 */
public class IndustryHotKeywordEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ItemsEntity> items;

	public List<ItemsEntity> getItems() {
		return items;
	}

	public static class ItemsEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;  // 二级行业id
		private List<HotKeywordEntity> keywords;

		public String getId() {
			return id;
		}

		public List<HotKeywordEntity> getKeywords() {
			return keywords;
		}

	}
}
