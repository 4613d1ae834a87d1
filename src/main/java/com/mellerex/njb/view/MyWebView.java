/*
 * A WebView that turns off the on-screen zoom buttons in all three constructors; every other
 * setting is left at its default.
 */
package com.mellerex.njb.view;

/** Missing from the first commit; written from its callers (newargicultural/KnowLedgeDetailAct, which finds it in its layout and loads HTML into it): the article WebView; zooming keeps no on-screen zoom buttons. */

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

	public MyWebView(Context context) {
		super(context);
		init();
	}

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Every constructor calls this, so a view inflated from XML gets the same setting as one built
	 * in code.
	 */
	private void init() {
		// 可缩放时不显示缩放按钮
		getSettings().setDisplayZoomControls(false);
	}
}
