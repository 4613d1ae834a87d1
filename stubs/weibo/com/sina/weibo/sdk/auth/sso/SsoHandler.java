/*
 * Stand-in for the Sina Weibo SDK (v3) SsoHandler, which no registry serves. No Weibo login page
 * can be shown, so authorizeWeb only records its listener in PENDING; a test may finish the
 * authorization by calling onComplete (or onCancel) on it. authorizeCallBack has nothing to do.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SsoHandler {

	public static final List<WeiboAuthListener> PENDING = Collections.synchronizedList(new ArrayList<WeiboAuthListener>());

	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	public void authorizeWeb(WeiboAuthListener listener) {
		PENDING.add(listener);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
