/*
 * Handles a click on the reminder dialog's cancel button by silencing the activity's alerts and
 * closing it.
 */
package com.mellerex.njb.activity.calendar;

import android.view.View;

final class RemindCloseListener implements View.OnClickListener {
	final RemindActivity activity;

	RemindCloseListener(final RemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		this.activity.stopAlert();
		this.activity.finish();
	}
}
