/*
 * Shows a points-mall product page in a WebView and lets the user redeem the product through
 * native screens. getContentView stores goodId, url, title and type from the launching intent, and
 * initTitleView and init depend on those values. The commit button queries the goods by id on a
 * task, checks points and stock, then opens a virtual or physical exchange screen with the result.
 * Clicked links become phone actions or new web screens. Full-screen video swaps the WebView for a
 * landscape FrameLayout, which the back key undoes. A nested plugin registered as callObj gives
 * page scripts dialing, registration, sharing and launching by class name.
 */
package com.mellerex.njb.activity.Integral_mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.mellerex.njb.model.requestmodel.GoodsQueryByIdReq;
import com.mellerex.njb.model.requestmodel.GoodsQueryByIdResult;
import com.mellerex.njb.sharesdk.service.sinaweibo.SinaweiboService;
import com.mellerex.njb.sharesdk.service.weixin.WeixinService;
import com.mellerex.njb.sharesdk.service.yixin.YiXinService;
import com.mellerex.njb.task.GoodsQueryByIdTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.util.ArrayList;

/**
 * 页面跳转 商品详情界面
 */
public class ProductDetailsAct extends BaseTBFragmentAct implements View.OnClickListener {
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	private Button bt_commit = null;
	/**
	 * Page address from the intent. When it is null, init leaves the WebView unconfigured and
	 * unloaded; its host also decides which screen opens clicked links.
	 */
	private String url = null;
	private WebView webViewHome = null;
	/**
	 * Holds the full-screen video view and is visible only while the WebView is hidden.
	 */
	private FrameLayout framelayout = null;
	private SinaweiboService sinaService;
	private WeixinService weixinService;
	private YiXinService yiXinService;
	/**
	 * Last successful query result, passed serialized to the exchange screen.
	 */
	private GoodsQueryByIdResult result;
	/**
	 * Stays 0 when the intent has no goodId; it is sent to the query as a string.
	 */
	private int goodId = 0;

	private String title;
	/**
	 * Any non-empty value turns page zoom off in init.
	 */
	private String type;

	/**
	 * Request code for the web screens opened from clicked links.
	 */
	private static final int DETAILRECODE = 100;

	@Override
	public int getContentView() {
		// The extras are read here because later hooks use title and url.
		this.goodId = getIntent().getIntExtra("goodId", 0);
		this.url = getIntent().getStringExtra("url");
		this.title = getIntent().getStringExtra("title");
		this.type = getIntent().getStringExtra("type");
		return R.layout.productdetails_act;
	}

	@Override
	public void findViews() {
		initTitleView();
		webViewHome = (WebView) findViewById(R.id.webViewHome);
		framelayout = (FrameLayout) findViewById(R.id.framelayout);
		bt_commit = (Button) findViewById(R.id.bt_commit);
	}

	private void initTitleView() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
		bt_right = (Button) findViewById(R.id.id_bt_right);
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
		initTitleView();
		weixinService = new WeixinService(mActivity);
		yiXinService = new YiXinService(mActivity);
		sinaService = new SinaweiboService(mActivity);
		// Without a url the WebView keeps its default settings and loads nothing.
		if (this.url != null) {
			webViewHome.getSettings().setJavaScriptEnabled(true);
			webViewHome.getSettings().setDomStorageEnabled(true);
			webViewHome.getSettings().setAppCacheMaxSize(1024 * 1024 * 10);// 设置缓冲大小，10M
			String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
			webViewHome.getSettings().setAppCachePath(appCachePath);
			webViewHome.getSettings().setAllowFileAccess(true);
			webViewHome.getSettings().setAppCacheEnabled(true);

			// An empty type gives pinch zoom; any other value disables zoom and its on-screen
			// controls.
			if (StringUtils.isEmpty(type)) {
				webViewHome.getSettings().setBuiltInZoomControls(true);//可以缩放
			} else {
				webViewHome.getSettings().setBuiltInZoomControls(false);
				webViewHome.getSettings().setSupportZoom(false);
				webViewHome.getSettings().setDisplayZoomControls(false);
			}
			// The cache mode is chosen once here and is not updated if connectivity changes later.
			if (NetIOUtils.isNetworkAvailable(mActivity)) {
				webViewHome.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//根据cache-control决定是否从网络上取数据。
			} else {
				webViewHome.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//没网，则从本地获取，即离线加载
			}
			webViewHome.setWebChromeClient(DefaultWebChromeClient);
			webViewHome.setWebViewClient(myWebViewClient);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)// 4.2以下的系统会把插件的全部公开方法（含反射）交给页面
				webViewHome.addJavascriptInterface(new PhonePlugin(ProductDetailsAct.this), "callObj");
			webViewHome.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title text falls through to the back arrow case, so both finish the screen.
		case R.id.tv_title://点击标题返回上一级
		case R.id.id_img_title_back://点击返回箭头返回上一级
			ProductDetailsAct.this.finish();
			break;

		case R.id.bt_commit:// 执行兑换
			// Each press queries the goods again, so price, points and stock are checked fresh
			// rather than taken from an earlier result.
			getGoodsQueryById(String.valueOf(goodId));
			break;
		}
	}

	/**
	 * 查询商品详情
	 * @param goodsId
	 */
	public void getGoodsQueryById(String goodsId) {
		GoodsQueryByIdReq req = new GoodsQueryByIdReq();
		req.initBaseParams(mActivity);
		req.goodsId = goodsId;
		GoodsQueryByIdTask task = new GoodsQueryByIdTask(mActivity);
		task.setListener(new OnTaskStatusListener<GoodsQueryByIdResult>() {

			@Override
			public void onPreExecute() {
				// The dialog shown here is dismissed first thing in onPostExecute.
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(GoodsQueryByIdResult t) {
				dismissProgressDialog();
				// A null result and a non-OK status both give the same failure toast and leave
				// result unchanged.
				if (t == null || !Utils.isOK(t)) {
					AlertUtils.showToast(mActivity, "请求失败");
				} else {
					result = t;

					// Points are checked before stock. With price 500, sumScore 300 and stock 0,
					// the user sees only the points message.
					if (t.price > t.sumScore) {
						AlertUtils.showToast(mActivity, "您的积分不足");
						return;
					} else if (t.stock <= 0) {
						AlertUtils.showToast(mActivity, "商品库存不足");
						return;
					}

					// goodsType "0" opens the virtual exchange screen; any other value, including
					// null, opens the physical one.
					if ("0".equals(t.goodsType)) {
						Intent vIntent = new Intent(ProductDetailsAct.this, VirtualExchangeAct.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("result", result);
						vIntent.putExtras(bundle);
						startActivity(vIntent);
					} 
					else {
						Intent pIntent = new Intent(ProductDetailsAct.this, PhysicalExchangeAct.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("result", result);
						pIntent.putExtras(bundle);
						startActivity(pIntent);
					}
				}
			}
		});
		task.execute(req.toString());
	}

	/** 
	* webview处理WebViewClient帮助WebView去处理一些页面控制和请求通知
	 * 鼠标点击webview中的跳转链接
	 * 当点击webview中的跳转链接，如果有WebViewClient，我们的处理是：
	 * 1. 把跳转页面的权限控制权接管
	 * 2. 调用自己内置的网页浏览控件显示跳转页面
	 * 如果没有WebViewClient，点击链接，我们的处理是：
	 * 1. 跳转页面的权限控制权交给Activity Manager。
	 * 2. 启用系统浏览器显示跳转页面。
	* */
	private WebViewClient myWebViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean ret = true;
			Uri uri = Uri.parse(url);
			if (uri != null && ("sms".equalsIgnoreCase(uri.getScheme()))) {
				PhoneUtils.sendSMS(mActivity, uri);
			} else if (uri != null && ("tel".equalsIgnoreCase(uri.getScheme()))) {
				PhoneUtils.dialPhone(mActivity, uri);
			} else {//不是tel://和sms://协议  
				// The host comparison ignores case. Links on the same host as the starting url
				// open TopAndWebAct; other links, or any link when the starting url has no host,
				// open NewAgriculturalSchoolWebAct.
				String host = Uri.parse(ProductDetailsAct.this.url).getHost();// 别的站点的页面不进带插件的网页
				Intent jinDouxiangqing = new Intent(mActivity, host != null && host.equalsIgnoreCase(uri.getHost()) ? TopAndWebAct.class : NewAgriculturalSchoolWebAct.class);

				jinDouxiangqing.putExtra("title", "商品详情");//金豆详情
				jinDouxiangqing.putExtra("url", url);
				mActivity.startActivityForResult(jinDouxiangqing, DETAILRECODE);
			}
			return ret;
		}

		// A page start shows the progress dialog and the matching finish hides it.
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			showProgressDialog("", "");
		}

		public void onPageFinished(WebView view, String url) {
			dismissProgressDialog();
		}
	};

	/** 
	* WebChromeClient主要处理解析，渲染网页等浏览器做的事情
	 * 用于响应onShowCustomView(View view,CustomViewCallback callback)事件
	 * 设置WebChromeClient,可以设置全屏或非全屏
	* */
	private WebChromeClient DefaultWebChromeClient = new WebChromeClient() {

		// Kept between show and hide so that hiding can tell the WebView its custom view is gone.
		WebChromeClient.CustomViewCallback customViewCallback;

		// 播放网络视频时全屏会被调用的方法
		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
			customViewCallback = callback;
			// 清空容器后放入全屏视图
			webViewHome.setVisibility(View.GONE);
			// Clearing first keeps at most one custom view in the container.
			framelayout.removeAllViews();
			framelayout.addView(view);
			framelayout.setVisibility(View.VISIBLE);
			// onKeyDown treats this landscape request as the sign that video is full screen.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			setFullScreen();
		}

		// 视频播放退出全屏会被调用的
		@Override
		public void onHideCustomView() {
			if (customViewCallback != null)
				customViewCallback.onCustomViewHidden();

			// Show the content view.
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
	 * 设置全屏显示
	 */
	private void setFullScreen() {
		// 设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 退出全屏显示
	 */
	private void quitFullScreen() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Clears only the full-screen bit and keeps the other window flags.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;
		int nOrientation = getRequestedOrientation();
		// In landscape, back leaves full-screen video instead of going back a page or closing the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && nOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			// 横屏全屏时，按返回键退出全屏
			DefaultWebChromeClient.onHideCustomView();
			framelayout.removeAllViews();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

			quitFullScreen();

			framelayout.setVisibility(View.GONE);
			webViewHome.setVisibility(View.VISIBLE);
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK && webViewHome != null && webViewHome.canGoBack()) {
				// In user orientation, back with page history goes back one page, leaves full
				// screen and consumes the key.
				if (nOrientation == ActivityInfo.SCREEN_ORIENTATION_USER) {
					webViewHome.goBack();
					quitFullScreen();
					return true;
				}
			}
			if (keyCode == KeyEvent.KEYCODE_BACK && webViewHome.canGoBack()) {
				webViewHome.goBack();
				returnValue = true;
			} else {
				// With no history, the base class handles the key.
				returnValue = super.onKeyDown(keyCode, event);
			}
		}

		return returnValue;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the goods detail path is reloaded, so that page is fetched again each time the
		// screen resumes.
		if (!StringUtils.isEmpty(url) && url.contains("/goldenBeanGoods/toGoodDetails.do")) {
			webViewHome.loadUrl(url);
		}
		// Lifecycle calls are forwarded so the WebView resumes and pauses its own work with the
		// activity.
		webViewHome.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webViewHome.onPause();
	}

	/**
	 * 响应 WeiBo 的操作
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Lets the microblog share service handle its response when the activity receives a new
		// intent.
		if (sinaService != null) {
			sinaService.handleWeiBoResponse();
		}
	}

	/**
	 * Exposed to page scripts as callObj; holds the activity given when it is registered.
	 */
	class PhonePlugin {
		Activity act;

		PhonePlugin(Activity act) {
			this.act = act;
		}

		/**
		 * 拨打电话，act 为空时使用插件自身的 Activity
		 * @param mobile
		 */
		public void dialPhone(Activity act, String mobile) {
			PhoneUtils.dialPhone(act == null ? this.act : act, mobile);
		}

		public void goToRegist() {
			Intent registerIntent = new Intent();
			registerIntent.setClass(mActivity, RegisterActivity.class);
			registerIntent.putExtra("registedToLogin", true);
			startActivity(registerIntent);
			// Slide transition for the register screen, which opens with registedToLogin set.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		}

		// 第三方分享
		public boolean share(String content, int pGformId) {
			boolean istrue = true;
			String url = "";
			// The link is the first "http:" and everything after it. For content "abc http:/p" the
			// link is "http:/p"; content without "http:" gives an empty link.
			int begin = content.indexOf("http:");
			if (begin != -1) {
				url = content.substring(begin, content.length());
			}
			// Cases 1 and 3 pass false and cases 2 and 4 pass true as the last argument, matching
			// the moments and friend targets in the labels. Any other id does nothing, and the
			// method returns true in every case.
			switch (pGformId) {
			case 1: // 易信朋友圈
				if (yiXinService.isAppInstalled()) {
					yiXinService.sendResImgWithText(content, content, R.drawable.erweima, url, false);
				} else {
					AlertUtils.showToast(mActivity, "您还未安装易信应用");
				}
				break;
			case 2: // 易信好友
				if (yiXinService.isAppInstalled()) {
					yiXinService.sendResImgWithText(content, content, R.drawable.erweima, url, true);
				} else {
					AlertUtils.showToast(mActivity, "您还未安装易信应用");
				}
				break;
			case 3: // 微信朋友圈
				if (weixinService.isAppInstalled()) {
					weixinService.sendResImgWithText(content, content, R.drawable.erweima, url, false);
				} else {
					AlertUtils.showToast(mActivity, "您还未安装微信应用");
				}
				break;
			case 4: // 微信好友
				if (weixinService.isAppInstalled()) {
					weixinService.sendResImgWithText(content, content, R.drawable.erweima, url, true);
				} else {
					AlertUtils.showToast(mActivity, "您还未安装微信应用");
				}
				break;
			case 5: // 新浪微博
				// Registers, sets the message, then authorizes, in that order.
				sinaService.registerApp();
				sinaService.setMessage(content);
				sinaService.authorize();
				break;
			case 6:
				PhoneUtils.sendSMS(mActivity, "", content);
				break;
			}
			return istrue;
		}

		/**
		 * 
		 * @param type 1、启动Activity
		 * @param className  
		 * @param param 
		 */
		public void useAndroidModel(int type, String className, ArrayList<Object> param) {
			// Only type 1 does anything: it loads className by reflection and starts it with no
			// extras. param is never read, and an unknown class only prints a stack trace.
			switch (type) {
			case 1://启动Activity
				Intent intent = new Intent();
				try {
					intent.setClass(mActivity, Class.forName(className));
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
}
