package com.zaldara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.zaldara.R;

/**
 * 可滑出/收起的浮层，放在 RelativeLayout 里。收起时内容滑到自身范围之外（只留 offsetWidth），
 * 所以收起的浮层不挡住下面的视图；打开时挡住下面的视图。
 * stickTo 决定从哪一边滑出：-1 右边，-4 上边，-5 下边。
 */
public class SlidingLayer extends FrameLayout {
	public static final int STICK_TO_RIGHT = -1;
	public static final int STICK_TO_TOP = -4;
	public static final int STICK_TO_BOTTOM = -5;
	private static final int DURATION = 300;

	private final Scroller mScroller;
	private final int mTouchSlop;
	private int mStickTo;
	private final int mOffsetWidth;
	private final Drawable mShadowDrawable;
	private final int mShadowWidth;
	private final boolean mCloseOnTapEnabled;
	private final boolean mOpenOnTapEnabled;
	private boolean mOpened;
	private boolean mPending; // 还没有尺寸时要求了打开/收起
	private boolean mPendingSmooth;
	private float mDownX, mDownY;
	private OnInteractListener mOnInteractListener;

	public interface OnInteractListener {
		void onOpen();

		void onOpened();

		void onClose();

		void onClosed();
	}

	public SlidingLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingLayer);
		mStickTo = a.getInt(R.styleable.SlidingLayer_stickTo, STICK_TO_RIGHT);
		mOffsetWidth = a.getDimensionPixelSize(R.styleable.SlidingLayer_offsetWidth, 0);
		mShadowDrawable = a.getDrawable(R.styleable.SlidingLayer_shadowDrawable);
		mShadowWidth = a.getDimensionPixelSize(R.styleable.SlidingLayer_shadowWidth, 0);
		mCloseOnTapEnabled = a.getBoolean(R.styleable.SlidingLayer_closeOnTapEnabled, false);
		mOpenOnTapEnabled = a.getBoolean(R.styleable.SlidingLayer_openOnTapEnabled, false);
		a.recycle();
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnInteractListener(OnInteractListener listener) {
		mOnInteractListener = listener;
	}

	/** 同时重新布局，让调用者就地改过的 LayoutParams 生效 */
	public void setStickTo(int stickTo) {
		mStickTo = stickTo;
		requestLayout();
	}

	public boolean isOpened() {
		return mOpened;
	}

	public void openLayer(boolean smoothAnim) {
		if (mOpened) {
			return;
		}
		mOpened = true;
		if (mOnInteractListener != null) {
			mOnInteractListener.onOpen();
		}
		moveTo(smoothAnim);
	}

	public void closeLayer(boolean smoothAnim) {
		if (!mOpened) {
			return;
		}
		mOpened = false;
		if (mOnInteractListener != null) {
			mOnInteractListener.onClose();
		}
		moveTo(smoothAnim);
	}

	private int targetX() {
		if (mOpened || mStickTo != STICK_TO_RIGHT) {
			return 0;
		}
		return -(getWidth() - mOffsetWidth);
	}

	private int targetY() {
		if (mOpened) {
			return 0;
		}
		if (mStickTo == STICK_TO_TOP) {
			return getHeight() - mOffsetWidth;
		}
		if (mStickTo == STICK_TO_BOTTOM) {
			return -(getHeight() - mOffsetWidth);
		}
		return 0;
	}

	private void moveTo(boolean smooth) {
		if (getWidth() == 0 || getHeight() == 0) {
			// 例如刚从 GONE 变为可见：布局之后再移动
			mPending = true;
			mPendingSmooth = smooth;
			return;
		}
		if (smooth) {
			mScroller.startScroll(getScrollX(), getScrollY(), targetX() - getScrollX(),
					targetY() - getScrollY(), DURATION);
			invalidate();
		} else {
			mScroller.forceFinished(true);
			scrollTo(targetX(), targetY());
			onMoveFinished();
		}
	}

	private void onMoveFinished() {
		if (mOnInteractListener != null) {
			if (mOpened) {
				mOnInteractListener.onOpened();
			} else {
				mOnInteractListener.onClosed();
			}
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			if (mScroller.isFinished()) {
				onMoveFinished();
			} else {
				postInvalidate();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mPending) {
			mPending = false;
			if (mOpened && mPendingSmooth) {
				// 从收起的位置滑出
				mOpened = false;
				scrollTo(targetX(), targetY());
				mOpened = true;
			}
			moveTo(mPendingSmooth);
		} else if (mScroller.isFinished()) {
			scrollTo(targetX(), targetY());
		}
	}

	/** 阴影画在内容朝向屏幕内侧的那条边外面 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mShadowDrawable == null || mShadowWidth == 0) {
			return;
		}
		int w = getWidth();
		int h = getHeight();
		if (mStickTo == STICK_TO_TOP) {
			mShadowDrawable.setBounds(0, h, w, h + mShadowWidth);
		} else if (mStickTo == STICK_TO_BOTTOM) {
			mShadowDrawable.setBounds(0, -mShadowWidth, w, 0);
		} else {
			mShadowDrawable.setBounds(-mShadowWidth, 0, 0, h);
		}
		mShadowDrawable.draw(canvas);
	}

	/**
	 * 只收到子视图没有处理的触摸。打开时吃掉触摸（不透到下层），closeOnTapEnabled 时点一下收起；
	 * 收起时只有 openOnTapEnabled 且点在露出的 offsetWidth 部分才处理，点一下打开。
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			return mOpened || (mOpenOnTapEnabled && inOffsetPart(mDownX, mDownY));
		case MotionEvent.ACTION_UP:
			if (Math.abs(ev.getX() - mDownX) < mTouchSlop
					&& Math.abs(ev.getY() - mDownY) < mTouchSlop) {
				if (mOpened && mCloseOnTapEnabled) {
					closeLayer(true);
				} else if (!mOpened && mOpenOnTapEnabled) {
					openLayer(true);
				}
			}
			break;
		}
		return true;
	}

	private boolean inOffsetPart(float x, float y) {
		if (mStickTo == STICK_TO_TOP) {
			return y < mOffsetWidth;
		}
		if (mStickTo == STICK_TO_BOTTOM) {
			return y >= getHeight() - mOffsetWidth;
		}
		return x >= getWidth() - mOffsetWidth;
	}
}
