/*
 * Request for a user's own address book that carries only a string user id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class MailListMyContackBookReq extends BaseRequest implements Serializable{

	/**
	 * 邮箱通讯录 我的通讯录
	 */
	private static final long serialVersionUID = 2652087140733785706L;
	
	public String userId;

}
