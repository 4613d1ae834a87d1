/*
 * Binds a mailbox to an account, carrying the mobile number, mailbox and user id as strings.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class NJTBandMailReq  extends BaseRequest implements Serializable{

	/**
	 * 江苏通绑定邮箱请求
	 */
	private static final long serialVersionUID = -3511752451293195197L;
	
	public String mobileNo;
	public String farmerMailBox;
	public String userId;
	
}
