/*
 * Follow or unfollow request that names the target and the user by string ids.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class NhAddCancelAttentionReq extends BaseRequest implements Serializable{

	/**
	 * 农货交易——关注/取消关注
	 */
	private static final long serialVersionUID = 9022156962706067488L;

	
	public String targetId;
	public String userId;

}
