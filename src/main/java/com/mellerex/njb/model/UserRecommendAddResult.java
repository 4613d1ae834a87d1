/*
 * Reply to adding a recommendation: the inherited BaseResult fields plus a status string holding
 * one of the values noted on it.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (UserRecommendUpTask, UserRecommendAdd,
 * UserRecommendAdapter): the answer to a recommendation.
 */
public class UserRecommendAddResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 2468110493012358756L;

	/** New, Clicked, Duplicated, Successful */
	public String status;
}
