/*
 * Serializable detail entry with id, role, content, icon, name, time, image and audio lists, an
 * isMe int, and refType and refId strings that start empty.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class ExpertsAskDetails implements Serializable {

    /**
     * 我要提问详情bean
     */

    private static final long serialVersionUID = 6380017323136423817L;

    public int id;

    public String role;

    public String content;

    public String headIcon;

    public String name;

    public String answerTime;

    public List<String> images;

    public List<String> audios;

    public int isMe;

    public String refType = "";

    public String refId = "";

}
