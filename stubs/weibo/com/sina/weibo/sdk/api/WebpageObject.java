/*
 * Stand-in for the Sina Weibo SDK (v3) WebpageObject, which no registry serves.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {

	public String defaultText;
}
