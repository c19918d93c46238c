package com.zaldara.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaldara.MyApplication;
import com.zaldara.R;
import com.zaldara.adapter.SortCityAdapter;
import com.zaldara.entity.ChoiceCityEnity;
import com.zaldara.utils.AssetsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区筛选第一页（城市）。列表取自 AssetsUtil.getCity() 的第 pageIndex 组（0 城市，1 省份），
 * 第一行是当前定位城市。选中后把 名称 / "中国:名称" / 页号 交给 ActivitySearchTypeCityMain。
 */
public class FragmentSearchTypeCity extends Fragment {
	private ActivitySearchTypeCityMain activity;
	private String selectName;
	protected int pageIndex = 0;
	private List<ChoiceCityEnity.citylistEnity> cityList = new ArrayList<ChoiceCityEnity.citylistEnity>();

	public FragmentSearchTypeCity() {
	}

	public FragmentSearchTypeCity(ActivitySearchTypeCityMain activity) {
		this.activity = activity;
	}

	public void setSelectName(String name) {
		this.selectName = name;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (activity == null && getActivity() instanceof ActivitySearchTypeCityMain) {
			activity = (ActivitySearchTypeCityMain) getActivity();
		}
		View view = inflater.inflate(R.layout.fragment_citylist, container, false);
		ListView list = (ListView) view.findViewById(R.id.country_lvcountry);
		List<ChoiceCityEnity> groups = AssetsUtil.getCity();
		if (groups != null && groups.size() > pageIndex && groups.get(pageIndex).getCitylist() != null) {
			cityList = groups.get(pageIndex).getCitylist();
		}
		// MyApplication.CityName 是地区条件（如 "中国:北京"），第0行显示最后一段
		final String located = MyApplication.CityName;
		final String locatedName = located == null ? null : located.substring(located.lastIndexOf(':') + 1);
		SortCityAdapter adapter = new SortCityAdapter(activity, cityList, locatedName);
		adapter.setSelectName(selectName);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 第0行是当前定位城市，其余行对应 cityList 的 position-1
				if (position == 0) {
					if (!TextUtils.isEmpty(locatedName)) {
						activity.setFragmentRusult(locatedName,
								located.startsWith("中国:") ? located : "中国:" + located, pageIndex);
					}
					return;
				}
				String name = cityList.get(position - 1).getName();
				if (!TextUtils.isEmpty(name)) {
					activity.setFragmentRusult(name, "中国:" + name, pageIndex);
				}
			}
		});
		return view;
	}
}
