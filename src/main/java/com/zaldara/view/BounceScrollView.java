/*
 * Changes a ScrollView's touch handling so that dragging past either end moves the single child by
 * translationY, at half the finger distance. Releasing the finger animates the child back to 0. y
 * carries the last touch position between move events. inner is the first child, captured after
 * inflation, so the view must be inflated with one child before any touch arrives.
 */
package com.zaldara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 有回弹效果的ScrollView：滚到顶部(底部)后继续拖，内容跟着手指(带阻力)移动，松手后弹回原位
 */
public class BounceScrollView extends ScrollView {
	private static final float RATIO = 0.5f;
	private View inner;
	private float y;

	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		inner = getChildAt(0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			y = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float nowY = ev.getY();
			// The offset accumulates across moves; a 40 px pull down at the top adds 20 px of
			// offset.
			float translation = inner.getTranslationY() + (nowY - y) * RATIO;
			y = nowY;
			// Content height minus viewport height is the largest scrollY; at or beyond that value
			// the view is at the bottom.
			int maxScrollY = inner.getMeasuredHeight() - getHeight();
			// 在顶部往下拉，或在底部往上拉时移动内容，此时不滚动
			if ((getScrollY() <= 0 && translation > 0) || (getScrollY() >= maxScrollY && translation < 0)) {
				inner.setTranslationY(translation);
				// Consuming the event here keeps ScrollView from scrolling while the content is
				// offset.
				return true;
			}
			// When neither edge condition holds, the offset is reset and the drag falls through to
			// normal scrolling.
			inner.setTranslationY(0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (inner.getTranslationY() != 0) {
				// Runs a 200 ms animation back to rest, but only when the content was actually
				// offset.
				inner.animate().translationY(0).setDuration(200);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
