/*
 * Holds one page of replies. The inherited result list carries ResultBean entries, and each entry
 * is a flat record with getters and setters and no logic. Unlike the answers in NewReplyBean these
 * entries are not Parcelable, so they cross screens only through Java serialization.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

import java.io.Serializable;

/** Missing from the first commit; written from its callers: the replies under one answer (replyDetail.shtml). */
public class ReplyResponse extends ResultPage<ReplyResponse.ResultBean> {
    /**
     * Static nested and Serializable. Every field keeps Java's zero value (0, false or null) until
     * it is set.
     */
    public static class ResultBean implements Serializable {
        private int id;
        private String accountName;
        private String accountPic;
        private String address;
        private String content;
        private int experttype;
        private String time;
        private String phonename;
        private String roleName;
        /**
         * The getter for this flag is isdelete(), not isIsdelete() as in NewReplyBean. Tools that
         * derive property names from getters therefore see different names in the two classes,
         * while Gson uses the field name isdelete in both.
         */
        private boolean isdelete;
        /**
         * replyAccountId and replyAccountName are stored independently. Nothing here keeps them
         * consistent, so setting one does not change the other.
         */
        private int replyAccountId;
        private String replyAccountName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getExperttype() {
            return experttype;
        }

        public void setExperttype(int experttype) {
            this.experttype = experttype;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPhonename() {
            return phonename;
        }

        public void setPhonename(String phonename) {
            this.phonename = phonename;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public boolean isdelete() {
            return isdelete;
        }

        public void setIsdelete(boolean isdelete) {
            this.isdelete = isdelete;
        }

        public int getReplyAccountId() {
            return replyAccountId;
        }

        public void setReplyAccountId(int replyAccountId) {
            this.replyAccountId = replyAccountId;
        }

        public String getReplyAccountName() {
            return replyAccountName;
        }

        public void setReplyAccountName(String replyAccountName) {
            this.replyAccountName = replyAccountName;
        }
    }
}
