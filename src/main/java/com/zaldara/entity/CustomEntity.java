/*
 * Holds the news industry tree in two levels: a list of CustomItem groups, each with a name and
 * its list of CustomItems leaves that carry only a name. All nested classes are static and
 * read-only through getters.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯行业分类（CustomNewsTypes.json）
 */
public class CustomEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CustomItem> items;

	public List<CustomItem> getItems() {
		return items;
	}

	public static class CustomItem implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		private List<CustomItems> items;

		public String getName() {
			return name;
		}

		public List<CustomItems> getItems() {
			return items;
		}

		public static class CustomItems implements Serializable {

			private static final long serialVersionUID = 1L;

			private String name;

			public String getName() {
				return name;
			}

		}
	}
}
