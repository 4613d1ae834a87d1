/*
 * Response listing product categories, each with an id, a name and a catalog type.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**农产品价格，种类
 */
public class PriceConductTypeList   extends BaseResult  implements Serializable{
	private static final long serialVersionUID = 2824066875231793246L;
	
	
	/**
	 * 产品属性列表
	 */
	public List<Type> productVos = new ArrayList<Type>(); 
	
	/**
	 * 产品属性的类型
	 */
	public static class Type implements Serializable{
		private static final long serialVersionUID = -6020979982789394617L;
		
		//分类当前选项的id
		public int id;
		public String name;//分类当前选项的名字
		/**
		 * A string catalog type, as in the other product lists.
		 */
		public String catalogType;
	}

}
