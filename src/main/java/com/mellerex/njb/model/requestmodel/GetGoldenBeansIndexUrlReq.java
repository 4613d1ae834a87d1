/*
 * Carries a user id as a string, empty by default, for a request whose answer is an index page
 * URL.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/**
 * 获取菜聚精灵主页的Url地址
 *
 */
public class GetGoldenBeansIndexUrlReq extends BaseRequest implements Serializable {

	/**
	 * 获取菜聚精灵Url地址
	 */
	private static final long serialVersionUID = -2926579649950999777L;
	public String userId = "";
	
	public GetGoldenBeansIndexUrlReq(){
	}
}
