/*
 * A title-less dialog bound to RemindActivity. When back is pressed, Dialog first closes itself,
 * then the activity's alert is stopped and the activity finished, so the reminder screen does not
 * stay open behind a closed dialog.
 */
package com.mellerex.njb.activity.calendar;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Missing from the first commit; written from its caller RemindActivity: the reminder window.
 * Closing it with the back key stops the alert and closes the screen, as its button does.
 */
final class ReminderDialog extends Dialog {
	final RemindActivity activity;

	ReminderDialog(final Context context, final RemindActivity activity) {
		super(context);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.activity.stopAlert();
		this.activity.finish();
	}
}
