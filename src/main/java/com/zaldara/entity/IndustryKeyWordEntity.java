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

	public void setItems(List<FirstitemsEntity> items) {
		this.items = items;
	}

	public static class FirstitemsEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String name;
		private List<SeconditemsEntity> items;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<SeconditemsEntity> getItems() {
			return items;
		}

		public void setItems(List<SeconditemsEntity> items) {
			this.items = items;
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

			public void setId(String id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public List<FirstKeyWordEntity> getKeywords() {
				return keywords;
			}

			public void setKeywords(List<FirstKeyWordEntity> keywords) {
				this.keywords = keywords;
			}

			public List<ThirdItemsEntity> getItems() {
				return items;
			}

			public void setItems(List<ThirdItemsEntity> items) {
				this.items = items;
			}

			public static class FirstKeyWordEntity implements Serializable {

				private static final long serialVersionUID = 1L;

				private String kid;
				private String kname;

				public String getKid() {
					return kid;
				}

				public void setKid(String kid) {
					this.kid = kid;
				}

				public String getKname() {
					return kname;
				}

				public void setKname(String kname) {
					this.kname = kname;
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

				public void setId(String id) {
					this.id = id;
				}

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				public List<HotKeywordEntity> getKeywords() {
					return keywords;
				}

				public void setKeywords(List<HotKeywordEntity> keywords) {
					this.keywords = keywords;
				}

			}
		}
	}
}
