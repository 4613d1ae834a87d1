/*
 * Stand-in for the Sina Weibo SDK (v3) WeiboShareSDK, which no registry serves. The API it makes
 * reaches no Weibo app: registrations are recorded in REGISTERED (the app key), share requests in
 * SENT. handleWeiboResponse hands a share result to the handler when the intent carries one, in
 * the extras "_weibo_resp_errcode" (int) and "_weibo_resp_errstr", as the Weibo app returns it.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeiboShareSDK {

	public static final List<String> REGISTERED = Collections.synchronizedList(new ArrayList<String>());
	public static final List<SendMultiMessageToWeiboRequest> SENT = Collections
			.synchronizedList(new ArrayList<SendMultiMessageToWeiboRequest>());

	public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				REGISTERED.add(appKey);
				return true;
			}

			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
				SENT.add(request);
				return true;
			}

			// Here authInfo, token and authListener are ignored and the listener is never called,
			// unlike the SDK, which can use them to authorize a web share.
			@Override
			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request, AuthInfo authInfo,
					String token, WeiboAuthListener authListener) {
				SENT.add(request);
				return true;
			}

			@Override
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response response) {
				if (intent == null || response == null || !intent.hasExtra("_weibo_resp_errcode")) {
					return false;
				}
				BaseResponse resp = new BaseResponse();
				resp.errCode = intent.getIntExtra("_weibo_resp_errcode", 0);
				resp.errMsg = intent.getStringExtra("_weibo_resp_errstr");
				response.onResponse(resp);
				return true;
			}
		};
	}
}
