package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: toasts and tip dialogs of the older screens. */

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.mellerex.njb.R;

public class ToastUtil {

	public static void show(Context context, String msg) {
		AlertUtils.showToast(context, msg);
	}

	public static void show(Context context, int resId) {
		AlertUtils.showToast(context, resId);
	}

	public static void showToast(Context context, String msg) {
		AlertUtils.showToast(context, msg);
	}

	public static void showToast(Context context, int resId) {
		AlertUtils.showToast(context, resId);
	}

	public static void showText(Context context, String msg) {
		AlertUtils.showToast(context, msg);
	}

	/** 请求失败时的默认提示 */
	public static void showDefault(Context context) {
		AlertUtils.showToast(context, R.string.alert_dialog_net_fail);
	}

	/** 未登录：提示后进入登录页 */
	public static void showNotLoggedIn(Context context) {
		AlertUtils.LogInNotie(context);
	}

	public static void showLoginRequired(Context context) {
		AlertUtils.LogInNotie(context);
	}

	/** 用户信息失效：提示后进入登录页 */
	public static void showUserInvalid(Activity activity) {
		AlertUtils.LogInNotie(activity);
	}

	public static void showDialog(Context context, String title, String msg, String positiveText,
			DialogInterface.OnClickListener positiveListener, String negativeText) {
		AlertUtils.showDialog(context, title, msg, positiveText, positiveListener, negativeText != null, negativeText, null);
	}

	public static void showConfirmDialog(Context context, String title, String msg, String positiveText,
			DialogInterface.OnClickListener positiveListener, String negativeText) {
		AlertUtils.showDialog(context, title, msg, positiveText, positiveListener,
				negativeText != null && negativeText.length() > 0, negativeText, null, false);
	}

	public static void showAlertDialog(Context context, String title, String msg, String positiveText,
			DialogInterface.OnClickListener positiveListener, boolean showNegative, String negativeText,
			DialogInterface.OnClickListener negativeListener, boolean cancelable) {
		AlertUtils.showDialog(context, title, msg, positiveText, positiveListener, showNegative, negativeText,
				negativeListener, cancelable);
	}
}
