/*
 * Supplies the text that InitTask URL-encodes and reports as the all-apps event; null counts as
 * empty.
 */
package com.mellerex.yun.stat;

public interface OnUploadListener {

    public String onUpload();
}
