/*
 * Turns a ViewPager into a horizontally scrolling row of tappable page titles. setViewPager must
 * come first: it installs mPageListener on the pager and builds the tabs, and notifyDataSetChanged
 * reads the pager it stored. Page changes flow from the pager into mPageListener, which marks the
 * matching tab and then forwards the event to the one outside listener. Taps flow the other way,
 * through each tab's click listener into setCurrentItem.
 */
package com.zaldara.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldara.R;

/**
 * ViewPager 的标签栏：每页一个标签，文字取自适配器的 getPageTitle。点标签翻到那一页；
 * 当前页的标签处于 selected 状态并滚动到中间。标签样式取主题的 vpiTabPageIndicatorStyle。
 */
public class TabPageIndicator extends HorizontalScrollView {
	/**
	 * Sole child of the scroller, holding one TextView per page in page order, so child i is the
	 * tab of page i.
	 */
	private final LinearLayout mTabLayout;
	private ViewPager mViewPager;
	/**
	 * Outside listener that gets every pager event after the indicator has handled it; null means
	 * none.
	 */
	private ViewPager.OnPageChangeListener mListener;

	private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			selectTab(position);
			if (mListener != null) {
				mListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (mListener != null) {
				mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (mListener != null) {
				mListener.onPageScrollStateChanged(state);
			}
		}
	};

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		mTabLayout = new LinearLayout(context);
		addView(mTabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/** 指示器自己监听 ViewPager 的翻页，外部的监听请用 setOnPageChangeListener */
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		view.setOnPageChangeListener(mPageListener);
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	/** 按适配器当前的页重建标签 */
	public void notifyDataSetChanged() {
		// Old tabs are cleared first, so calling this again never duplicates them.
		mTabLayout.removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A final copy, so each click listener keeps its own page index.
			final int index = i;
			TextView tab = new TextView(getContext(), null, R.attr.vpiTabPageIndicatorStyle);
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setFocusable(true);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(index);
				}
			});
			mTabLayout.addView(tab, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// New tabs start unselected, so the pager's current page is marked again here.
		selectTab(mViewPager.getCurrentItem());
		requestLayout();
	}

	private void selectTab(int position) {
		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			mTabLayout.getChildAt(i).setSelected(i == position);
		}
		final View tab = mTabLayout.getChildAt(position);
		if (tab != null) {
			// 布局完成后才有位置
			post(new Runnable() {
				@Override
				public void run() {
					// Centres the tab in the strip: a tab at left 300 and 100 wide, in a strip 400
					// wide, gives 300 - 150 = 150, which places it at 150 to 250 on screen.
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
	}
}
