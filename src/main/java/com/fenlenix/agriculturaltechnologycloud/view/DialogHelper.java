/*
 * Returns a builder that has not been shown yet, so callers can add to it before calling show().
 * The negative button has a null listener, so it only dismisses. cancelable decides whether the
 * back key can close the dialog.
 */
package com.fenlenix.agriculturaltechnologycloud.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/** Missing from the first commit; written from its callers: a confirm dialog ("确定" runs the listener, "取消" closes it). */
public class DialogHelper {

    public static AlertDialog.Builder getConfirmDialog(Context context, String message, boolean cancelable, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        builder.setPositiveButton("确定", okListener);
        builder.setNegativeButton("取消", null);
        return builder;
    }
}
