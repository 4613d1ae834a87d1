/*
 * Response listing products by id, name and catalog type.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**农产品种类，获取历史价格需要使用
 */
public class Price2ProductTypeRes extends BaseResult  implements Serializable{
	private static final long serialVersionUID = 4898471182003757837L;
	
	
	/**
	 * 产品属性列表
	 */
	public List<Product> productVos = new ArrayList<Product>();
	
	/**
	 * 产品属性的类型
	 */
	public static class Product implements Serializable{
		private static final long serialVersionUID = -7448401688865720459L;
		public int id;
		public String name;
		/**
		 * Catalog type is a string, like catalogType in Price2GetPriceRes.
		 */
		public String catalogType;
	}
}
