/*
 * Paging request for the user's consultation list; both paging fields default to zero until the
 * caller sets them.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

/**
 * 我的咨询列表接口的请求类
 */
public class MyAskListReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = -6735044440402857407L;
	//分页数据
	public int pageNo;
	public int pageSize;
	
}
