/*
 * Adds one userId string to the BaseRequest fields, behind a plain getter and setter; it stays
 * null until set.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * Missing from the first commit; written from its caller (NongYeBuFrag): asks the number of the
 * user's to-do items.
 */
public class ToDoInfoRequest extends BaseRequest {

	private static final long serialVersionUID = 8830492316627004531L;

	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
