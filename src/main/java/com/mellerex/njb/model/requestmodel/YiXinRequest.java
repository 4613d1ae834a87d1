/*
 * Adds a single userId string, reached through a plain getter and setter, to the BaseRequest
 * fields; it is null until set.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * Missing from the first commit; written from its callers (YiXinIdTask callers): asks the YiXin
 * id of a user.
 */
public class YiXinRequest extends BaseRequest {

	private static final long serialVersionUID = -2870436690917128423L;

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
