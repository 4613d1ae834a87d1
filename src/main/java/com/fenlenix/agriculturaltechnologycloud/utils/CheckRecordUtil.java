/*
 * Reports whether RECORD_AUDIO is currently granted to the given context, without asking the user.
 * It returns true only on PERMISSION_GRANTED.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/** Missing from the first commit; written from its callers: whether the app may record audio. */
public class CheckRecordUtil {

    public static boolean isHasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
