/*
 * Request keyed only by an int farmer id, zero unless set.
 */
package com.mellerex.njb.model.requestmodel;

public class GetServiceTecListReq extends BaseRequest {

	/**
	 * 获取农技员服务请求类
	 */
	private static final long serialVersionUID = -3557605797186618872L;
	
	public int farmerId;
	
	public GetServiceTecListReq() {
	}

}
