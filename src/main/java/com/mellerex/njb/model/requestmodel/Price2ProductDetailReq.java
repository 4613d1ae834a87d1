/*
 * Product detail request keyed by a price id and the asking user's integer id.
 */
package com.mellerex.njb.model.requestmodel;

public class Price2ProductDetailReq extends BaseRequest{
	private static final long serialVersionUID = 937582335290816839L;
	/**
	 * 品种id
	 */
	public int priceId;
	/**
	 * 用户id
	 */
	public int userId;
}
