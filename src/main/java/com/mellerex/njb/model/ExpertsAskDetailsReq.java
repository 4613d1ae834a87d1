/*
 * Request pairing a userId and a questionId, both ints that default to 0.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

public class ExpertsAskDetailsReq extends BaseRequest {
	
	private static final long serialVersionUID = -7175051888409732501L;

	public int userId;
	
	public int questionId;
}
