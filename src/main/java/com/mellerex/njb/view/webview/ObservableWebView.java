/*
 * Passes each scroll change on to one listener and chooses the callback by vertical position:
 * onPageTop when the new top offset is 0, onScrollChanged otherwise. With no listener set,
 * scrolling only does the WebView's usual work.
 */
package com.mellerex.njb.view.webview;

/** Missing from the first commit; written from its callers (MuqingWebAct): an X5 WebView that tells a listener whether the page is scrolled to its top. */

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class ObservableWebView extends WebView {

	private OnScrollChangeListener mOnScrollChangeListener;

	public ObservableWebView(Context context) {
		super(context);
	}

	public ObservableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// super runs first, so the WebView's own scroll handling happens whether or not a listener
		// is set.
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChangeListener == null) {
			return;
		}
		// 滚动到顶部
		if (t == 0) {
			mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
		} else {
			mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	/**
	 * Only one listener is kept; passing null turns the reports off.
	 */
	public void setOnScrollChangeListener(OnScrollChangeListener listener) {
		mOnScrollChangeListener = listener;
	}

	public interface OnScrollChangeListener {
		/** 页面滚动到顶部 */
		void onPageTop(int l, int t, int oldl, int oldt);

		/** 页面不在顶部时的滚动 */
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}
}
