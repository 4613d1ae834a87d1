/*
 * Shows short toasts and AlertDialogs. The long showDialog overload builds every dialog, and the
 * login notice uses it for a single-button dialog that cannot be cancelled and opens
 * LoginActivity. The toast methods return quietly on a null context, and the text one also on a
 * null message.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: toasts, tip dialogs and the "log in again" notice. */

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.LoginActivity;

public class AlertUtils {

	public static void showToast(Context context, String msg) {
		if (context == null || msg == null) {
			return;
		}
		android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		if (context == null) {
			return;
		}
		android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show();
	}

	/**
	 * 提示对话框：确定按钮，showNegative 为 true 时再加一个按钮
	 */
	public static AlertDialog showDialog(Context context, String title, String msg, String positiveText,
			DialogInterface.OnClickListener positiveListener, boolean showNegative, String negativeText,
			DialogInterface.OnClickListener negativeListener) {
		// Dialogs built through this overload are cancelable, so the back key can dismiss them.
		return showDialog(context, title, msg, positiveText, positiveListener, showNegative, negativeText,
				negativeListener, true);
	}

	public static AlertDialog showDialog(Context context, String title, String msg, String positiveText,
			DialogInterface.OnClickListener positiveListener, boolean showNegative, String negativeText,
			DialogInterface.OnClickListener negativeListener, boolean cancelable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		// A null positive text leaves out that button; the negative button needs both showNegative
		// and a non-null text.
		if (positiveText != null) {
			builder.setPositiveButton(positiveText, positiveListener);
		}
		if (showNegative && negativeText != null) {
			builder.setNegativeButton(negativeText, negativeListener);
		}
		builder.setCancelable(cancelable);
		AlertDialog dialog = builder.create();
		// The dialog is shown before it is returned, so callers get one that is already visible.
		dialog.show();
		return dialog;
	}

	/**
	 * 用户未登录或登录已失效：提示后进入登录页
	 */
	public static void LogInNotie(final Context context) {
		// This dialog cannot be cancelled and has no negative button, so the only way out is the
		// confirm button, which dismisses it and starts LoginActivity from the given context.
		showDialog(context, context.getString(R.string.alert_tips_title), context.getString(R.string.str_timeout),
				context.getString(R.string.alert_dialog_yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(context, LoginActivity.class);
						context.startActivity(intent);
					}
				}, false, null, null, false);
	}
}
