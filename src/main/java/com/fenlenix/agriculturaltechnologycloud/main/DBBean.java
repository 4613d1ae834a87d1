/*
 * Plain holder for two strings, checkcode and filepath. Both stay null until set.
 */
package com.fenlenix.agriculturaltechnologycloud.main;

/** Missing from the first commit; written from its caller MainContentActivity: the region DB's version answer. */
public class DBBean {
    private String checkcode;
    private String filepath;

    public String getCheckcode() {
        return checkcode;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
