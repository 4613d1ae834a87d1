/*
 * Request payload naming a single location by its integer id.
 */
package com.mellerex.njb.model.requestmodel;

public class Price2GetLocationReq extends BaseRequest{

	private static final long serialVersionUID = -1170398419554669894L;

	/**
	 * 地区id
	 */
	public int locationId;

}
