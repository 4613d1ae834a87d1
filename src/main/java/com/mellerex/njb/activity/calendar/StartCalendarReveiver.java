/*
 * Starts CalendarService when ScheduleDbHelper reports at least one active reminder; with an empty
 * result nothing starts. The cursor is closed either way.
 */
package com.mellerex.njb.activity.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

public class StartCalendarReveiver extends BroadcastReceiver {
	@Override
	public void onReceive(final Context context, final Intent intent) {
		final Cursor cursor = new ScheduleDbHelper(context).queryActiveReminders();
		if (cursor.moveToNext()) {
			Log.v("", "dev:尝试开启万年历-提醒服务");
			context.startService(new Intent(context, CalendarService.class));
		}
		ScheduleDbHelper.closeCursor(cursor);
	}
}
