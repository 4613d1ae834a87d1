/*
 * Paged request for the farmers that one user follows, keyed by a numeric user id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class FocusFarmersReq extends BaseRequest implements Serializable {

	/**
	 * 关注的菜农列表（按拼音排序）
	 */
	private static final long serialVersionUID = -2364526477194610820L;
	public int userId;
	public int pageNo;
	public int pageSize;
}
