/*
 * Draws 27 index labels, A to Z and #, stacked evenly down the view, and maps touches to them.
 * Each touch event turns its y position into a label index. While the finger is down, a move to a
 * new in-range index notifies the listener, updates the optional popup TextView and redraws with
 * that label highlighted. Lifting or cancelling clears the highlight, hides the popup and drops
 * the pressed background.
 */
package com.zaldara.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaldara.R;

/**
 * 列表右侧的 A-Z 字母索引条。按住滑动时把手指下的字母告诉监听者，并显示在 setTextView 给的 TextView 里。
 */
public class SideBar extends View {
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
			"Z", "#" };

	private OnTouchingLetterChangedListener mListener;
	private TextView mTextDialog;
	private int mChoose = -1;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView textDialog) {
		mTextDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each label gets an equal slot; the text size is 80% of a slot, capped at 14sp.
		float single = (float) getHeight() / LETTERS.length;
		mPaint.setTextSize(Math.min(single * 0.8f,
				14 * getResources().getDisplayMetrics().scaledDensity));
		for (int i = 0; i < LETTERS.length; i++) {
			mPaint.setColor(i == mChoose ? 0xFFFF0C00 : 0xFF666666);
			float x = (getWidth() - mPaint.measureText(LETTERS[i])) / 2;
			// Centres the text in slot i: ascent is negative, so (single - ascent - descent)/2
			// puts the middle of the glyphs at the middle of the slot.
			float y = single * i + (single - mPaint.ascent() - mPaint.descent()) / 2;
			canvas.drawText(LETTERS[i], x, y, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch at half the height gives (int)(0.5*27) = 13, "N". Touches above or below the
		// view give indexes outside 0..26, which the check below ignores.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(0x00000000);
			mChoose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			invalidate();
			break;
		default:
			setBackgroundResource(R.drawable.sidebar_background);
			if (index != mChoose && index >= 0 && index < LETTERS.length) {
				if (mListener != null) {
					mListener.onTouchingLetterChanged(LETTERS[index]);
				}
				if (mTextDialog != null) {
					mTextDialog.setText(LETTERS[index]);
					mTextDialog.setVisibility(View.VISIBLE);
				}
				mChoose = index;
				invalidate();
			}
			break;
		}
		// Always consuming the event keeps the move and up events coming to this view.
		return true;
	}
}
