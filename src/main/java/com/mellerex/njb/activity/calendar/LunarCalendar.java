/*
 * Thin static wrappers pass day stepping and zero-padding of dates to the package's Calendar
 * helpers. lunarDate turns a Gregorian day into Chinese lunar month and day text using
 * android.icu's ChineseCalendar. Each instance carries a CalendarState, the date the calendar
 * currently shows, which the editor and detail views read.
 */
package com.mellerex.njb.activity.calendar;

import android.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;

/**
 * Missing from the first commit; written from its callers (CalendarActivity, CalendarView): day
 * steps and date text for the calendar (over the package's Calendar helpers), the lunar date of a
 * day (from the platform's Chinese calendar), and the date the calendar shows (state).
 */
public class LunarCalendar {

	/**
	 * Indexed by ChineseCalendar.MONTH, which is zero-based, so month 0 maps to "正".
	 */
	private static final String[] LUNAR_MONTHS = { "正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊" };
	private static final String[] DAY_TENS = { "初", "十", "廿", "三" };
	private static final String[] DAY_UNITS = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十" };

	public CalendarState state = new CalendarState();

	/** 前一天，返回年月日（月份1-12） */
	public static int[] previousDay(int year, int month, int day) {
		return Calendar.getYestodayDate(year, month, day);
	}

	/** 后一天，返回年月日（月份1-12） */
	public static int[] nextDay(int year, int month, int day) {
		return Calendar.getTomorrowDate(year, month, day);
	}

	/** 2014-5-12 转为 2014-05-12 */
	public static String formatDate(String date) {
		return Calendar.chageFormat(date);
	}

	/** 农历日期，如 "四月初五"、"闰二月廿一"（月份1-12） */
	public static String lunarDate(int year, int month, int day) {
		// The month argument is 1-12 but GregorianCalendar takes 0-11, hence month - 1.
		ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
		int lunarMonth = lunar.get(ChineseCalendar.MONTH);
		int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		String text = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
		text += LUNAR_MONTHS[lunarMonth] + "月";
		// Days 10, 20 and 30 need their own text: the general formula would index DAY_UNITS at -1
		// for them.
		if (lunarDay == 10) {
			return text + "初十";
		} else if (lunarDay == 20) {
			return text + "二十";
		} else if (lunarDay == 30) {
			return text + "三十";
		}
		// Day 5 gives DAY_TENS[0] + DAY_UNITS[4] = "初五", day 15 gives "十五" and day 21 gives "廿一".
		return text + DAY_TENS[lunarDay / 10] + DAY_UNITS[lunarDay % 10 - 1];
	}
}
