/*
 * Category query filtered by location, optionally limited to what the user follows.
 */
package com.mellerex.njb.model.requestmodel;

public class Price2ProductTypeReq extends BaseRequest{

	private static final long serialVersionUID = -8048588411341016276L;

	public Integer typeId;
	/**
	 * 地区id
	 */
	public Integer locationId;
	/**
	 * 是否查询关注市场
	 */
	public String isFocusFlag;
	/**
	 * 用户id
	 */
	public int userId;
}
