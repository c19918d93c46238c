/*
 * Wraps another adapter and animates each row it shows. The row starts 400 px lower and tilted 15
 * degrees about its x axis, then moves to its rest position over 400 ms, with 30 ms returned as
 * the animation delay.
 */
package com.zaldara.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 卡片式列表动画：每一行从下方翻转滑入
 * 
 * @ClassName: CardsAnimationAdapter
 */
public class CardsAnimationAdapter extends AnimationAdapter {
	/** 滑入的起始距离(px) */
	private float mTranslationY = 400;
	/** 翻转的起始角度 */
	private float mRotationX = 15;

	public CardsAnimationAdapter(BaseAdapter baseAdapter) {
		super(baseAdapter);
	}

	@Override
	protected long getAnimationDelayMillis() {
		return 30;
	}

	@Override
	protected long getAnimationDurationMillis() {
		return 400;
	}

	@Override
	public Animator[] getAnimators(ViewGroup parent, View view) {
		// Both animators end at 0, the view's untransformed state.
		return new Animator[] {
				ObjectAnimator.ofFloat(view, "translationY", mTranslationY, 0),
				ObjectAnimator.ofFloat(view, "rotationX", mRotationX, 0) };
	}
}
