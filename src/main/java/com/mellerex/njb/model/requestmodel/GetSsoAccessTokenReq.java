/*
 * Request that carries a client id to obtain an SSO access token. The id stays null until it is
 * assigned.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 获取SSO Access Token的接口
 */
public class GetSsoAccessTokenReq extends BaseRequest implements Serializable {

	/**
	 * 获取SSO Access Token的接口
	 */
	private static final long serialVersionUID = 1182622408513708276L;
	public String clientId ;
	
	public GetSsoAccessTokenReq(){
	}
}
