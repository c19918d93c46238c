package com.zaldara.ui.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zaldara.adapter.MyPageAdapter;

import java.util.ArrayList;

/**
 * 地区选择的两页：城市、区县
 */
public class CityFragmentAdapter extends MyPageAdapter {

	public CityFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fmlist) {
		super(fm, fmlist);
	}
}
