package com.zaldara.view;

import android.content.Context;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置的ScrollView
 */
public class NewScrollView extends ScrollView {
	private MyOnScrollListener onScrollListener;

	public NewScrollView(Context context) {
		super(context);
	}

	public void setOnScrollListener(MyOnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			onScrollListener.onScroll(l, t, oldl, oldt);
		}
	}

	/**
	 * 滚动监听：l、t是现在的横向、纵向滚动位置，oldl、oldt是之前的
	 */
	public interface MyOnScrollListener {
		void onScroll(int l, int t, int oldl, int oldt);
	}
}
