/*
 * Screen that shows a web page in its own WebView. init sets the title and URL from the "title"
 * and "url" extras, enables JavaScript and DOM storage, and keeps link navigation inside the view.
 * Back walks the page history before it closes the screen.
 */
package com.mellerex.njb.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;

/**
 * 新农业学校（网页模块）。
 * Missing from the first commit; written from its callers (JXCustomMenuUtils for web module 1033,
 * MuqingWebAct's learning centre): shows the page in the extra "url" under the extra "title".
 */
public class NewAgriculturalSchoolWebAct extends BaseTBFragmentAct {
	private WebView webViewHome = null;

	@Override
	public int getContentView() {
		return R.layout.act_agr_video;
	}

	@Override
	public void findViews() {
		webViewHome = (WebView) findViewById(R.id.webViewHome);
	}

	@Override
	public void setListener() {
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void init() {
		tv_title.setText(getIntent().getStringExtra("title"));
		String url = getIntent().getStringExtra("url");
		webViewHome.getSettings().setJavaScriptEnabled(true);
		webViewHome.getSettings().setDomStorageEnabled(true);
		// A plain WebViewClient makes followed links load in this WebView instead of being handed
		// to an external browser.
		webViewHome.setWebViewClient(new WebViewClient());
		// With no "url" extra the view stays blank.
		if (url != null) {
			webViewHome.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (webViewHome.canGoBack()) {
			webViewHome.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
