/*
 * Requests one news item's detail by its string notice id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class NewsCenterDetailReq extends BaseRequest implements Serializable{

	/**
	 * 新闻资讯详情请求model
	 */
	private static final long serialVersionUID = -4850858823038275601L;
	public String noticeId;

}
