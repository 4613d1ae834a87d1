/*
 * Carries one mobile number, empty by default, for a verification-code request.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 非种植大户获取验证码请求model
 *
 */
public class FreeFarmerGetVerifyCodeReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = -175864097748226179L;
	public String mobileNo = "";
	
	public FreeFarmerGetVerifyCodeReq(){
		
	}
}
