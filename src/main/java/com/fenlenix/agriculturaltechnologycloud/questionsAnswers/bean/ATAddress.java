/*
 * Adds a one-line address string to the four address parts inherited from Address, for Gson to
 * fill and write.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Missing from the first commit; written from its callers: the address JSON of a question on the expert screen, with a ready-made "Address" line.
 * The server and the app write the keys capitalised ("Province"); lower-case keys are read too.
 * Province, City, County and Town come from Address.
 */
public class ATAddress extends Address {
    /**
     * When writing, Gson produces only the "Address" key.
     */
    @SerializedName(value = "Address", alternate = {"address"})
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
