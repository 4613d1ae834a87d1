/*
 * Paged news-list request. Page number and page size travel as strings, while the period id is an
 * int.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class JiangSuNewsListRequest extends BaseRequest implements Serializable {

	/**
	 * 江苏新闻列表请求model
	 */
	private static final long serialVersionUID = 582763010074059755L;
	
	public String pageNo;
	public String pageSize;
	public String type;
	public int periodId;

}
