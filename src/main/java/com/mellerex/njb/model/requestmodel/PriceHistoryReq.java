/*
 * Request body with boxed market and product ids; either one stays null when unset.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class PriceHistoryReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = -8953908701767591988L;
	public Integer marketId;		//int	市场ID
	public Integer productId;		//int	品种ID
}
