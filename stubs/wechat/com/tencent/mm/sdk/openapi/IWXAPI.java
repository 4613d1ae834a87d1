/*
 * Stand-in for the WeChat SDK's IWXAPI (libammsdk, com.tencent.mm.sdk.openapi), which no registry
 * serves. Used by the app's WeixinService.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(SendMessageToWX.Req req);
}
