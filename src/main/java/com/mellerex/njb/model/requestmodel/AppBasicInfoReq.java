/*
 * Asks for the app's post-login basic information for one county-level area id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 获取APP中登陆后的基础信息的入参
 * 
 */
public class AppBasicInfoReq extends BaseRequest implements Serializable{

    private static final long serialVersionUID = -1624628532763467594L;

    /**区县区域ID**/
	public String locationId;

	
}
