/*
 * Request that carries a position as longitude and latitude strings, plus a location id.
 */
package com.mellerex.njb.model.requestmodel;

public class FreeFarmerLoginReq extends BaseRequest {

	/**
	 * 成为普通会员 请求类
	 */
	private static final long serialVersionUID = 1510086337845569362L;
	public String longitude;
	public String latitude;
	public String locationId; 

}
