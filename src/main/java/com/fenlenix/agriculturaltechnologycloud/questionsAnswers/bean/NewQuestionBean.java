/*
 * Plain data holder for one question. The outer object wraps a single nested QuestionBean, and
 * every field is read and written only through its getter and setter. There are no checks and no
 * defaults beyond Java's own: 0 for ints, null for strings and for the list. Both classes
 * implement Serializable, so the whole object can be written out with Java serialization, provided
 * the list placed in pics is itself serializable.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

import java.io.Serializable;
import java.util.List;

/** Missing from the first commit; written from its callers: a question's details (Details.shtml). */
public class NewQuestionBean implements Serializable {
    /**
     * Null until setQuestion is called. getQuestion never creates one, so callers must check for
     * null before reading the nested fields.
     */
    private QuestionBean question;

    public QuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(QuestionBean question) {
        this.question = question;
    }

    /**
     * Static nested, so it needs no outer instance and can be built, filled or serialized on its
     * own.
     */
    public static class QuestionBean implements Serializable {
        private int id;
        /**
         * Kept as an int, not a boolean. Nothing here gives meaning to its values, so any int is
         * stored and returned unchanged.
         */
        private int iscompleted;
        private int accountid;
        private String address;
        private String phonename;
        private int experttype;
        private String accountPic;
        private String accountName;
        private String content;
        private int replyCount;
        /**
         * Held as text, not a Date, so no parsing or time zone handling happens in this class.
         */
        private String time;
        /**
         * Stored and returned by reference. setPics does not copy the list, so later changes to
         * the caller's list show through getPics.
         */
        private List<String> pics;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIscompleted() {
            return iscompleted;
        }

        public void setIscompleted(int iscompleted) {
            this.iscompleted = iscompleted;
        }

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhonename() {
            return phonename;
        }

        public void setPhonename(String phonename) {
            this.phonename = phonename;
        }

        public int getExperttype() {
            return experttype;
        }

        public void setExperttype(int experttype) {
            this.experttype = experttype;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }
}
