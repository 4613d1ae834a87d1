/*
 * Decodes a picture at a reduced sample size and writes it as a JPEG at quality 50 into a new file
 * from PhotoUtil.createImageFile. The decoded bitmap is recycled whether or not the write
 * succeeds.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Missing from the first commit; written from its callers: shrinks a picture before upload (to
 * about 300 KB) and returns the new file; a picture that cannot be read gives null.
 */
public class BitmapUtils {

    public static File scal(Uri fileUri) {
        String path = fileUri.getPath();
        File outfile = new File(path);
        long filesize = outfile.length();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Sample size is the square root of file size over 307200 bytes, rounded by adding 0.5. A
        // 1,228,800-byte file gives sqrt(4) = 2, halving each side and quartering the pixels.
        // Files under 76,800 bytes give 0, which BitmapFactory treats as 1.
        double be = Math.sqrt(filesize / 307200f);
        options.inSampleSize = (int) (be + 0.5);
        // Must be reset to false here, or the second decode would also return no pixels.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A missing or undecodable file ends here with null, and no output file is created.
        if (bitmap == null) {
            return null;
        }
        File file = PhotoUtil.createImageFile();
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outStream);
        } catch (IOException e) {
            // A failed write is only logged, and the file object is still returned.
            e.printStackTrace();
        } finally {
            try {
                if (outStream != null) outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            bitmap.recycle();
        }
        return file;
    }
}
