/*
 * Shows the names of a list of ThreedMode items in the right pane of the sliding menu and opens
 * that pane. getClassifySubInfo copies the incoming list and calls setList, which picks a display
 * by size: more than 50 names are given pinyin initials and sorted in an AsyncTask, then shown
 * through ProductSortAdapter with a letter side bar that jumps to a section, while smaller lists
 * go straight to StringThreeAdapter in their given order. A tap on any row starts
 * ActivitySearchList with the row's name stored under key "w" of a SearchTypeInfoEntity.
 */
package com.zaldara.ui.queryproduct.industry.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.adapter.ProductSortAdapter;
import com.zaldara.entity.SearchTypeInfoEntity;
import com.zaldara.entity.SortModel;
import com.zaldara.model.FirstModel;
import com.zaldara.sortlistview.SideBar;
import com.zaldara.ui.search.ActivitySearchList;
import com.zaldara.utils.CharacterParser;
import com.zaldara.utils.Common;
import com.zaldara.utils.PinyinComparator;
import com.zaldara.utils.UserAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RightFragment extends Fragment{
	private ListView list;
	private SlidingMenu mSlidingMenu;
	public ArrayList<FirstModel.ThreedMode> enities;

	private View view;
	private ArrayList<FirstModel.ThreedMode> subEntity;
	private StringThreeAdapter adapter;
	private SideBar mysidebar;
	private TextView dialog;
	private CharacterParser characterParser;
	private List<SortModel> SourceDateList;
	private PinyinComparator comparator = new PinyinComparator();
	private ProductSortAdapter ProductSortAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This pane is created before ViewCenterFragment, so Common.WIDTH may not be known yet.
		if (Common.WIDTH == 0) {
			Common.setWidthAndHeight(getActivity());
		}
		// The pane is two fifths of the screen width, e.g. 432 px on a 1080 px wide screen.
		android.widget.FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				2 * Common.WIDTH / 5, FrameLayout.LayoutParams.MATCH_PARENT);
		view = View.inflate(getActivity(), R.layout.right, null);
		list = (ListView) view.findViewById(R.id.list);
		mysidebar = (SideBar) view.findViewById(R.id.mySideBar);
		dialog = (TextView) view.findViewById(R.id.dialog);
		view.setLayoutParams(params);
		return view;
	}

	public void setParent(SlidingMenu mSlidingMenu) {
		this.mSlidingMenu = mSlidingMenu;
	}

	public void setList() {
		// Nothing is built until onCreateView has run, but getClassifySubInfo still opens the
		// pane.
		if (list != null) {
			characterParser = CharacterParser.getInstance();
			mysidebar.setTextView(dialog);
			// Above 50 entries the sorted display with the side bar is used.
			if (subEntity.size() > 50) {
				// Until the background sort finishes, the list shows whatever adapter this field
				// holds from an earlier small list, or none.
				list.setAdapter(adapter);
				new AsyncTaskCity().execute();
				mysidebar.setVisibility(View.VISIBLE);
			} else {
				adapter = new StringThreeAdapter(getActivity(), subEntity,
						R.color.product_right_bg);
				mysidebar.setVisibility(View.GONE);
				adapter.setTextcolor(R.color.red);
				list.setAdapter(adapter);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long id) {
						Intent intent = new Intent(getActivity(),
								ActivitySearchList.class);
						SearchTypeInfoEntity search = new SearchTypeInfoEntity();
						search.map = new HashMap<String, String>();
						// The position indexes subEntity directly because the adapter shows it in
						// the same order.
						search.map.put("w", subEntity.get(position).getName());
						intent.putExtra("search", search);
						UserAction.startActivity(getActivity(), intent, "F");
					}
				});
			}

			mysidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

				@SuppressLint("NewApi")
				@Override
				public void onTouchingLetterChanged(String s) {
					// 该字母首次出现的位置
					try {
						// Sections are looked up in the sorted adapter; any exception is only
						// printed, so a side-bar touch cannot end the screen.
						int position = ProductSortAdapter.getPositionForSection(s
								.charAt(0));
						// -1 means no entry starts with that letter.
						if (position != -1) {
							list.setSelection(position);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void getClassifySubInfo(ArrayList<FirstModel.ThreedMode> subEntity) {
		// A copy is kept, so later changes to the caller's list do not reach the background task,
		// which reads this field.
		this.subEntity = new ArrayList<FirstModel.ThreedMode>();
		this.subEntity.addAll(subEntity);
		setList();
		mSlidingMenu.showRight(true);
	}

	/**
	 * 为ListView填充数据
	 * 
	 * @param date
	 * @return
	 */
	private List<SortModel> filledData(String[] date) {
		List<SortModel> mSortList = new ArrayList<SortModel>();

		for (int i = 0; i < date.length; i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(date[i]);
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date[i]);
			// The first pinyin character decides the section: a name whose pinyin starts with "z"
			// goes under "Z", while anything outside A to Z goes under "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		return mSortList;

	}

	private class AsyncTaskCity extends AsyncTask<Boolean, Boolean, Boolean> {

		@Override
		protected void onPreExecute() {
			// The wait dialog opened here is closed in onPostExecute.
			Common.showHideDialog("请等待...");
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Boolean... params) {
			List<String> filterDateList = new ArrayList<String>();

			for (int i = 0; i < subEntity.size(); i++) {
				filterDateList.add(subEntity.get(i).getName());
			}

			// 根据a-z进行排序源数据
			String[] date = filterDateList.toArray(new String[0]);

			SourceDateList = filledData(date);

			Collections.sort(SourceDateList, comparator);
			// The result is not used; onPostExecute checks SourceDateList instead.
			return null;

		}

		@Override
		protected void onPostExecute(Boolean result) {
			Common.cancelLoad();
			// With no names the list is left unchanged, though the dialog is still closed.
			if (SourceDateList != null && SourceDateList.size() > 0) {
				// 为ListView设置Adapter
				ProductSortAdapter = new ProductSortAdapter(getActivity(), SourceDateList);
				list.setAdapter(ProductSortAdapter);
				ProductSortAdapter.notifyDataSetChanged();
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long id) {
						Intent intent = new Intent(getActivity(),
								ActivitySearchList.class);
						SearchTypeInfoEntity search = new SearchTypeInfoEntity();
						search.map = new HashMap<String, String>();
						// The position indexes SourceDateList, which is in the same sorted order
						// that ProductSortAdapter shows.
						search.map.put("w", SourceDateList.get(position)
								.getName());
						intent.putExtra("search", search);
						UserAction.startActivity(getActivity(), intent, "F");
					}
				});
			}
			super.onPostExecute(result);
		}
	}

}
