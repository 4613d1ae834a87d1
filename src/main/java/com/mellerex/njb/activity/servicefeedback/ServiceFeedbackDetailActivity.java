/*
 * Shows one service feedback report and lets the user rate it, comment on it and play its audio.
 * init reads the report id from the Intent, requests the detail, and hands the result to
 * onTaskStatusListener. That listener stores it in item, and resetDetailDataToView builds the
 * content views, a rating/comment bar and the comment list inside ll_detail. A rating or comment
 * request that succeeds clears ll_detail and requests the detail again, so the views are rebuilt
 * from fresh data. Content audio and comment audio share one MediaPlayer and the playerIsUse flag,
 * but each side has its own icon, animation and Handler state.
 */
package com.mellerex.njb.activity.servicefeedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.remind.RemindDetailActivity;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ServiceFeedbackDetailItem;
import com.mellerex.njb.model.ServiceFeedbackList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.DianZanRequestModel;
import com.mellerex.njb.model.requestmodel.ServiceFeedbackCommontRequestModel;
import com.mellerex.njb.model.requestmodel.ServiceFeedbackDetailRequestModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ServiceFeedbackCommontTask;
import com.mellerex.njb.task.ServiceFeedbackDetailTask;
import com.mellerex.njb.task.ServiceFeedbackDianZanTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.RecordButton;
import com.mellerex.njb.view.RecordButton.OnFinishedRecordListener;
import com.mellerex.njb.view.RecordButton.OnStartRecordListener;
import com.mellerex.njb.view.RemoteImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServiceFeedbackDetailActivity extends BaseTBFragmentAct implements OnClickListener {

	/**
	 * Header data passed as "feedback_item"; only its title and submit date are used, and when it
	 * is null the header views stay unset.
	 */
	private ServiceFeedbackList.ServiceFeedback feedbackItem;

	/**
	 * Rating popup with three choices, built once in init and shown below the current zan_v.
	 */
	private PopupWindow pw;

	/**
	 * Rating/comment bar, inflated again on every render; the popup anchors to whichever instance
	 * was built last.
	 */
	private View zan_v;

	/**
	 * Comment input bar; it starts INVISIBLE, so it keeps its layout space until hideCommentLayout
	 * sets it GONE.
	 */
	private LinearLayout ll_bottom;

	private EditText et_content;

	/**
	 * OK button of the comment bar; its click listener is attached only in
	 * updateZanAndCommantView, after a detail load succeeds.
	 */
	private TextView btn_content;

	private LinearLayout ll_com_list;

	/**
	 * Exactly one of ll_audio and ll_text is made visible by each toggle, and the OK handler
	 * decides between an audio and a text comment by which one is shown.
	 */
	private LinearLayout ll_audio;
	
	private LinearLayout ll_text;
	
	ImageView iv_text;
	
	ImageView iv_audio;
	
	RecordButton btn_press_record;

	ImageView iv_hide_comment_layout;

	/**
	 * Sent as idValue in the detail request and as reportId in the rating and comment requests.
	 */
	private String reportId;

	/**
	 * Starts as an empty model and is replaced only by a detail result that passes Utils.isOK; the
	 * click listeners look up entries in it by position.
	 */
	private ServiceFeedbackDetailItem item = new ServiceFeedbackDetailItem();

	private LinearLayout ll_detail;

	private TextView tv_type;

	private TextView tv_date;

	/**
	 * Rating code from 0 to 3, where 0 means not rated yet. It starts from the Intent, the popup
	 * overwrites it before sending, and the rebuilt bar shows it again.
	 */
	private int isApplaud = 0;

	/**
	 * Sized to the full content count and indexed by content position, so a listener's position
	 * maps straight to its icon; slots for text items stay null.
	 */
	private ImageView[] imageViewList;

	/**
	 * The only player instance, used by both content and comment clips; every stop path releases
	 * it and sets it to null before another one is created.
	 */
	private MediaPlayer mPlayer;

	// 听声音handler
	private static final int STOP_PLAY = 0x2800 - 1;
	private boolean playerIsUse = false;
	/**
	 * Compared by identity with the tapped icon, to tell a tap that stops the current clip from a
	 * tap that starts a different one.
	 */
	private ImageView lastIv;
	/**
	 * The frame animation read back from the icon after the animated resource is set; whether it
	 * is still running is how the click path decides that the clip is playing.
	 */
	private AnimationDrawable animationDrawable = null;// 播放动画
	private String lastType = "";// 1：文字；2：图片；3：音频

	// 听声音handler （评论）
	private ImageView[] c_imageViewList;
	/**
	 * Comment-side counterparts of lastIv and animationDrawable, driven only by
	 * c_ItemClickListener and c_mHandler.
	 */
	private ImageView c_lastIv;
	private AnimationDrawable c_animationDrawable = null;// 播放动画
	private String c_lastType = "";// 1：文字；3：音频

	/**
	 * Touching the scroll view hides the comment bar.
	 */
	private ScrollView sv;

	// 若当前是从首页跳转，点击返回键，回到首页
	private String goOnthis = "";
	
	/**
	 * Comment request being filled in; it is created in init and replaced after each send, so
	 * fields such as mediaType or recordLocalPath do not carry over to the next comment.
	 */
	ServiceFeedbackCommontRequestModel comModel;
	
	/**
	 * Captured when recording starts, not when it finishes; the OK handler sends it as
	 * recordLocalPath.
	 */
	String recordPath;
	
	/**
	 * Creation time of the last comment sent, formatted as 14 digits, yyyyMMddHHmmss in 24-hour
	 * time.
	 */
	private String commontCreateTime;

	@Override
	public int getContentView() {
		return R.layout.service_feedback_detail_activity2;
	}
	/**
	 * When opened with "NewHomeFrag" (any case) as the tiaozhuan extra, it only finishes.
	 * Otherwise it logs an event and starts the list screen with FLAG_ACTIVITY_CLEAR_TOP. If the
	 * list screen is already in the task, that flag removes this activity too, because this path
	 * does not call finish.
	 */
	@Override
	public void onBackPressed() {
		//点击返回：若当前是从首页跳转，点击返回键，回到首页
		if(!StringUtils.isEmpty(goOnthis) && ("NewHomeFrag").equalsIgnoreCase(goOnthis)){
				this.finish();
		}else {
			NetStatUtil.onEvent("0760021205", "点击农技服务评价-详情返回", null);
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(ServiceFeedbackDetailActivity.this.mActivity, ServiceFeedbackListActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void findViews() {
		tv_title.setText(R.string.service_feedback_list);

		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		et_content = (EditText) findViewById(R.id.et_content);
		new MatchTextWatcher(this, et_content, R.string.please_input_right_word);
		btn_content = (TextView) findViewById(R.id.btn_ok);

		// Hidden until the user taps the comment control on the bar.
		ll_bottom.setVisibility(View.INVISIBLE);
		
		ll_audio = (LinearLayout) findViewById(R.id.ll_audio);
		ll_text = (LinearLayout) findViewById(R.id.ll_text);
		iv_audio = (ImageView) findViewById(R.id.iv_audio);
		iv_text = (ImageView) findViewById(R.id.iv_text);
		btn_press_record = (RecordButton) findViewById(R.id.btn_press_record);
		
		iv_hide_comment_layout = (ImageView) findViewById(R.id.iv_hide_comment_layout);
		// Hides the right-hand title button provided by the base screen.
		id_bt_right.setVisibility(View.INVISIBLE);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_date = (TextView) findViewById(R.id.tv_date);
		sv = (ScrollView) findViewById(R.id.feedback_sroll_layout);
		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
	}

	@Override
	public void setListener() {

		iv_audio.setOnClickListener(this);
		iv_text.setOnClickListener(this);
		iv_hide_comment_layout.setOnClickListener(this);
		// The touch listener returns false, so the ScrollView still gets the event and scrolls
		// normally.
		sv.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				hideCommentLayout();
				return false;
			}
		});
		
		// Only the path from the start callback is kept; the OK handler also requires
		// RecordButton.isSuccess before it sends it.
		btn_press_record.setOnStartRecordListener(new OnStartRecordListener() {
			
			@Override
			public void onStartRecord(String audioPath) {
				recordPath = audioPath;
			}
		});
		
		btn_press_record.setOnFinishedRecordListener(new OnFinishedRecordListener() {
			
			@Override
			public void onFinishedRecord(String audioPath, long recordTime) {
				comModel.mediaType = "3";
				if(!TextUtils.isEmpty(recordPath)){
					
				}
				
				
			}
		});
		
	}

	@Override
	public void init() {
		comModel = new ServiceFeedbackCommontRequestModel();
		reportId = getIntent().getStringExtra("reportId");
		goOnthis = getIntent().getStringExtra("tiaozhuan");
		isApplaud = getIntent().getIntExtra("isApplaud", 0);
		feedbackItem = (ServiceFeedbackList.ServiceFeedback) getIntent().getSerializableExtra("feedback_item");
		// The result is handled in onTaskStatusListener; the rating popup built below can only be
		// opened from the bar that result creates.
		requestLoadServiceFeedbackDetail();

		if (feedbackItem != null) {
			tv_type.setText(feedbackItem.title);
			String submitDate = feedbackItem.submitDate;
			if (!TextUtils.isEmpty(submitDate)) {
				submitDate = DateUtils.formatDate(submitDate);
				tv_date.setText(submitDate);
			}
		}

		initPopupWindow();
	}

	/**
	 * Shared handler for the mode icons, the hide icon and ll_detail, which
	 * updateZanAndCommantView registers here. Any id without its own case, ll_detail included,
	 * hides the comment bar.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.et_content:
			et_content.requestFocus();
			et_content.setText("");
			break;
		// Switches to text mode and focuses the input.
		case R.id.iv_text:
			ll_text.setVisibility(View.VISIBLE);
			ll_audio.setVisibility(View.GONE);
			et_content.requestFocus();
			break;
		case R.id.iv_hide_comment_layout:
			hideCommentLayout();
			break;
		// Clears any typed text before switching to audio mode, so text mode always starts empty.
		case R.id.iv_audio:
			et_content.setText("");
			ll_text.setVisibility(View.GONE);
			ll_audio.setVisibility(View.VISIBLE);
			break;
		default:
			hideCommentLayout();
			break;
		}
	}

	/**
	 * mcontext must be a ServiceFeedbackDetailActivity, because the cast throws ClassCastException
	 * for any other Context.
	 */
	public static void hideSystemKeyBoard(Context mcontext, View v) {
		InputMethodManager imm = (InputMethodManager) ((ServiceFeedbackDetailActivity) mcontext)
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Handles the detail response. An OK result becomes item, is rendered and is cached under
	 * "service_feedback_detail"; anything else shows the server's responseDesc or a generic
	 * failure toast. The progress dialog is dismissed on every path.
	 */
	private OnTaskStatusListener<ServiceFeedbackDetailItem> onTaskStatusListener = new OnTaskStatusListener<ServiceFeedbackDetailItem>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(ServiceFeedbackDetailItem result) {

			if (result != null) {
				if (Utils.isOK(result)) {
					item = result;
					// Rendering appends to ll_detail, so callers that reload clear it first to
					// avoid duplicate views.
					resetDetailDataToView();
					StorageFactory.getInstance().getTempCache().putObject("service_feedback_detail", result);
				} else {
					if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
						AlertUtils.showToast(mActivity, result.responseDesc);
					} else {
						AlertUtils.showToast(mActivity, getString(R.string.load_info_failed));
					}
				}
			} else {
				AlertUtils.showToast(mActivity, getString(R.string.load_info_failed));
			}
			dismissProgressDialog();
		}
	};

	/**
	 * Asks for the detail with idType "1" and the report id as idValue; the request model is
	 * passed as its toString form in a one-element array.
	 */
	private void requestLoadServiceFeedbackDetail() {
		ServiceFeedbackDetailRequestModel requestModel = new ServiceFeedbackDetailRequestModel();
		requestModel.initBaseParams(mActivity);
		requestModel.idType = "1";
		requestModel.idValue = reportId;
		ServiceFeedbackDetailTask serviceFeedbackDetailTask = new ServiceFeedbackDetailTask(mActivity);
		serviceFeedbackDetailTask.setListener(onTaskStatusListener);
		serviceFeedbackDetailTask.execute(new String[] { requestModel.toString() });
	}

	/**
	 * Renders nothing at all when there are no content items, so the bar and comment list are then
	 * missing as well. Text items are inserted at index 0 and the others appended. For content
	 * [text A, image, text B] the column becomes [A], then [A, image], then [B, A, image].
	 */
	private void resetDetailDataToView() {
		if (item != null && item.contentLists != null && item.contentLists.size() > 0) {
			LinearLayout ll_image = new LinearLayout(mActivity);
			ll_image.setOrientation(LinearLayout.VERTICAL);
			ll_image.setGravity(Gravity.LEFT);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// Margins are in pixels, and this one params object is shared by every text and image
			// view of this render.
			lp.setMargins(40, 10, 40, 10);
			imageViewList = new ImageView[item.contentLists.size()];
			ItemClickListener listener = null;
			// 加入view
			for (int i = 0; i < item.contentLists.size(); i++) {

				ServiceFeedbackDetailItem.Content it = item.contentLists.get(i);

				if ("1".equals(it.mediaType)) {// 文字显示出来
					TextView tv_content = new TextView(mActivity);
					tv_content.setText(it.description);
					tv_content.setTextSize(18);
					tv_content.setTextColor(getResources().getColor(R.color.log_font_gray));
					tv_content.setGravity(Gravity.LEFT);
					tv_content.setPadding(10, 5, 10, 10);
					tv_content.setLayoutParams(lp);
					ll_image.addView(tv_content, 0);
					ll_image.setFocusable(false);
				} else if ("2".equals(it.mediaType)) {

					// 图片缩略图显示出来
					RemoteImageView iv = new RemoteImageView(mActivity);
					String urlStr = it.url;
					iv.setDefaultImage(R.drawable.car_running0);
					iv.setImageUrl(urlStr);
					iv.setLayoutParams(lp);
					iv.setScaleType(ScaleType.FIT_CENTER);
					// The listener keeps the content index, which is also the icon's slot in
					// imageViewList.
					listener = new ItemClickListener(i);
					iv.setOnClickListener(listener);
					imageViewList[i] = iv;
					ll_image.addView(iv);

				} else if ("3".equals(it.mediaType)) {
					// 语音显示一个喇叭，点击播放
					LinearLayout ll_shengy = new LinearLayout(mActivity);
					ImageView iv = new ImageView(mActivity);
					LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

					lp2.setMargins(40, 10, 40, 10);
					ll_shengy.setLayoutParams(lp2);
					ll_shengy.setGravity(Gravity.CENTER);
					ll_shengy.setBackgroundResource(R.drawable.btnbg);
					// The static icon is a background only, so getDrawable stays null until a tap
					// sets the animated image resource.
					iv.setBackgroundResource(R.drawable.chatto_voice_playing);
					iv.setScaleType(ScaleType.FIT_CENTER);
					ll_image.setGravity(Gravity.LEFT);
					listener = new ItemClickListener(i);
					iv.setOnClickListener(listener);
					ll_shengy.setOnClickListener(listener);
					imageViewList[i] = iv;
					ll_shengy.addView(iv);
					ll_image.addView(ll_shengy);
				} 

			}
			// Added once per render, after whatever ll_detail already holds.
			ll_detail.addView(ll_image);

			// The bar and the comment list are built only from here, after the content.
			updateZanAndCommantView();

		}
	}

	/**
	 * 点击图片查看大图或播放语音的回调
	 * 
	 */
	class ItemClickListener implements OnClickListener {
		/**
		 * Index into item.contentLists and imageViewList.
		 */
		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The network check applies to image taps too, even though opening an image only
			// starts another screen.
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
			} else {
				final ServiceFeedbackDetailItem.Content content = item.contentLists.get(position);
				if ("2".equals(content.mediaType)) { // 图片

					// An image entry with an empty URL shows a toast and does not open the viewer.
					if (StringUtils.isEmpty(content.url)) {
						com.mellerex.njb.util.Toast.show(mActivity, "图片地址获取失败！", Toast.LENGTH_SHORT);
						return;
					} else {
						// Opens the full picture in ChangePictureActivity with the URL and the
						// "only" type id.
						Intent intent = new Intent();
						intent.setClass(mActivity, ChangePictureActivity.class);
						intent.putExtra("check_file_path", content.url);
						intent.putExtra("change_typeId", "only");
						startActivity(intent);
					}

				} else if("3".equals(content.mediaType)){ //声音
					// playerIsUse is shared by detail and comment audio, so only one clip at a
					// time can start. It is cleared when a STOP_PLAY message is handled or when
					// the playing clip is tapped to stop it.
					if (playerIsUse && !(lastIv == imageViewList[position] && animationDrawable != null && animationDrawable.isRunning())){
						return;
					}
					
					playerIsUse = true;
					

					// A second tap on the playing icon stops it. Removing the pending STOP_PLAY
					// keeps a delayed stop for this clip from acting on a clip started later.
					if (lastIv == imageViewList[position] && animationDrawable != null && animationDrawable.isRunning()) {
						animationDrawable.stop();
						animationDrawable = null;
						if (mPlayer != null) {
							mPlayer.release();
							mPlayer = null;
						}
						imageViewList[position].setImageResource(R.drawable.chatto_voice_playing);
						mHandler.removeMessages(STOP_PLAY);
						playerIsUse = false;
						return;
					}

					// Setting this animated resource is what makes getDrawable return an
					// AnimationDrawable; the cast below depends on it.
					imageViewList[position].setImageResource(R.drawable.chatto_voice_playing_list);

					// Stops the previous content icon's animation and player if they are still
					// running before this clip takes over.
					if (animationDrawable != null && lastIv != null) {
						if (!"1".equals(lastType)) {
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
					}

					animationDrawable = (AnimationDrawable) imageViewList[position].getDrawable();
					animationDrawable.start();
					lastIv = imageViewList[position];
					lastType = content.mediaType;

					// Prepared without blocking the screen; releasing the player (a stop tap, or
					// STOP_PLAY) also ends its preparing. STOP_PLAY follows the clip's length, or comes
					// at once if it cannot play.
					mPlayer = new MediaPlayer();
					try {
						mPlayer.setDataSource(content.url);// 音频播放地址
						RemindDetailActivity.prepareAndPlay(mPlayer, Message.obtain(mHandler, STOP_PLAY, position, 0));
					} catch (Exception e) {
						mHandler.sendMessage(Message.obtain(mHandler, STOP_PLAY, position, 0));
					}
				}
			}
		}
	}
	/**
	 * Handles STOP_PLAY for content audio: it resets the icon at arg1, stops the animation,
	 * releases the player and clears playerIsUse. animationDrawable is not set to null here, so a
	 * later tap on the same icon sees it stopped and starts a new play.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case STOP_PLAY:
				if (imageViewList != null) {
					int index = msg.arg1;
					if (index < imageViewList.length && imageViewList[index] != null && animationDrawable != null) {
						imageViewList[index].setImageResource(R.drawable.chatto_voice_playing);
						animationDrawable.stop();
					}
				}
				if (mPlayer != null) {
					mPlayer.release();
					mPlayer = null;
				}
				playerIsUse = false;
				break;
			}
		};
	};

	/**
	 * Handles taps on the rating and comment controls of the bar and on the OK button; no action
	 * runs without a network connection.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
			} else {
				if (v.getId() == R.id.iv_feedback_zan || v.getId() == R.id.tv_feedback_zan
						|| v.getId() == R.id.zan_ll) {
					NetStatUtil.onEvent("0760021203", "点击农技服务评价-详情设定满意度", null);
					// The popup opens below the bar, shifted right by half its width plus 10 px,
					// so a 600 px wide bar gives an offset of 310.
					pw.showAsDropDown(zan_v, (zan_v.getWidth() / 2) + 10, 0);
				}

				else if (v.getId() == R.id.iv_feedback_commont || v.getId() == R.id.tv_feedback_commont
						|| v.getId() == R.id.commontt_ll) {
					NetStatUtil.onEvent("0760021204", "点击农技服务评价-详情评论", null);
					// 点评论：显示或隐藏评论输入栏
					et_content.setText("");
					if (!NetIOUtils.isNetworkAvailable(mActivity)) {
						Toast.makeText(mActivity, "请检查网络，稍后重试", Toast.LENGTH_LONG).show();
						hideCommentLayout();
					} else {
						// Toggles the comment bar; both branches leave it in text mode.
						if (ll_bottom.isShown()) {
							et_content.setText("");
							ll_bottom.setVisibility(View.GONE);
							ll_text.setVisibility(View.VISIBLE);
							ll_audio.setVisibility(View.GONE);
						} else {
							ll_bottom.setVisibility(View.VISIBLE);
							et_content.requestFocus();
							ll_text.setVisibility(View.VISIBLE);
							ll_audio.setVisibility(View.GONE);
						}
					}
				}

				else if (v.getId() == R.id.btn_ok) { // 确定按钮点击

					// Base parameters are filled on each send, because comModel is replaced after
					// every request.
					comModel.initBaseParams(mActivity);
					//文字评论
					if(ll_text.isShown()){
						if (StringUtils.isEmpty(et_content.getText().toString())) {
							Toast.makeText(mActivity, R.string.input_content, Toast.LENGTH_LONG).show();
							return;
						}
						if (!StringUtils.isBetweenTheSize(et_content.getText().toString(), 200)) {
							Toast.makeText(mActivity, "评论内容限定在200字内", Toast.LENGTH_LONG).show();
							return;
						}
						comModel.content = et_content.getText().toString();
						comModel.mediaType = "1";//文字类型
					}
					//语音评论
					else if(ll_audio.isShown()){
						// An audio comment needs RecordButton's static success flag and a
						// non-empty start path; otherwise the user is asked to record first.
						if(RecordButton.isSuccess && recordPath != null && !"".equals(recordPath)){
							comModel.mediaType = "3";
							comModel.recordLocalPath = recordPath;
						}else {
							Toast.makeText(mActivity, "请录下您的评语", Toast.LENGTH_LONG).show();
							return;
						}
					}
					
					
					comModel.reportId = reportId;
					// Builds the yyyyMMddHHmmss creation time from the current clock.
					SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
					Date curDate = new Date(System.currentTimeMillis());
					commontCreateTime = format.format(curDate);
					comModel.createTime = commontCreateTime;

					// creatorId is set only when user info is available.
					UserInfoModel userInfo = getUserInfo();
					if (userInfo != null) {

						comModel.creatorId = userInfo.getUserId();

					}
					ServiceFeedbackCommontTask task = new ServiceFeedbackCommontTask(ServiceFeedbackDetailActivity.this);
					task.setListener(commont_listener);
					task.execute(new String[] {comModel.toString() });
					// Starts a fresh model for the next comment.
					comModel = new ServiceFeedbackCommontRequestModel();
				}
			}
		}

	};

	/**
	 * When the rating call succeeds, ll_detail is cleared and the detail is reloaded, so the bar
	 * shows the new rating.
	 */
	OnTaskStatusListener<BaseResult> zan_listener = new OnTaskStatusListener<BaseResult>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult result) {
			dismissProgressDialog();
			if (Utils.isOK(result)) {
				ll_detail.removeAllViews();
				requestLoadServiceFeedbackDetail();
			} else {
				if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
					AlertUtils.showToast(mActivity, result.responseDesc);
				} else {
					AlertUtils.showToast(mActivity, "点赞失败，请稍后重试");
				}
			}

		}

	};

	/**
	 * Whatever the outcome, the comment bar is hidden and the keyboard closed; only a success
	 * clears ll_detail and reloads, so the new comment appears.
	 */
	OnTaskStatusListener<BaseResult> commont_listener = new OnTaskStatusListener<BaseResult>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult result) {
			dismissProgressDialog();
			ll_bottom.setVisibility(View.INVISIBLE);
			if (Utils.isOK(result)) {
				ll_detail.removeAllViews();
				requestLoadServiceFeedbackDetail();
			} else {
				if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
					AlertUtils.showToast(mActivity, result.responseDesc);

				} else {
					AlertUtils.showToast(mActivity, "评论失败，请稍后重试");
				}
			}
			hideSystemKeyBoard(mActivity, et_content);

		}
	};

	/**
	 * Sends the current isApplaud as the rating, with the user id when user info is available.
	 */
	private void requestSatisfy() {
		DianZanRequestModel model = new DianZanRequestModel();
		model.initBaseParams(mActivity);
		model.reportId = reportId;
		model.isApplaud = isApplaud;
		UserInfoModel userInfo = getUserInfo();
		if (userInfo != null) {
			model.userId = userInfo.getUserId();
		}
		ServiceFeedbackDianZanTask task = new ServiceFeedbackDianZanTask(ServiceFeedbackDetailActivity.this);
		task.setListener(zan_listener);
		task.execute(new String[] { model.toString() });
	}

	/**
	 * All three choices share satify_listener. A background drawable is set so that touches
	 * outside the popup can dismiss it, and making it focusable lets it take the back key.
	 */
	private void initPopupWindow() {
		View zview = LayoutInflater.from(mActivity).inflate(R.layout.popup_text, null);

		TextView tv_1 = (TextView) zview.findViewById(R.id.tv_satify_1);
		TextView tv_2 = (TextView) zview.findViewById(R.id.tv_satify_2);
		TextView tv_3 = (TextView) zview.findViewById(R.id.tv_satify_3);

		tv_1.setOnClickListener(satify_listener);
		tv_2.setOnClickListener(satify_listener);
		tv_3.setOnClickListener(satify_listener);

		pw = new PopupWindow(zview, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.setOutsideTouchable(true);
		pw.setFocusable(true);
	}

	/**
	 * Maps tv_satify_1, tv_satify_2 and tv_satify_3 to ratings 1, 2 and 3, sends the rating and
	 * closes the popup.
	 */
	View.OnClickListener satify_listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_satify_1: // 满意；
				isApplaud = 1;
				break;
			case R.id.tv_satify_2: // 一般；
				isApplaud = 2;
				break;
			case R.id.tv_satify_3: // 不满意；
				isApplaud = 3;
				break;
			}
			requestSatisfy();
			pw.dismiss();
		}
	};

	/**
	 * Inflates a new bar and a new comment list and appends both to ll_detail. item.commentLists
	 * must not be null, because its size is read at once. With three comments the label reads
	 * "评论(3)".
	 */
	public void updateZanAndCommantView() {
		zan_v = LayoutInflater.from(mActivity).inflate(R.layout.zan_commont, null);

		TextView tv_commont;
		TextView tv_zan;
		ImageView iv_zan;
		ImageView iv_commont;
		LinearLayout zan_ll;
		LinearLayout commont_ll;

		tv_commont = (TextView) zan_v.findViewById(R.id.tv_feedback_commont);
		tv_zan = (TextView) zan_v.findViewById(R.id.tv_feedback_zan);
		iv_zan = (ImageView) zan_v.findViewById(R.id.iv_feedback_zan);
		iv_commont = (ImageView) zan_v.findViewById(R.id.iv_feedback_commont);

		zan_ll = (LinearLayout) zan_v.findViewById(R.id.zan_ll);
		commont_ll = (LinearLayout) zan_v.findViewById(R.id.commontt_ll);

		tv_zan.setText(getStringSatisyByInt(isApplaud));
		tv_commont.setText("评论(" + item.commentLists.size() + ")");

		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp4.setMargins(0, 0, 40, 0);
		zan_v.setLayoutParams(lp4);

		ll_detail.addView(zan_v);
		// A tap on the detail area goes to the activity's onClick, where the default case hides
		// the comment bar.
		this.ll_detail.setOnClickListener(this);
		iv_zan.setOnClickListener(onClickListener);
		iv_commont.setOnClickListener(onClickListener);
		tv_zan.setOnClickListener(onClickListener);
		tv_commont.setOnClickListener(onClickListener);
		btn_content.setOnClickListener(onClickListener);
		zan_ll.setOnClickListener(onClickListener);
		commont_ll.setOnClickListener(onClickListener);

		// 显示评论列表

		ll_com_list = new LinearLayout(mActivity);
		LinearLayout.LayoutParams com_list_lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		com_list_lp.setMargins(20, 10, 20, 15);
		ll_com_list.setLayoutParams(com_list_lp);
		ll_com_list.setOrientation(LinearLayout.VERTICAL);
		ll_com_list.setFocusable(false);
		ll_com_list.setFocusableInTouchMode(false);
		ll_com_list.setBackgroundColor(getResources().getColor(R.color.item_bg_gray));
		// Indexed by comment position; comments that are neither text nor audio get no row and
		// leave their slot null.
		c_imageViewList = new ImageView[item.commentLists.size()];
		c_ItemClickListener listener = null;

		for (int i = 0; i < item.commentLists.size(); i++) {
			ServiceFeedbackDetailItem.Comment com_item = item.commentLists.get(i);

			TextView tv_author = new TextView(mActivity);

			String author = mActivity.getString(R.string.albums_comment_format_green);
			// The author is realName, or creator when realName is null, formatted with an empty
			// second argument and rendered as HTML.
			Spanned spa = Html.fromHtml(String.format(author,
					com_item.realName == null ? com_item.creator : com_item.realName, ""));

			tv_author.setText(spa);
			tv_author.setTextSize(18);
			tv_author.setPadding(10, 3, 10, 3);

			if ("1".equals(com_item.mediaType)) {
				// 文字显示在author的下面
				LinearLayout ll_com_line = new LinearLayout(mActivity);
				ll_com_line.setOrientation(LinearLayout.VERTICAL);

				// content is trimmed without a null check, so a text comment must carry non-null
				// content.
				String content = com_item.content.trim();

				TextView tv_content = new TextView(mActivity);
				tv_content.setText(content);
				tv_content.setPadding(10, 3, 10, 3);
				tv_content.setTextColor(getResources().getColor(R.color.log_font_gray));

				ll_com_line.addView(tv_author);
				ll_com_line.addView(tv_content);
				ll_com_list.addView(ll_com_line);
			} else if ("3".equals(com_item.mediaType)) {
				// 语音显示在author的下面
				LinearLayout ll_com_line = new LinearLayout(mActivity);
				ll_com_line.setOrientation(LinearLayout.VERTICAL);

				LinearLayout ll_shengy = new LinearLayout(mActivity);
				ImageView iv = new ImageView(mActivity);
				// The audio bubble is 180 px wide.
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(180,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				lp2.setMargins(10, 5, 10, 5);
				ll_shengy.setLayoutParams(lp2);
				ll_shengy.setGravity(Gravity.CENTER);
				ll_shengy.setBackgroundResource(R.drawable.qipao2);
				iv.setBackgroundResource(R.drawable.chatto_voice_playing);
				iv.setScaleType(ScaleType.FIT_CENTER);
				ll_com_line.setGravity(Gravity.CENTER_VERTICAL);

				listener = new c_ItemClickListener(i);
				iv.setOnClickListener(listener);
				ll_shengy.setOnClickListener(listener);
				c_imageViewList[i] = iv;
				ll_shengy.addView(iv);

				ll_com_line.addView(tv_author);
				ll_com_line.addView(ll_shengy);
				ll_com_list.addView(ll_com_line);

			}

		}
		// These params replace com_list_lp, so the list ends with margins of 40, 10, 40, 10.
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp3.setMargins(40, 10, 40, 10);
		ll_com_list.setLayoutParams(lp3);
		ll_detail.addView(ll_com_list);

	}

	/**
	 * 听声音的回调（评论）
	 * 
	 */
	class c_ItemClickListener implements OnClickListener {
		/**
		 * Index into item.commentLists and c_imageViewList.
		 */
		private int position;

		public c_ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
			} else {
				// The guard tests only comment-side state, so while content audio is playing,
				// every comment tap returns here.
				if(playerIsUse && !(c_lastIv == c_imageViewList[position] && c_animationDrawable != null
						&& c_animationDrawable.isRunning())){
					return;
				}
				
				playerIsUse = true;
				
				final ServiceFeedbackDetailItem.Comment comment = item.commentLists.get(position);

				if (c_lastIv == c_imageViewList[position] && c_animationDrawable != null
						&& c_animationDrawable.isRunning()) {
					c_animationDrawable.stop();
					c_animationDrawable = null;
					if (mPlayer != null) {
						mPlayer.release();
						mPlayer = null;
					}
					c_imageViewList[position].setImageResource(R.drawable.chatto_voice_playing);
					// Clears the pending stop on c_mHandler, which is the handler the comment
					// playback posts to.
					c_mHandler.removeMessages(STOP_PLAY);
					playerIsUse = false;
					return;
				}

				c_imageViewList[position].setImageResource(R.drawable.chatto_voice_playing_list);
				if (c_animationDrawable != null && c_lastIv != null) {
					if (!"1".equals(c_lastType)) {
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
				}

				// The cast works because the animated resource was set on the icon just above.
				c_animationDrawable = (AnimationDrawable) c_imageViewList[position].getDrawable();
				c_animationDrawable.start();
				c_lastIv = c_imageViewList[position];
				c_lastType = comment.mediaType;


				// Prepared without blocking the screen; releasing the player (a stop tap, or

				// STOP_PLAY) also ends its preparing. STOP_PLAY follows the clip's length, or comes

				// at once if it cannot play.

				mPlayer = new MediaPlayer();

				try {

					mPlayer.setDataSource(comment.fileUrl);// 音频播放地址

					// The stop message carries the comment position, so c_mHandler resets the
					// right comment icon.
					RemindDetailActivity.prepareAndPlay(mPlayer, Message.obtain(c_mHandler, STOP_PLAY, position, 0));

				} catch (Exception e) {

					Log.e("", "播放失败");

					c_mHandler.sendMessage(Message.obtain(c_mHandler, STOP_PLAY, position, 0));

				}
			}
		}
	}

	/**
	 * Maps 0 to 3 to their labels; any other value gives an empty string.
	 */
	public static String getStringSatisyByInt(int isApplaud) {
		String s = "";

		switch (isApplaud) {
		case 0:
			s = "评价";
			break;
		case 1:
			s = "满意";
			break;
		case 2:
			s = "一般";
			break;
		case 3:
			s = "不满意";
			break;
		default:
			break;
		}
		return s;
	}

	/**
	 * Unknown labels give -1. For 0 it matches "未反馈", not "评价", which getStringSatisyByInt returns
	 * for 0.
	 */
	public static int getIntSatifyByString(String s) {
		int i = -1;
		if ("未反馈".equals(s)) {
			i = 0;
		} else if ("满意".equals(s)) {
			i = 1;
		} else if ("一般".equals(s)) {
			i = 2;
		} else if ("不满意".equals(s)) {
			i = 3;
		}
		return i;
	}

	class Commont_2 {
		public String commentId;
		public String patentId;
		public String creator;
		public String createTime;
		public String content;
	}

	/**
	 * Resets the bar to an empty text mode before hiding it with GONE, so it also gives up its
	 * layout space.
	 */
	public void hideCommentLayout() {
		if (ll_bottom.isShown()) {
			et_content.setText("");
			ll_text.setVisibility(View.VISIBLE);
			ll_audio.setVisibility(View.GONE);
			ll_bottom.setVisibility(View.GONE);
		}
	}

	/**
	 * Consumes the touch only when it closes the comment bar.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (ll_bottom.isShown()) {
			hideCommentLayout();
			return true;
		}
		return false;
	}

	/**
	 * 听声音的回调（评论）
	 * 
	 */
	Handler c_mHandler = new Handler() {
		// Comment-side stop: it resets the comment icon at arg1, stops c_animationDrawable,
		// releases the shared player and clears playerIsUse.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case STOP_PLAY:
				if (c_imageViewList != null) {
					int index = msg.arg1;
					if (index < c_imageViewList.length && c_imageViewList[index] != null
							&& c_animationDrawable != null) {
						c_imageViewList[index].setImageResource(R.drawable.chatto_voice_playing);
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
		};
	};

	/**
	 * Queues STOP_PLAY on both handlers so that any player left is released and the flag cleared.
	 * sendEmptyMessage carries only the what code, so arg1 is 0 and icon 0 is the one reset.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = STOP_PLAY;
			mHandler.sendEmptyMessage(msg.what);
		}
		if (c_mHandler != null) {
			Message msg = Message.obtain();
			msg.what = STOP_PLAY;
			c_mHandler.sendEmptyMessage(msg.what);
		}
	}
}
