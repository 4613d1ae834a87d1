/*
 * Price-list query with optional filters by market, category, product, followed items, location
 * and time range, plus paging and a price sort order. The boxed Integer filters stay null when not
 * set. pageNo and pageSize are primitives, so they default to 0 if the caller never assigns them.
 */
package com.mellerex.njb.model.requestmodel;

public class Price2GetPricesReq extends BaseRequest{

	private static final long serialVersionUID = -2887083098151762878L;

	/**
	 * 市场id
	 */
	public Integer marketId;

	/**
	 * 种类id
	 */
	public Integer typeId;
	
	/**
	 * 品种id
	 */
	public Integer productId;
	/**
	 * 品种名称
	 */
	public String productName;
	/**
	 * 是否查询关注品种
	 */
	public String isFocusFlag;
	/**
	 * 用户id
	 */
	public Integer userId;
	/**
	 * 页
	 */
	public int pageNo;
	/**
	 * 分页大小
	 */
	public int pageSize;
	/**
	 * 地区id
	 */
	public Integer locationId;
	/**
	 * 开始时间
	 */
	public String startTime;
	/**
	 * 结束时间
	 */
	public String endTime;
	/**
	 * 品种价格排序: 表示全部；1表示按价格升序；2表示按价格降序
	 */
	public Integer priceSortType;
}
