/*
 * Lets the user type a product search keyword or pick one from a history list, then returns the
 * chosen keyword to the calling screen. The history is kept as a single comma-joined preference
 * string, newest first. It is parsed into searchStr, which backs the list rows. Submitting by
 * button or Enter saves the keyword to the front of the history, puts it in the "search" extra of
 * the result and finishes. initData attaches listeners to the views that initView looks up, so
 * initView must have run first.
 */
package com.zaldara.ui.productmanage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.zaldara.R;
import com.zaldara.ui.ActivityBase;
import com.zaldara.utils.SharedPreferencesManager;
import com.zaldara.view.ClearEditText;

/**
 * @description：搜索历史记录
 */
public class ProductSearchActivity extends ActivityBase implements View.OnClickListener {

	/**
	 * 按钮:搜索
	 */
	private Button btn_search;
	/**
	 * 输入框:搜索关键字
	 */
	private ClearEditText edit_search;
	/**
	 * 设置:清楚记录
	 */
	private Button btn_clean;
	/**
	 * 列表:历史记录
	 */
	private ListView list;

	/**
	 * History entries in list-row order, or null when nothing is stored, so a row position indexes
	 * straight into it.
	 */
	private String[] searchStr;

	/**
	 * 初始化页面
	 */
	@Override
	public void initView() {
		setContentView(R.layout.product_manage_search);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		btn_clean = (Button) findViewById(R.id.btn_clean);
		btn_clean.setOnClickListener(this);
		edit_search = (ClearEditText) findViewById(R.id.edit_search);
		list = (ListView) findViewById(R.id.list);

	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		Intent intent = getIntent();
		String search = intent.getStringExtra("search");
		if(!TextUtils.isEmpty(search)){
			edit_search.setText(search);
		}
		edit_search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				// Only Enter is consumed (true); any other key returns false so the field still
				// handles it.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					flag = true;
					searchSaveKeyWrokData();
				}
				return flag;
			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (searchStr != null && searchStr.length > 0) {
					String str = searchStr[position];
					setRelust(str);
				}
			}
		});
		refreshData();
	}

	private void refreshData() {
		String str = SharedPreferencesManager.getPreferenceSearch(currentActivity);
		if (!TextUtils.isEmpty(str)) {
			btn_clean.setVisibility(View.VISIBLE);
			// A stored "b,a" becomes ["b","a"], giving one list row per keyword.
			searchStr = str.split(",");
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(ProductSearchActivity.this, android.R.layout.simple_expandable_list_item_1, searchStr);
			list.setAdapter(adapter);
		} else {
			btn_clean.setVisibility(View.GONE);
			searchStr = null;
			list.setAdapter(null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			searchSaveKeyWrokData();
			break;
		case R.id.btn_clean:
			searchClearKeyWrokData();
			break;
		default:
			break;
		}
	}

	/**
	 * Moves the keyword to the front and drops its older copy, so each keyword appears once. With
	 * history ["b","a"] and key "a", the stored value becomes "a,b".
	 */
	private void searchSaveKeyWrokData() {
		String key = edit_search.getText().toString().trim();
		if (!TextUtils.isEmpty(key)) {
			StringBuffer sb = new StringBuffer();
			if (searchStr != null && searchStr.length > 0) {
				sb.append(key);
				for (int i = 0; i < searchStr.length; i++) {
					if (!key.equals(searchStr[i])) {
						sb.append("," + searchStr[i]);
					}
				}
			} else {
				sb.append(key);
			}
			SharedPreferencesManager.setPreferenceSearch(currentActivity, sb.toString());
			setRelust(key);
		} else {
			// An empty or all-space input still closes the screen, returning "" and leaving the
			// history untouched.
			setRelust("");
		}
	}

	private void searchClearKeyWrokData() {
		// Storing an empty string makes refreshData take its empty branch: the clear button is
		// hidden and the list loses its adapter.
		SharedPreferencesManager.setPreferenceSearch(currentActivity, "");
		refreshData();
	}
	
	/**
	 * The caller reads the keyword from the "search" extra; the result code is 123.
	 */
	private void setRelust(String key){
		Intent intent = new Intent();
		intent.putExtra("search", key);
		setResult(123, intent);
		finish();
	}
}
