/*
 * Shows one news article on a Jiangxi-specific reader screen. The article id, title and time
 * arrive as intent extras. The title and time are shown at once, and the body is then fetched by
 * id through NoticeDetailTask. The task listener shows a progress dialog while the request runs.
 * On a valid reply it replaces the title with the server's and renders the Base64-decoded HTML
 * body in a WebView, while the back icon and the title text both close the screen.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.NewsNoticeModel;
import com.mellerex.njb.model.NoticeDetialRes;
import com.mellerex.njb.model.requestmodel.NoticeDetailReq;
import com.mellerex.njb.task.NoticeDetailTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 江西新闻单独显示新闻阅读页面
 *
 */
public class JXNewsDetailAct extends BaseTBFragmentAct implements View.OnClickListener{
	
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	
	private TextView tv_NewsTitle = null;
	private TextView tv_publicTime = null;
	private WebView tv_content = null;
	
	private NewsNoticeModel newsModel = null;
	
	/**
	 * Filled from the "Id", "Title" and "Time" intent extras in init; all stay null when the
	 * intent carries no extras, and strId is what gets sent as the notice id.
	 */
	private String strId,strTitle,strTime;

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
		// Lets the reader pinch-zoom the article HTML rendered in this WebView.
		tv_content.getSettings().setBuiltInZoomControls(true);
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
	}

	@Override
	public void init() {
		
		// Overrides the heading set in initTitleView, so this screen ends up titled with the
		// news-centre string.
		tv_title.setText(R.string.str_news_center);
		
		if(getIntent() != null && getIntent().getExtras() != null){
			strId = getIntent().getStringExtra("Id");
			strTitle = getIntent().getStringExtra("Title");
			strTime = getIntent().getStringExtra("Time");
		}
		tv_NewsTitle.setText(strTitle);
		tv_publicTime.setText(strTime);
		
		// Runs after the header fields are filled, so the title and time from the intent show
		// while the body is being fetched.
		loadNoticeDetail();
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
	 * Loads each img src URL synchronously into a Drawable bounded to its intrinsic width and
	 * height; on a malformed URL or a read failure it falls back to the launcher icon so
	 * Html.fromHtml still gets a placeholder image.
	 */
	private Html.ImageGetter imageGetter = new Html.ImageGetter(){   

        @Override   
        public Drawable getDrawable(String source) {   
            Drawable drawable=null;   
            URL url;   
            try {   
                url = new URL(source);   
                drawable = Drawable.createFromStream(url.openStream(), null);   
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());   
            } catch (MalformedURLException e) {   
                e.printStackTrace();   
            } catch (IOException e) {   
                e.printStackTrace();   
            }   
            if(drawable == null)   
                drawable = getResources().getDrawable(R.drawable.ic_launcher);   
               
            return drawable;   
        }};   
        private Handler mHandler = new Handler(){   
            public void handleMessage(android.os.Message msg) {   
                if(1000==msg.what) {
                }
            }};   
        //加载图片的线程   
        private Runnable imgRunnable = new Runnable(){   
            @Override   
            public void run() {   
                // Builds styled text from the model's HTML with the image getter above and hands
                // it to mHandler as message 1000, with the text in obj.
                CharSequence txt = Html.fromHtml(newsModel.getContent(), imageGetter, null);   
                Message msg = mHandler.obtainMessage();   
                msg.what=1000;   
                msg.obj=txt;   
                msg.sendToTarget();   
            }   
        }; 
	
	/**
	 * 获取新闻详情接口数据回调事件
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

			// Only a non-null, OK reply with non-empty content updates the page; otherwise the
			// intent's title and time stay and the body is left blank.
			if (result != null && Utils.isOK(result) && !StringUtils.isEmpty2(result.content)) {
				tv_NewsTitle.setText(result.title);
				String content = Utils.decodeBase64(result.content);
				// SINGLE_COLUMN layout fits the decoded article to the screen width; the null base
				// URL with utf-8 encoding renders the HTML as local data.
				tv_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				tv_content.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);  
			}
		}
	};
	
	/**
	 * 加载新闻详情
	 */
	public void loadNoticeDetail(){
		
		// Without a network the request is skipped, a toast says why, and any open progress dialog
		// is dismissed.
		if (!NetIOUtils.isNetworkAvailable(this)) { // 判断是否有网络
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			return;
		}
		
		NoticeDetailReq requestModel = new NoticeDetailReq();
		
		requestModel.noticeId = strId; 
		
		// Adds the common request fields before the request is turned into the string the task
		// sends.
		requestModel.initBaseParams(mActivity);
		NoticeDetailTask requestTask = new NoticeDetailTask();
		requestTask.setOnTaskStatusListener(onTaskListener);
		requestTask.execute(requestModel.toString());
	}
}
