/*
 * Stand-in for the Sina Weibo SDK (v3) WeiboException, which no registry serves.
 */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

	public WeiboException(String message) {
		super(message);
	}
}
