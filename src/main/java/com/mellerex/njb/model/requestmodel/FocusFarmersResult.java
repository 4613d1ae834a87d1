/*
 * Result that holds a list of followed farmers, each with an id, name, icon, phone number and a
 * selection flag.
 */
package com.mellerex.njb.model.requestmodel;

import com.mellerex.njb.model.BaseResult;

import java.io.Serializable;
import java.util.List;

public class FocusFarmersResult extends BaseResult implements Serializable {

	/**
	 * 已关注菜农列表实体结果
	 */
	private static final long serialVersionUID = 8837018976124927560L;
	
	public List<Farmer> userLists;
	
	public static class Farmer implements Serializable{

		/**
		 * 按拼音排序后的菜农实体
		 */
		private static final long serialVersionUID = 129733926369665516L;
		public Integer userId;
		public String userName;
		public String userIconUrl;
		/**
		 * Starts false on each new entry and changes only when a caller sets it.
		 */
		public boolean isSelcted = false;
		public String mobileNo;
	}

}
