/*
 * Shows a news item or a notice in a WebView, lets the user share it, and downloads and opens
 * files linked from its page. init reads the id and model from the intent extras, then initData
 * sets jumpType, which picks the news or notice variant of the detail task and of the read-log
 * task. The detail response holds Base64 HTML whose links are indexed into hashMap, so
 * DownWebViewClient can turn a tapped link into a file name, download it through downListener and
 * open it with openFile. The share URL response feeds getShareBmp and the handler, which builds
 * the click listener the share window uses.
 */
package com.mellerex.njb.activity.news_and_notice;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.NewsNoticeModel;
import com.mellerex.njb.model.NewsOrNoticeDetailRes;
import com.mellerex.njb.model.ShareUrlRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.NewsCenterAddreadLogReq;
import com.mellerex.njb.model.requestmodel.NewsCenterDetailReq;
import com.mellerex.njb.model.requestmodel.ShareUrlReq;
import com.mellerex.njb.sharesdk.service.sinaweibo.SinaweiboService;
import com.mellerex.njb.sharesdk.service.weixin.WeixinService;
import com.mellerex.njb.sharesdk.service.yixin.YiXinService;
import com.mellerex.njb.task.NewNoticeDetailTask;
import com.mellerex.njb.task.NewsAddreadLogTask;
import com.mellerex.njb.task.NewsDetailTask;
import com.mellerex.njb.task.NoticeAddreadLogTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ShareUrlTask;
import com.mellerex.njb.task.TrainLessonWareDownTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.OpenFileUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.CommonAlertDialog.onMenuClickListener;
import com.mellerex.njb.view.ShareOtherWindowView;
import com.umeng.analytics.MobclickAgent;

import im.yixin.sdk.api.IYXAPI;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 公司动态与政府公告共用一个详情界面(展示内容used by WebView)
 */
public class NewsAndNoticeDetailAct2 extends BaseTBFragmentAct implements
		OnClickListener {
	// 新闻标题、内容、创建时间
	private View id_nodata;
	private LinearLayout ll_showDetail;
	private TextView tv_NewsTitle = null;
	private TextView tv_publicTime = null;
	private TextView tv_distinct = null;
	private TextView tv_owner = null;
	private TextView tv_type = null;
	private WebView tv_content = null;
	private NewsNoticeModel newsModel = null;
	// key:链接地址中“?”后的部分 value:文件名（需要下载的文件名）
	Map<String, String> hashMap = new HashMap<String, String>();
	// 需要下载的文件名
	private String fileName = "";
	// 文件下载以后的本地路径
	private String localFilePath = "";
	// 文件类型
	private String fileType = "";

	/**
	 * Taken from the "jumpId" extra. When it is non-empty it is used instead of newsModel's id to
	 * load the detail and write the read log.
	 */
	private String strId = null;
	private String jumpType = null;
	private String jumpTitle = null;

	private IYXAPI api = null;
	private ShareOtherWindowView windowView;
	private Bitmap shareBmp;
	private OnClickListener windowListener;
	private WeixinService weixinService;
	private YiXinService yiXinService;
	private SinaweiboService sinaService;

	private String shareURL;
	private String shareText;
	private String shareImg;
	private String shareTitle;
	/**
	 * Counts resumes of the news variant, so the analytics event in onResume fires on the first
	 * resume only.
	 */
	int YouMengTiems = 0;

	@Override
	public int getContentView() {
		return R.layout.news_detail_act2;
	}

	@Override
	@SuppressLint("NewApi")
	public void findViews() {
		id_nodata = findViewById(R.id.id_nodata);
		ll_showDetail = (LinearLayout) findViewById(R.id.ll_showDetail);
		tv_NewsTitle = (TextView) findViewById(R.id.id_tv_newstitle);
		tv_publicTime = (TextView) findViewById(R.id.id_tv_publictime);
		tv_content = (WebView) findViewById(R.id.id_tv_content);

		tv_distinct = (TextView) findViewById(R.id.id_tv_distinct);
		tv_owner = (TextView) findViewById(R.id.id_tv_owner);
		tv_type = (TextView) findViewById(R.id.id_tv_type);

		tv_content.getSettings().setBuiltInZoomControls(true);
		// Appends a fixed suffix to the WebView's default user agent, so the page's requests carry
		// both parts.
		String USER_AGENT_STRING = tv_content.getSettings().getUserAgentString()+" Rong/2.0";
		tv_content.getSettings().setUserAgentString(USER_AGENT_STRING);
		tv_content.getSettings().setPluginState(PluginState.ON);
	}

	@Override
	public void setListener() {
		// From here on, every link tapped in the page goes through DownWebViewClient instead of
		// the WebView's own navigation.
		tv_content.setWebViewClient(new DownWebViewClient());
		id_bt_right.setOnClickListener(this);
	}

	@Override
	public void init() {
		id_bt_right.setText("分享");
		weixinService = new WeixinService(mActivity);
		yiXinService = new YiXinService(mActivity);
		sinaService = new SinaweiboService(mActivity);
		ll_showDetail.setVisibility(View.GONE);
		// 获取跳转的新闻ID
		if (getIntent() != null && getIntent().getExtras() != null) {
			strId = getIntent().getExtras().getString("jumpId");
			newsModel = (NewsNoticeModel) getIntent().getExtras()
					.getSerializable("news_detail");
		}

		// A non-empty jumpId wins over the serialized model. With neither, only the dialog
		// appears, and closing it backs out of the screen.
		if (StringUtils.isEmpty(strId)) {
			if (newsModel == null) {
				AlertUtils.showDialog(mActivity,
						getString(R.string.alert_tips_title),
						getString(R.string.sorry_no_match),
						getString(R.string.alert_iknow),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								onBackPressed();
							}
						}, false, "", null);
			} else {
				// initData has to run before the loads below, because it sets jumpType, which both
				// the detail load and the read log branch on. The extras are non-null here, since
				// newsModel was read from them.
				initData();
				loadNewsOrNoticeDetail(jumpType, newsModel.getId());

				if (newsModel != null && newsModel.getId() != null
						&& newsModel.getId().length() > 0) {
					loadShareUrlDetail(newsModel.getId());
				} else {
					loadShareUrlDetail(strId);
				}
				updateNewsAndNoticeRead(newsModel.getId());
			}
		} else {
			initData();
			loadNewsOrNoticeDetail(jumpType, strId);
			// The share request prefers the model's id when it has one; otherwise it falls back to
			// the jumpId value.
			if (newsModel != null && newsModel.getId() != null
					&& newsModel.getId().length() > 0) {
				loadShareUrlDetail(newsModel.getId());
			} else {
				loadShareUrlDetail(strId);
			}
			updateNewsAndNoticeRead(strId);
		}

	}

	// 初始化数据
	private void initData() {
		// 若没有该目录，则创建
		File file = new File(Common.NEWS_PAPER_PATH);
		// mkdir creates only the last path level, so the parent of NEWS_PAPER_PATH must already
		// exist for this to succeed.
		if (!file.exists()) {
			file.mkdir(); 
		}

		jumpType = getIntent().getExtras().getString("jumpType");
		jumpTitle = getIntent().getExtras().getString("jumpTitle");
		tv_title.setText("公告详情");
		if (!StringUtils.isEmpty(jumpTitle)) {
			tv_type.setText(jumpTitle);
		}

		// These header values are provisional. A successful detail response later overwrites area,
		// type and, when createDate is set, the time.
		if (newsModel != null) {
			// 获取分站
			tv_distinct.setText(newsModel.areaName);
			// 获取类型
			tv_type.setText(newsModel.getTypeName());

			// 获取发布时间
			String pubTime = dateFormat.format(new Date(Long
					.parseLong(newsModel.getPubTime())));
			tv_publicTime.setText(pubTime);
		}
	}

	/**
	 * 请求分享URL
	 */
	private void loadShareUrlDetail(String noticeId) {
		// Without a network the share request is never sent, so the share fields and
		// windowListener stay unset.
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
			return;
		}
		ShareUrlReq req = new ShareUrlReq();
		req.initBaseParams(mActivity);
		req.type = "4"; // 4通知公告
		req.id = noticeId;
		Log.e("NewsAndNoticeDetailAct2", "通知公告noticeId====" + noticeId);
		ShareUrlTask task = new ShareUrlTask(mActivity);
		task.setListener(newsShareUrlListener);
		task.execute(req.toString());
	}

	private final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-M-d HH:mm");

	/**
	 * Built with no Looper argument, so it binds to the thread that creates the activity, and
	 * handleMessage runs there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1: {
				// Stores the bitmap posted by getShareBmp. Each share branch below passes it
				// together with shareTitle, shareText and shareURL.
				shareBmp = (Bitmap) msg.obj;
				windowListener = new OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.id_bt_signout:
							windowView.dismiss();
							break;
						// The two layouts for each service call the same method and differ only in
						// the boolean passed last.
						case R.id.layout_weixin_hy:
							if (weixinService.isAppInstalled()) {
								weixinService.sendUrlBmpWithText(shareTitle,
										shareText, shareBmp, shareURL, true);
							} else {
								AlertUtils.showToast(mActivity, "您还未安装微信应用");
							}
							break;
						case R.id.layout_weixin_py:
							if (weixinService.isAppInstalled()) {
								weixinService.sendUrlBmpWithText(shareTitle,
										shareText, shareBmp, shareURL, false);
							} else {
								AlertUtils.showToast(mActivity, "您还未安装微信应用");
							}
							break;
						case R.id.layout_yixin_hy:
							if (yiXinService.isAppInstalled()) {
								yiXinService.sendUrlBmpWithText(shareTitle,
										shareText, shareBmp, shareURL, true);
							} else {
								AlertUtils.showToast(mActivity, "您还未安装易信应用");
							}
							break;
						case R.id.layout_yixin_py:
							if (yiXinService.isAppInstalled()) {
								yiXinService.sendUrlBmpWithText(shareTitle,
										shareText, shareBmp, shareURL, false);
							} else {
								AlertUtils.showToast(mActivity, "您还未安装易信应用");
							}
							break;
						case R.id.layout_weibo:
							// The order matters: the app is registered and the message, title
							// followed directly by URL, is set before authorize is called.
							sinaService.registerApp();
							// 设置分享内容
							sinaService.setMessage(shareTitle + shareURL);
							// 授权登陆
							sinaService.authorize();
							break;
						}
					}
				};
			}
				break;
			default:
				break;
			}
		}
	};

	private OnTaskStatusListener<ShareUrlRes> newsShareUrlListener = new OnTaskStatusListener<ShareUrlRes>() {

		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(ShareUrlRes result) {
			if (mActivity == null || mActivity.isFinishing()) {
				return;
			}
			Log.e("NewsAndNoticeDetailAct2", "通知公告分享result====" + result);
			if (Utils.isOK(result)) {
				if (!StringUtils.isEmpty(result.url)) {
					shareURL = result.url;
					shareText = result.content;
					shareImg = result.imgPath;
					getShareBmp();
				} else {
					AlertUtils.showToast(mActivity, "响应分享的数据为空");
				}
			} else {
				AlertUtils.showToast(mActivity, "请求分享失败");
			}
		}
	};

	/**
	 * With no image path, the launcher icon is decoded on this thread. Otherwise a background
	 * thread fetches the image; a failed fetch is printed and leaves shareBmp unchanged.
	 */
	private void getShareBmp() {
		if (StringUtils.isEmpty(shareImg)) {
			shareBmp = BitmapFactory.decodeResource(mActivity.getResources(),
					R.drawable.ic_launcher);
		} else {
			new Thread(new Runnable() {
				public void run() {
					// 读取网络图片
					try {
						shareBmp = ImageUtils.getHttpGetBitmap(shareImg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		// Posts message 1 on both paths; the handler turns it into the share window's listener.
		Message message = Message.obtain();
		message.what = 1;
		message.obj = shareBmp;
		handler.sendMessage(message);
	}

	/**
	 * 加载新闻和公告
	 */
	private void loadNewsOrNoticeDetail(String jumpType, String noticeId) {
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils
					.showToast(this, getString(R.string.alert_dialog_net_fail));
			return;
		}
		NewsCenterDetailReq req = new NewsCenterDetailReq();
		req.initBaseParams(mActivity);
		req.noticeId = noticeId;
		// Only "news", compared ignoring case, picks NewsDetailTask. Any other value, null
		// included, loads a notice. Both tasks report to the same listener.
		if ("news".equalsIgnoreCase(jumpType)) {// 公司动态
			NewsDetailTask task = new NewsDetailTask(mActivity);
			task.setListener(newsDetailTaskListener);
			task.execute(req.toString());
		} else {// 政府公告
			NewNoticeDetailTask task = new NewNoticeDetailTask(mActivity);
			task.setListener(newsDetailTaskListener);
			task.execute(req.toString());
		}
	}

	private OnTaskStatusListener<NewsOrNoticeDetailRes> newsDetailTaskListener = new OnTaskStatusListener<NewsOrNoticeDetailRes>() {

		@Override
		public void onPreExecute() {
			// Shown for the detail load only. It is dismissed in onPostExecute or by
			// changeViewStatus.
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(NewsOrNoticeDetailRes result) {
			if (mActivity == null || mActivity.isFinishing()) {
				return;
			}
			dismissProgressDialog();
			if (Utils.isOK(result)) {
				if (!StringUtils.isEmpty(result.content)) {
					// The same decoded HTML is first scanned for links and then loaded into the
					// WebView.
					final String content = Utils
							.decodeBase64(result.content);
					try {
						Document doc = Jsoup.parse(content);
						Elements links = doc.select("a[href]");
						int lastIndex;
						for (Element link : links) {
							// The key is everything after the last '?'. For example,
							// ".../down?fileId=12" gives "fileId=12". With no '?', lastIndexOf
							// returns -1 and the whole href becomes the key.
							lastIndex = link.attr("href").lastIndexOf("?");
							// The value is the link's visible text, later used as the local file
							// name. A later link with the same key overwrites an earlier one. A
							// parse failure is printed, and the page still loads.
							hashMap.put(link.attr("href").substring(lastIndex + 1), link.text());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					shareTitle = result.title;

					tv_NewsTitle.setText(result.title);
					tv_distinct.setText(result.areaName);

					tv_content.getSettings().setLayoutAlgorithm(
							WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					// A null base URL means the page's relative links have no base document to
					// resolve against.
					tv_content.loadDataWithBaseURL(null, content, "text/html",
							"utf-8", null);

					if (result.createDate != null) {
						tv_publicTime.setText(dateFormat
								.format(result.createDate));
					}

					tv_type.setText(result.typeName);
					tv_owner.setText(result.ownerName);
					ll_showDetail.setVisibility(View.VISIBLE);
				} else {
					// Empty content shows the no-data view without a toast. A failed response
					// shows both.
					changeViewStatus(true);
				}
			} else { // 做没有数据的处理
				changeViewStatus(true);
				AlertUtils.showToast(mActivity, "获取失败!");
			}
		}
	};

	class DownWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, final String url) {
			// Uses the same after-last-'?' rule as the indexing in the detail listener, so a
			// tapped URL produces the key that was stored for it.
			int lastIndex = url.lastIndexOf("?");
			String baseHref = url.substring(lastIndex + 1);
			// When several keys match case-insensitively, the last entry the map iterates over
			// wins. With no match, fileName stays empty.
			fileName = "";
			for (Entry<String, String> entry : hashMap.entrySet()) {
				if (baseHref.equalsIgnoreCase(entry.getKey())) {
					fileName = entry.getValue();
				}
			}
			// 获取文件的类型
			fileType = fileName.substring(fileName.lastIndexOf(".") + 1,
					fileName.length());
			// 本地路径
			localFilePath = Common.NEWS_PAPER_PATH + "/" + fileName;

			final File file = new File(localFilePath);
			// Rejects any name that resolves outside the download directory, e.g. "../x.pdf". With
			// no matched name the path is the directory itself plus "/", which also fails the
			// check, so a tap on an unindexed link ends here.
			if (!isInsideDir(new File(Common.NEWS_PAPER_PATH), file)) {
				AlertUtils.showToast(mActivity,
						mActivity.getString(R.string.notice_save_fail));
				localFilePath = "";
				fileName = "";
				// Returning true keeps the WebView from loading the URL.
				return true;
			}

			final CommonAlertDialog alertDialog = new CommonAlertDialog(
					mActivity);

			alertDialog.setOnMenuClickListener(new onMenuClickListener() {

				@Override
				public void onMenuClick(int index) {
					// Index 1 is the confirming choice. When the file already exists, nowType
					// picks between opening it (1) and downloading it again.
					if (index == 1) {
						alertDialog.dismiss();
						if (file.exists()) { // 已存在
							if (alertDialog.nowType == 1) { // 打开
								openFile();
							} else { // 下载
								requestDownload(url);
							}
						} else { // 不存在
							requestDownload(url);
						}
					}
				}
			});
			alertDialog.show();
			alertDialog.setMenuTitle(mActivity
					.getString(R.string.alert_tips_title));
			// The content is set after show(). An existing file gets the open-or-download layout,
			// a missing one a plain download question.
			if (file.exists()) { // 已存在
				alertDialog.setOpenAndDownloadContent(fileName);
			} else { // 不存在
				alertDialog.setContent("是否下载" + fileName + "？");
			}

			// Every path returns true, so the WebView never navigates to a tapped link itself.
			return true;
		}
	}

	OnTaskStatusListener downListener = new OnTaskStatusListener() {

		@Override
		public void onPreExecute() {
			mActivity.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(Object t) {
			if (mActivity == null || mActivity.isFinishing()) {
				return;
			}
			mActivity.dismissProgressDialog();
			File f = new File(localFilePath);
			if (f.exists()) {
				AlertUtils.showToast(mActivity,
						mActivity.getString(R.string.notice_save_success)
								+ localFilePath); // 请求成功
				openFile();
			} else {
				AlertUtils
						.showToast(
								mActivity,
								mActivity
										.getString(R.string.notice_save_fail)); // 请求失败
			}
			// Cleared only after openFile, which still reads localFilePath. The next tap then
			// starts from empty fields.
			localFilePath = "";
			fileName = "";
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_bt_right:
			// A new window is created on each tap, using whatever windowListener the handler has
			// built so far.
			windowView = new ShareOtherWindowView(this, windowListener);
			windowView.showAtLocation((View) findViewById(R.id.ll_showDetail),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		}
	}

	void requestDownload(String strUrl) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) { // 网络异常
			AlertUtils.showToast(mActivity,
					mActivity.getString(R.string.alert_dialog_net_fail));
			return;
		}
		// The download target is the localFilePath set by the last link tap.
		TrainLessonWareDownTask task = new TrainLessonWareDownTask(localFilePath);
		task.setListener(downListener);
		task.execute(strUrl);
	}

	private void openFile() {
		Intent commonIntent = null;
		// The extension is compared ignoring case. "audio", "video" and "img" are matched as
		// literal extensions. Anything unmatched, including an empty type, gets the generic
		// intent.
		if (fileType.equalsIgnoreCase("txt")) {
			// 文本文件
			commonIntent = OpenFileUtils.getTextFileIntent(localFilePath, false);
		} else if (fileType.equalsIgnoreCase("pdf")) {
			// pdf文件
			commonIntent = OpenFileUtils.getPdfFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("doc")
				|| fileType.equalsIgnoreCase("docx")) {
			// word文件
			commonIntent = OpenFileUtils.getWordFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("xls")
				|| fileType.equalsIgnoreCase("xlsx")) {
			// excel文件
			commonIntent = OpenFileUtils.getExcelFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("ppt")
				|| fileType.equalsIgnoreCase("pptx")) {
			// ppt文件
			commonIntent = OpenFileUtils.getPptFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("audio")) {
			commonIntent = OpenFileUtils.getAudioFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("chm")) {
			commonIntent = OpenFileUtils.getChmFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("html")) {
			commonIntent = OpenFileUtils.getHtmlFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("video")) {
			commonIntent = OpenFileUtils.getVideoFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("img")) {
			commonIntent = OpenFileUtils.getImageFileIntent(localFilePath);
		} else {
			commonIntent = OpenFileUtils.getOtherFileIntent(localFilePath);
		}
		try {
			// startActivity throws when no installed app can handle the intent; that case is
			// turned into a toast.
			startActivity(commonIntent);
		} catch (Exception e) {
			AlertUtils.showToast(mActivity,
					mActivity.getString(R.string.notice_open_fail));
		}

	}

	/**
	 * Compares canonical paths, so ".." and symlinks are resolved first. Adding the separator
	 * stops a sibling such as "dirX" from passing as being inside "dir", and keeps the directory
	 * itself out. An IOException counts as outside.
	 */
	private boolean isInsideDir(File baseDir, File file) {
		try {
			String basePath = baseDir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			return filePath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * In the shown code this is only ever called with true, where it reveals the no-data view.
	 * Both branches also dismiss the progress dialog.
	 */
	private void changeViewStatus(boolean isExistsData) {
		dismissProgressDialog();
		if (isExistsData) {
			id_nodata.setVisibility(View.VISIBLE);
		} else {
			id_nodata.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// The analytics event is sent only when the screen was not opened as news.
		if (!"news".equalsIgnoreCase(jumpType)) {
			// 埋点部分
			NetStatUtil.onEvent("0760020610", "通知公告详情-点击“返回”按钮", null);
		}
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		// Reads the extra directly rather than jumpType, so this also works when initData never
		// ran, as on the no-match dialog path.
		if ("news".equalsIgnoreCase(getIntent().getStringExtra(
				"jumpType"))) {
			MobclickAgent.onResume(this);
			YouMengTiems++;
			// The event goes out on the first resume of this instance only; later resumes only
			// call MobclickAgent.onResume.
			if (YouMengTiems == 1) {
				MobclickAgent.onEvent(mActivity,
						"click_rollingAdvertisement_n");
			}
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if ("news".equalsIgnoreCase(getIntent().getStringExtra(
				"jumpType"))) {
			MobclickAgent.onPause(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the WebView, then destroys it on the UI thread after the zoom-controls timeout.
		// The timer cancels itself afterwards, so its thread ends.
		if (tv_content != null) {
			tv_content.getSettings().setBuiltInZoomControls(true);
			tv_content.setVisibility(View.GONE);
			long timeout = ViewConfiguration.getZoomControlsTimeout();
			// 延迟timeout后销毁webView
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							tv_content.destroy();
						}
					});
					if (timer != null)
						timer.cancel();
				}
			}, timeout);
		}
		// Releases the share bitmap's pixels after the activity is destroyed and drops the
		// reference.
		if (shareBmp != null) {
			shareBmp.recycle();
			shareBmp = null;
		}
	}

	/**
	 * Sends the read log without a listener, so its result is not used. userId is filled only when
	 * user info exists, and jumpType picks the news or notice log task as in the detail load.
	 */
	private void updateNewsAndNoticeRead(String newsOrNoticeId) {
		NewsCenterAddreadLogReq req = new NewsCenterAddreadLogReq();
		req.initBaseParams(mActivity);
		UserInfoModel userInfo = getUserInfo();
		if (userInfo != null) {
			req.userId = userInfo.getUserId();
		}
		req.objId = newsOrNoticeId;

		if ("news".equalsIgnoreCase(jumpType)) {
			// 刷新 “公司动态” 的日志
			NewsAddreadLogTask task = new NewsAddreadLogTask(mActivity);
			task.execute(req.toString());
		} else {
			// 刷新“政府公告”的日志
			NoticeAddreadLogTask task = new NoticeAddreadLogTask(mActivity);
			task.execute(req.toString());
		}
	}

}
