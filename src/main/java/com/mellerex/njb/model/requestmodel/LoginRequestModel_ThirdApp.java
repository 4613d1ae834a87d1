/*
 * Login request that holds a third-party account, its access token and the app id.
 */
package com.mellerex.njb.model.requestmodel;

import java.io.Serializable;

/*
 * 第三方应用登录所需要传递的参数包装实体
 */
public class LoginRequestModel_ThirdApp extends BaseRequest implements Serializable{

	private static final long serialVersionUID = 8113311238638727239L;
	
	public String thirdPartyAccount;
	
	public String accessToken;
	
	public String appId;
}
