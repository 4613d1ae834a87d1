/*
 * Stand-in for the Tencent X5 SDK's com.tencent.smtt.sdk.WebChromeClient, which no registry
 * serves. The X5 WebView stand-in calls these from the system WebView's chrome client.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

	public void onReceivedTitle(WebView view, String title) {
	}
}
