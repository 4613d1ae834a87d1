/*
 * Hosts a web page inside an embedded WebView and bridges it to native screens: onCreate loads the
 * user profile, builds the WebView, writes that profile and its token as cookies for the start
 * URL, then loads it. Page starts and bridge calls keep two parallel stacks, visited URLs and
 * titles, and pageBack pops both instead of relying on the WebView's own history. onPageFinished
 * turns pull-to-refresh, page height, keyboard mode and the add button on or off by matching
 * markers in the loaded URL. Links on another host go to a separate screen, and the
 * learning-center call first fetches an SSO token and appends it to the target URL.
 */
package com.mellerex.njb.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.news_and_notice.NewsAndNoticeAct;
import com.mellerex.njb.model.GetSsoAccessTokenResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.GetSsoAccessTokenReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.preference.JsonPreference;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.AndroidBug5497Workaround;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.AlwaysMarqueeTextView;
import com.mellerex.njb.view.webview.ObservableWebView;
import com.mellerex.parser.JsonMapperUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.Date;

/**
 * 牧情通
 */
public class MuqingWebAct extends Activity implements View.OnClickListener {
    private ObservableWebView webView;
    /**
     * Stack of URLs in the order their loads started, each kept once because onPageStarted skips
     * URLs already present; the last entry is the current page that refresh reloads.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<String>();
    /**
     * Title stack that runs parallel to loadHistoryUrls; it starts with preTitle and grows only
     * through callNavtiveToPushPage.
     */
    private ArrayList<String> titleArrs = new ArrayList<String>();
    private String url = null;
    private String title;
    private String type;
    private FrameLayout framelayout = null;
    private String preTitle = "牧情通";// web标题
    private AlwaysMarqueeTextView tv_title = null;
    private TextView tv_click = null;
    private ImageView iv_back = null;
    /**
     * URL fragment marking pages that get pull-to-refresh, a screen-tall WebView and resize-mode
     * keyboard handling.
     */
    private String mNeedRefresgUrl = "index_todo";
    /**
     * Last started URL; the scroll listener reads it to decide whether reaching the top may turn
     * refresh back on.
     */
    private String nowUrl = "";
    private FrameLayout fl_web;
    /**
     * Set by a load error or by a received title containing "error"; onPageFinished then gives the
     * WebView the full content height.
     */
    private boolean loadError = false;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mqt_layout);
        mActivity = this;
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        //全局设置下拉刷新样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.white, R.color.black);//全局设置主题颜色
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
        fl_web = (FrameLayout) findViewById(R.id.fl_web);

        // The WebView is built in code with the application context and added to the container, so
        // onDestroy detaches it from its parent before destroying it.
        webView = new ObservableWebView(getApplicationContext());
        fl_web.addView(webView);
        // Must run before initWebview, because setCookie reads the token from mUserInfo.
        mUserInfo = StorageFactory.getInstance().getSharedPreference(this).getDao("userinfo", UserInfoModel.class);
        // initWebview loads the page before initTitleView assigns mRefreshLayout and id_bt_right,
        // which the page callbacks use later.
        initWebview();
        initTitleView();

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ScreenUtils.setTranslucentStatus(mActivity, true);
            View statubarView = findViewById(R.id.view_statubar);
            ViewGroup.LayoutParams layoutParams = statubarView.getLayoutParams();
            // Sizes the placeholder view to the status bar height so content starts below the
            // translucent status bar.
            layoutParams.height = PhoneUtils.getStatusBarHeightNew(mActivity);
            statubarView.setLayoutParams(layoutParams);
        }
        AndroidBug5497Workaround.assistActivity(this);
    }

    protected void onDestroy() {
        if (webView != null) {
            // Detaching first keeps the destroyed view out of the layout; JavaScript is then
            // disabled so the page cannot call the bridge during teardown.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebview() {
        // The WebView renders in software while its container and the window stay hardware
        // accelerated.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        fl_web.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        webView.setBackgroundColor (Color.WHITE);

        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load, refresh and back step included, fetch from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        // Cookies are written for the start URL before the first loadUrl, so the first request
        // already carries user and token.
        setCookie(url);
        JsBridge click =new JsBridge();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)// 4.2以下的系统会把NjbBridge的全部公开方法（含反射）交给页面
            webView.addJavascriptInterface(click,"NjbBridge");
        webView.setWebViewClient(new WebViewClient() {
            // Returning true in both branches stops the WebView from loading the link itself;
            // same-host links load here with the bridge attached, others open in
            // NewAgriculturalSchoolWebAct under the default title.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isSameHost(url)) {
                    view.loadUrl(url);
                } else {// 别的站点的页面不进带NjbBridge的网页
                    startActivity(new Intent(MuqingWebAct.this, NewAgriculturalSchoolWebAct.class).putExtra("title", preTitle).putExtra("url", url));
                }
                return true;
            }

            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                loadError = true;
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // contains() keeps URLs unique, so a page pageBack reloads is not pushed again:
                // after A then B the stack is [A, B], and going back removes B and reloads A,
                // which is already listed.
                if (loadHistoryUrls.contains(url) == false) {
                    loadHistoryUrls.add(url);
                }
                nowUrl = url;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ViewGroup.LayoutParams layoutParams;
                if (url.contains(mNeedRefresgUrl)) {
                    //开启下拉刷新 头部滚动调整
                    mRefreshLayout.setEnableRefresh(true);
                    layoutParams = webView.getLayoutParams();
                    // Fixes the height to screen height minus status bar minus a 48dp bar; with a
                    // 1920px screen, a 72px status bar and 48dp at 144px this gives 1704px.
                    layoutParams.height = PhoneUtils.getResolution(mActivity)[1] - PhoneUtils.getStatusBarHeightNew(mActivity) - ScreenUtils.dp2Px(mActivity, 48f);
                    webView.setLayoutParams(layoutParams);
                    mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                } else {
                    //关闭下拉刷新
                    layoutParams = webView.getLayoutParams();
                    // Pages without the refresh marker size to their content, refresh stays off,
                    // and the keyboard pans instead of resizing.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    webView.setLayoutParams(layoutParams);
                    mRefreshLayout.setEnableRefresh(false);
                    mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }

                // The add button is shown only for users whose type is 1, and hidden even for them
                // on pages whose URL contains one of the three markers checked here.
                if (mUserInfo != null && mUserInfo.getActUserType()== 1) {
                    if (url.contains("index_agent")||url.contains("upload_pig")||url.contains("upload_chicken")){
                        id_bt_right.setVisibility(View.GONE);
                    }else {
                        id_bt_right.setVisibility(View.VISIBLE);
                    }
                }else {
                    id_bt_right.setVisibility(View.GONE);
                }
                // Runs after the marker branch, so an error page takes the fixed height even when
                // its URL lacks the refresh marker.
                if (loadError){
                    layoutParams = webView.getLayoutParams();
                    layoutParams.height = PhoneUtils.getResolution(mActivity)[1] - PhoneUtils.getStatusBarHeightNew(mActivity) - ScreenUtils.dp2Px(mActivity, 48f);
                    webView.setLayoutParams(layoutParams);
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only non-empty titles are checked; the match is case-insensitive through
                // toLowerCase.
                if (!TextUtils.isEmpty(title)&&title.toLowerCase().contains("error")){
                    loadError = true;
                }
            }
        });
        webView.loadUrl(url);
        webView.setOnScrollChangeListener(new ObservableWebView.OnScrollChangeListener() {
            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                // The top of the page turns refresh back on only for refresh-marker pages, while
                // any other scroll turns it off, so pulling works only from the top.
                if (nowUrl.contains(mNeedRefresgUrl)) {
                    mRefreshLayout.setEnableRefresh(true);//开启刷新
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {//取消下拉刷新
                mRefreshLayout.setEnableRefresh(false);
            }
        });
    }

    /**
     * Compares hosts ignoring case; it returns false when either URL is null, when the start URL
     * has no host, or when the target has none, such as a relative path.
     */
    private boolean isSameHost(String target) {
        if (url == null || target == null) {
            return false;
        }
        String baseHost = Uri.parse(url).getHost();
        String targetHost = Uri.parse(target).getHost();
        return baseHost != null && baseHost.equalsIgnoreCase(targetHost);
    }

    private void setCookie(String nowUrl) {
        // Both cookies go to the given URL; before Lollipop they are written out through
        // CookieSyncManager, afterwards through flush.
        CookieSyncManager.createInstance(this);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        // The whole user model is sent as JSON in the user cookie, and the token also goes in a
        // cookie of its own.
        String userStr = JsonMapperUtils.toJson(mUserInfo);
        cm.setCookie(nowUrl, "user=" + userStr);
        cm.setCookie(nowUrl, "token=" + mUserInfo.getToken());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cm.flush();
        }
    }
    private Button id_bt_right;
    private UserInfoModel mUserInfo;
    private Activity mActivity;
    private RefreshLayout mRefreshLayout;
    /**
     * Wires back, title and add-button clicks to onClick and sets the refresh listener; the
     * button's first visibility uses the same user-type test that onPageFinished later refines per
     * page.
     */
    private void initTitleView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tv_title = (AlwaysMarqueeTextView) findViewById(R.id.tv_title);
        tv_title.setOnClickListener(this);
        tv_title.setText(preTitle);
        titleArrs.add(preTitle);

        id_bt_right = (Button) findViewById(R.id.id_bt_right);
        id_bt_right.setText("新增");

        if (mUserInfo != null && mUserInfo.getActUserType() == 1) {
            id_bt_right.setVisibility(View.VISIBLE);
        }else {
            id_bt_right.setVisibility(View.GONE);
        }

        id_bt_right.setOnClickListener(this);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {//下拉刷新监听
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //                 请求网络
                webView.loadUrl(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
                // Ends the refresh animation after 2000 ms, without waiting for the reload to
                // finish.
                refreshlayout.finishRefresh(2000);
            }
        });
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // While the WebView reports history, the back key uses pageBack so both stacks stay in
        // step, and returning true consumes the key; otherwise the default handling runs.
        if (webView.canGoBack() && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            pageBack();
            ret = true;
        } else
            ret = super.onKeyDown(keyCode, event);

        return ret;
    }

    /** 供web返回上一页使用 */
    private void pageBack() {
        if (loadHistoryUrls.size() > 1) {
            // Removes by value, which hits the last entry because entries are unique; the previous
            // URL is then reloaded, not restored from the WebView's history.
            loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
            webView.loadUrl(loadHistoryUrls.get(loadHistoryUrls.size() - 1));
            // The title stack can be shorter than the URL stack, because plain link clicks add
            // URLs but no titles, so titles pop only while more than preTitle remains.
            if (titleArrs.size()>1){
                titleArrs.remove(titleArrs.size() - 1);
                tv_title.setText(titleArrs.get(titleArrs.size() - 1));
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_title:
                pageBack();
                break;
            case R.id.id_bt_right:
                // Runs a JavaScript function that the loaded page is expected to define.
                webView.loadUrl("javascript:popUpAddNewUserLayer()");
                break;
        }
    }
    private int dp2px(Context context, float dpValue) {
        // Multiplies by display density and adds 0.5 before truncating, so it rounds to the
        // nearest pixel: 48dp at density 2.75 gives 132.5, truncated to 132.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Exposed to page scripts as NjbBridge; each method that touches views or starts screens posts
     * its work to the UI thread with runOnUiThread.
     */
    class JsBridge {
        @JavascriptInterface
        public void logMsg(String msg) {
            Log.i("heng","Cookie:"+ msg);
        }

        @JavascriptInterface  //跳转新界面
        public void callNavtiveToPushPage(final String url, final String title) {
            runOnUiThread(new Runnable() {
                public void run() {//在主UI线程运行
                    // Cookies are written only for URLs on the start URL's host, yet the URL loads
                    // here either way, with its title pushed onto the title stack.
                    if (isSameHost(url)) {
                        setCookie(url);
                    }
                    tv_title.setText(title);
                    titleArrs.add(title);
                    webView.loadUrl(url);
                    Log.i("heng","打开:"+url);
                }
            });
        }

        @JavascriptInterface  //重新拉取原来的数据
        public void callNavtiveToReloadUrl(String url) {

        }

        @JavascriptInterface
        public void callNavtiveToPostNotification(String type, String url) {

        }

        @JavascriptInterface //点击返回回调
        public void callNavtiveToPopBack() {
            runOnUiThread(new Runnable() {
                public void run() {//在主UI线程运行
                    Log.i("heng","callNavtiveToPopBack");
                    pageBack();
                }
            });

        }

        @JavascriptInterface //消息中心
        public void callNavtivePushNewsCenter() {
            runOnUiThread(new Runnable() {
                public void run() {//在主UI线程运行
                    Intent intent = new Intent();
                    // The extras choose the news tab and message type in NewsAndNoticeAct, which
                    // opens with request code 100 and a fade transition.
                    intent.putExtra("jump_to_news_and_notice", "news");
                    intent.putExtra("type", "msg");
                    intent.setClass(MuqingWebAct.this, NewsAndNoticeAct.class);
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.fade, R.anim.fade2);
                }
            });
        }

        @JavascriptInterface //学习中心
        public void callNavtivePushLearningCenter() {
            runOnUiThread(new Runnable() {
                public void run() {//在主UI线程运行
                    // The stored client number and site URL saved under these preference keys
                    // become the SSO client id and the base of the URL to open.
                    JsonPreference sp = StorageFactory.getInstance().getSharedPreference(mActivity);
                    //请求SSO access_token
                    getSsoAccessToken(sp.getString("mqt_no"),
                            sp.getString("mqt_websiteUrl"),
                            NewAgriculturalSchoolWebAct.class);
                }
            });
        }

        @JavascriptInterface  //后端传入参数 执行下拉刷新使能 true 打开 false 关闭
        public void openRefresh(boolean isRefresh) {
            runOnUiThread(new Runnable() {
                public void run() {//在主UI线程运行
                    // Lets the page switch pull-to-refresh directly, but the scroll listener and
                    // the next onPageFinished can override this choice.
                    mRefreshLayout.setEnableRefresh(isRefresh);
                }
            });
        }
    }

    /**
     * Keeps the most recent SSO token received.
     */
    private String accessToken;

    /**
     * Sends the token request through GetLoginTokenTask; when a non-empty token comes back it
     * opens menuClass with the token appended to url, and any other result shows a toast.
     */
    public void getSsoAccessToken(String functionNo, String url, Class menuClass) {
        GetSsoAccessTokenReq req = new GetSsoAccessTokenReq();
        if (functionNo != null) {
            req.clientId = functionNo;
        }
        Class className = menuClass;
        req.initBaseParams(mActivity);
        com.mellerex.njb.task.GetLoginTokenTask httpTask = new com.mellerex.njb.task.GetLoginTokenTask();
        httpTask.setListener(new OnTaskStatusListener<GetSsoAccessTokenResult>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onProgressUpdate(Void... values) {
            }

            @Override
            public void onPostExecute(GetSsoAccessTokenResult result) {
                if (Utils.isOK(result)) {
                    if (!StringUtils.isEmpty2(result.accessToken)) {
                        accessToken = result.accessToken;
                        Intent intent = new Intent();
                        Uri uri;
                        String access_url;
                        // A URL that already has a query gets the extra parameters joined with
                        // "&", one without gets "?"; so a URL ending in "/p" becomes
                        // "/p?rand=<ms>&sso_access_token=<token>", and the time in milliseconds
                        // varies each request.
                        if (url.indexOf("?") != -1) {
                            uri = Uri.parse(url + "&rand=" + new Date().getTime() + "&sso_access_token=" + result.accessToken);
                            access_url = uri.toString();
                        } else {
                            uri = Uri.parse(url + "?rand=" + new Date().getTime() + "&sso_access_token=" + result.accessToken);
                            access_url = uri.toString();
                        }

                        // With a null class the intent has no target component set.
                        if (className != null) {
                            intent.setClass(mActivity, className);
                        }
                        intent.putExtra("title", "畜牧视频");
                        intent.putExtra("url", access_url);
                        Log.i("heng", "最终URL:" + url);

                        // Opened with request code 1026, and the title extra is always the fixed
                        // string set just above.
                        mActivity.startActivityForResult(intent, 1026);
                        mActivity.overridePendingTransition(R.anim.fade, R.anim.fade2);
                    } else {
                        AlertUtils.showToast(mActivity, "获取web跳转参数失败");
                    }
                } else {
                    AlertUtils.showToast(mActivity, "获取web跳转参数失败");
                }
            }
        });

        httpTask.execute(req.toString());
    }
}
