/*
 * Request to follow or unfollow a product in a given market for a user, with focusFlag carrying
 * the choice as a string.
 */
package com.mellerex.njb.model.requestmodel;

public class Price2ProductFocusReq extends BaseRequest{
	private static final long serialVersionUID = 937582335290816839L;
	/**
	 * 品种id
	 */
	public Integer productId;
	/**
	 * 用户id
	 */
	public Integer userId;
	/**
	 * 0或1 0：取消关注 1：关注
	 */
	public String focusFlag;
	/**
	 * 市场id
	 */
	public Integer marketId;
}
