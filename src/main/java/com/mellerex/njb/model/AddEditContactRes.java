/*
 * Response holding one contact's user id, contact item id, type, mobile number, sex and name,
 * beside the inherited response fields.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class AddEditContactRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = -6415282781428976348L;
	
	public String userId;
	public String contactItemId;
	public String contactUserType;
	public String contactUserMobileNo;
	public String contactUserSex;
	public String contactUserName;
}
