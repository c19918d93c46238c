/*
 * Lays out a center container and a right container from a fixed inflated layout, and moves the
 * right container on and off the screen. setCenterView and setRightView must run before anything
 * else touches the right pane, since they set mSlidingView and mDetailView. showRight animates the
 * pane in or out and tracks the state in isShow, acting only on a change. Touch dragging moves the
 * pane's x between Common.WIDTH minus its width (open) and Common.WIDTH (closed) and decides on
 * release by horizontal velocity, but both touch handlers return false while isTouchListener is
 * false.
 */
package com.zaldara.ui.queryproduct.industry.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.zaldara.R;
import com.zaldara.utils.AnimationUtil;
import com.zaldara.utils.Common;
import com.nineoldandroids.view.ViewHelper;

public class SlidingMenu extends RelativeLayout {

	private RelativeLayout layout_main;
	private RelativeLayout layout_center;
	private RelativeLayout layout_right;
	private View mDetailView;
	private View mSlidingView;
	private VelocityTracker mVelocityTracker;
	private float mLastMotionX;
	private float mLastMotionY;
	/**
	 * Compared against velocity computed per 100 ms, so 50 means 50 px per 100 ms.
	 */
	private static final int VELOCITY = 50;
	private int mTouchSlop;

	private boolean mIsBeingDragged = true;
	private boolean isLeftFilling = false;
	/**
	 * Starts true, so the first showRight(false) takes the close path.
	 */
	private boolean isShow = true;

	/**
	 * Starts false; neither touch handler does anything until it is true.
	 */
	private boolean isTouchListener = false;

	private Context mContext;
	private boolean canSlideLeft = true;
	private boolean canSlideRight = false;

	public SlidingMenu(Context context) {
		super(context);
		init(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		layout_main = (RelativeLayout) View.inflate(getContext(),R.layout.sliding_menu_right, null);
		addView(layout_main);
	}

	/**
	 * 设置右侧控件
	 * 
	 * @param rightView
	 */
	public void setRightView(View rightView) {
		layout_right = (RelativeLayout) findViewById(R.id.layout_right);
		layout_right.addView(rightView);
		// The container, not the passed view, is what gets moved and hidden.
		mDetailView = layout_right;
	}

	/**
	 * 设置中间控件
	 * 
	 * @param centerView
	 */
	public void setCenterView(View centerView) {
		layout_center = (RelativeLayout) findViewById(R.id.layout_center);
		layout_center.addView(centerView);
		mSlidingView = layout_center;
	}

	public void setCanSliding(boolean left, boolean right) {
		canSlideLeft = left;
		canSlideRight = right;
	}

	/**
	 * 拦截器
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(!isTouchListener) return false;
		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			mLastMotionY = y;
			mIsBeingDragged = false;
			if (canSlideRight && null != mDetailView) {
				mDetailView.setVisibility(VISIBLE);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			final float dx = x - mLastMotionX;
			final float xDiff = Math.abs(dx);
			final float yDiff = Math.abs(y - mLastMotionY);

			// A leftward move while the pane already sits fully on screen is not taken: with a
			// width of 1080 and a 432 px pane at x 648, 1080 >= 1080 holds.
			if (dx < 0 && Common.WIDTH >= ViewHelper.getX(mDetailView)
					+ getDetailViewWidth()) {
				mIsBeingDragged = false;
				return mIsBeingDragged;
			}
			// Likewise a rightward move is not taken once the pane is at or past the right edge.
			if (dx > 0 && Common.WIDTH <= ViewHelper.getX(mDetailView)) {
				mIsBeingDragged = false;
				return mIsBeingDragged;
			}

			// Only a rightward, mostly horizontal move beyond the touch slop starts a drag, and
			// the start x is reset so the pane moves from this point.
			if (dx > 0 && xDiff > mTouchSlop && xDiff > yDiff
					&& canSlideRight) {
				mIsBeingDragged = true;
				mLastMotionX = x;
			}
			break;
		}

		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(!isTouchListener) return false;
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);

		final int action = ev.getAction();
		final float x = ev.getX();
		final float y = ev.getY();

		switch (action) {
		/**
		 * 手指点击屏幕
		 */
		case MotionEvent.ACTION_DOWN:
			break;

		/**
		 * 手指屏幕上滑动
		 */
		case MotionEvent.ACTION_MOVE:

			if (mIsBeingDragged) {
				float detailX = ViewHelper.getX(mDetailView);
				final float dx = mLastMotionX - x;
				// dx is positive for leftward moves, which are refused; rightward moves stop once
				// the pane reaches the right edge.
				if (dx > 0) {
					return false;
				}
				if (dx < 0) {
					isLeftFilling = false;
					if (Common.WIDTH <= ViewHelper.getX(mDetailView)) {
						return false;
					}
				}
				mLastMotionX = x;
				ViewHelper.setX(mDetailView, detailX - dx);
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mIsBeingDragged) {
				final VelocityTracker velocityTracker = mVelocityTracker;
				velocityTracker.computeCurrentVelocity(100);
				float xVelocity = velocityTracker.getXVelocity();
				if (isLeftFilling) {
					if (xVelocity < -VELOCITY) {// 快甩
						showRightInTouch(true);
					} else {
						showRightInTouch(false);
					}
				} else {
					// A rightward fling faster than VELOCITY closes the pane; a slower release
					// snaps it back open.
					if (xVelocity > VELOCITY) {// 快甩
						showRightInTouch(false);
						isShow = false;
					} else {
						showRightInTouch(true);
					}
				}
			}
			break;
		}
		return true;
	}

	/**
	 * 获得右侧控件的宽度
	 * 
	 * @return
	 */
	private int getDetailViewWidth() {
		return null == mDetailView ? 0 : mDetailView.getWidth();
	}

	public void showRightInTouch(boolean isShow) {
		if (isShow) {// 打开,显示右面菜单
			// The open position for the numbers above is 1080 - 432 = 648.
			mDetailView.setX(Common.WIDTH - getDetailViewWidth());
		} else if (!isShow) {// 关闭，隐藏右面菜单
			ViewHelper.setX(mDetailView, Common.WIDTH);
		}
	}

	public void showRight(boolean isShow) {
		if (isShow && !this.isShow) {// 打开,显示右面菜单
			AnimationUtil.startRightIn(mDetailView);
			mDetailView.setVisibility(VISIBLE);
			this.isShow = true;
		} else if (!isShow && this.isShow) {// 关闭，隐藏右面菜单
			AnimationUtil.startRightOut(mDetailView);
			mDetailView.setVisibility(GONE);
			this.isShow = false;
		}
	}

	public boolean isShowing() {
		return isShow;
	}
}
