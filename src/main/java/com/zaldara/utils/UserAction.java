/*
 * Defines short codes for user actions and pages and passes an action code from one screen to the
 * next as an Intent extra. startActivity and startActivityForResult store the code under a fixed
 * extra key before launching, and getAction reads it back in the started activity. CurrentActivity
 * holds the code of the page last reached, which the page-jump methods of StatisticsUtils
 * overwrite with their pageTo.
 */
package com.zaldara.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UserAction {
	/**
	 * Action codes that travel as the Intent extra; getAction returns the exact string, so a
	 * receiver tells actions apart by string equality.
	 */
	public static final String ACTION_SHARE = "A2";
	public static final String ACTION_CALL_TEL = "A3";
	public static final String ACTION_SEARCH = "A4";
	public static final String ACTION_LOOK = "A5";
	public static final String ACTION_KEY = "A6";
	public static final String ACTION_BUY = "A7";
	public static final String ACTION_BIG_IMG = "A8";
	public static final String ACTION_CITY = "A9";
	public static final String ACTION_CUSTOM = "A10";
	public static final String ACTION_ERWEIMA = "A11";
	public static final String ACTION_REMOVECOLLECT = "A12";
	public static final String ACTION_LOGIN = "A13";
	public static final String ACTION_ALL_ORDER = "A14";
	public static final String ACTION_REGISTER = "A15";
	public static final String ACTION_HELP = "A17";
	public static final String ACTION_LOGOUT = "A18";
	public static final String ACTION_ADD_CHILD = "A19";
	public static final String ACTION_CANCEL_LOOK = "A20";
	public static final String ACTION_ONKEY_RESEND = "A21";
	public static final String ACTION_DELETE = "A22";
	public static final String ACTION_STORE_MANAGER = "A23";
	public static final String ACTION_HANGYEZHUANQU = "A24";
	public static final String ACTION_STARTMAIN = "A25";
	public static final String ACTION_SOUSUOGUANJIANZI = "A26";
	public static final String ACTION_SHAIXUANGUANJIANZI = "A27";
	public static final String ACTION_XIANGGUANCHI = "A28";
	public static final String ACTION_ADDCOLLECT = "A1";
	public static final String ACTION_LOOK_STYLE = "A30";
	
	public static final String ACTION_HUODONGTUPIAN = "A35";
	public static final String ACTION_MAINNEWSERVRE = "A37";//首页客服
	public static final String ACTION_NEWSERVRE = "A36";//客服
	public static final String ACTION_SERVERTEXT = "A38";//客服
	public static final String ACTION_SERVERPHONE = "A39";//客服
	
	public static final String ACTION_SEARCH_INFO_PRICE = "A31";
	public static final String ACTION_STORE_PUTAWAY = "A32";
	public static final String ACTION_STORE_REPUTAWAY = "A33";
	public static final String ACTION_REGISTER_NEXT ="A34";
	public static final String ACTION_SEARCH_TYPE_BRAND = "A26";
	public static final String ACTION_SEARCH_TYPE_ADDRESS = "A27";
	public static final String ACTION_SEARCH_TYPE_ENTER = "A29";
	public static final String ACTION_SELLER_SERVICE = "A28";
	/**
	 * Starts at the main-view code A and is overwritten by each StatisticsUtils page jump, so it
	 * holds the most recent pageTo passed there.
	 */
	public static String CurrentActivity = "A";
	
	/**
	 * Extra key shared by both launch methods and getAction, which keeps the writer and the reader
	 * in step.
	 */
	private static String tag = "userAction";

	/**
	 * Page codes; these four are not final, so assigning one changes the code that every later
	 * reader sees.
	 */
	public static String View_Main = "A";
	public static String Custom_View = "B";
	public static String Active_Page = "C";
	public static String Keyword_Page = "D";
	
	/**
	 * 主页
	 */
	public static final String SEARCH_MAIN = "E";
	/**
	 * 分类搜索页
	 */
	public static final String SEARCH_TYPE ="S";
	
	/**
	 * 产品行业页
	 */
	public static final String PRODUCT_INDUSTRY ="B";
	/**
	 * 产品菜单页
	 */
	public static final String PRODUCT_MENU ="F";
	/**
	 * 产品搜索页
	 */
	public static final String PRODUCT_SEARCH ="G";
	/**
	 * 公司搜索页
	 */
	public static final String COMPANY_SEARCH ="H";
	
	/**
	 * 产品详情页
	 */
	public static final String PRODUCT_INFO ="I";
	
	/**
	 * 公司详情页
	 */
	public static final String COMPANY_INFO ="J";
	/**
	 * 个人中心页
	 */
	public static final String PRRSON_CENTER ="K";
	/**
	 * 登陆页
	 */
	public static final String LOGIN ="L";
	/**
	 * 设置页
	 */
	public static final String OPTION ="O";
	/**
	 * 收货地址
	 */
	public static final String Address ="P";
	/**
	 * 产品管理
	 */
	public static final String PRDUCT_MANAGER ="Q";
	
	/**
	 * 店铺管理
	 */
	public static final String STORE_INFO ="R";
	
	/**
	 * 注册
	 */
	public static final String REGIST ="T";
	
	/**
	 * 信息中心
	 */
	public static final String MESSAGE_CENTER ="U";
	/**
	 * 产品收藏
	 */
	public static final String PRODUCT_COLLECT ="V";
	/**
	 * 公司收藏
	 */
	public static final String COMPANY_COLLECT ="W";
	
	/**
	 * 购买服务
	 */
	public static final String BUYSERVER ="X";
	
	/**
	 * Returns null when the intent carries no action code, for example when the activity was
	 * started without these helpers.
	 */
	public static String getAction(Intent intent) {
		return intent.getStringExtra(tag);
	}

	public static void startActivity(Context context, Intent intent,
			String action) {
		// putExtra replaces any code already on the intent, so a reused Intent carries only the
		// latest action.
		intent.putExtra(tag, action);
		context.startActivity(intent);
	}

	/**
	 * Same as startActivity, but needs an Activity so the result comes back to its
	 * onActivityResult with requestCode.
	 */
	public static void startActivityForResult(Activity context, Intent intent,
			String action, int requestCode) {
		intent.putExtra(tag, action);
		context.startActivityForResult(intent, requestCode);
	}
}
