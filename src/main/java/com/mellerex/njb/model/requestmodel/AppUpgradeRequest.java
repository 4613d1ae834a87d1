/*
 * Version-update check request; its version code, client type and location type are private with
 * accessors and start as empty strings, so an unset field is "" rather than null.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 类描述：获取版本更新请求数据
 */
public class AppUpgradeRequest extends BaseRequest implements Serializable {

    private static final long serialVersionUID = -8213854982168827526L;

    /**校验版本信息*/
    private String checkVersionCode="";

    /**请求的接口类型*/
    private String clientType="";

    /**
     * locationType
     */
    private String locationType="";

    public String getLocationType() {
        return locationType;
    }

    /**
     * Accepts any value, including null, which then replaces the empty-string default.
     */
    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getCheckVersionCode() {
        return checkVersionCode;
    }

    public void setCheckVersionCode(String checkVersionCode) {
        this.checkVersionCode = checkVersionCode;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }
}
