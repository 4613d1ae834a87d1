/*
 * Detail request for one supply-demand post, with the viewer's user id.
 */
package com.mellerex.njb.model.requestmodel;

public class SupplyDemandDetailReq extends BaseRequest{

	private static final long serialVersionUID = 4751421542388392505L;
	public String userId;
	public int supplyDemandId;
}
