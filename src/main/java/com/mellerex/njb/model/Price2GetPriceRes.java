/*
 * Response for one page of product prices at one location and catalog type, with the total page
 * count and the location's id and name.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**农产品价格列表的反馈类
 */
public class Price2GetPriceRes extends BaseResult  implements Serializable{
	private static final long serialVersionUID = -7610264127153528267L;
	
	//市场列表信息
	public List<Price> priceLists = new ArrayList<Price>();
	
	public int locationId;
	public String locationName;
	/**
	 * Holds a number but is kept as a string, so compare it as text.
	 */
	public String catalogType;	//	分类类型（int）	1,2,3,表示蔬菜，水果等
	
	/**
	 * Primitive int, so a missing count reads as 0.
	 */
	public int totalPage;
	
	/**
	 * 价格信息
	 */
	public static class Price implements Serializable{
		private static final long serialVersionUID = 5663249017947631308L;
		public int productId;
		public int priceId;
		public String goodsName;//商品名称
		public String market;
		public int marketId;
		/**
		 * Both focus flags are strings, not booleans.
		 */
		public String marketFocusFlag;
		public String productFocusFlag;
		/**
		 * Price and its up or down marker are strings, so any numeric use needs parsing first.
		 */
		public String price;
		public String upDown;
		public String createTime;
		public String erea;//产地
	}
}
