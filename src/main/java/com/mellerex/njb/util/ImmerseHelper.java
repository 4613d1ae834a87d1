/*
 * Turns on a translucent status bar for an activity and does nothing below API 19.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: makes the status bar transparent for the base activities (API 19 and up). */

import android.app.Activity;
import android.os.Build;

public class ImmerseHelper {

	public static void setSystemBarTransparent(Activity activity) {
		// Translucent status flags only exist from KitKat, so older releases keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ScreenUtils.setTranslucentStatus(activity, true);
		}
	}
}
