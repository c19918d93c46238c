/*
 * Lists every second-level industry entry and returns the tapped entry to the activity that
 * started this one. A background task loads two keyword sets through AssetsUtil, together with any
 * previously chosen entry saved as JSON in shared preferences. Back on the main thread, it
 * flattens each first-level item's children into one list, builds the adapter with the saved
 * choice and scrolls to that choice. A tap puts the chosen entry into the result intent, adds the
 * keywords of any hot-keyword item with the same id, returns with code 100 and finishes.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.zaldara.MainActivity;
import com.zaldara.R;
import com.zaldara.adapter.MoreDustryAdapter;
import com.zaldara.entity.IndustryHotKeywordEntity;
import com.zaldara.entity.IndustryKeyWordEntity;
import com.zaldara.entity.IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity;
import com.zaldara.utils.AssetsUtil;
import com.zaldara.utils.Common;
import com.zaldara.utils.SharedPreferencesManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 更多定制行业
 */
public class MoreDustryCustomActivtiy extends ActivityBase {
	public IndustryKeyWordEntity industryKeyWordEntity;// 全部行业关键词
	private IndustryHotKeywordEntity industryHotKeywordEntity;
	private ListView industrylist;
	private MoreDustryAdapter moreDustryAdapter;
	private List<SeconditemsEntity> seconditemsEntities;
	private SeconditemsEntity seconditemsEntity;
	/**
	 * This is the row scrolled to after loading. It stays 0, the top of the list, when nothing is
	 * saved or no id matches.
	 */
	private int mypos = 0;

	@Override
	public void initView() {
		setContentView(R.layout.moredustrycustom);
		industrylist = (ListView) findViewById(R.id.industrylist);
	}

	@Override
	public void initData() {
		setTitle("更多定制行业");
		seconditemsEntities = new ArrayList<IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity>();
		new AsyncTaskCustom().execute();
		industrylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.putExtra("second", (Serializable) seconditemsEntities.get(position));
				// Every hot-keyword item is checked, and each match overwrites "catesecond", so
				// with duplicate ids the last match's keywords are the ones returned.
				for (int i = 0; i < industryHotKeywordEntity.getItems().size(); i++) {
					if (industryHotKeywordEntity.getItems().get(i).getId()
							.equals(seconditemsEntities.get(position).getId())) {
						intent.putExtra("catesecond",
								(Serializable) industryHotKeywordEntity
										.getItems().get(i).getKeywords());
					}
				}
				intent.setClass(MoreDustryCustomActivtiy.this,
						MainActivity.class);
				// Hands the intent back with result code 100 to the activity that started this
				// one.
				setResult(100, intent);
				finish();
			}
		});
	}

	private class AsyncTaskCustom extends
			AsyncTask<Boolean, Boolean, Boolean> {

		@Override
		protected void onPreExecute() {
			Common.showHideDialog("请等待...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {
			industryKeyWordEntity = AssetsUtil
					.getKeyWord();
			industryHotKeywordEntity = AssetsUtil
					.getKeyWord1();
			// The saved entry is parsed only when the preference is non-empty. Otherwise
			// seconditemsEntity stays null and the adapter receives null.
			if (!SharedPreferencesManager.getPreferenceSecondentity(
					MoreDustryCustomActivtiy.this).isEmpty()) {
				Gson gson = new Gson();
				seconditemsEntity = gson
						.fromJson(
								SharedPreferencesManager
										.getPreferenceSecondentity(MoreDustryCustomActivtiy.this),
								SeconditemsEntity.class);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The children are appended in order. For example, two first-level items with 3 and 2
			// children give 5 rows, and list positions index this flattened list.
			for (int i = 0; i < industryKeyWordEntity.getItems().size(); i++) {
				seconditemsEntities.addAll(industryKeyWordEntity
						.getItems().get(i).getItems());
			}
			moreDustryAdapter = new MoreDustryAdapter(
					MoreDustryCustomActivtiy.this,
					seconditemsEntities, seconditemsEntity, industrylist);
			industrylist.setAdapter(moreDustryAdapter);// 设置数据适配器
			if (seconditemsEntity != null) {
				// The saved entry is matched by id, and the loop stops at the first match.
				for (int i = 0; i < seconditemsEntities.size(); i++) {
					if (seconditemsEntities.get(i).getId()
							.equals(seconditemsEntity.getId())) {
						mypos = i;
						break;
					}
				}
			}
			industrylist.setSelection(mypos);
			// Closes the wait dialog that onPreExecute opened.
			Common.cancelLoad();
			super.onPostExecute(result);
		}
	}
}
