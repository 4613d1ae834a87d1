/*
 * Shows the detail page for one farming-knowledge item that arrives as a serialized model in the
 * launching Intent. init reads that model, starts a share-link request and a detail request, and
 * the detail callback fills the title, author, time, counts and the Base64-decoded HTML body.
 * Praise/tread taps, the favourite toggle in the "more" popup and the share sheet each send their
 * own request, and the callbacks update the shared counters, flags and labels. The share path
 * chains loadShareUrlDetail, getShareBmp and the handler message, which builds the listener the
 * share sheet needs. On back, changed favourite state and counts are written into the model and
 * returned to the caller.
 */
package com.mellerex.njb.activity.newargicultural;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.activity.experts_askanswer.AskQuizAct;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.KnowLedgeDetaiItem;
import com.mellerex.njb.model.KnowledgeModel2;
import com.mellerex.njb.model.ShareUrlRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.CollectionKnowRequest;
import com.mellerex.njb.model.requestmodel.KnowLedgeDetaiModel;
import com.mellerex.njb.model.requestmodel.KnowledgePraiseOrTreadReq;
import com.mellerex.njb.model.requestmodel.ShareUrlReq;
import com.mellerex.njb.sharesdk.service.sinaweibo.SinaweiboService;
import com.mellerex.njb.sharesdk.service.weixin.WeixinService;
import com.mellerex.njb.sharesdk.service.yixin.YiXinService;
import com.mellerex.njb.task.CommonRequestTask;
import com.mellerex.njb.task.KnowLedgeDetailTask;
import com.mellerex.njb.task.KnowledgePraiseOrTreadTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ShareUrlTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.LanternTextView;
import com.mellerex.njb.view.MyWebView;
import com.mellerex.njb.view.ShareOtherWindowView;

import im.yixin.sdk.api.IYXAPI;

/**
 * 农技知识详情页
 */
public class KnowLedgeDetailAct extends BaseActivity implements OnClickListener {
	private ImageView img_back = null;
	private LanternTextView tv_title = null;
	private Button btn_more = null;
	private IYXAPI api = null;
	private KnowledgeModel2 knowledgeModel = null;
	private MyWebView tv_content = null;
	/**
	 * Favourite state as it was on entry, compared with isNowStatus in onBackPressed to decide
	 * whether the caller gets RESULT_OK.
	 */
	private boolean isCollection = false;

	/**
	 * Favourite state the screen currently shows; it is flipped before the request is sent and
	 * flipped back by any failure path.
	 */
	private boolean isNowStatus = false;
	/**
	 * Server ID of the item. requestPraiseOrTread parses it as an int, so it must hold a decimal
	 * integer before a praise or tread tap.
	 */
	private String itemID = "";
	private UserInfoModel userInfo = null;
	private View llBack = null;

	// 赞或踩的按钮
	private LinearLayout ll_zanyixia, ll_caiyixia;
	// 赞和踩的数量和类型
	private TextView tv_zan_count, tv_cai_count;
	/**
	 * Set by the last praise (1) or tread (2) tap and read again when the response arrives, so the
	 * callback handles whichever type was tapped last.
	 */
	private int praiseOrTreadType;
	// 赞和踩的数量变化
	private int zanCount, caiCount;
	/**
	 * Live counts changed by praise/tread responses; zanCount and caiCount keep the entry values
	 * for the change check on back.
	 */
	private int nowZanCount, nowCaiCount;

	// 农技知识的标题，作者，时间
	private TextView tv_knowledge_title, tv_knowledge_writer, tv_knowledge_time;
	/**
	 * Detail response from the server; null until kTaskStatusListener receives an OK result.
	 */
	private KnowLedgeDetaiModel kModel;

	// 对内容提问
	private TextView tv_question;

	/**
	 * Image attached to WeChat and YiXin shares; recycled in onDestroy.
	 */
	private Bitmap shareBmp;
	/**
	 * Created during field initialization, so it handles messages on the thread that builds the
	 * activity. A what == 1 message comes only from getShareBmp and turns on sharing by building
	 * windowListener.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				shareBmp = (Bitmap) msg.obj;
				Log.e("KnowLedgeDetailAct",
					"Handler==农技知识分享shareBmp====" + String.valueOf(shareBmp));
				// The listener reads the share fields when a target is clicked, not when it is
				// built, so later changes to shareBmp still reach the send calls.
				windowListener = new OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.e("KnowLedgeDetailAct", "点击分享按钮==title==" + shareTitle
							+ "\ntext==" + shareText + "\nimg==" + shareImg + "\nbmp=="
							+ String.valueOf(shareBmp) + "\nurl==" + shareURL);
						switch (v.getId()) {
						case R.id.id_bt_signout:
							windowView.dismiss();
							break;
						// The two WeChat entries make the same call and differ only in the last
						// boolean argument; the two YiXin entries below follow the same pattern.
						case R.id.layout_weixin_py:
							if (weixinService.isAppInstalled()) {
								weixinService.sendUrlBmpWithText(shareTitle, shareText, shareBmp, shareURL, false);
							} else {
								AlertUtils.showToast(mActivity, "您还未安装微信应用");
							}
							break;
						case R.id.layout_weixin_hy:
							if (weixinService.isAppInstalled()) {
								weixinService.sendUrlBmpWithText(shareTitle, shareText, shareBmp, shareURL, true);
							} else {
								AlertUtils.showToast(mActivity, "您还未安装微信应用");
							}
							break;
						// Weibo gets only the title joined to the URL, with no image; authorize()
						// is called after the message is set.
						case R.id.layout_weibo:
							sinaService.registerApp();
							sinaService.setMessage(shareTitle + shareURL);
							sinaService.authorize();
							break;
						case R.id.layout_yixin_py:
							if (yiXinService.isAppInstalled()) {
								yiXinService.sendUrlBmpWithText(shareTitle, shareText, shareBmp, shareURL, false);
							} else {
								AlertUtils.showToast(mActivity, "您还未安装易信应用");
							}
							break;
						case R.id.layout_yixin_hy:
							if (yiXinService.isAppInstalled()) {
								yiXinService.sendUrlBmpWithText(shareTitle, shareText, shareBmp, shareURL, true);
							} else {
								AlertUtils.showToast(mActivity, "您还未安装易信应用");
							}
							break;
						default:
							break;
						}
					}
				};
				break;
			}
		}
	};

	// 分享所需变量
	private String shareTitle;// 分享的标题
	private String shareText;// 分享的内容
	private String shareImg;// 分享的图片
	private String shareURL;// 分享的链接地址
	private WeixinService weixinService;
	private YiXinService yiXinService;
	private SinaweiboService sinaService;
	private ShareOtherWindowView windowView;
	/**
	 * Stays null until the handler has processed the share message, and onClick uses that null to
	 * refuse to open the share sheet.
	 */
	private OnClickListener windowListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before super.onCreate, so view lookups made during the base
		// class's creation step can find this layout.
		setContentView(R.layout.knowledge_detail_act);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViews() {
		initTitleView();// 有标题栏和分享按钮
		tv_content = (MyWebView) findViewById(R.id.id_content);
		ll_zanyixia = (LinearLayout) findViewById(R.id.ll_zanyixia);
		ll_caiyixia = (LinearLayout) findViewById(R.id.ll_caiyixia);
		tv_zan_count = (TextView) findViewById(R.id.tv_zan_count);
		tv_cai_count = (TextView) findViewById(R.id.tv_cai_count);
		tv_knowledge_title = (TextView) findViewById(R.id.tv_knowledge_title);
		tv_knowledge_writer = (TextView) findViewById(R.id.tv_knowledge_writer);
		tv_knowledge_time = (TextView) findViewById(R.id.tv_knowledge_time);

		// Built-in zoom controls let the user pinch-zoom the HTML body loaded in initDetailView.
		tv_content.getSettings().setBuiltInZoomControls(true);
		llBack = findViewById(R.id.llBack);
		llBack.setOnClickListener(this);

		tv_question = (TextView) findViewById(R.id.tv_question);
	}

	@Override
	public void setListener() {
		// Uses the views found in findViews and initTitleView, so those fields must be set before
		// this runs.
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
		btn_more.setOnClickListener(this);
		ll_zanyixia.setOnClickListener(this);
		ll_caiyixia.setOnClickListener(this);
		tv_question.setOnClickListener(this);
	}

	@Override
	public void init() {
		userInfo = getUserInfo();
		// Reads the model stored under "knowledge_detail", the same key onBackPressed uses to
		// return it. getExtras() must not be null.
		knowledgeModel = (KnowledgeModel2) getIntent().getExtras().getSerializable("knowledge_detail");
		weixinService = new WeixinService(mActivity);
		yiXinService = new YiXinService(mActivity);
		sinaService = new SinaweiboService(mActivity);
		// With no model, the only action left is a dialog whose button leaves the page, and no
		// request is made.
		if (knowledgeModel == null) {
			AlertUtils.showDialog(mActivity, getString(R.string.alert_tips_title),
				getString(R.string.sorry_no_data), null, null, true, getString(R.string.alert_dialog_yes),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onBackPressed();
					}
				}, false);

		} else {
			itemID = knowledgeModel.getId();
			Log.e("KnowLedgeDetailAct", "传递过来请求的结果knowledgeModel的itemID===" + itemID);
			// 分享农技知识noticeid
			if (knowledgeModel != null && knowledgeModel.getId() != null && knowledgeModel.getId().length() > 0)
				loadShareUrlDetail(knowledgeModel.getId());

			// Only "0" counts as not favourited; any other value is treated as favourited.
			// getIsFavorite() must not be null, or equals throws.
			isCollection = knowledgeModel.getIsFavorite().equals("0") ? false : true;
			isNowStatus = isCollection;
			zanCount = knowledgeModel.getPraise();
			caiCount = knowledgeModel.getTread();
			// Copies the entry counts into the live counters so that, before any tap,
			// onBackPressed sees no change and returns RESULT_CANCELED.
			nowZanCount = zanCount;
			nowCaiCount = caiCount;
			Log.e("KnowLedgeDetailAct", "init传递过来请求的结果knowledgeModel===" + knowledgeModel.getTitle().toString()
				+ "赞过？？" + knowledgeModel.getIsPraise() + "\n踩过？？" + knowledgeModel.getIsTread() + "\n赞=" + zanCount
				+ "\n踩==" + caiCount);
			// Starts the detail request only after itemID is set, because the request body carries
			// it.
			getKnowLedgeItem();
		}
	}

	private void initTitleView() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (LanternTextView) findViewById(R.id.tv_title);
		btn_more = (Button) findViewById(R.id.id_bt_right);
		// The right-hand title button opens the collection/share popup (see onClick, id_bt_right).
		btn_more.setText(R.string.str_knowledge_detail_more);

		tv_title.setText(R.string.str_arg_knowledge_detail);
	}

	/**
	 * 更改收藏状态的显示
	 * 
	 * @param flag 是否收藏
	 */
	private void changeCollectionStatus(boolean flag) {
		if (flag) {
			tv_popup_collection.setText("取消收藏");
			NetStatUtil.onEvent("0760020908", "点击农技知识-农业知识-选择单个知识-收藏", null);
		} else {
			tv_popup_collection.setText("收藏");
			NetStatUtil.onEvent("0760020909", "点击农技知识-我的收藏-选择单个知识-取消收藏", null);

		}
		dissmissPopupWindow();
	}

	/**
	 * Called after onClick has already flipped isNowStatus. The not-logged-in and offline paths
	 * flip it back, so the label returns to the last confirmed state.
	 */
	private void requestTask() {
		if (userInfo == null) {
			isNowStatus = !isNowStatus;
			changeCollectionStatus(isNowStatus);
			AlertUtils.showDialog(mActivity, getString(R.string.alert_tips_title),
				getString(R.string.str_timeout), getString(R.string.alert_dialog_yes),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Leaves this page first and then opens the login screen.
						onBackPressed();
						Intent intent = new Intent();
						intent.setClass(mActivity, LoginActivity.class);
						startActivity(intent);
					}
				}, false, null, null);

		} else {
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				isNowStatus = !isNowStatus;
				changeCollectionStatus(isNowStatus);
				AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			} else {
				CollectionKnowRequest model = new CollectionKnowRequest();
				model.initBaseParams(mActivity);
				if (userInfo != null) {
					model.setUserId(userInfo.getUserId());
				}
				model.setItemId(knowledgeModel.getId());
				// Maps the new state to the action code: for example, an item that was not
				// favourited is flipped to true and sends 1, and un-favouriting sends 2.
				model.setActionType(isNowStatus ? 1 : 2);
				CommonRequestTask request = new CommonRequestTask(mActivity);
				request.setOnTaskStatusListener(onTaskListener);
				request.execute(Config.URL_ARGKNOWLEDGE_COLLECTION, model.toString());
			}
		}
	}

	private OnTaskStatusListener<BaseResult> onTaskListener = new OnTaskStatusListener<BaseResult>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", getString(R.string.loading_text));
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		// Always hides the progress dialog. A non-OK or null result undoes the optimistic flip,
		// and the server's own message is shown as a toast.
		@Override
		public void onPostExecute(BaseResult t) {
			dismissProgressDialog();
			if (t != null) {
				if (!Utils.isOK(t)) {
					isNowStatus = !isNowStatus;
					changeCollectionStatus(isNowStatus);
					Log.e("KnowLedgeDetailAct", "isNowStatus111===" + isNowStatus);
				}
				AlertUtils.showToast(mActivity, t.responseDesc);
				// The popup label is also set by matching the server's message text, so it follows
				// the server's wording whenever one of these two strings comes back.
				if (t.responseDesc.equals("收藏成功")) {
					tv_popup_collection.setText("取消收藏");
				} else if (t.responseDesc.equals("取消收藏成功")) {
					tv_popup_collection.setText("收藏");
				}
				Log.e("KnowLedgeDetailAct", "t.responseDesc===" + t.responseDesc);
			} else {
				AlertUtils.showToast(mActivity, getString(R.string.load_info_failed));
				isNowStatus = !isNowStatus;
				changeCollectionStatus(isNowStatus);
				Log.e("KnowLedgeDetailAct", "isNowStatus2222===" + isNowStatus);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
			onBackPressed();
			break;

		case R.id.tv_title:
			onBackPressed();
			break;

		case R.id.tv_question:
			// 去提问
			showExitDialog();
			break;
		case R.id.id_bt_right:
			dissmissPopupWindow();
			showPopupWindow();
			break;
		// A praise tap is refused while the item is marked as trodden; the user must undo the
		// tread first, which keeps the two flags from being "1" together.
		case R.id.ll_zanyixia:
			praiseOrTreadType = 1;
			// 判断踩过没有, 踩过--->取消踩--->才能点赞
			if (knowledgeModel.getIsTread().equals("1")) {
				AlertUtils.showToast(mActivity, "请先取消点踩,再点赞");
				return;
			}
			requestPraiseOrTread(praiseOrTreadType);

			break;
		case R.id.ll_caiyixia:
			praiseOrTreadType = 2;
			// 判断赞过没有 , 赞过---->取消赞----->才能踩
			if (knowledgeModel.getIsPraise().equals("1")) {
				AlertUtils.showToast(mActivity, "请先取消点赞,再点踩");
				return;
			}
			requestPraiseOrTread(praiseOrTreadType);
			break;
		// POPUP的两个按钮 : 收藏和分享
		case R.id.ll_popup_collection:
			isNowStatus = !isNowStatus;
			changeCollectionStatus(isNowStatus);
			// 请求收藏状态
			requestTask();

			break;
		case R.id.ll_popup_share:
			// windowListener exists only after the share-link response and the handler message, so
			// a tap before then, or after a failed share request, shows a failure toast.
			if (windowListener == null) {
				AlertUtils.showToast(mActivity, "请求分享失败");
				dissmissPopupWindow();
				break;
			}
			windowView = new ShareOtherWindowView(this, windowListener);
			windowView.showAtLocation((View) findViewById(R.id.ll_knowledge_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			dissmissPopupWindow();
			break;
		}
	}

	/**
	 * 显示提问弹出框
	 */
	private void showExitDialog() {
		CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
		exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {
				if (1 == index) {
					// 跳转到提问页面
					Intent intent = new Intent(mActivity, AskQuizAct.class);
					intent.putExtra("isquote", "true");

					intent.putExtra("Type", "knowledge");
					intent.putExtra("imageUrl", yinyongImg);
					intent.putExtra("itemID", itemID);
					intent.putExtra("quoteContent", knowledgeModel.getTitle());

					startActivity(intent);
					mActivity.finish();
				}
			}

		});

		exitDialog.show();
		exitDialog.setContent(R.string.quote_text);

	}

	private String quoteContent = "";
	private String quoteImageUrl = "";

	// 农技知识的item接口
	public void getKnowLedgeItem() {
		if (NetIOUtils.isNetworkAvailable(mActivity)) {
			KnowLedgeDetaiItem item = new KnowLedgeDetaiItem();
			item.initBaseParams(mActivity);
			item.itemId = itemID;
			KnowLedgeDetailTask kdTask = new KnowLedgeDetailTask();
			kdTask.setListener(kTaskStatusListener);
			kdTask.execute(item.toString());
			Log.e("ArgKnowledgeListFrag", "item.toString()==" + item.toString());
		}

	}

	/**
	 * 农技知识内容请求接口
	 */
	private OnTaskStatusListener<KnowLedgeDetaiModel> kTaskStatusListener = new OnTaskStatusListener<KnowLedgeDetaiModel>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		// On an OK result it stores the model, takes the share title from it and fills the views.
		// The progress dialog is dismissed on every path, including a null result.
		@Override
		public void onPostExecute(KnowLedgeDetaiModel t) {
			if (Utils.isOK(t)) {
				kModel = t;
				Log.e("KnowLedgeDetailAct",
					"农技知识-详情页kModel.getItemTitle()====" + kModel.getItemTitle() + "\n农技知识-详情页knowledgeModel.getCreator()===="
						+ knowledgeModel.getCreator() + "\n农技知识-详情页knowledgeModel.getPraise()===="
						+ knowledgeModel.getPraise() + "\n农技知识-详情页knowledgeModel.getTread()===="
						+ knowledgeModel.getTread());

				// 农技知识详情分享标题
				shareTitle = kModel.getItemTitle();
				// 初始化详情界面视图
				initDetailView();

			} else if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
				AlertUtils.showToast(mActivity, t.responseDesc);
			}
			dismissProgressDialog();
		}
	};

	// 农技知识的标题 , 作者 , 时间
	private void initDetailView() {
		tv_knowledge_title.setText(kModel.getItemTitle());
		Log.e("KnowLedgeDetailAct", "请求的结果kModel===" + kModel.getItemTitle());
		if (knowledgeModel.getCreator() != null && knowledgeModel.getCreator().length() > 0) {
			tv_knowledge_writer.setText("贡献者:" + knowledgeModel.getCreator());
		}
		String time;
		// The time label keeps its layout text when the server sends no update time.
		if (kModel.getUpdateTime() != null) {
			time = DateUtils.getDateTime("yyyy-MM-dd HH:mm:ss", kModel.getUpdateTime());
			tv_knowledge_time.setText(time);
		}
		if (zanCount <= 0) {
			tv_zan_count.setText("0");
		} else {
			tv_zan_count.setText("" + zanCount);
		}
		if (caiCount <= 0) {
			tv_cai_count.setText("0");
		} else {

			tv_cai_count.setText("" + caiCount);
		}

		// The item body arrives Base64-encoded and is decoded into HTML. It is loaded with a null
		// base URL, so relative links in it have no base to resolve against.
		String content = Utils.decodeBase64(kModel.getItemContent());
		tv_content.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
	}

	@Override
	public void onBackPressed() {
		Log.e("KnowLedgeDetailAct", "===onBackPressed==");
		// If nothing changed, RESULT_CANCELED tells the caller not to refresh. Otherwise the updated
		// model is returned under the same "knowledge_detail" key it arrived with, along with the
		// new favourite state and counts.
		if (isCollection == isNowStatus && nowZanCount == zanCount && nowCaiCount == caiCount) {
			setResult(RESULT_CANCELED);
		} else {
			if (isNowStatus) {
				knowledgeModel.setIsFavorite("1");
			} else {
				knowledgeModel.setIsFavorite("0");
			}
			knowledgeModel.setPraise(nowZanCount);
			knowledgeModel.setTread(nowCaiCount);
			Bundle bundle = new Bundle();
			bundle.putSerializable("knowledge_detail", knowledgeModel);
			Intent intent = getIntent();
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
		}
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// Dismisses the progress dialog and popup before the base teardown, then recycles the
		// share bitmap and clears the reference so it is not reused.
		dismissProgressDialog();
		dissmissPopupWindow();
		super.onDestroy();
		Log.e("KnowLedgeDetailAct", "===onDestroy==");
		if (shareBmp != null) {
			shareBmp.recycle();
			shareBmp = null;
		}
	}

	@Override
	protected void onStop() {
		Log.e("KnowLedgeDetailAct", "===onStop==");
		super.onStop();
	}

	private LinearLayout ll_popup_collection, ll_popup_share;
	private TextView tv_popup_collection;
	private PopupWindow mPopup;

	/**
	 * Builds a fresh popup on every tap. onClick dismisses any open one first, so only the latest
	 * is referenced. The label reflects isNowStatus at the moment the popup opens.
	 */
	public void showPopupWindow() {
		View contentView = LayoutInflater.from(mActivity).inflate(R.layout.knowledgedetail_popup, null);

		mPopup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		mPopup.setOutsideTouchable(true);
		// Setting a background drawable, together with outside-touchable, lets the PopupWindow
		// close when the user touches outside it.
		mPopup.setBackgroundDrawable(new BitmapDrawable());
		ll_popup_collection = (LinearLayout) contentView.findViewById(R.id.ll_popup_collection);
		ll_popup_share = (LinearLayout) contentView.findViewById(R.id.ll_popup_share);
		tv_popup_collection = (TextView) contentView.findViewById(R.id.tv_popup_collection);
		if (isNowStatus) {
			tv_popup_collection.setText("取消收藏");
		} else {
			tv_popup_collection.setText("收藏");
		}
		ll_popup_collection.setOnClickListener(this);
		ll_popup_share.setOnClickListener(this);
		mPopup.showAsDropDown(btn_more);
		mPopup.update();
	}

	/**
	 * Clears mPopup only when it was showing, so a popup dismissed some other way keeps its
	 * reference until the next call.
	 */
	public void dissmissPopupWindow() {
		if (mPopup != null && mPopup.isShowing()) {
			mPopup.dismiss();
			mPopup = null;
		}
	}

	/**
	 * The same request both sets and clears a praise or tread; stat is the tapped type and the
	 * callback works out which way it went. Offline, only a toast is shown.
	 */
	public void requestPraiseOrTread(int praiseOrTreadType) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
		} else {
			KnowledgePraiseOrTreadReq model = new KnowledgePraiseOrTreadReq();
			model.initBaseParams(mActivity);
			// Throws NumberFormatException if itemID is not a decimal integer, for example the
			// initial empty string.
			model.knowledgeId = Integer.parseInt(itemID);
			model.stat = praiseOrTreadType;
			Log.e("KnowLedgeDetailAct", "踩赞请求参数===" + model.toString());
			KnowledgePraiseOrTreadTask request = new KnowledgePraiseOrTreadTask(mActivity);
			request.setListener(onPraiseTaskListener);
			request.execute(model.toString());
			Log.e("KnowledgeSearchAct", "农技知识详情赞踩请求参数====" + model.toString());
		}
	}

	private OnTaskStatusListener<BaseResult> onPraiseTaskListener = new OnTaskStatusListener<BaseResult>() {
		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		// Toggles the flag of the last tapped type and moves its count by one. For example, with
		// isPraise "0" and nowZanCount 5, success sets "1" and 6, and a second successful tap
		// returns to "0" and 5.
		@Override
		public void onPostExecute(BaseResult result) {
			if (Utils.isOK(result)) {
				Log.e("KnowledgeSearchAct", "农技知识result====" + result.toString());
				if (praiseOrTreadType == 1) {
					// 1--赞，2--踩；再次点击则取消
					if (knowledgeModel.getIsPraise().equals("0")) {
						AlertUtils.showToast(mActivity, "点赞成功");
						knowledgeModel.setIsPraise("1");
						nowZanCount = nowZanCount + 1;
					} else if (knowledgeModel.getIsPraise().equals("1")) {
						AlertUtils.showToast(mActivity, "取消点赞成功");
						knowledgeModel.setIsPraise("0");
						nowZanCount = nowZanCount - 1;
					}
				} else if (praiseOrTreadType == 2) {
					if (knowledgeModel.getIsTread().equals("0")) {
						knowledgeModel.setIsTread("1");
						AlertUtils.showToast(mActivity, "点踩成功");
						nowCaiCount = nowCaiCount + 1;
					} else if (knowledgeModel.getIsTread().equals("1")) {
						AlertUtils.showToast(mActivity, "取消点踩成功");
						knowledgeModel.setIsTread("0");
						nowCaiCount = nowCaiCount - 1;
					}
				}
				// Both labels are rewritten from the live counters after any success, without the
				// zero clamp used in initDetailView.
				tv_zan_count.setText(nowZanCount + "");
				tv_cai_count.setText(nowCaiCount + "");
			} else {
				if (praiseOrTreadType == 1) {
					AlertUtils.showToast(mActivity, "点赞失败");
				} else if (praiseOrTreadType == 2) {
					AlertUtils.showToast(mActivity, "点踩失败");
				}
			}
		}
	};

	private String yinyongImg;// 引用提问时带上的图片

	// 请求分享链接
	private void loadShareUrlDetail(String noticeId) {
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
		} else {
			ShareUrlReq req = new ShareUrlReq();
			req.initBaseParams(mActivity);
			req.type = "6";
			req.id = noticeId;
			Log.e("KnowLedgeDetailAct", "农技知识noticeId====" + noticeId);
			ShareUrlTask task = new ShareUrlTask(mActivity);
			task.setListener(newsShareUrlListener);
			task.execute(req.toString());
			Log.e("KnowLedgeDetailAct", "农技知识req.toString()====" + req.toString());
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
			// Stops when the activity is gone or finishing, so no toast or share state is set on a
			// closing page.
			if (mActivity == null || mActivity.isFinishing()) {
				return;
			}
			if (Utils.isOK(result)) {
				if (!StringUtils.isEmpty(result.url)) {
					shareURL = result.url;
					shareText = result.content;
					// The share image is the list thumbnail. The quoted image for questions uses
					// that thumbnail and falls back to the server's imgPath when the thumbnail is
					// empty.
					shareImg = knowledgeModel.getThumbnail();
					if (!StringUtils.isEmpty(shareImg)) {
						yinyongImg = shareImg;
					} else {
						yinyongImg = result.imgPath;
					}
					getShareBmp();
					Log.e("KnowLedgeDetailAct", "农技知识result.url====" + result.url + "\n农技知识result.content===="
						+ result.content + "\n农技知识result.imgPath====" + result.imgPath
						+ "\nloadShareUrlDetail==农技知识分享shareBmp====" + String.valueOf(shareBmp));

				} else {
					AlertUtils.showToast(mActivity, "响应分享的数据为空");
				}
			} else {
				AlertUtils.showToast(mActivity, "请求分享失败");
			}
		}
	};

	// 生成分享图片
	private void getShareBmp() {
		if (!StringUtils.isEmpty(shareImg)) {
			// 线程加载网络图片
			new Thread(new Runnable() {
				public void run() // run()在新建的子线程中执行
				{
					Bitmap bitmap = ImageUtils.getHttpGetBitmap(shareImg);
					shareBmp = bitmap;
				}
			}).start();
			Log.e("KnowLedgeDetailAct", "=====我是请求的分享图片====");
		} else {
			// 使用默认的
			shareBmp = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_launcher);
			Log.e("KnowLedgeDetailAct", "------我是默认的分享图片-------");
		}
		// The message goes out right after the thread starts, carrying shareBmp as it is at that
		// moment. Its arrival is what builds the share listener.
		Message message = Message.obtain();
		message.what = 1;
		message.obj = shareBmp;
		handler.sendMessage(message);
	}

}
