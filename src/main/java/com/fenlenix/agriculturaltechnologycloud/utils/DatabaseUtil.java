/*
 * Copies the bundled asset xzqh1.db, in 1 KB chunks, to the path getDatabasePath gives. It does
 * nothing when that file already exists.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Missing from the first commit; written from its callers: puts the region database xzqh1.db that
 * ships in the assets into the app's databases folder, unless a copy is already there (the server
 * may have sent a newer one).
 */
public class DatabaseUtil {
    public static final String DB_NAME = "xzqh1.db";

    public static void packDataBase(Context context) {
        File file = context.getDatabasePath(DB_NAME);
        // Any existing file wins, so a changed asset never replaces a copy already in place.
        if (file.exists()) {
            return;
        }
        File dir = file.getParentFile();
        // The databases folder may not exist yet on a fresh install. mkdirs creates it so the
        // FileOutputStream can open.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open(DB_NAME);
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // The partial file is deleted on failure, so the exists() check above will not mistake
            // it for a complete copy on the next call.
            file.delete();
        } finally {
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
