/*
 * Gives an activity a tinted status bar. On KitKat and later, if the layout has a root child, that
 * view is set to fit system windows and the status bar is made translucent. A SystemBarTintManager
 * then paints the bar with a color resource: title_bg in setStatusBar and black in
 * setStatusBarDefult.
 */
package com.zaldara.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zaldara.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusUtil {

	/***
	 * 
	 * 状态栏封装
	 */
	public static void setStatusBar(Activity activity) {

		View mContentView = getRootView(activity);
		if (mContentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mContentView.setFitsSystemWindows(true);
			setTranslucentStatus(activity, true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(activity);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.title_bg);

	}


	public static void setStatusBarDefult(Activity activity) {

		View mContentView = getRootView(activity);
		if (mContentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mContentView.setFitsSystemWindows(true);
			setTranslucentStatus(activity, true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(activity);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setStatusBarTintResource(R.color.black);

	}

	private static View getRootView(Activity activity) {
		// Returns the first child of the content frame, which is null until a layout has been
		// added, and in that case the translucency step is skipped.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static void setTranslucentStatus(Activity activity, boolean on) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		// true sets the translucent-status flag and false clears it, leaving other window flags
		// untouched; nothing changes until the attributes go back through setAttributes.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}


}
