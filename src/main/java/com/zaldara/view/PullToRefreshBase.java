package com.zaldara.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldara.R;

/**
 * 下拉刷新、上拉加载的基类：上面是头部布局，中间是可刷新的View，下面是底部布局。
 * 头部和底部平时用负的padding藏在外面，拖动时整体滚动把它们拉出来，松手时超过
 * 头部(底部)高度就开始刷新(加载)并回调OnRefreshListener。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 刷新的监听器
	 */
	public interface OnRefreshListener<V extends View> {
		/** 下拉松手后刷新 */
		void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		/** 上拉松手(或滚动到底部)后加载更多 */
		void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	static final int STATE_RESET = 0;
	static final int STATE_PULL_TO_REFRESH = 1;
	static final int STATE_RELEASE_TO_REFRESH = 2;
	static final int STATE_REFRESHING = 3;
	static final int STATE_NO_MORE_DATA = 4;

	/** 拖动的阻力：手指移动2.5像素，布局移动1像素 */
	private static final float OFFSET_RADIO = 2.5f;
	private static final int SCROLL_DURATION = 150;

	T mRefreshableView;
	private LoadingLayout mHeaderLayout;
	private LoadingLayout mFooterLayout;
	OnRefreshListener<T> mRefreshListener;

	private boolean mPullRefreshEnabled = true;
	private boolean mPullLoadEnabled = false;
	private boolean mScrollLoadEnabled = false;
	private int mHeaderState = STATE_RESET;
	private int mFooterState = STATE_RESET;

	private int mHeaderHeight;
	private int mFooterHeight;
	private float mLastMotionY = -1;
	private boolean mIsHandledTouchEvent = false;
	private int mTouchSlop;
	private SmoothScrollRunnable mSmoothScrollRunnable;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		mHeaderLayout = new LoadingLayout(context, true);
		mFooterLayout = new LoadingLayout(context, false);
		mRefreshableView = createRefreshableView(context, attrs);

		// 中间的View占满除头部和底部之外的高度，正好是本控件自己的高度
		FrameLayout wrapper = new FrameLayout(context);
		wrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		addView(mHeaderLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(wrapper, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		addView(mFooterLayout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 创建可以刷新的View
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * 是否已滚动到顶部，可以下拉
	 */
	protected abstract boolean isReadyForPullDown();

	/**
	 * 是否已滚动到底部，可以上拉
	 */
	protected abstract boolean isReadyForPullUp();

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 头部和底部的高度，用负的padding把它们藏起来
		mHeaderHeight = mHeaderLayout.getMeasuredHeight();
		mFooterHeight = mFooterLayout.getMeasuredHeight();
		setPadding(getPaddingLeft(), -mHeaderHeight, getPaddingRight(), -mFooterHeight);
		post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
		mPullRefreshEnabled = pullRefreshEnabled;
	}

	public void setPullLoadEnabled(boolean pullLoadEnabled) {
		mPullLoadEnabled = pullLoadEnabled;
	}

	/**
	 * 滚动到底部时自动加载更多(由子类实现，目前是列表)
	 */
	public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
		mScrollLoadEnabled = scrollLoadEnabled;
	}

	public boolean isScrollLoadEnabled() {
		return mScrollLoadEnabled;
	}

	/**
	 * 设置头部"最后更新时间"的文字
	 */
	public void setLastUpdatedLabel(CharSequence label) {
		mHeaderLayout.setLastUpdatedLabel(label);
	}

	/**
	 * 下拉刷新结束，收起头部
	 */
	public void onPullDownRefreshComplete() {
		if (mHeaderState == STATE_REFRESHING) {
			mHeaderState = STATE_RESET;
			mHeaderLayout.setState(STATE_RESET);
			smoothScrollTo(0, SCROLL_DURATION);
		}
	}

	/**
	 * 上拉加载结束，收起底部
	 */
	public void onPullUpRefreshComplete() {
		if (mFooterState == STATE_REFRESHING) {
			mFooterState = STATE_RESET;
			mFooterLayout.setState(STATE_RESET);
			smoothScrollTo(0, SCROLL_DURATION);
		}
	}

	/**
	 * 过一段时间后自动下拉刷新：展开头部并回调onPullDownToRefresh
	 *
	 * @param smoothScroll 是否平滑地展开头部
	 * @param delayMillis 延迟的毫秒数
	 */
	public void doPullRefreshing(final boolean smoothScroll, final long delayMillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				smoothScrollTo(-mHeaderHeight, smoothScroll ? SCROLL_DURATION : 0);
				startRefreshing();
			}
		}, delayMillis);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mPullRefreshEnabled && !mPullLoadEnabled) {
			return false;
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			mIsHandledTouchEvent = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && mIsHandledTouchEvent) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = event.getY();
			mIsHandledTouchEvent = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = event.getY() - mLastMotionY;
			if (Math.abs(deltaY) > mTouchSlop || mHeaderState == STATE_REFRESHING
					|| mFooterState == STATE_REFRESHING) {
				mLastMotionY = event.getY();
				// 头部或底部已经露出来时，反方向的拖动也由本控件处理，把它们推回去
				mIsHandledTouchEvent = getScrollY() != 0
						|| (deltaY > 0 && mPullRefreshEnabled && isReadyForPullDown())
						|| (deltaY < 0 && mPullLoadEnabled && isReadyForPullUp());
			}
			break;
		}
		return mIsHandledTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionY = event.getY();
			mIsHandledTouchEvent = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = event.getY() - mLastMotionY;
			mLastMotionY = event.getY();
			if (getScrollY() < 0 || (deltaY > 0 && mPullRefreshEnabled && isReadyForPullDown())) {
				pullHeaderLayout(deltaY / OFFSET_RADIO);
				handled = true;
			} else if (getScrollY() > 0 || (deltaY < 0 && mPullLoadEnabled && isReadyForPullUp())) {
				pullFooterLayout(deltaY / OFFSET_RADIO);
				handled = true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			mIsHandledTouchEvent = false;
			// 松手时拉出的距离超过头部(底部)高度就开始刷新(加载)，否则收回去
			if (getScrollY() < 0) {
				if (mPullRefreshEnabled && mHeaderState == STATE_RELEASE_TO_REFRESH) {
					startRefreshing();
				}
				resetHeaderLayout();
				handled = true;
			} else if (getScrollY() > 0) {
				if (mPullLoadEnabled && mFooterState == STATE_RELEASE_TO_REFRESH) {
					startLoading();
				}
				resetFooterLayout();
				handled = true;
			}
			break;
		}
		return handled;
	}

	private void pullHeaderLayout(float delta) {
		scrollTo(0, Math.min(0, getScrollY() - (int) delta));
		if (mHeaderState != STATE_REFRESHING) {
			int state = Math.abs(getScrollY()) > mHeaderHeight ? STATE_RELEASE_TO_REFRESH
					: STATE_PULL_TO_REFRESH;
			if (state != mHeaderState) {
				mHeaderState = state;
				mHeaderLayout.setState(state);
			}
		}
	}

	private void pullFooterLayout(float delta) {
		scrollTo(0, Math.max(0, getScrollY() - (int) delta));
		if (mFooterState != STATE_REFRESHING) {
			int state = Math.abs(getScrollY()) > mFooterHeight ? STATE_RELEASE_TO_REFRESH
					: STATE_PULL_TO_REFRESH;
			if (state != mFooterState) {
				mFooterState = state;
				mFooterLayout.setState(state);
			}
		}
	}

	private void resetHeaderLayout() {
		if (mHeaderState == STATE_REFRESHING) {
			smoothScrollTo(-mHeaderHeight, SCROLL_DURATION);
		} else {
			mHeaderState = STATE_RESET;
			mHeaderLayout.setState(STATE_RESET);
			smoothScrollTo(0, SCROLL_DURATION);
		}
	}

	private void resetFooterLayout() {
		if (mFooterState == STATE_REFRESHING) {
			smoothScrollTo(mFooterHeight, SCROLL_DURATION);
		} else {
			mFooterState = STATE_RESET;
			mFooterLayout.setState(STATE_RESET);
			smoothScrollTo(0, SCROLL_DURATION);
		}
	}

	private void startRefreshing() {
		if (mHeaderState == STATE_REFRESHING) {
			return;
		}
		mHeaderState = STATE_REFRESHING;
		mHeaderLayout.setState(STATE_REFRESHING);
		if (mRefreshListener != null) {
			mRefreshListener.onPullDownToRefresh(this);
		}
	}

	private void startLoading() {
		if (mFooterState == STATE_REFRESHING) {
			return;
		}
		mFooterState = STATE_REFRESHING;
		mFooterLayout.setState(STATE_REFRESHING);
		if (mRefreshListener != null) {
			mRefreshListener.onPullUpToRefresh(this);
		}
	}

	private void smoothScrollTo(int newScrollY, int duration) {
		if (mSmoothScrollRunnable != null) {
			mSmoothScrollRunnable.stop();
		}
		if (duration <= 0) {
			scrollTo(0, newScrollY);
		} else if (getScrollY() != newScrollY) {
			mSmoothScrollRunnable = new SmoothScrollRunnable(getScrollY(), newScrollY, duration);
			post(mSmoothScrollRunnable);
		}
	}

	/**
	 * 列表是否滚动到了顶部(第一项完整可见)
	 */
	static boolean isFirstItemVisible(AbsListView view) {
		Adapter adapter = view.getAdapter();
		if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
			return true;
		}
		return view.getFirstVisiblePosition() == 0
				&& view.getChildAt(0).getTop() >= view.getPaddingTop();
	}

	/**
	 * 列表是否滚动到了底部(最后一项完整可见)
	 */
	static boolean isLastItemVisible(AbsListView view) {
		Adapter adapter = view.getAdapter();
		if (adapter == null || adapter.isEmpty() || view.getChildCount() == 0) {
			return true;
		}
		int lastItemPosition = adapter.getCount() - 1;
		if (view.getLastVisiblePosition() < lastItemPosition) {
			return false;
		}
		View lastChild = view.getChildAt(view.getChildCount() - 1);
		return lastChild.getBottom() <= view.getHeight() - view.getPaddingBottom();
	}

	/**
	 * 不限尺寸测量一个还没布局的View(头部或底部)，返回它的高度
	 */
	static int measureHeight(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}

	/**
	 * 绕中心旋转箭头并停在结束的角度
	 */
	static void rotateArrow(View arrow, float from, float to, long duration) {
		RotateAnimation animation = new RotateAnimation(from, to,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		arrow.startAnimation(animation);
	}

	/**
	 * 平滑滚动到指定位置
	 */
	private final class SmoothScrollRunnable implements Runnable {
		private final Interpolator mInterpolator = new DecelerateInterpolator();
		private final int mScrollFromY;
		private final int mScrollToY;
		private final long mDuration;
		private long mStartTime = -1;
		private boolean mContinueRunning = true;

		SmoothScrollRunnable(int fromY, int toY, long duration) {
			mScrollFromY = fromY;
			mScrollToY = toY;
			mDuration = duration;
		}

		@Override
		public void run() {
			if (!mContinueRunning) {
				return;
			}
			if (mStartTime == -1) {
				mStartTime = SystemClock.uptimeMillis();
			}
			float normalized = Math.min(1f, (SystemClock.uptimeMillis() - mStartTime) / (float) mDuration);
			int currentY = mScrollFromY
					- Math.round((mScrollFromY - mScrollToY) * mInterpolator.getInterpolation(normalized));
			scrollTo(0, currentY);
			if (currentY != mScrollToY) {
				postDelayed(this, 16);
			}
		}

		void stop() {
			mContinueRunning = false;
			removeCallbacks(this);
		}
	}

	/**
	 * 头部(R.layout.pull_to_refresh_header)或底部(R.layout.pull_to_load_footer)布局，按状态切换箭头、进度条和提示文字
	 */
	static class LoadingLayout extends FrameLayout {
		private final boolean mIsHeader;
		private View mContent;
		private ImageView mArrow;
		private ProgressBar mProgressBar;
		private TextView mHint;
		private TextView mTime;
		private int mState = STATE_RESET;
		private CharSequence mNoMoreDataText;

		LoadingLayout(Context context, boolean isHeader) {
			super(context);
			mIsHeader = isHeader;
			View view = LayoutInflater.from(context).inflate(
					isHeader ? R.layout.pull_to_refresh_header : R.layout.pull_to_load_footer, this, false);
			addView(view);
			mContent = view;
			if (isHeader) {
				mArrow = (ImageView) view.findViewById(R.id.pull_to_refresh_header_arrow);
				mProgressBar = (ProgressBar) view.findViewById(R.id.pull_to_refresh_header_progressbar);
				mHint = (TextView) view.findViewById(R.id.pull_to_refresh_header_hint_textview);
				mTime = (TextView) view.findViewById(R.id.pull_to_refresh_header_time);
			} else {
				mProgressBar = (ProgressBar) view.findViewById(R.id.pull_to_load_footer_progressbar);
				mHint = (TextView) view.findViewById(R.id.pull_to_load_footer_hint_textview);
			}
			mNoMoreDataText = context.getString(R.string.pull_to_refresh_no_more_data);
			setState(STATE_RESET);
		}

		int getState() {
			return mState;
		}

		void setLastUpdatedLabel(CharSequence label) {
			mTime.setText(label);
		}

		void setNoMoreDataText(CharSequence text) {
			mNoMoreDataText = text;
		}

		/**
		 * 显示或隐藏内容(隐藏后高度为0)
		 */
		void show(boolean show) {
			mContent.setVisibility(show ? View.VISIBLE : View.GONE);
		}

		void setState(int state) {
			int oldState = mState;
			mState = state;
			mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
			if (mArrow != null) {
				mArrow.clearAnimation();
				mArrow.setVisibility(state == STATE_REFRESHING ? View.INVISIBLE : View.VISIBLE);
				if (state == STATE_RELEASE_TO_REFRESH && oldState != STATE_RELEASE_TO_REFRESH) {
					rotateArrow(mArrow, 0, -180, SCROLL_DURATION);
				} else if (state == STATE_PULL_TO_REFRESH && oldState == STATE_RELEASE_TO_REFRESH) {
					rotateArrow(mArrow, -180, 0, SCROLL_DURATION);
				}
			}
			switch (state) {
			case STATE_RELEASE_TO_REFRESH:
				mHint.setText(mIsHeader ? R.string.pull_to_refresh_header_hint_ready
						: R.string.pull_to_refresh_footer_hint_ready);
				break;
			case STATE_REFRESHING:
				mHint.setText(R.string.pull_to_refresh_header_hint_loading);
				break;
			case STATE_NO_MORE_DATA:
				mHint.setText(mNoMoreDataText);
				break;
			default:
				mHint.setText(mIsHeader ? R.string.pull_to_refresh_header_hint_normal
						: R.string.pull_to_refresh_header_hint_normal2);
				break;
			}
		}
	}
}
