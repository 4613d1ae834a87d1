/*
 * Sends longitude and latitude as strings to look up a location id.
 */
package com.mellerex.njb.model.requestmodel;

/**
 * 通过位置信息查询gis的id请求api
 */
public class GetLocationIdByLonAndLatReq extends BaseRequest {

	private static final long serialVersionUID = -6863401347666640630L;
	public String longitude;
	public String latitude;

}
