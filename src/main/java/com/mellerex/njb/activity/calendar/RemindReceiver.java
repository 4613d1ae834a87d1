package com.mellerex.njb.activity.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Receives the reminder broadcast and opens a reminder screen for each item due in the current
 * minute.
 */
public class RemindReceiver extends BroadcastReceiver {
	private static void launchReminder(final Context context, final int n, final String s, final String s2, final String s3, final String s4) {
		final Intent intent = new Intent(context, RemindActivity.class);
		intent.putExtra("id", n);
		intent.putExtra("title", s);
		intent.putExtra("content", s2);
		intent.putExtra("startDate", s3);
		intent.putExtra("startTime", s4);
		// NEW_TASK is needed because a receiver context is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// Compares the remind time (without its seconds part) with the current minute
	private static boolean isRemindTimeNow(final String s) {
		// Expects values like "2024-05-01 08:30:00"; removing the last three characters leaves
		// "2024-05-01 08:30", which is compared to the current minute. Strings shorter than three
		// characters throw.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()).equals(s.substring(0, s.length() - 3));
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Log.v("", "dev:RemindReceiver收到广播");
		final ScheduleDbHelper scheduleDbHelper = new ScheduleDbHelper(context);
		final Cursor cursor = scheduleDbHelper.queryScheduleReminders();
		// Column 4 holds the remind time, and column 5 the start time passed as startTime.
		while (cursor.moveToNext()) {
			if (isRemindTimeNow(cursor.getString(4))) {
				launchReminder(context, cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(5));
			}
		}
		ScheduleDbHelper.closeCursor(cursor);
		final Cursor cursor2 = scheduleDbHelper.queryTaskReminders();
		while (cursor2.moveToNext()) {
			if (isRemindTimeNow(cursor2.getString(4))) {
				launchReminder(context, cursor2.getInt(0), cursor2.getString(1), cursor2.getString(2), cursor2.getString(3), cursor2.getString(5));
			}
		}
		ScheduleDbHelper.closeCursor(cursor2);
		final Cursor cursor3 = scheduleDbHelper.queryEventReminders();
		while (cursor3.moveToNext()) {
			if (isRemindTimeNow(cursor3.getString(4))) {
				launchReminder(context, cursor3.getInt(0), cursor3.getString(1), cursor3.getString(2), cursor3.getString(3), cursor3.getString(5));
			}
		}
		ScheduleDbHelper.closeCursor(cursor3);
	}
}
