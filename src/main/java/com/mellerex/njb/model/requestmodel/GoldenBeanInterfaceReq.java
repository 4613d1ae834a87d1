/*
 * Request that pairs an index string with a boxed user id.
 */
package com.mellerex.njb.model.requestmodel;

public class GoldenBeanInterfaceReq extends BaseRequest {

	/**
	 * 进入精灵的请求类
	 */
	private static final long serialVersionUID = -3525101566236272624L;
	
	public String index;
	public Integer userId;

}
