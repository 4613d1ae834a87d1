/*
 * Static helpers that check an account with StringUtils.isPhoneNum after trimming it, read the
 * screen size in pixels for the current orientation, and start the call, dial or SMS screens
 * through intents that also work from non-Activity contexts.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: account check, screen size, calling, dialling and SMS. */

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;

public class CallUtil {

	/** 账号是否为合法的手机号 */
	public static boolean isValid(String account) {
		return account != null && StringUtils.isPhoneNum(account.trim());
	}

	/** 屏幕尺寸 {宽, 高} */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/** 直接拨打电话 */
	public static void call(Context context, String phone) {
		// ACTION_CALL places the call at once and needs the CALL_PHONE permission; a null number
		// becomes an empty tel: URI.
		start(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + trim(phone))));
	}

	/** 打开拨号界面 */
	public static void dial(Context context, String phone) {
		start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + trim(phone))));
	}

	/** 打开短信界面 */
	public static void sendSms(Context context, String phone, String content) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + trim(phone)));
		intent.putExtra("sms_body", content);
		start(context, intent);
	}

	private static String trim(String phone) {
		return phone == null ? "" : phone.trim();
	}

	private static void start(Context context, Intent intent) {
		// NEW_TASK lets a Service, receiver or Application context start an activity; if no app
		// handles the intent, ActivityNotFoundException reaches the caller.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
