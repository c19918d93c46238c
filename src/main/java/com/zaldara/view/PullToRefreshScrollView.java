package com.zaldara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可下拉刷新、上拉加载的ScrollView，里面是NewScrollView，内容用getRefreshableView().addView加进去
 */
public class PullToRefreshScrollView extends PullToRefreshBase<NewScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected NewScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new NewScrollView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		View content = mRefreshableView.getChildAt(0);
		return content == null
				|| mRefreshableView.getScrollY() >= content.getHeight() - mRefreshableView.getHeight();
	}
}
