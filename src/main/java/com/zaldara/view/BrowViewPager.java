/*
 * A ViewPager over GestureImageView pages that pages on a one-finger drag only once the current
 * image's edge is on screen. On the last of several pages, a leftward drag at the right edge arms
 * an action: the first release shows tvScroll, and the second hides it and calls onSuccess with
 * 10023. setGestureImages, setView and setSuccess supply the images, the page views and the
 * listener.
 */
package com.zaldara.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaldara.R;
import com.zaldara.model.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

public class BrowViewPager extends ViewPager {
	public BrowViewPager(Context paramContext) {
		super(paramContext);
	}

	public BrowViewPager(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}

	private boolean isRight = false;
	private OnSuccessListener success;
	private ArrayList<View> views;
	private boolean isLeftMove = false;

	public void setSuccess(OnSuccessListener successs) {
		this.success = successs;
	}

	public void setView(List<View> views) {
		this.views = (ArrayList<View>) views;
	}

	@Override
	protected boolean canScroll(View paramView, boolean paramBoolean,
			int paramInt1, int paramInt2, int paramInt3) {
		return super.canScroll(paramView, paramBoolean, paramInt1, paramInt2,
				paramInt3);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {

		return super.onInterceptTouchEvent(arg0);

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent arg0) {

		return super.dispatchTouchEvent(arg0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {

		// DOWN records the start point; the first MOVE of a gesture records it again, since
		// isTouched is cleared only on UP.
		if (arg0.getAction() == MotionEvent.ACTION_DOWN) {
			last.x = arg0.getX();
			last.y = arg0.getY();
		} else if (arg0.getAction() == MotionEvent.ACTION_MOVE) {
			if (!isTouched) {
				isTouched = true;
				last.x = arg0.getX();
				last.y = arg0.getY();
				return super.onTouchEvent(arg0);
			}

			if (arg0.getPointerCount() <= 1) {
				// With no images, or a current index past them, moves are consumed without paging.
				if (images == null || getCurrentItem() >= images.length)
					return true;
				GestureImageView iamge = images[getCurrentItem()];
				// imageX is the image centre, so the edges are the centre plus or minus half the
				// scaled width: scale 2, width 300 and x 400 give 100 to 700.
				float moveImgWidth = (iamge.getScale() * iamge
						.getImageWidth());// 缩放总宽度
				float minImageX = iamge.getImageX() - (moveImgWidth / 2);
				float maxImageX = moveImgWidth + minImageX;
				current.x = arg0.getX();
				diffX = current.x - last.x;
				// Dragging right, the pager does not take the event while the left edge is still
				// off screen.
				if (diffX >= 0) {
					if ((int) minImageX < 0)// 判断是否在边界
						return false;
					isLeftMove = false;
				} else {
					isLeftMove = true;
					// Dragging left, the same applies while the right edge is past the display
					// width; only after that can isRight be set.
					if ((int) maxImageX > iamge.getDisplayWidth()) {
						isRight = false;
						return false;
					}
					if (getCurrentItem() == images.length - 1
							&& images.length > 1)
						isRight = true;

				}
			}

		} else if (arg0.getAction() == MotionEvent.ACTION_UP) {
			isTouched = false;
			if (images == null) {
				return super.onTouchEvent(arg0);
			}

			// views must hold a page view with a tvScroll at the current index.
			if (getCurrentItem() == images.length - 1 && images.length > 1
					&& isRight && isLeftMove&&success!=null) {
				View newview = views.get(getCurrentItem());
				TextView tvScroll = (TextView) newview
						.findViewById(R.id.tvScroll);
				if (tvScroll.getVisibility() != View.VISIBLE) {
					tvScroll.setVisibility(View.VISIBLE);
					return super.onTouchEvent(arg0);
				} else {
					tvScroll.setVisibility(View.GONE);
					if (success != null)
						success.onSuccess(null, 10023L, null);
					return super.onTouchEvent(arg0);
				}
			}


		}

		return super.onTouchEvent(arg0);
	}

	private boolean isTouched;
	private final PointF current = new PointF();
	private final PointF last = new PointF();
	float diffX;

	private GestureImageView[] images;

	public void setGestureImages(GestureImageView[] images) {
		this.images = images;
	}
}
