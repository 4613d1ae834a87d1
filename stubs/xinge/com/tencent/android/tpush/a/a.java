/*
 * Stand-in for the Tencent XG push SDK's internal logger (com.tencent.android.tpush.a.a), which no
 * registry serves. Only i(tag, msg), called by com/tencent/android/tpush/service/c/j.java, exists;
 * it writes to android.util.Log.
 */
package com.tencent.android.tpush.a;

import android.util.Log;

public class a {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
