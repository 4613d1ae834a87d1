/*
 * Fetches the tags of one user, given an integer user id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class UserTagsReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = 4703187782157707053L;
	public int userId;
}
