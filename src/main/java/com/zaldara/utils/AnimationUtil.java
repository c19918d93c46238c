/*
 * Static helpers that start short view animations: slides, fades and vertical scaling in or out.
 * slideview, scaleTopOut and scaleBottomIn also act on the view when the animation ends, by moving
 * it or changing its visibility. They do this because a tween animation alone only changes how the
 * view is drawn, not where it is laid out.
 */
package com.zaldara.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
	/***
	 * 平移动画
	 * @param view
	 * @param fromXDelta
	 * @param toXDelta
	 * @param fromYDelta
	 * @param toYDelta
	 */
	public static void slideview(final View view , float fromXDelta,final float toXDelta , float fromYDelta,float toYDelta){     
		// These constructor arguments are absolute pixel offsets measured from the view's current
		// position.
		TranslateAnimation localTranslateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);     
		   localTranslateAnimation.setDuration(600);     
		   localTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {     
		    @Override     
		    public void onAnimationStart(Animation animation) {     
		    }     
		    @Override     
		    public void onAnimationRepeat(Animation animation) {     

		    }     
		    @Override     
		    public void onAnimationEnd(Animation animation) {     
		     // clearAnimation drops the drawn offset, and then the view is laid out with its left
		     // edge at toXDelta in parent coordinates, keeping its top and size. For example,
		     // toXDelta 120 for a view 80 wide and 40 high at top 10 gives bounds 120,10 to
		     // 200,50.
		     int left = (int)toXDelta;
		     int top = view.getTop();     
		     int width = view.getWidth();     
		     int height = view.getHeight();     
		     view.clearAnimation();     
		     view.layout(left, top, left + width, top + height);     
		    }     
		   });     
		   view.startAnimation(localTranslateAnimation);     
	}
	public static void startRightIn(View view)
	{
		// Enters from one full view width to the right and slides back to its resting place over
		// 500 ms.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		view.startAnimation(animation);
	}
	public static void startRightOut(View view)
	{
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		// Fill-after keeps the view drawn one width to the right after the slide ends, because its
		// layout position is never changed.
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}
	/**
	 * 出现
	 * @param view
	 */
	public static void setAlphaIn(View view)
	{
		 AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		 alphaAnim.setDuration(1000);
		 view.startAnimation(alphaAnim);
	}
	/**
	 * 消失
	 * @param view
	 */
	public static void setAlphaOut(View view)
	{
		 AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
		 alphaAnim.setDuration(1000);
		 view.startAnimation(alphaAnim);
	}
	/**
	 * The same fade as setAlphaIn, shortened from 1000 ms to 300 ms; setAlphaOut1 shortens
	 * setAlphaOut the same way.
	 */
	public static void setAlphaIn1(View view)
	{
		 AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
		 alphaAnim.setDuration(300);
		 view.startAnimation(alphaAnim);
	}
	/**
	 * 消失
	 * @param view
	 */
	public static void setAlphaOut1(View view)
	{
		 AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
		 alphaAnim.setDuration(300);
		 view.startAnimation(alphaAnim);
	}
	/**
	 * 缩放动画。
	 */
	public static void scaleTopOut(final View v) {
		// Shrinks the height from full to zero with the default pivot at the top-left corner, so
		// the view collapses upward over 500 ms.
		Animation animation = new ScaleAnimation(1.0f, 1.0f ,1.0f,0.0f);
		animation.setDuration(500);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		animation.setFillBefore(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				v.clearAnimation();
				// Setting GONE after clearing keeps the view from snapping back to full height
				// once the fill is removed.
				v.setVisibility(View.GONE);
			}
		});
		v.startAnimation(animation);
	}
	public static void scaleBottomIn(final View v){
		// Grows from one tenth of the height to full height, and the view is marked visible only
		// when the animation ends.
		Animation animation = new ScaleAnimation(1.0f, 1.0f ,0.1f,1.0f);
		animation.setDuration(500);
		animation.setFillEnabled(true);
		animation.setFillAfter(true);
		animation.setFillBefore(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				v.clearAnimation();
				v.setVisibility(View.VISIBLE);
			}
		});
		v.startAnimation(animation);
	}
}
