/*
 * Paged response of product prices for one location; each entry names the product and market with
 * their ids, unit, specification, survey time and two focus flags kept as text.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriceList extends BaseResult implements Serializable {

	private static final long serialVersionUID = -7318964896119081093L;

	public List<Price> priceLists = new ArrayList<PriceList.Price>();
	public int locationId;
	public String locationName;
	/**
	 * Total number of pages, for comparing against the requested page when paging.
	 */
	public int totalPage;
	
	public static class Price implements Serializable {
		
		private static final long serialVersionUID = 7324812635206721950L;
		
		public String price;
		public String goodsName;
		// 商品Id
		public int productId;
		public String market;
		// 规格
		public String specification;
		// 单位
		public String unit;
		// 市场Id
		public int marketId;
		// 调研时间
		public String createTime;
		// 商品是否关注
		public String productFocusFlag;
		// 市场是否关注
		public String marketFocusFlag;
	}

}
