/*
 * Requests a user's personal contact list by string user id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class PersonalContactListReq extends BaseRequest implements Serializable{

	/**
	 * 个人联系人
	 */
	private static final long serialVersionUID = -7456508387747933272L;
	
	public String userId;

}
