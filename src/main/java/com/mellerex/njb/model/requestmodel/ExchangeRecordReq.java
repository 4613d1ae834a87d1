/*
 * Pages through a user's exchange records; userId is boxed and may be null.
 */
package com.mellerex.njb.model.requestmodel;

public class ExchangeRecordReq extends BaseRequest {

	private static final long serialVersionUID = 6663102017694879031L;

	public Integer userId;

	public int pageNo;

	public int pageSize;
	
}
