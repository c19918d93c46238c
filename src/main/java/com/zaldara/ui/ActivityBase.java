/*
 * Base class for the app's screens. Subclasses supply initView and initData, which onCreate runs
 * in that order, so views are found before data code uses them. It also tracks whether the screen
 * is in the foreground and wires a shared title bar. It keeps share text that openShareWindown
 * sends through the system share chooser.
 */
package com.zaldara.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldara.R;

/**
 * 页面基类：onCreate 里先 initView 再 initData
 */
public abstract class ActivityBase extends Activity {

	/** 当前页面，请求、弹框、数据库等用它做 Context */
	public static Activity currentActivity;
	/** 页面在前台 */
	protected boolean isCurrentActivity;

	private String shareTitle;
	private String shareContent;
	private String shareUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	public abstract void initView();

	public abstract void initData();

	@Override
	public void onResume() {
		super.onResume();
		// Subclasses such as ActivityForgetPass check this flag, so request results that arrive
		// while off-screen do nothing.
		isCurrentActivity = true;
	}

	@Override
	public void onPause() {
		isCurrentActivity = false;
		super.onPause();
	}

	/**
	 * 标题栏：titlename 显示标题，backbtn 没有点击事件时点击关闭页面
	 */
	public void setTitle(String title) {
		TextView titlename = (TextView) findViewById(R.id.titlename);
		if (titlename != null) {
			titlename.setText(title == null ? "" : title);
		}
		View backbtn = findViewById(R.id.backbtn);
		// A back button that already has a listener keeps it, and calling setTitle again does not
		// stack handlers.
		if (backbtn != null && !backbtn.hasOnClickListeners()) {
			backbtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	public void openActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void defaultFinish() {
		finish();
	}

	/**
	 * 设置分享内容：标题、正文、链接
	 */
	public void initUmengShare(String title, String content, String url, Bitmap image) {
		shareTitle = title;
		shareContent = content;
		shareUrl = url;
	}

	/**
	 * 打开系统分享。等当前的点击处理完再取分享内容，先打开后设置内容也可以
	 */
	public void openShareWindown() {
		getWindow().getDecorView().post(new Runnable() {

			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
				// Text and link are joined with a space; a part that was never set appears as
				// "null".
				intent.putExtra(Intent.EXTRA_TEXT, shareContent + " " + shareUrl);
				startActivity(Intent.createChooser(intent, "分享到"));
			}
		});
	}
}
