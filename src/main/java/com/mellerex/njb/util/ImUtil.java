/*
 * Opens an external chat app and asks it to start a one-to-one session. startYiXin launches the
 * app's welcome screen through an explicit component and shows a toast when that screen is
 * missing. openChat sends a broadcast with both accounts, the login token and an app id, while
 * init does nothing but launch the app.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers (ContactActivity, ContactFragActivity): starts the YiXin app and opens a one-to-one chat in it, as YIXINUtils does for an Activity. */

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.mellerex.utils.Log;

public class ImUtil {

	private static final String TAG = "ImUtil";

	/** 启动易信 */
	public static void startYiXin(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// NEW_TASK lets a non-Activity context start the external activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setComponent(new ComponentName("im.yixin", "im.yixin.activity.WelcomeActivity"));
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Reached when no activity matches the explicit component, e.g. when the app is not
			// installed.
			AlertUtils.showToast(context, "您还未安装易信应用");
		}
	}

	/** 聊天前先启动易信，随后由调用方延时打开聊天 */
	public static void init(Context context) {
		startYiXin(context);
	}

	/**
	 * 打开易信单聊
	 * @param myAccount 我的账号
	 * @param otherAccount 对方账号
	 * @param token 易信登录凭证
	 */
	public static void openChat(Context context, String myAccount, String otherAccount, String token) {
		Intent intent = new Intent();
		intent.setAction("im.yixin.intent.action.launcher.SESSION_P2P");
		intent.setPackage("im.yixin");
		intent.putExtra("im.yixin.permission.YIXIN_BROADCAST", "im.yixin.permission.YIXIN_BROADCAST");
		intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_APPID", "122");
		intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_MOBILE", myAccount);
		intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_SESSION_MOBILE", otherAccount);
		intent.putExtra("im.yixin.intent.extra.launcher.YIXIN_TOKEN", token);
		// A broadcast raises no error when nothing receives it, so an absent app goes unnoticed
		// here.
		context.sendBroadcast(intent);
		// The token is masked in the log; only the two accounts are written.
		Log.i(TAG, "openChat--->my=" + myAccount + ";other=" + otherAccount + ";token=***");
	}

	/** 同 openChat，我的账号在前 */
	public static void startChat(Context context, String myAccount, String otherAccount, String token) {
		openChat(context, myAccount, otherAccount, token);
	}
}
