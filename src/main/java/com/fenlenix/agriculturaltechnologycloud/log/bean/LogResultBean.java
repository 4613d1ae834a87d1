/*
 * Holds a status code plus a nested result with the stored comment's text and account name. The
 * result stays null when unset, so check it before reading.
 */
package com.fenlenix.agriculturaltechnologycloud.log.bean;

import java.io.Serializable;
import java.util.List;

/** Missing from the first commit; written from its callers: the answer to a log comment: the stored comment. */
public class LogResultBean implements Serializable {
    /**
     * Plain int, zero until set; this class does not decide which values mean success.
     */
    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Only content and account name, the two values carried back for the new comment.
     */
    public static class ResultBean implements Serializable {
        private String content;
        private String accountname;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAccountname() {
            return accountname;
        }

        public void setAccountname(String accountname) {
            this.accountname = accountname;
        }
    }
}
