/*
 * Shows a web page whose title and address arrive as the intent extras common_web_title and
 * common_web_url, and offers sharing helpers for that page. findViews fetches the title bar views
 * and the WebView, setListener wires the title and back icon, and init reads the extras, picks the
 * cache mode, installs the clients and starts loading; findViews has to run before the other two
 * because they use the fields it fills. A progress layout stays visible until the page reports
 * full progress, and then the WebView replaces it. shareTo builds a popup of channels whose
 * actions either send directly or go through share, authorization and onActivityResult.
 */
package com.mellerex.njb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.sharesdk.ShareManager;
import com.mellerex.njb.sharesdk.service.ShareServiceFactory;
import com.mellerex.njb.sharesdk.service.shareinterface.AuthorizeListener;
import com.mellerex.njb.sharesdk.service.shareinterface.IAction;
import com.mellerex.njb.sharesdk.service.shareinterface.ISinaWeiboService;
import com.mellerex.njb.sharesdk.service.shareinterface.ISmsService;
import com.mellerex.njb.sharesdk.service.shareinterface.ITencentWeiboService;
import com.mellerex.njb.sharesdk.service.shareinterface.IWeixinService;
import com.mellerex.njb.sharesdk.service.shareinterface.IYixinService;
import com.mellerex.njb.sharesdk.service.tencentweibo.TencentweiboService;
import com.mellerex.njb.task.AsyncTaskEx;
import com.mellerex.njb.util.NetIOUtils;

/**
 * 通用的WebAct
 */
public class CommonWebAct extends BaseActivity implements View.OnClickListener {
	/** TAG **/
	private static final String TAG = CommonWebAct.class.getSimpleName();

	private ImageView img_back = null;// 返回
	private TextView tv_title = null;// 标题
	private Button bt_commit = null;// 打开分享
	private String title;// 标题

	/************** 网页 控件 start **************/
	private LinearLayout ll_progressBar;// 进度条
	private WebView webview_content;// 网页view
	private String targetUrl;// 目标url
	/************** 网页 控件 end **************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before calling super.onCreate, so the views from common_webview
		// already exist when the base class's onCreate runs.
		setContentView(R.layout.common_webview);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViews() {
		initTitleView();

		ll_progressBar = (LinearLayout) findViewById(R.id.ll_progressBar);
		webview_content = (WebView) findViewById(R.id.webview_content);
	}

	private void initTitleView() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		bt_commit = (Button) findViewById(R.id.id_bt_right);

		img_back.setImageResource(R.drawable.btn_back_out_selector);
		// The right-hand button is hidden with INVISIBLE rather than GONE, so it still keeps its
		// space in the title bar.
		bt_commit.setVisibility(View.INVISIBLE);

	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void init() {

		title = this.getIntent().getStringExtra("common_web_title");
		targetUrl = this.getIntent().getStringExtra("common_web_url");

		tv_title.setText(title);

		// Until progress reaches 100 the progress layout shows and the WebView is taken out of
		// layout; the WebChromeClient below swaps the two.
		ll_progressBar.setVisibility(View.VISIBLE);
		webview_content.setVisibility(View.GONE);

		// 让webview支持javaScript
		webview_content.getSettings().setJavaScriptEnabled(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		}

		// Connectivity is checked only once, here, so the cache mode stays as chosen even if the
		// network changes while the page is open.
		if (NetIOUtils.isNetworkAvailable(mActivity)) {
			webview_content.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 缓存未过期时使用缓存，否则走网络.
		} else {
			webview_content.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY); // 不使用网络,只使用缓存.
		}

		webview_content.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

		webview_content.setWebViewClient(new WebViewClient() {

			// Every link followed inside the page is loaded in this same WebView; returning true
			// tells WebView the app handled the URL, so no external browser is opened.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

			/**
			 * 证书校验失败时中止加载.
			 * 
			 * @param view
			 * @param handler
			 * @param error
			 */
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				handler.cancel();
			}

		});

		webview_content.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				// Only the final progress value triggers the swap; intermediate values leave the
				// progress layout up.
				if (newProgress == 100) {
					Log.d(TAG, "@@...yxt...common web onProgressChanged newProgress = " + newProgress);

					// The Handler is created on the thread delivering the callback and posts with
					// zero delay, so the visibility change runs as a separate message after this
					// callback returns rather than inside it.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							ll_progressBar.setVisibility(View.GONE);
							webview_content.setVisibility(View.VISIBLE);
						}
					}, 0);
				}

			}

		});

		Log.d(TAG, "@@...yxt...common web targetUrl = " + targetUrl);       
		// With a null or empty URL nothing is loaded, so the progress layout stays visible and the
		// WebView stays hidden.
		if(!TextUtils.isEmpty(targetUrl)){		
			
		webview_content.loadUrl(targetUrl);
		}
		// The Tencent service is obtained last; share(506), onActivityResult and
		// ShareToTXWeiboAsyncTask all go through this field.
		mTencentWeiboService = ShareServiceFactory.getInstance().getTencentweiboService(mActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the title or the back icon calls onBackPressed directly, without the WebView
		// history walk that the back key gets in onKeyDown.
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();

			break;
		default:
			break;
		}
	}

	// 分享功能begin
	// ---------------------------------------------------------------------------------------------
	//
	private String shareTitle;
	/**
	 * Read by mAuthorizeListener.onSuccess to decide which share to run once authorization
	 * finishes; 505 and 506 are the codes that the Sina and Tencent Weibo actions pass to share.
	 */
	private int shareType;

	private ISinaWeiboService mSinaWeiboService;
	private ITencentWeiboService mTencentWeiboService;

	/**
	 * Passed to both authorize calls. On success it resumes the share chosen by shareType, on
	 * error it shows the auth_failed text followed by the service's message, and a cancel does
	 * nothing.
	 */
	AuthorizeListener mAuthorizeListener = new AuthorizeListener() {

		@Override
		public void onSuccess() {
			switch (shareType) {
			case 505:
				shareSinaWeibo();
				break;
			case 506:
				shareTencentWeibo();
				break;
			default:
				break;
			}
		}

		@Override
		public void onError(String errmsg) {
			Toast.makeText(mActivity, getString(R.string.auth_failed) + "  " + errmsg, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
		}
	};

	/**
	 * 分享机制
	 */
	public void shareTo() {

		// Each addChannelByType call registers one channel code from 501 to 507; the IAction
		// setters below attach the behaviour per channel, and showPopupWindow, called last with
		// the bg view id, shows the choice.
		ShareManager sm = new ShareManager(this);
		sm.addChannelByType(501);
		sm.addChannelByType(502);
		sm.addChannelByType(503);
		sm.addChannelByType(504);
		sm.addChannelByType(505);
		sm.addChannelByType(506);
		sm.addChannelByType(507);

		sm.setIYixinAction(new IAction() {
			@SuppressWarnings("unused")
			@Override
			public void onAction(final Object... objects) {
				// objects[0] must be a Boolean flag for sending to friends; a missing or
				// non-Boolean first argument throws here.
				boolean isToFriends = (Boolean) objects[0];
				final IYixinService yixinService = ShareServiceFactory.getInstance().getYiXinService(mActivity);
				if (yixinService.isAppInstalled()) {
					// Sending runs on a new thread so the share service's work stays off the UI
					// thread; the content is shareTitle, the page title, the launcher icon and
					// targetUrl.
					Thread thread = new Thread() {
						public void run() {
							yixinService.sendResImgWithText(shareTitle, title, R.drawable.ic_launcher, targetUrl, isToFriends);
						}
					};
					thread.start();
				} else {
					Toast.makeText(mActivity, R.string.yixin_install_msg, Toast.LENGTH_SHORT).show();
				}

			}
		});

		sm.setIWeixinAction(new IAction() {
			@SuppressWarnings("unused")
			@Override
			public void onAction(final Object... objects) {

				// Same flow as the Yixin action: objects[0] is the friends flag, and when the app
				// is not installed only weixin_install_msg is shown.
				boolean isToFriends = (Boolean) objects[0];
				final IWeixinService weixinService = ShareServiceFactory.getInstance().getWeixinService(mActivity);
				if (weixinService.isAppInstalled()) {
					Thread thread = new Thread() {
						public void run() {
							weixinService.sendResImgWithText(shareTitle, title, R.drawable.ic_launcher, targetUrl, isToFriends);
                        }
					};
					thread.start();
				} else {
					Toast.makeText(mActivity, R.string.weixin_install_msg, Toast.LENGTH_SHORT).show();
				}

			}
		});

		sm.setISinaWeiboAction(new IAction() {

			@Override
			public void onAction(final Object... objects) {
				// Sina and Tencent Weibo go through share, which authorizes first when needed.
				share(505);
			}
		});

		sm.setITencentWeiboAction(new IAction() {

			@Override
			public void onAction(final Object... objects) {
				share(506);
			}
		});

		// The SMS action below captures this buffer and sends whatever text it holds at the moment
		// the action fires.
		StringBuffer msg2SmsBuf = new StringBuffer();
		
		sm.setISMSAction(new IAction() {

			@Override
			public void onAction(final Object... objects) {
				ISmsService smsService = ShareServiceFactory.getInstance().getSmsService(mActivity);
				smsService.send(msg2SmsBuf.toString());
			}
		});

		sm.showPopupWindow(R.id.bg);
		
		
        
	}

	/**
	 * Shares straight away when the service is already authorized; otherwise starts authorization,
	 * and mAuthorizeListener resumes the share on success. Codes other than 505 and 506 are
	 * ignored.
	 */
	public void share(int shareType) {
		switch (shareType) {
		case 505:
			if (mSinaWeiboService.isAuthorize()) {
				shareSinaWeibo();
			} else {
				authorizeSinaWeibo();
			}
			break;
		case 506:
			if (mTencentWeiboService.isAuthorize()) {
				shareTencentWeibo();
			} else {
				authorizeTencentWeibo();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Authorization screens return their result here; each service that is present and still
	 * unauthorized gets it so it can complete its flow, while an already authorized or null
	 * service is skipped.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (mSinaWeiboService != null && !mSinaWeiboService.isAuthorize()) {
			mSinaWeiboService.authorizeCallback(requestCode, resultCode, data);
		}
		if (mTencentWeiboService != null && !mTencentWeiboService.isAuthorize()) {
			mTencentWeiboService.authorizeCallback(requestCode, resultCode, data);
		}
	}

	private void authorizeSinaWeibo() {
		mSinaWeiboService.authorize(mAuthorizeListener);
	}

	private void shareSinaWeibo() {
	}

	private void authorizeTencentWeibo() {
		mTencentWeiboService.authorize(mAuthorizeListener);

	}

	private void shareTencentWeibo() {
	}

	/**
	 * 异步方式分享到腾讯微博
	 *
	 */
	class ShareToTXWeiboAsyncTask extends AsyncTaskEx<String, Void, String> {
		/**
		 * params[0] and params[1] are handed to addPicUrl, so at least two strings are needed. An
		 * unauthorized service or any exception leaves the result null.
		 */
		@Override
		protected String doInBackground(String... params) {
			String responce = null;
			try {
				if (mTencentWeiboService.isAuthorize()) {
					responce = mTencentWeiboService.addPicUrl(params[0], params[1]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return responce;
		}

		@Override
		protected void onPostExecute(String responce) {
			// On success a toast is shown and the activity closes; otherwise only the failure
			// toast appears, which also covers a null response whenever isSuccess rejects it.
			if (TencentweiboService.isSuccess(responce)) {
				Toast.makeText(mActivity, getString(R.string.tencent_weibo) + getString(R.string.share_to_success), Toast.LENGTH_SHORT)
						.show();
				mActivity.finish();
			} else {
				Toast.makeText(mActivity, getString(R.string.tencent_weibo) + getString(R.string.share_to_failed), Toast.LENGTH_SHORT)
						.show();
			}
		}

	};

	// 分享功能end
	// ---------------------------------------------------------------------------------------------

	/**
	 * 监听系统的回退按钮
	 */
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		 // Back first walks the WebView's history; when there is none the activity backs out,
		 // and any other key goes to the default handling.
		 if((webview_content.canGoBack()) && keyCoder == KeyEvent.KEYCODE_BACK){  
             // 返回键退回  
             webview_content.goBack();  
        } else if (keyCoder == KeyEvent.KEYCODE_BACK) {
        	onBackPressed();
        } else {
        	return super.onKeyDown(keyCoder, event);
        }
		// Both back branches reach this return, so the key is consumed and the system does not
		// handle it again.
		return true;
	}

}
