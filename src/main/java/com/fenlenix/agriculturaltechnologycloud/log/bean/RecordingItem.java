/*
 * Serializable carrier for a voice recording, so it can go into a Bundle the way
 * PlaybackDialogFragment.newInstance puts it; it holds a path and an int length.
 */
package com.fenlenix.agriculturaltechnologycloud.log.bean;

import java.io.Serializable;

/** Missing from the first commit; written from its callers: a voice recording: its file and length in milliseconds. */
public class RecordingItem implements Serializable {
    private String filePath;
    /**
     * PlaybackDialogFragment divides this by 1000 to show whole seconds.
     */
    private int length;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
