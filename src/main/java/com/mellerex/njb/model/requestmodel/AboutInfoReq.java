/*
 * Request for about information: an area id, the app type and version number, plus the fields
 * inherited from BaseRequest.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 查询关于信息
 *
 */
public class AboutInfoReq extends BaseRequest implements Serializable{

	private static final long serialVersionUID = 1182622408513708276L;

	public String locationId;
    /**
     * 应用程序类型Android/IOS
     */
    public String type;

    /**
     * 版本号
     */
    public String versionNum;


}
