package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 
 * BindfLoginRequestModel_ThirdApp 类描述：
 * 
 */
public class BindfLoginRequestModel_ThirdApp extends BaseRequest implements
		Serializable {

	/**
	 * Keep this fixed so serialized instances stay readable across builds.
	 */
	private static final long serialVersionUID = -504395582705935233L;

	/*************** 参数 *****************/
	/**
	 * 第三方APP
	 */
	public String appId; // (string, optional): APP ID ,
	public String appAccount; // (string, optional): appAccount
}
