/*
 * Shows a product page in a WebView, using the "url", "title" and "type" intent extras, and lets
 * page script dial, register, share or open screens through a bridge object named callObj. Link
 * taps never navigate in place: sms and tel links go to PhoneUtils, and every other link opens in
 * a new screen. The commit button asks the server for the points-mall address for the stored user
 * and opens it with the user's token appended. Full-screen video is shown in a separate frame in
 * landscape. The back key first leaves that mode, then walks the WebView history, and only then
 * closes the screen.
 */
package com.mellerex.njb.activity.newhomemine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import com.mellerex.njb.activity.NewAgriculturalSchoolWebAct;
import com.mellerex.njb.activity.TopAndWebAct;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.register.RegisterActivity;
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

import java.util.ArrayList;

/**
 * 功能：产品介绍
 */
public class ProductJieShaoAct extends BaseTBFragmentAct implements View.OnClickListener {
	private ImageView img_back = null;  
	private TextView tv_title = null;  
	private Button bt_right = null; 
	private Button bt_commit = null;
	
	/**
	 * Starting page from the intent. The WebView client also reads it to compare hosts, and a
	 * successful points-mall request replaces it.
	 */
	private String url = null;
	private String title;
	
	private UserInfoModel userInfo;//用户信息实体
	
	private WeixinService weixinService;
	private YiXinService yiXinService;
	private SinaweiboService sinaService;
	
	//网页部分
	private WebView webViewHome = null;
	private FrameLayout framelayout = null;
	/**
	 * Request code passed to startActivityForResult when a link tap opens a detail screen.
	 */
	private static final int DETAILRECODE = 100;
	/**
	 * Any non-empty value turns off zooming in init. A null or empty value keeps the built-in zoom
	 * controls.
	 */
	private String type;
	
	@Override
	public int getContentView() {
		// Extras are kept in fields for initTitleView and init. Any missing extra stays null.
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		type = getIntent().getStringExtra("type");
		return R.layout.productjieshao_act;
	}

	@Override
	public void findViews() {
		initTitleView();
		webViewHome = (WebView)findViewById(R.id.webViewHome);
		framelayout = (FrameLayout)findViewById(R.id.framelayout);
		bt_commit = (Button)findViewById(R.id.bt_commit); 
	}

	private void initTitleView() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
		bt_right = (Button)findViewById(R.id.id_bt_right);
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
		bt_right.setOnClickListener(this);
		bt_commit.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void init() {
		// Runs a second time here, finding the title views again and setting the title again.
		initTitleView();
		// Saved user under the key "userinfo". It may be null, which onClick checks before
		// requesting the points mall.
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		weixinService = new WeixinService(mActivity);
		yiXinService = new YiXinService(mActivity);
		sinaService = new SinaweiboService(mActivity);
		
		
		// With no url nothing is configured or loaded, and the WebView stays blank.
		if (url != null) {
			webViewHome.getSettings().setJavaScriptEnabled(true);
			webViewHome.getSettings().setDomStorageEnabled(true);
			// App cache limit of 10 MB (10 * 1024 * 1024 = 10,485,760 bytes), stored under the
			// app's cache directory.
			webViewHome.getSettings().setAppCacheMaxSize(10*1024*1024);
			String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
			webViewHome.getSettings().setAppCachePath(appCachePath);
			webViewHome.getSettings().setAllowFileAccess(true);
			webViewHome.getSettings().setAppCacheEnabled(true);
			if(StringUtils.isEmpty(type))
			{
				webViewHome.getSettings().setBuiltInZoomControls(true);//显示原生的放大缩小控件
			}else
			{
				webViewHome.getSettings().setBuiltInZoomControls(false);//隐藏原生的放大缩小控件
				webViewHome.getSettings().setSupportZoom(false);
				webViewHome.getSettings().setDisplayZoomControls(false);
			}
			// Checked once at start. Offline, cached copies are used first, even when stale.
			if (NetIOUtils.isNetworkAvailable(mActivity)) {
				webViewHome.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 根据网络连接情况设置cache的使用
			} else {
				webViewHome.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 无网络时优先使用cache
			}
			webViewHome.setWebChromeClient(DefaultWebChromeClient);
			webViewHome.setWebViewClient(myWebViewClient);
			// 注入Java对象,名为callObj.使用时js调用 callObj.方法类似PhonePlugin的方法名
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)// 4.2以下的系统会把插件的全部公开方法（含反射）交给页面
				webViewHome.addJavascriptInterface(new PhonePlugin(this), "callObj");
			// Loads only after both clients and the bridge are attached, so the first page's start
			// and finish reach the progress dialog and its script can reach callObj.
			webViewHome.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the title and tapping the back arrow both close the screen.
		case R.id.tv_title:
		case R.id.id_img_title_back:
			finish();
			break;
		case R.id.bt_commit:
			//进入积分商城
			if(userInfo != null && userInfo.getUserId() != null && !"".equals(userInfo.getUserId())){
				// Needs a non-empty user id. The token is read later, when the result arrives.
				getGoldenBeansIndexUrl(userInfo.getUserId());
			}else{
				AlertUtils.showToast(mActivity, "请求有误!");
			}
			break;
		default:
			break;
		}
	}

	
	/** 客户端webview代理 */
	private WebViewClient myWebViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returns true for every link, so the WebView itself never leaves its page. Only tel
			// links return early; sms links also end at the final return.
			Uri uri = Uri.parse(url);
			if (uri != null && "sms".equalsIgnoreCase(uri.getScheme())) {// 发送短信

				PhoneUtils.sendSMS(mActivity, uri);
			} else {
				if (uri != null && "tel".equalsIgnoreCase(uri.getScheme())) {// 拨打电话
					PhoneUtils.dialPhone(mActivity, uri);
					return true;
				}
				// Compares against the field url, not the tapped link, which shadows it. A link on
				// the same host in any letter case opens TopAndWebAct, and any other host opens
				// NewAgriculturalSchoolWebAct. If the page's host is null, every link opens
				// NewAgriculturalSchoolWebAct.
				String host = Uri.parse(ProductJieShaoAct.this.url).getHost();// 别的站点的页面不进带插件的网页
				Intent jinDouxiangqing = new Intent(mActivity, host != null && host.equalsIgnoreCase(uri.getHost()) ? TopAndWebAct.class : NewAgriculturalSchoolWebAct.class);
				jinDouxiangqing.putExtra("title", "商品详情");
				jinDouxiangqing.putExtra("url", url);
				mActivity.startActivityForResult(jinDouxiangqing, DETAILRECODE);
			}

			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Each page load shows the progress dialog, and onPageFinished dismisses it.
			showProgressDialog("", "");
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			dismissProgressDialog();
		}
	};

	private WebChromeClient DefaultWebChromeClient = new WebChromeClient() {
		// Kept so that onHideCustomView can tell the WebView the custom view is gone.
		CustomViewCallback customViewCallback;

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// Hides the WebView, clears framelayout so it holds only the video view, then forces
			// landscape and full screen. onKeyDown reads landscape orientation as the sign that
			// this mode is active.
			customViewCallback = callback;
			webViewHome.setVisibility(View.GONE);
			framelayout.removeAllViews();
			framelayout.setVisibility(View.VISIBLE);
			framelayout.addView(view);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setFullScreen();
		}
		
		@Override
		public void onHideCustomView() {
			// The null check covers a hide that arrives before any show, for example from
			// onKeyDown.
			if (customViewCallback != null) customViewCallback.onCustomViewHidden();
			// Restores the user orientation, which onKeyDown treats as normal page mode.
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
	
	/**
	 * 进入积分商城
	 * @param userid
	 */
	public void getGoldenBeansIndexUrl(String userid) {
		GetGoldenBeansIndexUrlReq req = new GetGoldenBeansIndexUrlReq();
		req.userId = userid;
		// The user id is set on the request before the base parameters are added.
		req.initBaseParams(mActivity);

		GetGoldenBeansIndexUrlTask task = new GetGoldenBeansIndexUrlTask(mActivity);
		task.setOnTaskStatusListener(new OnTaskStatusListener<GetGoldenBeansIndexUrlResult>() {
			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(GetGoldenBeansIndexUrlResult t) {
				dismissProgressDialog();
				if (t != null && Utils.isOK(t)) {
					// Overwrites the field url, so later link taps compare their host with the
					// points-mall address instead of the product page.
					url = t.url;
					// 跳转积分商城
					Intent jiFenshangcheng = new Intent(mActivity, TopAndWebAct.class);
					jiFenshangcheng.putExtra("title", "积分商城");
					// The token is joined with "&" and no "?" is added. A returned address ending
					// in "?a=1" becomes "?a=1&token=" followed by the token.
					String toUrl = url + "&token=" + userInfo.getToken();
					jiFenshangcheng.putExtra("url", toUrl);
					mActivity.startActivity(jiFenshangcheng);
				}else{
					AlertUtils.showToast(mActivity, "请求出错");
				}
			}
		});
		// Sends the request as its toString form, as the task's only argument. The result comes
		// back in onPostExecute.
		task.execute(new String[] { req.toString() });
	}
	
	
	/**
	 * Bridge object exposed to page script as callObj. It uses the outer activity's share
	 * services, which init creates before the bridge is added.
	 */
	class PhonePlugin {
		Activity act;
		PhonePlugin(Activity act){
			this.act = act;
		}
		//拨打电话
		public void dialPhone(Activity act,String mobile){
			// Falls back to the stored activity when the caller passes null.
			PhoneUtils.dialPhone(act == null?this.act:act, mobile);
		}
		//去注册
		public void goToRegist(){
			Intent registerIntent = new Intent();
			registerIntent.setClass(mActivity, RegisterActivity.class);
			// Opens RegisterActivity with the registedToLogin flag set, using a slide transition.
			registerIntent.putExtra("registedToLogin", true);
			startActivity(registerIntent);
			overridePendingTransition(R.anim.push_right_in,R.anim.push_left_out);
		}
		//分享
		public boolean share(String content,int type) {
			boolean result = true;
			// Takes everything from the first "http:" to the end as the link. For example, "abc
			// http:xyz" gives "http:xyz". Only "http:" is searched, so content holding just
			// "https:" leaves url empty.
			int index = content.indexOf("http:");
			String url = "";
			if(index != -1){
				url = content.substring(index,content.length());
			}
			// Type 1 and 3 send to a chat (last argument false). Type 2 and 4 send to a timeline
			// (true). Type 5 shares through sinaService, type 6 opens an SMS, and any other type
			// does nothing.
			switch (type) {
			//分享到易信
			case 1://yi信
				if (yiXinService.isAppInstalled()) {// 先判断是否安装易信
					yiXinService.sendResImgWithText(content, content, R.drawable.erweima, url, false);
				} else
					AlertUtils.showToast(mActivity, "您还未安装易信应用");
				break;
			case 2://朋友圈
				if (yiXinService.isAppInstalled()) {// 先判断是否安装易信
					yiXinService.sendResImgWithText(content, content, R.drawable.erweima, url, true);
				} else
					AlertUtils.showToast(mActivity, "您还未安装易信应用");
				break;
			case 3://微信
				if (weixinService.isAppInstalled()) {// 先判断是否安装微信
					weixinService.sendResImgWithText(content, content, R.drawable.erweima, url, false);
				} else
					AlertUtils.showToast(mActivity, "您还未安装微信应用");
				break;
			case 4://朋友圈
				if (weixinService.isAppInstalled()) {// 先判断是否安装微信
					weixinService.sendResImgWithText(content, content, R.drawable.erweima, url, true);
				} else
					AlertUtils.showToast(mActivity, "您还未安装微信应用");

				break;
			case 5://新浪微博
				// Registers, sets the text, then starts authorization. onNewIntent later passes
				// the reply to handleWeiBoResponse on this same service.
				sinaService.registerApp();
				sinaService.setMessage(content);
				sinaService.authorize();
				break;
			case 6://短信
				PhoneUtils.sendSMS(mActivity, "", content);
				break;
			default:
				break;
			}
			// Always true, whether or not the share app was installed.
			return result;
		}
		
		public void useAndroidModel(int modelId,String className,ArrayList<Object> data) {
			// 处理消息
			switch (modelId) {
			// Only modelId 1 does anything. It starts the activity named by the fully qualified
			// className, and an unknown class is printed and ignored.
			case 1:
				Intent intent = new Intent();
				try {
					intent.setClass(mActivity, Class.forName(className));
					mActivity.startActivity(intent);
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}
	
	private void setFullScreen() {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	private void quitFullScreen() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Clears only the full-screen bit and keeps every other window flag.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		// Also clears FLAG_LAYOUT_NO_LIMITS, so the layout returns inside the screen's normal
		// bounds.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
	
	/**
	 * 点击keyBack键返回前一页面，而非整个Activity
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Non-back keys always reach the base class. The back key is consumed unless the WebView
		// has no history to go back through.
		boolean result = true;

		int orien = getRequestedOrientation(); // 获取当前请求的屏幕方向
		if (keyCode == KeyEvent.KEYCODE_BACK && (orien == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
			// onHideCustomView already resets the views and orientation. The repeated steps here
			// also empty framelayout.
			DefaultWebChromeClient.onHideCustomView();
			framelayout.removeAllViews();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
			quitFullScreen();
			framelayout.setVisibility(View.GONE);
			webViewHome.setVisibility(View.VISIBLE);

		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK && webViewHome != null && webViewHome.canGoBack() && ActivityInfo.SCREEN_ORIENTATION_USER == orien) {
				webViewHome.goBack(); // goBack()表示返回WebView的上一页面
				quitFullScreen();
				return result;
			}

			if (keyCode == KeyEvent.KEYCODE_BACK && webViewHome.canGoBack()) {
				webViewHome.goBack();
			} else {
				result = super.onKeyDown(keyCode, event);
			}
		}

		return result;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The WebView is resumed and paused together with the activity, so it stops work such as
		// animations while hidden.
		webViewHome.onResume();

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		webViewHome.onPause();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// sinaService is null until init runs.
		if(sinaService != null){
			sinaService.handleWeiBoResponse();
		}
	}
}
