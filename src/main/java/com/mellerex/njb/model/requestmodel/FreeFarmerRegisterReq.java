/*
 * Registration request with mobile number, verification code, password, real name and location id.
 * Only the mobile number starts non-null, as an empty string.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 非种植大户注册请求Model
 */
public class FreeFarmerRegisterReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = -1479954011397739065L;
	public String mobileNo = "";
	public String identifyCode;
	public String password;
	public String realName;
	public String locationId;

	public FreeFarmerRegisterReq() {

	}
}
