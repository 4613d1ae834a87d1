/*
 * Result object carrying one access token string, which is null until set.
 */
package com.mellerex.njb.model;

import java.io.Serializable;

public class GetSsoAccessTokenResult extends BaseResult implements Serializable {

	private static final long serialVersionUID = 2798324206874008079L;
	
	public String accessToken;

}
