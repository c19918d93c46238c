/*
 * Shows the help images as swipeable pages, one ImageView per drawable in HELPIMGS order.
 */
package com.zaldara.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zaldara.R;
import com.zaldara.adapter.MyPagerAdapter;

import java.util.ArrayList;

/**
 * 帮助页面：左右滑动查看帮助图片
 */
public class HelpActivity extends ActivityBase {
	private static final int[] HELPIMGS = { R.drawable.help1, R.drawable.help2,
			R.drawable.help3, R.drawable.help4 };
	private ViewPager viewpager;

	@Override
	public void initView() {
		setContentView(R.layout.help);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
	}

	@Override
	public void initData() {
		setTitle("帮助");
		ArrayList<View> imgs = new ArrayList<View>();
		for (int res : HELPIMGS) {
			ImageView img = new ImageView(this);
			// FIT_XY stretches each image to fill the page without keeping its aspect ratio.
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			img.setImageResource(res);
			imgs.add(img);
		}
		// The adapter gets the prebuilt views, so adding a page only needs another drawable in
		// HELPIMGS.
		viewpager.setAdapter(new MyPagerAdapter(imgs));
	}
}
