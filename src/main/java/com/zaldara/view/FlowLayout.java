/*
 * A ViewGroup that wraps children into rows. onMeasure walks the visible children in order,
 * measures each one, decides its position and stores it in that child's LayoutParams x and y.
 * onLayout only places children at the stored positions, so it depends on the measure pass that
 * runs before it. The measured width is the furthest right edge of any child and the height is the
 * bottom of the last row, both plus padding.
 */
package com.zaldara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zaldara.R;

/**
 * 流式布局：子View从左到右排，一行放不下就换行。横向、纵向间距来自R.styleable.FlowLayout
 * 或setMeasures；子View可以用layout_breakLine强制换行，用layout_horizontalSpacing单独指定右边的间距
 */
public class FlowLayout extends ViewGroup {
	private int horizontalSpacing;
	private int verticalSpacing;

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		// Both spacings are pixel sizes and default to 0.
		horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
		verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
		a.recycle();
	}

	/**
	 * 设置子View之间的横向和纵向间距(像素)
	 */
	public void setMeasures(int horizontalSpacing, int verticalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
		this.verticalSpacing = verticalSpacing;
		// The next measure pass recomputes every child position with the new spacing.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// With an unspecified width there is no right edge, so children wrap only at breakLine.
		boolean unlimited = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		int maxRight = widthSize - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		int width = 0;
		boolean breakLine = false;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth();
			// 上一个子View要求换行，或这一行放不下了
			if (breakLine || (!unlimited && x > getPaddingLeft() && x + childWidth > maxRight)) {
				x = getPaddingLeft();
				// The next row starts below the tallest child of the previous row, plus
				// verticalSpacing.
				y += lineHeight + verticalSpacing;
				lineHeight = 0;
			}
			lp.x = x;
			lp.y = y;
			// Width is tracked to the child's right edge, without trailing spacing.
			width = Math.max(width, x + childWidth);
			// A per-child spacing of 0 or more takes precedence; otherwise the layout's value
			// applies. A 80 px child at x 10 with spacing 8 moves x to 98.
			x += childWidth + (lp.horizontalSpacing >= 0 ? lp.horizontalSpacing : horizontalSpacing);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
			// The flag applies to the next child, so breakLine on the last child has no effect.
			breakLine = lp.breakLine;
		}
		setMeasuredDimension(resolveSize(width + getPaddingRight(), widthMeasureSpec),
				resolveSize(y + lineHeight + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			// Stored positions already include the padding, because x and y start at the padding
			// values.
			child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Parameters of another type are replaced through
		// generateLayoutParams(ViewGroup.LayoutParams) before the child is added.
		return p instanceof LayoutParams;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Only width and height carry over; any margins on the incoming parameters are dropped,
		// and breakLine and spacing take their defaults.
		return new LayoutParams(p.width, p.height);
	}

	/**
	 * 子View的布局参数：breakLine为true时它后面的子View换到下一行；horizontalSpacing为-1时用FlowLayout的横向间距
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		/**
		 * Position relative to this layout, written in onMeasure and read in onLayout.
		 */
		int x;
		int y;
		boolean breakLine;
		/**
		 * -1 means "not set"; a value of 0 or more from XML overrides the layout's horizontal
		 * spacing.
		 */
		int horizontalSpacing = -1;

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
			breakLine = a.getBoolean(R.styleable.FlowLayout_LayoutParams_layout_breakLine, false);
			horizontalSpacing = a.getDimensionPixelSize(
					R.styleable.FlowLayout_LayoutParams_layout_horizontalSpacing, -1);
			a.recycle();
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
