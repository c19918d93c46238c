/*
 * Builds a screen around a SlidingMenu that has a center pane and a right pane, each filled by a
 * child fragment that initView commits in one transaction while the view is created. Outside code
 * drives the panes through this fragment: showRightList passes a list to RightFragment, which
 * fills and opens the right pane, closeRightList hides it again, and getProductMainList forwards
 * to the center fragment. Back presses unwind in a fixed order: an open right pane first, then a
 * visible sub-list in the center fragment, and only then leaving the app.
 */
package com.zaldara.ui.queryproduct.industry.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zaldara.R;
import com.zaldara.model.FirstModel;
import com.zaldara.ui.ActivityBase;
import com.zaldara.ui.queryproduct.ActivityQueryProductIndustry;
import com.zaldara.utils.Common;
import com.zaldara.utils.UserAction;

import java.util.ArrayList;

public class ActivityQueryProductIndustryMenu extends Fragment implements View.OnClickListener {

	SlidingMenu mSlidingMenu;
	private View view;
	RightFragment rightFragment;
	private Button btn_product;
	ViewCenterFragment viewCenterFragment;
	private EditText edit_search;

	/**
	 * 初始化
	 * 
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 初始化布局
	 * 
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.query_product_industry_menu_main,
				container, false);
		// initView reads from the view field, so the field must be assigned before this call.
		initView();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/*
	 * 初始化控件
	 */
	public void initView() {
		btn_product = (Button) view.findViewById(R.id.btn_product);
		edit_search = (EditText) view.findViewById(R.id.edit_search);
		Common.setSearchEdit(getActivity(), edit_search, "chanyedai");
		btn_product.setOnClickListener(this);
		mSlidingMenu = (SlidingMenu) view.findViewById(R.id.slidingMenu);
		// Both pane layouts are attached to the sliding menu before the transaction below, whose
		// replace calls target the right_frame and center_frame container ids.
		mSlidingMenu
				.setCenterView(getActivity().getLayoutInflater().inflate(
						R.layout.query_product_center_frame, null));
		mSlidingMenu.setRightView(getActivity().getLayoutInflater().inflate(
				R.layout.query_product_right_frame, null));

		FragmentTransaction transaction = getActivity()
				.getSupportFragmentManager().beginTransaction();
		rightFragment = new RightFragment();
		// The parent must be set before any showRightList call, because
		// RightFragment.getClassifySubInfo opens the pane through it.
		rightFragment.setParent(mSlidingMenu);
		transaction.replace(R.id.right_frame, rightFragment);
		viewCenterFragment = new ViewCenterFragment(this);
		transaction.replace(R.id.center_frame, viewCenterFragment);
		// The commit runs later, so the child fragments have no views right after this line;
		// RightFragment.setList checks for that case.
		transaction.commit();
		mSlidingMenu.setCanSliding(false, true);
		// SlidingMenu starts with its shown flag true, so this call takes the close path and the
		// screen opens with the right pane hidden.
		mSlidingMenu.showRight(false);
	}

	/**
	 * 展示右侧树
	 * 
	 */
	public void showRightList(ArrayList<FirstModel.ThreedMode> subEntity) {
		rightFragment.getClassifySubInfo(subEntity);
	}

	/**
	 * 查询主类
	 * 
	 */
	public void getProductMainList() {
		viewCenterFragment.getClassifyInfo();
	}

	/**
	 * 关闭右侧树
	 * 
	 */
	public void closeRightList() {
		mSlidingMenu.showRight(false);
	}

	/**
	 * 右侧树是否展现
	 * 
	 */
	public boolean getRightVisible() {
		// Returns false when the menu does not exist yet, e.g. a key press before onCreateView has
		// run.
		return mSlidingMenu == null ? false : mSlidingMenu.isShowing();
	}

	/**
	 * 响应监听
	 * 
	 */
	@Override
	public void onClick(View v) {
		if (v == btn_product) {
			UserAction
					.startActivity(getActivity(),
							new Intent(getActivity(),
									ActivityQueryProductIndustry.class), "F");
		}
	}

	/**
	 * 返回是触发
	 * 
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (getRightVisible()) {
			closeRightList();
		} else if (viewCenterFragment != null
				&& viewCenterFragment.getSubListVisible()) {
			viewCenterFragment.setSubListParamsGone();
		} else {
			// Falls back to the base activity's current activity when this fragment is no longer
			// attached.
			Common.exitApp(getActivity() == null ? ActivityBase.currentActivity
					: getActivity());
		}
		// The key is reported as handled in every branch.
		return true;
	}
}
