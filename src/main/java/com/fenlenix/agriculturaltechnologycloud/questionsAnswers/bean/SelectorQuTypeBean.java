/*
 * Holds one question-type entry with getters and setters and makes it Parcelable. writeToParcel
 * and the Parcel constructor walk the same eight fields in the same order, mixing writeInt and
 * writeString, and CREATOR hands the constructor to the platform.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectorQuTypeBean implements Parcelable {

    private int id;
    private String name;
    private String parentid;
    private int typeid;
    private int expertype;
    private String innertypeids;
    private int orderid;
    private String icon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Declared as Object though the field and setter use String; getIcon below does the same.
     */
    public Object getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getExpertype() {
        return expertype;
    }

    public void setExpertype(int expertype) {
        this.expertype = expertype;
    }

    public String getInnertypeids() {
        return innertypeids;
    }

    public void setInnertypeids(String innertypeids) {
        this.innertypeids = innertypeids;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public Object getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public SelectorQuTypeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.parentid);
        dest.writeInt(this.typeid);
        dest.writeInt(this.expertype);
        dest.writeString(this.innertypeids);
        dest.writeInt(this.orderid);
        dest.writeString(this.icon);
    }

    /**
     * Mirrors writeToParcel one call at a time: int, string, string, int, int, string, int,
     * string.
     */
    protected SelectorQuTypeBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.parentid = in.readString();
        this.typeid = in.readInt();
        this.expertype = in.readInt();
        this.innertypeids = in.readString();
        this.orderid = in.readInt();
        this.icon =in.readString();
    }

    /**
     * Found by the platform through this exact public static final name.
     */
    public static final Parcelable.Creator<SelectorQuTypeBean> CREATOR = new Parcelable.Creator<SelectorQuTypeBean>() {
        @Override
        public SelectorQuTypeBean createFromParcel(Parcel source) {
            return new SelectorQuTypeBean(source);
        }

        @Override
        public SelectorQuTypeBean[] newArray(int size) {
            return new SelectorQuTypeBean[size];
        }
    };
}
