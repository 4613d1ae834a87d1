/*
 * Stand-in for the Tencent Weibo SDK's OAuthV2AuthorizeWebView (the login page activity), which
 * no registry serves. The real page returns result code 2 with the filled-in "oauth" extra. No
 * login page can be reached here, so it closes at once without a result (RESULT_CANCELED), which
 * the caller treats as a failed authorization.
 */
package com.tencent.weibo.webview;

import android.app.Activity;
import android.os.Bundle;

public class OAuthV2AuthorizeWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
