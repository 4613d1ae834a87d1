/*
 * Clips the normal ImageView drawing to a circle centred in the view, with the shorter side as its
 * diameter.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: an ImageView drawn as a circle (head photos). */

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

	/**
	 * Reused across draws so onDraw allocates nothing; it is reset each time because addCircle
	 * appends to the path.
	 */
	private final Path clipPath = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		if (w == 0 || h == 0) {
			super.onDraw(canvas);
			return;
		}
		// 以较短边为直径裁剪成圆形
		clipPath.reset();
		// For a 200×100 view the circle is centred at (100, 50) with radius 50, so the left and
		// right sides are cut off.
		clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		// save and restore keep the clip from applying to anything drawn after this view's
		// content.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
