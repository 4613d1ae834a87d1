/*
 * Location query for the price screens, optionally limited to the user's followed markets.
 * locationId starts at -1 rather than 0 until a caller sets it.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class PriceLocationReq extends BaseRequest implements Serializable{
	private static final long serialVersionUID = 35134746399462622L;
	/**
	 * 地区编码
	 */
	public int locationId = -1;
	/**
	 * 是否查询关注市场
	 */
	public String isFocusFlag;
	/**
	 * 用户id
	 */
	public int userId;
	
}
