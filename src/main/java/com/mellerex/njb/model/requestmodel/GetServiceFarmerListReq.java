/*
 * Request keyed only by an int technician id, zero unless set.
 */
package com.mellerex.njb.model.requestmodel;

public class GetServiceFarmerListReq extends BaseRequest {

	private static final long serialVersionUID = -8225626625762676693L;
	
	public int techId;
	
	public GetServiceFarmerListReq() {
	}

}
