/*
 * Contact book response whose three lists (local contacts, experts and farmers) arrive as plain
 * strings, together with three serializable shapes: a flat contact entry and two trees. The
 * strings are kept raw here, so turning them into NewContact, TechUserTree or FarmerTree objects
 * is left to whoever reads them. Tree nodes point up to a parent through pId and down through
 * their children list, so a node can be reached either way.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**通讯录
 */
public class NewContactModel extends BaseResult implements Serializable{
	
	private static final long serialVersionUID = -7279289244884695152L;
	/**
	 * A single string, not a list, so it must be parsed before its entries can be used.
	 */
	public String localList; //本地联系人	
	public String techList;  //科技专家
	public String farmerList; // 我的农户
	
	
	public static class NewContact implements Serializable{
		private static final long serialVersionUID = -2281774242807692617L;
		public String id;							//id
		public String text;				  			//用户名
		public String mobile;
		/**
		 * Defaults to a star character until a real initial letter is set.
		 */
		public String firstWorld ="★";
		public String pictureURL;
		public String account;
		public String location;
		public String contactItemId;
		public String farmerType;
		public String channelAccount;
		public String email;
		/**
		 * Both flags start false when not supplied.
		 */
		public boolean isFocus = false;
		public boolean isServer = false;
		/**
		 * Defaults to an empty string, so it is not null unless set to null.
		 */
		public String description = "";						//农户，采购商等
	}
	
	/**
	 * Tree node for experts; each node holds its own children list, which starts empty, so a leaf
	 * has an empty list rather than null.
	 */
	public static class TechUserTree implements Serializable{
		
		private static final long serialVersionUID = -3736706253484288898L;

		public String id;
		/**
		 * Parent id matching another node's id; together with children it links the tree in both
		 * directions.
		 */
		public String pId;
		public String text;
		/**
		 * A string rather than a boolean, so it is compared as text.
		 */
		public String isUser;
		public String location;
		public String mobile;
		public String firstWorld ="★";
		public String pictureURL;           //	用户头像
		public String account;
		public String channelAccount;		//	通道号
		public String userRole;				//	用户角色
		public boolean isServer;             	//	用户存在的角色
		public boolean isFocus;
		public String email;				//	邮箱
		/**
		 * Also a string, even though it holds a true or false choice.
		 */
		public String expert;				//	选为专家    true 选为专家   false 专家用户
		public String levelType;
		public String position;				//	职位
		//孩子列表
		public List<TechUserTree> children = new ArrayList<TechUserTree>();
	}
	
	/**
	 * Mirrors TechUserTree but adds farmerType and has no firstWorld, so the two node types are
	 * not interchangeable.
	 */
	public static class FarmerTree implements Serializable{
		
		private static final long serialVersionUID = -3263841449998695001L;

		public String id;
		public String pId;
		public String text;
		public String isUser;
		public String location;
		public String mobile;
		public String pictureURL;           //	用户头像
		public String account;
		public String channelAccount;		//	通道号
		public String email;				//	邮箱
		public String expert;				//	选为专家    true 选为专家   false 专家用户
		public String levelType;
		public String position;				//	职位
		public String farmerType;
		
		/**
		 * Both flags default to false.
		 */
		public boolean isServer;
		public boolean isFocus;
		public String userRole;				//	角色
		
		//孩子列表
		public List<FarmerTree> children = new ArrayList<FarmerTree>();
	}
}
