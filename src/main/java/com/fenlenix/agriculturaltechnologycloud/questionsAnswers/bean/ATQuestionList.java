/*
 * Describes one page of questions for Gson. ResultBean is the element type given to ResultPage and
 * holds one question as plain getters and setters.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

import java.io.Serializable;
import java.util.List;

/** Missing from the first commit; written from its callers: a page of questions as listed on the expert screen. */
public class ATQuestionList extends ResultPage<ATQuestionList.ResultBean> {
    /**
     * Serializable so a whole question can be put into an Intent or Bundle.
     */
    public static class ResultBean implements Serializable {
        /**
         * Number fields stay 0 when the JSON leaves them out, so 0 cannot be told apart from a
         * missing value.
         */
        private int id;
        private String accountPic;
        private String accountName;
        /**
         * Picture URLs in display order, or null when the JSON has no pics key.
         */
        private List<String> pics;
        private String content;
        private String posttime;
        private int replyCount;
        /**
         * The address is kept here as raw text and is not parsed into an object.
         */
        private String address;
        /**
         * The role is text in this bean, unlike the numeric roletype in the list-page bean.
         */
        private String roleid;
        /**
         * Product names as plain strings, or null when the key is absent.
         */
        private List<String> products;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPosttime() {
            return posttime;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRoleid() {
            return roleid;
        }

        public void setRoleid(String roleid) {
            this.roleid = roleid;
        }

        public List<String> getProducts() {
            return products;
        }

        public void setProducts(List<String> products) {
            this.products = products;
        }
    }
}
