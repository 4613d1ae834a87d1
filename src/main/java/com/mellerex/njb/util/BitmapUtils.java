/*
 * Scales a bitmap to a target width while keeping its aspect ratio, and returns null for missing
 * input.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers (setting/UserInfoActivity, for the avatar): scales a picture to a given width. */

import android.graphics.Bitmap;

public class BitmapUtils {

	/**
	 * 按宽度等比缩放
	 * @return 图片为空或宽度不大于0时返回 null
	 */
	public static Bitmap scale(Bitmap bitmap, int width) {
		if (bitmap == null || width <= 0 || bitmap.getWidth() <= 0) {
			return null;
		}
		// Example: 400x300 scaled to width 200 gives round(300*200/400) = 150; the floor of 1
		// keeps very wide images valid.
		int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
