/*
 * Holds one page of service logs as a list of DataBean entries. Each entry carries its author,
 * text, counters, like and reply lists, and optional media; PraiseListBean and ReplyListBean are
 * the items of those two lists. Every class here is a serializable holder with no logic, so an
 * entry can be passed whole in a Bundle, and anything unset stays null, zero or false.
 */
package com.fenlenix.agriculturaltechnologycloud.log.bean;

import java.io.Serializable;
import java.util.List;

/** Missing from the first commit; written from its callers: a page of service logs (alllist.shtml, myLogList.shtml). */
public class ATServiceContent implements Serializable {
    /**
     * Stays null until set; nothing here substitutes an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One service log; every field is independent, and nothing here keeps related fields
     * consistent.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String accountName;
        private String photo;
        /**
         * roleType is a number and roleName is text; this class does not tie one to the other.
         */
        private int roleType;
        private String roleName;
        private String typeName;
        private String title;
        private String content;
        private String createtime;
        /**
         * serviceArea and serviceplace are two separate strings, and the getter names follow each
         * field's own spelling.
         */
        private String serviceArea;
        private String serviceplace;
        /**
         * pointpraise is a count, praise a flag and praiseList the likers; nothing here keeps them
         * in step, so code that toggles a like must update each one.
         */
        private int pointpraise;
        /**
         * A plain counter; nothing here changes it.
         */
        private int visitcount;
        private boolean praise;
        private List<PraiseListBean> praiseList;
        private List<ReplyListBean> replyList;
        /**
         * pics and pics_small are each one string; once they are split for
         * UpdateLOgGridImageAdapter, the small copies are used only if there is one per picture.
         */
        private String pics;
        private String pics_small;
        /**
         * The audio flag, file and length are separate fields, so a false flag does not clear the
         * file or length.
         */
        private boolean audio;
        private String audiofile;
        private int audiolen;
        /**
         * Video is the same: the flag, the file and its preview image path are set independently.
         */
        private boolean video;
        private String videofile;
        private String videoimgpath;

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

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getServiceArea() {
            return serviceArea;
        }

        public void setServiceArea(String serviceArea) {
            this.serviceArea = serviceArea;
        }

        public String getServiceplace() {
            return serviceplace;
        }

        public void setServiceplace(String serviceplace) {
            this.serviceplace = serviceplace;
        }

        public int getPointpraise() {
            return pointpraise;
        }

        public void setPointpraise(int pointpraise) {
            this.pointpraise = pointpraise;
        }

        public int getVisitcount() {
            return visitcount;
        }

        public void setVisitcount(int visitcount) {
            this.visitcount = visitcount;
        }

        public boolean isPraise() {
            return praise;
        }

        public void setPraise(boolean praise) {
            this.praise = praise;
        }

        public List<PraiseListBean> getPraiseList() {
            return praiseList;
        }

        public void setPraiseList(List<PraiseListBean> praiseList) {
            this.praiseList = praiseList;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getPics_small() {
            return pics_small;
        }

        public void setPics_small(String pics_small) {
            this.pics_small = pics_small;
        }

        public boolean isAudio() {
            return audio;
        }

        public void setAudio(boolean audio) {
            this.audio = audio;
        }

        public String getAudiofile() {
            return audiofile;
        }

        public void setAudiofile(String audiofile) {
            this.audiofile = audiofile;
        }

        public int getAudiolen() {
            return audiolen;
        }

        public void setAudiolen(int audiolen) {
            this.audiolen = audiolen;
        }

        public boolean isVideo() {
            return video;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }

        public String getVideofile() {
            return videofile;
        }

        public void setVideofile(String videofile) {
            this.videofile = videofile;
        }

        public String getVideoimgpath() {
            return videoimgpath;
        }

        public void setVideoimgpath(String videoimgpath) {
            this.videoimgpath = videoimgpath;
        }
    }

    /**
     * A like carries only the liker's account name.
     */
    public static class PraiseListBean implements Serializable {
        private String accountName;

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }
    }

    /**
     * A reply carries a numeric account id, two account names and the text; it has no link to its
     * log other than sitting in that log's replyList.
     */
    public static class ReplyListBean implements Serializable {
        private int id;
        private int accountid;
        private String accountname;
        private String toaccountname;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
        }

        public String getAccountname() {
            return accountname;
        }

        public void setAccountname(String accountname) {
            this.accountname = accountname;
        }

        public String getToaccountname() {
            return toaccountname;
        }

        public void setToaccountname(String toaccountname) {
            this.toaccountname = toaccountname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
