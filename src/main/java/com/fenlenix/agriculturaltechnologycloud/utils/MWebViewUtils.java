/*
 * Turns on JavaScript, a wide viewport and overview mode, so a page laid out for a wide screen is
 * zoomed out to fit. It sets UTF-8 as the fallback text encoding, then loads the url.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** Missing from the first commit; written from its callers: shows a web page in a WebView, scaled to fit. */
public class MWebViewUtils {

    public static void getHtml(String url, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
    }
}
