/*
 * Formats a count for display: below 10000 as is, below 100000 with one truncated decimal in units
 * of 万, otherwise as whole 万.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

public class ReadCountUtil {

    private static String read = "";
    private static StringBuffer buffer = new StringBuffer();

    public static String getCount(int count) {
        if (count >= 0 && count < 10000) {
            read = count + "";
        } else if (count >= 10000 && count < (100000)) {
            // Example: 23456 gives 2 + "." + 3, so "2.3万"; the decimal digit is truncated, not
            // rounded.
            read = count / 10000 + "." + count % 10000 / 1000 + "万";
        } else {
            read = count / 10000 + "万";
        }
        return read;
    }
}
