/*
 * Overrides the load-complete callback so the bitmap goes through ImageUtils.toRoundCorner before
 * it is shown. A null bitmap falls back to showDefault, and a target that is not an ImageView is
 * left unchanged.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers: like CommonImageViewLoading, but shows the loaded picture as a circle. */

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mellerex.njb.util.ImageUtils;

public class RoundCommonImageViewLoading extends CommonImageViewLoading {

	public RoundCommonImageViewLoading(Activity activity) {
		super(activity);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage == null) {
			showDefault(view);
		} else if (view instanceof ImageView) {
			// The shorter side of the bitmap, e.g. 120 for a 160×120 bitmap, is passed on as the
			// second argument.
			int size = Math.min(loadedImage.getWidth(), loadedImage.getHeight());
			((ImageView) view).setImageBitmap(ImageUtils.toRoundCorner(loadedImage, size));
		}
	}
}
