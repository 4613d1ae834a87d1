/*
 * Stand-in for the Sina Weibo SDK (v3) share BaseResponse, which no registry serves. errCode: 0
 * success, 1 cancelled, 2 failed.
 */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

	public int errCode;
	public String errMsg;
}
