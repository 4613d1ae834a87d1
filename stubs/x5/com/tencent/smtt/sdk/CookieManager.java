/*
 * Stand-in for the Tencent X5 SDK's com.tencent.smtt.sdk.CookieManager, which no registry serves:
 * it passes each call to the system android.webkit.CookieManager.
 */
package com.tencent.smtt.sdk;

public class CookieManager {

	private static final CookieManager INSTANCE = new CookieManager();

	public static CookieManager getInstance() {
		return INSTANCE;
	}

	public void setAcceptCookie(boolean accept) {
		android.webkit.CookieManager.getInstance().setAcceptCookie(accept);
	}

	public void setCookie(String url, String value) {
		android.webkit.CookieManager.getInstance().setCookie(url, value);
	}

	public void flush() {
		android.webkit.CookieManager.getInstance().flush();
	}
}
