package com.zaldara.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;

/**
 * 分页显示的GridView，每页一个GridView
 * 
 * @ClassName: MyViewPagerAdapter
 */
public class MyViewPagerAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<GridView> array;

	public MyViewPagerAdapter(Context context, ArrayList<GridView> array) {
		this.context = context;
		this.array = array;
	}

	/**
	 * 换一组页面，之后调用notifyDataSetChanged
	 */
	public void setArry(ArrayList<GridView> array) {
		this.array = array;
	}

	@Override
	public int getCount() {
		return array.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(array.get(position));
		return array.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * 页面换过之后全部重建
	 */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
