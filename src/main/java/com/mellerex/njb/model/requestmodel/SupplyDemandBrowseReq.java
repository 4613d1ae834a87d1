/*
 * Identifies a supply-demand post by integer id and the browsing user by string id.
 */
package com.mellerex.njb.model.requestmodel;

public class SupplyDemandBrowseReq extends BaseRequest{

	private static final long serialVersionUID = -1923172632426740170L;

	public String userId;
	public int supplyDemandId;
}
