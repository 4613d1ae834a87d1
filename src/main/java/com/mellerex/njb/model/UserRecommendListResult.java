/*
 * Reply listing the people a user has recommended. listReferenced holds one UserRecommendModle per
 * person and has no default, so it stays null until filled.
 */
package com.mellerex.njb.model;

import java.io.Serializable;
import java.util.List;

/**
 * Missing from the first commit; written from its callers (UserRecommendListTask,
 * RecommendUserAct): the people the user has recommended.
 */
public class UserRecommendListResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = -4907155208431695160L;

	public List<UserRecommendModle> listReferenced;
}
