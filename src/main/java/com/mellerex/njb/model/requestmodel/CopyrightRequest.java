package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 获取版权信息数据请求
 */

public class CopyrightRequest extends BaseRequest implements Serializable{

    /**
     * Keep this fixed so serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = -1301000935000259451L;

    public String type;

    public CopyrightRequest() {
    	super();
    	// Every new instance asks for type "1" unless the caller changes it afterwards.
    	this.type = "1";
    }
}
