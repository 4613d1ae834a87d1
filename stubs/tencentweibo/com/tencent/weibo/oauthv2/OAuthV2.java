/*
 * Stand-in for the Tencent Weibo SDK's OAuthV2 (com.tencent.weibo.oauthv2), which no registry
 * serves: the bean that carries an OAuth 2 authorization between the login page, the preferences
 * and the API calls. status 0 means the authorization succeeded. The getter and setter of
 * responseType are spelled as the app calls them.
 */
package com.tencent.weibo.oauthv2;

import java.io.Serializable;

public class OAuthV2 implements Serializable {

	private static final long serialVersionUID = 1L;

	private String clientId = "";
	private String clientSecret = "";
	private String responseType = "token";
	private String accessToken = "";
	private String expiresIn = "";
	private String refreshToken = "";
	private String openid = "";
	private String openkey = "";
	private String scope = "all";
	private String clientIP = "";
	private String oauthVersion = "2.a";
	private String msg = "";
	private int status = 1;

	/**
	 * The redirect URI is ignored here; the library keeps it for building the authorization
	 * request.
	 */
	public OAuthV2(String redirectUri) {
	}

	public String getClientId() { return clientId; }
	public void setClientId(String clientId) { this.clientId = clientId; }
	public void setClientSecret(String clientSecret) { this.clientSecret = clientSecret; }
	public String getResponeType() { return responseType; }
	public void setResponseType(String responseType) { this.responseType = responseType; }
	public String getAccessToken() { return accessToken; }
	public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
	public String getExpiresIn() { return expiresIn; }
	public void setExpiresIn(String expiresIn) { this.expiresIn = expiresIn; }
	public String getRefreshToken() { return refreshToken; }
	public void setRefreshToken(String refreshToken) { this.refreshToken = refreshToken; }
	public String getOpenid() { return openid; }
	public void setOpenid(String openid) { this.openid = openid; }
	public String getOpenkey() { return openkey; }
	public void setOpenkey(String openkey) { this.openkey = openkey; }
	public String getScope() { return scope; }
	public void setScope(String scope) { this.scope = scope; }
	public String getClientIP() { return clientIP; }
	public void setClientIP(String clientIP) { this.clientIP = clientIP; }
	public String getOauthVersion() { return oauthVersion; }
	public void setOauthVersion(String oauthVersion) { this.oauthVersion = oauthVersion; }
	public String getMsg() { return msg; }
	public void setMsg(String msg) { this.msg = msg; }
	public int getStatus() { return status; }
}
