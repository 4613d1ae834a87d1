/*
 * Stand-in for the Sina Weibo SDK (v3) IWeiboHandler, which no registry serves.
 */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

	interface Response {
		void onResponse(BaseResponse baseResp);
	}
}
