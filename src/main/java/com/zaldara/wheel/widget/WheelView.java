/*
 * Draws adapter texts as rows around a fixed centre band and turns drags and flings into changes
 * of the current item. Touch moves and scroller steps both end in doScroll, which folds the pixel
 * offset into whole items, stops at the ends and notifies listeners through setItem. onDraw then
 * paints rows from mCurrentItem and mScrollingOffset. A fling runs in mScroller and is replayed by
 * computeScroll; when it ends, justify starts a short scroll that brings the offset back to zero.
 */
package com.zaldara.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.zaldara.R;
import com.zaldara.wheel.widget.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮选择器。显示 visibleItems 行，中间一行是当前项（背景 wheel_bg，中间选中条 wheel_val）。
 * 拖动或甩动时当前项随之改变，每次改变都通知 OnWheelChangedListener；停下后对齐到最近的一项。
 */
public class WheelView extends View {
	private static final int JUSTIFY_DURATION = 300;

	private WheelViewAdapter mAdapter;
	private int mCurrentItem;
	private int mVisibleItems = 5;
	private final int mItemHeight;
	/**
	 * Outside the ends, doScroll keeps this within half a row of zero.
	 */
	private int mScrollingOffset; // 当前项相对中间行向上偏移的像素
	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Drawable mBackground;
	private final Drawable mCenterDrawable;
	private final Scroller mScroller;
	private final int mMinFlingVelocity;
	private VelocityTracker mVelocityTracker;
	private float mLastY;
	private int mLastScrollY;
	/**
	 * True while justify's snap-back runs: reaching an end does not stop that scroll, and
	 * computeScroll starts no further snap-back after it.
	 */
	private boolean mJustifying;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTextPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		// Row height is 2.2 times the text size, cast down: at a scaled density of 2 the text is
		// 36 px and a row is 79 px.
		mItemHeight = (int) (mTextPaint.getTextSize() * 2.2f);
		mBackground = getResources().getDrawable(R.drawable.wheel_bg);
		mCenterDrawable = getResources().getDrawable(R.drawable.wheel_val);
		mScroller = new Scroller(context);
		mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		mAdapter = adapter;
		mScroller.forceFinished(true);
		mScrollingOffset = 0;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void setVisibleItems(int count) {
		mVisibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// Out-of-range indices are clamped: with 10 items, 12 becomes 9 and -3 becomes 0. Any
		// fling and any offset are dropped, so the item sits exactly in the band.
		index = Math.max(0, Math.min(index, count - 1));
		mScroller.forceFinished(true);
		mScrollingOffset = 0;
		setItem(index);
		invalidate();
	}

	private int getItemsCount() {
		return mAdapter == null ? 0 : mAdapter.getItemsCount();
	}

	private void setItem(int index) {
		if (index != mCurrentItem) {
			int old = mCurrentItem;
			mCurrentItem = index;
			for (OnWheelChangedListener listener : mChangingListeners) {
				listener.onChanged(this, old, index);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = mItemHeight * mVisibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int center = getHeight() / 2;
		mBackground.setBounds(0, 0, width, getHeight());
		mBackground.draw(canvas);
		mCenterDrawable.setBounds(0, center - mItemHeight / 2, width, center + mItemHeight / 2);
		mCenterDrawable.draw(canvas);
		int count = getItemsCount();
		// One extra row on each side, so rows sliding in during a scroll are already painted; with
		// 5 visible items this draws current-3 to current+3.
		int half = mVisibleItems / 2 + 1;
		// Half of ascent plus descent; subtracting it from a row's y centres the glyphs on that y
		// instead of putting the baseline there.
		float textOffset = (mTextPaint.ascent() + mTextPaint.descent()) / 2;
		for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			int y = center + (i - mCurrentItem) * mItemHeight - mScrollingOffset;
			mTextPaint.setColor(i == mCurrentItem ? 0xFF000000 : 0xFF888888);
			canvas.drawText(mAdapter.getItemText(i).toString(), width / 2.0f, y - textOffset,
					mTextPaint);
		}
	}

	/** delta 为正时内容上移（向后面的项滚动） */
	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		mScrollingOffset += delta;
		int item = mCurrentItem;
		// Folds whole rows out of the offset: with 79 px rows the limit is 39, so an offset of 50
		// moves to the next item and leaves -29.
		while (mScrollingOffset > mItemHeight / 2 && item < count - 1) {
			item++;
			mScrollingOffset -= mItemHeight;
		}
		while (mScrollingOffset < -mItemHeight / 2 && item > 0) {
			item--;
			mScrollingOffset += mItemHeight;
		}
		if ((item == 0 && mScrollingOffset < 0) || (item == count - 1 && mScrollingOffset > 0)) {
			// 到头了：停在第一项或最后一项
			mScrollingOffset = 0;
			// A snap-back is left to finish; a fling that reaches an end is stopped here.
			if (!mJustifying) {
				mScroller.forceFinished(true);
			}
		}
		setItem(item);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mScroller.forceFinished(true);
			mLastY = event.getY();
			// Keeps parent views from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Truncated to whole pixels, and only the used part is taken off mLastY. From 100 to
			// 97.6 the wheel moves 2 and mLastY becomes 98, so the 0.4 carries over.
			int delta = (int) (mLastY - event.getY());
			mLastY -= delta;
			doScroll(delta);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityY = (int) mVelocityTracker.getYVelocity();
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			if (Math.abs(velocityY) > mMinFlingVelocity) {
				mJustifying = false;
				mLastScrollY = 0;
				// The velocity is negated because an upward swipe, which is negative, must give
				// positive deltas toward later items. The scroller starts at 0, and the wheel's
				// ends are enforced by doScroll rather than by these limits.
				mScroller.fling(0, 0, 0, -velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
				invalidate();
			} else {
				justify();
			}
			break;
		}
		return true;
	}

	/** 滚回到正好对齐当前项 */
	private void justify() {
		mJustifying = true;
		mLastScrollY = 0;
		mScroller.startScroll(0, 0, 0, -mScrollingOffset, JUSTIFY_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			int y = mScroller.getCurrY();
			// The scroller reports positions from its start, so only the change since the last
			// step goes to doScroll.
			doScroll(y - mLastScrollY);
			mLastScrollY = y;
			if (!mScroller.isFinished()) {
				postInvalidate();
			} else if (!mJustifying) {
				// A finished fling is followed by a snap-back; a finished snap-back is not.
				justify();
			}
		}
	}
}
