/*
 * Fetches one page of albums belonging to the user named by queryUserId.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * 获取相册列表
 * 
 */
public class AlbumsReqGetAblumList extends BaseRequest {

	private static final long serialVersionUID = -5878267375708951410L;

	public int pageNo;

	public int pageSize;

	public String queryUserId;

}
