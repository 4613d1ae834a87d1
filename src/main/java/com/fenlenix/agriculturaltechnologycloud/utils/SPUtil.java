/*
 * Reads and writes typed values in one private SharedPreferences file named "fenlenix". Every call
 * opens the store through sp. The getters fall back to the caller's default when the context is
 * null. The put and remove calls save with apply, which updates memory at once and writes to disk
 * later.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Missing from the first commit; written from its callers: the module's own SharedPreferences
 * store ("fenlenix"). Getters hand back the default when no context is given yet.
 */
public class SPUtil {
    private static final String NAME = "fenlenix";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return context == null ? defValue : sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // The writers have no null check, unlike the getters, so they need a real context.
        sp(context).edit().putString(key, value).apply();
    }

    public static void removeString(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * A key that was stored under another type makes getInt throw ClassCastException rather than
     * return the default; the same holds for the other getters.
     */
    public static int getInt(Context context, String key, int defValue) {
        return context == null ? defValue : sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return context == null ? defValue : sp(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context == null ? defValue : sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
