package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 邮件列表页面的返回数据bean
 */
public class MailListMyContackBookRes extends BaseResult implements Serializable{
	
	private static final long serialVersionUID = 2631199097391398500L;
	
	/**
	 * Starts empty rather than null when no contacts come back.
	 */
	public List<MyContackBookUserInfo> userList = new ArrayList<MailListMyContackBookRes.MyContackBookUserInfo>();
	
	
	public static class MyContackBookUserInfo implements Serializable{
		private static final long serialVersionUID = -4078193267548346230L;
		
		public String userId;//用户ID
		/**
		 * Defaults to a star, so entries without an initial still have a group key.
		 */
		public String firstWorld="★";//名字首字母
		public String account;//	用户帐号
		public String text;//用户名
		public String pictureURL;//用户头像
		public String role;//角色
		/**
		 * Defaults to 1 (male) when the data gives no value.
		 */
		public Integer sex=1;//性别     (  0:表示为女     1：表示为男 ) 
		public String mobile;//手机号
		public boolean albumFocusStatus;//是否关注好友相册    true  ：关注     false ：未关注
		public String location;//	地址
	}
}
