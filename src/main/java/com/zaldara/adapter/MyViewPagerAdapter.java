/*
 * Pages a set of GridViews and lets the caller replace the whole set; returning POSITION_NONE
 * makes the ViewPager drop every current page and instantiate them again on the next refresh.
 */
package com.zaldara.adapter;

import android.content.Context;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * 分页显示的GridView，每页一个GridView
 * 
 * @ClassName: MyViewPagerAdapter
 */
public class MyViewPagerAdapter extends MyPagerAdapter {

	public MyViewPagerAdapter(Context context, ArrayList<GridView> array) {
		super(array);
	}

	/**
	 * 换一组页面，之后调用notifyDataSetChanged
	 */
	public void setArry(ArrayList<GridView> array) {
		this.grids = array;
	}

	/**
	 * 页面换过之后全部重建
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
