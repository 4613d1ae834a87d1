/*
 * Shows one news item or notice: it reads an id or a serialized model from the launching intent,
 * then requests the detail, a share link and a read-log entry from the server. The detail HTML
 * arrives Base64-encoded; it is decoded, shown in a WebView, and its links are indexed by the text
 * after their last "?". The share response triggers a bitmap load, and its completion posts to the
 * handler, which only then builds the listener the share popup uses. A tapped link is looked up in
 * the index to name an attachment, which is downloaded to a fixed folder and opened with an intent
 * chosen by its extension.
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
import android.webkit.WebSettings.LayoutAlgorithm;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 新闻/通知详情界面.
 */
public class NewsAndNoticeDetailAct extends BaseTBFragmentAct implements OnClickListener{

    private TextView					          tv_NewsTitle = null;//新闻详情的标题
    private TextView					          tv_publicTime = null;//发布时间
    private TextView					          tv_distinct = null;//发布到区域
    private WebView					              tv_content = null;//新闻详情的内容
    private NewsNoticeModel				          newsModel = null;
    /**
     * Maps each link's href, cut after its last "?", to the link's text. The map is filled when
     * the detail loads and read on link taps. A later link with the same key overwrites the
     * earlier one.
     */
    Map<String, String> 		                  hashMap = new HashMap<String, String>();
    /**
     * fileName, localFilePath and fileType are set together by a link tap, then read by the
     * download callback and openFile. The callback clears the first two after use; fileType is
     * left as it was.
     */
    private String						          fileName = "";
    private String						          localFilePath = "";
    private String						          fileType = "";
    
    /**接口返回概要新闻Id,进入详情界面*/
    private String 							strId = null;
    
    /**区分新闻还是通知*/
    private String							jumpType = null;
    
    /**在首页传过来的标题*/
    private String 							jumpTitle = null;
    
    /**
     * A new popup is created on every tap of the share button.
     */
    private ShareOtherWindowView windowView;// 分享按钮区域
    private SinaweiboService    sinaService;
    
    private YiXinService yiXinService;// 易信分享
    private WeixinService       weixinService;//微信分享
    
    /**
     * Stays null until the handler receives message 1, which is sent once the share bitmap is
     * ready.
     */
    private OnClickListener windowListener;// 分享
    private IYXAPI           api  = null;//易信api
    
    // 微信分享
    private String shareURL; // 外链推荐url
    /**
     * Unlike the other share fields, this one is set from the detail response, not the share
     * response.
     */
    private String shareTitle; // 外链推荐标题分享到朋友圈
    private String shareText; // 外链推荐显示文字
    private String shareImg;       // 外链推荐图片url
    private Bitmap shareBmp; // 外链推荐的图片Bitmap

    private LinearLayout                ll_showDetail;
	/**
	 * Shown by changeViewStatus(true) when the detail is empty or the request fails.
	 */
	private View						id_nodata;		//数据为空的情况
    
    @Override
    public int getContentView() {
        return R.layout.newsdetail_act2;
    }

    /**
     * Binds the views and configures the WebView: built-in zoom, a user agent with a suffix
     * appended, and plugins turned on.
     */
    @SuppressLint("NewApi") 
    public void findViews() {
    	
    	id_nodata = findViewById(R.id.id_nodata);
    	ll_showDetail = (LinearLayout) findViewById(R.id.ll_showDetail);
    	tv_NewsTitle = (TextView) findViewById(R.id.id_tv_newstitle);
        tv_publicTime = (TextView) findViewById(R.id.id_tv_publictime);
        tv_content = (WebView) findViewById(R.id.id_tv_content);
        tv_distinct = (TextView) findViewById(R.id.id_tv_distinct);
        
        /** 设置webView支持放大缩小 **/ 
        tv_content.getSettings().setBuiltInZoomControls(true);
        
        // The default agent is read first, so the suffix is appended to it rather than replacing
        // it.
        String USER_AGENT_STRING = tv_content.getSettings().getUserAgentString();
        USER_AGENT_STRING +=  " Rong/2.0";
        tv_content.getSettings().setUserAgentString(USER_AGENT_STRING); 
        
        tv_content.getSettings().setPluginState(PluginState.ON);
    }

    public void setListener() {
    	
    	// Every link tap in the content goes through DownWebViewClient, which always returns true,
    	// so the WebView never navigates away from the loaded HTML.
    	tv_content.setWebViewClient(new DownWebViewClient());
    	
    	id_bt_right.setOnClickListener(this);
    }

    /**
     * Chooses which id to use. If neither jumpId nor the model is present, it shows a dialog whose
     * confirm button leaves the screen. Otherwise it starts the share, detail and read-log
     * requests.
     */
    @Override
    public void init() {
        
    	id_bt_right.setText("分享");
    	//初始化微信分享服务
        weixinService = new WeixinService(mActivity);
        //初始化易信分享服务
        yiXinService = new YiXinService(mActivity);
        //初始化 微博分享服务
        sinaService = new SinaweiboService(mActivity);
        
        // The detail container stays hidden until a detail response with content arrives.
        ll_showDetail.setVisibility(View.GONE);
        
        if(getIntent()!=null&&getIntent().getExtras()!=null) {
        	strId = getIntent().getExtras().getString("jumpId");
        	newsModel = (NewsNoticeModel) getIntent().getExtras().getSerializable("news_detail");
        }
        
        // With an empty jumpId, the model's id drives the detail and read-log requests. Otherwise
        // jumpId drives them. The share request prefers the model's id in both branches whenever
        // it is non-empty.
        if(StringUtils.isEmpty(strId)) {
        	if(newsModel == null) {
        		//提示没有匹配的详情,点击确认时返回
        		AlertUtils.showDialog(mActivity, getString(R.string.alert_tips_title), getString(R.string.sorry_no_match), getString(R.string.alert_iknow), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onBackPressed();
					}
				}, false, "", null);
        	} else {
        		//jumpId为空时,使用传入的新闻对象的Id
        		initData();
        		//加载分享内容详情
        		if( newsModel!=null && newsModel.getId()!=null && newsModel.getId().length()>0){
        			loadShareUrlDetail(newsModel.getId());
        		}else{
        			loadShareUrlDetail(strId);
        		}
        		
        		//加载新闻获取通知详情             
        		loadNewsOrNoticeDetail(jumpType, newsModel.getId());
        		//更新新闻/通知浏览
        		updateNewsAndNoticeRead(newsModel.getId());
        	}
        } else {
    		// initData must run before the requests, because it sets jumpType, which decides
    		// between the news and notice tasks.
    		initData();
    		//加载分享内容详情
    		if( newsModel!=null && newsModel.getId()!=null && newsModel.getId().length()>0){
    			loadShareUrlDetail(newsModel.getId());
    		}else{
    			loadShareUrlDetail(strId);
    		}
    		
    		//加载新闻获取通知详情             
    		loadNewsOrNoticeDetail(jumpType,strId);
    		//更新新闻/通知浏览
    		updateNewsAndNoticeRead(strId);
        }
    
    }

    /**
     * Only called after the extras were found to exist, since jumpId or the model came from them,
     * so getExtras() here does not return null.
     */
    private void initData() {
    	
        // mkdir creates only the last directory of the path, so its parent must already exist.
        File savedir = new File(Common.NEWS_PAPER_PATH);
        if (!savedir.exists()) {
            savedir.mkdir();
        }
    	
    	jumpType = getIntent().getExtras().getString("jumpType");
    	jumpTitle = getIntent().getExtras().getString("jumpTitle");
    	
    	tv_title.setText(jumpTitle);
    	
    	if(newsModel!=null) {
    		tv_distinct.setText(newsModel.areaName);
    	}
    }
    
	/**
	 * 加载分享的分析内容详情 
	 * @param noticeId
	 */
	private void loadShareUrlDetail(String noticeId) {
		// Without a network it returns early. The handler then never builds windowListener,
		// because only this request's success leads to message 1.
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
			return;
		}
		ShareUrlReq req = new ShareUrlReq();
		req.initBaseParams(mActivity);
		req.type = "3"; //表示请求分享地址为新闻中心
		req.id = noticeId;    //通知的id传入
		Log.e("NewsAndNoticeDetailAct", "新闻中心noticeId====" + noticeId);
		ShareUrlTask task = new ShareUrlTask(mActivity);
		task.setListener(newsShareUrlListener);
		task.execute(req.toString());
		Log.e("NewsAndNoticeDetailAct", "新闻中心分享请求参数：=="+req.toString());
	}
		/** 获取分享内容监听 */
		private OnTaskStatusListener<ShareUrlRes> newsShareUrlListener = new OnTaskStatusListener<ShareUrlRes>() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(ShareUrlRes result) {
				// Drops the result if the screen is closing, so no bitmap work starts for a dead
				// activity.
				if (mActivity == null || mActivity.isFinishing())
					return;
				Log.e("NewsAndNoticeDetailAct", "新闻中心分享result====" + result);
				// Only a successful response with a non-empty url goes on to the bitmap fetch.
				// Every other outcome just shows a toast.
				if (Utils.isOK(result)) {
					if (!StringUtils.isEmpty(result.url)) {
						shareURL = result.url; //推荐url
						shareText = result.content; // 分享内容
						shareImg = result.imgPath; // img
						getShareBmp(); // 获取分享bitmap
						Log.e("NewsAndNoticeDetailAct",
								"新闻中心result.url====" + result.url);
						Log.e("NewsAndNoticeDetailAct",
								"新闻中心result.content====" + result.content);
						Log.e("NewsAndNoticeDetailAct",
								"新闻中心result.imgPath====" + result.imgPath);
					} else {
						AlertUtils.showToast(mActivity, "响应分享的数据为空");

					}
				} else {

					AlertUtils.showToast(mActivity, "请求分享失败");
				}
			}
		};
        
    /**
     * With no image URL, it uses the launcher icon at once. Otherwise it downloads on a new
     * thread. Both paths end in sendShareBmpMessage, so the listener is built on the handler's
     * thread either way, even after a failed download.
     */
    private void getShareBmp(){
    	
    	if(StringUtils.isEmpty(shareImg)) {
    		shareBmp = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_launcher);
    		sendShareBmpMessage();
    	} else {
    		new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						shareBmp = ImageUtils.getHttpGetBitmap(shareImg);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 图片下载结束后再通知
					sendShareBmpMessage();
				}
			}).start();
    	}
    }

    /**
     * what = 1 is the only code the handler acts on. The bitmap travels in obj.
     */
    private void sendShareBmpMessage(){
    	Message msg = Message.obtain();
    	msg.what = 1;
    	msg.obj = shareBmp;
    	handler.sendMessage(msg);
    }

    /**
     * The Handler() constructor binds to the looper of the thread that creates the activity. That
     * is why messages from the download thread are handled there.
     */
    private Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		switch (msg.what) {
    		case 1:
    			shareBmp = (Bitmap)msg.obj;
    			// The listener is built only here, so every share action sees the loaded bitmap
    			// and URL. Within each pair of WeChat and YiXin entries, the two calls differ only
    			// in the last boolean argument.
    			windowListener = new OnClickListener() {
    				@Override
    				public void onClick(View v) {
    					switch (v.getId()) {
    					case R.id.id_bt_signout:
    						windowView.dismiss();
    						break;
    						case R.id.layout_weixin_py:
    							if(weixinService.isAppInstalled()){
    								weixinService.sendUrlBmpWithText(shareTitle, shareText,shareBmp,shareURL,false);
    							}else{
    								AlertUtils.showToast(mActivity, "您还未安装微信应用");
    							}
    							break;
    						case R.id.layout_weixin_hy:
    							if(weixinService.isAppInstalled()){
    								weixinService.sendUrlBmpWithText(shareTitle, shareText,shareBmp,shareURL,true);
    							}else{
    								AlertUtils.showToast(mActivity, "您还未安装微信应用");
    							}
    							break;
    						case R.id.layout_weibo:
    							sinaService.registerApp();
    							// The title and URL are joined with no separator; for example,
    							// title "T" and URL "U" give "TU".
    							sinaService.setMessage(shareTitle+shareURL);
    							sinaService.authorize();//微博验证
    							break;
    						case R.id.layout_yixin_py:
    							if(yiXinService.isAppInstalled()){
                                    yiXinService.sendUrlBmpWithText(shareTitle, shareText, shareBmp,shareURL, false);
                                }else{
                                    AlertUtils.showToast(mActivity, "您还未安装易信应用");
                                }
    							break;
    						case R.id.layout_yixin_hy:
    							if(yiXinService.isAppInstalled()){
                                    yiXinService.sendUrlBmpWithText(shareTitle, shareText, shareBmp,shareURL, true);
                                }else{
                                    AlertUtils.showToast(mActivity, "您还未安装易信应用");
                                }
    							break;
    						default:
    							break;
    					}
    				}};
    				break;

    				default:
    					break;
    		}
    	}
    };
    
    /**
     * 加载新闻获取通知详情  jumpType 判断是新闻还是通知
     */
    private void loadNewsOrNoticeDetail(String jumpType,String noticeId) {
    	if (!NetIOUtils.isNetworkAvailable(this)) {
    		AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
    		return;
    	}
    	NewsCenterDetailReq req = new NewsCenterDetailReq();
    	req.initBaseParams(mActivity); 
    	req.noticeId = noticeId;
    	// Only "news", in any letter case, picks the news task. Any other value, including null,
    	// picks the notice task. Both tasks report to the same listener.
    	if("news".equalsIgnoreCase(jumpType)) {
    		NewsDetailTask task = new NewsDetailTask(mActivity);
    		task.setListener(newsDetailTaskListener);
    		task.execute(req.toString());
    	}else {
    		NewNoticeDetailTask task = new NewNoticeDetailTask(mActivity);
    		task.setListener(newsDetailTaskListener);
    		task.execute(req.toString());
    	}
    }
    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        	case R.id.id_bt_right: //点击分享按钮
        		//显示分享窗口
        		windowView = new ShareOtherWindowView(this, windowListener);
        		// Anchored at the bottom centre of the detail container.
        		windowView.showAtLocation((View) findViewById(R.id.ll_showDetail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        		break;
        	
        	default:
        		break;
        }
    }
    private OnTaskStatusListener<NewsOrNoticeDetailRes> newsDetailTaskListener = new OnTaskStatusListener<NewsOrNoticeDetailRes>() {
		@Override
		public void onPreExecute() {
			// The progress dialog opens before the request and is closed in onPostExecute on every
			// path except a closing activity.
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(NewsOrNoticeDetailRes result) {
			if (mActivity == null || mActivity.isFinishing())
				return;
			dismissProgressDialog();
			if (Utils.isOK(result)) {
				// The content is decoded once, and that same decoded HTML feeds both the link
				// index and the WebView.
				if(!StringUtils.isEmpty(result.content)) { //数据non-null
					String content = Utils.decodeBase64(result.content);
					try {
						//解析内容部分
						Document doc = Jsoup.parse(content);
						//获取解析文档的所有链接
						Elements links = doc.select("a[href]");
						for (Element link : links) {
							int autoIndex = link.attr("href").lastIndexOf("?");
							hashMap.put(link.attr("href").substring(autoIndex+1), link.text());
						}
					} catch (Exception e) {
						// A parse failure only leaves the link map partly filled; the page below
						// is still shown.
						e.printStackTrace();
					}
					
					shareTitle = result.title;
					tv_NewsTitle.setText(result.title);//设置标题
			        tv_distinct.setText(result.areaName);//设置区域 
			        tv_content.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN); //解决自适应
					// The HTML is loaded from a string with no base URL, so link taps reach
					// DownWebViewClient as whatever URLs the HTML holds.
					tv_content.loadDataWithBaseURL(null, content ,"text/html","utf-8",null);
					tv_publicTime.setText(result.createDateText);//设置发布时间
					ll_showDetail.setVisibility(View.VISIBLE);
				} else {
					// Empty content shows the no-data view and leaves the detail container hidden.
					changeViewStatus(true);
				}
			} else {
				changeViewStatus(true);
				AlertUtils.showToast(mActivity, "获取失败!");
			}
			
		}
	};
	
	/**
	 * 附件下载请求
	 * @param url
	 */
	void requestDownload(String url) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, mActivity.getString(R.string.alert_dialog_net_fail));
			return;
		}
		TrainLessonWareDownTask task = new TrainLessonWareDownTask(localFilePath);
		task.setListener(downListener);
		task.execute(url);
	}
	
	/**
	 * The result object is ignored. Success is judged only by whether the file exists at
	 * localFilePath afterwards.
	 */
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
			if(mActivity==null||mActivity.isFinishing()) return;
			mActivity.dismissProgressDialog();
    		File f = new File(localFilePath);
    		if (f.exists()) {
    			AlertUtils.showToast(mActivity, mActivity.getString(R.string.notice_save_success) + localFilePath);
    			// openFile reads localFilePath and fileType, so it has to run before the fields
    			// are cleared below.
    			openFile();
    		} else {
    			AlertUtils.showToast(mActivity, mActivity.getString(R.string.notice_save_fail));
    		}
    		localFilePath = "";
    		fileName = "";
		}		
	};

	/** 打开对应类型的文件 */
	private void openFile() {
		Intent intent = null;
		if (fileType.equalsIgnoreCase("txt")) {
			intent = OpenFileUtils.getTextFileIntent(localFilePath, false);
		} else if (fileType.equalsIgnoreCase("pdf")) {
			intent = OpenFileUtils.getPdfFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("doc")
				|| fileType.equalsIgnoreCase("docx")) {
			intent = OpenFileUtils.getWordFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("xls")
				|| fileType.equalsIgnoreCase("xlsx")) {
			intent = OpenFileUtils.getExcelFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("ppt")
				|| fileType.equalsIgnoreCase("pptx")) {
			intent = OpenFileUtils.getPptFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("audio")) {
			intent = OpenFileUtils.getAudioFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("chm")) {
			intent = OpenFileUtils.getChmFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("html")) {
			intent = OpenFileUtils.getHtmlFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("video")) {
			intent = OpenFileUtils.getVideoFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("img")) {
			intent = OpenFileUtils.getImageFileIntent(localFilePath);
		} else {
			intent = OpenFileUtils.getOtherFileIntent(localFilePath);
		}
		try {
			// startActivity throws when no installed app can handle the intent. The catch turns
			// that into a toast.
			startActivity(intent);
		} catch(Exception e) {
			AlertUtils.showToast(mActivity, mActivity.getString(R.string.notice_open_fail));
		}
	}
    
    /**
     * Turns a tap on a link into an attachment prompt. The tapped URL is only used as the download
     * address and to look up the file name.
     */
    class DownWebViewClient extends WebViewClient {
	   	@Override
	   	public boolean shouldOverrideUrlLoading(WebView view, final String url) {
		   	int autoIndex = url.lastIndexOf("?");
		   	String baseHref = url.substring(autoIndex+1);//获取值.
		    // fileName is cleared first, so a link with no matching key is refused instead of
		    // being saved under an earlier click's name. Matching ignores case, and with several
		    // matches the last one iterated wins.
		    fileName = "";
		    for (Map.Entry<String, String> entry : hashMap.entrySet()) {
		    	if(baseHref.equalsIgnoreCase(entry.getKey())){
		    		// Only the last path segment of the link text is kept; for example,
		    		// "docs/a.pdf" becomes "a.pdf".
		    		fileName = new File(entry.getValue()).getName();
		    	}
		     }
		    if (StringUtils.isEmpty(fileName)) {
		    	AlertUtils.showToast(mActivity, mActivity.getString(R.string.notice_save_fail));
		    	return true;
		    }
		    // With no dot, lastIndexOf returns -1, so the whole name becomes the type; for
		    // example, "readme" gives "readme", which opens through getOtherFileIntent.
		    fileType = fileName.substring(fileName.lastIndexOf(".")+1,fileName.length());//后缀，附件的格式
		    
            // The file goes in the same folder that initData creates.
            localFilePath = Common.NEWS_PAPER_PATH + "/" + fileName;
            // The file is captured for the dialog callback, and its existence is checked both now,
            // to choose the prompt text, and again on click.
            final File f = new File(localFilePath);
            
            final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
            alertDialog.setOnMenuClickListener(new onMenuClickListener() {
				@Override
				public void onMenuClick(int index) {
					// Only menu index 1 starts an action here.
					if (index==1) {
						alertDialog.dismiss();
						if (f.exists()) {
		    				// When the file exists, nowType 1 opens it; any other value downloads
		    				// it again to the same path.
		    				if(alertDialog.nowType==1){// nowType为1时打开已有文件
		    					openFile();
		    				} else {
		    					requestDownload(url);
		    				}
		    			} else {
		    				requestDownload(url); 
		    			}
					}
				}
            });
            alertDialog.show();
		    alertDialog.setMenuTitle(mActivity.getString(R.string.alert_tips_title));
		    
		    // An existing file gets the combined open-or-download prompt; a missing one gets a
		    // plain download question.
		    if (f.exists()) {
		    	alertDialog.setOpenAndDownloadContent(fileName);
			} else {
				alertDialog.setContent("是否下载"+fileName+"？");
			}
	   		
	       return true;
		}
    }
    
	/**
	 * Always closes the progress dialog first, because it is also called from the failure path of
	 * the detail listener.
	 */
	private void changeViewStatus(boolean isExistsData) {
		dismissProgressDialog();
		if(isExistsData){
			id_nodata.setVisibility(View.VISIBLE);
		}else{
			id_nodata.setVisibility(View.GONE);
		}
	}
    
    /**
     * The event is sent for anything that is not news, including a null jumpType, and before
     * super, so it fires before the screen closes.
     */
    @Override
    public void onBackPressed() {
    	if(!"news".equalsIgnoreCase(jumpType)) {
    		//0760020610
    		NetStatUtil.onEvent("0760020610", "通知公告详情-点击“返回”按钮", null);
    	}
    	super.onBackPressed();
    }

    //友盟统计
    int YouMengTiems = 0;
    @Override
    protected void onResume() {
    	// Page statistics are recorded only for news. getStringExtra gives null when the screen
    	// was started without extras.
    	if("news".equalsIgnoreCase(getIntent().getStringExtra("jumpType"))) {
    		MobclickAgent.onResume(this);
    		YouMengTiems++;
    		
    		//点击滚动广告次数统计
    		if (YouMengTiems == 1) {
    			// For example, the first resume makes the count 1 and sends the event. Coming back
    			// from another screen makes it 2 and sends nothing.
    			MobclickAgent.onEvent(mActivity, "click_rollingAdvertisement_n");
    		}
    	}
    	super.onResume();
    }

    @Override
    protected void onPause() {
    	// Uses the same intent check as onResume, so the statistics pause and resume calls stay
    	// paired.
    	if("news".equalsIgnoreCase(getIntent().getStringExtra("jumpType"))) {
    		MobclickAgent.onPause(this);
    	}
    	super.onPause();
    }
    
    /**
     * The WebView is hidden now but destroyed only after the zoom-controls timeout, on the UI
     * thread. The timer then cancels itself. The share bitmap is recycled at once.
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if(tv_content != null){
    		tv_content.getSettings().setBuiltInZoomControls(true);
    		tv_content.setVisibility(View.GONE);
    		// This timeout is how long the platform keeps zoom controls visible, and the destroy
    		// is delayed by that many milliseconds.
    		long ZoomControlstime = ViewConfiguration.getZoomControlsTimeout();
    		final Timer timer = new Timer();// 设置定时器
    		timer.schedule(new TimerTask() {
    			@Override
    			public void run() {
    				runOnUiThread(new Runnable() {
    					@Override
    					public void run() {
    						tv_content.destroy();
    					}
    				});
    				if (timer != null) {
    					timer.cancel();
    				}
    			}
    		}, ZoomControlstime);
    	}
    	if (null != shareBmp) {
    		shareBmp.recycle();
    		shareBmp = null;
    	}
    }
    
	/**
	 * 更新浏览
	 * @param objId
	 */
    private void updateNewsAndNoticeRead(String objId) {
    	NewsCenterAddreadLogReq req = new NewsCenterAddreadLogReq();
    	req.initBaseParams(mActivity);
    	UserInfoModel userInfoModel = getUserInfo();
    	if(userInfoModel!=null) {
    		req.userId = userInfoModel.getUserId();
    	}
    	req.objId = objId;
    	if("news".equalsIgnoreCase(jumpType)) {
    	   NewsAddreadLogTask task = new NewsAddreadLogTask(mActivity);
    	   task.execute(req.toString());
    	} else {
    		NoticeAddreadLogTask task = new NoticeAddreadLogTask(mActivity);
    		task.execute(req.toString());
    	}
    }
}
