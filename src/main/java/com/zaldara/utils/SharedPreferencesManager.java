/*
 * Reads and writes app settings as key/value pairs in one private SharedPreferences file. Each
 * setter opens the file, writes one key (or the login pair) and commits synchronously. Each getter
 * returns a fixed default when the key was never written. FILE and KEY_USER are package-visible so
 * that UtilTools.getLogname reads the same user name that setPreferenceLogin stores.
 */
package com.zaldara.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存的设置，都在 SP 文件里（NewsAddActivity / CustomAdapter 直接写的 custom 也在这里）
 */
public class SharedPreferencesManager {

	static final String FILE = "SP";
	static final String KEY_USER = "username";
	private static final String KEY_PASS = "password";

	/**
	 * The preferences object is fetched on every call; nothing is cached in this class.
	 */
	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	private static void putString(Context context, String key, String value) {
		// commit writes to disk on the calling thread, and its boolean result is ignored.
		sp(context).edit().putString(key, value).commit();
	}

	private static void putBoolean(Context context, String key, boolean value) {
		sp(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * 登录的用户名和密码，都为 null 即退出登录
	 */
	public static void setPreferenceLogin(Context context, String user, String pass) {
		// Both keys go through one editor and one commit, so user and password are always written
		// together. A null value removes its key, after which getLogname falls back to "".
		sp(context).edit().putString(KEY_USER, user).putString(KEY_PASS, pass).commit();
	}

	/** 帮助浮层已看过 */
	public static void setPreferenceIsHelp(Context context, boolean value) {
		putBoolean(context, "ishelp", value);
	}

	public static boolean getPreferenceIsHelp(Context context) {
		// Boolean flags default to false until a setter has run.
		return sp(context).getBoolean("ishelp", false);
	}

	/** 首页底部的新消息标记 */
	public static void setPreferenceMainMessage(Context context, boolean value) {
		putBoolean(context, "mainmessage", value);
	}

	public static boolean getPreferenceMainMessage(Context context) {
		return sp(context).getBoolean("mainmessage", false);
	}

	/** 个人中心的新消息标记 */
	public static void setPreferenceMessage(Context context, boolean value) {
		putBoolean(context, "message", value);
	}

	public static boolean getPreferenceMessage(Context context) {
		return sp(context).getBoolean("message", false);
	}

	/** 首页显示全部行业（还没选过行业时也是） */
	public static void setPreferenceAll(Context context, boolean value) {
		putBoolean(context, "all", value);
	}

	public static boolean getPreferenceAll(Context context) {
		// This is the only flag that defaults to true, so a fresh install reads true here.
		return sp(context).getBoolean("all", true);
	}

	/** 个人中心为卖家模式 */
	public static void setPreferenceIssell(Context context, boolean value) {
		putBoolean(context, "issell", value);
	}

	public static boolean getPreferenceIssell(Context context) {
		return sp(context).getBoolean("issell", false);
	}

	/** 首页行业的热门关键词（JSON） */
	public static void setPreferenceSecondCate(Context context, String value) {
		putString(context, "secondcate", value);
	}

	public static String getPreferenceSecondcate(Context context) {
		// String getters default to "" rather than null, so callers that parse JSON must handle an
		// empty string.
		return sp(context).getString("secondcate", "");
	}

	/** 首页选中的二级行业（JSON） */
	public static void setPreferenceSecondEntity(Context context, String value) {
		putString(context, "secondentity", value);
	}

	public static String getPreferenceSecondentity(Context context) {
		return sp(context).getString("secondentity", "");
	}

	/** 选中的关键词编号 */
	public static void setPreferenceKey(Context context, String value) {
		putString(context, "key", value);
	}

	public static String getPreferenceKey(Context context) {
		// The selected keyword number is stored as a string, not an int.
		return sp(context).getString("key", "");
	}

	/** 选中的关键词 */
	public static void setPreferenceKeword(Context context, String value) {
		putString(context, "keyword", value);
	}

	public static String getPreferenceKeyWord(Context context) {
		// Reads the same "keyword" key that setPreferenceKeword writes, despite the different
		// spelling.
		return sp(context).getString("keyword", "");
	}

	/** 首页行业名 */
	public static void setPreferenceCusname(Context context, String value) {
		putString(context, "cusname", value);
	}

	public static String getetPreferenceCusname(Context context) {
		// Reads the "cusname" key written by setPreferenceCusname.
		return sp(context).getString("cusname", "");
	}

	/** 首页分类 */
	public static void setPreferenceCate(Context context, String value) {
		putString(context, "cate", value);
	}

	/** 资讯主栏目 */
	public static String getPreferenceNewsMain(Context context) {
		// Returns "" until something has written "newsmain" to this file.
		return sp(context).getString("newsmain", "");
	}

	/** 城市，如 中国:北京 */
	public static void setPreferenceCity(Context context, String value) {
		putString(context, "city", value);
	}

	public static String getPreferenceCity(Context context) {
		return sp(context).getString("city", "");
	}

	/** 城市显示名 */
	public static void setPreferencePCity(Context context, String value) {
		putString(context, "pcity", value);
	}

	public static String getPreferencePCity(Context context) {
		return sp(context).getString("pcity", "");
	}

	/** 订阅的资讯栏目，逗号分隔 */
	public static void setPreferenceCustom(Context context, String value) {
		// The whole comma-separated list is stored as one string and overwritten as a whole.
		putString(context, "custom", value);
	}

	public static String getPreferenceCustom(Context context) {
		return sp(context).getString("custom", "");
	}

	/** 定制行业的首项 */
	public static void setPreferenceCustomPos(Context context, String value) {
		putString(context, "custompos", value);
	}

	/** 商品管理的搜索记录，逗号分隔 */
	public static void setPreferenceSearch(Context context, String value) {
		putString(context, "search", value);
	}

	public static String getPreferenceSearch(Context context) {
		// Returns the saved search list as a single string; callers split it themselves.
		return sp(context).getString("search", "");
	}
}
