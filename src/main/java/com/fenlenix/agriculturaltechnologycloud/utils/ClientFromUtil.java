/*
 * When data is non-empty, hides the client icon if one is given and sets the address text to an
 * empty string in every branch; null or empty data leaves both views untouched.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ClientFromUtil {
    public static void setClient(ImageView client, String data, TextView address) {
        if (!TextUtils.isEmpty(data)) {
            if (client != null) {
                client.setVisibility(View.INVISIBLE);
            }
            if (data.equals("Web") || data.equals("电脑")) {
                address.setText("");
            } else if (data.equals("Mobile") || TextUtils.isEmpty(data) || data.equals("手机")) {
                address.setText("");
            } else {
                address.setText("");
            }
        }
    }
}
