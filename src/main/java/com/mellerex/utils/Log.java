/*
 * Static pass-throughs to android.util.Log; String.valueOf turns a null message into the text
 * "null" so the platform call always gets a string, while w logs only a throwable.
 */
package com.mellerex.utils;

/**
 * Missing from the first commit; written from its callers: the app's log wrapper, forwards to android.util.Log.
 */
public class Log {

	public static void v(String tag, String msg) {
		android.util.Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, Throwable tr) {
		android.util.Log.w(tag, tr);
	}

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}
}
