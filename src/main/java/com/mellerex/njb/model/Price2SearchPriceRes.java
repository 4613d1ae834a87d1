/*
 * Response for a price search, giving one page of matched prices and the total page count.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**搜索价格 返回类
 */
public class Price2SearchPriceRes extends BaseResult  implements Serializable{
	private static final long serialVersionUID = 224401787690906582L;
	
	//市场列表信息
	public List<Price> priceLists = new ArrayList<Price>();
	
	/**
	 * Primitive int, so a missing count reads as 0.
	 */
	public int totalPage;
	
	/**
	 * 价格信息
	 */
	public static class Price implements Serializable{
		private static final long serialVersionUID = -8025692681279083260L;
		public int productId;
		public int priceId;
		public String goodsName;
		public String market;
		public int marketId;
		/**
		 * Price, trend and time are strings, so comparing them as numbers needs parsing.
		 */
		public String price;
		public String upDown;
		/**
		 * This type has a unit field that Price2GetPriceRes.Price lacks, so the two price entries
		 * are distinct types.
		 */
		public String unit;		//规格
		public String createTime;
		public String marketFocusFlag;
		public String productFocusFlag;
		public String erea;
	}
}
