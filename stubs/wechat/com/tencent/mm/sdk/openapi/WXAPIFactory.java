/*
 * Stand-in for the WeChat SDK's WXAPIFactory, which no registry serves. The API it makes reaches
 * no WeChat app: WeChat counts as not installed, registrations are recorded in REGISTERED (the app
 * id) and every request sent is recorded in SENT.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {

	public static final List<String> REGISTERED = Collections.synchronizedList(new ArrayList<String>());
	public static final List<SendMessageToWX.Req> SENT = Collections.synchronizedList(new ArrayList<SendMessageToWX.Req>());

	/**
	 * Context and appId are ignored here, unlike the SDK, whose API keeps this appId.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				REGISTERED.add(appId);
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return false;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				SENT.add(req);
				return true;
			}
		};
	}
}
