/*
 * Paged praise-list request that carries a user's int id and name, with int page fields that are
 * zero unless set.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class PraiseListRequest extends BaseRequest implements Serializable {

	/**
	 * 新闻，公告，精灵咨询，点赞列表
	 */
	private static final long serialVersionUID = 1029988822L;

	public int userId;
	public String userName;
	public int pageNo;
	public int pageSize;
}
