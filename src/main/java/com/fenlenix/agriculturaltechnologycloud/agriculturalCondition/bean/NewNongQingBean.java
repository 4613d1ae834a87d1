/*
 * Binds ResultPage's type parameter to ResultBean, so each entry of such a page is one post. The
 * post is held in plain getter and setter fields, with no logic of its own.
 */
package com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.bean;

import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean.ResultPage;

import java.io.Serializable;

/** Missing from the first commit; written from its callers: a page of agricultural-condition posts (list1.shtml). */
public class NewNongQingBean extends ResultPage<NewNongQingBean.ResultBean> {
    /**
     * Serializable, so a whole post can be put into a Bundle or Intent extra.
     */
    public static class ResultBean implements Serializable {
        /**
         * The only numeric field; every other value is kept as a raw string with no parsing or
         * defaults, so anything unset stays null.
         */
        private int id;
        private String title;
        private String content;
        private String address;
        private String type;
        private String nickname;
        /**
         * A single image string, separate from the pics list of post pictures.
         */
        private String photo;
        /**
         * Creation time kept as text; this class neither parses nor formats it.
         */
        private String createtime;
        /**
         * All post pictures in one string; this class does not split it.
         */
        private String pics;
        /**
         * The video file and its preview image are separate strings, and either may be null on its
         * own.
         */
        private String videofile;
        private String videoimgpath;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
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
}
