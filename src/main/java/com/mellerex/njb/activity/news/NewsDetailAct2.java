/*
 * Shows a news article passed in as a serialized NewsNoticeModel, fetches its HTML body by id, and
 * lets the reader download and open files linked from that body. When the body arrives, each
 * link's query part is mapped to its link text in hashMap. When a link is tapped, the WebView
 * client uses that map to pick the file name, its type and a path under Common.NEWS_PAPER_PATH. A
 * confirm dialog then either opens an existing file or starts TrainLessonWareDownTask, whose
 * listener opens the file on success. fileName, localFilePath and fileType are the shared state
 * linking the tap, the download and openFile.
 */
package com.mellerex.njb.activity.news;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.NewsNoticeModel;
import com.mellerex.njb.model.NoticeDetialRes;
import com.mellerex.njb.model.requestmodel.NoticeDetailReq;
import com.mellerex.njb.task.NoticeDetailTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.TrainLessonWareDownTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.OpenFileUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 新闻详情阅读页面，可下载并打开正文中的附件
 */
public class NewsDetailAct2 extends BaseTBFragmentAct implements View.OnClickListener{
	
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	
	private TextView tv_NewsTitle = null;
	private TextView tv_publicTime = null;
	private TextView tv_distinct = null;
	private WebView tv_content = null;
	
	private NewsNoticeModel newsModel = null;
	
	/**
	 * Maps the part of each attachment href after its last '?' to the link's visible text, which
	 * becomes the file name; filled on each successful detail load and read by DownWebViewClient
	 * on a tap.
	 */
	Map<String, String> hashMap = new HashMap<String, String>();

	@Override
	public int getContentView() {
		return R.layout.newsdetail_act2;
	}

	@Override
	public void findViews() {
		initTitleView();
		
		tv_NewsTitle = (TextView) findViewById(R.id.id_tv_newstitle);
		tv_publicTime = (TextView) findViewById(R.id.id_tv_publictime);
		tv_content = (WebView) findViewById(R.id.id_tv_content);
		tv_distinct = (TextView) findViewById(R.id.id_tv_distinct);
		tv_content.getSettings().setBuiltInZoomControls(true);
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
		
		// Routes link taps through DownWebViewClient, which turns them into download prompts
		// instead of page navigation.
		tv_content.setWebViewClient(new DownWebViewClient());

	}

	@Override
	public void init() {
		
		dealInit();
	}

	/**
	 * Also run from onNewIntent, so a new article delivered to this same activity reloads the
	 * header and the body.
	 */
	private void dealInit(){
		if(getIntent() != null && getIntent().getExtras() != null){
			newsModel = (NewsNoticeModel) getIntent().getExtras().getSerializable("news_detail");
		}
		
		// With no model the reader gets a dialog whose button leaves the screen, and nothing is
		// loaded.
		if(newsModel == null){
			AlertUtils.showDialog(mActivity, getString(R.string.alert_tips_title), getString(R.string.sorry_no_match), getString(R.string.alert_iknow), new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onBackPressed();
				}
				
			}, false, "", null);
		}else{  // 创建附件下载目录
			// The download folder must exist before a download writes into it; mkdir creates only
			// the last directory level.
			File file = new File(Common.NEWS_PAPER_PATH);
			if (!file.exists()) {
				file.mkdir();
			}
			
			// The "Type" extra picks the heading: 1 notice, 2 agriculture news, 3 government news
			// (also the default when missing), 4 news centre; any other value keeps the heading
			// from initTitleView.
			int titleType = getIntent().getExtras().getInt("Type",3);
			if(3 == titleType){
				tv_title.setText(R.string.str_gover_news);
			}else if(1 == titleType){
				tv_title.setText(R.string.str_news_notice);
			}else if(2 == titleType){
				tv_title.setText(R.string.str_nongye_news);
			}else if(4 == titleType){
				tv_title.setText(R.string.str_news_center);
			}
			
			if(newsModel != null){
				// pubTime is formatted by DateUtils, and areaName fills the district label.
				String strTime = DateUtils.formatDate(newsModel.getPubTime());
				tv_NewsTitle.setText(newsModel.getTitle());
				tv_publicTime.setText(strTime);
				tv_distinct.setText(newsModel.areaName);
			}
			
			loadNoticeDetail();
		}
	}
	
	/**
	 * 初始化标签布局控件
	 */
	private void initTitleView() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView)findViewById(R.id.tv_title);
		bt_right = (Button)findViewById(R.id.id_bt_right);
		
		tv_title.setText(R.string.str_nongye_news);
		bt_right.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 新闻详情接口数据回调事件
	 */
	private OnTaskStatusListener<NoticeDetialRes> onTaskListener = new OnTaskStatusListener<NoticeDetialRes>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}
		@Override
		public void onProgressUpdate(Void... values) {
		}
		@Override
		public void onPostExecute(NoticeDetialRes result) {
			dismissProgressDialog();

			if (result != null && Utils.isOK(result) && !StringUtils.isEmpty2(result.content)) {
				String content = Utils.decodeBase64(result.content);
				
				
				
				// Parsing is wrapped so that a failure only loses the attachment map; the article
				// HTML is still shown below.
				try{
					
					Document doc = Jsoup.parse(content);
					Elements link = doc.select("a[href]");
					
					for(Element ele:link){
						int position = ele.attr("href").lastIndexOf("?");
						hashMap.put(ele.attr("href").substring(position+1), ele.text());
					}
					

				}catch(Exception e){
						e.printStackTrace();
				}
				
				tv_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				tv_content.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);  
			}
		}
	};
	
	/**
	 * 加载新闻详情
	 */
	public void loadNoticeDetail(){
		
		if (!NetIOUtils.isNetworkAvailable(this)) { // 判断是否有网络
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			return;
		}
		
		NoticeDetailReq requestModel = new NoticeDetailReq();
		
		// Relies on newsModel being non-null, which dealInit checks before calling this.
		requestModel.noticeId = newsModel.getId(); 
		
		requestModel.initBaseParams(mActivity);
		NoticeDetailTask requestTask = new NoticeDetailTask();
		requestTask.setOnTaskStatusListener(onTaskListener);
		requestTask.execute(requestModel.toString());
	}
	
	/**
	 * Runs when TrainLessonWareDownTask finishes; success is judged only by whether a file now
	 * exists at localFilePath, and path and name are cleared afterwards while fileType is kept.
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
		public void onPostExecute(Object result) {
			mActivity.dismissProgressDialog();
			File f = new File(localFilePath);
			if (f.exists()) {
				AlertUtils.showToast(mActivity, mActivity.getString(R.string.notice_save_success)
						+ localFilePath);
				openFile();
			} else {
				AlertUtils.showToast(mActivity, mActivity.getString(R.string.notice_save_fail));
			}

			localFilePath = "";
			fileName = "";
		}

	};
	
	void requestDownload(String strUrl) {

		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity,mActivity.getString(R.string.alert_dialog_net_fail));
			return;
		}
		// The task writes to the localFilePath chosen by the link tap, so that path must be set
		// before this is called.
		TrainLessonWareDownTask task = new TrainLessonWareDownTask(localFilePath);
		task.setListener(downListener);
		task.execute(strUrl);
	}
	
	private String fileName = ""; // 所选附件的文件名
	private String localFilePath = "";
	/**
	 * Extension of the chosen attachment, taken from the text after the last '.' in fileName, e.g.
	 * "plan.docx" gives "docx".
	 */
	private String fileType = "";
	
	private void openFile() {
		
		Intent intent = null;

		// Matching ignores case; any extension not listed, including a whole name with no '.',
		// falls back to the generic intent.
		if (fileType.equalsIgnoreCase("txt")) {
			intent = OpenFileUtils.getTextFileIntent(localFilePath, false);
		} else if (fileType.equalsIgnoreCase("pdf")) {
			intent = OpenFileUtils.getPdfFileIntent(localFilePath);
		} else if (fileType.equalsIgnoreCase("doc") || fileType.equalsIgnoreCase("docx")) {
			intent = OpenFileUtils.getWordFileIntent(localFilePath);
		}else if (fileType.equalsIgnoreCase("xls") || fileType.equalsIgnoreCase("xlsx")) {
			intent = OpenFileUtils.getExcelFileIntent(localFilePath);
		}else if (fileType.equalsIgnoreCase("ppt") || fileType.equalsIgnoreCase("pptx")) {
			intent = OpenFileUtils.getPptFileIntent(localFilePath);
		}else if (fileType.equalsIgnoreCase("audio")) {
			intent = OpenFileUtils.getAudioFileIntent(localFilePath);
		}else if (fileType.equalsIgnoreCase("chm")) {
			intent = OpenFileUtils.getChmFileIntent(localFilePath);
		}else if (fileType.equalsIgnoreCase("html")) {
			intent = OpenFileUtils.getHtmlFileIntent(localFilePath);
		}else if (fileType.equalsIgnoreCase("video")) {
			intent = OpenFileUtils.getVideoFileIntent(localFilePath);
		}else if (fileType.equalsIgnoreCase("img")) {
			intent = OpenFileUtils.getImageFileIntent(localFilePath);
		} else {
			intent = OpenFileUtils.getOtherFileIntent(localFilePath);
		}

		try {
			// If no installed app handles the intent, startActivity throws and a failure toast is
			// shown instead.
			startActivity(intent);
		} catch (Exception e) {
			AlertUtils.showToast(mActivity, mActivity.getString(R.string.notice_open_fail));
		}
	}
	
	/**
	 * Compares canonical paths, which resolve '..' and symbolic links, so "../x.pdf" under
	 * /data/news becomes /data/x.pdf and fails; the added trailing separator stops a sibling such
	 * as /data/news2 from matching /data/news, and an IOException counts as outside.
	 */
	private boolean isInsideDir(File file, File dir) {
		try {
			String base = dir.getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		dealInit();
	}
	
	class DownWebViewClient extends WebViewClient{
		
	      @Override
	      public boolean shouldOverrideUrlLoading(WebView view, final String url){
	    	  // The tapped URL is cut the same way as the map keys, so its part after the last '?'
	    	  // selects the link text; keys match ignoring case, and with no match fileName keeps
	    	  // its previous value.
	    	  int position = url.lastIndexOf("?");
	    	  String baseHref = url.substring(position+1);
	    	  
	    	  for(Map.Entry<String, String> entrys:hashMap.entrySet()){
	    		  if(baseHref.equalsIgnoreCase(entrys.getKey())){
	    			  fileName = entrys.getValue();
	    		  }
	    	  }
	    	  fileType = fileName.substring(fileName.lastIndexOf(".")+1, fileName.length());
			  localFilePath = Common.NEWS_PAPER_PATH + "/" + fileName;
			  final File file = new File(localFilePath);
			  // A link text that would put the file outside the download folder is dropped without
			  // a dialog, and the shared name and path are cleared.
			  if (!isInsideDir(file, new File(Common.NEWS_PAPER_PATH + "/"))) {
				  localFilePath = "";
				  fileName = "";
				  return true;
			  }
	    	  final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
				alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
					@Override
					public void onMenuClick(int index) {
						// Only index 1, the confirm choice, triggers an open or a download.
						if (index == 1) { // 确定
							alertDialog.dismiss();
							if (file.exists()) {// 判断是否需要下载，文件已存在，就直接打开
								// For a file already on disk the dialog's nowType decides: 1 opens
								// the local copy, anything else downloads it again over the same
								// path.
								if (alertDialog.nowType == 1) { // 1显示打开
									openFile();
								} else {
									requestDownload(url);
								}
							}else {
								requestDownload(url);
							}
						}
					}
				});
				// Title and content are set after show(); the content is an open-or-download
				// prompt when the file is on disk, otherwise a plain download question.
				alertDialog.show();
				alertDialog.setMenuTitle(mActivity.getString(R.string.alert_tips_title));
	    	  if (file.exists()) {
				    alertDialog.setOpenAndDownloadContent(fileName);
			  }else {
				  alertDialog.setContent("是否下载" + fileName + "？");
			  }
	          // Returning true tells the WebView the tap was handled here, so it does not navigate
	          // to the link.
	          return true;
	      }
	  }
}
