/*
 * A three-level industry classification tree: the root lists first-level groups, each group lists
 * second-level items, and each second-level item lists third-level items. Second-level items carry
 * keywords that hold only a name, while third-level items carry full HotKeywordEntity keywords
 * with ids. Every level names its child list items, so what getItems returns depends on the class
 * it is called on. The tree is read-only here.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 行业分类（CustomNewsTypes.json）：一级、二级、三级
 */
public class IndustryKeyWordEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<FirstitemsEntity> items;

	public List<FirstitemsEntity> getItems() {
		return items;
	}

	public static class FirstitemsEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		private List<SeconditemsEntity> items;

		public String getName() {
			return name;
		}

		public List<SeconditemsEntity> getItems() {
			return items;
		}

		public static class SeconditemsEntity implements Serializable {

			private static final long serialVersionUID = 1L;

			private String id;
			private String name;
			private List<FirstKeyWordEntity> keywords;  // 一级热词
			private List<ThirdItemsEntity> items;

			public String getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			public List<FirstKeyWordEntity> getKeywords() {
				return keywords;
			}

			public List<ThirdItemsEntity> getItems() {
				return items;
			}

			/**
			 * Holds only a keyword name; unlike HotKeywordEntity it has no id.
			 */
			public static class FirstKeyWordEntity implements Serializable {

				private static final long serialVersionUID = 1L;

				private String kname;

				public String getKname() {
					return kname;
				}

			}

			public static class ThirdItemsEntity implements Serializable {

				private static final long serialVersionUID = 1L;

				private String id;
				private String name;
				private List<HotKeywordEntity> keywords;

				public String getId() {
					return id;
				}

				public String getName() {
					return name;
				}

				public List<HotKeywordEntity> getKeywords() {
					return keywords;
				}

			}
		}
	}
}
