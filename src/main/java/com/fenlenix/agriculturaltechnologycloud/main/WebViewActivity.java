/*
 * Shows one web page in a WebView under a title bar. The page, title and optional notice text come
 * from the intent extras "url", "title" and "des". The back action steps through the WebView's
 * history before leaving the screen.
 */
package com.fenlenix.agriculturaltechnologycloud.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.view.TitleBar;

/**
 * Missing from the first commit; written from its callers and WebViewActivity_ViewBinding: shows
 * the page "url" under the title "title" (help pages of the ask and log screens). The notice line
 * (tvNotive) shows "des" and is closed by a tap.
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Package-visible so ButterKnife.bind can assign them. They are null until bind runs in
     * onCreate.
     */
    TitleBar mTitleBar;
    TextView tvNotive;
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String des = getIntent().getStringExtra("des");
        // A missing title shows as an empty title.
        mTitleBar.setTitle(title == null ? "" : title);
        mTitleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // With no notice text the line is hidden; otherwise it stays visible until onClick hides
        // it.
        if (TextUtils.isEmpty(des)) {
            tvNotive.setVisibility(View.GONE);
        } else {
            tvNotive.setText(des);
        }
        WebSettings settings = mWebView.getSettings();
        // JavaScript is on; the wide viewport with overview mode fits the page width to the
        // screen.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        // A null or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Hides the notice; nothing here shows it again.
     */
    void onClick() {
        tvNotive.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press that comes before binding.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
