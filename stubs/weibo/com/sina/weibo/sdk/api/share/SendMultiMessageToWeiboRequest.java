/*
 * Stand-in for the Sina Weibo SDK (v3) SendMultiMessageToWeiboRequest, which no registry serves.
 */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {

	public String transaction;
	public WeiboMultiMessage multiMessage;
}
