/*
 * Shows a two-level category menu: a left list of first-level categories loaded from assets, and a
 * second list placed off screen at x = Common.WIDTH. Tapping a category that has children slides
 * the second list in beside the icon column; tapping one without children hides that list and
 * opens ActivitySearchList, with the category name under key "w". In the second list, an item with
 * children and a host activity asks the host to show the third level; any other item searches by
 * its name. The open or closed state of the second list is read from its x position compared with
 * the screen width. getClassifyInfo runs from onActivityCreated, after onCreateView has found both
 * lists.
 */
package com.zaldara.ui.queryproduct.industry.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zaldara.R;
import com.zaldara.entity.SearchTypeInfoEntity;
import com.zaldara.model.FirstModel;
import com.zaldara.ui.search.ActivitySearchList;
import com.zaldara.utils.AnimationUtil;
import com.zaldara.utils.AssetsUtil;
import com.zaldara.utils.Common;
import com.zaldara.utils.UserAction;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 产品查询分类页面
 * 
 */
public class ViewCenterFragment extends Fragment {

	/**
	 * Host activity that owns the third-level list; it stays null when the framework uses the
	 * no-argument constructor, so every use is null-checked.
	 */
	private ActivityQueryProductIndustryMenu menuMain;
	private View view;

	// 产品分类数据
	private ArrayList<FirstModel> firstentity;
	private ArrayList<FirstModel.SecondMode> subEntity;

	private ListView listView;
	private ListView subListView;
	

	private IconAdapter iconAdapter;

	public ViewCenterFragment(ActivityQueryProductIndustryMenu menuMain) {
		this.menuMain = menuMain;
	}

	public ViewCenterFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A width of 0 means the screen size has not been measured yet, and the sub list cannot be
		// placed off screen without it.
		if (Common.WIDTH == 0) {
			Common.setWidthAndHeight(getActivity());
		}

		view = inflater.inflate(R.layout.query_product_center_frame, null);

		listView = (ListView) view.findViewById(R.id.listView);
		subListView = (ListView) view.findViewById(R.id.subListView);

		// Starts the sub list just past the right edge, which getSubListVisible treats as hidden.
		ViewHelper.setX(subListView, Common.WIDTH);

		return view;
	}

	// 一级分类点击效果
	private void setLlist() {
		iconAdapter = new IconAdapter(getActivity(), firstentity);
		listView.setAdapter(iconAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, final int position, long arg3) {
				if (menuMain != null) {
					// Any open third-level list is closed before the new first-level choice takes
					// effect.
					menuMain.closeRightList();
				}
				iconAdapter.setSelected(position);
				// 在点击Item之后刷新二级分类
				if (firstentity.get(position).getValue().size() > 0) {
					// The children are copied into subEntity and the sub list is rebuilt for them.
					getClassifySubInfo(firstentity.get(position).getValue());
				} else {
					setSubListParamsGone();
					Intent intent = new Intent(getActivity(), ActivitySearchList.class);
					SearchTypeInfoEntity stie = new SearchTypeInfoEntity();
					stie.map = new HashMap<String, String>();
					// The search screen reads the keyword from key "w".
					stie.map.put("w", firstentity.get(position).getName());
					intent.putExtra("search", stie);
					UserAction.startActivity(getActivity(), intent, "F");
				}
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 开始触摸滚动时
				if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
					// A touch scroll clears the first-level highlight and slides the sub list
					// away, so the list being scrolled is not partly covered.
					if (iconAdapter != null) {
						iconAdapter.setSelected(-1);
					}
					if (subListView.getVisibility() == View.VISIBLE) {
						if (menuMain != null) {
							setSubListParamsGone();
						}

					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/** 设置二级分类列表全屏 */
	private void setSubListParamsFill() {
		// The icon column hides its text while the sub list covers most of the width.
		iconAdapter.setInvisibleText();

		// The width is the screen width minus the icon column. For example, 1080 px minus a 200 px
		// icon size gives 880 px.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (Common.WIDTH - getActivity().getResources()
				.getDimension(R.dimen.product_main_menu_list_icon_size)), FrameLayout.LayoutParams.MATCH_PARENT);

		subListView.setLayoutParams(params);

		AnimationUtil.startRightIn(subListView);

		// Lands the list 6 dp to the right of the icon column, so the icons stay visible and
		// tappable.
		ViewHelper.setX(						subListView,						getActivity().getResources().getDimension(R.dimen.product_main_menu_list_icon_size) + Common.dip2px( getActivity(), 6.0F));
	}

	/** 设置二级分类列表离开屏幕 */
	public void setSubListParamsGone() {

		// menuMain is null when the framework recreated the fragment, so the call is skipped then.
		if (menuMain != null) {
			menuMain.closeRightList();
		}

		iconAdapter.setVisibleText();
		
		AnimationUtil.startRightOut(subListView);
		
		// Putting x back at Common.WIDTH is what makes getSubListVisible return false.
		ViewHelper.setX(subListView, Common.WIDTH);
	}
	
	/**
	 * 获取二级分类列表显示状态
	 * @return
	 * true 显示
	 * false 隐藏
	 */
	public boolean getSubListVisible() {
		// Any x left of the right screen edge counts as shown, even while the slide animation is
		// still running.
		return ViewHelper.getX(subListView) < Common.WIDTH ? true : false;
	}

	// 设置二级分类样式，点击效果,三级分类样式
	private void setSubList() {
		// The list slides in only when it is off screen; choosing another category while it is
		// open just swaps the adapter.
		if (ViewHelper.getX(subListView) >= Common.WIDTH) {
			setSubListParamsFill();
		}

		if (subEntity != null && subEntity.size() > 0) {
			// A new adapter is built on every call, so any earlier second-level selection is
			// dropped.
			final StringAdapter stringAdapter = new StringAdapter(getActivity(), subEntity, R.color.product_sub_bg);
			stringAdapter.setTextcolor(R.color.red);
			subListView.setAdapter(stringAdapter);
			subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
					// Without a host activity, even an item that has children falls through to a
					// plain search by its name.
					if (subEntity.get(position).getValue().size() > 0 && menuMain != null) {
						menuMain.showRightList(subEntity.get(position).getValue());
					} else {
						Intent intent = new Intent(getActivity(), ActivitySearchList.class);
						SearchTypeInfoEntity stie = new SearchTypeInfoEntity();
						stie.map = new HashMap<String, String>();
						stie.map.put("w", subEntity.get(position).getName());
						intent.putExtra("search", stie);
						UserAction.startActivity(getActivity(), intent, "F");
					}

					stringAdapter.setSelected(position);

				}
			});
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loads the categories only once the activity exists, because setLlist needs getActivity()
		// for the adapter.
		getClassifyInfo();
	}

	public void getClassifyInfo() {
		// A non-null iconAdapter means the list is already built, so repeated calls do nothing.
		if (iconAdapter == null) {
			firstentity = AssetsUtil.getproductInfo();
			setLlist();
		}
	}

	private void getClassifySubInfo(ArrayList<FirstModel.SecondMode> arraylist) {

		// Copies the children into a new list, so later changes to subEntity do not touch the
		// model's own list.
		subEntity = new ArrayList<FirstModel.SecondMode>();
		subEntity.addAll(arraylist);
		setSubList();
	}


}
