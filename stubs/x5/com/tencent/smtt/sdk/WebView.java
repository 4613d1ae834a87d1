/*
 * Stand-in for the Tencent X5 browser SDK's com.tencent.smtt.sdk.WebView (TBS), which no registry
 * serves. Like the X5 view it is a FrameLayout wrapping a system WebView (getView()); here that is
 * always android.webkit.WebView, as X5 itself falls back to when its core is absent. Loading,
 * settings, clients and JavaScript bridges are passed to it; its scrolling is reported through
 * this view's onScrollChanged so subclasses can watch it.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

public class WebView extends android.widget.FrameLayout {

	private final android.webkit.WebView mSysWebView;
	private final WebSettings mSettings;

	public WebView(Context context) {
		this(context, null);
	}

	public WebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mSysWebView = new android.webkit.WebView(context) {
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				WebView.this.onScrollChanged(l, t, oldl, oldt);
			}
		};
		mSettings = new WebSettings(mSysWebView.getSettings());
		addView(mSysWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public View getView() {
		return mSysWebView;
	}

	public WebSettings getSettings() {
		return mSettings;
	}

	public void loadUrl(String url) {
		mSysWebView.loadUrl(url);
	}

	public void addJavascriptInterface(Object object, String name) {
		mSysWebView.addJavascriptInterface(object, name);
	}

	public void setWebViewClient(final WebViewClient client) {
		// Only these four callbacks reach the X5 client; every other system callback keeps
		// android.webkit.WebViewClient's default behaviour, unlike X5, whose client is offered
		// more of them.
		mSysWebView.setWebViewClient(client == null ? null : new android.webkit.WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
				return client.shouldOverrideUrlLoading(WebView.this, url);
			}

			@Override
			public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
				client.onPageStarted(WebView.this, url, favicon);
			}

			@Override
			public void onPageFinished(android.webkit.WebView view, String url) {
				client.onPageFinished(WebView.this, url);
			}

			@Override
			public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
				client.onReceivedError(WebView.this, errorCode, description, failingUrl);
			}
		});
	}

	public void setWebChromeClient(final WebChromeClient client) {
		mSysWebView.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
			@Override
			public void onReceivedTitle(android.webkit.WebView view, String title) {
				client.onReceivedTitle(WebView.this, title);
			}
		});
	}

	public boolean canGoBack() {
		return mSysWebView.canGoBack();
	}

	public void stopLoading() {
		mSysWebView.stopLoading();
	}

	public void clearHistory() {
		mSysWebView.clearHistory();
	}

	@SuppressWarnings("deprecation")
	public void clearView() {
		mSysWebView.clearView();
	}

	/** As in X5, this empties the wrapped web view, not this frame. */
	@Override
	public void removeAllViews() {
		mSysWebView.removeAllViews();
	}

	public void destroy() {
		mSysWebView.destroy();
	}
}
