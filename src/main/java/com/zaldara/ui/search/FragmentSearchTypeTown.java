package com.zaldara.ui.search;

/**
 * 地区筛选第二页（省份）：AssetsUtil.getCity() 的第 1 组，其余同 FragmentSearchTypeCity。
 */
public class FragmentSearchTypeTown extends FragmentSearchTypeCity {

	public FragmentSearchTypeTown() {
		pageIndex = 1;
	}

	public FragmentSearchTypeTown(ActivitySearchTypeCityMain activity) {
		super(activity);
		pageIndex = 1;
	}
}
