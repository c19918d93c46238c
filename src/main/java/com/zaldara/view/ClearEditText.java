/*
 * An EditText whose right compound drawable acts as a clear button. The constructor keeps that
 * drawable (from XML, or a default) and hides it. Focus and text changes show it only while the
 * field is focused and not empty, and a touch released over its area empties the text. The other
 * three compound drawables are kept each time the right slot is swapped.
 */
package com.zaldara.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zaldara.R;

/**
 * 带清除图标的输入框：获得焦点且有内容时右边显示清除图标，点它清空内容。
 * 焦点用onFocusChanged处理，页面自己设置的OnFocusChangeListener不受影响
 */
public class ClearEditText extends EditText {
	private Drawable mClearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 布局里没有指定drawableRight时用默认的清除图标
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(R.drawable.clr_normal);
		}
		// setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the bounds already
		// set on the drawable, so they must be set here or the icon draws with zero size.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 抬起的位置落在清除图标上就清空
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The hit zone is the strip between the right edge of the text area (width minus total
			// right padding, which includes the drawable) and the plain right padding. Only the x
			// coordinate is tested.
			boolean touchable = event.getX() > getWidth() - getTotalPaddingRight()
					&& event.getX() < getWidth() - getPaddingRight();
			if (touchable) {
				// Clearing triggers onTextChanged, which hides the icon. The event still goes on
				// to super so normal touch handling runs.
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		// Hides the icon on blur and shows it on focus only when text is already present.
		setClearIconVisible(focused && length() > 0);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// 构造EditText时就会回调这里，那时图标还没准备好
		if (mClearDrawable != null) {
			// Uses the new text passed in, so the icon hides as soon as the last character is
			// deleted.
			setClearIconVisible(isFocused() && text.length() > 0);
		}
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
	}
}
