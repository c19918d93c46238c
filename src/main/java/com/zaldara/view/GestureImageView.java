package com.zaldara.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.ImageView;

/**
 * 可双指缩放、单指拖动的图片。图片以 (imageX, imageY) 为中心、按 scale 缩放绘制；
 * 初始缩放为完整显示在视图内。松手后的惯性滑动由 Animator 线程逐帧推进。
 * 图片在某个方向还能拖动时 canScrollHorizontally 返回 true，ViewPager 就不会抢走拖动。
 */
public class GestureImageView extends ImageView {
	private static final float MAX_SCALE = 5.0f;
	private static final float FRICTION = 0.05f; // 每秒剩下的速度比例
	private static final float MIN_FLING_VELOCITY = 50.0f;

	private final Object mDrawLock = new Object();
	private boolean mDrawn;
	private Animator mAnimator;
	private Drawable mLastDrawable;
	private volatile float mX, mY, mScale = 1.0f;
	private float mFitScale = 1.0f;
	private int mDisplayWidth, mDisplayHeight;
	private float mLastX, mLastY, mLastDistance;
	private VelocityTracker mVelocityTracker;

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// MATRIX 下 ImageView 把图片的 bounds 设为原始尺寸，由 onDraw 自己变换
		setScaleType(ScaleType.MATRIX);
	}

	public float getScale() {
		return mScale;
	}

	public int getImageWidth() {
		Drawable d = getDrawable();
		return d == null ? 0 : d.getIntrinsicWidth();
	}

	private int getImageHeight() {
		Drawable d = getDrawable();
		return d == null ? 0 : d.getIntrinsicHeight();
	}

	/** 图片中心的横坐标 */
	public float getImageX() {
		return mX;
	}

	public int getDisplayWidth() {
		return mDisplayWidth;
	}

	/** 可在任意线程调用 */
	public void redraw() {
		synchronized (mDrawLock) {
			mDrawn = false;
		}
		postInvalidate();
	}

	/** 等到上次 redraw 之后视图画完一帧，或超时；返回是否已画完 */
	public boolean waitForDraw(long timeout) throws InterruptedException {
		synchronized (mDrawLock) {
			if (!mDrawn) {
				mDrawLock.wait(timeout);
			}
			return mDrawn;
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mDisplayWidth = w;
		mDisplayHeight = h;
		reset();
	}

	private void reset() {
		int iw = getImageWidth();
		int ih = getImageHeight();
		if (iw <= 0 || ih <= 0 || mDisplayWidth == 0 || mDisplayHeight == 0) {
			return;
		}
		mFitScale = Math.min((float) mDisplayWidth / iw, (float) mDisplayHeight / ih);
		mScale = mFitScale;
		mX = mDisplayWidth / 2.0f;
		mY = mDisplayHeight / 2.0f;
	}

	/** 缩放后的图片比视图大时不让边缘进入视图，比视图小时居中 */
	private void clamp() {
		float sw = getImageWidth() * mScale;
		float sh = getImageHeight() * mScale;
		if (sw <= mDisplayWidth) {
			mX = mDisplayWidth / 2.0f;
		} else {
			mX = Math.max(mDisplayWidth - sw / 2, Math.min(sw / 2, mX));
		}
		if (sh <= mDisplayHeight) {
			mY = mDisplayHeight / 2.0f;
		} else {
			mY = Math.max(mDisplayHeight - sh / 2, Math.min(sh / 2, mY));
		}
	}

	private void moveBy(float dx, float dy) {
		mX += dx;
		mY += dy;
		clamp();
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		float sw = getImageWidth() * mScale;
		if (sw <= mDisplayWidth) {
			return false;
		}
		if (direction < 0) {
			return mX - sw / 2 < -1;
		}
		return mX + sw / 2 > mDisplayWidth + 1;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable d = getDrawable();
		if (d != null && mDisplayWidth > 0) {
			if (d != mLastDrawable) {
				mLastDrawable = d;
				reset();
			}
			canvas.save();
			canvas.translate(mX - getImageWidth() * mScale / 2, mY - getImageHeight() * mScale / 2);
			canvas.scale(mScale, mScale);
			d.draw(canvas);
			canvas.restore();
		}
		synchronized (mDrawLock) {
			mDrawn = true;
			mDrawLock.notifyAll();
		}
	}

	private float distance(MotionEvent ev) {
		float dx = ev.getX(0) - ev.getX(1);
		float dy = ev.getY(0) - ev.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getDrawable() == null) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (mAnimator != null) {
				mAnimator.cancel();
			}
			mLastX = ev.getX();
			mLastY = ev.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mLastDistance = distance(ev);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// 剩下的那根手指接着拖动
			int remaining = ev.getActionIndex() == 0 ? 1 : 0;
			mLastX = ev.getX(remaining);
			mLastY = ev.getY(remaining);
			break;
		case MotionEvent.ACTION_MOVE:
			if (ev.getPointerCount() >= 2) {
				float distance = distance(ev);
				if (mLastDistance > 0) {
					float scale = Math.max(mFitScale,
							Math.min(MAX_SCALE * mFitScale, mScale * distance / mLastDistance));
					float ratio = scale / mScale;
					float midX = (ev.getX(0) + ev.getX(1)) / 2;
					float midY = (ev.getY(0) + ev.getY(1)) / 2;
					// 以两指中点为中心缩放
					mX = midX + (mX - midX) * ratio;
					mY = midY + (mY - midY) * ratio;
					mScale = scale;
					clamp();
				}
				mLastDistance = distance;
			} else {
				moveBy(ev.getX() - mLastX, ev.getY() - mLastY);
				mLastX = ev.getX();
				mLastY = ev.getY();
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			final float[] velocity = { mVelocityTracker.getXVelocity(),
					mVelocityTracker.getYVelocity() };
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			if (mAnimator != null && mScale > mFitScale) {
				mAnimator.play(new Animation() {
					@Override
					public boolean update(GestureImageView view, long time) {
						float seconds = time / 1000.0f;
						view.moveBy(velocity[0] * seconds, velocity[1] * seconds);
						float decay = (float) Math.pow(FRICTION, seconds);
						velocity[0] *= decay;
						velocity[1] *= decay;
						return Math.abs(velocity[0]) > MIN_FLING_VELOCITY
								|| Math.abs(velocity[1]) > MIN_FLING_VELOCITY;
					}
				});
			}
			break;
		}
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mAnimator = new Animator(this, "GestureImageViewAnimator");
		mAnimator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mAnimator.finish();
		mAnimator = null;
	}
}
