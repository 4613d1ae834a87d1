/*
 * Request for the details of one market, given its id.
 */
package com.mellerex.njb.model.requestmodel;

public class Price2MarketDetailReq extends BaseRequest{

	private static final long serialVersionUID = -2883267432748459854L;

	/**
	 * 市场id
	 */
	public int marketId;
}
