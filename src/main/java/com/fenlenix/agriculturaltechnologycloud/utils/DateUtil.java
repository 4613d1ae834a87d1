/*
 * Tries the date pattern first and falls back to a count of milliseconds. Either result feeds the
 * same difference from now.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Missing from the first commit; written from its callers: a post time ("yyyy-MM-dd HH:mm:ss" or
 * milliseconds) shown relative to now: 刚刚, N分钟前, N小时前, else the date. Other text comes back as is.
 */
public class DateUtil {

    public static String getCurrentTimeFormat(String time) {
        if (time == null || time.length() == 0) {
            return "";
        }
        long then;
        try {
            // A fresh formatter per call means no SimpleDateFormat state is shared between
            // threads. parse accepts a matching prefix, so any text after the seconds is ignored.
            then = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            try {
                then = Long.parseLong(time);
            } catch (NumberFormatException e2) {
                return time;
            }
        }
        long diff = System.currentTimeMillis() - then;
        // A time in the future skips the relative labels and shows just the date.
        if (diff < 0) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(then));
        } else if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            // Whole minutes, rounded down: a difference of 150,000 ms gives 2分钟前.
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            // Hours are rounded down too: anything from 7,200,000 to 10,799,999 ms shows 2小时前.
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(then));
    }
}
