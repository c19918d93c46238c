/*
 * Holds one page of price search results: keyword, counts and parameter name as strings, plus a
 * list of PriceItem rows, each with image, unit, time, title, price, user name and link text.
 * Accessors store and return values as given, with no parsing, so numbers and times stay text.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

public class PriceEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private String searchKeyWordMd5;

	/**
	 * Both counts are strings; callers parse them before arithmetic, and nothing here ties the
	 * total to the page count.
	 */
	private String searchResultfoAllNum;

	private String searchResultfoNum;

	private String searchResultfoParameterName;

	public String getSearchResultfoParameterName() {
		return searchResultfoParameterName;
	}

	public void setSearchResultfoParameterName(String searchResultfoParameterName) {
		this.searchResultfoParameterName = searchResultfoParameterName;
	}

	public String getSearchKeyWordMd5() {
		return searchKeyWordMd5;
	}

	public void setSearchKeyWordMd5(String searchKeyWordMd5) {
		this.searchKeyWordMd5 = searchKeyWordMd5;
	}

	public String getSearchResultfoAllNum() {
		return searchResultfoAllNum;
	}

	public void setSearchResultfoAllNum(String searchResultfoAllNum) {
		this.searchResultfoAllNum = searchResultfoAllNum;
	}

	public String getSearchResultfoNum() {
		return searchResultfoNum;
	}

	public void setSearchResultfoNum(String searchResultfoNum) {
		this.searchResultfoNum = searchResultfoNum;
	}

	/**
	 * The getter returns this same list, not a copy, so changes made by a caller show up in the
	 * entity.
	 */
	private List<PriceItem> searchResultInfo;

	public List<PriceItem> getSearchResultInfo() {
		return searchResultInfo;
	}

	public void setSearchResultInfo(List<PriceItem> searchResultInfo) {
		this.searchResultInfo = searchResultInfo;
	}

	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing PriceEntity and
	 * must be created as outer.new PriceItem() outside this class.
	 */
	public class PriceItem {

		private String searchResultfoImageBig;

		private String searchResultfoMeasureUnit;

		/**
		 * Time is kept as text in whatever format was set; nothing here parses or checks it.
		 */
		private String searchResultfoPublicTime;

		private String searchResultfoTitle;

		/**
		 * The price is text; comparing two prices as strings puts "100" before "20", so parse
		 * before sorting.
		 */
		private String searchResultfoUnitPrice;

		private String searchResultfoUserName;

		private String searchResultfoMiUrl;

		public String getSearchResultfoUserName() {
			return searchResultfoUserName;
		}

		public void setSearchResultfoUserName(String searchResultfoUserName) {
			this.searchResultfoUserName = searchResultfoUserName;
		}

		public String getSearchResultfoMiUrl() {
			return searchResultfoMiUrl;
		}

		public void setSearchResultfoMiUrl(String searchResultfoMiUrl) {
			this.searchResultfoMiUrl = searchResultfoMiUrl;
		}

		public String getSearchResultfoImageBig() {
			return searchResultfoImageBig;
		}

		public void setSearchResultfoImageBig(String searchResultfoImageBig) {
			this.searchResultfoImageBig = searchResultfoImageBig;
		}

		public String getSearchResultfoPublicTime() {
			return searchResultfoPublicTime;
		}

		public void setSearchResultfoPublicTime(String searchResultfoPublicTime) {
			this.searchResultfoPublicTime = searchResultfoPublicTime;
		}

		public String getSearchResultfoTitle() {
			return searchResultfoTitle;
		}

		public void setSearchResultfoTitle(String searchResultfoTitle) {
			this.searchResultfoTitle = searchResultfoTitle;
		}

		public String getSearchResultfoMeasureUnit() {
			return searchResultfoMeasureUnit;
		}

		public void setSearchResultfoMeasureUnit(String searchResultfoMeasureUnit) {
			this.searchResultfoMeasureUnit = searchResultfoMeasureUnit;
		}

		public String getSearchResultfoUnitPrice() {
			return searchResultfoUnitPrice;
		}

		public void setSearchResultfoUnitPrice(String searchResultfoUnitPrice) {
			this.searchResultfoUnitPrice = searchResultfoUnitPrice;
		}
	}
}
