/*
 * Paging request shared by the price and production record lists; pageNo and pageSize default to
 * zero until they are set.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

/**
 * 农情，生产列表的请求类
 */
public class LogRecordReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = -7956201856478746718L;
	
	public int pageNo;
	public int pageSize;

}
