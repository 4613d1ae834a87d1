/*
 * Stand-in for the Tencent XG push SDK's XGPushManager (2.x/3.x API), which no registry serves.
 * No push service is reached: each registration is recorded in REGISTERED (the account, "*" when
 * the app unbinds) and a callback, when given, is told on the main thread that it worked, with
 * the token TOKEN, so the app's code after registration runs.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XGPushManager {

	/** The accounts registered, in order. */
	public static final List<String> REGISTERED = Collections.synchronizedList(new ArrayList<String>());

	/** The device token handed to onSuccess; a test may change it (an empty one means no token). */
	public static volatile String TOKEN = "xg-standin-token";

	public static void registerPush(Context context, String account) {
		REGISTERED.add(account);
	}

	public static void registerPush(Context context, String account, final XGIOperateCallback callback) {
		REGISTERED.add(account);
		if (callback != null) {
			final String token = TOKEN;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(token, 0);
				}
			});
		}
	}
}
