/*
 * Checks whether text is null or only whitespace, e.g. "  " counts as empty once trimmed.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

/** Missing from the first commit; written from its callers: string checks. */
public class StringUtils {

    /** True for null or blank text. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }
}
