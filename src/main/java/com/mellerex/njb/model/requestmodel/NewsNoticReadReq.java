/*
 * Marks one object as read for a user, given by an int id and a type string.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class NewsNoticReadReq extends BaseRequest implements Serializable {

	/**
	 * 新闻资讯标为已读
	 */
	private static final long serialVersionUID = 13132131231L;
	public String userId;
	public int objId;
	public String objType;

}
