/*
 * Keeps calendar reminders in a single SQLite table in calendar_schedule.db, created on first open
 * at version 1. Inserts here always write kind 3. updateEvent resets the reminded flag so an
 * edited reminder can fire again. markReminded sets the flag once a reminder has been shown, which
 * removes the row from every reminder query. Each query returns an open Cursor that the caller
 * owns and must close, for example with closeCursor.
 */
package com.mellerex.njb.activity.calendar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Missing from the first commit; written from its callers (CalendarActivity, RemindReceiver,
 * RemindActivity, StartCalendarReveiver, StopCalendarReceiver): the local store of the calendar's
 * reminders. One table holds them, with a kind (1 schedule, 2 task, 3 event; the calendar screen
 * writes events). Every query returns the columns in the order _id, title, content, start_date,
 * remind_time, start_time, which the callers read by index. A null remind_time means no alert
 * (queryEvent gives it as "").
 */
public class ScheduleDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "calendar_schedule.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "schedule";
	/**
	 * Callers read this order by index: 0 _id, 1 title, 2 content, 3 start_date, 4 remind_time, 5
	 * start_time. queryEvent writes the same order by hand, so the two must change together.
	 */
	private static final String COLUMNS = "_id, title, content, start_date, remind_time, start_time";

	static final int KIND_SCHEDULE = 1;
	static final int KIND_TASK = 2;
	static final int KIND_EVENT = 3;

	public ScheduleDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// remind and repeat store 0 or 1 from the booleans passed in; reminded defaults to 0, so a
		// fresh row counts as not yet reminded.
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT,"
				+ " start_date TEXT, remind_time TEXT, start_time TEXT, kind INTEGER, remind INTEGER,"
				+ " repeat INTEGER, reminded INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Accepts null and already-closed cursors, so it can be called from a finally block whatever
	 * state the query left.
	 */
	public static void closeCursor(Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
	}

	// 新增一条事件提醒
	public long addEvent(String title, String content, String startDate, String remindTime,
			String startTime, boolean remind, boolean repeat) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("content", content);
		values.put("start_date", startDate);
		values.put("remind_time", remindTime);
		values.put("start_time", startTime);
		values.put("kind", KIND_EVENT);
		values.put("remind", remind ? 1 : 0);
		values.put("repeat", repeat ? 1 : 0);
		// SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
		return getWritableDatabase().insert(TABLE, null, values);
	}

	// 修改事件提醒，提醒状态重新置为未提醒
	public int updateEvent(int id, String title, String content, String remindTime, String startTime,
			boolean remind, boolean repeat) {
		// start_date and kind are left as they were. The return value is the number of rows
		// changed, 0 when no row has this id.
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("content", content);
		values.put("remind_time", remindTime);
		values.put("start_time", startTime);
		values.put("remind", remind ? 1 : 0);
		values.put("repeat", repeat ? 1 : 0);
		values.put("reminded", 0);
		return getWritableDatabase().update(TABLE, values, "_id = ?", new String[] { String.valueOf(id) });
	}

	public int deleteEvent(int id) {
		// Deletes by _id whatever the row's kind; returns the number of rows removed.
		return getWritableDatabase().delete(TABLE, "_id = ?", new String[] { String.valueOf(id) });
	}

	// 无提醒时 remind_time 读作空串（CalendarActivity.reminderCodeOf 按字符串拆分）
	public Cursor queryEvent(int id) {
		// The cursor is empty when no row has this id, so callers must check moveToFirst before
		// reading.
		return getReadableDatabase().rawQuery("SELECT _id, title, content, start_date, IFNULL(remind_time, '') AS remind_time,"
				+ " start_time FROM " + TABLE + " WHERE _id = ?",
				new String[] { String.valueOf(id) });
	}

	public Cursor queryEvents(String title, String startDate, String content) {
		// Matches only kind-3 rows with exactly equal title, start date and content; with
		// duplicates, ordering by _id puts the oldest first.
		return getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE
				+ " WHERE kind = ? AND title = ? AND start_date = ? AND content = ? ORDER BY _id",
				new String[] { String.valueOf(KIND_EVENT), title, startDate, content });
	}

	// 已弹出的提醒不再提醒
	public void markReminded(int id) {
		ContentValues values = new ContentValues();
		values.put("reminded", 1);
		// Unlike updateEvent, only the flag changes; every other column keeps its value.
		getWritableDatabase().update(TABLE, values, "_id = ?", new String[] { String.valueOf(id) });
	}

	public Cursor queryScheduleReminders() {
		return queryReminders(KIND_SCHEDULE);
	}

	public Cursor queryTaskReminders() {
		return queryReminders(KIND_TASK);
	}

	public Cursor queryEventReminders() {
		return queryReminders(KIND_EVENT);
	}

	// 所有还未提醒的提醒，有则开启提醒服务
	public Cursor queryActiveReminders() {
		// Unlike queryReminders, this takes every kind, so any pending reminder at all counts.
		return getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE
				+ " WHERE remind = 1 AND reminded = 0 AND remind_time IS NOT NULL", null);
	}

	private Cursor queryReminders(int kind) {
		// A row qualifies only when remind is 1, reminded is 0 and remind_time is not null.
		return getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE
				+ " WHERE kind = ? AND remind = 1 AND reminded = 0 AND remind_time IS NOT NULL",
				new String[] { String.valueOf(kind) });
	}
}
