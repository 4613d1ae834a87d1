/*
 * Deletion request naming the supply-demand post by its integer id.
 */
package com.mellerex.njb.model.requestmodel;

public class SupplyDemandDeleteReq extends BaseRequest{

	private static final long serialVersionUID = -1234868005374801105L;
	public int supplyDemandId;

}
