/*
 * Paged request for sell products, optionally narrowed by a parent id and a level, both nullable.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

public class SelectSellProductReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = -3664931222716057573L;
	
	public int pageNo;
	public int pageSize;
	public Integer parentId;
	public Integer level;
}
