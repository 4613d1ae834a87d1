/*
 * Serializable detail of one answer: id, accept value, text content, the answerer's icon, name and
 * role, answer time, and image and audio string lists, which stay null until set.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

public class AnswersDetailsModel implements Serializable {

    /**
     * 我要答疑详情bean
     */

    private static final long serialVersionUID = 752373679557419231L;

    public int id;

    public int accept;

    public String content;

    public String headIcon;

    public String name;

    public String role;

    public String answerTime;

    public List<String> images;

    public List<String> audios;

}
