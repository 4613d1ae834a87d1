/*
 * Request that names a price record by its string id; the id defaults to empty rather than null.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

/**
 * 价格详情的请求类
 */
public class PriceDetailReq extends BaseRequest implements Serializable {
	
	
	private static final long serialVersionUID = -2448699802412460217L;
	
	public String priceId="";

}
