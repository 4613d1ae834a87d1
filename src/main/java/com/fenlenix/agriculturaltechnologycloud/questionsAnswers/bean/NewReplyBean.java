/*
 * Holds one page of answers. The inherited result list carries ResultBean entries, while
 * replyCount and state sit beside that list at the top level. Each ResultBean is both Serializable
 * and Parcelable. On the Parcelable path it turns itself into one JSON string with Gson in
 * writeToParcel, and CREATOR turns that string back into a new ResultBean. Every field therefore
 * crosses a parcel without hand-written per-field code, and a newly added field travels
 * automatically as long as Gson can handle its type.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.io.Serializable;

/** Missing from the first commit; written from its callers: a page of answers to a question (findListReply.shtml); state is the id of the adopted answer. */
public class NewReplyBean extends ResultPage<NewReplyBean.ResultBean> {
    /**
     * Page-level count, kept separate from the per-answer replyCount inside each ResultBean;
     * nothing links the two.
     */
    private int replyCount;
    private int state;

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Parcelable with a JSON body. writeToParcel and createFromParcel must stay symmetric, one
     * writeString matched by one readString, or reading the parcel back fails.
     */
    public static class ResultBean implements Serializable, Parcelable {
        private int id;
        private int questionid;
        private int accountid;
        private String accountName;
        private String accountPic;
        private int roleType;
        private String roleName;
        private int experttype;
        private String address;
        private String content;
        private String time;
        private String phonename;
        private int pointPraise;
        /**
         * The getter is isIsPraise, but Gson maps by field name, so the JSON key for this flag is
         * isPraise whatever the accessors are called.
         */
        private boolean isPraise;
        /**
         * Same rule as isPraise: the JSON key is the field name isdelete, not the getter name
         * isIsdelete.
         */
        private boolean isdelete;
        private int replyCount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getQuestionid() {
            return questionid;
        }

        public void setQuestionid(int questionid) {
            this.questionid = questionid;
        }

        public int getAccountid() {
            return accountid;
        }

        public void setAccountid(int accountid) {
            this.accountid = accountid;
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

        public int getExperttype() {
            return experttype;
        }

        public void setExperttype(int experttype) {
            this.experttype = experttype;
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

        public int getPointPraise() {
            return pointPraise;
        }

        public void setPointPraise(int pointPraise) {
            this.pointPraise = pointPraise;
        }

        public boolean isIsPraise() {
            return isPraise;
        }

        public void setIsPraise(boolean isPraise) {
            this.isPraise = isPraise;
        }

        public boolean isIsdelete() {
            return isdelete;
        }

        public void setIsdelete(boolean isdelete) {
            this.isdelete = isdelete;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        /** Travels between screens as its own JSON text. */
        @Override
        public int describeContents() {
            // Zero because the parcel holds only one string and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Serializes every non-transient field of this answer, including the boolean flags,
            // into one string. A fresh Gson is built on each call, and flags is ignored because
            // there is nothing nested to write specially.
            dest.writeString(new Gson().toJson(this));
        }

        /**
         * Android looks up this exact public static field named CREATOR to rebuild a ResultBean
         * from a parcel, so renaming or removing it breaks unparceling.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                // Reads back the single string written by writeToParcel and lets Gson fill a new
                // instance. A field absent from the JSON keeps Java's default of 0, false or null.
                return new Gson().fromJson(source.readString(), ResultBean.class);
            }

            @Override
            public ResultBean[] newArray(int size) {
                // Returns an array of nulls of the requested size; the parcel machinery fills the
                // slots afterwards.
                return new ResultBean[size];
            }
        };
    }
}
