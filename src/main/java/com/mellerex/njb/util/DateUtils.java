/*
 * Parses the app's many server and display time strings into Dates, formats them as numeric or
 * Chinese labels, and compares them by day, month or elapsed time. Most string methods go through
 * toDate, which tries a fixed list of patterns, and reformat, which returns the input text when
 * parsing fails, so unknown formats pass through instead of throwing. Day comparisons first cut
 * both sides to local midnight with dayStart. A new SimpleDateFormat is built on every call
 * because that class keeps mutable state and is not thread-safe.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: date parsing, formatting and comparing for the app's server times (yyyyMMddHHmmss and the like) and its Chinese date labels. */

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.content.SharedPreferences;

public class DateUtils {

	/**
	 * Milliseconds in one day, 86,400,000; used to turn millisecond differences into days.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	/** 服务器与界面上出现的时间格式，按从长到短的顺序尝试 */
	private static final String[] PATTERNS = { "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss",
			"yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "yyyyMMddHHmm", "yyyyMMdd", "yyyy-MM-dd", "yyyy/MM/dd",
			"yyyy年MM月dd日", "yyyy-MM", "yyyy年MM月" };

	/**
	 * 把常见格式的时间字符串解析成日期，不能解析时返回 null
	 */
	private static Date toDate(String time) {
		if (time == null) {
			return null;
		}
		String s = time.trim();
		// Order matters: a 14-digit string matches yyyyMMddHHmmss first, while an 8-digit string
		// runs out of digits for the longer all-digit patterns and matches yyyyMMdd.
		for (String p : PATTERNS) {
			SimpleDateFormat sdf = new SimpleDateFormat(p, Locale.CHINA);
			// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
			// into the next year.
			sdf.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date d = sdf.parse(s, pos);
			// The whole trimmed string must be consumed, so text with anything after a known
			// pattern, such as fractional seconds, matches nothing and gives null.
			if (d != null && pos.getIndex() == s.length()) {
				return d;
			}
		}
		return null;
	}

	private static String fmt(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** 时间字符串换成给定格式，不能解析时原样返回 */
	private static String reformat(String time, String pattern) {
		Date d = toDate(time);
		// Null input becomes an empty string; unparseable text comes back unchanged.
		return d == null ? (time == null ? "" : time) : fmt(pattern, d);
	}

	private static boolean hasTime(String time) {
		// Counts digits only: a date alone has 8, so more than 8 means a time is present, e.g.
		// yyyy-MM-dd HH:mm has 12.
		String digits = time == null ? "" : time.replaceAll("[^0-9]", "");
		return digits.length() > 8;
	}

	// ---------------- 字符串与日期互转 ----------------

	public static Date convertStringToDate(String pattern, String time) throws ParseException {
		// Unlike the string helpers, this throws on null or unparseable input, and parse(String)
		// ignores any text after the pattern.
		if (time == null) throw new ParseException("no date", 0);
		return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
	}

	/** 日期（yyyy-M-d）加上一天中的时刻（HH:mm:ss） */
	public static Date convertStringToDate2(String date, String time) throws ParseException {
		// Uses the default lenient parser, so one-digit months and days are accepted and
		// overflowing fields roll over.
		return new SimpleDateFormat("yyyy-M-d HH:mm:ss", Locale.CHINA).parse(date + " " + time);
	}

	public static String convertDateToString(String pattern, Date date) {
		return fmt(pattern, date);
	}

	public static Date parse(String pattern, String time) throws ParseException {
		return convertStringToDate(pattern, time);
	}

	public static String format(String pattern, Date date) {
		return fmt(pattern, date);
	}

	/** yyyy-MM-dd */
	public static String format(Date date) {
		return fmt("yyyy-MM-dd", date);
	}

	// ---------------- 格式化 ----------------

	/** 服务器时间显示为 yyyy-MM-dd HH:mm:ss（只有日期时为 yyyy-MM-dd） */
	public static String formatDate(String time) {
		// A date-only input gives a date-only output instead of gaining a 00:00:00 time.
		return reformat(time, hasTime(time) ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
	}

	/** yyyy-MM-dd */
	public static String formatDate(Date date) {
		return fmt("yyyy-MM-dd", date);
	}

	public static String formatDate(Date date, String pattern) {
		return fmt(pattern, date);
	}

	public static String formatDate(String time, String pattern) {
		return reformat(time, pattern);
	}

	/** 服务器时间显示为 yyyy-MM-dd HH:mm */
	public static String formatDate2(String time) {
		return reformat(time, hasTime(time) ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
	}

	/** yyyyMMdd 显示为 yyyy-MM-dd */
	public static String formatter(String date) {
		return reformat(date, "yyyy-MM-dd");
	}

	/** yyyy-MM-dd 换成 yyyyMMdd */
	public static String formatDateToSimple(String date) {
		return reformat(date, "yyyyMMdd");
	}

	public static String changeString(String time, String pattern) {
		return reformat(time, pattern);
	}

	/** yyyy年MM月dd日 HH:mm */
	public static String formatDateChinaDate(String time) {
		return reformat(time, hasTime(time) ? "yyyy年MM月dd日 HH:mm" : "yyyy年MM月dd日");
	}

	/** HH:mm */
	public static String formatDateHm(String time) {
		return reformat(time, "HH:mm");
	}

	/** yyyy-MM-dd */
	public static String formatDateYmd(String time) {
		return reformat(time, "yyyy-MM-dd");
	}

	/** yyyy年MM月dd日 */
	public static String formatDateYMD(String time) {
		return reformat(time, "yyyy年MM月dd日");
	}

	/** 上报日期 yyyy-MM-dd 显示为 yyyy年M月d日 */
	public static String formatDateToChineseDate(String date) {
		return reformat(date, "yyyy年M月d日");
	}

	/** 年月 yyyy-M 显示为 yyyy年M月 */
	public static String formatDateToChineseDate2(String date) {
		if (date == null) {
			return "";
		}
		try {
			// Lenient yyyy-M parsing reads the year and month and ignores what follows, so a full
			// yyyy-MM-dd date also yields its month; other shapes fall back to the pattern list.
			return fmt("yyyy年M月", new SimpleDateFormat("yyyy-M", Locale.CHINA).parse(date));
		} catch (ParseException e) {
			return reformat(date, "yyyy年M月");
		}
	}

	/** 列表中的日期：M月d日 */
	public static String formatDateToChineseDate3(String date) {
		return reformat(date, "M月d日");
	}

	/** yyyy年M月d日 */
	public static String formatDateToChineseDate4(String date) {
		return reformat(date, "yyyy年M月d日");
	}

	/** 今天：yyyy年M月d日 */
	public static String formatTodayToChineseDate() {
		return fmt("yyyy年M月d日", new Date());
	}

	/** 本月：yyyy年M月 */
	public static String formatTodayToChineseDate2() {
		return fmt("yyyy年M月", new Date());
	}

	/** 今天：yyyy年M月d日 */
	public static String formatTodayToChiniseDate3() {
		return fmt("yyyy年M月d日", new Date());
	}

	/** yyyy年M月d日 换成 yyyy-MM-dd */
	public static String formatChineseDateToSimpleDate(String date) {
		return chineseToSimple(date, "yyyy年M月d日", "yyyy-MM-dd");
	}

	/** yyyy年M月 换成 yyyy-M */
	public static String formatChineseDateToSimpleDate2(String date) {
		return chineseToSimple(date, "yyyy年M月", "yyyy-M");
	}

	/** yyyy年M月d日 换成 yyyy-MM-dd */
	public static String formatChineseDateToSimpleDate3(String date) {
		return chineseToSimple(date, "yyyy年M月d日", "yyyy-MM-dd");
	}

	private static String chineseToSimple(String date, String from, String to) {
		// Returns null for null input, unlike reformat, and returns the text unchanged when it
		// does not fit the from pattern.
		if (date == null) {
			return null;
		}
		try {
			return fmt(to, new SimpleDateFormat(from, Locale.CHINA).parse(date.trim()));
		} catch (ParseException e) {
			return date;
		}
	}

	/** 月份数字换成中文：1 -> 一，12 -> 十二 */
	public static String getNumberToChineseDate(int number) {
		String[] names = { "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二" };
		// Values outside 1 to 12 come back as plain decimal digits.
		if (number >= 1 && number <= 12) {
			return names[number - 1];
		}
		return String.valueOf(number);
	}

	/** yyyyMMdd 显示为 今天 / 昨天 / M月d日（往年为 yyyy年M月d日） */
	public static String getFormatDate3(Context context, String date) {
		Date d = toDate(date);
		if (d == null) {
			return date;
		}
		// The margin is today minus the date in whole days: 0 means today and 1 yesterday; future
		// dates give negative margins and get the dated label.
		int margin = getMargin(getDate(), fmt("yyyy-MM-dd", d));
		if (margin == 0) {
			return "今天";
		} else if (margin == 1) {
			return "昨天";
		}
		Calendar now = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c.get(Calendar.YEAR) == now.get(Calendar.YEAR) ? fmt("M月d日", d) : fmt("yyyy年M月d日", d);
	}

	// ---------------- 当前时间 ----------------

	/** 今天：yyyy-MM-dd */
	public static String getDate() {
		return fmt("yyyy-MM-dd", new Date());
	}

	/** yyyy-MM-dd */
	public static String getDate(Date date) {
		return fmt("yyyy-MM-dd", date);
	}

	/** 当前时间按给定格式 */
	public static String getDate(String pattern) {
		return fmt(pattern, new Date());
	}

	public static String getDate(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return fmt(pattern, date);
	}

	/** 今天：yyyy-MM-dd */
	public static String getCurrentDate() {
		return fmt("yyyy-MM-dd", new Date());
	}

	/** 现在：yyyy-MM-dd HH:mm:ss */
	public static String getDateTime() {
		return fmt("yyyy-MM-dd HH:mm:ss", new Date());
	}

	/** 现在：yyyy-MM-dd HH:mm */
	public static String getDateTime2() {
		return fmt("yyyy-MM-dd HH:mm", new Date());
	}

	public static String getDateTime(String pattern, String time) {
		return reformat(time, pattern);
	}

	public static String getDateTime(String pattern, Date time) {
		return time == null ? "" : fmt(pattern, time);
	}

	/** 日期 yyyy-MM-dd 加减天数 */
	public static String addDay(String date, int days) {
		Date d = toDate(date);
		if (d == null) {
			return date;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		// Calendar carries overflow into the month and year, e.g. adding 1 to the last day of a
		// month gives the 1st of the next month.
		c.add(Calendar.DAY_OF_MONTH, days);
		return fmt("yyyy-MM-dd", c.getTime());
	}

	// ---------------- 比较 ----------------

	private static long dayStart(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** 两个日期相差的天数（first - second），不能解析时为0 */
	public static int getMargin(String first, String second) {
		Date a = toDate(first);
		Date b = toDate(second);
		if (a == null || b == null) {
			return 0;
		}
		// Rounding absorbs 23- or 25-hour days at daylight-saving changes, e.g. two midnights 47
		// hours apart still count as 2 days.
		return (int) Math.round((dayStart(a) - dayStart(b)) / (double) DAY);
	}

	/** 两个时间相差的天数，带小数（first - second），不能解析时为0 */
	public static double getDoubleMargin(String first, String second) {
		Date a = toDate(first);
		Date b = toDate(second);
		if (a == null || b == null) {
			return 0;
		}
		// Uses the full timestamps, so two times 36 hours apart give 1.5.
		return (a.getTime() - b.getTime()) / (double) DAY;
	}

	/** saveDate 到 nowDate 是否已有 days 天 */
	public static boolean isOutDate(String saveDate, String nowDate, int days) {
		// True once at least days calendar days have passed, e.g. a save 3 days before now with
		// days = 3 gives true.
		return getMargin(nowDate, saveDate) >= days;
	}

	public static boolean isToday(String date) {
		Date d = toDate(date);
		return d != null && dayStart(d) == dayStart(new Date());
	}

	/** 是否晚于今天 */
	public static boolean isAfterToday(Date date) {
		return dayStart(date) > dayStart(new Date());
	}

	/** 按给定格式比较两个时间是否相同（如 yyyy-MM-dd 为同一天，yyyy-MM 为同一月） */
	public static boolean isTheSameDay(Date first, Date second, String pattern) {
		if (first == null || second == null) {
			// Two nulls count as the same; a single null does not.
			return first == second;
		}
		return fmt(pattern, first).equals(fmt(pattern, second));
	}

	public static boolean isTheSameDay(String first, String second, String pattern) {
		return isTheSameDay(toDate(first), toDate(second), pattern);
	}

	/** 是否是今天创建且现在还没到 time（HH:mm） */
	public static boolean isBeforeCurrentTime(Date createTime, String time) {
		if (createTime == null || time == null) {
			return false;
		}
		Date now = new Date();
		if (dayStart(createTime) != dayStart(now)) {
			return false;
		}
		// Compares HH:mm text by character order, which follows time order only when time is
		// zero-padded, e.g. 09:30 rather than 9:30.
		return fmt("HH:mm", now).compareTo(time) < 0;
	}

	/** 是否是本月内的时间 */
	public static boolean isInnerDate(Date createTime) {
		return createTime != null && fmt("yyyy-MM", createTime).equals(fmt("yyyy-MM", new Date()));
	}

	/**
	 * 以 key 记下的上次更新时间到现在是否已超过 days 天；需要更新时记下现在的时间
	 */
	public static boolean isNeeded2UpdateInterfaces(Context context, String key, int days) {
		SharedPreferences sp = context.getSharedPreferences("update_interfaces", Context.MODE_PRIVATE);
		long last = sp.getLong(key, 0);
		long now = System.currentTimeMillis();
		// Also true when the clock is now earlier than the stored time, so a clock set back cannot
		// block updates; e.g. days = 7 with a stamp 8 days old gives true.
		if (last == 0 || now - last >= days * DAY || now < last) {
			// The time is stored only when the method returns true, so the interval runs from the
			// last allowed update; commit writes before returning.
			sp.edit().putLong(key, now).commit();
			return true;
		}
		return false;
	}
}
