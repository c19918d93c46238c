/*
 * Serves the main screen's tab fragments to a ViewPager from a prebuilt list; FragmentPagerAdapter
 * calls getItem only when a page's fragment is not yet held by the FragmentManager, then reuses
 * it.
 */
package com.zaldara.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 主页的Tab页面
 * 
 * @ClassName: MyPageAdapter
 */
public class MyPageAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public MyPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
