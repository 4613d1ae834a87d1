/*
 * Name-and-code pair for one region: the code keys AddressDao's child lookups and is the code
 * reported when a pick ends. There is no equals override, so list lookups match by identity.
 */
package com.fenlenix.agriculturaltechnologycloud.address;

import java.io.Serializable;

/** Missing from the first commit; written from its callers: one region of the region database, a name and its code. */
public class CityInfoBean implements Serializable {
    private String name;
    private String code;

    public CityInfoBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
