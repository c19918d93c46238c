/*
 * Draws a row of dots for a ViewFlow. ViewFlow passes itself in through setViewFlow and reports
 * page changes through onSwitched; each call stores the value, then requests a new layout and a
 * redraw. onMeasure sizes the view from the dot count given by getIndicatorCount, plus padding.
 * onDraw paints every dot with the inactive paint, then overdraws the current dot with the active
 * paint and radius. Radius, spacing, colors and styles come from XML attributes, with
 * density-based defaults.
 */
package com.zaldara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zaldara.R;

/**
 * ViewFlow 的圆点指示器。圆点数由 ViewFlow 给出，当前点为 位置 % 点数。
 * activeType / inactiveType：0 为空心（stroke），1 为实心（fill）。
 * circleSeparation 为相邻两圆心的距离。
 */
public class CircleFlowIndicator extends View {
	private static final int STYLE_STROKE = 0;
	private static final int STYLE_FILL = 1;

	private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mRadius;
	private final float mActiveRadius;
	private final float mCircleSeparation;
	private final boolean mCentered;
	private ViewFlow mViewFlow;
	private int mCurrent;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The default radius is 4 dp in pixels, the separation defaults to four radii, and the
		// active radius defaults to the inactive one. At density 2 this gives an 8 px radius and
		// 32 px separation.
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleFlowIndicator);
		mRadius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4 * density);
		mActiveRadius = a.getDimension(R.styleable.CircleFlowIndicator_activeRadius, mRadius);
		mCircleSeparation = a.getDimension(R.styleable.CircleFlowIndicator_circleSeparation,
				4 * mRadius);
		mCentered = a.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
		// By default, active dots are opaque white and inactive dots semi-transparent white, both
		// filled.
		initPaint(mPaintActive, a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF),
				a.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL));
		initPaint(mPaintInactive, a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x88FFFFFF),
				a.getInt(R.styleable.CircleFlowIndicator_inactiveType, STYLE_FILL));
		a.recycle();
	}

	private void initPaint(Paint paint, int color, int type) {
		paint.setColor(color);
		// Any type value other than 0 falls back to fill.
		paint.setStyle(type == STYLE_STROKE ? Paint.Style.STROKE : Paint.Style.FILL);
	}

	void setViewFlow(ViewFlow viewFlow) {
		mViewFlow = viewFlow;
		requestLayout();
		invalidate();
	}

	void onSwitched(int position) {
		mCurrent = position;
		requestLayout();
		invalidate();
	}

	private int getCount() {
		// Without a ViewFlow the count is 0, so the view measures to its padding only and draws
		// nothing.
		return mViewFlow == null ? 0 : mViewFlow.getIndicatorCount();
	}

	private float getContentWidth(int count) {
		float maxRadius = Math.max(mRadius, mActiveRadius);
		// Spans from the first centre to the last, plus one radius on each side. The larger radius
		// is used so the active dot fits: 3 dots, separation 32 and radius 8 give 2*32+16 = 80 px.
		return count == 0 ? 0 : (count - 1) * mCircleSeparation + 2 * maxRadius;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float maxRadius = Math.max(mRadius, mActiveRadius);
		int width = (int) Math.ceil(getContentWidth(getCount())) + getPaddingLeft() + getPaddingRight();
		int height = (int) Math.ceil(2 * maxRadius) + getPaddingTop() + getPaddingBottom();
		// resolveSize lets an exact or at-most size from the parent override the computed size.
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getCount();
		if (count == 0) {
			return;
		}
		float maxRadius = Math.max(mRadius, mActiveRadius);
		float left = getPaddingLeft() + maxRadius;
		if (mCentered) {
			// Centering shifts the row by half the spare width inside the padding. If the content
			// is wider than that space, the shift is negative.
			left += (getWidth() - getPaddingLeft() - getPaddingRight() - getContentWidth(count)) / 2;
		}
		float cy = getPaddingTop() + maxRadius;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * mCircleSeparation, cy, mRadius, mPaintInactive);
		}
		// The modulo wraps positions past the count back onto a dot; position 7 with 3 dots lights
		// dot 1.
		canvas.drawCircle(left + (mCurrent % count) * mCircleSeparation, cy, mActiveRadius,
				mPaintActive);
	}
}
