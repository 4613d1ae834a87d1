/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent, 5.x API), which no
 * registry serves. Nothing is sent anywhere: every call is recorded in CALLS, in order, as
 * "method:argument", so tests can read what the app asked for.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

	/** Every call made, e.g. "onEvent:enter_login_n", "onResume:LoginActivity". */
	public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

	/** The account passed to onProfileSignIn, null before sign-in or after sign-off. */
	public static volatile String signedInUser;

	public static void onEvent(Context context, String eventId) {
		CALLS.add("onEvent:" + eventId);
	}

	public static void onResume(Context context) {
		CALLS.add("onResume:" + name(context));
	}

	public static void onPause(Context context) {
		CALLS.add("onPause:" + name(context));
	}

	public static void onProfileSignIn(String userId) {
		signedInUser = userId;
		CALLS.add("onProfileSignIn:" + userId);
	}

	public static void onProfileSignOff() {
		signedInUser = null;
		CALLS.add("onProfileSignOff");
	}

	public static void updateOnlineConfig(Context context) {
		CALLS.add("updateOnlineConfig");
	}

	private static String name(Context context) {
		return context == null ? "null" : context.getClass().getSimpleName();
	}
}
