/*
 * Hosts a mobile music website in a WebView and shows a progress layout until the first page
 * finishes loading, then reveals the web view. The base class hooks findViews, setListener and
 * init forward to initViews, initListeners and initWebView. initWebView uses the webView and
 * progressLayout fields that initViews fills, so the views must be looked up before init runs. The
 * back key and the top-left button both lead to onBackPressed, but back first steps through the
 * page history.
 */
package com.mellerex.njb.activity.kugoumusic;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.util.NetworkUtil;

/**
 * @描述：酷狗
 */
public class KugouMusicAct extends BaseActivity implements View.OnClickListener {

    static final String TAG = KugouMusicAct.class.getSimpleName();

    WebView webView;
    LinearLayout progressLayout;
    private String title;

    private String targetUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist if the base class
        // runs its hooks from onCreate.
        setContentView(R.layout.act_kugoumusic);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; only when none is left does it fall to
        // onBackPressed. Returning true consumes the back key; other keys get default handling.
        if(webView.canGoBack() && KeyEvent.KEYCODE_BACK == keyCode){
            webView.goBack();
        }else if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
        }else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    public final void initViews() {
        progressLayout = (LinearLayout)findViewById(R.id.progress_layout);
        webView = (WebView)findViewById(R.id.wv_browser);
    }

    public final void initListeners() {

    }

    public final void initWebView() {
        this.title = getString(R.string.kgmusic);
        this.targetUrl = "http://m.kugou.com";

        webView.getSettings().setJavaScriptEnabled(true);
        // Plugin state is set only from API level 8 (FROYO) up, because that enum does not exist
        // below it.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        }

        // With a network, normal cache rules apply. Offline, cached pages are used even when
        // stale, and the network is tried only if nothing is cached.
        if(NetworkUtil.isNetworkAvailable(mActivity)){
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
        webView.getSettings().setPluginsEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(new WebViewClient() {
            // Every link loads into this same WebView and true is returned, so navigation stays
            // inside the activity instead of going to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                    SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, so that page is not shown.
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The views swap only on completion, so values such as 40 or 90 leave the progress
                // layout visible. The swap is posted with zero delay, so it runs after this
                // callback returns rather than inside it.
                if(newProgress == 100) {
                    Log.d(TAG, "@@...njb...common web onProgressChanged newProgress = "+ newProgress);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressLayout.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        }
                    }, 0);
                }
            }
        });
        Log.d(TAG, "@@...njb...common web targetUrl = " + targetUrl);
        // A null or empty URL skips loading, which leaves the progress layout showing.
        if(!TextUtils.isEmpty(targetUrl)){
            webView.loadUrl(targetUrl);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the top-left button is handled; any other view id falls through with no effect.
        switch ( v.getId() ) {
            case R.id.com_top_btn_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    // 这里的基类钩子是 findViews/setListener/init：转到本页旧版本的钩子
    @Override
    public void findViews() {
        initViews();
    }

    @Override
    public void setListener() {
        initListeners();
    }

    @Override
    public void init() {
        initWebView();
    }
}
