/*
 * Holds one search response: a list of SearchResultInfo listings plus two count fields, a
 * parameter name and a keyword digest string. Each listing keeps display text, links, images,
 * prices, times and status flags, all as Strings, so "0"/"1" flags and numbers are read by text
 * comparison or parsing. Field comments give the meaning of several flags, such as
 * searchResultfoBm, searchResultfoZone and searchResultfoMallMark.
 */
package com.zaldara.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchStoreListEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	public String searchKeyWordMd5;
	public ArrayList<SearchResultInfo> searchResultInfo;
	/**
	 * Counts arrive as Strings; Integer.parseInt throws NumberFormatException on null or
	 * non-numeric text such as "", so check before parsing.
	 */
	public String searchResultfoAllNum;
	public String searchResultfoNum;
	public String searchResultfoParameterName;
	
	/**
	 * A non-static inner class, so each instance belongs to an enclosing SearchStoreListEntity.
	 */
	public class SearchResultInfo implements Serializable {
		public String searchResultfoBrand;
		public String searchResultfoPayMethod;
		public String searchResultfoMeasureUnit;
		public String searchResultfoCompany;
		public String searchResultfoAs;
		public String searchResultfoPublicTime;
		public String searchResultfoEndTime;
		/**
		 * 有互动的供应 显示交易可谈 0 交易记录
		 */
		public String searchResultfoTrading;
		/**
		 * 发布者信息
		 */
		public String searchResultfoUserName;
		/**
		 * 是否有保证金，0是没有，1是有
		 */
		public String searchResultfoBm;
		/**
		 * chanel 频道
		 */
		public String searchResultfoRforumclass;
		/**
		 * A single unit price, kept apart from the price range held in
		 * searchResultfoBespeakAmount.
		 */
		public String searchResultfoUnitPrice;
		/**
		 * 具体类型
		 */
		public String searchResultfoTp;
		/**
		 * 只显示无线端有的数据的（有缓存数据）
		 */
		public String searchResultfommt;
		/**
		 * 0 商业版  1 小商店版
		 */
		public String searchResultfoMallMark;
		public String searchResultfoText;
		/**
		 * flag 0 公开 1仅自己可见
		 */
		public String searchResultfoSecurity;
		/**
		 * 价格区间
		 */
		public String searchResultfoBespeakAmount;
		public String searchResultfoProviderid;
		public String searchResultfoFbIndexPage;
		public String searchResultfoReadNum;
		public String searchResultfoWireless;
		/**
		 * 移动网址链接
		 */
		public String searchResultfoMiUrl;
		/**
		 * The general link, alongside the mobile link in searchResultfoMiUrl.
		 */
		public String searchResultfoUrl;
		public String searchResultfoClass;
		/**
		 * 0不是国内 1国内
		 */
		public String searchResultfoZone;
		/**
		 * 推荐序数额
		 */
		public String searchResultfoSortnum;
		public String searchResultfoTitle;
		/**
		 * 访问量
		 */
		public String searchResultfoPaNum;
		/**
		 * 状态判断
		 */
		public String searchResultfoMiniShop;
		/**
		 * The large image; searchResultfoImageSmall holds the small one, and each can be set
		 * without the other.
		 */
		public String searchResultfoImageBig;
		/**
		 * 回复数量
		 */
		public String searchResultfoReplyNum;
		public String searchResultfoId;
		public String searchResultfoImageSmall;
	}
}
