/*
 * Wraps PackageManager and Intent calls for partner apps: an install check by package name, a
 * launch that passes a token extra, and opening a download URL with ACTION_VIEW.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: checks whether a partner app is installed, opens it, or opens its download link. */

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppManagerUtil {

	public static boolean isInstalled(Context context, String packageName) {
		if (packageName == null || packageName.length() == 0) {
			return false;
		}
		try {
			// Flags 0 asks for basic info only; NameNotFoundException is the not-installed answer.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * 打开已安装的应用
	 * @param activityName 入口Activity，为空时用应用的启动入口
	 * @param token 传给应用的登录凭证（extra "token"）
	 */
	public static void openApk(Activity activity, String packageName, String activityName, String token) {
		Intent intent;
		if (activityName == null || activityName.length() == 0) {
			// Without an activity name, the package's launcher intent is used; if the package has
			// no launcher entry, this throws IllegalArgumentException.
			intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
			if (intent == null) {
				throw new IllegalArgumentException("no launch activity in " + packageName);
			}
		} else {
			intent = new Intent();
			intent.setComponent(new ComponentName(packageName, activityName));
		}
		// The token is added on both paths, even when it is null.
		intent.putExtra("token", token);
		activity.startActivity(intent);
	}

	/** 用浏览器打开下载地址 */
	public static void downloadApk(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}
}
