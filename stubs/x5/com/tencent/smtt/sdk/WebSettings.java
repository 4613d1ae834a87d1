/*
 * Stand-in for the Tencent X5 SDK's com.tencent.smtt.sdk.WebSettings, which no registry serves: it
 * passes each setting to the wrapped system WebView's settings.
 */
package com.tencent.smtt.sdk;

public class WebSettings {

	public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

	private final android.webkit.WebSettings mSettings;

	WebSettings(android.webkit.WebSettings settings) {
		mSettings = settings;
	}

	public void setJavaScriptEnabled(boolean flag) {
		mSettings.setJavaScriptEnabled(flag);
	}

	public void setCacheMode(int mode) {
		mSettings.setCacheMode(mode);
	}

	/** The system WebView dropped its application cache (API 33), so this has nothing to pass on. */
	public void setAppCacheEnabled(boolean flag) {
	}

	public void setDomStorageEnabled(boolean flag) {
		mSettings.setDomStorageEnabled(flag);
	}
}
