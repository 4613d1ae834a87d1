/*
 * Requests one supply-demand item by its id, passed as a string.
 */
package com.mellerex.njb.model.requestmodel;

public class SupplyDemandItemReq extends BaseRequest{

	private static final long serialVersionUID = -682929586598226617L;
	/**
	 * 供求ID
	 */
	public String id;
}
