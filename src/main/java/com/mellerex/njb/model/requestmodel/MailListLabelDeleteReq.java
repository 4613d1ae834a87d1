/*
 * Deletes one address-book label, named by its int id, which is zero unless set.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class MailListLabelDeleteReq extends BaseRequest implements Serializable{

	/**
	 * 邮箱通讯录——标签删除
	 */
	private static final long serialVersionUID = 7810123370687167640L;
	
	public int addressBookId;

}
