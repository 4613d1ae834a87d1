/*
 * Holds one expert entry as plain fields with getters and setters and makes it Parcelable so it
 * can travel in a Bundle or Intent. writeToParcel writes the thirteen fields in a fixed order, the
 * Parcel constructor reads them back in that same order, and CREATOR exposes that constructor to
 * the platform.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpertListBean implements Parcelable {

    private int id;
    private String name;
    private String photo;
    private String serviceArea;
    private String orgname;
    private String degree;
    private String state;
    private String industry;
    private String shuliang;
    private String zan;
    private String verify;
    private String products;
    private int majortype;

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getShuliang() {
        return shuliang;
    }

    public void setShuliang(String shuliang) {
        this.shuliang = shuliang;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    /**
     * Declared as Object though the field and setter use String, so callers that need text must
     * cast or call toString on the result.
     */
    public Object getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public Object getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public int getMajortype() {
        return majortype;
    }

    public void setMajortype(int majortype) {
        this.majortype = majortype;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.photo);
        dest.writeString(this.serviceArea);
        dest.writeString(this.orgname);
        dest.writeString(this.degree);
        dest.writeString(this.state);
        dest.writeString(this.industry);
        dest.writeString(this.shuliang);
        dest.writeString(this.zan);
        dest.writeString(this.verify);
        dest.writeString(this.products);
        dest.writeInt(this.majortype);
    }

    /**
     * Leaves every String null and both ints 0 until the setters are called.
     */
    public ExpertListBean() {
    }

    /**
     * Reads must mirror writeToParcel exactly; swapping two readString calls here would silently
     * exchange those two values, and a missing read shifts every later field, so majortype would
     * read the wrong bytes.
     */
    protected ExpertListBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.photo = in.readString();
        this.serviceArea = in.readString();
        this.orgname = in.readString();
        this.degree = in.readString();
        this.state = in.readString();
        this.industry = in.readString();
        this.shuliang = in.readString();
        this.zan = in.readString();
        this.verify = in.readString();
        this.products = in.readString();
        this.majortype = in.readInt();
    }

    /**
     * The platform looks up this public static final field by the name CREATOR when unparcelling.
     */
    public static final Parcelable.Creator<ExpertListBean> CREATOR = new Parcelable.Creator<ExpertListBean>() {
        @Override
        public ExpertListBean createFromParcel(Parcel source) {
            return new ExpertListBean(source);
        }

        @Override
        public ExpertListBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new ExpertListBean[size];
        }
    };
}
