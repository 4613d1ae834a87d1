/*
 * Request carrying one int user id, which stays 0 if never set.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

public class IsChargeUserReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = -6362819152692401183L;

	public int userid;

}
