/*
 * Shows a web page named by the launching intent's "url" extra in a WebView, under a title bar
 * whose back arrow or title first requests the user's available beans and then closes, and whose
 * right button opens JinDouAct. getContentView reads the url, title and type extras, and the later
 * setup steps depend on them: initTitleView displays title, and init configures and loads the
 * WebView only when url is non-null. Page links with sms or tel schemes go to PhoneUtils, and page
 * video fullscreen swaps the WebView for framelayout in landscape until back or onHideCustomView
 * restores it. A PhonePlugin exposed to page script as "callObj" lets the page dial, open
 * registration, share and start activities, and a result for request code 100 reloads the page
 * from a freshly fetched bean page address.
 */
package com.mellerex.njb.activity.Integral_mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.register.RegisterActivity;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AvailableBeansModel;
import com.mellerex.njb.model.GoldenBeanInterfaceModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AvailableBeansReq;
import com.mellerex.njb.model.requestmodel.GoldenBeanInterfaceReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.sharesdk.service.sinaweibo.SinaweiboService;
import com.mellerex.njb.sharesdk.service.weixin.WeixinService;
import com.mellerex.njb.sharesdk.service.yixin.YiXinService;
import com.mellerex.njb.task.AvailableBeansTask;
import com.mellerex.njb.task.GoldenBeanInterfaceTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;

public class IntegralMallAct extends BaseTBFragmentAct implements View.OnClickListener{
	
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	
	
	private String url = null;
	private String title;
	private String type;
	private WebView webViewHome = null;
	private FrameLayout framelayout = null;
	/**
	 * Request code checked in onActivityResult; a result for 100 triggers getGoldenBeanInterface
	 * to fetch and load a new page address.
	 */
	private static final int DETAILRECODE = 100;
	
	private GoldenBeanInterfaceReq goldenBeanInterfaceReq;
	private GoldenBeanInterfaceTask goldenBeanInterfaceTask;
	private WeixinService weixinService;// 微信分享接口类
	private YiXinService yiXinService;// 易信分享接口类
	private SinaweiboService sinaService;// 新浪微博分享接口类
	private UserInfoModel userInfo;

	@Override
	public int getContentView() {
		// The extras are read here, not in init, because initTitleView, run from findViews,
		// already needs title; a missing extra leaves the field null.
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");
		return R.layout.act_agr_video;
	}

	@Override
	public void findViews() {
		initTitleView();
		webViewHome = (WebView) findViewById(R.id.webViewHome);
		framelayout = (FrameLayout) findViewById(R.id.framelayout);
	}


	private void initTitleView() {

		/** init title **/
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
		
		bt_right = (Button) findViewById(R.id.id_bt_right);
		bt_right.setBackgroundResource(R.drawable.btnd);
		
	}


	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
		bt_right.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void init() {
		weixinService = new WeixinService(mActivity);
		yiXinService = new YiXinService(mActivity);
		sinaService = new SinaweiboService(mActivity);
		
		// Stored user info under the "userinfo" key; it may be null, which onClick and
		// onActivityResult check before reading the user id.
		userInfo = StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);

		// With a null url no setting is applied, no client or script interface is attached and
		// nothing is loaded.
		if (url != null) {
			webViewHome.getSettings().setJavaScriptEnabled(true);
			webViewHome.getSettings().setDomStorageEnabled(true);
			webViewHome.getSettings().setAppCacheMaxSize(1024 * 1024 * 10);// 设置缓冲大小，我设的是10M  
	        String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();  
	        webViewHome.getSettings().setAppCachePath(appCachePath);  
	        webViewHome.getSettings().setAllowFileAccess(true);  
	        webViewHome.getSettings().setAppCacheEnabled(true);
			webViewHome.getSettings().setUseWideViewPort(true);
			webViewHome.getSettings().setLoadWithOverviewMode(true);
			// An empty or absent type shows the built-in zoom controls; any non-empty type turns
			// zoom off entirely, including the on-screen controls.
			if (StringUtils.isEmpty(type)) {
				// 设置出现缩放工具
				webViewHome.getSettings().setBuiltInZoomControls(true);
			} else {
				webViewHome.getSettings().setBuiltInZoomControls(false);
				webViewHome.getSettings().setSupportZoom(false);
				webViewHome.getSettings().setDisplayZoomControls(false);
			}
			// Online, normal cache rules apply; offline, cached copies are used even when expired,
			// and the network only when nothing is cached.
			if (NetIOUtils.isNetworkAvailable(mActivity)) {
	            webViewHome.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);  
	        } else {  
	        	webViewHome.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//加载本地 即使过期 
	        }  

			webViewHome.setWebChromeClient(DefaultWebChromeClient);
			webViewHome.setWebViewClient(myWebViewClient);
			// Below this version the plugin is never added, so page script finds no callObj object
			// there.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)// 4.2以下的系统会把插件的全部公开方法（含反射）交给页面
				webViewHome.addJavascriptInterface(new PhonePlugin(this),"callObj");
			webViewHome.clearView();
			webViewHome.loadUrl(url);
		}
	}

	
	private WebViewClient myWebViewClient = new WebViewClient() {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
			// Returning true stops the WebView from loading sms and tel links itself and hands
			// them to PhoneUtils; every other link returns false and loads in place.
			if (uri != null && "sms".equalsIgnoreCase(uri.getScheme())) {
				PhoneUtils.sendSMS(mActivity, uri);
				return true;
			} else if (uri!= null && "tel".equalsIgnoreCase(uri.getScheme())) {
				PhoneUtils.dialPhone(mActivity, uri);
				return true;
			}
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// A progress dialog is shown on each page start and dismissed in onPageFinished below.
			showProgressDialog("", "");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			dismissProgressDialog();
		}
	};

	
	private WebChromeClient DefaultWebChromeClient = new WebChromeClient() {
		// Holds the callback from the latest onShowCustomView so onHideCustomView can tell the
		// WebView its custom view is gone; null until a custom view is first shown.
		CustomViewCallback customViewCallback;

		public void onShowCustomView(View view,
				WebChromeClient.CustomViewCallback callback) {
			customViewCallback = callback;
			webViewHome.setVisibility(View.GONE);
			framelayout.removeAllViews();
			framelayout.addView(view);
			framelayout.setVisibility(View.VISIBLE);
			// Landscape doubles as the marker onKeyDown uses to tell that a custom view is on
			// screen.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setFullScreen();

		}

		public void onHideCustomView() {

			if (customViewCallback != null) {
				customViewCallback.onCustomViewHidden();
			}
			// Undoes each step of onShowCustomView; going back to SCREEN_ORIENTATION_USER is also
			// what lets onKeyDown's second branch move back in page history.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
			quitFullScreen();
			framelayout.setVisibility(View.GONE);
			webViewHome.setVisibility(View.VISIBLE);
		};

		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		};
	};

	// 全屏
	private void setFullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	// 退出全屏
	private void quitFullScreen() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Only the fullscreen bit is masked out, so every other window flag keeps its value.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	// 按键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is resolved in order: in landscape it leaves the fullscreen custom view; in user
		// orientation with history it goes back a page; in any other orientation it still goes
		// back when history exists; otherwise the base class handles the key. Returning true
		// consumes the key.
		boolean back = true;
		int orientation = getRequestedOrientation();
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			// onHideCustomView already restores orientation, fullscreen and visibility; the lines
			// after it repeat those steps and leave the same state.
			DefaultWebChromeClient.onHideCustomView();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
			quitFullScreen();
			framelayout.setVisibility(View.GONE);
			webViewHome.setVisibility(View.VISIBLE);

		} else if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (webViewHome != null && webViewHome.canGoBack() && ActivityInfo.SCREEN_ORIENTATION_USER == orientation)) {
			webViewHome.goBack();
			quitFullScreen();

		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK && webViewHome.canGoBack()) {
				webViewHome.goBack();
			} else {
				back = super.onKeyDown(keyCode, event);
			}
		}
		return back;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with webViewHome.onPause in onPause so the WebView follows the activity's
		// lifecycle.
		webViewHome.onResume();
	}
	/**
	 * 请求金豆页面地址并加载
	 */
	public void getGoldenBeanInterface(
			Integer userId) {
		goldenBeanInterfaceReq = new GoldenBeanInterfaceReq();
		goldenBeanInterfaceReq.initBaseParams(mActivity);
		goldenBeanInterfaceReq.userId = userId;
		// The page index is always sent as "1".
		goldenBeanInterfaceReq.index = "1";
		goldenBeanInterfaceTask = new GoldenBeanInterfaceTask(mActivity);
		goldenBeanInterfaceTask
				.setListener(new OnTaskStatusListener<GoldenBeanInterfaceModel>() {

					@Override
					public void onPreExecute() {
					}

					@Override
					public void onProgressUpdate(Void... values) {
					}

					@Override
					public void onPostExecute(GoldenBeanInterfaceModel model) {
						if (model != null && Utils.isOK(model)) {
							// 跳转金豆页面
							url = model.url;
							// The relative path from the reply is joined to Config.BASE_URL with
							// "njb-mobile" replaced by "njb-web"; a leading slash is dropped
							// first, so with a base "B/" the path "/bean" becomes "B/bean" rather
							// than "B//bean".
							String baseUrl = Config.BASE_URL.replace(
									"njb-mobile", "njb-web");
							StringBuilder toUrl = new StringBuilder();
							if (url.startsWith("/"))
								toUrl.append(baseUrl).append(
										url.substring(1, url.length()));
							else
								toUrl.append(baseUrl).append(url);
							url = toUrl.toString();
							webViewHome.loadUrl(url);
						} else {
							AlertUtils.showToast(mActivity, "请求出错");
						}
					}
				});
		// The request goes out in its string form; the reply arrives in onPostExecute above, and a
		// null or not-OK model only shows a toast.
		goldenBeanInterfaceTask.execute(goldenBeanInterfaceReq.toString());
	}



	@Override
	protected void onPause() {
		super.onPause();
		webViewHome.onPause();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result is passed to sinaService to finish the authorization started by share case
		// 5, whatever its request code; the reload check below is separate and runs for every
		// result code.
		if (RESULT_OK == resultCode && sinaService != null) {
			sinaService.authorizeCallback(requestCode, resultCode, data);
		}
		if (requestCode == DETAILRECODE && userInfo!=null) {
			// getUserId returns a String here; a null or non-numeric id makes Integer.valueOf
			// throw.
			getGoldenBeanInterface(Integer.valueOf(userInfo.getUserId()));
		}
		
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (sinaService != null) {
			// Every new intent delivered to this activity is handed to sinaService's response
			// handling.
			sinaService.handleWeiBoResponse();
		}
	}
	/**
	 * Object exposed to page script as "callObj"; its public methods are what the page can call,
	 * and the WebView invokes them off the UI thread.
	 */
	class PhonePlugin {// 自定义的插件类

		Activity act;

		PhonePlugin(Activity act) {
			this.act = act;
		}

		/**
		 * 拨打电话api
		 */
		public void dialPhone(Activity act, String mobile) {
			// A null act falls back to the activity passed at construction, which init sets to
			// this activity.
			PhoneUtils.dialPhone(act == null ? this.act: act, mobile);
		}
		// 跳转到注册
		public void goToRegist() {
			Intent registerIntent = new Intent();
			registerIntent.setClass(mActivity, RegisterActivity.class);
			// The "registedToLogin" flag is set to true for RegisterActivity, which decides what
			// it means.
			registerIntent.putExtra("registedToLogin", true);
			startActivity(registerIntent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		};
		/**
		 * js页面中分享接口
		 * @param i 1：易信好友 2：易信朋友圈 3：微信好友 4：微信朋友圈 5.新浪微博 6.短信
		 */
		public boolean share(String content, int i) {
			// The result is always true, whatever i is and whether or not the target app is
			// installed.
			boolean share = true;
			String summary = content;
			String targetUrl = "";
			// targetUrl is everything from the first "http:" onward, so "Get beans http:x" gives
			// "http:x"; content without "http:" leaves it empty, and null content throws here.
			int index = content.indexOf("http:");
			if(index != -1){
				targetUrl = content.substring(index,content.length());
		    }
			switch (i) {
				// Cases 1 and 2 differ only in the final boolean passed to yiXinService, as do
				// cases 3 and 4 for weixinService, matching the friend and timeline targets in the
				// doc above.
				case 1:
					if(yiXinService.isAppInstalled()){
						yiXinService.sendResImgWithText(summary, summary,
								R.drawable.erweima, targetUrl, false);
					}else{
						AlertUtils.showToast(mActivity, "您还未安装易信应用");
					}
					break;
				case 2:
					if(yiXinService.isAppInstalled()){
						yiXinService.sendResImgWithText(summary, summary,
								R.drawable.erweima, targetUrl, true);
					}else{
						AlertUtils.showToast(mActivity, "您还未安装易信应用");
					}
					break;
				case 3:
					if(weixinService.isAppInstalled()){
						weixinService.sendResImgWithText(summary, summary,
								R.drawable.erweima, targetUrl, false);
					}else{
						AlertUtils.showToast(mActivity, "您还未安装微信应用");
					}
					break;
				case 4:
					if(weixinService.isAppInstalled()){
						weixinService.sendResImgWithText(summary, summary,
								R.drawable.erweima, targetUrl, true);
					}else{
						AlertUtils.showToast(mActivity, "您还未安装微信应用");
					}
					break;
				case 5:
					// Registers, stores the full content as the message and then starts
					// authorization; completion comes back through onActivityResult and
					// onNewIntent.
					sinaService.registerApp();
					sinaService.setMessage(content);
					sinaService.authorize();
					break;
				case 6:
					PhoneUtils.sendSMS(mActivity, "", content);
					break;
				// Any other value sends nothing and still returns true.
				default:
					break;
			}

			return share;
		}

		public void clickArbitrarily(int num, String title, String targerUrl,
				String pushId) {

			Log.e("点击的是:", "" + pushId);

		}

		/**
		 * js调用使用android.model
		 */
		public void useAndroidModel(int type, String content,
				ArrayList<Object> param) {
			// Only type 1 is handled: content must be a fully qualified class name, which is
			// loaded and started as an activity with an empty intent; an unknown name only prints
			// a stack trace, and param is not read.
			switch (type) {
				case 1:
					Intent intent = new Intent();
					@SuppressWarnings("rawtypes")
					Class clazz;
					try {
						clazz = Class.forName(content);
						intent.setClass(mActivity, clazz);
						mActivity.startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			// Both the back arrow and the title route here; with a user id the activity closes
			// only after the bean request returns, otherwise it closes at once.
			if(userInfo !=null && userInfo.getUserId()!=null){
				setavailableBeans(userInfo.getUserId());
			} else {
				finish();
			}
			break;
		case R.id.id_bt_right:
      		/**金豆明细*/
			Intent jindouintent = new Intent(mActivity,JinDouAct.class);
			startActivity(jindouintent);
			break;
		}
	
	}
	/**
	 * Sends the available-beans request for the given user id and closes the activity on whatever
	 * reply arrives; a null model first resets the stored "available_beans" value to 0, while a
	 * non-null model is not stored here.
	 */
	public void setavailableBeans(String id ){
		AvailableBeansReq availableBeansReq = new AvailableBeansReq();
		availableBeansReq.initBaseParams(mActivity);
		availableBeansReq.userId = id;
		AvailableBeansTask availableBeansTask = new AvailableBeansTask(mActivity);
		availableBeansTask.setListener(new OnTaskStatusListener<AvailableBeansModel>() {
			
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onProgressUpdate(Void... values) {
				
			}
			
			@Override
			public void onPostExecute(AvailableBeansModel model) {
				if(model != null){
					 finish();
					
				}else{
					StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveInt("available_beans", 0);
					finish();
				}
				
			}
		});
		// finish is called only from onPostExecute, so the activity stays open until this request
		// completes.
		availableBeansTask.execute(availableBeansReq.toString());
	}
}
