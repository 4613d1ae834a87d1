package com.mellerex.njb.activity.agricmsg;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.util.MessageUtils;
import com.mellerex.njb.util.StringUtils;

/**
 * Opens tapped links in the picture viewer instead of inside the web view.
 */
final class AgricMsgDetailAct$1 extends WebViewClient {
	final AgricMsgDetailAct activity;

	AgricMsgDetailAct$1(AgricMsgDetailAct arg1) {
		this.activity = arg1;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
		// An empty URL shows a message and lets the WebView handle it by returning false.
		if (StringUtils.isEmpty(str)) {
			MessageUtils.showMessage(this.activity.context, "图片地址获取失败！");
			return false;
		} else {
			Intent intent = new Intent();
			intent.setClass(this.activity.context, ChangePictureActivity.class);
			intent.putExtra("check_file_path", str);
			intent.putExtra("change_typeId", "only");
			this.activity.startActivity(intent);
		}
		// True tells the WebView the load was handled, so the page stays in place.
		return true;
	}
}
