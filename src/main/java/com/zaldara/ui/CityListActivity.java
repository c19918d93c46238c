/*
 * Lets the user pick a city: either the located city passed in as "lcity", or a province and then
 * one of its cities from the shared province data. The province data is read from the application
 * object. If it is still absent, it is parsed from the bundled assets file and read back in the
 * success callback. Every selection goes through sendResult, which sets the result and finishes.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.adapter.ProvinceAdapter;
import com.zaldara.adapter.ProvinceCityAdapter;
import com.zaldara.asynctask.AsyncTaskGetProvinceEntity;
import com.zaldara.entity.ProvinceAndCityEntity;
import com.zaldara.entity.ProvinceEntity;
import com.zaldara.utils.AssetsUtil;
import com.zaldara.utils.UtilTools;

/**
 * 选择城市：当前定位城市，或从省、市列表中选择
 * 返回 RESULT_OK，"city" 为 "中国:省:市"（直辖市为 "中国:北京"），"mcity" 为显示名；
 * "city" 为 "lcity" 时表示使用定位城市
 */
public class CityListActivity extends ActivityBase implements View.OnClickListener {
	private TextView lactioncity;
	private ListView provincelist, provincecitylist;
	private ProvinceAndCityEntity provinceAndCityEntity;
	private String lcity;
	/**
	 * Index of the province whose cities are shown. It is set only when a non-municipality
	 * province is tapped, which is also the only way the city list gets filled.
	 */
	private int provincePos;

	@Override
	public void initView() {
		setContentView(R.layout.citylist);
		lactioncity = (TextView) findViewById(R.id.lactioncity);
		provincelist = (ListView) findViewById(R.id.provincelist);
		provincecitylist = (ListView) findViewById(R.id.provincecitylist);
		lactioncity.setOnClickListener(this);
		provincelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String pname = provinceAndCityEntity.getObject().get(position).getName();
				// 直辖市直接返回，不再选市
				if (isMunicipality(pname)) {
					// For example "北京市" becomes "北京", returned as "中国:北京" with display name "北京".
					String name = pname.replace("市", "");
					sendResult("中国:" + name, name);
					return;
				}
				provincePos = position;
				provincecitylist.setAdapter(new ProvinceCityAdapter(CityListActivity.this,
						provinceAndCityEntity, position));
			}
		});
		provincecitylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ProvinceEntity province = provinceAndCityEntity.getObject().get(provincePos);
				String cname = province.getObject().get(position).getName();
				// For example province "广东省" and city "广州市" give "中国:广东省:广州市" and display name
				// "广州"; the province keeps its suffix in the path.
				sendResult("中国:" + province.getName() + ":" + cname, cname.replace("市", ""));
			}
		});
	}

	@Override
	public void initData() {
		setTitle("选择城市");
		lcity = getIntent().getStringExtra("lcity");
		// A missing located city is shown as "定位失败", the same text the click handler checks for.
		lactioncity.setText(lcity == null ? "定位失败" : lcity);
		provinceAndCityEntity = UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity;
		if (provinceAndCityEntity != null) {
			showProvince();
		} else {
			// 省市数据还没加载完时，从 assets 读取
			AsyncTaskGetProvinceEntity asyncTaskGetProvinceEntity = new AsyncTaskGetProvinceEntity();
			asyncTaskGetProvinceEntity.setOnSuccessListener(new AsyncTaskGetProvinceEntity.OnSuccessListener() {
				@Override
				public void onSuccess() {
					// The listener receives no data, so the field is read back from the
					// application object after the task finishes.
					provinceAndCityEntity = UtilTools.getMyApplication(getApplicationContext()).provinceAndCityEntity;
					showProvince();
				}
			});
			asyncTaskGetProvinceEntity.getProvinceResult(this, AssetsUtil.getFromAssets("ProvinceAndCity.txt"));
		}
	}

	private void showProvince() {
		provincelist.setAdapter(new ProvinceAdapter(this, provinceAndCityEntity));
	}

	private boolean isMunicipality(String pname) {
		// A prefix match, so both "北京" and "北京市" count.
		return pname.startsWith("北京") || pname.startsWith("上海")
				|| pname.startsWith("天津") || pname.startsWith("重庆");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lactioncity:
			// 定位成功才能选择当前城市
			if (lcity != null && !lcity.equals("定位失败")) {
				// The literal "lcity" marks the result as the located city instead of a path.
				sendResult("lcity", lcity);
			}
			break;
		default:
			break;
		}
	}

	private void sendResult(String city, String mcity) {
		Intent intent = new Intent();
		intent.putExtra("city", city);
		intent.putExtra("mcity", mcity);
		setResult(RESULT_OK, intent);
		finish();
	}
}
