/*
 * Int constants that name each kind of network request; the request codes run from 10000 to 10026,
 * each value distinct, and LOADING_FAIL stands apart at 20000.
 */
package com.zaldara.utils;

/** 
 * 此类需要把网络码放进去
 *
 */
public class RequestCode {
	/**
	 * Set outside the 10000 range so it cannot equal any request code below.
	 */
	public static final int  LOADING_FAIL = 20000;
	public static final int  SEARCH_GRID = 10000;
	public static final int  SEARCH_LIST = 10001;
	public static final int  PRODUCT_INFO = 10002;
	public static final int  PRODUCT_INFO_SAME = 10003;
	public static final int  INDUSTRY_CLASSIFY = 10004;
	public static final int  INDUSTRY_CLASSIFY_SUB = 10005;
	public static final int  SEARCH_STORE_LIST = 10006;
	public static final int  SEARCH_TYPE_LIST = 10007;
	public static final int  ADD_COLLECT=10008;
	public static final int  REMOVE_COLLECT=10009;
	/**
	 * Main, sub and brand-filter levels of the search-type lists.
	 */
	public static final int  SEARCH_TYPE_MAIN_LIST=10010;
	public static final int  SEARCH_TYPE_SUB_LIST=10011;
	public static final int  SEARCH_TYPE_SUB_LIST_BRAND=10012;
	
	/**
	 * Registration and password-reset requests.
	 */
	public static final int REGIST_TESTING = 10013;
	public static final int REGIST_SEND_SMS = 10014;
	public static final int REGIST_ACCOUNT = 10015;
	public static final int RESET_PASS = 10016;
	
	/**
	 * Product management and sharing requests.
	 */
	public static final int PRODUCT_MANAGE = 10017;
	public static final int PRODUCT_GET_SHARE = 10018;
	public static final int PRODUCT_SAVE_SHARE = 10019;
	
	public static final int RRODUCT_REPEAT = 10020;//商品重复修改
	public static final int RRODUCT_SHELVES = 10021;//商品上下架
	public static final int RRODUCT_DELECT = 10022;//商品删除
	public static final int RRODUCT_KEY_REPEAT = 10023;//商品部分重复修改
	public static final int SEARCH_LIST_RECOMMEND = 10024;//推荐列表
	public static final int SEARCH_LIST_RECOMMEND_PRICE = 10025;//推荐列表价格同步

	public static final int COLLECT_SYNC = 10026;//收藏同步

}
