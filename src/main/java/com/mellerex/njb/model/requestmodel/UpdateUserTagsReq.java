/*
 * Sends a user's integer id together with an integer tag count for that user.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class UpdateUserTagsReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = 8575187876967424344L;
	public int userId;
	public int userTagNum;
}
