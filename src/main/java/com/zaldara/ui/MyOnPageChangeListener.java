/*
 * Keeps a row of page-indicator views in step with a ViewPager. The constructor finds
 * ll_vp_selected_index in the window of the passed context, so that context must be an Activity
 * whose layout contains that view. Each page selection then repaints every indicator child as
 * either focused or unfocused.
 */
package com.zaldara.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.zaldara.R;

public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

	private Context context;

	private LinearLayout layout;

	public MyOnPageChangeListener(Context context) {
		this.context = context;
		this.layout = (LinearLayout) ((Activity) context).getWindow()
				.getDecorView().findViewById(R.id.ll_vp_selected_index);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		updateSelectedIndex(position);
	}

	/**
	 * Child i gets the focused drawable only when i equals position; with 4 children and position
	 * 2, child 2 is focused and 0, 1 and 3 are not, while a position past the last child leaves
	 * all of them unfocused.
	 */
	private void updateSelectedIndex(int position) {
		if (context != null) {
			int childCount = layout.getChildCount();
			for (int i = 0; i < childCount; i++) {
				if (position == i) {
					layout.getChildAt(i).setBackgroundResource(
							R.drawable.page_focused);
				} else {
					layout.getChildAt(i).setBackgroundResource(
							R.drawable.page_unfocused);
				}
			}
		}

	}
}
