/*
 * Stand-in for hongyang's okhttputils 2.6.x (com.zhy.http.okhttp.OkHttpUtils), which no registry
 * serves. It does real requests over the served okhttp3: get()/post() start a request builder,
 * build().execute(callback) runs it on okhttp's threads and hands the result to the callback on
 * the main thread, as the library does.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

	private static OkHttpClient client;
	private static Handler mainHandler;

	public static GetBuilder get() {
		return new GetBuilder();
	}

	public static PostFormBuilder post() {
		return new PostFormBuilder();
	}

	public static synchronized OkHttpClient getOkHttpClient() {
		if (client == null) {
			client = new OkHttpClient();
		}
		return client;
	}

	/** Runs a callback step on the main thread. */
	public static void runOnMain(Runnable r) {
		synchronized (OkHttpUtils.class) {
			if (mainHandler == null) {
				mainHandler = new Handler(Looper.getMainLooper());
			}
		}
		mainHandler.post(r);
	}
}
