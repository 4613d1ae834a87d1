/*
 * Request keyed only by a technician id, which defaults to zero if never set.
 */
package com.mellerex.njb.model.requestmodel;

public class GetFocusFarmerListReq extends BaseRequest {

	/**
	 * 获取关注农技员的菜农列表请求类
	 */
	private static final long serialVersionUID = 4677215297848366722L;
	
	public int techId;
	
	public GetFocusFarmerListReq() {
	}
}
