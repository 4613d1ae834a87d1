package com.fenlenix.agriculturaltechnologycloud.log.bean;

import java.io.Serializable;

/** Missing from the first commit; written from its callers: the answer to an uploaded log, with the score before and after. */
public class UpdateLoagResBean implements Serializable {
    private int status;
    private String message;
    private double score;
    private double pre_score;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getPre_score() {
        return pre_score;
    }

    public void setPre_score(double pre_score) {
        this.pre_score = pre_score;
    }
}
