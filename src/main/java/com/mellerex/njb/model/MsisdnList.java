/*
 * Response listing phone numbers, each tagged with an owner code.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 号码列表的返回数据
 */
public class MsisdnList extends BaseResult implements Serializable{
	
	private static final long serialVersionUID = -5504206139213324367L;
	
	/**
	 * Starts empty rather than null.
	 */
	public List<Msisdns> msisdns = new ArrayList<Msisdns>();
	
	public static class Msisdns implements Serializable{
		private static final long serialVersionUID = 1034595949374L;
		
		public String msisdn;
		/**
		 * Defaults to 0, the own-number case, when no owner is supplied.
		 */
		public Integer owner=0;			//	号码拥有者 0，自己，1，好友共号（只可修改输入内容），2，好友独号（于个人信息处理相同）
	}
}
