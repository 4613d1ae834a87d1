/*
 * Request carrying the device's xingeToken next to the common BaseRequest fields; the token is a
 * public string with no check.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

/**
 * Missing from the first commit; written from its caller (XinGeUtil): sends the XG push token of
 * the device.
 */
public class XgTokenRequst extends BaseRequest {

	private static final long serialVersionUID = -3308126740985261572L;

	public String xingeToken;
}
