/*
 * Holds four address levels, from province down to town, as plain strings for Gson. It is
 * Serializable so it can travel in an Intent, and subclasses inherit these keys and add their own
 * fields.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers: an address as JSON text (where a question, answer or log was sent from).
 * The server and the app write the keys capitalised ("Province"); lower-case keys are read too.
 */
public class Address implements Serializable {
    /**
     * Each field writes its capitalised key and also reads the lower-case one. A key missing from
     * the JSON leaves the field null.
     */
    @SerializedName(value = "Province", alternate = {"province"})
    private String province;
    @SerializedName(value = "City", alternate = {"city"})
    private String city;
    @SerializedName(value = "County", alternate = {"county"})
    private String county;
    @SerializedName(value = "Town", alternate = {"town"})
    private String town;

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
