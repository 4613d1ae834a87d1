/*
 * Follow or unfollow request between a farmer and a technician, with both ids as strings.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

public class NjyAddCancelAttentionReq extends BaseRequest implements Serializable{

	public String farmerId;
	/**
	 *  技术员id
	 */
	public String techId;
	/**
	 * 关注/取消关注 参数
	 */
	private static final long serialVersionUID = -2346353353803133302L;
}
