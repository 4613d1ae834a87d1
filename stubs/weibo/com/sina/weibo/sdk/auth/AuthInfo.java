/*
 * Stand-in for the Sina Weibo SDK (v3) AuthInfo (the app key, redirect URL and scope of an
 * authorization), which no registry serves. The stand-in SDK has no use for its values.
 */
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {

	public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
	}
}
