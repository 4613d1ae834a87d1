package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: network availability of the older screens. */

import android.content.Context;

public class NetworkUtil {

	public static boolean isNetworkAvailable(Context context) {
		return NetIOUtils.isNetworkAvailable(context);
	}

	public static boolean isConnected(Context context) {
		return NetIOUtils.isNetworkAvailable(context);
	}
}
