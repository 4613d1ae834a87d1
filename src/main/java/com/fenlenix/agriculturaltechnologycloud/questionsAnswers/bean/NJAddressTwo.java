package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers: the address JSON of a listed question, with a ready-made "Address" line.
 * The server and the app write the keys capitalised ("Province"); lower-case keys are read too.
 */
public class NJAddressTwo implements Serializable {
    @SerializedName(value = "Address", alternate = {"address"})
    private String address;
    @SerializedName(value = "Province", alternate = {"province"})
    private String province;
    @SerializedName(value = "City", alternate = {"city"})
    private String city;
    @SerializedName(value = "County", alternate = {"county"})
    private String county;
    @SerializedName(value = "Town", alternate = {"town"})
    private String town;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }
}
