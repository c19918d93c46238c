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

	public void setLevel(String level) {
		this.level = level;
	}

	public String getModulename() {
		return modulename;
	}

	public void setModulename(String modulename) {
		this.modulename = modulename;
	}

	public List<LsEntity> getLs() {
		return ls;
	}

	public void setLs(List<LsEntity> ls) {
		this.ls = ls;
	}

	public static class LsEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String title;
		private String url;
		private String imgUrl;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

	}
}
