/*
 * Stops CalendarService only when ScheduleDbHelper reports no active reminders, the opposite check
 * from StartCalendarReveiver. The cursor is closed in both cases.
 */
package com.mellerex.njb.activity.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

public class StopCalendarReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		final Cursor cursor = new ScheduleDbHelper(context).queryActiveReminders();
		if (!cursor.moveToNext()) {
			Log.v("", "dev:尝试关闭万年历-提醒服务");
			context.stopService(new Intent(new Intent(context, CalendarService.class)));
		}
		ScheduleDbHelper.closeCursor(cursor);
	}
}
