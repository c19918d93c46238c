/*
 * Holds one page of product search results: keyword, total and page counts and a parameter name as
 * strings, plus a list of SearchResautlItem rows. Each row carries several dozen text fields for
 * one listing, such as ids, titles, images, prices, times, counts, and company and user names.
 * Every accessor stores or returns its value unchanged, so no field is parsed, validated or
 * derived from another, and each is null until set.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.List;

public class ProductEntity implements Serializable {

	/**
	 * Java serialization compares this fixed value when reading; changing it makes previously
	 * serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String searchKeyWordMd5;

	/**
	 * Counts are text; parse them before arithmetic, because compared as strings "100" comes
	 * before "99".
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
	 * Declared after the header accessors but part of the same object; the getter hands back this
	 * very list, so caller edits change the entity.
	 */
	private List<SearchResautlItem> searchResultInfo;

	public List<SearchResautlItem> getSearchResultInfo() {
		return searchResultInfo;
	}

	public void setSearchResultInfo(List<SearchResautlItem> searchResultInfo) {
		this.searchResultInfo = searchResultInfo;
	}

	/**
	 * Serializable inner class: each row keeps a hidden reference to its enclosing ProductEntity,
	 * so serializing one row also writes that outer entity, and creating a row outside this class
	 * needs outer.new SearchResautlItem().
	 */
	public class SearchResautlItem implements Serializable {

		/**
		 * The id is text, so "007" and "7" stay distinct; no numeric equality is applied.
		 */
		private String searchResultfoId;

		private String searchResultfoAs;

		/**
		 * Amount kept as a string; callers must parse it, and a null or non-numeric value is
		 * stored as is.
		 */
		private String searchResultfoBespeakAmount;

		private String searchResultfoBm;

		private String searchResultfoBrand;

		private String searchResultfoClass;

		private String searchResultfoCompany;

		/**
		 * End time is plain text with no format enforced; comparing times needs parsing by the
		 * caller.
		 */
		private String searchResultfoEndTime;

		private String searchResultfoFbIndexPage;

		/**
		 * Big and small image fields are independent; setting one never fills the other, so a
		 * caller wanting a fallback must check both.
		 */
		private String searchResultfoImageBig;

		private String searchResultfoImageSmall;

		private String searchResultfoMallMark;

		/**
		 * The id accessors sit among the field declarations; Java gives fields and methods the
		 * same meaning wherever they appear in the class body.
		 */
		public String getSearchResultfoId() {
			return searchResultfoId;
		}

		public void setSearchResultfoId(String searchResultfoId) {
			this.searchResultfoId = searchResultfoId;
		}

		/**
		 * Unit is separate from unit price; a price string carries no unit unless this field is
		 * set too.
		 */
		private String searchResultfoMeasureUnit;

		private String searchResultfoMiUrl;

		private String searchResultfoMiniShop;

		private String searchResultfoPaNum;

		private String searchResultfoPayMethod;

		private String searchResultfoProviderid;

		/**
		 * Two time fields exist, this one and searchResultfoPublicYearTime; neither is derived
		 * from the other, so both must be set when both are read.
		 */
		private String searchResultfoPublicTime;

		/**
		 * Reply and read numbers are strings, so "12" sorts before "9"; parse them to order rows
		 * numerically.
		 */
		private String searchResultfoReplyNum;

		private String searchResultfoRforumclass;

		private String searchResultfoSecurity;

		private String searchResultfoText;

		private String searchResultfoTitle;

		private String searchResultfoTp;

		private String searchResultfoTrading;

		/**
		 * Unit price is text with no numeric check; any string, empty or null, is stored and
		 * returned as given.
		 */
		private String searchResultfoUnitPrice;

		private String searchResultfoUrl;

		private String searchResultfoUserName;

		private String searchResultfoWireless;
		
		private String searchResultfoZone;

		private String searchResultfommt;
		
		/**
		 * Distance is a string with no unit or parsing here; sorting by it needs conversion first,
		 * since "15" sorts before "5" as text.
		 */
		private String searchResultfoDistance;
		
		private String searchResultfoPublicYearTime;
		
		/**
		 * Text sort key: nothing here orders rows by it, and a caller doing so must parse, since
		 * string order differs from numeric order.
		 */
		private String searchResultfoSortnum;
		
		private String searchResultfoReadNum;
		
		/**
		 * Separate from searchResultfoTitle; setting one leaves the other unchanged, so code
		 * reading a title must pick the right field.
		 */
		private String title;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSearchResultfoDistance() {
			return searchResultfoDistance;
		}

		public void setSearchResultfoDistance(String searchResultfoDistance) {
			this.searchResultfoDistance = searchResultfoDistance;
		}

		public String getSearchResultfoPublicYearTime() {
			return searchResultfoPublicYearTime;
		}

		public void setSearchResultfoPublicYearTime(
				String searchResultfoPublicYearTime) {
			this.searchResultfoPublicYearTime = searchResultfoPublicYearTime;
		}

		public String getSearchResultfoSortnum() {
			return searchResultfoSortnum;
		}

		public void setSearchResultfoSortnum(String searchResultfoSortnum) {
			this.searchResultfoSortnum = searchResultfoSortnum;
		}

		public String getSearchResultfoProviderid() {
			return searchResultfoProviderid;
		}

		public void setSearchResultfoProviderid(String searchResultfoProviderid) {
			this.searchResultfoProviderid = searchResultfoProviderid;
		}

		public String getSearchResultfoImageSmall() {
			return searchResultfoImageSmall;
		}

		public void setSearchResultfoImageSmall(String searchResultfoImageSmall) {
			this.searchResultfoImageSmall = searchResultfoImageSmall;
		}

		public String getSearchResultfoImageBig() {
			return searchResultfoImageBig;
		}

		public void setSearchResultfoImageBig(String searchResultfoImageBig) {
			this.searchResultfoImageBig = searchResultfoImageBig;
		}

		/**
		 * The url and searchResultfoMiUrl fields are independent strings; neither setter touches
		 * the other.
		 */
		public String getSearchResultfoUrl() {
			return searchResultfoUrl;
		}

		public void setSearchResultfoUrl(String searchResultfoUrl) {
			this.searchResultfoUrl = searchResultfoUrl;
		}

		public String getSearchResultfoMiUrl() {
			return searchResultfoMiUrl;
		}

		public void setSearchResultfoMiUrl(String searchResultfoMiUrl) {
			this.searchResultfoMiUrl = searchResultfoMiUrl;
		}

		public String getSearchResultfoTitle() {
			return searchResultfoTitle;
		}

		public void setSearchResultfoTitle(String searchResultfoTitle) {
			this.searchResultfoTitle = searchResultfoTitle;
		}

		public String getSearchResultfoClass() {
			return searchResultfoClass;
		}

		public void setSearchResultfoClass(String searchResultfoClass) {
			this.searchResultfoClass = searchResultfoClass;
		}

		public String getSearchResultfoMeasureUnit() {
			return searchResultfoMeasureUnit;
		}

		public void setSearchResultfoMeasureUnit(
				String searchResultfoMeasureUnit) {
			this.searchResultfoMeasureUnit = searchResultfoMeasureUnit;
		}

		public String getSearchResultfoPublicTime() {
			return searchResultfoPublicTime;
		}

		public void setSearchResultfoPublicTime(String searchResultfoPublicTime) {
			this.searchResultfoPublicTime = searchResultfoPublicTime;
		}

		public String getSearchResultfoEndTime() {
			return searchResultfoEndTime;
		}

		public void setSearchResultfoEndTime(String searchResultfoEndTime) {
			this.searchResultfoEndTime = searchResultfoEndTime;
		}

		public String getSearchResultfoBespeakAmount() {
			return searchResultfoBespeakAmount;
		}

		public void setSearchResultfoBespeakAmount(
				String searchResultfoBespeakAmount) {
			this.searchResultfoBespeakAmount = searchResultfoBespeakAmount;
		}

		public String getSearchResultfoUnitPrice() {
			return searchResultfoUnitPrice;
		}

		public void setSearchResultfoUnitPrice(String searchResultfoUnitPrice) {
			this.searchResultfoUnitPrice = searchResultfoUnitPrice;
		}

		public String getSearchResultfoCompany() {
			return searchResultfoCompany;
		}

		public void setSearchResultfoCompany(String searchResultfoCompany) {
			this.searchResultfoCompany = searchResultfoCompany;
		}

		public String getSearchResultfoZone() {
			return searchResultfoZone;
		}

		public void setSearchResultfoZone(String searchResultfoZone) {
			this.searchResultfoZone = searchResultfoZone;
		}

		public String getSearchResultfoUserName() {
			return searchResultfoUserName;
		}

		public void setSearchResultfoUserName(String searchResultfoUserName) {
			this.searchResultfoUserName = searchResultfoUserName;
		}

		public String getSearchResultfoBrand() {
			return searchResultfoBrand;
		}

		public void setSearchResultfoBrand(String searchResultfoBrand) {
			this.searchResultfoBrand = searchResultfoBrand;
		}

		public String getSearchResultfoPaNum() {
			return searchResultfoPaNum;
		}

		public void setSearchResultfoPaNum(String searchResultfoPaNum) {
			this.searchResultfoPaNum = searchResultfoPaNum;
		}

		public String getSearchResultfoBm() {
			return searchResultfoBm;
		}

		public void setSearchResultfoBm(String searchResultfoBm) {
			this.searchResultfoBm = searchResultfoBm;
		}

		/**
		 * The text body is stored whole; nothing here trims or limits its length.
		 */
		public String getSearchResultfoText() {
			return searchResultfoText;
		}

		public void setSearchResultfoText(String searchResultfoText) {
			this.searchResultfoText = searchResultfoText;
		}

		public String getSearchResultfoTp() {
			return searchResultfoTp;
		}

		public void setSearchResultfoTp(String searchResultfoTp) {
			this.searchResultfoTp = searchResultfoTp;
		}

		public String getSearchResultfoReadNum() {
			return searchResultfoReadNum;
		}

		public void setSearchResultfoReadNum(String searchResultfoReadNum) {
			this.searchResultfoReadNum = searchResultfoReadNum;
		}

		public String getSearchResultfoReplyNum() {
			return searchResultfoReplyNum;
		}

		public void setSearchResultfoReplyNum(String searchResultfoReplyNum) {
			this.searchResultfoReplyNum = searchResultfoReplyNum;
		}

		public String getSearchResultfoRforumclass() {
			return searchResultfoRforumclass;
		}

		public void setSearchResultfoRforumclass(
				String searchResultfoRforumclass) {
			this.searchResultfoRforumclass = searchResultfoRforumclass;
		}

		public String getSearchResultfoFbIndexPage() {
			return searchResultfoFbIndexPage;
		}

		public void setSearchResultfoFbIndexPage(
				String searchResultfoFbIndexPage) {
			this.searchResultfoFbIndexPage = searchResultfoFbIndexPage;
		}

		public String getSearchResultfommt() {
			return searchResultfommt;
		}

		public void setSearchResultfommt(String searchResultfommt) {
			this.searchResultfommt = searchResultfommt;
		}

		public String getSearchResultfoAs() {
			return searchResultfoAs;
		}

		public void setSearchResultfoAs(String searchResultfoAs) {
			this.searchResultfoAs = searchResultfoAs;
		}

		public String getSearchResultfoMiniShop() {
			return searchResultfoMiniShop;
		}

		public void setSearchResultfoMiniShop(String searchResultfoMiniShop) {
			this.searchResultfoMiniShop = searchResultfoMiniShop;
		}

		/**
		 * Trading, security, wireless and mall mark are plain strings, not booleans; callers that
		 * treat them as flags must agree on the strings they set.
		 */
		public String getSearchResultfoTrading() {
			return searchResultfoTrading;
		}

		public void setSearchResultfoTrading(String searchResultfoTrading) {
			this.searchResultfoTrading = searchResultfoTrading;
		}

		public String getSearchResultfoSecurity() {
			return searchResultfoSecurity;
		}

		public void setSearchResultfoSecurity(String searchResultfoSecurity) {
			this.searchResultfoSecurity = searchResultfoSecurity;
		}

		public String getSearchResultfoWireless() {
			return searchResultfoWireless;
		}

		public void setSearchResultfoWireless(String searchResultfoWireless) {
			this.searchResultfoWireless = searchResultfoWireless;
		}

		public String getSearchResultfoMallMark() {
			return searchResultfoMallMark;
		}

		public void setSearchResultfoMallMark(String searchResultfoMallMark) {
			this.searchResultfoMallMark = searchResultfoMallMark;
		}

		/**
		 * Payment method is stored as free text like every other row field, with no check on its
		 * value.
		 */
		public String getSearchResultfoPayMethod() {
			return searchResultfoPayMethod;
		}

		public void setSearchResultfoPayMethod(String searchResultfoPayMethod) {
			this.searchResultfoPayMethod = searchResultfoPayMethod;
		}
	}
}
