/*
 * Stand-in for the Tencent Weibo SDK's QHttpClient (com.tencent.weibo.utils), which no registry
 * serves. No connection is ever opened, so shutting it down only counts the calls.
 */
package com.tencent.weibo.utils;

public class QHttpClient {

	public static volatile int shutdowns;

	public void shutdownConnection() {
		shutdowns++;
	}
}
