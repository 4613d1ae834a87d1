/*
 * Request that sends one recommended person: the recommender's boxed userId plus the same name,
 * mobile number and status fields that UserRecommendModle carries.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

/**
 * Missing from the first commit; written from its caller (UserRecommendAdd): sends one
 * recommended person.
 */
public class UserRecommendReq extends BaseRequest {

	private static final long serialVersionUID = 6624308417552610243L;

	public Integer userId;
	public String realName;
	public String referenceMobileNo;
	public String status;
}
