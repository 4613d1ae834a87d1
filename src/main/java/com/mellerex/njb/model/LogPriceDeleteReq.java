/*
 * Request body that names, by its integer id, the price record to delete; the shared request
 * fields come from BaseRequest.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

/**
 * 农情删除接口的请求类
 */
public class LogPriceDeleteReq extends BaseRequest implements Serializable{

	private static final long serialVersionUID = 5363334256378884877L;
	
	public int priceId;
}
