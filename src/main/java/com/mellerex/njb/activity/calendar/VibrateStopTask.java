/*
 * Each run cancels RemindActivity's vibrator on the timer's thread, and does nothing while that
 * field is null.
 */
package com.mellerex.njb.activity.calendar;

import java.util.TimerTask;

/**
 * Missing from the first commit; written from its caller RemindActivity: stops the reminder's
 * vibration when the timer fires.
 */
final class VibrateStopTask extends TimerTask {
	final RemindActivity activity;

	VibrateStopTask(final RemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.vibrator != null) {
			this.activity.vibrator.cancel();
		}
	}
}
