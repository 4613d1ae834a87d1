/*
 * Request body naming the user and the contact item to delete, both as strings.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class DeleteContactReq extends BaseRequest implements Serializable{

	private static final long serialVersionUID = -4076213695556292913L;
	public String userId;
	public String contactItemId;
	
	
	

}
