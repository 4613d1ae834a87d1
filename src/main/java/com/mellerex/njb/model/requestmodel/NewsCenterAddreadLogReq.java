/*
 * Records that a user read a news item, with both ids sent as strings.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 给新闻添加阅读记录
 *
 */
public class NewsCenterAddreadLogReq extends BaseRequest implements Serializable{

	private static final long serialVersionUID = -7839822512790655033L;
	
	public String userId;
	public String objId;

}
