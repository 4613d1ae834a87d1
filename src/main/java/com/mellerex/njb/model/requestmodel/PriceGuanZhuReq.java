/*
 * Request body with boxed product and market ids, a focus flag string and an int user id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class PriceGuanZhuReq extends BaseRequest implements Serializable {
	private static final long serialVersionUID = 6001693569309252420L;
	public Integer productId;
	public Integer marketId;
	public String focusFlag;
	public int userId;

}
