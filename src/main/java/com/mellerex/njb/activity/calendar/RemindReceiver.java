/*
 * On each broadcast, runs the schedule, task and event reminder queries through ScheduleDbHelper
 * in turn. It opens a RemindActivity for every row whose remind time falls in the current minute.
 * All three cursors are read with one column layout: 0 id, 1 title, 2 content, 3 start date, 4
 * remind time, 5 start time. Each cursor is closed before the next query.
 */
package com.mellerex.njb.activity.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RemindReceiver extends BroadcastReceiver {
	private static void launchReminder(final Context context, final int id, final String title, final String content, final String startDate, final String startTime) {
		final Intent intent = new Intent(context, RemindActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		intent.putExtra("startDate", startDate);
		intent.putExtra("startTime", startTime);
		// A receiver's context is not an activity, so the new-task flag is needed for
		// startActivity to succeed here.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// Compares the remind time (without its seconds part) with the current minute
	private static boolean isRemindTimeNow(final String remindTime) {
		// Drops the last three characters, the ":ss" of a "yyyy-MM-dd HH:mm:ss" value, and
		// compares the rest with the current time in the same pattern. A time ending "08:05:30"
		// matches anywhere in the 08:05 minute.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()).equals(remindTime.substring(0, remindTime.length() - 3));
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Log.v("", "dev:RemindReceiver收到广播");
		final ScheduleDbHelper scheduleDbHelper = new ScheduleDbHelper(context);
		final Cursor scheduleCursor = scheduleDbHelper.queryScheduleReminders();
		while (scheduleCursor.moveToNext()) {
			if (isRemindTimeNow(scheduleCursor.getString(4))) {
				launchReminder(context, scheduleCursor.getInt(0), scheduleCursor.getString(1), scheduleCursor.getString(2), scheduleCursor.getString(3), scheduleCursor.getString(5));
			}
		}
		ScheduleDbHelper.closeCursor(scheduleCursor);
		final Cursor taskCursor = scheduleDbHelper.queryTaskReminders();
		while (taskCursor.moveToNext()) {
			if (isRemindTimeNow(taskCursor.getString(4))) {
				launchReminder(context, taskCursor.getInt(0), taskCursor.getString(1), taskCursor.getString(2), taskCursor.getString(3), taskCursor.getString(5));
			}
		}
		ScheduleDbHelper.closeCursor(taskCursor);
		final Cursor eventCursor = scheduleDbHelper.queryEventReminders();
		while (eventCursor.moveToNext()) {
			if (isRemindTimeNow(eventCursor.getString(4))) {
				launchReminder(context, eventCursor.getInt(0), eventCursor.getString(1), eventCursor.getString(2), eventCursor.getString(3), eventCursor.getString(5));
			}
		}
		ScheduleDbHelper.closeCursor(eventCursor);
	}
}
