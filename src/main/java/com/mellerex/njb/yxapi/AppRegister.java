/*
 * Receives Yixin SDK broadcasts. It supplies this app's id from YXIntent.APP_ID, and when Yixin
 * starts or sends any other notification it runs the base handling before logging.
 */
package com.mellerex.njb.yxapi;

import android.os.Bundle;

import com.mellerex.utils.Log;

import im.yixin.sdk.api.YXAPIBaseBroadcastReceiver;
import im.yixin.sdk.channel.YXMessageProtocol;

/**
 * 向易信注册的广播接收器
 */
public class AppRegister extends YXAPIBaseBroadcastReceiver {

	private static String TAG = "AppRegister";

	@Override
	protected String getAppId() {
		Log.i(TAG, "receiver--YXAPIBaseBroadcastReceiver");
		return YXIntent.APP_ID;
	}

	@Override
	protected void onAfterYixinStart(YXMessageProtocol msg) {
		super.onAfterYixinStart(msg);
		Log.i(TAG, "receiver--YXAPIBaseBroadcastReceiver");
	}

	@Override
	protected void onOtherYixinNotify(YXMessageProtocol msg, Bundle params) {
		super.onOtherYixinNotify(msg, params);
		Log.i(TAG, "receiver--YXAPIBaseBroadcastReceiver");
	}
}
