/*
 * Makes picture files and copies files. createImageFile builds a new jpg path in a "fenlenix"
 * folder under the public pictures directory. copyFileUsingFileChannels copies one file's bytes
 * into another through NIO channels and reports I/O errors only by printing them.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Missing from the first commit; written from its callers: files for processed pictures. */
public class PhotoUtil {
    /**
     * Shared by all calls and never reset. createImageFile appends it to the time stamp, so files
     * made within the same second still get different names; the method is synchronized, so two
     * callers never read the same value.
     */
    private static int sCounter;

    /** A new, not yet written picture file under the pictures folder, named by the time. */
    public static synchronized File createImageFile() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "fenlenix");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The stamp only changes once a second, which is why the counter follows it, e.g. two
        // calls in one second end "_3.jpg" and "_4.jpg".
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return new File(dir, "IMG_" + time + "_" + (sCounter++) + ".jpg");
    }

    public static void copyFileUsingFileChannels(File source, File dest) {
        FileChannel input = null;
        FileChannel output = null;
        try {
            input = new FileInputStream(source).getChannel();
            output = new FileOutputStream(dest).getChannel();
            // Copies the whole source in one transfer, written from position 0 of dest, which
            // FileOutputStream has already emptied.
            output.transferFrom(input, 0, input.size());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
