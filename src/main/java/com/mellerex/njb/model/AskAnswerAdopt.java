/*
 * Request pairing a userId with a questionId; both are ints that default to 0.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

public class AskAnswerAdopt extends BaseRequest {
	
	private static final long serialVersionUID = -5264935081399273575L;

	public int userId;
	
	public int questionId;
}
