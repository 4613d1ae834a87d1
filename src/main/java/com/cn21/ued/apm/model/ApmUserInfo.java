/*
 * Plain mutable holder for a user record: an id, a creation time kept as text, and the IMEI and
 * MAC strings, all null until set.
 */
package com.cn21.ued.apm.model;

/** Missing from the first commit; written from its callers (ProtoTableDao, DeviceUtils): the stored APM user. */
public class ApmUserInfo {
    private String apmId;
    /**
     * Kept as a String, so no time format is enforced here.
     */
    private String createTime;
    private String imei;
    private String mac;

    public String getApmId() {
        return apmId;
    }

    public void setApmId(String apmId) {
        this.apmId = apmId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
