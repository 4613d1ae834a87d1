/*
 * Response model for a user search by mobile number, returning matches with mobile, real name,
 * user id and role.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchUserByMobileRes extends BaseResult implements Serializable {

	private static final long serialVersionUID = 277894875736528883L;

	/**
	 * Starts empty rather than null.
	 */
	public List<UserItem> resultList = new ArrayList<UserItem>();
	
	public static class UserItem implements Serializable{
		
		private static final long serialVersionUID = 8311221962860858559L;
		public String mobileNo;
		public String realName;
		public String userId;
		public String role;
	}
}
