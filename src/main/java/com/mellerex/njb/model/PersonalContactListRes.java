/*
 * Response listing personal contacts, each with its id, phone number, name, sex, user type and
 * creation time, all kept as strings.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人联系人联系人列表结果
 */
public class PersonalContactListRes extends BaseResult implements Serializable {
	
	private static final long serialVersionUID = -4838393723731723086L;

	public List<ContactItem> contactItemList = new ArrayList<PersonalContactListRes.ContactItem>();
	
	public static class ContactItem implements Serializable{
		private static final long serialVersionUID = -66698197567093671L;
		public String contactItemId;
		public String mobileNo;
		public String userName;
		/**
		 * Sex is a string here, unlike the Integer sex in MailListMyContackBookRes.
		 */
		public String sex;
		public String userType;
		public String createTime;
		
	}

}
