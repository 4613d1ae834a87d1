package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: short toast messages of the older screens. */

import android.content.Context;

public class MessageUtils {

	public static void show(Context context, String msg) {
		AlertUtils.showToast(context, msg);
	}

	public static void showMessage(Context context, String msg) {
		AlertUtils.showToast(context, msg);
	}

	public static void showToast(Context context, String msg) {
		AlertUtils.showToast(context, msg);
	}
}
