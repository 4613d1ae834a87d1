/*
 * Date and time helpers that work on plain year/month/day integers and on dash/colon formatted
 * strings. Day stepping is done by a hand-written per-month table with the Gregorian leap-year
 * rule, while comparisons and minute offsets go through java.util.Calendar. getWeek produces the
 * 0–6 index that getChineseWeekWork turns into a weekday character, and getReduceMinutes maps the
 * gap between two timestamps onto a fixed set of minute offsets.
 */
package com.mellerex.njb.activity.calendar;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 获取日期工具
 * 
 */
public class Calendar {
	/**
	 * 获取第二天的日期
	 * 
	 * @param nowYear
	 * @param nowMonth
	 * @param nowDay
	 * @return 返回int[0-2]从0-2位数，依次为年月日--默认为数组
	 */
	public static int[] getTomorrowDate(int nowYear, int nowMonth, int nowDay) {
		// Months run from 1 to 12. A month outside that range falls to default and is returned
		// unchanged.
		int[] x = { nowYear, nowMonth, nowDay };
		switch (nowMonth) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			if (nowDay == 31) {
				x[1] = nowMonth + 1;
				x[2] = 1;
			} else {
				x[2] = nowDay + 1;
			}
			break;
		case 2:
			// Leap test: 2000 and 2016 give 29 days, while 1900 and 2015 give 28, so 2015-2-28
			// steps to 2015-3-1.
			if ((nowYear % 4 == 0 && nowYear % 100 != 0) || (nowYear % 400 == 0)) {
				if (nowDay == 29) {
					x[1] = nowMonth + 1;
					x[2] = 1;
				} else {
					x[2] = nowDay + 1;
				}
			} else {
				if (nowDay == 28) {
					x[1] = nowMonth + 1;
					x[2] = 1;
				} else {
					x[2] = nowDay + 1;
				}
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			if (nowDay == 30) {
				x[1] = nowMonth + 1;
				x[2] = 1;
			} else {
				x[2] = nowDay + 1;
			}
			break;
		default:
			break;
		}
		// Stepping past December gives month 13, which is rolled into the next year, for example
		// 2014-12-31 gives {2015, 1, 1}.
		if (x[1] == 13) {
			x[0] = nowYear + 1;
			x[1] = 1;
		}
		return x;
	}



	/**
	 * 计算昨天的日期
	 * 
	 * @param nowYear
	 * @param nowMonth
	 * @param nowDay
	 * @return 返回int[]--int[0,1,2]-年月日
	 */
	public static int[] getYestodayDate(int nowYear, int nowMonth, int nowDay) {
		int[] x = { nowYear, nowMonth, nowDay };
		switch (nowMonth) {
		case 1:
		// Both January and August follow a 31-day month, December and July respectively.
		case 8:
			if (nowDay == 1) {
				x[1] = nowMonth - 1;
				x[2] = 31;
			} else {
				x[2] = nowDay - 1;
			}
			break;
		case 2:
		// Each of these months follows a 31-day month, so day 1 steps back to day 31, for example
		// 2014-4-1 gives {2014, 3, 31}.
		case 4:
		case 6:
		case 9:
		case 11:
			if (nowDay == 1) {
				x[1] = nowMonth - 1;
				x[2] = 31;
			} else {
				x[2] = nowDay - 1;
			}
			break;
		case 3:
			if (nowDay == 1) {
				x[1] = nowMonth - 1;
				// The leap test uses the current year, which is also the year of the February
				// being stepped into.
				if ((nowYear % 4 == 0 && nowYear % 100 != 0)
						|| (nowYear % 400 == 0)) {
					x[2] = 29;
				} else {
					x[2] = 28;
				}
			} else {
				x[2] = nowDay - 1;
			}
			break;
		case 5:
		case 7:
		case 10:
		case 12:
			if (nowDay == 1) {
				x[1] = nowMonth - 1;
				x[2] = 30;
			} else {
				x[2] = nowDay - 1;
			}
			break;
		default:
			break;
		}
		// Month 0 comes from stepping back from January 1 and becomes December of the previous
		// year, for example 2014-1-1 gives {2013, 12, 31}.
		if (x[1] == 0) {
			x[0] = nowYear - 1;
			x[1] = 12;
		}
		return x;
	}

	/**
	 * 将日期为2014-5-12这样的格式转换为2014-05-12
	 * 
	 * @param date
	 * @return
	 */
	public static String chageFormat(String date) {
		String[] dateArray = date.split("-");
		// Month and day values below 10 get a leading zero, so 2014-5-12 becomes 2014-05-12. The
		// input needs at least three numeric dash-separated fields, or an exception is thrown.
		if (Integer.parseInt(dateArray[1]) < 10) {
			dateArray[1] = "0" + dateArray[1];
		}
		if (Integer.parseInt(dateArray[2]) < 10) {
			dateArray[2] = "0" + dateArray[2];
		}
		return dateArray[0] + "-" + dateArray[1] + "-" + dateArray[2];
	}

	/**
	 * 转换时间格式
	 * 
	 * @param time
	 * @return
	 */
	public static String chageFormatTime(String time) {
		String[] timeArray = time.split(":");
		// The length check pads only single-digit parts, so 9:5 becomes 09:05 and 09:05 stays as
		// it is. Any field after the minutes is dropped, so 9:05:30 gives 09:05.
		if (timeArray[0].length() == 1
				&& Integer.parseInt(timeArray[0]) < 10) {
			timeArray[0] = "0" + timeArray[0];
		}
		if (timeArray[1].length() == 1
				&& Integer.parseInt(timeArray[1]) < 10) {
			timeArray[1] = "0" + timeArray[1];
		}
		return timeArray[0] + ":" + timeArray[1];
	}

	/**
	 * 获取农历
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	public static String getNongLiDate(int year, int month, int day) {
		String nongli="";
		return nongli;

	}

	/**
	 * 进行时间校验，判断是否为时间大的在后面
	 * 
	 * @param smallerTime
	 * @param biggerTime
	 * @return
	 */
	public static boolean timeValidate(String smallerTime, String biggerTime) {
		boolean flag = false;
		java.util.Calendar rightNow = java.util.Calendar.getInstance();
		java.util.Calendar rightBeforeNow = java.util.Calendar
				.getInstance(Locale.getDefault());
		// Fixed character positions require the yyyy-MM-dd HH:mm:ss layout, for example 2014-05-12
		// 08:30:00.
		int year1 = Integer.parseInt(smallerTime.substring(0, 4));
		int month1 = Integer.parseInt(smallerTime.substring(5, 7)) - 1;
		int day1 = Integer.parseInt(smallerTime.substring(8, 10));
		int hour1 = Integer.parseInt(smallerTime.substring(11, 13));
		int min1 = Integer.parseInt(smallerTime.substring(14, 16));
		int sec1 = Integer.parseInt(smallerTime.substring(17, 19));

		int year2 = Integer.parseInt(biggerTime.substring(0, 4));
		int month2 = Integer.parseInt(biggerTime.substring(5, 7)) - 1;
		int day2 = Integer.parseInt(biggerTime.substring(8, 10));
		int hour2 = Integer.parseInt(biggerTime.substring(11, 13));
		int min2 = Integer.parseInt(biggerTime.substring(14, 16));
		int sec2 = Integer.parseInt(biggerTime.substring(17, 19));

		rightNow.set(year1, month1, day1, hour1, min1, sec1);
		rightBeforeNow.set(year2, month2, day2, hour2, min2, sec2);

		// The result is true only when smallerTime is strictly earlier; equal times give false.
		if (rightNow.compareTo(rightBeforeNow) < 0) {
			flag = true;
		}
		return flag;
	}

	/**
	 * 获取指定日期是周几
	 * 
	 * @return
	 */
	public static int getWeek(int year, int month, int day) {
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.set(year, month - 1, day);
		// DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives 0 for Sunday up to 6 for
		// Saturday, the range getChineseWeekWork expects. The month argument is 1-based.
		int week = cal.get(java.util.Calendar.DAY_OF_WEEK) - 1;
		return week;
	}

	/**
	 * 获取周几
	 * 
	 * @param week
	 * @return
	 */
	public static String getChineseWeekWork(int week) {
		String workday = "";
		// Any value outside 0–6 returns the empty string.
		switch (week) {
		case 0:
			workday = "日";
			break;
		case 1:
			workday = "一";
			break;
		case 2:
			workday = "二";
			break;
		case 3:
			workday = "三";
			break;
		case 4:
			workday = "四";
			break;
		case 5:
			workday = "五";
			break;
		case 6:
			workday = "六";
			break;
		default:
			break;
		}
		return workday;
	}

	/**
	 * 根据首次提交时间，得到修改后差多少分钟
	 * 
	 * @param formerTime
	 * @param afterTime
	 * @return
	 */
	public static int getReduceMinutes(String formerTime, String afterTime) {
		// -1 is returned when formerTime has no space-separated time part, or when the gap matches
		// none of the listed offsets.
		int returnNum = -1;
		// 判断秒部分是否存在，如果不满住 小时:分钟格式，要去掉秒数
		if (formerTime.split(" ").length > 1) {
			if (formerTime.split(" ")[1].split(":").length > 2) {
				// Dropping the last three characters removes a :ss suffix, so 2014-05-12 08:30:00
				// becomes 2014-05-12 08:30.
				formerTime = formerTime.substring(0, formerTime.length() - 3);
			}
			// When formerTime has a time part, afterTime must have one as well, otherwise the
			// split(" ")[1] reads below throw ArrayIndexOutOfBoundsException.
			if (afterTime.split(" ").length > 1) {
				if (afterTime.split(" ")[1].split(":").length > 2) {
					afterTime = afterTime.substring(0, afterTime.length() - 3);
				}
			}
			int year1 = Integer.parseInt(formerTime.split(" ")[0].split("-")[0]);
			int month1 = Integer
					.parseInt(formerTime.split(" ")[0].split("-")[1]);
			int day1 = Integer.parseInt(formerTime.split(" ")[0].split("-")[2]);
			int hour1 = Integer
					.parseInt(formerTime.split(" ")[1].split(":")[0]);
			int min1 = Integer
					.parseInt(formerTime.split(" ")[1].split(":")[1]);

			int year2 = Integer.parseInt(afterTime.split(" ")[0].split("-")[0]);
			int month2 = Integer.parseInt(afterTime.split(" ")[0].split("-")[1]);
			int day2 = Integer.parseInt(afterTime.split(" ")[0].split("-")[2]);
			int hour2 = Integer
					.parseInt(afterTime.split(" ")[1].split(":")[0]);
			int min2 = Integer
					.parseInt(afterTime.split(" ")[1].split(":")[1]);

			java.util.Calendar rightNow = java.util.Calendar.getInstance();
			java.util.Calendar rightBeforeNow = java.util.Calendar
					.getInstance(Locale.getDefault());

			// Both values are compared as yyyy-MM-dd HH:mm strings, so any seconds are ignored.
			rightNow.set(year1, month1 - 1, day1, hour1, min1, 0);
			rightBeforeNow.set(year2, month2 - 1, day2, hour2, min2, 0);
			SimpleDateFormat sdp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String formerStr = sdp.format(rightNow.getTime());
			String afterStr = sdp.format(rightBeforeNow.getTime());
			if (formerStr.equals(afterStr)) {
				returnNum = 0;
				return returnNum;
			}
			// 相差15分钟
			rightNow.set(year1, month1 - 1, day1, hour1, min1 + 15, 0);
			formerStr = sdp.format(rightNow.getTime());
			if (formerStr.equals(afterStr)) {
				returnNum = 15;
				return returnNum;
			}
			// 相差30分钟
			rightNow.set(year1, month1 - 1, day1, hour1, min1 + 30, 0);
			formerStr = sdp.format(rightNow.getTime());
			if (formerStr.equals(afterStr)) {
				returnNum = 30;
				return returnNum;
			}
			// 相差一个小时
			rightNow.set(year1, month1 - 1, day1, hour1, min1 + 60, 0);
			formerStr = sdp.format(rightNow.getTime());
			if (formerStr.equals(afterStr)) {
				returnNum = 60;
				return returnNum;
			}
			// 相差两个小时
			rightNow.set(year1, month1 - 1, day1, hour1, min1 + 120, 0);
			formerStr = sdp.format(rightNow.getTime());
			if (formerStr.equals(afterStr)) {
				returnNum = 120;
				return returnNum;
			}
			// 相差六个小时
			rightNow.set(year1, month1 - 1, day1, hour1, min1 + 360, 0);
			formerStr = sdp.format(rightNow.getTime());
			if (formerStr.equals(afterStr)) {
				returnNum = 360;
				return returnNum;
			}
			// 相差十二个小时
			rightNow.set(year1, month1 - 1, day1, hour1, min1 + 720, 0);
			formerStr = sdp.format(rightNow.getTime());
			if (formerStr.equals(afterStr)) {
				returnNum = 720;
				return returnNum;
			}

			// 相差一天
			rightNow.set(year1, month1 - 1, day1, hour1, min1 + 1440, 0);
			formerStr = sdp.format(rightNow.getTime());
			if (formerStr.equals(afterStr)) {
				returnNum = 1440;
				return returnNum;
			}
			// 相差两天
			rightNow.set(year1, month1 - 1, day1, hour1, min1 + 1440 * 2, 0);
			formerStr = sdp.format(rightNow.getTime());
			if (formerStr.equals(afterStr)) {
				returnNum = 1440 * 2;
				return returnNum;
			}
			
			
		}
		return returnNum;
	}
}
