/*
 * Paged news and notice list query. Its filters, including isRead, areaSeclet and withContent, are
 * all strings, while the page fields are ints.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class NewsAndNoticeListReq extends BaseRequest implements Serializable {

	/**
	 * 新闻公告列表请求model
	 */
	private static final long serialVersionUID = -9088956259700482998L;

	public String userId;

	public String noticeTypeId;

	public String isRead;

	public String areaSeclet;

	public String withContent;

	/**
	 * 分页起始页
	 */
	public int pageNo;

	/**
	 * 一页显示的条数
	 */
	public int pageSize;
}
