/*
 * Extends ListView with an overscroll bounce: dragging past the top or the bottom shifts the
 * content by half the drag, and on release the list posts itself as a Runnable that scrolls back
 * to zero in growing steps.
 */
package com.zaldara.ui.queryproduct.industry.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView implements Runnable {
	private float mLastDownY = 0F;
	private int mDistance = 0;
	private int mStep = 10;
	private boolean mPositive = false;

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret = true;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// A down event is only recorded while idle; during a spring-back it falls through to
			// the normal ListView handling.
			if ((mLastDownY == 0F) && (mDistance == 0)) {
				mLastDownY = ev.getY();
				return ret;
			}
		}
			break;

		case MotionEvent.ACTION_MOVE: {
			if (mLastDownY != 0F) {
				// A positive distance means the finger moved up from where it went down.
				mDistance = (int) (mLastDownY - ev.getY());
				if (((mDistance < 0) && (getFirstVisiblePosition() == 0)
						&& (getChildAt(0) != null)
						&& (getChildAt(0).getTop() == 0)
				) || ((mDistance > 0) && getLastVisiblePosition() == getCount() - 1)) {
					// Halving gives resistance: an 80 px pull scrolls the content 40 px.
					mDistance /= 2;
					scrollTo(0, mDistance);
					return ret;
				}
			}
			mDistance = 0;
		}
			break;

		case MotionEvent.ACTION_UP: {
			if (mDistance == 0) {
				mLastDownY = 0F;
				mDistance = 0;
			} else {
				mStep = 1;
				mPositive = (mDistance >= 0);
				post(this);
				return ret;
			}
		}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void run() {
		// Steps grow by one per frame: from 40 the offset goes 39, 37, 34, 30, 25, 19, 12, 4, -5,
		// and that sign change triggers the snap to 0 below.
		mDistance += (mDistance > 0) ? -mStep : mStep;
		scrollTo(0, mDistance);
		if ((mPositive && (mDistance <= 0)) || (!mPositive && (mDistance >= 0))) {
			scrollTo(0, 0);
			mDistance = 0;
			mLastDownY = 0F;
		} else {
			mStep++;
			postDelayed(this, 10);
		}
	}
}
