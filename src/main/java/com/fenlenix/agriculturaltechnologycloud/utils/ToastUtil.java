/*
 * Shows a toast at once with a given or preset length; showShort and showLong pass
 * Toast.LENGTH_SHORT or LENGTH_LONG to show.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.content.Context;
import android.widget.Toast;

/** Missing from the first commit; written from its callers: short-hand toasts. */
public class ToastUtil {

    public static void show(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_LONG);
    }
}
