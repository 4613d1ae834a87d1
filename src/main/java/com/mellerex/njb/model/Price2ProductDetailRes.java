/*
 * Response describing one product at one market: its names and ids, specification, unit, current
 * and previous price, trend, origin and favorite state. The unit and the favorite state default to
 * empty strings, the other strings start null, and prices and trend are kept as text.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**农产品价格  产品详情反馈类
 */
public class Price2ProductDetailRes extends BaseResult  implements Serializable{
	private static final long serialVersionUID = -2330694530566054142L;
	/**
	 * 市场id
	 */
	public int marketId;
	/**
	 * 市场名称
	 */
	public String marketName;
	/**
	 * 产品名称
	 */
	public String productName;
	/**
	 * 产品id
	 */
	public int productId;
	/**
	 * 规划，规格
	 */
	public String specification;
	/**
	 * 单位
	 */
	public String unit = "";
	/**
	 * 价格是否上涨
	 */
	public String upDown;
	/**
	 * 昨日价格
	 */
	public String lastPrice;
	/**
	 * 价格
	 */
	public String price;
	/**
	 * 对应的产地
	 */
	public String erea;
	/**
	 * 是否已经收藏了
	 */
	public String isFocus = "";
}
