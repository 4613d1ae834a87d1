package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: short toast messages of the older screens (show and showToast are ToastUtil's). */

import android.content.Context;

public class MessageUtils extends ToastUtil {

	public static void showMessage(Context context, String msg) {
		AlertUtils.showToast(context, msg);
	}
}
