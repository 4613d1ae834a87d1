/*
 * Flat Serializable record of a tag. id, name and parentid are plain values, and checked is a
 * separate flag set by the caller; nothing here ties checked to the other fields or changes it on
 * its own.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

import java.io.Serializable;

/** Missing from the first commit; written from its callers: a category or crop tag (getTags.shtml); checked marks a picked one. */
public class SearchTypeBean implements Serializable {
    private int id;
    private String name;
    private int parentid;
    /**
     * Starts false on every new instance. After Java deserialization it keeps whatever value was
     * written out.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
