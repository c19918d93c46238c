/*
 * A GridView that keeps a gesture from its parent, except when the gesture starts with the grid at
 * its top and then pulls down. From then on the rest of that gesture goes to the parent.
 */
package com.zaldara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustgridView extends GridView {

	public CustgridView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
	}

	public CustgridView(Context context) {

		this(context, null);
	}

	public CustgridView(Context context, AttributeSet attrs) {

		this(context, attrs, 0);
	}

	boolean allowDragTop = true;
	float downY = 0;
	boolean needConsumeTouch = true;// 是否由本控件消耗触摸事件

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 第一次按下
			downY = ev.getRawY();
			needConsumeTouch = true;
			// 在顶部时允许向下拖动
			allowDragTop = isAtTop();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (!needConsumeTouch) {
				// 不消耗事件，交给父容器处理
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
			// A raw move of more than 2 pixels downward counts as a pull; after it,
			// needConsumeTouch stays false, so every later MOVE of that gesture returns false.
			if (allowDragTop && ev.getRawY() - downY > 2) {
				// 向下拉动 并类表项在顶部（即第一个项可见）
				needConsumeTouch = false;
				// 不消耗事件，交给父容器处理
				getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		}
		// All other events, including UP, tell the parent whether it may intercept and are then
		// passed to the grid.
		getParent().requestDisallowInterceptTouchEvent(needConsumeTouch);
		return super.dispatchTouchEvent(ev);
	}

	// 判断是第一个项可见并且在容器顶部
	private boolean isAtTop() {
		// An empty grid counts as at the top; otherwise the first item must be visible with its
		// top within 2 pixels of the top padding.
		return getChildCount() == 0
				|| (getFirstVisiblePosition() == 0 && Math.abs(getChildAt(0).getTop() - getPaddingTop()) < 2);
	}

}
