/*
 * Copies files through buffered streams and closes groups of streams; copyFile calls close in its
 * finally block so both streams are released whether or not the copy succeeds.
 */
package com.fenlenix.agriculturaltechnologycloud.utils.ImageGallery;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class StreamUtils {
    /**关闭io流*/
    public static void close(Closeable... closeables) {
        // Null or empty input does nothing; null entries are skipped, and a failing close is
        // printed so later streams still get closed.
        if (closeables == null || closeables.length == 0)
            return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true only once all bytes are written and flushed; a missing parent directory is
     * created first, and failure there or any IOException yields false.
     */
    public static boolean copyFile(File srcFile, File saveFile) {
        boolean isOk = false;
        File saveDir = saveFile.getParentFile();
        if (!saveDir.exists()) {
            boolean isMkdirs = saveDir.mkdirs();
            if (!isMkdirs) return isOk;
        }
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(srcFile));
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(saveFile));
            int len = 0;
            byte[] buffer = new byte[1024 * 4];
            while ((len = bufferedInputStream.read(buffer)) != -1) {
                // Only len bytes are written, since the last read may fill the 4 KB buffer only
                // partly.
                bufferedOutputStream.write(buffer, 0, len);
            }
            bufferedOutputStream.flush();
            isOk = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.close(bufferedInputStream, bufferedOutputStream);
        }
        return isOk;
    }
}
