package com.zaldara.ui.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 地区选择的两页：城市、区县
 */
public class CityFragmentAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fmlist;

	public CityFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fmlist) {
		super(fm);
		this.fmlist = fmlist;
	}

	@Override
	public Fragment getItem(int position) {
		return fmlist.get(position);
	}

	@Override
	public int getCount() {
		return fmlist.size();
	}
}
