/*
 * Free-text price search by product and market name, returned page by page through pageNo and
 * pageSize.
 */
package com.mellerex.njb.model.requestmodel;

public class Price2SearchPricesReq extends BaseRequest{

	private static final long serialVersionUID = -7697630254125760038L;

	/**
	 * 品种名称
	 */
	public String productName;
	/**
	 * 市场名称
	 */
	public String marketName;
	/**
	 * 页
	 */
	public int pageNo;
	/**
	 * 分页大小
	 */
	public int pageSize;
}
