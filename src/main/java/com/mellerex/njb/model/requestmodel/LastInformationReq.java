/*
 * Request with no fields of its own beyond those it inherits.
 */
package com.mellerex.njb.model.requestmodel;

public class LastInformationReq extends BaseRequest {

	/**
	 * 获取最新咨询的请求类
	 */
	private static final long serialVersionUID = 1543808531524833305L;

}
