/*
 * Pages through one album's items; userId is the viewer and ownerId the album owner, both ints,
 * while albumId is a string.
 */
package com.mellerex.njb.model.requestmodel;

public class AlbumsReqAlbumItemList extends BaseRequest {

	private static final long serialVersionUID = -1610920135955836021L;
	/**
	 * 	相册标识	
	 */
	public String albumId;
	/**
	 * 查询人用户标识
	 */
	public int userId;
	/**
	 * 用户标识
	 */
	public int ownerId;
	/**
	 * 页码数
	 */
	public int pageNo;
	/**
	 * 每页记录数
	 */
	public int pageSize;
	
}
