/*
 * Maps each request code to one entry of a fixed permission array by index and checks it. It then
 * either calls back at once or asks the system, which answers later through the Activity's
 * onRequestPermissionsResult with the same code.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Missing from the first commit; written from its callers: asks for one runtime permission chosen
 * by request code (its index in the table below; 4 is the camera, 7 reading storage) and reports
 * a held permission at once through PermissionGrant.
 */
public class PermissionUtils {
    /**
     * These values are array indexes, so their order must match requestPermissions exactly, or a
     * code will ask for the wrong permission.
     */
    public static final int CODE_RECORD_AUDIO = 0;
    public static final int CODE_GET_ACCOUNTS = 1;
    public static final int CODE_READ_PHONE_STATE = 2;
    public static final int CODE_CALL_PHONE = 3;
    public static final int CODE_CAMERA = 4;
    public static final int CODE_ACCESS_FINE_LOCATION = 5;
    public static final int CODE_ACCESS_COARSE_LOCATION = 6;
    public static final int CODE_READ_EXTERNAL_STORAGE = 7;
    public static final int CODE_WRITE_EXTERNAL_STORAGE = 8;

    private static final String[] requestPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    public static void requestPermission(Activity activity, int requestCode, PermissionGrant permissionGrant) {
        // A null activity or an out-of-range code returns silently, with no request and no
        // callback.
        if (activity == null || requestCode < 0 || requestCode >= requestPermissions.length) {
            return;
        }
        String permission = requestPermissions[requestCode];
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            // Called synchronously when the permission is already held, so permissionGrant must be
            // non-null; on the request path it is never touched.
            permissionGrant.onPermissionGranted(requestCode);
        } else {
            // The request code is passed on so the later result can be matched back to the same
            // table index.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }
}
