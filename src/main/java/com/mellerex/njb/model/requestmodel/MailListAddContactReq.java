/*
 * Request that pairs a user id with a search word for finding a new contact.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class MailListAddContactReq extends BaseRequest implements Serializable{

	/**
	 * 邮箱通讯录  添加新联系人
	 */
	private static final long serialVersionUID = 4694612566084352292L;
	
	public String userId;
	public String searchWord;

}
