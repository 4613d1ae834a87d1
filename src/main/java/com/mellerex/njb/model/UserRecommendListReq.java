/*
 * Request for the people a user has recommended; it adds only a boxed userId, which stays null
 * until set, to BaseRequest.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

/**
 * Missing from the first commit; written from its caller (RecommendUserAct): asks the people the
 * user has recommended.
 */
public class UserRecommendListReq extends BaseRequest {

	private static final long serialVersionUID = -2998071734608413295L;

	public Integer userId;
}
