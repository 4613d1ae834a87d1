/*
 * Serializable person entry with name, head icon, role, location and id, plus a selection flag
 * that starts false.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class AnswerModle implements Serializable {

    private static final long serialVersionUID = -4090186462192354792L;

    public String name;

    public String headIcon;

    public String role;

    public String location;

    public int id;
    public boolean isSelect = false;// 是否被选

    /**
     * Holds "#" until something assigns it.
     */
    public String firstWorld = "#";

}
