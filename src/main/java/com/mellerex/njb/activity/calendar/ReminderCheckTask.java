/*
 * A TimerTask whose run, on the Timer's thread, sends an implicit broadcast with action
 * "njb.calendar.RemindBroadcast" through the CalendarService it was built with; how often it runs
 * depends on where the service schedules it.
 */
package com.mellerex.njb.activity.calendar;

import android.content.Intent;

import java.util.TimerTask;

/**
 * Missing from the first commit; written from its caller CalendarService: each minute it sends the
 * broadcast that RemindReceiver handles, which opens the reminders due in that minute.
 */
final class ReminderCheckTask extends TimerTask {
	final CalendarService service;

	ReminderCheckTask(final CalendarService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		this.service.sendBroadcast(new Intent("njb.calendar.RemindBroadcast"));
	}
}
