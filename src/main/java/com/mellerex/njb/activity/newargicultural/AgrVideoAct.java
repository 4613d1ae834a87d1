/*
 * Opens the web page named by the "url" intent extra in a WebView that has JavaScript, DOM storage
 * and an app cache turned on, and shows a progress dialog while each page loads. When the page
 * asks to show a custom view, such as a full-screen video player, the chrome client hides the
 * WebView, puts that view into the frame layout, and switches the window to landscape and full
 * screen. Leaving that view undoes these steps. The back key either leaves full-screen playback or
 * steps back through the page history. init depends on getContentView having read url and
 * findViews having bound both views.
 */
package com.mellerex.njb.activity.newargicultural;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.util.NetIOUtils;

public class AgrVideoAct extends BaseTBFragmentAct {
    /**
     * Stays null if the intent carries no "url" extra, and then init sets nothing up.
     */
    private String url = null;
    private WebView webViewHome = null;
    private FrameLayout framelayout = null;
    /**
     * Returning false lets the WebView load every link itself. Each page start opens the progress
     * dialog and each finish closes it.
     */
    private WebViewClient myWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            showProgressDialog("", "");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissProgressDialog();
        }
    };
    private WebChromeClient DefaultWebChromeClient = new WebChromeClient() {
        // Kept so onHideCustomView can tell the WebView its custom view is gone. It is nulled
        // afterwards so a second hide does not repeat the call.
        private CustomViewCallback customViewCallback;

        /**
         * 全屏播放配置
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            this.customViewCallback = callback;
            webViewHome.setVisibility(View.GONE);
            framelayout.setVisibility(View.VISIBLE);
            // Clearing first keeps only the current custom view in the frame.
            framelayout.removeAllViews();
            framelayout.addView(view);
            // 切换到横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // 全屏
            setFullScreen();
        }

        @Override
        public void onHideCustomView() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
            // 恢复由用户决定屏幕方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            // 退出全屏
            quitFullScreen();
            framelayout.setVisibility(View.GONE);
            webViewHome.setVisibility(View.VISIBLE);
        }

        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };
    @Override
    public int getContentView() {
        // Read here because init uses the url to decide whether to set up the WebView.
        url = getIntent().getStringExtra("url");
        return R.layout.act_agr_video;
    }

    @Override
    public void findViews() {
        webViewHome = (WebView) findViewById(R.id.webViewHome);
        framelayout = (FrameLayout) findViewById(R.id.framelayout);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void init() {
      if(url!=null){
          setTopVisiable(View.GONE);
          webViewHome.getSettings().setJavaScriptEnabled(true);
          webViewHome.getSettings().setDomStorageEnabled(true);
          // Sets a cache limit of 1024 * 1024 * 10 = 10,485,760 bytes.
          webViewHome.getSettings().setAppCacheMaxSize(1024 * 1024 * 10);
          String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
          webViewHome.getSettings().setAppCachePath(appCachePath);
          webViewHome.getSettings().setAllowFileAccess(true);
          webViewHome.getSettings().setAppCacheEnabled(true);
          webViewHome.getSettings().setBuiltInZoomControls(true);
          // When offline, LOAD_CACHE_ELSE_NETWORK serves cached copies even if they are stale, so
          // pages viewed before can still show.
          if (NetIOUtils.isNetworkAvailable(mActivity)) {
              webViewHome.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
          } else {
              webViewHome.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
          }
          // The clients are attached before loadUrl so the first page start already shows the
          // dialog.
          webViewHome.setWebChromeClient(DefaultWebChromeClient);
          webViewHome.setWebViewClient(myWebViewClient);
          webViewHome.loadUrl(url);
      }
    }
    /**
     * 	 * 全屏
     */
    private void setFullScreen() {
        // 设置全屏的相关属性，获取当前的屏幕的显示效果
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    /**
     * 	 * 退出全屏
     */
    private void quitFullScreen() {
        // 去掉全屏标志
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // ANDing with the complement clears only the full-screen bit and leaves the other window
        // flags as they were.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only onShowCustomView requests landscape, so a landscape request here means a custom
        // view is being shown.
        int orientation = getRequestedOrientation();
        // 如果是全屏播放状态且是横屏
        if (keyCode == KeyEvent.KEYCODE_BACK
                && orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // In full-screen playback, back closes the player instead of leaving the page, and the
            // key press is consumed.
            DefaultWebChromeClient.onHideCustomView();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            quitFullScreen();
            framelayout.setVisibility(View.GONE);
            webViewHome.setVisibility(View.VISIBLE);
            return true;
        }
        // 非横屏且网页可后退时，后退并退出全屏
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewHome != null
                && webViewHome.canGoBack() && orientation == ActivityInfo.SCREEN_ORIENTATION_USER) {
            // This block returns, so the check below does not call goBack a second time on the
            // same press.
            webViewHome.goBack();
            quitFullScreen();
            return true;
        }
        // Catches presses where the requested orientation is neither landscape nor USER, for
        // example before any full-screen session, and still steps back through the page history.
        if (keyCode == KeyEvent.KEYCODE_BACK && webViewHome.canGoBack()) {
            webViewHome.goBack();
            return true;
        }
        // With no page history left, the key gets the activity's default handling.
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes and pauses the WebView's own processing together with the activity.
        webViewHome.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webViewHome.onPause();
    }
}
