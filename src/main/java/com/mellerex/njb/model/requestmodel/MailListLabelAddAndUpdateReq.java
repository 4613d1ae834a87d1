/*
 * Label add-or-update request that names the label by id and name and lists the member user ids to
 * add.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MailListLabelAddAndUpdateReq extends BaseRequest implements Serializable{

	/**
	 * 邮箱通讯录——标签新增、通讯录成员添加
	 */
	private static final long serialVersionUID = 3982705151829264484L;
	
	public int addressBookId;
	public String name;
	public List<Integer> userIds;// 多条
	
	public MailListLabelAddAndUpdateReq(){
		// Starts empty so ids can be added at once.
		userIds = new ArrayList<Integer>();		
	}

}
