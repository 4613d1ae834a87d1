/*
 * Request carrying a single locationId, which defaults to 0 when not set.
 */
package com.mellerex.njb.model;

import com.mellerex.njb.model.requestmodel.BaseRequest;

import java.io.Serializable;

public class AskExpertReq extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 2087398876243397522L;
	
	public int locationId;
}
