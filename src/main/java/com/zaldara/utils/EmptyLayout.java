/*
 * Attaches a placeholder view beside an AbsListView so that the list's own empty-view mechanism
 * can switch between the two. setEmptyView must be called before showEmpty, because showEmpty
 * reads mEmptyView. The context argument is not kept.
 */
package com.zaldara.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * 列表(ListView/GridView)没有数据时显示的空视图：放在列表的父布局里列表的后面，
 * 由列表按适配器是否为空来切换显示列表还是空视图
 */
public class EmptyLayout {
	private AbsListView mListView;
	private ViewGroup mEmptyView;

	public EmptyLayout(Context context, AbsListView listView) {
		mListView = listView;
	}

	/**
	 * 换一个空视图，之前显示的那个从父布局里移除
	 */
	public void setEmptyView(ViewGroup emptyView) {
		// Detaching the old placeholder keeps two of them from sitting in the parent at once.
		if (mEmptyView != null && mEmptyView.getParent() != null) {
			((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
		}
		mEmptyView = emptyView;
	}

	/**
	 * 列表为空时显示空视图；之后列表有了数据会自动换回列表
	 */
	public void showEmpty() {
		// The view is added only once; a second showEmpty finds it already parented and just
		// registers it again. Inserting at the list's index plus one puts it directly after the
		// list in the same parent.
		if (mEmptyView.getParent() == null) {
			ViewGroup parent = (ViewGroup) mListView.getParent();
			parent.addView(mEmptyView, parent.indexOfChild(mListView) + 1, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		mListView.setEmptyView(mEmptyView);
	}
}
