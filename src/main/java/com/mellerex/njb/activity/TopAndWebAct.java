/*
 * Shows one web page passed in the launching intent in a WebView, with a title bar, a share button
 * and full-screen video playback. getContentView reads the url, title and type extras, and init
 * uses them to configure and load the WebView. The page talks back through PhonePlugin, registered
 * as "callObj", to scan codes, share, open other screens or close this one. The url field is
 * shared state: shouldOverrideUrlLoading compares link hosts against it, the share menu sends it,
 * and the golden-beans refresh in onResume replaces it. The requested orientation doubles as the
 * marker for whether a custom video view is showing.
 */
package com.mellerex.njb.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.Integral_mall.JinDouAct;
import com.mellerex.njb.activity.Integral_mall.ProductDetailsAct;
import com.mellerex.njb.activity.albums.AlbumsShareAct;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.recommendation.UserRecommendationActivity;
import com.mellerex.njb.activity.register.RegisterActivity;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.GetGoldenBeansIndexUrlReq;
import com.mellerex.njb.model.requestmodel.GetGoldenBeansIndexUrlResult;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.sharesdk.service.sinaweibo.SinaweiboService;
import com.mellerex.njb.sharesdk.service.weixin.WeixinService;
import com.mellerex.njb.sharesdk.service.yixin.YiXinService;
import com.mellerex.njb.task.GetGoldenBeansIndexUrlTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.ShareOtherWindowView;
import com.zxing.activity.CaptureActivity;

import im.yixin.sdk.api.IYXAPI;

import java.util.ArrayList;

public class TopAndWebAct  extends BaseTBFragmentAct implements View.OnClickListener{
	/**
	 * Starting address from the intent. It is overwritten by the golden-beans refresh, which
	 * changes both the host used for in-page navigation and the link that gets shared.
	 */
	private String url = null;
	private String title;
	/**
	 * When this is empty, init turns built-in zoom controls on. When it is non-empty, zoom is
	 * disabled.
	 */
	private String type;
	private WebView webViewHome = null;
	private FrameLayout framelayout = null;
	
	private SinaweiboService sinaService;
	private WeixinService weixinService;
	private YiXinService yiXinService;
	private IYXAPI api = null;
	private ShareOtherWindowView windowView;
	
	private UserInfoModel userInfo = null;
    /**
     * Request code for CaptureActivity. onActivityResult matches it before forwarding the scan
     * text to the page.
     */
    private static final int PHOTO_PIC = 1;// 二维码扫描
	
	@Override
	public int getContentView() {
		// The extras are stored in fields because init, the web clients and the share listeners
		// all read them later. A missing extra leaves the field null.
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");
		return R.layout.act_agr_video;
	}

	@Override
	public void findViews() {
		webViewHome = (WebView) findViewById(R.id.webViewHome);
		framelayout = (FrameLayout) findViewById(R.id.framelayout);
	}
	
	private void initTitleView(){
		tv_title.setText(title);
		llBack.setVisibility(View.VISIBLE);
		id_bt_right.setVisibility(View.VISIBLE);
		id_bt_right.setText("分享");
	}

	@Override
	public void setListener() {
		iv_back.setOnClickListener(this);
		tv_title.setOnClickListener(this);
		id_bt_right.setOnClickListener(this);
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void init() {
		// The user record stored under "userinfo" may be null. Every later token use checks for
		// null or falls back to an empty string.
		initTitleView();
		
		userInfo = StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);
		
		weixinService = new WeixinService(mActivity);
		yiXinService = new YiXinService(mActivity);
		sinaService=new SinaweiboService(mActivity);
		
		// With no url, none of the WebView settings, clients or the JS bridge are set up, and the
		// view stays blank.
		if(url != null){
			WebSettings webSettings = webViewHome.getSettings();
			webViewHome.getSettings().setJavaScriptEnabled(true);
			webViewHome.getSettings().setDomStorageEnabled(true);
			webViewHome.getSettings().setAppCacheMaxSize(1024 * 1024 * 10);// 设置缓冲大小，我设的是10M
			final String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
			webViewHome.getSettings().setAppCachePath(cacheDirPath);
			webViewHome.getSettings().setAllowFileAccess(true);
			webViewHome.getSettings().setAppCacheEnabled(true);
			if (StringUtils.isEmpty(type)) {
				webViewHome.getSettings().setBuiltInZoomControls(true);
			}else {
				webViewHome.getSettings().setBuiltInZoomControls(false);
				webViewHome.getSettings().setSupportZoom(false);
				webViewHome.getSettings().setDisplayZoomControls(false); //  设置不显示放大缩小
			}
			// Online, pages load normally. Offline, cached copies are used even if stale, and the
			// network is tried only when nothing is cached.
			if (NetIOUtils.isNetworkAvailable(mActivity)) {// 根据当前情况选择缓存模式
				webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			}else {
				webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			}

			webViewHome.setWebChromeClient(DefaultWebChromeClient);
			webViewHome.setWebViewClient(myWebViewClient);
			// The bridge is only registered on API 17 and above. There, the page can reach only
			// the PhonePlugin methods marked @JavascriptInterface.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)// 4.2以下的系统会把插件的全部公开方法（含反射）交给页面
				webViewHome.addJavascriptInterface(new PhonePlugin(this), "callObj");
			webViewHome.loadUrl(url);
		}
	}
	
	/**
	 * 设置全屏显示--视频播放
	 */
	private void setFullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 退出全屏
	 */
	private void quitFullScreen() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Clears just the full-screen bit and keeps the other window flags. The following call
		// also clears FLAG_LAYOUT_NO_LIMITS.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
	
	private WebChromeClient DefaultWebChromeClient = new WebChromeClient(){
		// Holds the callback from the last onShowCustomView so that hiding can tell the WebView
		// the custom view is gone. It stays null until a video first goes full screen.
		CustomViewCallback customViewCallback;  
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			customViewCallback = callback;  
			// Swaps the WebView for the player view in framelayout. removeAllViews makes sure only
			// one custom view is shown. Landscape orientation then marks this state for onKeyDown.
			webViewHome.setVisibility(View.GONE);
			framelayout.setVisibility(View.VISIBLE);
			framelayout.removeAllViews();
			framelayout.addView(view);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setFullScreen();
		}
		
		@Override
		public void onHideCustomView() {
			if(customViewCallback!=null){
				customViewCallback.onCustomViewHidden();
			}
			// Undoes onShowCustomView in reverse. It releases the orientation to the user, leaves
			// full screen and shows the WebView again.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
			quitFullScreen();
			framelayout.setVisibility(View.GONE);
			webViewHome.setVisibility(View.VISIBLE);
		}
		
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}
	};
	
	private WebViewClient myWebViewClient = new WebViewClient(){
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Links are compared by host against the activity's url field, not the current page.
			// For example, with a start url on host a.com, a link to a.com/x loads here, and a
			// link to b.com opens NewAgriculturalSchoolWebAct with the same title.
			Uri uri = Uri.parse(url);
			String host = Uri.parse(TopAndWebAct.this.url).getHost();
			if (uri != null && "sms".equalsIgnoreCase(uri.getScheme())) {
				PhoneUtils.sendSMS(mActivity, uri);
			}else if(uri != null && "tel".equalsIgnoreCase(uri.getScheme())){
				// Phone links are ignored when the title is "抽奖". In every other case they start a
				// dial.
				if (title == null || !title.equalsIgnoreCase("抽奖")) {
					PhoneUtils.dialPhone(mActivity, uri);
				}
			}else if (host != null && host.equalsIgnoreCase(uri.getHost())) {
				webViewHome.loadUrl(url);
			}else {// 别的站点的页面不进带插件的网页
				mActivity.startActivity(new Intent(mActivity, NewAgriculturalSchoolWebAct.class).putExtra("title", title).putExtra("url", url));
			}
			// Returning true in every case means the WebView never navigates by itself. Same-host
			// pages load only through the explicit loadUrl above.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// A progress dialog is shown at every page start and dismissed at every page finish,
			// so each navigation shows a spinner.
			showProgressDialog("", "");
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			dismissProgressDialog();
		}
	};

	/**
	 * 监听Back键按下事件,注意: super.onBackPressed()会自动调用finish()方法,关闭
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		int getRequestedOrientation = getRequestedOrientation();
		// Landscape means a video is showing full screen, so Back closes the video instead of
		// leaving or navigating.
		if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			DefaultWebChromeClient.onHideCustomView();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
			quitFullScreen();
			framelayout.setVisibility(View.GONE);
			webViewHome.setVisibility(View.VISIBLE);
			return flag;
		}else if (keyCode == KeyEvent.KEYCODE_BACK && webViewHome != null && webViewHome.canGoBack() && ActivityInfo.SCREEN_ORIENTATION_USER == getRequestedOrientation) {
			webViewHome.goBack();
			quitFullScreen();
			return flag;
		}
		// Covers other requested orientations. If there is history, it goes back. Otherwise Back
		// is handled by the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webViewHome.canGoBack()) {
			webViewHome.goBack();
			return flag;
		}else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Only the golden-beans home page is refreshed on each resume. It fetches a fresh address
		// for the stored user, and without a user id it shows a refresh-failed toast.
		if (url!=null&&url.contains("/goldenBeanGoods/goldenHomePage.do")) {
			if (userInfo!=null&&!StringUtils.isEmpty2(userInfo.getUserId())) {
				getGoldenBeansIndexUrl(userInfo.getUserId());
			}else {
				AlertUtils.showToast(mActivity, "刷新失败!");
			}
		}
		webViewHome.onResume();
	}
	    
	@Override
	protected void onPause() {
		super.onPause();
		webViewHome.onPause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the Weibo authorization callback and the scan result are handled only when the
		// result is RESULT_OK. Cancelled results are dropped.
		if (Activity.RESULT_OK == resultCode) { 
			if (sinaService!=null) {
				sinaService.authorizeCallback(requestCode, resultCode, data);
			}
			
			switch (requestCode) {
			case PHOTO_PIC:
				// CaptureActivity returns the decoded text under the "result" extra. It goes
				// through pp.sendScanInfo, which calls getScanResult in the page.
				String result = data.getExtras().getString("result");
				String token_num="";
				if (userInfo != null && !StringUtils.isEmpty(userInfo.getToken()))
					token_num=userInfo.getToken();
				pp.sendScanInfo(result ,token_num);
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (sinaService!=null) {
			// Passes the new intent to the Weibo service so it can process a share response
			// delivered back to this activity.
			sinaService.handleWeiBoResponse();
		}
	}
	
	/**
	 * The bridge object the page calls as "callObj". It is also held in pp so Java code can push
	 * scan results back into the page.
	 */
	public class PhonePlugin {
		Activity act;
		PhonePlugin(Activity act) {
			this.act = act;
		}
		
		public void dialPhone(Activity act,String mobile) {
			// A null activity argument falls back to the activity given at construction.
			PhoneUtils.dialPhone(act==null?this.act:act, mobile);
		}
		
		// 跳转到注册
		public void goToRegist() {
			Intent registerIntent = new Intent();
			registerIntent.setClass(mActivity, RegisterActivity.class);
			registerIntent.putExtra("registedToLogin", true);
			startActivity(registerIntent);
			// The slide animation replaces the default transition for the register screen.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}
		
		//转到分享列表
		public void shareActivity(String content) {
			Intent intent = new Intent(mActivity, AlbumsShareAct.class);
			intent.putExtra("content", content);
			startActivity(intent);
		}
		
		// 转到邀请好友
		public void inviteFriends() {
			Intent inviteIntent = new Intent();
			inviteIntent.setClass(mActivity, UserRecommendationActivity.class);
			startActivity(inviteIntent);
		}
		
		//根据pushId跳转地址
	    @JavascriptInterface
	    public void clickArbitrarily(int id, String title, String targerUrl, String pushId){

	    	Log.e("点击的是:", pushId+"");
	        // pushId arrives as text and is parsed here. A non-numeric or null value makes
	        // parseInt throw, and unknown codes do nothing.
	        switch (Integer.parseInt(pushId)) {
			case 10001://金豆界面
				Intent jindouintent = new Intent(mActivity, JinDouAct.class);
				startActivity(jindouintent);
				break;
			case 10002://积分商城商品界面
				// Every occurrence of "web" in the configured base is replaced with "wap". The
				// part of targerUrl after its first "/" is then appended. For example,
				// "goods/detail.do?id=3" contributes "detail.do?id=3". A target with no "/" gives
				// indexOf -1, and -1+1 = 0 keeps the whole string.
				String toUrl = Config.ACTIVITY_WEATHER_URL.replace("web", "wap")+targerUrl.substring(targerUrl.indexOf("/")+1, targerUrl.length());
				Intent intent = new Intent(TopAndWebAct.this, ProductDetailsAct.class);
				intent.putExtra("goodId", id);
				intent.putExtra("title", title);
				intent.putExtra("url", toUrl);
				mActivity.startActivity(intent);
				break;
			case 10003://附带token
		        // Same address rule as 10002 plus "&token=". The token is empty when no user is
		        // stored. The page opens in a new instance of this activity.
		        String toUrlWithToken = Config.ACTIVITY_WEATHER_URL.replace("web", "wap")+targerUrl.substring(targerUrl.indexOf("/")+1, targerUrl.length())+"&token="+(userInfo != null ? userInfo.getToken() : "");
		        Intent webIntent = new Intent(mActivity, TopAndWebAct.class);
		        webIntent.putExtra("title", title);
		        webIntent.putExtra("url", toUrlWithToken);
		        mActivity.startActivity(webIntent);
				break;
			case 10004://不带token
		        String toUrlPlain = Config.ACTIVITY_WEATHER_URL.replace("web", "wap")+targerUrl.substring(targerUrl.indexOf("/")+1, targerUrl.length());
		        Intent webIntentPlain = new Intent(mActivity, TopAndWebAct.class);
		        webIntentPlain.putExtra("title", title);
		        webIntentPlain.putExtra("url", toUrlPlain);
		        mActivity.startActivity(webIntentPlain);
				break;
			case 10005:
		        Intent webIntentActivity = new Intent(mActivity, TopAndWebAct.class);
		        webIntentActivity.putExtra("title", title);
		        String s_token="";
		        // Only the on-site lottery page gets the fixed title and a token. The token is
		        // added only when the host matches the configured web or wap host.
		        if(!StringUtils.isEmpty(targerUrl)&&targerUrl.contains("activity/toActContHomePage.do")){
		        	if (userInfo!=null&&!StringUtils.isEmpty( userInfo .getToken())&&isOwnServerUrl(targerUrl)) {
		        		//地址已含"?"则追加&token,否则追加?token
		        		if(targerUrl.contains("?")){
		        			s_token = "&token="+userInfo .getToken();
						}else{
							s_token = "?token="+userInfo .getToken();
						}
		        		Log.v("", "dev:pushId--10005--有token->"+targerUrl+s_token);
					}
		        	webIntentActivity.putExtra("title", "现场抽奖活动");
				}
		        webIntentActivity.putExtra("url", targerUrl+s_token);
		        mActivity.startActivity(webIntentActivity);
				break;
			default:
				break;
			}
	    }
		
		//分享function:伴随type判断
		public boolean share(String content, int type) {
			boolean handled = true;
			String url ="";
			int tag = content.indexOf("http:");
			if (tag!=-1) {
				url = content.substring(tag,content.length());
			}
			switch (type) {
			// Cases 1 and 2 (YiXin) and 3 and 4 (WeChat) differ only in the final boolean passed
			// to sendResImgWithText. The share menu below maps its "hy" items to true and its "py"
			// items to false.
			case 1: // yixin
				if (yiXinService.isAppInstalled()) {
					yiXinService.sendResImgWithText(content, content, R.drawable.erweima, url, false);
				}else {
					AlertUtils.showToast(mActivity, "您还未安装易信应用");
				}
				break;
			case 2: // yixin
				if (yiXinService.isAppInstalled()) {
					yiXinService.sendResImgWithText(content, content, R.drawable.erweima, url, true);
				}else {
					AlertUtils.showToast(mActivity, "您还未安装易信应用");
				}
				break;
			case 3: // wx
				if (weixinService.isAppInstalled()) {
					weixinService.sendResImgWithText(content, content, R.drawable.erweima, url, false);
				}else {
					AlertUtils.showToast(mActivity, "您还未安装微信应用");
				}
				break;
			case 4: // wx
				if (weixinService.isAppInstalled()) {
					weixinService.sendResImgWithText(content, content, R.drawable.erweima, url, true);
				}else {
					AlertUtils.showToast(mActivity, "您还未安装微信应用");
				}
				break;
			case 5: // wb
				// Weibo sharing needs the app registered and the message set before authorize. The
				// result comes back through onActivityResult and onNewIntent.
				sinaService.registerApp();
				sinaService.setMessage(content);
				sinaService.authorize();
				break;
			case 6: // sms
				PhoneUtils.sendSMS(mActivity, "", content);
				break;

			default:
				break;
			}
			// Always true, whatever the type.
			return handled;
		}
		
		// 调用扫描二维码
		@JavascriptInterface
		public void scanCode() {
			Intent cameraIntent = new Intent(mActivity, CaptureActivity.class);
			// Started for a result so that onActivityResult can pick up the scan under PHOTO_PIC.
			startActivityForResult(cameraIntent, PHOTO_PIC);
		}
		
		 // 传递扫描结果
	    @JavascriptInterface
		public void sendScanInfo(String result,String user_token) {
	    	// 转义后放入JS字符串字面量
	    	String safeResult = result == null ? null : result.replace("\\", "\\\\").replace("'", "\\'")
	    			.replace("\n", "\\n").replace("\r", "\\r");
	    	// The text is escaped before being placed inside single quotes. Backslashes are
	    	// doubled first so that the backslashes added for quotes and line breaks are not
	    	// doubled again. For example, a'b becomes a\'b. A null result is inserted as the word
	    	// null.
	    	String loadUrl_str = "javascript:getScanResult('" +safeResult + "')";
			Log.v("TopAndWebAct", "webView_loadUrl_str:" +loadUrl_str);
			webViewHome.loadUrl(loadUrl_str); 
		}
	    
	    //回到主界面
	    @JavascriptInterface
		public void goHome() {
			finish();
		}
	    //type为1时content为Activity全类名,据此跳转
		public void useAndroidModel(int type, String content, ArrayList<Object> data) {
			switch (type) {
			case 1:
				 Intent intent = new Intent();
				try { //content 为全称类型
					// content must be a fully qualified class name. If the class cannot be found,
					// the stack trace is printed and nothing is started.
					intent.setClass(mActivity, Class.forName(content));
					mActivity.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Separate from the instance registered with the WebView. onActivityResult uses this one to
	 * reach sendScanInfo.
	 */
	PhonePlugin pp = new PhonePlugin(this);
	
	/**
	 * 判断地址是否属于本应用服务器
	 */
	private boolean isOwnServerUrl(String target) {
		// Relative or malformed addresses have no host, so they are never treated as this app's
		// server.
		String host = Uri.parse(target).getHost();
		if (host == null) {
			return false;
		}
		String webHost = Uri.parse(Config.ACTIVITY_WEATHER_URL).getHost();
		// The wap host is derived with the same replacement as the pushId address building, so
		// targets on either host get the token.
		String wapHost = Uri.parse(Config.ACTIVITY_WEATHER_URL.replace("web", "wap")).getHost();
		return host.equalsIgnoreCase(webHost) || host.equalsIgnoreCase(wapHost);
	}
	
	/**
	 * 获取金豆商城首页地址并加载
	 * @param userid
	 */
	public void getGoldenBeansIndexUrl(String userid) {
		GetGoldenBeansIndexUrlReq req = new GetGoldenBeansIndexUrlReq();
		req.userId = userid;
		// Base request parameters are filled from the activity before the request is serialized
		// with toString for the task.
		req.initBaseParams(mActivity);
		GetGoldenBeansIndexUrlTask task = new GetGoldenBeansIndexUrlTask(mActivity);
		task.setOnTaskStatusListener(new OnTaskStatusListener<GetGoldenBeansIndexUrlResult>() {  
            @Override
            public void onProgressUpdate(Void... values) {
            }

            @Override
            public void onPreExecute() {
            	showProgressDialog("", "");
            }

            @Override
            public void onPostExecute(GetGoldenBeansIndexUrlResult result) {
            	dismissProgressDialog();
            	if (result != null && Utils.isOK(result)) {
            		// The new address replaces the url field, so later host checks and shares use
            		// it. The token is appended with "&", which assumes the returned address
            		// already has a query.
            		url = result.url;
					Intent intent = new Intent(mActivity, TopAndWebAct.class);
			        intent.putExtra("title", "积分商城");
			        String toUrl = url+"&token="+userInfo .getToken();
					webViewHome.loadUrl(toUrl);
				}else {
					AlertUtils.showToast(mActivity, "请求出错");
				}
            }

		});
		task.execute(req.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back: //  返回
		case R.id.tv_title: //  标题
			// The back icon and the title both step back in page history first. They leave the
			// screen only when there is no history.
			if (webViewHome.canGoBack()) {
				webViewHome.goBack();
			}else {
				onBackPressed();
			}
			break;
		case R.id.id_bt_right: // 右上角分享
			// A new share popup is created on each tap. windowListener dismisses the one most
			// recently shown.
			windowView = new ShareOtherWindowView(this, windowListener);
			windowView.showAtLocation((View) findViewById(R.id.webViewHome), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

		default:
			break;
		}
	}
	
	private View.OnClickListener windowListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.layout_yixin_hy:
				if (yiXinService.isAppInstalled()) {
					// Shares the current url field with the title as the text. YiXin and WeChat
					// first check that the app is installed and show a toast otherwise.
					yiXinService.sendResImgWithText(title, title, R.drawable.erweima, url, true);
				}else {
					AlertUtils.showToast(mActivity, "您还未安装易信应用");
				}
				break;
			case R.id.layout_yixin_py:
				if (yiXinService.isAppInstalled()) {
					yiXinService.sendResImgWithText(title, title, R.drawable.erweima, url, false);
				}else {
					AlertUtils.showToast(mActivity, "您还未安装易信应用");
				}
				break;
			case R.id.layout_weibo:
				sinaService.registerApp();
				// Weibo gets the title and url joined as a single message. The same register, set
				// and authorize order is used as in PhonePlugin.share.
				sinaService.setMessage(title + url);
				sinaService.authorize();
				break;
			case R.id.layout_weixin_hy:
				if (weixinService.isAppInstalled()) {
					weixinService.sendResImgWithText(title, title, R.drawable.erweima, url, true);
				}else {
					AlertUtils.showToast(mActivity, "您还未安装微信应用");
				}
				break;
			case R.id.layout_weixin_py:
				if (weixinService.isAppInstalled()) {
					weixinService.sendResImgWithText(title, title, R.drawable.erweima, url, false);
				}else {
					AlertUtils.showToast(mActivity, "您还未安装微信应用");
				}
				break;
			case R.id.id_bt_signout:
				windowView.dismiss();
				break;
			default:
				break;
			}
		}
	};

}
