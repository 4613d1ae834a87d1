/*
 * Result for the farmer condition to-do list. messageLists starts as an empty ArrayList of nested
 * Message entries. Each entry holds one farmer's name, address, phone and avatar, plus a title,
 * content items, submit date, comment and applaud counts, a 1/0 applaud flag and a creator CRM id.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.FarmReminListModle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 
* @Description: 农户情况代办列表返回结果
* @FileName: FarmerDeclaresResult.java 
*  
*/

public class FarmerDeclaresResult extends BaseResult implements Serializable{
	private static final long serialVersionUID = 8545277014287668002L;
	public ArrayList<Message> messageLists = new ArrayList<Message>();
	/**
	 * Static nested and Serializable itself, so a Message can be built and serialized without an
	 * outer result instance.
	 */
	public static class Message implements Serializable{
		private static final long serialVersionUID = 7297726132804198195L;
		/**
		 * 消息ID
		 */
		public String messageId;
		/**
		 * 农户姓名
		 */
		public String userName;
		/**
		 *  农户地址
		 */
		public String userAddress;
		/**
		 *  农户电话
		 */
		public String userMobile;
		/**
		 *  标题
		 */
		public String title;
		/**
		 *  内容
		 */
		public List<FarmReminListModle> contentLists;
		/**
		 *  创建日期
		 */
		public String submitDate;
		/**
		 *  农户头像
		 */
		public String userIconUrl;
		/**
		 * 消息评论数
		 */
		public Integer commentCount;
		/**
		 * 消息点赞数
		 */
		public Integer applaudCount;
		/**
		 * 指定用户是否点过赞 1是 0否
		 */
		public Integer isApplaud;
		
		/**
		 * CRMID
		 */
		public Integer creatorId;
		
	}

}
