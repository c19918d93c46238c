/*
 * Draws the image clipped to a rounded rectangle the size of the view, with corner radii of 20
 * pixels.
 */
package com.zaldara.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
	public CropImageView(Context context) {
		super(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final float FRAME_CORNER_RADIUS = 20;
		Path path = new Path();
		int width = getWidth(), height = getHeight();
		RectF rectF = new RectF(0, 0, width, height);
		path.addRoundRect(rectF, FRAME_CORNER_RADIUS, FRAME_CORNER_RADIUS,
				Path.Direction.CW);
		// The clip is set before super.onDraw so everything the ImageView draws is cut to the
		// rounded shape; the path is rebuilt on each draw, so it follows size changes.
		canvas.clipPath(path);
		super.onDraw(canvas);

	}
}
