/*
 * Pages through open albums filtered by user, area and attentionedType; pageNo and pageSize stay 0
 * unless set.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * 查询开放相册列表
 * 
 */
public class AlbumsReqAlbumForOpen extends BaseRequest {

	private static final long serialVersionUID = 834265028866520135L;

	public String userId;

	public String locationId;

	public int pageNo;

	public int pageSize;

	public String attentionedType;

}
