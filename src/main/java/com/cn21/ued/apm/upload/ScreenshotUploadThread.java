/*
 * Uploads one bitmap on its own thread. The bitmap is encoded as PNG in memory, then posted as the
 * request body with the widget id in a header, and the response code is logged.
 */
package com.cn21.ued.apm.upload;

import android.app.Activity;
import android.graphics.Bitmap;

import com.cn21.ued.apm.constants.ApiUrls;
import com.cn21.ued.apm.util.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Missing from the first commit; written from its caller ScreenCaptureManager (reached only in the
 * "UXTestMode" channel): posts the page screenshot as PNG to ApiUrls.getScreenshotUrl().
 */
public class ScreenshotUploadThread extends Thread {
    private final String widgetID;
    private final Bitmap bitmap;

    public ScreenshotUploadThread(Activity activity, String widgetID, Bitmap bitmap) {
        super("uxsdk-screenshot");
        this.widgetID = widgetID;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // PNG is lossless, so quality 100 has no effect; the bitmap must still be unrecycled
            // when run starts.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            conn = (HttpURLConnection) new URL(ApiUrls.getScreenshotUrl()).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "image/png");
            // A null id is sent as an empty header value.
            conn.setRequestProperty("widgetID", widgetID == null ? "" : widgetID);
            OutputStream out = conn.getOutputStream();
            out.write(png.toByteArray());
            out.close();
            // Reading the response code completes the request. Any failure along the way is only
            // logged, and the connection is released in finally.
            Logger2.logWarn("ScreenshotUploadThread", "------> screenshot upload: " + conn.getResponseCode());
        } catch (Throwable t) {
            Logger2.logDebug("ScreenshotUploadThread", t.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
