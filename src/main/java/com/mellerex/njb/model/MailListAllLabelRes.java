/*
 * Response listing address book labels; each label carries its id and name and groups its member
 * users.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 邮件列表页面，标签页面的返回数据bean
 */
public class MailListAllLabelRes extends BaseResult implements Serializable{
	
	
	private static final long serialVersionUID = -1092123872015984495L;
	
	/**
	 * Starts empty rather than null.
	 */
	public List<LabelInfo> addressBookList = new ArrayList<LabelInfo>();
	
	public static class LabelInfo implements Serializable{
		private static final long serialVersionUID = -3408720754031495149L;
		
		public int addressBookId;
		public String addressBookName;//联系人
		/**
		 * Reuses the contact book user type, so label members have the same fields as entries in
		 * the plain contact list.
		 */
		public List<MailListMyContackBookRes.MyContackBookUserInfo> userList = new ArrayList<MailListMyContackBookRes.MyContackBookUserInfo>();
	}
}
