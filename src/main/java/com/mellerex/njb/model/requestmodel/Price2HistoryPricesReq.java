/*
 * Price history request identified by market and product ids, where locationType picks between
 * lookup by area and lookup by market.
 */
package com.mellerex.njb.model.requestmodel;

public class Price2HistoryPricesReq extends BaseRequest{

	private static final long serialVersionUID = 6317462598190166147L;

	/**
	 * 市场id
	 */
	public int marketId;
	/**
	 * 品种id
	 */
	public int productId;
	
	/**
	 * 查询价格方式（1：地区；2：市场）；列表查询时不传该参数
	 */
	public String locationType;
	
}
