package com.fenlenix.agriculturaltechnologycloud.log.bean;

import java.io.Serializable;

/** Missing from the first commit; written from its callers: the answer to a log like (status 200 is success). */
public class LogPriseBean implements Serializable {
    private int status;
    private String message;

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
}
