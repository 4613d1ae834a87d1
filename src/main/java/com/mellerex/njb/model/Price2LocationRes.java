/*
 * Response listing locations as id and name pairs for price queries.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**农产品价格  位置信息反馈类
 */
public class Price2LocationRes extends BaseResult  implements Serializable{
	/**
	 * The location list starts empty rather than null.
	 */
	private static final long serialVersionUID = 2165578617377725371L;
	
	
	/**
	 * 产品属性列表
	 */
	public List<Location> locationVos = new ArrayList<Location>();
	
	/**
	 * 产品属性的类型
	 */
	public static class Location implements Serializable{
		private static final long serialVersionUID = 7932601426806396281L;
		/**
		 * Primitive int, so a missing id reads as 0.
		 */
		public int id;		//	行业属性的id 
		public String name;	//	属性名称
	}
}
