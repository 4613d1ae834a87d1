/*
 * Follows (type 1) or unfollows (type 0) the user with the given id, with technicianIds as an
 * added string field.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 *
 * 基础功能：个人中心：关注
 */
public class AttentionRequest extends BaseRequest implements Serializable {

	

	private static final long serialVersionUID = 19324234324332L;

	/**
	 * 被关注人的用户ID
	 */
	public int userId;
	/**
	 * 0取消关注,1为关注
	 */
	public int type;
	
	
	public String technicianIds;


}
