/*
 * Filters the supply and demand list by user, type (1 supply, 2 demand), title, area and product
 * category, with paging.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * 供求列表
 *
 */
public class AllSupplyDemandReq extends BaseRequest {

	private static final long serialVersionUID = -6863401347666640627L;
	public String userId;
	/** 类型 1、供 2、求 */
	public String type;
	/** 页数 */
	public int pageNo;

	/** 每页条数 */
	public int pageSize;

	public String title;

	public int locationId;
	/**农产品品类*/
	public int productTypeId;
}
