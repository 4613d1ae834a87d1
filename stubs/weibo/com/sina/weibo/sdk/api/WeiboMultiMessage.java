/*
 * Stand-in for the Sina Weibo SDK (v3) WeiboMultiMessage, which no registry serves.
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

	public TextObject textObject;
	public ImageObject imageObject;
	public BaseMediaObject mediaObject;
}
