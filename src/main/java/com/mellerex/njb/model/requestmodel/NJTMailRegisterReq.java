/*
 * Registration request with mobile number, code, password, real name, location id and mailbox.
 * Only mobileNo starts non-null, as an empty string.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class NJTMailRegisterReq extends BaseRequest implements Serializable {

	/**
	 * 江苏通注册请求
	 */
	private static final long serialVersionUID = -103068548796746970L;
	public String mobileNo="";
	public String identifyCode;
	public String password;
	public String realName;
	public String locationId;
	public String farmerMailBox;

	public NJTMailRegisterReq() {
	}

}
