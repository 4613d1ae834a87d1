/*
 * Request for all of the current user's labels. It adds no fields of its own.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class MailListAllLabelReq extends BaseRequest implements Serializable{

	
	/**
	 * 邮箱通讯录——当前用户所有标签
	 */
	private static final long serialVersionUID = 6592477838975142107L;

}
