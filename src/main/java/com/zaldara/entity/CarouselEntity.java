/*
 * Holds an ad list reply: a result code and a list of AdDataEntity items, each with an image URL,
 * a click-through url and a userId. ImageAdapter opens url when present and falls back to userId.
 * IndexGridAdapter uses only imgUrl.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 广告（轮播图、精品推荐、企业推荐）
 */
public class CarouselEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;
	private List<AdDataEntity> adData;

	public String getCode() {
		return code;
	}

	public List<AdDataEntity> getAdData() {
		return adData;
	}

	public static class AdDataEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		private String imgUrl;
		private String url;
		private String userId;

		public String getImgUrl() {
			return imgUrl;
		}

		public String getUrl() {
			return url;
		}

		public String getUserId() {
			return userId;
		}

	}
}
