package com.zaldara.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldara.R;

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
		viewpager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return HELPIMGS.length;
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView img = new ImageView(HelpActivity.this);
				img.setScaleType(ImageView.ScaleType.FIT_XY);
				img.setImageResource(HELPIMGS[position]);
				container.addView(img);
				return img;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}
}
