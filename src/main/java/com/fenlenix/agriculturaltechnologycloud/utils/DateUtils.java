/*
 * Formats the device's current time as yyyy-MM-dd HH:mm:ss in the default time zone, the same
 * pattern DateUtil.getCurrentTimeFormat tries first.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Missing from the first commit; written from its callers: the current time as sent to the server. */
public class DateUtils {

    public static String getCurrentData() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
