/*
 * Response model describing one market, its location, address and contact, plus the product prices
 * it reports.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PriceMarketDeteil extends BaseResult implements Serializable {
	
	private static final long serialVersionUID = -8836398883640678587L;

	//市场名称
	public String name;
	//所在地区
	public String locationName;
	//市场地址
	public String address;
	//联系人
	public String communicatePerson;
	//电话
	public String telNum;
	//商品价格详情
	public List<Price> priceVos = new ArrayList<PriceMarketDeteil.Price>();
	
	
	/**
	 * Each price and its creation time are text, keyed by productId; a new detail starts with an
	 * empty price list.
	 */
	public static class Price implements Serializable {

		private static final long serialVersionUID = -7179798011357405064L;
		
		public int productId;
		public String goodsName;
		public String price;
		public String createTime;
	}

}
