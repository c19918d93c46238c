/*
 * Shows a fixed list of product industry names and returns the one the user taps to the calling
 * activity. initView sets the layout and the click handler. initData turns the name array into the
 * list the adapter shows. The click handler reads from that same list field, so a tapped position
 * indexes the names in array order.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaldara.R;
import com.zaldara.adapter.ProclassAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//商品行业
public class ActivityProClass extends ActivityBase {
	private ListView listproclass;
	private ProclassAdapter proclassAdapter;
	private String strings[] = {"电子\\电气", "IT", "涂料", "化工\\石油", "塑料\\橡胶",
			"表面处理", "酒店\\清洁",  "广电\\教育", "音响\\照明",  "水工业",
			"汽车用品\\配件",  "印刷\\丝印", "制鞋\\箱包\\皮革", "空调制冷\\供热采暖" ,  "建材\\五金",
			"服装服饰",   "家居\\礼品", "其他"};
	private List<String> list = new ArrayList<String>();

	@Override
	public void initView() {
		setContentView(R.layout.proclass);
		listproclass = (ListView) findViewById(R.id.listproclass);
		listproclass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				// Tapping the third row (position 2) sends back the third array entry under
				// "resultName".
				intent.putExtra("resultName", list.get(position));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public void initData() {
		setTitle("商品行业");
		list = Arrays.asList(strings);
		proclassAdapter = new ProclassAdapter(this,list);
		listproclass.setAdapter(proclassAdapter);
	}

}
