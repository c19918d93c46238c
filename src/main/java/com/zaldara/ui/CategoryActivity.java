/*
 * Shows a two-pane keyword picker for one industry entry, taken from the "Cate" extra or, failing
 * that, from the JSON saved in preferences. The left list holds the entry's third-level items, and
 * the right list shows the keywords of the item that is selected. Both panes read the shared
 * keywords field, which showKeywords swaps before notifying the adapter. The keyword id saved in
 * preferences picks the item selected at start and is drawn in a different colour on the right.
 */
package com.zaldara.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zaldara.R;
import com.zaldara.adapter.CateListAdapter;
import com.zaldara.entity.HotKeywordEntity;
import com.zaldara.entity.IndustryKeyWordEntity;
import com.zaldara.utils.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择关键词：左边是当前行业的三级分类，右边是该分类的关键词
 * 选中关键词后以 resultCode 111 返回 "cate"（关键词名）和 "catesecond"（HotKeywordEntity）
 */
public class CategoryActivity extends ActivityBase {
	private ListView catergory_listview, catergory_seconde_listview;
	private CateListAdapter cateListAdapter;
	private KeywordAdapter keywordAdapter;
	private IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity seconditemsEntity;
	/**
	 * Starts empty, so the right list shows nothing until an item is selected; later it is
	 * replaced by reference with an item's own list.
	 */
	private List<HotKeywordEntity> keywords = new ArrayList<HotKeywordEntity>();
	/**
	 * Saved keyword id, compared with each keyword's id; a null value matches nothing.
	 */
	private String kid;

	@Override
	public void initView() {
		setContentView(R.layout.activity_category);
		catergory_listview = (ListView) findViewById(R.id.catergory_listview);
		catergory_seconde_listview = (ListView) findViewById(R.id.catergory_seconde_listview);
		catergory_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showKeywords(position);
			}
		});
		catergory_seconde_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// keywords is the list of the item now shown, so position indexes the visible
				// right-hand row.
				HotKeywordEntity hotKeywordEntity = keywords.get(position);
				Intent intent = new Intent();
				intent.putExtra("cate", hotKeywordEntity.getKname());
				intent.putExtra("catesecond", hotKeywordEntity);
				// The caller identifies this result by code 111, not RESULT_OK.
				setResult(111, intent);
				finish();
			}
		});
	}

	@Override
	public void initData() {
		setTitle("选择分类");
		seconditemsEntity = (IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity) getIntent()
				.getSerializableExtra("Cate");
		// 没有传入行业时用保存的行业
		if (seconditemsEntity == null
				&& !SharedPreferencesManager.getPreferenceSecondentity(this).equals("")) {
			seconditemsEntity = new Gson().fromJson(
					SharedPreferencesManager.getPreferenceSecondentity(this),
					IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.class);
		}
		kid = SharedPreferencesManager.getPreferenceKey(this);
		cateListAdapter = new CateListAdapter(this, seconditemsEntity, 0);
		catergory_listview.setAdapter(cateListAdapter);
		keywordAdapter = new KeywordAdapter();
		catergory_seconde_listview.setAdapter(keywordAdapter);
		// With no entry or no items there is nothing to preselect, and the right list stays on the
		// empty initial list.
		if (seconditemsEntity == null || seconditemsEntity.getItems().size() == 0) {
			return;
		}
		// 默认显示当前关键词所在的分类
		int pos = 0;
		// The scan does not stop at the first hit, so if the saved id appears under several items
		// the last one is selected; if it is found nowhere, item 0 is shown.
		for (int i = 0; i < seconditemsEntity.getItems().size(); i++) {
			List<HotKeywordEntity> ks = getThird(i).getKeywords();
			for (int j = 0; j < ks.size(); j++) {
				if (ks.get(j).getKid().equals(kid)) {
					pos = i;
				}
			}
		}
		showKeywords(pos);
	}

	private IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.ThirdItemsEntity getThird(int position) {
		// Items are stored untyped and cast here, so every element of getItems must be a
		// ThirdItemsEntity.
		return (IndustryKeyWordEntity.FirstitemsEntity.SeconditemsEntity.ThirdItemsEntity) seconditemsEntity
				.getItems().get(position);
	}

	private void showKeywords(int position) {
		cateListAdapter.setSelectedPos(position);
		// The adapter reads this field on every call, so assigning the new list and then notifying
		// is enough to refresh the right pane.
		keywords = getThird(position).getKeywords();
		keywordAdapter.notifyDataSetChanged();
	}

	private class KeywordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null keyword list from an item is treated as empty.
			return keywords == null ? 0 : keywords.size();
		}

		@Override
		public Object getItem(int position) {
			return keywords.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(CategoryActivity.this).inflate(
						R.layout.activity_category_item, parent, false);
			}
			TextView title = (TextView) convertView.findViewById(R.id.catergoryitem_title);
			title.setText(keywords.get(position).getKname());
			// 当前关键词标红
			title.setTextColor(keywords.get(position).getKid().equals(kid) ? 0xffc14343 : 0xff666666);
			return convertView;
		}
	}
}
