/*
 * Request body with one int market id, which defaults to 0 when unset.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class PriceMarketDetailReq extends BaseRequest implements Serializable{

	private static final long serialVersionUID = 5464212625396557476L;
	public int marketId;//是 int 市场id
}
