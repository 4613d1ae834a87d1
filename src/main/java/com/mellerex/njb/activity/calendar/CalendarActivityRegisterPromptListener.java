/*
 * Holds the calendar activity and the dialog that this listener answers for. onCheck is the only
 * entry point, and the dialog reference is needed only to close the dialog afterwards.
 */
package com.mellerex.njb.activity.calendar;

import android.content.Intent;

import com.mellerex.njb.activity.RegistrationActivity;
import com.mellerex.njb.view.LoadingDialog;
import com.mellerex.njb.view.OnCheckListener;

/**
 * Option listener for the dialog; option 1 opens registration, and every option dismisses the
 * dialog.
 */
final class CalendarActivityRegisterPromptListener implements OnCheckListener {
	final CalendarActivity        activity;
	private final LoadingDialog   dialog;

	CalendarActivityRegisterPromptListener(final CalendarActivity activity, final LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onCheck(final int n) {
		switch (n) {
			case 1: {
				final Intent intent = new Intent();
				// The explicit intent uses the activity's context field as its source but is
				// started through the activity itself.
				intent.setClass(this.activity.context, RegistrationActivity.class);
				this.activity.startActivity(intent);
				break;
			}
			default:
				break;
		}
		// Runs for every option, including unknown ones.
		this.dialog.dismiss();
	}
}
