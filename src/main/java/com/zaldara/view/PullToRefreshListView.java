package com.zaldara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.zaldara.R;

/**
 * 可下拉刷新的ListView；打开滚动加载后，列表底部加一个加载布局，滚动到底部时自动回调onPullUpToRefresh
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements OnScrollListener {
	/** 滚动加载时列表的底部布局，添加后一直留在列表里 */
	private LoadingLayout mLoadMoreFooterLayout;
	private OnScrollListener mScrollListener;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setOnScrollListener(this);
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		return isFirstItemVisible(mRefreshableView);
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isLastItemVisible(mRefreshableView);
	}

	@Override
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		super.setScrollLoadEnabled(scrollLoadEnabled);
		if (scrollLoadEnabled) {
			if (mLoadMoreFooterLayout == null) {
				mLoadMoreFooterLayout = new LoadingLayout(getContext(), false);
				mRefreshableView.addFooterView(mLoadMoreFooterLayout, null, false);
			}
			// 重新打开时，之前"没有更多数据"的状态也一并清掉
			mLoadMoreFooterLayout.setState(STATE_RESET);
			mLoadMoreFooterLayout.show(true);
		} else if (mLoadMoreFooterLayout != null) {
			mLoadMoreFooterLayout.show(false);
		}
	}

	/**
	 * 列表自己的滚动监听由本控件占用，外面的监听通过这里设置，滚动事件会转发过去
	 */
	public void setOnScrollListener(OnScrollListener listener) {
		mScrollListener = listener;
	}

	/**
	 * 设置没有更多数据时底部显示的文字
	 */
	public void setFooterBarText(String text) {
		if (mLoadMoreFooterLayout != null) {
			mLoadMoreFooterLayout.setNoMoreDataText(text);
		}
	}

	/**
	 * 设置是否还有更多数据；没有时底部显示"没有更多数据"，不再滚动加载
	 */
	public void setHasMoreData(boolean hasMoreData) {
		if (mLoadMoreFooterLayout != null) {
			mLoadMoreFooterLayout.setState(hasMoreData ? STATE_RESET : STATE_NO_MORE_DATA);
		}
	}

	/**
	 * 第一页就没有更多数据时使用：底部显示默认的"没有更多数据"文字，而不是setFooterBarText设置的文字
	 */
	public void setHasMoreDataFirst(boolean hasMoreData) {
		if (mLoadMoreFooterLayout != null && !hasMoreData) {
			mLoadMoreFooterLayout.setNoMoreDataText(getContext().getString(R.string.pull_to_refresh_no_more_data));
		}
		setHasMoreData(hasMoreData);
	}

	@Override
	public void onPullUpRefreshComplete() {
		super.onPullUpRefreshComplete();
		if (mLoadMoreFooterLayout != null && mLoadMoreFooterLayout.getState() == STATE_REFRESHING) {
			mLoadMoreFooterLayout.setState(STATE_RESET);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停下或惯性滑动时已经到了底部，就加载更多
		if (isScrollLoadEnabled() && mLoadMoreFooterLayout.getState() == STATE_RESET
				&& (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						|| scrollState == OnScrollListener.SCROLL_STATE_FLING)
				&& isReadyForPullUp()) {
			mLoadMoreFooterLayout.setState(STATE_REFRESHING);
			if (mRefreshListener != null) {
				mRefreshListener.onPullUpToRefresh(this);
			}
		}
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
