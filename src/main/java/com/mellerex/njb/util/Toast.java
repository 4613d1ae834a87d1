package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: a one-line toast helper named like android.widget.Toast. */

import android.content.Context;

public class Toast {

	/**
	 * @param duration 0 短，1 长（同 android.widget.Toast）
	 */
	public static void show(Context context, String msg, int duration) {
		if (context == null || msg == null) {
			return;
		}
		android.widget.Toast.makeText(context, msg, duration).show();
	}
}
