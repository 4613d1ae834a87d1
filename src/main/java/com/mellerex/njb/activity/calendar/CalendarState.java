/*
 * Plain data holder: one static reminder store shared by all calendar screens, and the selected
 * year, month and day of one calendar.
 */
package com.mellerex.njb.activity.calendar;

/**
 * Missing from the first commit; written from its callers (CalendarActivity, CalendarView): the
 * date chosen on the calendar (month zero-based, like java.util.Calendar.MONTH) and the local
 * reminder store shared by the calendar screens.
 */
public class CalendarState {

	/** 本地日程提醒库，CalendarView 创建时打开 */
	public static ScheduleDbHelper scheduleStore;

	public int year;
	public int month;
	/**
	 * Day of the month, starting at 1, as taken from DAY_OF_MONTH.
	 */
	public int day;
}
