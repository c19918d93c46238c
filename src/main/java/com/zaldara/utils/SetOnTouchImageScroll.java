/*
 * Adds a swipe-left gesture to a view. A leftward drag keeps the parent from taking the touch. A
 * release more than Common.WIDTH/3 left of the press toggles tvScroll: the first such swipe shows
 * it, and the next one hides it and reports GOIMAGEANDTEXT to the success listener.
 */
package com.zaldara.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.model.OnSuccessListener;

public class SetOnTouchImageScroll {
	private OnSuccessListener success;
	private float mLastX,mLastY;
	public static final int GOIMAGEANDTEXT = 10023;//左滑时传给onSuccess的代码
	
	public OnSuccessListener getSuccess() {
		return success;
	}
	public void setSuccess(OnSuccessListener success) {
		this.success = success;
	}
	public void setOnTouchImageScroll(View mView){
		final TextView tvScroll = (TextView) mView.findViewById(R.id.tvScroll);
		mView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					 v.getParent().requestDisallowInterceptTouchEvent(true);
					 mLastX = event.getX();
					 mLastY = event.getY();
					break;
				case MotionEvent.ACTION_MOVE:
					// mLastX is set only on ACTION_DOWN, so this is the distance from the press
					// point; a leftward drag past 8 keeps the parent out, while anything else lets
					// the parent intercept again.
					if (mLastX-event.getX()>8) {
						v.getParent().requestDisallowInterceptTouchEvent(true);
					}else{
						v.getParent().requestDisallowInterceptTouchEvent(false);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (mLastX - event.getX()>Common.WIDTH/3) {
						
						if (tvScroll.getVisibility()!=View.VISIBLE) {
							tvScroll.setVisibility(View.VISIBLE);
						}else{
							tvScroll.setVisibility(View.GONE);
							if (success!=null) {
								success.onSuccess(null, (long) GOIMAGEANDTEXT, null);
							}
						}
						// The release is consumed only when the swipe passed the threshold;
						// otherwise false is returned.
						return true;
					}
					break;

				default:
					break;
				}
 				return false;
			}
		});
	}
}
