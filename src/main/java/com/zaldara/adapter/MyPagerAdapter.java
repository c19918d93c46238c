/*
 * Pages a list of ready-made views. instantiateItem adds the view at a position to the ViewPager
 * container and returns that same view as the page key, so isViewFromObject matches by identity.
 * destroyItem removes the view again. Subclasses may replace the protected list.
 */
package com.zaldara.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 分页，每页一个现成的View（聊天表情的GridView、帮助图片、大图浏览）
 * 
 * @ClassName: MyPagerAdapter
 */
public class MyPagerAdapter extends PagerAdapter {
	protected ArrayList<? extends View> grids;

	public MyPagerAdapter(ArrayList<? extends View> grids) {
		this.grids = grids;
	}

	@Override
	public int getCount() {
		return grids.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(grids.get(position));
		return grids.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
