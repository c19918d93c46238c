/*
 * A topic module: a level string, a module name, and a list ls of entries. Each entry has a title,
 * a link url and an image url, and everything is read-only through getters.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 专题模块
 */
public class SpecialEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String level;
	private String modulename;
	private List<LsEntity> ls;

	public String getLevel() {
		return level;
	}

	public String getModulename() {
		return modulename;
	}

	public List<LsEntity> getLs() {
		return ls;
	}

	public static class LsEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String title;
		private String url;
		private String imgUrl;

		public String getTitle() {
			return title;
		}

		public String getUrl() {
			return url;
		}

		public String getImgUrl() {
			return imgUrl;
		}

	}
}
