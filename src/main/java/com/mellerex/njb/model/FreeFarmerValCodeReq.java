/*
 * Request that adds a mobile number and a code string to the BaseRequest fields.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

public class FreeFarmerValCodeReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = -2669532931147599919L;

	public String mobileNo;
	public String code;
}
