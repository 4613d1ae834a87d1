/*
 * Stand-in for the Sina Weibo SDK (v3) TextObject, which no registry serves.
 */
package com.sina.weibo.sdk.api;

public class TextObject {

	public String text;
}
