/*
 * Shows one farming reminder handed in through the intent: its text, up to two photos and two
 * voice clips, plus an applause line and a comment list loaded from the server. From this screen
 * the user can applaud, comment, delete comments, share the reminder or delete it. init reads the
 * intent extras and the stored user, starts the comment and share-URL requests, and fills the
 * views. Async task listeners update logItem's counters and redraw the applause and comment bar.
 * Voice playback shares mPlayer, animationDrawable and the static flag between the click handlers
 * and mHandler's STOP_PLAY case. backFresh returns the updated logItem as the activity result.
 */
package com.mellerex.njb.activity.remind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.adpter.CommentListAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.CommentListModelList;
import com.mellerex.njb.model.DelectLogReq;
import com.mellerex.njb.model.FarmReminListModle;
import com.mellerex.njb.model.FarminReminModle;
import com.mellerex.njb.model.ShareUrlRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ApplaudReq;
import com.mellerex.njb.model.requestmodel.CommentListRequest;
import com.mellerex.njb.model.requestmodel.DeleteCommentRequest;
import com.mellerex.njb.model.requestmodel.MessageCommentReq;
import com.mellerex.njb.model.requestmodel.ShareUrlReq1;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.sharesdk.service.sinaweibo.SinaweiboService;
import com.mellerex.njb.sharesdk.service.weixin.WeixinService;
import com.mellerex.njb.sharesdk.service.yixin.YiXinService;
import com.mellerex.njb.task.ApplaudUploadTask;
import com.mellerex.njb.task.CommentListTask;
import com.mellerex.njb.task.DelecLogTask;
import com.mellerex.njb.task.DeleteCommentTask;
import com.mellerex.njb.task.MessageCommentTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ShareUrlTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TextUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.UtilityShowAllListView;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.ShareOtherWindowView;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.mellerex.njb.view.XListView.XScrollListView;

import im.yixin.sdk.api.IYXAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RemindDetailActivity extends BaseActivity implements
		OnClickListener {

	/** 农事提醒点赞列表 */

	private Map<Integer, String> applaudUserMap;
	/**
	 * Applauder names taken from applaudUserMap in the map's iteration order; commentLsitListener
	 * rebuilds it on each reply and joins it into the applause sentence.
	 */
	private List<String> valueList;
	private PopupWindow mPopup;
	private LinearLayout ll_popup_share, ll_popup_delete;
	private ImageView img_play, img_play1;
	/**
	 * Message code that both handlers treat as end of playback; removeMessages with this code
	 * cancels a pending stop when the user stops a clip early.
	 */
	private static final int STOP_PLAY = 10239;
	/**
	 * Static, so every instance of this activity shares it; it is set when a detail clip tap is
	 * accepted and cleared on a stop tap, on a failed network check and in mHandler's STOP_PLAY
	 * case.
	 */
	private static boolean flag = false;

	LinearLayout comment_layout;
	private LinearLayout ll_zan_display;
	private TextView tv_zan_display;
	private LinearLayout commontt_ll;
	private LinearLayout ll_comment_list;
	private LinearLayout ll_nocomment;
	private LinearLayout ll_zan_commont;
	private TextView tv_location, tv_time;

	private EditText et_content = null;
	private ImageView iv_zan;
	private Button btn_right, btn_sure;
	private TextView tv_commont, tv_zan;
	private TextView tv_number;
	private View view;
	private TextView tv_message;
	private TextView tv_uploader;
	private SoftReferenceImageView img_photo, img_photo1;

	/** 父元素 */
	private LinearLayout ll_detail;

	/**
	 * Every request in this class sends pageNo 0, and each listener that refetches resets it to 0
	 * first, so a reply always replaces the whole list.
	 */
	private int pageNo = 0;
	/**
	 * One page of 200 matches the 200-comment cap checked before the composer opens, so a single
	 * request returns every comment the cap allows.
	 */
	private int pageSize = 200;
	/**
	 * Set by praise and cleared in onTaskZanListener.onPostExecute; while it is set, further taps
	 * on the applause button are ignored.
	 */
	private boolean praiseLock = false;
	/**
	 * Its commentList is handed to the adapter in init; the list is only mutated in place (clear,
	 * addAll, remove) and never replaced, and notifyDataSetChanged follows each change.
	 */
	private CommentListModelList commentModelList = new CommentListModelList();
	private XScrollListView listView = null;

	private TextView tv_content_title;
	private CommentListAdapter commentAdapter = null;
	/** 删除评论下标 */

	private int deleteItem = 0;

	/**
	 * Deserialized from the "log_item" extra; the applaud and comment listeners change its
	 * counters locally, and backFresh sends it back to the caller.
	 */
	private FarminReminModle logItem;

	/**
	 * True from just before a comment task starts until its reply arrives; commintMessage refuses
	 * a second post while it is set.
	 */
	private boolean commentLock = false;

	/**
	 * Frame animation of the clip icon that is playing; the click handlers treat isRunning() as "a
	 * clip is playing", so a stopped but non-null drawable counts as idle.
	 */
	private AnimationDrawable animationDrawable = null;

	private LinearLayout zan_ll;
	/**
	 * lastType is the media type of the last clip started by ItemClickListener; an isShouYeGo of
	 * "yes" makes a delete confirmation call the server directly instead of handing the delete
	 * back to the caller.
	 */
	private String lastType = "",isShouYeGo = "";
	/**
	 * Indexed by position in logItem.contentLists; ItemClickListener reads the icon at its own
	 * position from it.
	 */
	private ImageView[] imageViewList;
	/**
	 * logPisition is returned unchanged with the delete id; reportId must parse as an int, because
	 * deleteLog receives Integer.parseInt of it.
	 */
	private String logPisition;
	private String reportId;
	private View vw_comment;
	private LinearLayout ll_voice_play, ll_voice_play1;

	private UserInfoModel userInfo = null;
	private ScrollView sc;
	// 分享所需资源
	private WeixinService weixinService;
	private YiXinService yiXinService;
	private SinaweiboService sinaService;
	/**
	 * The share fields are filled by newsShareUrlListener, and shareBmp also by getShareBmp and
	 * message 1 of mHandler; onDestroy recycles the bitmap.
	 */
	private Bitmap shareBmp;
	private String shareURL;
	private String shareTitle;
	private String shareText;
	private String shareImg;
	private IYXAPI api = null;
	// 是否是天气预警
	private int messageRec=0;
	/**
	 * messageType "WeatherAlarm" (case ignored) sets messageRec to 1, which hides the applause and
	 * comment bar and skips the comment request; other non-empty types set it to 0.
	 */
	private String messageType; // WeatherAlarm-天气预警

	/**
	 * The layout is set before the base onCreate runs, so any view lookups that the base class
	 * triggers from there find their views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.remind_detail_act);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViews() {
		sc = (ScrollView) findViewById(R.id.act_solution_4_sv);
		sc.smoothScrollTo(0, 0);
		comment_layout = (LinearLayout) findViewById(R.id.comment_layout);
		et_content = (EditText) findViewById(R.id.et_content);
		btn_sure = (Button) findViewById(R.id.btn_sure);
		vw_comment = findViewById(R.id.vw_comment);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.remind_detail);
		tv_title.setOnClickListener(this);
		ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		ll_comment_list = (LinearLayout) findViewById(R.id.ll_comment_list);
		ll_nocomment = (LinearLayout) findViewById(R.id.ll_nocomment);
		// The list area stays hidden behind the "no comment" placeholder until a comment reply
		// reports at least one applauder or comment.
		ll_comment_list.setVisibility(View.GONE);
		ll_nocomment.setVisibility(View.VISIBLE);
		listView = (XScrollListView) findViewById(R.id.lv_comment_list);
		listView.setDivider(null);
		ll_zan_display = (LinearLayout) findViewById(R.id.ll_zan_display);
		tv_zan_display = (TextView) findViewById(R.id.tv_zan_display);

		btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setVisibility(View.VISIBLE);
		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_content_title = (TextView) findViewById(R.id.tv_content_title);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_uploader = (TextView) findViewById(R.id.tv_uploader);
		tv_number = (TextView) findViewById(R.id.tv_number);

		ll_detail = (LinearLayout) findViewById(R.id.ll_rem_detail);
		tv_commont = (TextView) findViewById(R.id.tv_feedback_commont);

		tv_zan = (TextView) findViewById(R.id.tv_feedback_zan);
		iv_zan = (ImageView) findViewById(R.id.iv_feedback_zan);

		this.zan_ll = (LinearLayout) findViewById(R.id.zan_ll);
		this.commontt_ll = (LinearLayout) findViewById(R.id.commontt_ll);
		
		this.ll_zan_commont= (LinearLayout) findViewById(R.id.ll_zan_commont);
		

	}

	/**
	 * The title bar's back button and title go to the activity's own onClick (wired in findViews);
	 * these four controls go to the listener field.
	 */
	@Override
	public void setListener() {
		this.btn_right.setOnClickListener(this.listener);
		this.zan_ll.setOnClickListener(this.listener);
		this.commontt_ll.setOnClickListener(this.listener);
		this.btn_sure.setOnClickListener(this.listener);
	}

	@Override
	public void init()
	{
		weixinService = new WeixinService(mActivity);
		yiXinService = new YiXinService(mActivity);
		sinaService = new SinaweiboService(mActivity);
		// The adapter is created only once and is bound to the same commentList that the listeners
		// later mutate.
		if (commentAdapter == null) {
			commentAdapter = new CommentListAdapter(mActivity,commentModelList.commentList);
		}
		this.listView.setAdapter(commentAdapter);
		logPisition = this.getIntent().getStringExtra("log_position");
		isShouYeGo = this.getIntent().getStringExtra("isshouyego");
		reportId = this.getIntent().getStringExtra("reportId");
		
		logItem = (FarminReminModle) this.getIntent().getSerializableExtra("log_item");
		// 取出用户信息
		userInfo = StorageFactory.getInstance()
				.getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		
		// 获取消息类型
		messageType = this.getIntent().getStringExtra("messageType");

		// When no messageType extra arrives, messageRec keeps its default 0 and the bar keeps its
		// layout visibility.
		if (!StringUtils.isEmpty(messageType))
		{
			if ("WeatherAlarm".equalsIgnoreCase(messageType))
			{
				messageRec = 1;
				ll_zan_commont.setVisibility(View.GONE);
			} else {
				messageRec = 0;
				ll_zan_commont.setVisibility(View.VISIBLE);
			}
		}
		// Runs before setData; for non-weather messages it starts the comment request and installs
		// the long-press delete handler on the list.
		loadLogDetail();
		// The share URL is requested only for a non-empty messageId; without it windowListener is
		// never built, and the share button shows the retry toast.
		if (logItem != null && logItem.messageId != null && logItem.messageId.length()>0)
		{
			loadShareUrlDetail(logItem.messageId);
		}
		// Only the reminder's creator gets the "更多" label, which opens the popup with delete; all
		// other users get "分享". For example, userId "42" with creatorId 42 gives
		// String.valueOf(42) = "42", a match.
		if (userInfo != null
				&& !StringUtils.isEmpty2(userInfo.getUserId())
				&& userInfo.getUserId().equals(String.valueOf(logItem.creatorId))) {
			btn_right.setText("更多");
		} else {
			btn_right.setText("分享");
		}
		if (logItem != null) {
			setData(logItem);
		}
	
	}
	
	/**
	 * Sets the list's height to the sum of its measured rows so that it can sit inside the
	 * ScrollView. The adapter must be a CommentListAdapter; any other adapter fails the cast.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView == null)
			return;

		CommentListAdapter listAdapter = (CommentListAdapter) listView
				.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			// Each row adds its height plus half a divider, and the line below adds a full divider
			// per row. For example, 3 rows of 100 px with a 4 px divider give 306 + 12 = 318 px.
			totalHeight += listItem.getMeasuredHeight() + listView.getDividerHeight()/2;
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()));
		listView.setLayoutParams(params);

	}

	/**
	 * Builds a new focusable popup on each call, anchored under the right title button; its delete
	 * and share rows route to the activity's onClick.
	 */
	public void showPopupWindow() {
		View contentView = LayoutInflater.from(mActivity)
				.inflate(R.layout.remind_detail_popup, null);
		mPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopup.setOutsideTouchable(true);
		// A background drawable is set so that the outside-touch setting takes effect and a tap
		// outside dismisses the popup.
		mPopup.setBackgroundDrawable(new BitmapDrawable());
		ll_popup_delete = (LinearLayout) contentView
				.findViewById(R.id.ll_popup_delete);
		ll_popup_share = (LinearLayout) contentView
				.findViewById(R.id.ll_popup_share);

		ll_popup_delete.setOnClickListener(this);
		ll_popup_share.setOnClickListener(this);
		/* 显示PopupWindow窗口 */
		mPopup.showAsDropDown(btn_right);
		mPopup.update();
	}

	/**
	 * mPopup is nulled only when the popup was showing, so a popup that was already dismissed
	 * keeps its reference until the next showPopupWindow.
	 */
	public void dissmissPopupWindow() {
		if (mPopup != null && mPopup.isShowing()) {
			mPopup.dismiss();
			mPopup = null;
		}
	}

	/**
	 * windowListener is built only by mHandler's message 1, which follows a successful share-URL
	 * reply; before that the user gets a toast instead of the share window.
	 */
	private void shareMsg() {
		if (windowListener == null) {
			AlertUtils.showToast(mActivity, "暂时无法分享，请稍后重试");
			return;
		}
		// A new share window is created on each call and placed at the bottom centre of the
		// screen's root container.
		windowView = new ShareOtherWindowView(this, windowListener);
		windowView.showAtLocation((View) this.findViewById(R.id.rl_container_remind_detail),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Prepares the player off the main thread and starts it; the stop message follows the clip's
	 * duration, or comes at once if the clip cannot play. Releasing the player ends its preparing.
	 * The reminder list rows and the log, feedback and album comment clips play the same way.
	 */
	public static void prepareAndPlay(MediaPlayer player, final Message stop) {
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				// The stop message fires after the clip's duration in milliseconds; a 5000 ms clip
				// is stopped 5 s after start().
				stop.getTarget().sendMessageDelayed(stop, mp.getDuration());
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int errorWhat, int extra) {
				stop.sendToTarget();
				// Returning true marks the error as handled, so MediaPlayer does not go on to call
				// a completion listener.
				return true;
			}
		});
		player.prepareAsync();
	}

	private ShareOtherWindowView windowView;
	private View.OnClickListener windowListener;

	/**
	 * Handles the title bar and the popup rows; all other controls go through the listener field.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			backFresh();
			break;
		// The popup is closed first, so it never shows together with the share window.
		case R.id.ll_popup_share:// 分享
			dissmissPopupWindow();
			shareMsg();
			break;
		case R.id.ll_popup_delete:// 删除
			dissmissPopupWindow();
			final CommonAlertDialog alertDialog = new CommonAlertDialog(
					mActivity);
			alertDialog.show();
			alertDialog.setContent("删除此条农事提醒！！！");
			// 1:确认 2:取消
			alertDialog
					.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

						@Override
						public void onMenuClick(int index) {
							switch (index) {
							case 1:
								
								// Coming from the home screen ("yes"), the server delete runs here
								// using reportId; otherwise the caller gets deleteId and
								// logPisition in the result and performs the delete itself.
								if("yes".equalsIgnoreCase(isShouYeGo)){
									deleteLog(Integer.parseInt(reportId));
								}else{
									Intent intent = new Intent();
									// 传递删除的id
									intent.putExtra("deleteId", logItem.messageId);
									intent.putExtra("logPisition", logPisition);
									RemindDetailActivity.this.setResult(RESULT_OK,
											intent);
									alertDialog.dismiss();
									finish();
								}
								
								break;
							case 2:
								alertDialog.dismiss();
								break;

							}
						}
					});
			break;

		default:
			break;
		}
	}

	/**
	 * Fetches the page of comments and applauders for logItem.messageId, which must be a numeric
	 * string because Integer.valueOf throws on anything else; the reply goes to
	 * commentLsitListener.
	 */
	public void getComment() {
		CommentListRequest listRequest = new CommentListRequest();
		listRequest.messageId = Integer.valueOf(logItem.messageId);
		listRequest.pageNo = pageNo;
		listRequest.pageSize = pageSize;
		listRequest.initBaseParams(mActivity);
		CommentListTask commentListTask = new CommentListTask(
				mActivity);
		commentListTask.setListener(commentLsitListener);
		commentListTask.execute(listRequest.toString());
	}

	/**
	 * 取得列表
	 */

	private void loadLogDetail() {
		// Weather alarms have no comments, so no request is made and the list keeps its
		// placeholder.
		if(messageRec==0){
			getComment();
		}
		this.listView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> arg0,
							View view, int pos, long id) {

						if (pos >= 0) {
							final int position = pos;
							// The dialog is built for every long press but shown only when
							// allowed: a Farmer user can delete only a comment whose creator
							// equals their account, and any other user type, or a missing
							// userInfo, can delete any comment.
							CommonAlertDialog dialog = new CommonAlertDialog(
									mActivity);
							dialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

								@Override
								public void onMenuClick(int index) {
									if (1 == index) {
										// The position is recorded before the task starts so that
										// deleteCommentListener removes the same row when the
										// server confirms.
										deleteItem = position;
										DeleteCommentRequest commentRequest = new DeleteCommentRequest();
										commentRequest
												.initBaseParams(mActivity);
										commentRequest.commentId = Integer
												.valueOf(commentModelList.commentList
														.get(position).commentId);
										// 删除评论
										DeleteCommentTask commentTask = new DeleteCommentTask();
										commentTask
												.setListener(deleteCommentListener);
										commentTask
												.execute(commentRequest
														.toString());
									}
								}
							});

							// 判断是否是农民用户
							if (userInfo != null
									&& userInfo.getUserType().contains(
											"Farmer")) {
								if (commentModelList != null
										&& commentModelList.commentList != null
										&& position < commentModelList.commentList
												.size()) {
									if (userInfo.getAccount() != null
											&& userInfo
													.getAccount()
													.equals(commentModelList.commentList
															.get(position).creator)) {
										dialog.show();
										dialog.setContent("删除评论");
									}
								}
							} else {
								dialog.show();
								dialog.setContent("删除评论");
							}

						}
						// Returning false leaves the long press unconsumed by this listener.
						return false;
					}
				});

	}

	/**
	 * 取得分享信息
	 */
	private void loadShareUrlDetail(String noticeId) {
		// When offline, only a toast is shown and nothing is retried, so sharing stays unavailable
		// for the rest of this screen.
		if (!NetIOUtils.isNetworkAvailable(this)) { // 网络不可用
			AlertUtils.showToast(this,
					this.getString(R.string.alert_dialog_net_fail));
		} else {
			ShareUrlReq1 req = new ShareUrlReq1();
			req.initBaseParams(mActivity);
			req.type = "5";
			req.id = noticeId;
			req.messageType = messageType;
			Log.e("RemindDetailActivity", "农事提醒noticeId====" + noticeId
					+ ",messageType==" + messageType);
			ShareUrlTask task = new ShareUrlTask(mActivity);
			task.setListener(newsShareUrlListener);
			task.execute(req.toString());

			Log.e("RemindDetailActivity", "农事提醒分享请求参数====" + req.toString());
		}
	}

	/**获取分享对象bitmap*/
	private void getShareBmp()
	{
		// Without an image URL the launcher icon is decoded at once on this thread, so the bitmap
		// is ready when the message below is handled.
		if(StringUtils.isEmpty(shareImg)){
			shareBmp = BitmapFactory.decodeResource(mActivity.getResources(),
	                R.drawable.ic_launcher);
		} else{
			// The download runs on its own thread and writes shareBmp directly when it finishes;
			// an exception is only printed, and shareBmp keeps its previous value.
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
		// Message code 1 is where the handler builds windowListener for the share window. Until
		// then shareMsg shows a toast instead of opening the window.
		Message message = Message.obtain();
     	message.what=1;
     	message.obj = shareBmp;
     	mHandler.sendMessage(message);
		
	}
	
	/**
	 * 控件赋值
	 */
	private void setData(FarminReminModle logItem) {
		tv_location.setText(logItem.userAddress);
		tv_content_title.setText(logItem.title);
		shareTitle = logItem.title;
		tv_time.setText(logItem.submitDateStr);
		tv_uploader.setText(logItem.userName);
		tv_number.setText(logItem.userMobile);
		tv_zan.setTextColor(Color.parseColor("#27417a"));
		// An isApplaud of 0 shows the "not applauded" icon and label; any other value shows the
		// applauded state. For example, 0 with a count of 3 gives "赞(3)".
		if (logItem.isApplaud == 0) {
			iv_zan.setBackgroundResource(R.drawable.sf_zan);
			tv_zan.setText("赞(" + logItem.applaudCount + ")");
		} else {
			iv_zan.setBackgroundResource(R.drawable.bt_clickedapplaud);
			tv_zan.setText("已赞(" + logItem.applaudCount + ")");
		}
		// Builds the text, photo and clip block from logItem.contentLists and adds it to the
		// detail container.
		resetData();
	}

	/**
	 * 重新赋值
	 */
	@SuppressLint("NewApi")
	private void resetData() {
		// With a null or empty contentLists no media block is added. Each call inflates and
		// appends a new block to ll_detail.
		if (logItem != null && logItem.contentLists != null
				&& logItem.contentLists.size() > 0) {
			getTwoImageLayout();
			int textCount = 0;
			int pictureCount = 0;
			int audioCount = 0;
			// mediaType "1" is text, "2" a picture and "3" a clip. Only the first two pictures and
			// the first two clips get views, and each text item overwrites tv_message, so the last
			// text wins.
			for (int i = 0; i < logItem.contentLists.size(); i++) {
				final FarmReminListModle modle = logItem.contentLists.get(i);
				// equals is called on mediaType itself, so every item needs a non-null mediaType
				// to reach the later branches.
				if (modle.mediaType.equals("1")) {
					textCount++;
					tv_message.setText(modle.description);
					tv_message.setOnLongClickListener(new OnLongClickListener() {
						
						@Override
						public boolean onLongClick(View v) {
							TextUtils.copyTextToClipBoard(mActivity, tv_message);
							return false;
						}
					});
				} else if (modle.mediaType.equals("2")) {
					pictureCount++;
					// For content [text, pic, pic, pic], pictureCount reaches 3, and the third
					// picture is counted but never shown.
					if (1 == pictureCount) {
						// An empty URL hides that photo slot instead of showing a broken image.
						if (StringUtils.isEmpty2(modle.url)) {
							img_photo.setVisibility(View.GONE);
						} else {
							img_photo.setVisibility(View.VISIBLE);
							img_photo.setScaleType(ScaleType.CENTER);
							img_photo.setImageUrlAndSaveLocal(modle.url, true,
									ScaleType.CENTER_CROP);
							// A tap opens ChangePictureActivity on this URL in its "only" mode.
							img_photo.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (StringUtils.isEmpty(modle.url)) {
										Toast.show(mActivity, "图片地址获取失败！",
												android.widget.Toast.LENGTH_SHORT);
									} else {
										Intent intent = new Intent();
										intent.setClass(mActivity,
												ChangePictureActivity.class);
										intent.putExtra("check_file_path",
												modle.url);
										intent.putExtra("change_typeId", "only");
										mActivity.startActivity(intent);
									}
								}
							});
						}
					} else if (2 == pictureCount) {
						if (StringUtils.isEmpty2(modle.url)) {
							img_photo1.setVisibility(View.GONE);
						} else {
							img_photo1.setVisibility(View.VISIBLE);
							img_photo1.setScaleType(ScaleType.CENTER);
							img_photo1.setImageUrlAndSaveLocal(modle.url, true,
									ScaleType.CENTER_CROP);
							img_photo1.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (StringUtils.isEmpty(modle.url)) {
										Toast.show(mActivity, "图片地址获取失败！",
												android.widget.Toast.LENGTH_SHORT);
									} else {
										Intent intent = new Intent();
										intent.setClass(mActivity,
												ChangePictureActivity.class);
										intent.putExtra("check_file_path",
												modle.url);
										intent.putExtra("change_typeId", "only");
										mActivity.startActivity(intent);
									}
								}
							});
						}
					}
				} else if ("3".equals(modle.mediaType)) {
					audioCount++;
					if (1 == audioCount) {
						// The first clip is bound to img_play; mPlayer and animationDrawable are
						// shared with the second clip, so a tap on either icon while one plays
						// takes the stop branch.
						img_play.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// A tap proceeds when nothing is marked playing, or when an
								// animation is running, in which case the branch below stops it;
								// otherwise it is ignored.
								if (flag == false || (animationDrawable != null && animationDrawable.isRunning())) {
									flag = true;
									String url = modle.url;
									if (!NetIOUtils
											.isNetworkAvailable(mActivity)) {
										android.widget.Toast.makeText(
												mActivity,
												R.string.alert_dialog_net_fail,
												android.widget.Toast.LENGTH_LONG).show();
										flag = false;
										return;
									}
									// 是否在播放状态
									if (animationDrawable != null
											&& animationDrawable.isRunning()) {
										// Stopping by tap cancels the pending STOP_PLAY, so that a
										// delayed stop cannot later end a clip started afterwards.
										animationDrawable.stop();
										animationDrawable = null;
										if (mPlayer != null) {
											mPlayer.release();
											mPlayer = null;
										}
										img_play.setImageResource(R.drawable.yuyin_img);
										mHandler.removeMessages(STOP_PLAY);
										flag = false;
										return;
									}

									// The playing drawable must be an animation-list, because
									// getDrawable() is cast to AnimationDrawable and started right
									// away, before the clip is prepared.
									img_play.setImageResource(R.drawable.chatto_voice_playing_list);
									animationDrawable = (AnimationDrawable) img_play
											.getDrawable();
									animationDrawable.start();

									Message msg = null;
									long recordTime = 0;
									// A fresh player is created for each play; the previous one
									// has already been released by the stop branch or by
									// STOP_PLAY.
									mPlayer = new MediaPlayer();
									try {

										mPlayer.setDataSource(url);
										// The stop message targets mHandler and carries the icon
										// as obj, so STOP_PLAY can reset the right icon when the
										// clip ends.
										prepareAndPlay(mPlayer, Message.obtain(mHandler, STOP_PLAY, img_play));
										// If setDataSource fails, recordTime stays 0.
										// STOP_PLAY then fires at once and restores the idle icon.
										return;
									} catch (Exception e) {
										Log.e("", "播放失败");
									}
									msg = Message.obtain();
									msg.what = STOP_PLAY;
									msg.obj = img_play;
									// Reached only on failure, so STOP_PLAY resets the icon and
									// the player at once.
									mHandler.sendMessageDelayed(msg,
											recordTime);
								}

							}
						});
					} else if (2 == audioCount) {
						// The second clip follows the first clip's logic step for step, with
						// img_play1 as its icon and stop target.
						img_play1.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								if (flag == false || (animationDrawable != null && animationDrawable.isRunning())) {
									flag = true;
									String url = modle.url;
									if (!NetIOUtils
											.isNetworkAvailable(mActivity)) {
										android.widget.Toast.makeText(
												mActivity,
												R.string.alert_dialog_net_fail,
												android.widget.Toast.LENGTH_LONG).show();
										flag = false;
										return;
									}
									// 是否在播放状态
									if (animationDrawable != null
											&& animationDrawable.isRunning()) {
										animationDrawable.stop();
										animationDrawable = null;
										if (mPlayer != null) {
											mPlayer.release();
											mPlayer = null;
										}
										img_play1.setImageResource(R.drawable.yuyin_img);
										mHandler.removeMessages(STOP_PLAY);
										flag = false;
										return;
									}

									img_play1.setImageResource(R.drawable.chatto_voice_playing_list);
									animationDrawable = (AnimationDrawable) img_play1
											.getDrawable();
									animationDrawable.start();

									Message msg = null;
									long recordTime = 0;
									mPlayer = new MediaPlayer();
									try {

										mPlayer.setDataSource(url);
										prepareAndPlay(mPlayer, Message.obtain(mHandler, STOP_PLAY, img_play1));
										return;
									} catch (Exception e) {
										Log.e("", "播放失败");
									}
									msg = Message.obtain();
									msg.what = STOP_PLAY;
									msg.obj = img_play1;
									mHandler.sendMessageDelayed(msg,
											recordTime);
								}

							}
						});
					}
				}
				// Visibility is recomputed after each item, so the state left by the last
				// iteration reflects the totals. For [audio, text], the text view is hidden after
				// the first pass and visible after the second, and only the first clip row is
				// shown.
				if (textCount > 0) {
					tv_message.setVisibility(View.VISIBLE);
				} else {
					tv_message.setVisibility(View.GONE);
				}
				if (audioCount <= 0) {
					ll_voice_play.setVisibility(View.GONE);
					ll_voice_play1.setVisibility(View.GONE);
				} else if (1 == audioCount) {
					ll_voice_play.setVisibility(View.VISIBLE);
					ll_voice_play1.setVisibility(View.GONE);
				} else if (2 <= audioCount) {
					ll_voice_play.setVisibility(View.VISIBLE);
					ll_voice_play1.setVisibility(View.VISIBLE);
				}
			}
			// The block is attached once, after the loop has configured all of its views.
			ll_detail.addView(view);
		}
	}

	/**
	 * Inflates the layout with two photo slots and rebinds every media field that resetData uses,
	 * so it must run before any of them are touched.
	 */
	public void getTwoImageLayout() {
		view = null;
		view = LayoutInflater.from(mActivity).inflate(
				R.layout.famer_remind_adapter_item_plays, null);
		tv_message = (TextView) view.findViewById(R.id.tv_message);
		img_photo = (SoftReferenceImageView) view.findViewById(R.id.img_photo);
		img_photo1 = (SoftReferenceImageView) view
				.findViewById(R.id.img_photo1);
		ll_voice_play = (LinearLayout) view.findViewById(R.id.ll_voice_play);
		ll_voice_play1 = (LinearLayout) view.findViewById(R.id.ll_voice_play1);
		img_play = (ImageView) view.findViewById(R.id.iv_play);
		img_play1 = (ImageView) view.findViewById(R.id.iv_play1);
	}

	/**
	 * Like getTwoImageLayout, but without a second photo slot, so img_photo1 keeps whatever it
	 * pointed to before.
	 */
	public void getOneImageLayout() {
		view = null;
		view = LayoutInflater.from(mActivity).inflate(
				R.layout.famer_remind_adapter_item_play, null);
		tv_message = (TextView) view.findViewById(R.id.tv_message);
		img_photo = (SoftReferenceImageView) view.findViewById(R.id.img_photo);
		ll_voice_play = (LinearLayout) view.findViewById(R.id.ll_voice_play);
		ll_voice_play1 = (LinearLayout) view.findViewById(R.id.ll_voice_play1);
		img_play = (ImageView) view.findViewById(R.id.iv_play);
		img_play1 = (ImageView) view.findViewById(R.id.iv_play1);
	}

	/**
	 * Redraws both counters from logItem. An isApplaud outside 0 and 1 leaves the applause label
	 * unchanged; commentCount 5 gives "评论(5)".
	 */
	public void updateZanAndCommantView() {
		tv_zan.setTextColor(Color.parseColor("#27417a"));
		tv_commont.setTextColor(Color.parseColor("#27417a"));
		if (logItem.isApplaud == 0) {
			tv_zan.setText("赞(" + logItem.applaudCount + ")");
			iv_zan.setBackgroundResource(R.drawable.sf_zan);
		} else if (logItem.isApplaud == 1) {
			tv_zan.setText("已赞(" + logItem.applaudCount + ")");
			iv_zan.setBackgroundResource(R.drawable.bt_clickedapplaud);
		}
		tv_commont.setText("评论(" + logItem.commentCount + ")");

	}

	

	/**
	 * The popup is closed before the window goes away.
	 */
	@Override
	protected void onDestroy() {
		dissmissPopupWindow();
		super.onDestroy();
		
		// An empty STOP_PLAY carries no icon, so the handler skips the icon reset but still stops
		// the animation and releases the player.
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = STOP_PLAY;
			mHandler.sendEmptyMessage(msg.what);
		}
		if (shareBmp != null) {
			shareBmp.recycle();
			shareBmp = null;
		}
	}

	/**
	 * Created on the main thread during construction, so both cases run on the UI thread. Case 1
	 * builds the share-window listener, and STOP_PLAY ends playback.
	 */
	Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 1：分享图片已获取
			case 1:
				// The bitmap carried by the message replaces shareBmp; with a remote image this is
				// whatever shareBmp held when getShareBmp sent the message.
				shareBmp = (Bitmap)msg.obj;
				// Each share target reads shareTitle, shareText, shareBmp and shareURL when
				// tapped, not when this listener is built.
				windowListener = new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						switch (v.getId()) {

						case R.id.id_bt_signout:
							windowView.dismiss();
							break;
						// 分享到微信朋友圈
						case R.id.layout_weixin_py:
							// The friends-circle and friend targets differ only in the final
							// boolean passed to sendUrlBmpWithText (false here, true for friends).
							if (weixinService.isAppInstalled()) {
								weixinService.sendUrlBmpWithText(shareTitle, shareText, shareBmp,
										shareURL, false);
							} else {
								AlertUtils
								.showToast(mActivity, "您还未安装微信应用");
							}
							break;
						// 分享到微信好友
						case R.id.layout_weixin_hy:
							if (weixinService.isAppInstalled()) {
								weixinService.sendUrlBmpWithText(shareTitle, shareText, shareBmp,
										shareURL, true);
							} else {
								AlertUtils
											.showToast(mActivity, "您还未安装微信应用");
							}
							break;

						// 分享到新浪微博
						case R.id.layout_weibo:
							// Weibo gets the title and URL joined into one text, and authorize()
							// is called after the message has been set.
							sinaService.registerApp();
							sinaService.setMessage(shareTitle+shareURL);
							sinaService.authorize();
							break;
						// 分享到易信朋友圈
						case R.id.layout_yixin_py:
							if (yiXinService.isAppInstalled()) {
								yiXinService.sendUrlBmpWithText(shareTitle, shareText, shareBmp,
										shareURL, false);
							} else {
								AlertUtils
										.showToast(mActivity, "您还未安装易信应用");
							}
							break;
						// 分享到易信
						case R.id.layout_yixin_hy:
							if (yiXinService.isAppInstalled()) {
								yiXinService.sendUrlBmpWithText(shareTitle, shareText, shareBmp,
										shareURL, true);
							} else {
								AlertUtils
										.showToast(mActivity, "您还未安装易信应用");
							}
							break;
						

						}
					}
				};
				break;
			case STOP_PLAY:
				// The icon is reset only while an animation runs. The drawable is stopped but
				// kept, and the click handlers test isRunning(), so it then counts as idle.
				if (animationDrawable != null && animationDrawable.isRunning()) {
					ImageView imageView = (ImageView) msg.obj;
					if (imageView != null) {
						imageView.setImageResource(R.drawable.yuyin_img);
					}
					animationDrawable.stop();
					flag = false;
				}
				// Releasing here also ends a player that is still preparing, which covers a stop
				// that arrives before the clip starts.
				if (mPlayer != null) {
				
					mPlayer.release();
					mPlayer = null;
				}
				flag = false;
				break;
			default:
				break;
			}
		}

	};
	OnClickListener listener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.id_bt_right:
				// The branch depends on the label that init set, so these literals must match
				// those in init exactly.
				String btn_text = btn_right.getText().toString();
				if (btn_text.equals("更多")) {
					showPopupWindow();
				} else if (btn_text.equals("分享")) {
					shareMsg();
				}
				break;
			case R.id.btn_sure:
				// Whitespace-only text is rejected after trim; "  " shows the empty-comment toast
				// and sends nothing.
				if (StringUtils.isEmpty(et_content.getText().toString().trim())) {
					AlertUtils.showToast(MyApplication.getInstance(),
							"评论内容不能为空！");
					return;
				}
				commintMessage(logItem.messageId);
				break;
			case R.id.zan_ll:
				praise(logItem.messageId);
				break;
			case R.id.commontt_ll:
				// At 200 or more comments the composer does not open; this cap matches pageSize,
				// so one page holds every comment.
				if (200 <= logItem.commentCount.intValue()) {
					AlertUtils.showToast(RemindDetailActivity.this,
							"评论已超出评论数目！！");
					return;
				}
				comment_layout.setVisibility(View.VISIBLE);
				et_content.requestFocus();
				// toggleSoftInput shows the keyboard for the focused input when it is hidden.
				InputMethodManager imm = (InputMethodManager) et_content
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			}
		}

	};

	/**
	 * 评论删除任务异步返回
	 */
	private OnTaskStatusListener<BaseResult> deleteCommentListener = new OnTaskStatusListener<BaseResult>() {
		public void onProgressUpdate(Void... values) {
			RemindDetailActivity.this.showProgressDialog("", "");
		}

		public void onPreExecute() {
		}

		public void onPostExecute(BaseResult t) {
			RemindDetailActivity.this.dismissProgressDialog();
			if (Utils.isOK(t)) {
				// The count drops as soon as the server confirms; the label is redrawn only when
				// the recorded row still exists in the list. For example, 5 comments and row 2
				// deleted give "评论(4)" and four rows.
				logItem.commentCount--;

				if (commentModelList != null && commentModelList.commentList.size() > 0
						&& deleteItem < commentModelList.commentList.size()) {
					commentModelList.commentList.remove(deleteItem);
					commentAdapter.notifyDataSetChanged();
					updateZanAndCommantView();
				}
			} else if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
				AlertUtils.showToast(mActivity, t.responseDesc);
			} else {
				AlertUtils.showToast(mActivity, "删除评论失败，请稍后重试");
			}
		}
	};

	/**
	 * 分享信息返回
	 */
	private OnTaskStatusListener<ShareUrlRes> newsShareUrlListener = new OnTaskStatusListener<ShareUrlRes>() {

		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(ShareUrlRes result) {
			// A reply that arrives after the activity has started finishing is dropped.
			if (null == mActivity || mActivity.isFinishing()) {
				return;
			}
			Log.e("RemindDetailActivity", "农事提醒分享result====" + result);
			if (Utils.isOK(result)) { 
				// 分享Url不为空时保存分享信息
				if (!StringUtils.isEmpty(result.url)) {
					// Only a reply with a non-empty URL saves the share data and starts the bitmap
					// step; otherwise sharing stays unavailable.
					shareURL = result.url;
					shareText = result.content;
					shareImg = result.imgPath;
					
					getShareBmp();
					Log.e("RemindDetailActivity", "shareText===" + shareText);
				}
			}
		}

	};

	

	
	
	/**
	 * 评论异步返回
	 */
	private OnTaskStatusListener<CommentListModelList> commentLsitListener = new OnTaskStatusListener<CommentListModelList>() {

		public void onProgressUpdate(Void... values) {
		}

		public void onPreExecute() {
			RemindDetailActivity.this.showProgressDialog("", "");
		}

		public void onPostExecute(CommentListModelList result) {
			RemindDetailActivity.this.dismissProgressDialog();
			// 如果首次刷新清除旧的列表
			if (result != null && Utils.isOK(result)) {
				// With pageNo at 0 the old rows are dropped, so the list mirrors the reply rather
				// than growing across refreshes.
				if (pageNo == 0) {
					commentModelList.commentList.clear();
				}
				commentModelList.commentList.addAll(result.commentList);

				// The reply must carry a non-null applaud map, because it is iterated right away.
				commentModelList.applaudUserMap = result.applaudUserMap;

				applaudUserMap = commentModelList.applaudUserMap;
				Iterator<Map.Entry<Integer, String>> it = applaudUserMap
						.entrySet().iterator();
				valueList = new ArrayList<String>();
				while (it.hasNext()) {
					Map.Entry<Integer, String> me = it.next();
					valueList.add(me.getValue());
				}
				// The divider under the applause line is shown only when someone has applauded.
				if (valueList.size() > 0) {
					ll_zan_display.setVisibility(View.VISIBLE);
					vw_comment.setVisibility(View.VISIBLE);
				} else {
					ll_zan_display.setVisibility(View.GONE);
					vw_comment.setVisibility(View.GONE);
				}
				// The list area replaces the placeholder when there is at least one applauder or
				// one comment.
				if(valueList.size() > 0 || commentModelList.commentList.size()>0){
					ll_comment_list.setVisibility(View.VISIBLE);
					ll_nocomment.setVisibility(View.GONE);
				}else{
					ll_comment_list.setVisibility(View.GONE);
					ll_nocomment.setVisibility(View.VISIBLE);
				}
				// Names are joined with full-width commas, and the last name is followed by a
				// space and the phrase. ["A","B","C"] gives "A，B，C   觉得很赞", and an empty list
				// gives "".
				String zantext = "";
				for (int i = 0; i < valueList.size(); i++) {
					if (i < valueList.size() - 1) {
						zantext += valueList.get(i) + "，";
					} else {
						zantext += valueList.get(i) + " ";
					}
					if (i == valueList.size() - 1) {
						zantext += "  觉得很赞";
					}
				}
				// The adapter is notified before the list is resized, so the height is measured
				// over the new rows.
				commentAdapter.notifyDataSetChanged();
				UtilityShowAllListView.setListViewHeightBasedOnChildren(listView);
				tv_zan_display.setText(zantext);
				updateZanAndCommantView();
			}
		}

	};

	/**
	 * 图片点击具体内容
	 * 
	 * @param position
	 */
	class ItemClickListener implements OnClickListener {
		/**
		 * Content position in logItem.contentLists; it also indexes imageViewList.
		 */
		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (!NetIOUtils.isNetworkAvailable(mActivity)) { // 网络不可用
				android.widget.Toast.makeText(mActivity, R.string.alert_dialog_net_fail,
						android.widget.Toast.LENGTH_LONG).show();
			} else {
				final FarmReminListModle content = logItem.contentLists
						.get(position);
				if ("2".equals(content.mediaType)) {
					if (StringUtils.isEmpty(content.url)) {
						Toast.show(mActivity, "图片地址获取失败！",
								android.widget.Toast.LENGTH_SHORT);
					} else {
						Intent intent = new Intent();
						intent.setClass(mActivity, ChangePictureActivity.class);
						intent.putExtra("check_file_path", content.url);
						intent.putExtra("change_typeId", "only");
						startActivity(intent);
					}
				} else if ("3".equals(content.mediaType)) {
					// playerIsUse is set before starting and cleared in c_mHandler's STOP_PLAY
					// case, so taps made while it is set are ignored.
					if (playerIsUse) {
						return;
					}
					playerIsUse = true;
					// Tapping the icon that is already playing stops it and cancels the pending
					// STOP_PLAY instead of restarting the clip.
					if (lastIv == imageViewList[position]
							&& animationDrawable != null
							&& animationDrawable.isRunning()) {
						animationDrawable.stop();
						animationDrawable = null;
						if (mPlayer != null) {
							mPlayer.release();
							mPlayer = null;
						}
						imageViewList[position]
								.setImageResource(R.drawable.chatto_voice_playing);
						mHandler.removeMessages(STOP_PLAY);
					} else {
						imageViewList[position]
								.setImageResource(R.drawable.chatto_voice_playing_list);

						// A different icon that is playing is stopped first, unless the last
						// clip's type was "1".
						if (null != animationDrawable && lastIv != null
								&& !"1".equals(lastType)) {
							if (animationDrawable.isRunning()) {
								lastIv.setImageResource(R.drawable.chatto_voice_playing);
								animationDrawable.stop();
								animationDrawable = null;
								if (mPlayer != null) {
									mPlayer.release();
									mPlayer = null;
								}
							}
						}
						animationDrawable = (AnimationDrawable) imageViewList[position]
								.getDrawable();
						animationDrawable.start();
						lastIv = imageViewList[position];
						lastType = content.mediaType;
						// 异步线程
						new Thread(new Runnable() {

							// prepare() blocks, so it runs off the main thread; mPlayer is
							// assigned from this thread.
							@Override
							public void run() {
								Message msg = null;
								long recordTime = 0;
								mPlayer = new MediaPlayer();
								try {

									mPlayer.setDataSource(content.url);
									mPlayer.prepare();
									mPlayer.start();
									recordTime = mPlayer.getDuration();
								} catch (Exception e) {
								}
								msg = Message.obtain();
								msg.what = STOP_PLAY;
								msg.arg1 = position;
								// recordTime stays 0 when the clip fails, so STOP_PLAY is posted
								// at once; otherwise it fires after the clip's duration.
								mHandler.sendMessageDelayed(msg, recordTime);
							}
						}).start();
					}
				}
			}
		}

	}

	private ImageView lastIv;

	/**
	 * 语音点击播放
	 * 
	 * @param position
	 */
	class c_ItemClickListener implements OnClickListener {
		/**
		 * Position in logItem.contentLists and in c_imageViewList; c_mHandler receives it as arg1.
		 */
		private int position;

		public c_ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (!NetIOUtils.isNetworkAvailable(mActivity)) { // 网络不可用
				android.widget.Toast.makeText(mActivity, R.string.alert_dialog_net_fail,
						android.widget.Toast.LENGTH_LONG).show();
			} else {
				if (playerIsUse) {
					return;
				}
				playerIsUse = true;
				final FarmReminListModle content = logItem.contentLists
						.get(position);

				// 上次播放是否是当前点击的按钮
				if (c_lastIv == c_imageViewList[position]
						&& c_animationDrawable != null
						&& c_animationDrawable.isRunning()) {
					// This listener's own c_ icon, drawable and handler play the roles that
					// lastIv, animationDrawable and mHandler play in ItemClickListener, but
					// mPlayer and playerIsUse are shared between the two.
					c_animationDrawable.stop();
					c_animationDrawable = null;
					if (mPlayer != null) {
						mPlayer.release();
						mPlayer = null;
					}
					c_imageViewList[position]
							.setImageResource(R.drawable.chatto_voice_playing);
					c_mHandler.removeMessages(STOP_PLAY);
				} else {
					c_imageViewList[position]
							.setImageResource(R.drawable.chatto_voice_playing_list);
					// Another c_ icon that is still playing is stopped before the new clip starts,
					// unless the last type was "1".
					if (c_animationDrawable != null && c_lastIv != null
							&& !"1".equals(c_lastType)) {
						if (c_animationDrawable.isRunning()) {
							c_lastIv.setImageResource(R.drawable.chatto_voice_playing);
							c_animationDrawable.stop();
							c_animationDrawable = null;
							if (mPlayer != null) {
								mPlayer.release();
								mPlayer = null;
							}
						}
					}
					c_animationDrawable = (AnimationDrawable) c_imageViewList[position]
							.getDrawable();
					c_animationDrawable.start();
					c_lastIv = c_imageViewList[position];
					c_lastType = content.mediaType;
					// 开启异步线程
					new Thread(new Runnable() {

						// As in ItemClickListener, a failed clip leaves recordTime at 0, so the
						// stop fires immediately.
						@Override
						public void run() {
							Message msg = null;
							long recordTime = 0;
							mPlayer = new MediaPlayer();
							try {
								mPlayer.setDataSource(content.url);
								mPlayer.prepare();
								mPlayer.start();
								recordTime = mPlayer.getDuration();
							} catch (Exception e) {
								Log.e("", "播放失败");
							}
							msg = Message.obtain();
							msg.what = STOP_PLAY;
							msg.arg1 = position;
							c_mHandler.sendMessageDelayed(msg, recordTime);
						}
					}).start();
				}
			}
		}

	}

	/**
	 * The c_ fields belong to c_ItemClickListener and c_mHandler; they mirror lastType,
	 * imageViewList, lastIv and animationDrawable.
	 */
	private String c_lastType = "";

	private ImageView[] c_imageViewList;

	private ImageView c_lastIv;

	private AnimationDrawable c_animationDrawable = null;

	// 语音播放器
	private MediaPlayer mPlayer;

	// 定时器，控制播放显示的图片
	@SuppressLint("HandlerLeak")
	Handler c_mHandler = new Handler() {

		// Ends a c_ItemClickListener clip: it resets the icon at arg1 when it is in range,
		// releases the player and clears playerIsUse, which allows the next tap.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case STOP_PLAY:
				// The bounds check skips the icon reset when arg1 does not index c_imageViewList.
				if (c_imageViewList != null
						&& msg.arg1 < c_imageViewList.length) {
					if (c_imageViewList[msg.arg1] != null
							&& c_animationDrawable != null) {
						c_imageViewList[msg.arg1]
								.setImageResource(R.drawable.chatto_voice_playing);
						c_animationDrawable.stop();
					}
				}
				if (mPlayer != null) {
					mPlayer.release();
					mPlayer = null;
				}
				playerIsUse = false;
				break;
			}
		}

	};

	/**
	 * Shared busy flag for both list click listeners; set on each accepted tap and cleared by
	 * c_mHandler.
	 */
	private boolean playerIsUse;

	/**
	 * 请求点赞
	 */
	private void praise(String messageId) {
		// The check and the set happen together on the UI thread, so a double tap sends only one
		// applaud request.
		if (!praiseLock) {
			praiseLock = true;
		} else {
			return;
		}
		ApplaudReq applaudReq = new ApplaudReq();
		applaudReq.initBaseParams(mActivity);
		// A null id is sent as null; a non-numeric id makes parseInt throw before any request
		// starts.
		if (messageId != null) {
			applaudReq.messageId = Integer.parseInt(messageId);
		} else {
			applaudReq.messageId = null;
		}
		ApplaudUploadTask applaudUploadTask = new ApplaudUploadTask(mActivity);
		applaudUploadTask.setListener(onTaskZanListener);
		applaudUploadTask.execute(applaudReq.toString());
	}

	/**
	 * 赞异步返回
	 */
	private OnTaskStatusListener<BaseResult> onTaskZanListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPreExecute() {
			RemindDetailActivity.this.showProgressDialog("", "");
		}

		@Override
		public void onPostExecute(BaseResult result) {
			// The lock is released first, so even a null or failed reply allows another tap.
			RemindDetailActivity.this.dismissProgressDialog();
			praiseLock = false;
			if (result != null) {
				if (Utils.isOK(result)) {
					// The server toggles the applause, and this mirrors it locally. isApplaud 0
					// with a count of 3 becomes 1 with 4, shown as "已赞(4)" after the refresh
					// below.
					if (logItem.isApplaud == 0) {// 点赞
						logItem.isApplaud = 1;
						AlertUtils.showToast(mActivity.getApplicationContext(),
								"点赞成功");
						++logItem.applaudCount;
					} else {// 取消赞
						logItem.isApplaud = 0;
						AlertUtils.showToast(mActivity.getApplicationContext(),
								"点赞取消");
						--logItem.applaudCount;
					}
				} else if (result != null
						&& !StringUtils.isEmpty2(result.responseDesc)) {
					AlertUtils.showToast(mActivity.getApplicationContext(),
							result.responseDesc);
				} else {
					AlertUtils.showToast(mActivity, "点赞失败，请稍后重试");
				}
			}
			// The comment list is always refetched, whether or not the applaud succeeded; its
			// reply redraws the counters through updateZanAndCommantView.
			CommentListRequest listRequest = new CommentListRequest();
			listRequest.messageId = Integer.valueOf(logItem.messageId);
			// 请求参数
			pageNo = 0;
			listRequest.pageNo = pageNo;
			listRequest.pageSize = pageSize;
			listRequest.initBaseParams(mActivity);
			CommentListTask commentListTask = new CommentListTask(
					mActivity);
			// 设置异步返回回调函数
			commentListTask.setListener(commentLsitListener);
			commentListTask.execute(listRequest.toString());
		}
	};

	/**
	 * 评论请求
	 */
	private void commintMessage(String messageId) {
		// commentLock blocks a second post until the first reply arrives; the toast tells the user
		// the post is still in progress.
		if (commentLock) {
			android.widget.Toast.makeText(mActivity, "正在发表评论，请稍候…", android.widget.Toast.LENGTH_LONG).show();
			return;
		}
		if (!NetIOUtils
				.isNetworkAvailable(MyApplication.getInstance())) { // 网络不可用
			AlertUtils.showToast(MyApplication.getInstance(),
					R.string.alert_dialog_net_fail);
			return;
		}
		String str = et_content.getText().toString().trim();
		MessageCommentReq commetReq = new MessageCommentReq();
		// 基信息赋值
		commetReq.initBaseParams(mActivity);
		// Like praise, a null id is sent as null, and a non-numeric id throws before the task
		// starts.
		if (messageId != null) {
			commetReq.messageId = Integer.parseInt(messageId);
		} else {
			commetReq.messageId = null;
		}
		commetReq.content = str;
		MessageCommentTask messageCommentTask = new MessageCommentTask(
				mActivity);
		messageCommentTask
				.setListener(new OnTaskStatusListener<BaseResult>() {
					public void onProgressUpdate(Void... values) {
					}

					public void onPreExecute() {
						RemindDetailActivity.this.showProgressDialog("", "");
					}

					public void onPostExecute(BaseResult result) {
						RemindDetailActivity.this.dismissProgressDialog();
						commentLock = false;
						if (Utils.isOK(result)) {
							android.widget.Toast.makeText(mActivity, "评论成功", android.widget.Toast.LENGTH_LONG)
									.show();
							comment_layout.setVisibility(View.GONE);
							et_content.setText("");
							// The local count rises before the refetch, so the label already shows
							// the new total when the reply calls updateZanAndCommantView.
							++logItem.commentCount;
							pageNo = 0;
							getComment();
						} else if (result != null
								&& !StringUtils.isEmpty2(result.responseDesc)) {
							AlertUtils.showToast(mActivity, result.responseDesc);
						} else {
							AlertUtils.showToast(mActivity, "评论失败，请稍后重试");
						}
					}
				});
		// The lock is set only after every early return above, so a rejected attempt never leaves
		// it stuck.
		commentLock = true;
		messageCommentTask.execute(commetReq.toString());
	}

	/**
	 * 返回刷新
	 */
	private void backFresh() {
		// The caller finds the updated logItem under key "logItem" inside the "backItem" bundle
		// extra, with the new applause and comment counts.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("logItem", logItem);
		intent.putExtra("backItem", bundle);
		setResult(RESULT_OK, intent);
		Log.e("fanhui", "back" + logItem.isApplaud);
		finish();
	}

	/**
	 * The back key returns the result through backFresh; every key returns false, and
	 * super.onKeyDown is not called.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backFresh();
		}
		return false;
	}

	/**
	 * Hides the composer, clears its draft and toggles the keyboard off when the input method
	 * reports itself active; it does nothing when the composer is not shown.
	 */
	public void hideCommentLayout() {
		if (comment_layout != null && comment_layout.isShown()) {
			comment_layout.setVisibility(View.GONE);
			et_content.setText("");
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			boolean isOpen = imm.isActive();
			if (true == isOpen) {
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Touches that reach the activity close an open composer and are consumed; otherwise they are
	 * left unhandled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (comment_layout.isShown()) {
			hideCommentLayout();
			return true;
		}
		return false;
	}

	/**
	 * Deletes the reminder on the server by its log id. On success the activity finishes without
	 * setting a result here, and on failure it shows the server message or a generic toast.
	 */
	private void deleteLog(int logId) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) { // 网络不可用
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
		} else {
			DelectLogReq deleteReq = new DelectLogReq();
			deleteReq.initBaseParams(mActivity);
			deleteReq.workLogId = logId;
			DelecLogTask deleteLogTask = new DelecLogTask();
			deleteLogTask.setListener(new OnTaskStatusListener<BaseResult>() {
				@Override
				public void onProgressUpdate(Void... values) {
				}

				@Override
				public void onPreExecute() {
					RemindDetailActivity.this.showProgressDialog("", "");
				}

				@Override
				public void onPostExecute(BaseResult t) {
					RemindDetailActivity.this.dismissProgressDialog();
					if (Utils.isOK(t)) {
						AlertUtils.showToast(mActivity, "农事提醒删除成功");
						finish();
					} else if (t != null
							&& !StringUtils.isEmpty2(t.responseDesc)) {
						AlertUtils.showToast(mActivity, t.responseDesc);
					} else {
						AlertUtils.showToast(mActivity, "农事提醒删除失败，请稍后重试");
					}
				}
			});
			deleteLogTask.execute(deleteReq.toString());
		}
	}

}
