/*
 * Turns a link parameter string into an Intent for the product detail screen or the company
 * screen, then hands it to UserAction.startActivity. The lazily created singleton holds no state.
 */
package com.zaldara.utils;

import android.app.Activity;
import android.content.Intent;

import com.zaldara.ui.CompnayActivity;
import com.zaldara.ui.search.info.ActivityProductInfo;

/**
 * 按外部链接参数打开页面："pid=商品id" 打开商品详情，"uid=公司id" 打开公司首页
 */
public class GotoPageUtils {
	private static GotoPageUtils instance;

	public static GotoPageUtils getInstance() {
		if (instance == null) {
			instance = new GotoPageUtils();
		}
		return instance;
	}

	/**
	 * The id is everything after the prefix, so "pid=123" passes resultId "123". Any other prefix
	 * returns without opening anything.
	 */
	public void startActivity(Activity activity, String params) {
		Intent intent = new Intent();
		if (params.startsWith("pid=")) {
			intent.setClass(activity, ActivityProductInfo.class);
			intent.putExtra("resultId", params.substring("pid=".length()));
		} else if (params.startsWith("uid=")) {
			intent.setClass(activity, CompnayActivity.class);
			intent.putExtra("companyId", params.substring("uid=".length()));
		} else {
			return;
		}
		UserAction.startActivity(activity, intent, UserAction.CurrentActivity);
	}
}
