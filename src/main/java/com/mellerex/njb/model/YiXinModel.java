/*
 * Reply with a public accessToken and a requestId behind a getter and setter; both are plain
 * strings added to BaseResult.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

/**
 * Missing from the first commit; written from its callers (YiXinIdTask, the menu screens): the
 * YiXin id answer, a request id and an access token.
 */
public class YiXinModel extends BaseResult implements Serializable {

	private static final long serialVersionUID = 6290731548362042877L;

	public String accessToken;

	private String requestId;

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
}
