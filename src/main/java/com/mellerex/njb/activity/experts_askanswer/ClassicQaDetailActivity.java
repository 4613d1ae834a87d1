/*
 * Shows one classic question-and-answer entry and prepares to share it to WeChat, YiXin and Sina
 * Weibo. The entry comes either from a model passed in the launching Intent or from a server fetch
 * by id. init picks the source and setData fills the screen. In parallel, loadShareUrlDetail
 * requests the share link, and its result flows through getShareBmp to the handler, which builds
 * the listener the share popup uses. Tapping an image opens it full screen, and the quote label
 * carries the question into AskQuizAct. The model and the shareTitle, shareText, shareImg,
 * shareURL and shareBmp fields are shared by these steps.
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.ShareUrlRes;
import com.mellerex.njb.model.requestmodel.ClassicQaModel;
import com.mellerex.njb.model.requestmodel.ClassicQaReq;
import com.mellerex.njb.model.requestmodel.ClassicQaResult;
import com.mellerex.njb.model.requestmodel.ShareUrlReq;
import com.mellerex.njb.sharesdk.service.sinaweibo.SinaweiboService;
import com.mellerex.njb.sharesdk.service.weixin.WeixinService;
import com.mellerex.njb.sharesdk.service.yixin.YiXinService;
import com.mellerex.njb.task.ClassicQaTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ShareUrlTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.ShareOtherWindowView;
import com.mellerex.njb.view.SoftReferenceImageView;

import im.yixin.sdk.api.IYXAPI;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 经典问答详情
 *
 */
public class ClassicQaDetailActivity extends BaseTBFragmentAct implements
		OnClickListener {

	private TextView tv_content,tv_name,tv_type,tv_myanswer;
	private LinearLayout ll_content,ll_questpic,ll_contentpic;
	
	private SoftReferenceImageView iv_contentpic,iv_questpic;
	
	TextView tv_share;
	
	LinearLayout ll_share;
    ImageView iv_share;
    
	Dialog d_share;

	private ShareOtherWindowView windowView;
	private OnClickListener windowListener;

	private WeixinService weixinService;
	private YiXinService yiXinService;
	private SinaweiboService sinaService;
	private RelativeLayout rl_showDetail;

	private IYXAPI api = null;
	
	private Bitmap shareBmp;
	private String shareTitle, shareText, shareImg, shareURL;
	
	private TextView tv_question;//引用底部
	
	private static ByteArrayOutputStream baos = null; // 图片转化流
	private String quoteContent = "";//引用文章内容
	private String quoteImageUrl = "";//引用文章图片
	private String itemID = "";//文章ID
	/**
	 * Overwritten in init with the Intent extra, so it can become null when the launcher does not
	 * set it.
	 */
	private String isaskquestion="false";//从提问界面跳转过来
	private String classId="";//经典问题的id
	/**
	 * Stays null until a model arrives from the Intent or from ReqClassicQa; the quote label
	 * checks for null before using it.
	 */
	private ClassicQaModel model;
	private ScrollView sv_mainview;

	@Override
	public int getContentView() {
		return R.layout.classicqadetail_act;
	}

	@Override
	public void findViews() {
		sv_mainview = (ScrollView) findViewById(R.id.sv_mainview);
		// Kept hidden until setData makes it visible, so nothing shows if no model is ever loaded.
		sv_mainview.setVisibility(View.GONE);
		rl_showDetail = (RelativeLayout) findViewById(R.id.rl_showDetail);
		ll_content = (LinearLayout)findViewById(R.id.ll_content);
		tv_content = (TextView)findViewById(R.id.tv_content);
		tv_name = (TextView)findViewById(R.id.tv_name);
		tv_type = (TextView)findViewById(R.id.tv_type);
		tv_myanswer = (TextView)findViewById(R.id.tv_myanswer);
		
		ll_contentpic = (LinearLayout)findViewById(R.id.ll_contentpic);
		iv_contentpic = (SoftReferenceImageView)findViewById(R.id.iv_contentpic);
		
		ll_questpic = (LinearLayout)findViewById(R.id.ll_questpic);
		iv_questpic = (SoftReferenceImageView)findViewById(R.id.iv_questpic);
		
		
		tv_share = (TextView) findViewById(R.id.tv_share);
		ll_share = (LinearLayout) findViewById(R.id.ll_share);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		
		tv_question = (TextView)findViewById(R.id.tv_question);
		
	}

	@Override
	public void setListener() {
		id_bt_right.setOnClickListener(this);
		tv_share.setOnClickListener(this);
		ll_share.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		tv_question.setOnClickListener(this);
		ll_contentpic.setOnClickListener(this);
		iv_contentpic.setOnClickListener(this);
		ll_questpic.setOnClickListener(this);
		iv_questpic.setOnClickListener(this);
	}

	@Override
	public void init() {
		setTitile("经典问答");
		weixinService = new WeixinService(mActivity);
		yiXinService = new YiXinService(mActivity);
		sinaService = new SinaweiboService(mActivity);
		// Two launch modes: a serialized model with no isaskquestion extra shows directly, while
		// isaskquestion equal to "true" (any case) fetches by classId. Any other combination loads
		// nothing.
		isaskquestion=getIntent().getStringExtra("isaskquestion");
		if((getIntent().getSerializableExtra("ClassicQaModel"))!=null&&StringUtils.isEmpty(isaskquestion)){
			model = (ClassicQaModel) getIntent().getSerializableExtra("ClassicQaModel");
			if (model != null) {
				// The question text doubles as the share title for every share target.
				shareTitle = model.getQuestion();
				setData(model);
				// 调用分享接口
			loadShareUrlDetail(model.getId());

			}
		}else if("true".equalsIgnoreCase(isaskquestion)){
			classId=getIntent().getStringExtra("classId");
			// 调用分享接口
			loadShareUrlDetail(classId);
				// The share link request and the detail fetch run independently, so either may
				// finish first.
				ReqClassicQa(classId);
		}


	}

	/**
	 * Besides filling the views, stores the id, question and question image so the quote dialog
	 * can pass them to AskQuizAct.
	 */
	public void setData(ClassicQaModel model) {
		sv_mainview.setVisibility(View.VISIBLE);
		itemID = model.getId();
		quoteContent = model.getQuestion();
		quoteImageUrl = model.getQuestionImg();
		tv_content.setText(model.getQuestion());
		tv_name.setText(model.getAnswerName());
		tv_type.setText(model.getAnswerTitle());
		tv_myanswer.setText(model.getAnswer());
		// Each image row appears only when its URL is non-empty. The placeholder is set first so
		// something shows while the remote image loads.
		if(!StringUtils.isEmpty(model.getQuestionImg())){
			iv_questpic.setImageResource(R.drawable.ask_answer_default);
			ll_questpic.setVisibility(View.VISIBLE);
			iv_questpic.setImageUrlAndSaveLocal(model.getQuestionImg(),true,ImageView.ScaleType.CENTER_CROP);
		}else{
			iv_questpic.setImageResource(R.drawable.ask_answer_default);
			ll_questpic.setVisibility(View.GONE);
		}
		if(!StringUtils.isEmpty(model.getAnswerImg())){
			iv_contentpic.setImageResource(R.drawable.ask_answer_default);
			ll_contentpic.setVisibility(View.VISIBLE);
			iv_contentpic.setImageUrlAndSaveLocal(model.getAnswerImg(),true,ImageView.ScaleType.CENTER_CROP);
		}else{
			iv_contentpic.setImageResource(R.drawable.ask_answer_default);
			ll_contentpic.setVisibility(View.GONE);
		}
		
	}
		
	/**
	 * Asks for page 1 with page size 10 for the given id, but only the first element of classicVos
	 * is displayed.
	 */
	public void ReqClassicQa(String id) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity,
					getString(R.string.alert_dialog_net_fail));
			// Closes any progress dialog so an offline attempt leaves no spinner behind.
			dismissProgressDialog();
		} else {
			
			ClassicQaReq req = new ClassicQaReq();
			req.initBaseParams(mActivity);
			req.pageNo = 1;
			req.id = id;
			req.pageSize = 10;
			ClassicQaTask task = new ClassicQaTask();
			task.setOnTaskStatusListener(new OnTaskStatusListener<ClassicQaResult>() {
				

				@Override
				public void onProgressUpdate(Void... values) {
				}

				@Override
				public void onPreExecute() {
					showProgressDialog("","");
				}

				@Override
				public void onPostExecute(ClassicQaResult t) {
					dismissProgressDialog();
					// A failed result or an empty list changes nothing, and the scroll view stays
					// hidden.
					if (Utils.isOK(t)) {
						if (t.classicVos != null && !t.classicVos.isEmpty()) {
							model = t.classicVos.get(0);
							shareTitle = model.getQuestion();
							setData(model);
						}
					}
				}
			});
			task.execute(req.toString());
		}

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {


		case R.id.ll_share:
		case R.id.iv_share:
		case R.id.tv_share:
			// A new popup is built on every tap and receives windowListener as it stands at that
			// moment; the handler assigns it after the share link arrives.
			windowView = new ShareOtherWindowView(this, windowListener);
			windowView.showAtLocation((View) findViewById(R.id.rl_showDetail),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.ll_contentpic:
		case R.id.iv_contentpic:
			// Wraps the single answer image URL in a one-item list and opens it at index 0.
			if(!StringUtils.isEmpty(model.getAnswerImg())){
				List<String> url = new ArrayList<String>();
				url.add(model.getAnswerImg());
				gotoAlbumsDetail(url,0);
			}
			
			break;
		case R.id.ll_questpic:
		case R.id.iv_questpic:
			if(!StringUtils.isEmpty(model.getQuestionImg())){
				List<String> url = new ArrayList<String>();
				url.add(model.getQuestionImg());
				gotoAlbumsDetail(url,0);
			}
			
			break;
		case R.id.tv_question:
			if (model!= null) {
				showExitDialog();
			}else{
				AlertUtils.showToast(mActivity, "没有可引用的文章内容!");
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Copies the given URLs and starts ChangePictureActivity with them. For one URL the list has
	 * size 1 and index 0 travels under the "weibo" key. An empty list shows a failure toast
	 * instead.
	 */
	private void gotoAlbumsDetail(List<String> imageUrl, int index) {//根据url地址集合加载所有的图片并传入要显示的图片索引

		List<String> pictureUrlLists = new ArrayList<String>();
		pictureUrlLists.addAll(imageUrl);
		if (pictureUrlLists != null && pictureUrlLists.size() > 0) {
			Intent intent = new Intent(mActivity, ChangePictureActivity.class);
			// Needed because the activity is started through mActivity with a new-task flag, as
			// the call below does.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putStringArrayListExtra("check_file_path",
					(ArrayList<String>) pictureUrlLists);
			intent.putExtra("weibo", index);
			intent.putExtra("change_typeId", "more");
			mActivity.startActivity(intent);
		} else {
			Toast.show(mActivity, "图片地址获取失败！", 0);
		}

	}
	
	/**
	 * Asks whether to quote this question. Menu index 0 does nothing; index 1 opens AskQuizAct
	 * with the stored question, image and id and finishes this screen, so back navigation does not
	 * return here.
	 */
	private void showExitDialog() {
		CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
		exitDialog
				.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

					@Override
					public void onMenuClick(int index) {
						switch (index) {
						case 0:
							break;
						case 1:
							Intent intent = new Intent(mActivity, AskQuizAct.class);
							intent.putExtra("isquote", "true");
							intent.putExtra("Type", "qa");
							intent.putExtra("imageUrl", quoteImageUrl);
							intent.putExtra("quoteContent", quoteContent);
							intent.putExtra("itemID", itemID);
							startActivity(intent);
							mActivity.finish();
							break;
						default:
							break;
						}
					}
				});
		exitDialog.show();
		exitDialog.setContent(R.string.quote_text);
	}

	// 加载分享地址

	private void loadShareUrlDetail(String noticeId) {
		// Offline, only a toast is shown, so the share fields stay unset.
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this,
					getString(R.string.alert_dialog_net_fail));
		} else {
			ShareUrlReq req = new ShareUrlReq();
			req.initBaseParams(mActivity);
			req.type = "9";
			req.id = noticeId;
			
			Log.e("NewsAndNoticeDetailAct2", "通知公告noticeId===="+noticeId);
			
			ShareUrlTask task = new ShareUrlTask(mActivity);
			task.setListener(newsShareUrlListener);
			task.execute(req.toString());
		}
	}

	private OnTaskStatusListener<ShareUrlRes> newsShareUrlListener = new OnTaskStatusListener<ShareUrlRes>() {

		@Override
		public void onPreExecute() {

		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(ShareUrlRes result) {
			// The response can arrive after the user has left, so it is dropped when the activity
			// is gone or finishing.
			if(mActivity == null || mActivity.isFinishing()) return;
			Log.e("NewsAndNoticeDetailAct2", "通知公告分享result===="+result);

			if(Utils.isOK(result)){
				// The share fields are stored only when the server returns a non-empty url;
				// content and imgPath are taken as they come.
				if (!StringUtils.isEmpty(result.url)) {
					shareURL = result.url;
					shareText = result.content;
					shareImg = result.imgPath;

					getShareBmp();
				} else {
					AlertUtils.showToast(mActivity, "响应分享的数据为空");
				}
			}else {
				AlertUtils.showToast(mActivity, "请求分享失败");
			}

		}
	};


	/**
	 * 获取分享图片
	 */
	private void getShareBmp() {		
		// With no image path the launcher icon is decoded synchronously. Otherwise a background
		// thread downloads the image and assigns shareBmp; a download error is only printed.
		if(StringUtils.isEmpty(shareImg)){
			shareBmp = BitmapFactory.decodeResource(mActivity.getResources(),
					R.drawable.ic_launcher);
		}else{
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						shareBmp = ImageUtils.getHttpGetBitmap(shareImg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}	
		// The message carries whatever shareBmp holds at this moment, and the handler writes
		// msg.obj back into shareBmp.
		Message message = Message.obtain();
		message.what = 1;
		message.obj = shareBmp;
		handler.sendMessage(message);
	}

	/**
	 * Created without a Looper argument, so it runs on the thread that builds the activity, the
	 * main thread. Only what == 1 is handled: it rebuilds windowListener, the click handler for
	 * the share popup's buttons.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				shareBmp = (Bitmap) msg.obj;
				windowListener = new OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						// The two WeChat buttons differ only in the final argument, false here and
						// true for layout_weixin_hy. The YiXin pair follows the same pattern.
						case R.id.layout_weixin_py:
							// Each app share first checks that the app is installed and shows a
							// toast instead when it is not.
							if (weixinService.isAppInstalled()) {
								weixinService.sendUrlBmpWithText(shareTitle,
										shareText, shareBmp, shareURL, false);
							} else {
								AlertUtils.showToast(mActivity, "您还未安装微信应用");
							}
							break;
						// The popup's sign-out button just closes the popup.
						case R.id.id_bt_signout:
							windowView.dismiss();
							break;
						case R.id.layout_weixin_hy:	
							if (weixinService.isAppInstalled()) {
								weixinService.sendUrlBmpWithText(shareTitle,
										shareText, shareBmp, shareURL, true);
							} else {
								AlertUtils.showToast(mActivity, "您还未安装微信应用");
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
						case R.id.layout_yixin_hy:
							if (yiXinService.isAppInstalled()) {
								yiXinService.sendUrlBmpWithText(shareTitle,
										shareText, shareBmp, shareURL, true);
							} else {
								AlertUtils.showToast(mActivity, "您还未安装易信应用");
							}
							break;
						// Weibo sharing registers the app, sets a message that is the title with
						// the URL appended directly (title "Q" and URL "u" give "Qu"), then starts
						// authorization.
						case R.id.layout_weibo:
							sinaService.registerApp();
							sinaService.setMessage(shareTitle+shareURL);
							sinaService.authorize();					
							break;
						default:
							break;
						}
					}
				};
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The bitmap may never have been set, for example when the share request failed, hence the
		// null check before recycling.
		if (shareBmp != null) {
			shareBmp.recycle();
			shareBmp = null;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
