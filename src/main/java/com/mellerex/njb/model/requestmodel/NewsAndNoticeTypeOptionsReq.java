/*
 * Asks for the news and notice columns for one int location id, zero unless set.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class NewsAndNoticeTypeOptionsReq extends BaseRequest implements Serializable {

	/**
	 * 新闻公告栏目查询model
	 */
	private static final long serialVersionUID = 4473242082776613984L;
	public int locationId;

}
