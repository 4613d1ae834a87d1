/*
 * Maps one page of the question list reply with Gson. ResultPage is given ResultBean as its
 * element type, and ResultBean holds a single question with its author, text, pictures, counters
 * and flags. The fields are plain data behind getters and setters, and nothing here computes or
 * checks values.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

import java.io.Serializable;
import java.util.List;

/** Missing from the first commit; written from its callers: a page of the question list (questionList.shtml). */
public class NJHomeMineListBean extends ResultPage<NJHomeMineListBean.ResultBean> {
    /**
     * Serializable so a question can travel in an Intent or Bundle.
     */
    public static class ResultBean implements Serializable {
        private int id;
        /**
         * Boolean fields read false when their key is absent from the reply.
         */
        private boolean isdelete;
        private List<String> products;
        private String phonename;
        /**
         * The address arrives as one string and is not parsed into an object here.
         */
        private String address;
        private String content;
        private String accountName;
        private String posttime;
        /**
         * likeCount and queslikecount are filled from separate keys, and nothing here keeps them
         * equal.
         */
        private int likeCount;
        private int readcount;
        /**
         * Number fields stay 0 when their key is missing.
         */
        private int replyCount;
        private int roletype;
        private String accountPic;
        /**
         * pics and pics_small are separate lists. NJGridImageAdapter switches to the small ones
         * only when both lists have the same length.
         */
        private List<String> pics;
        private List<String> pics_small;
        private int queslikecount;
        private boolean isLike;
        /**
         * Read as a long, and 0 when the reply omits it.
         */
        private long countdown;
        private boolean isshow;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Gson fills the fields directly, so the unusual getter names such as isdelete() and
         * isshow() do not change which JSON keys are read.
         */
        public boolean isdelete() {
            return isdelete;
        }

        public void setIsdelete(boolean isdelete) {
            this.isdelete = isdelete;
        }

        public List<String> getProducts() {
            return products;
        }

        public void setProducts(List<String> products) {
            this.products = products;
        }

        public String getPhonename() {
            return phonename;
        }

        public void setPhonename(String phonename) {
            this.phonename = phonename;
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

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getPosttime() {
            return posttime;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getReadcount() {
            return readcount;
        }

        public void setReadcount(int readcount) {
            this.readcount = readcount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getRoletype() {
            return roletype;
        }

        public void setRoletype(int roletype) {
            this.roletype = roletype;
        }

        public String getAccountPic() {
            return accountPic;
        }

        public void setAccountPic(String accountPic) {
            this.accountPic = accountPic;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }

        public List<String> getPics_small() {
            return pics_small;
        }

        public void setPics_small(List<String> pics_small) {
            this.pics_small = pics_small;
        }

        public int getQueslikecount() {
            return queslikecount;
        }

        public void setQueslikecount(int queslikecount) {
            this.queslikecount = queslikecount;
        }

        /**
         * The getter name repeats the "is" prefix, but the JSON key stays "isLike" because Gson
         * reads the field, not this method.
         */
        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public long getCountdown() {
            return countdown;
        }

        public void setCountdown(long countdown) {
            this.countdown = countdown;
        }

        /**
         * Another field-named getter. The JSON key is "isshow", taken from the field.
         */
        public boolean isshow() {
            return isshow;
        }

        public void setIsshow(boolean isshow) {
            this.isshow = isshow;
        }
    }
}
