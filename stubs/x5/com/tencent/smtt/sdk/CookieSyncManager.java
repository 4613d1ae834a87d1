/*
 * Stand-in for the Tencent X5 SDK's com.tencent.smtt.sdk.CookieSyncManager, which no registry
 * serves: sync() writes the system cookie store out, as CookieManager.flush() does.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class CookieSyncManager {

	private static CookieSyncManager sInstance;

	public static synchronized CookieSyncManager createInstance(Context context) {
		if (sInstance == null) {
			sInstance = new CookieSyncManager();
		}
		return sInstance;
	}

	public static synchronized CookieSyncManager getInstance() {
		if (sInstance == null) {
			throw new IllegalStateException("CookieSyncManager::createInstance() needs to be called before CookieSyncManager::getInstance()");
		}
		return sInstance;
	}

	public void sync() {
		android.webkit.CookieManager.getInstance().flush();
	}
}
