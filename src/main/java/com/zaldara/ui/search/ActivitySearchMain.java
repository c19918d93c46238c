/*
 * A search entry screen with a keyword box, a search-type button and a list of past searches. A
 * search starts from the Enter key, the search button or a tap on a history row. Each one clears
 * the saved filter conditions through SearchTypeUtil, passes the term to setList and then opens a
 * result screen. The store list opens when the type button shows the label literal that initData
 * sets for searchstate "compnay"; otherwise the product list opens. Both get the term under "w"
 * and a "firstSearch" extra. The history comes from Common.setSearchList and is shown in reverse
 * array order; the listeners set in initData use the views found in initView.
 */
package com.zaldara.ui.search;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.zaldara.R;
import com.zaldara.db.HttpCacheDBManager;
import com.zaldara.entity.SearchTypeInfoEntity;
import com.zaldara.model.OnSuccessListener;
import com.zaldara.ui.ActivityBase;
import com.zaldara.utils.Common;
import com.zaldara.utils.CommonUtil;
import com.zaldara.utils.SearchTypeUtil;
import com.zaldara.utils.StatisticsUtils;
import com.zaldara.utils.UserAction;
import com.zaldara.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.TextUtils;

public class ActivitySearchMain extends ActivityBase implements View.OnClickListener {
	/**
	 * Its current text picks the result screen; the popup opened from onClick replaces that text.
	 */
	private Button btn_baobei;
	private Button btn_search;
	private ClearEditText edit_search;
	private ListView list;
	private Button btn_clean;
	private String[] searchHistory;
	private PopupWindow pop;
	/**
	 * Backs the history adapter, and the row click reads entries from it by position, so it must
	 * be rebuilt together with the adapter.
	 */
	ArrayList<HashMap<String, String>> alist;

	@Override
	public void onResume() {
		// The source tag carried by the incoming intent is reported under page code "E" only when
		// one is present.
		String sendInfo = UserAction.getAction(getIntent());
		if (sendInfo != null) {
			StatisticsUtils.getInstance().getPageGoTo(sendInfo, "E");
		}
		super.onResume();
	}

	@Override
	public void initView() {
		setContentView(R.layout.search_view_main);
		btn_baobei = (Button) findViewById(R.id.btn_baobei);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_clean = (Button) findViewById(R.id.btn_clean);
		btn_baobei.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		btn_clean.setOnClickListener(this);
		edit_search = (ClearEditText) findViewById(R.id.edit_search);
		list = (ListView) findViewById(R.id.list);
		// Passes null, so no new term is given and the list is filled with the stored history.
		setList(null);
	}

	@Override
	public void initData() {

		String searchName = getIntent().getStringExtra("searchName");
		String searchstate = getIntent().getStringExtra("searchstate");
		// A searchName extra fills the box and puts the cursor after the last character.
		if (!CommonUtil.isNull(searchName)) {
			edit_search.setText(searchName);
			edit_search.setSelection(searchName.length());
		}

		// 从企业结果页进来时搜索类型为企业
		if ("compnay".equals(searchstate)) {
			// This label is compared in both search paths to choose the store list instead of the
			// product list.
			btn_baobei.setText("\u4f01\u4e1a");
		}

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 点击搜索时，删除掉之前的搜索条件，不带到下一页去
				SearchTypeUtil.cleanSearchTypeList();
				// The clicked position indexes alist, the same list that feeds the adapter.
				String name = alist.get(position).get("name");
				edit_search.setText(name);
				edit_search.setSelection(name.length());
				// The tapped term goes through setList again, which also refreshes the history
				// shown.
				setList(name);
				if ("\u4f01\u4e1a".equals(btn_baobei.getText())) {
					Intent intent = new Intent(ActivitySearchMain.this, ActivitySearchStoreList.class);
					SearchTypeInfoEntity stie = new SearchTypeInfoEntity();
					stie.map = new HashMap<String, String>();
					stie.map.put("w", name);
					intent.putExtra("search", stie);
					intent.putExtra("firstSearch", "firstSearch");
					UserAction.startActivity(ActivityBase.currentActivity, intent, "E");
				} else {
					Intent intent = new Intent(ActivitySearchMain.this, ActivitySearchList.class);
					SearchTypeInfoEntity stie = new SearchTypeInfoEntity();
					stie.map = new HashMap<String, String>();
					stie.map.put("w", name);
					intent.putExtra("search", stie);
					intent.putExtra("firstSearch", "firstSearch");
					UserAction.startActivity(ActivityBase.currentActivity, intent, "E");
				}
			}
		});

		edit_search.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter sends both a down and an up event; acting only on ACTION_UP runs one
				// search per press, and returning true consumes that event.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					String searchStr = edit_search.getText().toString().trim();
					// The trimmed text is checked with CommonUtil.isNull, so input that fails that
					// check starts no search.
					if (!CommonUtil.isNull(searchStr)) {
						SearchTypeUtil.cleanSearchTypeList();
						setList(searchStr);
						goSearchResult(searchStr);
					}
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The popup is dismissed with the activity, so its window does not outlive the screen.
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btn_baobei) {
			// The popup callback writes the chosen name onto the button, and goSearchResult later
			// compares that text.
			pop = Common.showPopWindowInSearch(v, new OnSuccessListener() {
				@Override
				public void onSuccess(Object object, long Id, String name) {
					((Button) v).setText(name);
				}
			});
		} else if (v == btn_search) {
			String searchStr = edit_search.getText().toString().trim();
			if (!CommonUtil.isNull(searchStr)) {
				SearchTypeUtil.cleanSearchTypeList();
				setList(searchStr);
				goSearchResult(searchStr);
			}
		} else if (v == btn_clean) {
			// Stored history is cleared first; setList(null) then finds nothing, hides the clean
			// button and empties the list.
			HttpCacheDBManager.getInstance().cleanSearch();
			searchHistory = null;
			setList(null);
		}
	}

	/**
	 * 跳转到搜索结果
	 * 
	 * @param searchStr
	 */
	private void goSearchResult(String searchStr) {
		// Both branches build the same extras and differ only in the target activity.
		if ("\u4f01\u4e1a".equals(btn_baobei.getText())) {
			Intent intent = new Intent(this, ActivitySearchStoreList.class);
			SearchTypeInfoEntity stie = new SearchTypeInfoEntity();
			stie.map = new HashMap<String, String>();
			stie.map.put("w", searchStr);
			intent.putExtra("search", stie);
			intent.putExtra("firstSearch", "firstSearch");
			UserAction.startActivity(ActivityBase.currentActivity, intent, "E");
		} else {
			Intent intent = new Intent(this, ActivitySearchList.class);
			SearchTypeInfoEntity stie = new SearchTypeInfoEntity();
			stie.map = new HashMap<String, String>();
			stie.map.put("w", searchStr);
			intent.putExtra("search", stie);
			intent.putExtra("firstSearch", "firstSearch");
			UserAction.startActivity(ActivityBase.currentActivity, intent, "E");
		}
	}

	/** 设置搜索历史 */
	public void setList(String search) {
		// A null array hides the clean button and removes the adapter; otherwise rows are rebuilt
		// from the returned array.
		searchHistory = Common.setSearchList(search);
		if (searchHistory == null) {
			btn_clean.setVisibility(View.GONE);
			list.setAdapter(null);
		} else {
			btn_clean.setVisibility(View.VISIBLE);
			alist = new ArrayList<HashMap<String, String>>();
			// Walks from the last element to the first, so ["a","b","c"] is shown as c, b, a.
			for (int i = searchHistory.length - 1; i >= 0; i--) {
				HashMap<String, String> data = new HashMap<String, String>();
				data.put("name", searchHistory[i]);
				alist.add(data);
			}
			// Maps each row's "name" value into the R.id.text view of list_item_text_insearch.
			SimpleAdapter adapter = new SimpleAdapter(ActivitySearchMain.this, alist, R.layout.list_item_text_insearch,
					new String[] { "name" }, new int[] { R.id.text });
			list.setAdapter(adapter);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A re-delivered intent refreshes only the search box; searchstate and the type button are
		// not re-read here.
		String searchName = intent.getStringExtra("searchName");
		if (!CommonUtil.isNull(searchName)) {
			edit_search.setText(searchName);
			edit_search.setSelection(searchName.length());
		}
	}
}
