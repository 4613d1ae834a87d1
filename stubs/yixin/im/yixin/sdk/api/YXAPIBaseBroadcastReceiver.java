/*
 * Stand-in for the YiXin open SDK's YXAPIBaseBroadcastReceiver, which no registry serves. The real
 * one registers the app again when YiXin starts and hands other YiXin broadcasts on. Here a
 * broadcast with action ACTION_YIXIN_START goes to onAfterYixinStart (which registers the app id
 * from getAppId() through YXAPIFactory) and any other to onOtherYixinNotify.
 */
package im.yixin.sdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import im.yixin.sdk.channel.YXMessageProtocol;

public abstract class YXAPIBaseBroadcastReceiver extends BroadcastReceiver {

	public static final String ACTION_YIXIN_START = "im.yixin.sdk.api.Intent.ACTION_YIXIN_START";

	private Context context;

	protected abstract String getAppId();

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		YXMessageProtocol msg = new YXMessageProtocol();
		if (ACTION_YIXIN_START.equals(intent.getAction())) {
			onAfterYixinStart(msg);
		} else {
			onOtherYixinNotify(msg, intent.getExtras());
		}
	}

	protected void onAfterYixinStart(YXMessageProtocol msg) {
		YXAPIFactory.createYXAPI(context, getAppId()).registerApp();
	}

	protected void onOtherYixinNotify(YXMessageProtocol msg, Bundle params) {
	}
}
