package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: whether a network connection is up. */

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetIOUtils {

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
