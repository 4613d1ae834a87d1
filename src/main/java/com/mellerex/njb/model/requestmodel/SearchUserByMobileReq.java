/*
 * Looks up a user by mobile number, also passing the caller's user id and role as strings.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class SearchUserByMobileReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = 2137509845881133381L;
	public String mobileNo;
	public String userId;
	public String role;
}
