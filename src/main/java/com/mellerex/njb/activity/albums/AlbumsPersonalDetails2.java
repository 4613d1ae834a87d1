/*
 * Shows one album entry in full: the owner's avatar and name, the text, time and place, up to four
 * thumbnails, the applause list and a two-level comment thread. From here the user can applaud,
 * post text or voice comments and replies, delete their own comments or the whole entry, play
 * voice comments, report the entry or share it. init reads the intent extras and calls
 * requestAlbumsItem. That task's result replaces item, and initItem rebuilds every view from it;
 * each successful applaud, comment or comment deletion calls requestAlbumsItem again to refresh.
 * Shared state includes item, the reply target temFatherComment, several lock flags and the
 * comments/c_imageViewList grids used for voice playback.
 */
package com.mellerex.njb.activity.albums;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.supplyDemand.SupplyDemandReportAct;
import com.mellerex.njb.model.AlbumDeleteCommontReq;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.model.AlbumsPersonItemReq;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.Comment;
import com.mellerex.njb.model.TyxcCommentRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AlbumsDeleteReq;
import com.mellerex.njb.model.requestmodel.AlbumsReqApplaud;
import com.mellerex.njb.model.requestmodel.AlbumsReqComment;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.sharesdk.service.sinaweibo.SinaweiboService;
import com.mellerex.njb.sharesdk.service.weixin.WeixinService;
import com.mellerex.njb.sharesdk.service.yixin.YiXinService;
import com.mellerex.njb.task.AlbumDeleteCommontTask;
import com.mellerex.njb.task.AlbumsApplaudTask;
import com.mellerex.njb.task.AlbumsCommentTask;
import com.mellerex.njb.task.AlbumsDeleteTask;
import com.mellerex.njb.task.AlbumsPersonItemTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.AlwaysMarqueeTextView;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.CommonImageViewLoading;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.RecordButton;
import com.mellerex.njb.view.RoundCommonImageViewLoading;
import com.mellerex.njb.view.RoundImageView;
import com.mellerex.njb.view.ShareOtherWindowView;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.mellerex.njb.view.praisewidget.bean.PraiseBean;
import com.mellerex.njb.activity.mylog2.PraiseWidget;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click and long-click listener; onClick dispatches by view id for its own
 * views and also for views inside the two popups and the inflated comment rows.
 */
public class AlbumsPersonalDetails2 extends BaseTBFragmentAct implements
		OnClickListener, OnLongClickListener {

	/**
	 * Set to this in findViews; inner listeners and helpers use it as the Context and to reach the
	 * progress dialog methods.
	 */
	private BaseTBFragmentAct mActivity;
	private RoundImageView img_head;
	private TextView btn_ok;
	private AlwaysMarqueeTextView tv_username;
	private PraiseWidget praise_widget;
	private TextView tv_title;
	private TextView tv_content;
	private TextView tv_address;
	private TextView tv_time;
	private TextView tv_del;
	private ImageView iv_select_item;

	/**
	 * Bottom input bar (R.id.ll_bottom); initItem and hideCommentLayout hide it, and starting a
	 * comment or reply shows it.
	 */
	private LinearLayout ll_do_comment;

	private SoftReferenceImageView sriv_photo1;
	private SoftReferenceImageView sriv_photo2;
	private SoftReferenceImageView sriv_photo3;
	private SoftReferenceImageView sriv_photo4;

	/**
	 * Second thumbnail row holding photos 3 and 4; initPhotoes shows it only when there are at
	 * least three thumbnails.
	 */
	private LinearLayout ll_imgs_2;
	private ImageView iv_right;

	private FrameLayout fl_main;
	private ScrollView sv_main;

	private EditText et_content;// 评论内容
	private ImageView iv_audio;
	private ImageView iv_text;
	private LinearLayout ll_audio;
	private LinearLayout ll_text;
	/**
	 * Created only when showAddPopupWindow first inflates the popup, so it stays null until then;
	 * that is why every use is null-checked.
	 */
	private LinearLayout ll_praise;// 赞模块
    private LinearLayout ll_comment;//评论模块
	private LinearLayout ll_comment_list;// 评论列表
	private RecordButton btn_press_record;

	/**
	 * Container for the praise widget and the comment list; initCommentView2 shows it when either
	 * of them is visible.
	 */
	private LinearLayout ll_comment_item;// 评论模块

	private ShareOtherWindowView shareWindow;

	private View v_line;
	private ImageView iv_hide_comment_layout;

	private View view_nodata;// 展示无数据的时候的View
	/**
	 * Filled by requestComment and replaced by a fresh instance after each send, so a new comment
	 * does not inherit earlier fields.
	 */
	private AlbumsReqComment comReq = new AlbumsReqComment();
	private AlbumItem item;
	/**
	 * Owner id from the "album_ownerid" extra, sent with every item request; stays 0 when init
	 * takes the branch without an album id.
	 */
	private int ownerID = 0;
	/**
	 * Album entry id parsed from the "album_item" extra; it keys every item request and is also
	 * passed to the report screen.
	 */
	private int itemId;
	/**
	 * Blocks a second share while a share thread is running; the thread clears it, or the click
	 * handler clears it when the target app is missing.
	 */
	private boolean isLock;
	private WeixinService weixinService;
	private YiXinService yiXinService;
	private SinaweiboService sinaService;
	private String njbUrl = "";
	/**
	 * Becomes true only after a successful delete, and onBackPressed sends it back to the caller.
	 */
	private boolean isRelDelete = false;

	/**
	 * On success, stores true under "boolean_albumsperson" in shared preferences, sets isRelDelete
	 * and leaves through onBackPressed, so the caller receives the deletion flag in the result
	 * intent. On failure, shows the server's responseDesc when present, otherwise a fixed message.
	 */
	private OnTaskStatusListener<BaseResult> albumsDeletelListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onPostExecute(BaseResult t) {
			dismissProgressDialog();
			if (Utils.isOK(t)) {
				StorageFactory.getInstance()
						.getSharedPreference(mActivity).saveBoolean(
						"boolean_albumsperson", true);
				isRelDelete = true;
				onBackPressed();
			} else {
				if (t != null && !StringUtils.isEmpty2(t.responseDesc))
					AlertUtils.showToast(mActivity, t.responseDesc);
				else
					AlertUtils.showToast(mActivity, "删除相册失败，请稍后重试");
			}
		}
	};

	/**
	 * Prevents overlapping comment submissions; requestComment sets it and its onPostExecute
	 * clears it.
	 */
	private boolean commentLock;
	/**
	 * Prevents a second applaud request while one is pending; praise sets it and its onPostExecute
	 * clears it.
	 */
	private boolean praiseLock = false;
	/**
	 * Applaud/comment popup, built once in showAddPopupWindow and then reused.
	 */
	private PopupWindow commentPW;
	/**
	 * Top-right report/share menu; it is set to null when a touch or the back key dismisses it, so
	 * the next click builds it again.
	 */
	private PopupWindow addPW;
	private UserInfoModel userInfo;

	@Override
	public int getContentView() {
		// Keeps the soft keyboard hidden when the screen opens, even though the layout contains an
		// EditText.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		return R.layout.albums_person_detail_view2;
	}

	boolean isReloadData = false;

	@Override
	public void findViews() {
		// Assigned first, because everything later (listeners, init, requests) passes mActivity as
		// the Context.
		mActivity = this;
		iv_right = (ImageView) findViewById(R.id.iv_right);
		this.findViewById(R.id.id_bt_right).setVisibility(View.GONE);

		fl_main = (FrameLayout) findViewById(R.id.fl_main);
		sv_main = (ScrollView) findViewById(R.id.sv_main);

		img_head = (RoundImageView) findViewById(R.id.iv_avatar);
		tv_username = (AlwaysMarqueeTextView) findViewById(R.id.tv_name);
		btn_ok = (TextView) findViewById(R.id.btn_ok);
		praise_widget = (PraiseWidget) findViewById(R.id.praise_widget);

		ll_imgs_2 = (LinearLayout) findViewById(R.id.ll_imgs_2);
		sriv_photo1 = (SoftReferenceImageView) findViewById(R.id.iv_pic_list_item_0);
		sriv_photo2 = (SoftReferenceImageView) findViewById(R.id.iv_pic_list_item_1);
		sriv_photo3 = (SoftReferenceImageView) findViewById(R.id.iv_pic_list_item_2);
		sriv_photo4 = (SoftReferenceImageView) findViewById(R.id.iv_pic_list_item_3);

		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_do_comment = (LinearLayout) findViewById(R.id.ll_bottom);

		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_time = (TextView) findViewById(R.id.tv_time_creat);

		et_content = (EditText) findViewById(R.id.et_content);
		iv_audio = (ImageView) findViewById(R.id.iv_audio);
		iv_text = (ImageView) findViewById(R.id.iv_text);
		ll_audio = (LinearLayout) findViewById(R.id.ll_audio);
		ll_text = (LinearLayout) findViewById(R.id.ll_text);
		ll_comment_list = (LinearLayout) findViewById(R.id.ll_comment_list);
		ll_comment_item = (LinearLayout) findViewById(R.id.ll_comment);
		btn_press_record = (RecordButton) findViewById(R.id.btn_press_record);
		tv_del = (TextView) findViewById(R.id.tv_del);
		iv_select_item = (ImageView) findViewById(R.id.iv_select_item);
		v_line = findViewById(R.id.v_line);
		iv_hide_comment_layout = (ImageView) findViewById(R.id.iv_hide_comment_layout);

		view_nodata = findViewById(R.id.view_nodata);
		tv_title.setText("相册详情");

		new MatchTextWatcher(this, et_content, R.string.please_input_right_word);
	}

	@Override
	public void setListener() {
		fl_main.setOnClickListener(this);
		sv_main.setOnClickListener(this);
		iv_right.setOnClickListener(this);
		tv_title.setOnClickListener(this);

		et_content.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		iv_audio.setOnClickListener(this);
		iv_text.setOnClickListener(this);

		sriv_photo1.setOnClickListener(this);
		sriv_photo2.setOnClickListener(this);
		sriv_photo3.setOnClickListener(this);
		sriv_photo4.setOnClickListener(this);

		img_head.setOnClickListener(this);
		tv_del.setOnClickListener(this);
		iv_select_item.setOnClickListener(this);
		iv_hide_comment_layout.setOnClickListener(this);

		// Recording start stores the audio path; the send button later needs both
		// btn_press_record.isSuccess and a non-empty recordPath before it posts a voice comment.
		btn_press_record.setOnStartRecordListener(new RecordButton.OnStartRecordListener() {

			@Override
			public void onStartRecord(String audioPath) {
				recordPath = audioPath;
				secondReplyAudio = true;
			}
		});
		btn_press_record
				.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {

					@Override
					public void onFinishedRecord(String audioPath,
							long recordTime) {
					}
				});

	}
	boolean secondReplyAudio;

	@Override
	public void init() {

		// Read once from shared preferences under "userinfo"; it is null when no user is stored,
		// and the ownership and delete checks all handle that case.
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);

		iv_right.setVisibility(View.INVISIBLE);
		Bundle bundle = getIntent().getExtras();
		// The extra must be a String, because it is cast and then parsed with Integer.valueOf; a
		// non-numeric value throws NumberFormatException. Without the extra, an empty AlbumItem
		// stands in and nothing is fetched.
		if (bundle.getSerializable("album_item") != null) {
			itemId = Integer.valueOf((String) bundle
					.getSerializable("album_item"));
			ownerID = bundle.getInt("album_ownerid");
			requestAlbumsItem();
		} else
			item = new AlbumItem();
		// In the request branch item is normally still null here, because the fetch completes
		// later, so the same ownership check is repeated in requestAlbumsItem's onPostExecute.
		if (item != null) {
			if (userInfo != null
					&& userInfo.getUserId().equals("" + item.ownerId)) {
				tv_del.setVisibility(View.VISIBLE);
			} else {
				tv_del.setVisibility(View.GONE);
			}
		}
		initShare();
	}

	private void initShare() {
		weixinService = new WeixinService(mActivity);
		yiXinService = new YiXinService(mActivity);
		sinaService = new SinaweiboService(mActivity);
		njbUrl = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getString("newest_njb_url");
	}

	/**
	 * When the item's status is 2, every click except iv_right falls into the empty branch and is
	 * ignored; if item is null or has any other status, all ids are dispatched.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if (id != R.id.iv_right && item != null
				&& item.status.intValue() == 2) {
		} else {
			switch (id) {
			case R.id.id_img_title_back:
			case R.id.tv_title:
				onBackPressed();
				break;
			case R.id.et_content:
				et_content.requestFocus();
				break;
			case R.id.iv_text:
				ll_text.setVisibility(View.VISIBLE);
				ll_audio.setVisibility(View.GONE);
				et_content.requestFocus();
				break;
			case R.id.iv_hide_comment_layout:
				hideCommentLayout();
				break;
			// Switching to voice clears the typed text, so requestComment's text branch cannot
			// send stale words later.
			case R.id.iv_audio:
				et_content.setText("");
				ll_text.setVisibility(View.GONE);
				ll_audio.setVisibility(View.VISIBLE);
				break;
			// The send button picks the mode from whichever input layout is shown. Text must be
			// non-empty after trimming and must pass StringUtils.isBetweenTheSize(str, 200). Voice
			// needs a successful recording and a path.
			case R.id.btn_ok:
				if (!NetIOUtils.isNetworkAvailable(MyApplication.getInstance())) {
					AlertUtils.showToast(MyApplication.getInstance(),
							R.string.alert_dialog_net_fail);
					return;
				}
				if (ll_text.isShown()) {// 文本评论
					String str = et_content.getText().toString().trim();

					if (StringUtils.isEmpty(str)) {
						Toast.show(MyApplication.getInstance(), "请输入内容",
								0);
					} else {
						if (!StringUtils.isBetweenTheSize(str, 200)) {// 字符大小在0--200之间
							Toast.show(MyApplication.getInstance(), "请输入在200字内",
									0);
							return;
						}
						requestComment();
					}
				} else if (ll_audio.isShown()) {// 语音评论
					if (!btn_press_record.isSuccess
							|| StringUtils.isEmpty(recordPath))// 没有录音或录音失败
						Toast.show(MyApplication.getInstance(), "请录下您的评语",
								0);
					else {
						requestComment();
					}
				}
				break;
			case R.id.iv_avatar:
				// 头像
				if (item != null) {
					Intent intent_head = new Intent();
					intent_head = intent_head
							.setClass(mActivity, AlbumsPeopleAct.class);
					Bundle bundle_head = new Bundle();
					// The owner id goes to AlbumsPeopleAct under "album_item" with request code
					// 107; onActivityResult only records whether RESULT_OK came back.
					bundle_head.putSerializable("album_item", item.ownerId);
					intent_head.putExtras(bundle_head);
					startActivityForResult(intent_head, 107);
				}

				break;
			// Name views in inflated comment rows carry their Comment as the tag (set in
			// initCommentView2), which supplies creatorId for the profile screen.
			case R.id.tv_comment_item_name:
				// 评论人昵称
				Comment comment = (Comment) v.getTag();

				Intent intent = new Intent();
				intent = intent.setClass(mActivity, AlbumsPeopleAct.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("album_item", comment.creatorId);
				intent.putExtras(bundle);
				mActivity.startActivityForResult(intent, 106);
				break;

			// Storing the tapped comment in temFatherComment makes the next requestComment send
			// its commentId as replyCommentId.
			case R.id.tv_comment_item_content:
				//评论文本对应的评论父级
				temFatherComment = (Comment) v.getTag();
				et_content.setText("");
				ll_do_comment.setVisibility(View.VISIBLE);
				et_content.requestFocus();
				ll_text.setVisibility(View.VISIBLE);
				ll_audio.setVisibility(View.GONE);
				if (commentPW != null && commentPW.isShowing()) {
					commentPW.dismiss();
				}
				break;

			// Each thumbnail's tag holds the URL that initPhotoes set, and the index becomes the
			// start position in the picture viewer.
			case R.id.iv_pic_list_item_0:
				String photoUrl1 = (String) sriv_photo1.getTag();
				gotoAlbumsDetail(photoUrl1, 0);
				break;
			case R.id.iv_pic_list_item_1:
				String photoUrl2 = (String) sriv_photo2.getTag();
				gotoAlbumsDetail(photoUrl2, 1);
				break;
			case R.id.iv_pic_list_item_2:
				String photoUrl3 = (String) sriv_photo3.getTag();
				gotoAlbumsDetail(photoUrl3, 2);
				break;
			case R.id.iv_pic_list_item_3:
				String photoUrl4 = (String) sriv_photo4.getTag();
				gotoAlbumsDetail(photoUrl4, 3);
				break;

            //赞评论
			case R.id.iv_select_item:
				showAddPopupWindow();
				break;

			// Clearing temFatherComment makes the next comment top-level rather than a reply.
			case R.id.ll_comment:
				if(item != null){
					//评论详情
					temFatherComment = null;
					et_content.setText("");
					ll_do_comment.setVisibility(View.VISIBLE);
					et_content.requestFocus();
					ll_text.setVisibility(View.VISIBLE);
					ll_audio.setVisibility(View.GONE);
					if (commentPW != null && commentPW.isShowing()) {
						commentPW.dismiss();
					}
				}
				break;

			case R.id.tv_del:
				delteDalog();
				break;

			// Returns early while the menu is open; otherwise the helper builds the menu or
			// toggles it.
			case R.id.iv_right:
				// 右上角选项
				if (addPW != null && addPW.isShowing())
					return;
				showCollectionAndReportPopupView();
				break;
			case R.id.ll_praise:
				//赞
				praise();
				if (commentPW != null && commentPW.isShowing()) {
					commentPW.dismiss();
				}
				break;
			// Clicks that match no case, such as those on fl_main and sv_main registered in
			// setListener, collapse the input bar.
			default:
				hideCommentLayout();
				break;
			}
		}
	}

	/**
	 * Only acts when the bar is shown; it resets the bar to text mode with an empty field before
	 * hiding it, so it reopens in that state.
	 */
	public void hideCommentLayout() {
		if (ll_do_comment.isShown()) {
			et_content.setText("");
			ll_text.setVisibility(View.VISIBLE);
			ll_audio.setVisibility(View.GONE);
			ll_do_comment.setVisibility(View.GONE);
		}
	}

	/**
	 * Delete confirmation: only menu index 1 starts the delete request, and every other index does
	 * nothing. The dialog is shown before its title and content are set.
	 */
	private void delteDalog() {
		final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
		alertDialog
				.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

					@Override
					public void onMenuClick(int index) {
						if (index == 1) {
							requestDeleteAlbumItem();
						}
					}
				});
		alertDialog.show();
		alertDialog.setMenuTitle(mActivity.getString(R.string.alert_tips_title));
		alertDialog.setContent("是否要删除此相册详情？");
	}

	private void requestDeleteAlbumItem() {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		AlbumsDeleteReq albumsDeleteReq = new AlbumsDeleteReq();
		albumsDeleteReq.initBaseParams(mActivity);
		albumsDeleteReq.albumItemId = Integer.valueOf(item.albumItemId);

		AlbumsDeleteTask albumsDeleteTask = new AlbumsDeleteTask();
		albumsDeleteTask.setListener(albumsDeletelListener);
		// Each request object is serialized with toString and passed to its task as the single
		// argument; every task in this class follows the same pattern.
		albumsDeleteTask.execute(albumsDeleteReq.toString());
	}

	//执行赞操作
	private void praise() {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		// Ignores taps while a request is pending or before any item exists; praiseLock is cleared
		// in onPostExecute whatever the result.
		if (praiseLock || item == null) {
			return;
		}
		praiseLock = true;
		AlbumsReqApplaud req = new AlbumsReqApplaud();
		req.initBaseParams(mActivity);

		UserInfoModel userInfo = StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);
		if (userInfo != null) {
			req.userId = userInfo.getUserId();
		} else {
			req.userId = "";
		}
		req.albumItemId = item.albumItemId;
		// Toggles the state: isApplaud 0 sends 1 (applaud), and any other value sends 0
		// (withdraw). For example, an item with isApplaud 1 sends 0.
		if (item.isApplaud == 0) {
			req.isApplaud = 1;
		} else {
			req.isApplaud = 0;
		}

		AlbumsApplaudTask task = new AlbumsApplaudTask();
		task.setOnTaskStatusListener(new OnTaskStatusListener<BaseResult>() {

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
				// The popup's praise button stays disabled until the refreshed item arrives; it is
				// re-enabled in requestAlbumsItem's onPostExecute, or here on failure.
				if (ll_praise != null) {
					ll_praise.setEnabled(false);
				}
			}

			@Override
			public void onPostExecute(BaseResult t) {
				praiseLock = false;
				if (Utils.isOK(t)) {
					// Instead of editing local lists, a success reloads the whole item, so the
					// applause list, counts and popup label all come from the server.
					requestAlbumsItem();
				} else {
					if (ll_praise != null) {
						ll_praise.setEnabled(true);
					}
				}
				dismissProgressDialog();
			}
		});

		task.execute(req.toString());
	}

	/**
	 * Fetches the entry for itemId and ownerID together with the current user id. With no network,
	 * it re-enables the praise button so a disabled button is not left stuck.
	 */
	public void requestAlbumsItem() {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			if (ll_praise != null) {
				ll_praise.setEnabled(true);
			}
			return;
		}
		AlbumsPersonItemReq req = new AlbumsPersonItemReq();
		req.albumItemId = itemId;
		if (userInfo != null) {
			// The stored user id is parsed as an int; a non-numeric id throws
			// NumberFormatException.
			req.userId = Integer.valueOf(userInfo.getUserId());
		}
		req.ownerId = ownerID;
		req.initBaseParams(mActivity);
		AlbumsPersonItemTask itemTask = new AlbumsPersonItemTask();
		itemTask.setOnTaskStatusListener(new OnTaskStatusListener<AlbumItem>() {
			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(AlbumItem t) {
				// On success the fetched item replaces the field and initItem redraws every view.
				// The delete button's visibility is recomputed because ownership is only known
				// once the item has arrived.
				if (Utils.isOK(t)) {
					item = t;
					initItem(item);
					if (item != null) {
						if (userInfo != null
								&& userInfo.getUserId().equals(
										"" + item.ownerId)) {
							tv_del.setVisibility(View.VISIBLE);
						} else {
							tv_del.setVisibility(View.GONE);
						}
					}
				} else {
					if (t != null && !StringUtils.isEmpty2(t.responseDesc))
						AlertUtils.showToast(mActivity, t.responseDesc);
					else
						AlertUtils.showToast(mActivity, "相册信息查询失败，请重试！");
				}
				dismissProgressDialog();
				if (ll_praise != null) {
					ll_praise.setEnabled(true);
				}
			}
		});
		itemTask.execute(req.toString());

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			isReloadData = true;
		}
	}

	/**
	 * Rebuilds the whole screen from item. It hides the no-data view and the input bar and reveals
	 * the top-right menu button, which init kept invisible until data arrived.
	 */
	private void initItem(AlbumItem item) {
		view_nodata.setVisibility(View.GONE);
		ll_do_comment.setVisibility(View.GONE);
		iv_right.setVisibility(View.VISIBLE);

		// Image loading errors are swallowed, so a failure leaves the avatar unchanged instead of
		// ending the activity.
		try {
			if (item != null && !StringUtils.isEmpty(item.userIconUrl)) {
				ImageLoader.getInstance()
						.displayImage(
								item.userIconUrl,
								img_head,
								new RoundCommonImageViewLoading(mActivity));
			} else {
				img_head.setImageResource(R.drawable.default_user_photo);
			}
		} catch (Exception e) {
		}
		if (item != null && !StringUtils.isEmpty(item.userNickName)) {
			tv_username.setText(item.userNickName);
		} else {
			tv_username.setText("游客");
		}
		if (item != null && !StringUtils.isEmpty(item.remark)) {
			tv_content.setText(item.remark);
		} else {
			tv_content.setText("");
		}

		if (item != null && item.thumbnailUrlLists != null
				&& item.thumbnailUrlLists.size() >= 3) {
			ll_imgs_2.setVisibility(View.VISIBLE);
		}
		if (item != null && !StringUtils.isEmpty(item.createTime)) {
			// createTime is a 14-digit yyyyMMddHHmmss stamp and is shown as "MM-dd HH:mm". When
			// its first 8 digits are today according to DateUtils.isToday, the month-day part is
			// replaced by "今天" and only the time after the space is kept.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			try {
				Date date = format.parse(item.createTime);
				if (date != null) {
					SimpleDateFormat formatTo = new SimpleDateFormat(
							"MM-dd HH:mm");
					String dateFormat = formatTo.format(date);
					if (item.createTime.length() > 7
							&& DateUtils.isToday(item.createTime.substring(0,
									8))) {
						String[] formatF = dateFormat.split(" ");
						if (formatF != null && formatF.length > 1) {
							dateFormat = "今天 " + formatF[1];
						}
					}
					tv_time.setText(dateFormat);
				}
			} catch (ParseException e) {
				e.printStackTrace();
				tv_time.setText("");
			}
		}
		// 展示图片
		initPhotoes();
		if (item != null && !StringUtils.isEmpty(item.locationName)) {
			tv_address.setText(item.locationName);
		} else {
			tv_address.setVisibility(View.GONE);
		}
		// Praise部分
		initZanList(item);

		// 评论2级展示
		initCommentView2(item);

		// Status 2 brings up the closed-album dialog each time initItem runs, so it also appears
		// after every refresh.
		if (item != null && item.status != null && item.status.intValue() == 2) {
			showAlertDialog();
		}
	}

	/**
	 * Logs two statistics events and always finishes with RESULT_OK, returning the current item
	 * (possibly null) and the deletion flag, so the caller can update or remove its copy.
	 */
	@Override
	public void onBackPressed() {
		NetStatUtil
				.onEvent("0760020821",
						"点击田园相册-相册广场-选择个人项-查看某相片信息-返回", null);
		NetStatUtil
				.onEvent(
						"0760020822",
						"点击田园相册-相册广场-选择个人项-查看某相片信息-返回", null);
		Intent intent = new Intent();
		intent.putExtra("key_albumdetail_to_album", item);
		intent.putExtra("key_albumdetail_to_album_delete", isRelDelete);
		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}

	/**
	 * Hides all slots, then shows as many thumbnails as the list holds, up to four, and stores
	 * each URL in the view's tag for gotoAlbumsDetail. Photo 4 is set INVISIBLE rather than GONE
	 * so it keeps its space in the second row. With 3 thumbnails, photos 1 to 3 and row 2 are
	 * visible and photo 4 is an empty placeholder. thumbnailUrlLists must not be null.
	 */
	private void initPhotoes() {
		sriv_photo1.setVisibility(View.GONE);
		sriv_photo2.setVisibility(View.GONE);
		ll_imgs_2.setVisibility(View.GONE);
		sriv_photo3.setVisibility(View.GONE);
		sriv_photo4.setVisibility(View.INVISIBLE);
		if (item.thumbnailUrlLists.size() > 0) {
			if (item.thumbnailUrlLists.size() >= 1) {
				sriv_photo1.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						item.thumbnailUrlLists.get(0),
						sriv_photo1,
						new CommonImageViewLoading(mActivity));
				sriv_photo1.setTag(item.thumbnailUrlLists.get(0));
			}
			if (item.thumbnailUrlLists.size() >= 2) {
				sriv_photo2.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						item.thumbnailUrlLists.get(1),
						sriv_photo2,
						new CommonImageViewLoading(mActivity));
				sriv_photo2.setTag(item.thumbnailUrlLists.get(1));
			}
			if (item.thumbnailUrlLists.size() >= 3) {
				ll_imgs_2.setVisibility(View.VISIBLE);
				sriv_photo3.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						item.thumbnailUrlLists.get(2),
						sriv_photo3,
						new CommonImageViewLoading(mActivity));
				sriv_photo3.setTag(item.thumbnailUrlLists.get(2));
			}
			if (item.thumbnailUrlLists.size() >= 4) {
				ll_imgs_2.setVisibility(View.VISIBLE);
				sriv_photo4.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(
						item.thumbnailUrlLists.get(3),
						sriv_photo4,
						new CommonImageViewLoading(mActivity));
				sriv_photo4.setTag(item.thumbnailUrlLists.get(3));
			}
		}
	}

	/**
	 * Works only once both the item and the popup exist. It scans the applause list for an entry
	 * whose creatorId equals the current user's numeric id and sets the popup label to the
	 * withdraw text when one is found, otherwise to the applaud text.
	 */
	private void setOwnerPraiseView() {
		if (item != null && commentPW != null) {
			TextView tv_praise = (TextView) commentPW.getContentView()
					.findViewById(R.id.tv_praise);
			List<AlbumItem.Applaud> applaudLists = item.applaudLists;
			//判断当前用户是否处于赞状态
			boolean hasOwner = false;
			for (int i = 0; i < applaudLists.size(); i++) {
				AlbumItem.Applaud item = applaudLists.get(i);
				if (userInfo != null) {
					if (item.creatorId.intValue() == Integer.parseInt(userInfo.getUserId())) {
						hasOwner = true;
					}
				}
			}
			if (hasOwner) {
				tv_praise.setText("取消");
			} else {
				tv_praise.setText("点赞");
			}
		}
	}

	//初始化赞列表
	private void initZanList(AlbumItem item) {
		praise_widget.setVisibility(View.GONE);
		if (item != null && item.applaudCount > 0 && item.applaudLists.size() > 0) {
			praise_widget.setVisibility(View.VISIBLE);
			List<PraiseBean> testBeans = new ArrayList<PraiseBean>();
			for (int i = 0; i < item.applaudLists.size(); i++) {
				PraiseBean bean = new PraiseBean();
				bean.userId = item.applaudLists.get(i).creatorId;
				if (!StringUtils.isEmpty(item.applaudLists.get(i).realName)) {
					bean.userNick = item.applaudLists.get(i).realName;
				} else {
					bean.userNick = item.applaudLists.get(i).creator;
				}
				testBeans.add(bean);
			}
			praise_widget.setDataByArray(testBeans);
			praise_widget.setVisibility(View.VISIBLE);
			// Message 101 makes the handler reapply the widget's own text 300 ms later, which lets
			// it readjust to the new data once it is on screen.
			c_mHandler.sendEmptyMessageDelayed(101, 300);
		}
	}

	/**
	 * Groups comments with get2sCommentFrom1s and inflates one row per non-null cell in row-major
	 * order, so each root comment is followed by its replies. c_imageViewList has the same first
	 * dimension and a width of 100, so [i][j] addresses the same comment in both grids.
	 */
	private void initCommentView2(AlbumItem item) {

		if (item != null && item.commentLists != null
				&& item.commentLists.size() > 0) {
			ll_comment_list.setVisibility(View.VISIBLE);
			ll_comment_list.removeAllViews();
			Comment[][] coms2 = get2sCommentFrom1s(item.commentLists);
			comments = coms2;
			c_imageViewList = new ImageView[comments.length][100];
			// The grid has no rows when every comment has a patentId; the list is then visible but
			// empty.
			if (coms2.length == 0) {
				return;
			}
			for (int i = 0; i < coms2.length; i++) {
				for (int j = 0; j < coms2[i].length; j++) {
					if (coms2[i][j] != null) {
						final Comment comment = coms2[i][j];
						View ll = LayoutInflater.from(mActivity).inflate(
								R.layout.albums_comment_item, null);
						TextView tv_comment_item_name = (TextView) ll
								.findViewById(R.id.tv_comment_item_name);
						TextView tv_comment_item_content = (TextView) ll
								.findViewById(R.id.tv_comment_item_content);
						LinearLayout ll_audio_ = (LinearLayout) ll
								.findViewById(R.id.ll_audio);
						Spanned spa;
						String str = mActivity
								.getString(R.string.albums_comment_format);

						String commentMan = comment.realName;
						if (StringUtils.isEmpty2(commentMan))
							commentMan = comment.creator;
						// A root comment is formatted as name plus content. A reply puts "name 回复
						// parentName" in the name slot, with the parent's real name found by
						// getRealnameFromCommentId. Both parts are HTML-encoded before
						// Html.fromHtml, so characters such as < in user text appear literally
						// instead of being parsed as tags.
						if (StringUtils.isEmpty(comment.patentId)) {
							// 不是回复
							spa = Html.fromHtml(String.format(str, TextUtils.htmlEncode(String.valueOf(commentMan)),
									TextUtils.htmlEncode(comment.content != null? comment.content.trim() : "")));
							tv_comment_item_content.setText(spa);
						} else {
							spa = Html
									.fromHtml(String
											.format(str,
													TextUtils.htmlEncode("  "
															+ commentMan
															+ " 回复 "
															+ getRealnameFromCommentId(
																	item,
																	comment.patentId)),
													TextUtils.htmlEncode(comment.content != null? comment.content.trim() : "")));
							tv_comment_item_content.setText(spa);
						}
						tv_comment_item_name.setTag(comment);
						tv_comment_item_name.setOnClickListener(this);
						// Only root comments get the split click spans. The movement method must
						// be set before getPartText, because that method casts the TextView's text
						// to Spannable.
						if (StringUtils.isEmpty(comment.patentId)) {
							// 不是回复
							tv_comment_item_content
									.setMovementMethod(LinkMovementMethod
											.getInstance());
							getPartText(tv_comment_item_content, comment);// 文本
						}
						tv_comment_item_content.setTag(comment);
						tv_comment_item_content.setOnLongClickListener(this);

						// mediaType "3" marks a voice comment. It gets a play button wired to
						// c_ItemClickListener(i, j), and its icon is stored at
						// c_imageViewList[i][j] so the player and the STOP_PLAY handler can
						// animate and reset it.
						if ("3".equals(comment.mediaType))// 语音
						{
							LinearLayout ll_shengy = new LinearLayout(mActivity);
							ImageView iv = new ImageView(mActivity);
							LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT);
							lp2.setMargins(10, 5, 10, 5);
							ll_shengy.setLayoutParams(lp2);
							ll_shengy.setGravity(Gravity.CENTER);
							ll_shengy.setBackgroundResource(R.drawable.btnbg);
							iv.setBackgroundResource(R.drawable.chatto_voice_playing);
							iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
							ll_shengy.setOnClickListener(new c_ItemClickListener(
									i, j));
							c_imageViewList[i][j] = iv;
							ll_shengy.addView(iv);
							ll_audio_.addView(ll_shengy);
							ll_audio_.setTag(comment);
							ll_audio_.setOnLongClickListener(this);
						}

						ll.setTag(i);
						ll_comment_list.addView(ll);
					}
				}
			}
		} else {
			ll_comment_list.setVisibility(View.GONE);
		}

		// 有赞或评论时显示评论模块
		if (praise_widget.getVisibility() == View.VISIBLE
				|| ll_comment_list.getVisibility() == View.VISIBLE) {
			ll_comment_item.setVisibility(View.VISIBLE);
		} else {
			ll_comment_item.setVisibility(View.GONE);
		}

		// 分割线是否显示动态判断
		if (praise_widget.getVisibility() == View.VISIBLE
				&& ll_comment_list.getVisibility() == View.VISIBLE) {
			v_line.setVisibility(View.VISIBLE);
		} else {
			v_line.setVisibility(View.GONE);
		}

	}

	/**
	 * On a closed album (status 2) long clicks are consumed and do nothing. Otherwise a delete
	 * prompt appears only when the comment's creator equals the user's account and its realName
	 * equals the user's name; the method returns false so the long click is not consumed.
	 */
	@Override
	public boolean onLongClick(View view) {
		if (item != null && item.status != null && item.status.intValue() == 2) {
			return true;
		}
		switch (view.getId()) {
		case R.id.ll_audio:
		case R.id.tv_comment_item_content:
			final Comment comment = (Comment) view.getTag();

			if (userInfo != null
					&& comment.creator.equals(userInfo.getAccount())
					&& TextUtils.equals(comment.realName, userInfo.getUserName())) {
				final CommonAlertDialog alertDialog = new CommonAlertDialog(
						mActivity);
				alertDialog
						.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

							@Override
							public void onMenuClick(int index) {
								if (index == 1) {
									requestAlbumsDeleteComment(comment);
								}
							}
						});
				alertDialog.show();
				alertDialog.setMenuTitle(mActivity
						.getString(R.string.alert_tips_title));
				alertDialog.setContent("确定删除评论？");
			}

			break;

		default:
			break;
		}
		return false;
	}

	/**
	 * Needs a non-empty commentId, which is parsed as an int; without one it only shows an error
	 * toast.
	 */
	private void requestAlbumsDeleteComment(Comment comment) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		AlbumDeleteCommontReq req = new AlbumDeleteCommontReq();
		req.initBaseParams(mActivity);
		if (!StringUtils.isEmpty(comment.commentId)) {
			req.commentId = Integer.parseInt(comment.commentId);
			AlbumDeleteCommontTask task = new AlbumDeleteCommontTask(mActivity);

			task.setListener(deleteCommentListener);
			task.execute(req.toString());
		} else {
			Toast.show(mActivity, "评论数据有误！", 0);
		}

	}

	/**
	 * Finds the tapped thumbnail URL in thumbnailUrlLists, ignoring case. On a match it opens the
	 * viewer with the full pictureUrlLists, not just one picture, and passes index as "weibo". A
	 * null tag or no match shows an error toast. The cast requires pictureUrlLists to be an
	 * ArrayList at runtime, otherwise ClassCastException.
	 */
	private void gotoAlbumsDetail(String tagUrl, int index) {
		String bigImageUrl = "";
		List<String> pictureUrlLists = null;
		if (item.thumbnailUrlLists != null) {
			for (int j = 0; j < item.thumbnailUrlLists.size(); j++) {
				String thumbnailUrl = item.thumbnailUrlLists.get(j);
				if (!StringUtils.isEmpty2(tagUrl)
						&& tagUrl.equalsIgnoreCase(thumbnailUrl)) {
					pictureUrlLists = item.pictureUrlLists;
					break;
				}
				if (!StringUtils.isEmpty2(bigImageUrl))
					break;
			}
		}

		if (pictureUrlLists != null && pictureUrlLists.size() > 0) {
			Intent intent = new Intent(mActivity, ChangePictureActivity.class);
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

	//评论
	private void requestComment() {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		// While a comment is still being sent, a second tap only shows a wait message.
		if (commentLock) {
			AlertUtils.showToast(MyApplication.getInstance(), "正在发表评论，请稍候…");
			return;
		}
		commentLock = true;

		comReq.initBaseParams(mActivity);
		if (userInfo != null) {
			comReq.creatorId = userInfo.getUserId();
		} else {
			comReq.creatorId = "";
		}
		comReq.albumItemId = item.albumItemId;
		// A reply is sent only when the target comment has an id; otherwise replyCommentId is null
		// and the comment is top-level.
		if (temFatherComment != null
				&& !StringUtils.isEmpty(temFatherComment.commentId))
			comReq.replyCommentId = temFatherComment.commentId;
		else
			comReq.replyCommentId = null;
		// createTime is the device's local time in the same yyyyMMddHHmmss form that initItem
		// parses.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		comReq.createTime = format.format(new Date());
		// Text mode sends mediaType "1" with the trimmed text; voice mode sends "3" with an empty
		// content and the local recording path.
		if (ll_text.isShown()) {
			comReq.content = et_content.getText().toString().trim();
			comReq.recordLocalPath = "";
			comReq.mediaType = "1";
		}
		if (ll_audio.isShown()) {
			comReq.mediaType = "3";
			comReq.content = "";
			comReq.recordLocalPath = recordPath;
		}
		AlbumsCommentTask task = new AlbumsCommentTask();
		task.setOnTaskStatusListener(new OnTaskStatusListener<TyxcCommentRes>() {

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onPostExecute(TyxcCommentRes result) {
				dismissProgressDialog();
				commentLock = false;
				// On success the input bar is collapsed and the item reloaded, so the new comment
				// appears through initCommentView2.
				if (Utils.isOK(result)) {
					hideCommentLayout();
					AlertUtils.showToast(MyApplication.getInstance(), "评论成功！");
					requestAlbumsItem();
				} else {
					if (result != null
							&& !StringUtils.isEmpty2(result.responseDesc)) {
						AlertUtils.showToast(MyApplication.getInstance(),
								result.responseDesc);
					} else {
						AlertUtils.showToast(MyApplication.getInstance(),
								"评论失败，请重试！");
					}
				}
			}
		});
		task.execute(comReq.toString());
		// toString has already captured the request for the task, so replacing comReq does not
		// affect the send in flight.
		comReq = new AlbumsReqComment();
	}

	/**
	 * Play icons indexed like comments, [root][position in group]; only voice-comment cells are
	 * filled.
	 */
	private ImageView[][] c_imageViewList;
	private MediaPlayer mPlayer;

	/**
	 * Message code that ends a playback; the player thread posts it with the comment's grid
	 * coordinates in arg1 and arg2.
	 */
	private static final int STOP_PLAY = 10239;
	/**
	 * Playback state shared between clicks: the running animation, the icon it belongs to, that
	 * comment's mediaType, and playerIsUse, which ignores new taps until STOP_PLAY clears it.
	 */
	private AnimationDrawable c_animationDrawable = null;
	private ImageView c_lastIv = null;
	private String c_lastType = "";
	private boolean playerIsUse = false;

	/**
	 * STOP_PLAY resets the icon at [arg1][arg2] to its still image, stops the animation, releases
	 * the player and clears playerIsUse. Message 101 reapplies the praise widget's text.
	 */
	Handler c_mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOP_PLAY:
				if (c_imageViewList != null) {
					if (msg.arg1 < c_imageViewList.length) {
						if (c_imageViewList[msg.arg1][msg.arg2] != null
								&& c_animationDrawable != null) {
							c_imageViewList[msg.arg1][msg.arg2]
									.setImageResource(R.drawable.chatto_voice_playing);
							c_animationDrawable.stop();
						}
					}
				}
				if (mPlayer != null) {
					mPlayer.release();
					mPlayer = null;
				}
				playerIsUse = false;
				break;
			case 101:
				//动态调整赞数据量
				praise_widget.setText(praise_widget.getText());
				break;
			}
		}
	};
	/**
	 * Grid built by get2sCommentFrom1s; c_ItemClickListener reads the comment to play from it.
	 */
	Comment[][] comments;

	/**
	 * Holds the grid coordinates of one voice comment, so a click can find both its Comment and
	 * its play icon.
	 */
	class c_ItemClickListener implements OnClickListener {
		private int position;
		private int kidposition;

		public c_ItemClickListener(int position, int kidposition) {
			this.position = position;
			this.kidposition = kidposition;
		}

		public void onClick(View v) {

			if (item != null && item.status != null
					&& item.status.intValue() == 2) {// 相册被关闭状态
				return;
			}
			if (!NetIOUtils
					.isNetworkAvailable(mActivity)) {
				// 提示网络不可用，播放动画不改变
				android.widget.Toast.makeText(mActivity,
						R.string.alert_dialog_net_fail, android.widget.Toast.LENGTH_LONG)
						.show();
				return;
			}
			if (playerIsUse)
				return;
			playerIsUse = true;

			final Comment comment = comments[position][kidposition];

			// Tapping the icon whose animation is running stops it: it releases the player,
			// restores the still icon and cancels the pending STOP_PLAY.
			if (c_lastIv == c_imageViewList[position][kidposition]
					&& c_animationDrawable != null
					&& c_animationDrawable.isRunning()) {
				c_animationDrawable.stop();
				c_animationDrawable = null;
				if (mPlayer != null) {
					mPlayer.release();
					mPlayer = null;
				}
				c_imageViewList[position][kidposition]
						.setImageResource(R.drawable.chatto_voice_playing);
				c_mHandler.removeMessages(STOP_PLAY);
				return;
			} else {
				c_imageViewList[position][kidposition]
						.setImageResource(R.drawable.chatto_voice_playing_list);
			}

			// Stops a different voice comment's animation and player before the new one starts;
			// this is skipped when the last type was text ("1").
			if (c_animationDrawable != null && c_lastIv != null) {
				if (!"1".equals(c_lastType)) {// 不是文本的情况下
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

			// The cast works because the icon was just set to chatto_voice_playing_list, which
			// must be an animation-list drawable.
			c_animationDrawable = (AnimationDrawable) c_imageViewList[position][kidposition]
					.getDrawable();
			c_animationDrawable.start();
			c_lastIv = c_imageViewList[position][kidposition];
			c_lastType = comment.mediaType;
			// The player is prepared on a background thread because prepare() on a remote URL
			// blocks. STOP_PLAY is posted getDuration() ms later. If any step throws, recordTime
			// stays 0 and the stop is posted immediately, which resets the icon.
			new Thread(new Runnable() {

				public void run() {
					long recordTime = 0;
					// 开始播放:
					mPlayer = new MediaPlayer();

					try {
						mPlayer.setDataSource(comment.fileUrl);
						mPlayer.prepare();
						mPlayer.start();
						recordTime = mPlayer.getDuration();
					} catch (Exception e) {
						Log.e("", "播放失败");
					}
					// 播放时长过后发消息，停止播放:
					Message msg = Message.obtain();
					msg.what = STOP_PLAY;
					msg.arg1 = c_ItemClickListener.this.position;
					msg.arg2 = c_ItemClickListener.this.kidposition;
					c_mHandler.sendMessageDelayed(msg, recordTime);
				}
			}).start();

		}

	}

	/**
	 * Turns the flat list into rows with one root comment in column 0 followed by its direct
	 * replies. For example, A (root), B (root), C (reply to A) and D (reply to A) give len1 = 2,
	 * row 0 = {A, C, D, null…} and row 1 = {B, null…}. Only roots' ids are matched, so replies to
	 * replies are left out. Rows are 100 wide, and every root needs a non-null commentId.
	 */
	public static Comment[][] get2sCommentFrom1s(List<Comment> commentLists) {
		// 初始化第一级的评论列表
		int len1 = 0;
		int r, t, e;
		for (r = 0; r < commentLists.size(); r++) {
			final Comment comment = commentLists.get(r);
			if (StringUtils.isEmpty(comment.patentId))
				len1++;
		}
		Comment[][] s2 = new Comment[len1][100];
		t = 0;
		for (r = 0; r < commentLists.size(); r++) {
			final Comment comment = commentLists.get(r);
			if (StringUtils.isEmpty(comment.patentId)) {
				s2[t][0] = comment;
				t++;
			}
		}
		for (int k = 0; k < len1; k++) {
			e = 1;
			for (int m = 0; m < commentLists.size(); m++) {
				if (s2[k][0].commentId.equals(commentLists.get(m).patentId)) {
					s2[k][e] = commentLists.get(m);
					e++;
				}
			}
		}
		return s2;
	}

	// 根据评论id返回评论人真名
	public static String getRealnameFromCommentId(AlbumItem item,
			String commentId) {
		String s = "";
		for (int m = 0; m < item.commentLists.size(); m++) {
			if (commentId.equals(item.commentLists.get(m).commentId)) {
				s = item.commentLists.get(m).realName;
				break;
			}
		}
		return s;
	}

	// 根据评论id返回评论人账号名
	public static String getAccountFromCommentId(AlbumItem item, String commentId) {
		String s = "";
		for (int m = 0; m < item.commentLists.size(); m++) {
			if (commentId.equals(item.commentLists.get(m).commentId)) {
				s = item.commentLists.get(m).creator;
				break;
			}
		}
		return s;
	}

	/**
	 * Splits the text at every ':' into consecutive click spans: the part before the first colon
	 * opens the commenter's profile, and each later part starts a reply to this comment. For
	 * "Ann:hi" the indices are [3], giving spans [0,3) and [4,6). The trailing space keeps the
	 * last segment's end in range, and the empty updateDrawState keeps the text looking plain.
	 */
	public void getPartText(TextView textView, final Comment comment) {
		Spannable spans = (Spannable) textView.getText();
		Integer[] indices = getIndices(textView.getText().toString().trim()
				+ " ", ':');
		int start = 0;
		int end = 0;
		// 设置多个ClickableSpan，对冒号左边的设置一个，冒号右边的设置一个，然后将所有样式全部去掉
		for (int i = 0; i <= indices.length; i++) {
			final int index = i;
			ClickableSpan clickSpan = getClickableSpan(comment, index);
			// to cover the case of the last word
			if (i < indices.length) {
				end = indices[i];
			} else {
				end = spans.length();
			}
			spans.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			start = end + 1;
		}
		// 设置高亮色
		textView.setHighlightColor(Color.BLUE);
	}

	// regular method to return clickable span
	private ClickableSpan getClickableSpan(final Comment comment, final int index) {

		// Index 0, the name segment, opens AlbumsPeopleAct with request code 106; every other
		// index sets this comment as the reply target and opens the input bar in text mode.
		return new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if (index == 0) {
					Intent intent = new Intent();
					intent = intent.setClass(mActivity,
							AlbumsPeopleAct.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("album_item", comment.creatorId);
					intent.putExtras(bundle);
					mActivity.startActivityForResult(intent, 106);
				} else {
					temFatherComment = comment;
					et_content.setText("");
					ll_do_comment.setVisibility(View.VISIBLE);
					et_content.requestFocus();
					ll_text.setVisibility(View.VISIBLE);
					ll_audio.setVisibility(View.GONE);
					if (commentPW != null && commentPW.isShowing()) {
						commentPW.dismiss();
					}
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// 不绘制链接样式
			}
		};
	}

	/**
	 * Returns every position of c in s in ascending order, or an empty array when c is absent; for
	 * "a:b:c" and ':' it returns [1, 3].
	 */
	public static Integer[] getIndices(String s, char c) {
		int pos = s.indexOf(c, 0);
		List<Integer> indices = new ArrayList<Integer>();
		while (pos != -1) {
			indices.add(pos);
			pos = s.indexOf(c, pos + 1);
		}
		return indices.toArray(new Integer[0]);
	}

	/**
	 * On the first call, or after the popup was discarded, it builds the menu and shows it under
	 * iv_right; otherwise it toggles the existing popup. The report button and the divider depend
	 * on the stored user owning the item.
	 */
	private void showCollectionAndReportPopupView() {
		if (addPW == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			windowView = layoutInflater.inflate(
					R.layout.albums_personal_topright_operition, null);
			RelativeLayout rl_popWin = (RelativeLayout) windowView
					.findViewById(R.id.rl_popWin);
			Button b_jubao = (Button) windowView.findViewById(R.id.b_jubao);
			Button b_share = (Button) windowView.findViewById(R.id.b_share);
			TextView tv_line = (TextView) windowView.findViewById(R.id.tv_line);
			b_jubao.setOnClickListener(doClickListener);
			b_share.setOnClickListener(doClickListener);
			UserInfoModel userInfo = StorageFactory.getInstance()
					.getSharedPreference(mActivity)
					.getDao("userinfo", UserInfoModel.class);
			tv_line.setVisibility(View.GONE);
			// The owner cannot report their own entry, so only share remains; the divider is shown
			// only when both buttons are present.
			if (userInfo != null && item != null
					&& ("" + item.ownerId).equals(userInfo.getUserId())) {
				b_jubao.setVisibility(View.GONE);
			} else {
				tv_line.setVisibility(View.VISIBLE);
			}
			addPW = new PopupWindow(windowView);
			addPW.setContentView(windowView);
			addPW.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
			addPW.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			addPW.setFocusable(true);
			addPW.setOutsideTouchable(true);
			addPW.update();
			addPW.showAsDropDown(iv_right);

			// A touch that reaches the popup's root view dismisses it and discards it, as the back
			// key does below, so the next click rebuilds it with fresh ownership data.
			addPW.getContentView().setOnTouchListener(addTouchListener);
			rl_popWin.setFocusableInTouchMode(true);
			rl_popWin.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
					if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							if (addPW != null && addPW.isShowing()) {
								addPW.dismiss();
								addPW = null;
							}
						}
					}
					return false;
				}
			});
		} else {
			if (addPW != null && addPW.isShowing()) {
				addPW.dismiss();
			} else {
				addPW.showAsDropDown(iv_right);
			}

		}
	}

	private View windowView;

	/**
	 * Dialog for a closed album: only the middle button is visible, and its index 2 closes the
	 * dialog.
	 */
	private void showAlertDialog() {
		final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
		alertDialog
				.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

					@Override
					public void onMenuClick(int index) {
						if (index == 2) {
							alertDialog.dismiss();
						}
					}
				});
		alertDialog.show();
		alertDialog.setMenuTitle(mActivity.getString(R.string.alert_tips_title));
		alertDialog.setContent("该相册含有不合法信息，已被管理员关闭!");
		alertDialog.setBtnVisible(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
	}

	private OnTouchListener addTouchListener = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if (addPW != null && addPW.isShowing()) {
				// 触摸弹出菜单时关闭弹出菜单
				addPW.setFocusable(false);
				addPW.dismiss();
				addPW = null;
				return true;
			}
			return false;
		}
	};

	/**
	 * Share opens the share panel at the bottom of fl_main; report opens SupplyDemandReportAct
	 * with itemId and type "album". Both then dismiss addPW without nulling it, so the next
	 * iv_right click shows the same popup again.
	 */
	private OnClickListener doClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.b_share:
				shareWindow = new ShareOtherWindowView(mActivity, windowListener);
				shareWindow.showAtLocation(fl_main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.b_jubao:
				Intent intent = new Intent();
				intent.setClass(mActivity, SupplyDemandReportAct.class);
				intent.putExtra("jiangxi_supply_demand_id", itemId);
				intent.putExtra("type", "album");
				startActivity(intent);
				break;

			default:
				break;
			}
			addPW.dismiss();

		}
	};

	/**
	 * For the five share targets, the handler refuses while a share is running or when the item
	 * has no thumbnail, then sets isLock. Each share runs on its own thread, sends the first
	 * thumbnail, and clears isLock when it finishes. id_bt_signout only closes the panel.
	 */
	private OnClickListener windowListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.layout_weixin_py
					|| v.getId() == R.id.layout_weixin_hy
					|| v.getId() == R.id.layout_yixin_py
					|| v.getId() == R.id.layout_yixin_hy
					|| v.getId() == R.id.layout_weibo) {
				if (isLock) {
					return;
				}
				if (item == null || item.thumbnailUrlLists == null
						|| item.thumbnailUrlLists.isEmpty()) {
					Toast.show(mActivity, "图片地址获取失败！", 0);
					return;
				}
				isLock = true;
			}
			switch (v.getId()) {
			case R.id.id_bt_signout:
				shareWindow.dismiss();
				break;

			case R.id.layout_weixin_py:
				if (weixinService.isAppInstalled()) {
					new Thread() {
						public void run() {
							weixinService.sendUrlImg(
									item.thumbnailUrlLists.get(0),
									false);
							isLock = false;
						};
					}.start();
				} else {
					AlertUtils.showToast(mActivity, "您还未安装微信应用");
					isLock = false;
				}

				break;
			case R.id.layout_weixin_hy:
				if (weixinService.isAppInstalled()) {
					new Thread() {
						public void run() {
							weixinService.sendUrlImg(
									item.thumbnailUrlLists.get(0),
									true);
							isLock = false;
						};
					}.start();
				} else {
					AlertUtils.showToast(mActivity, "您还未安装微信应用");
					isLock = false;
				}
				break;
			// Unlike the other targets, this one runs without an install check.
			case R.id.layout_weibo:
				new Thread() {
					public void run() {
						sinaService.registerApp();
						sinaService.setImageUrl(item.thumbnailUrlLists.get(0));
						sinaService.authorize2();
						isLock = false;
					};
				}.start();
				break;
			case R.id.layout_yixin_py:
				if (yiXinService.isAppInstalled()) {
					new Thread() {
						public void run() {
							yiXinService.sendUrlImg(
									item.thumbnailUrlLists.get(0),
									false);
							isLock = false;
						};;
					}.start();
				} else {
					AlertUtils.showToast(mActivity, "您还未安装易信应用");
					isLock = false;
				}
				break;
			case R.id.layout_yixin_hy:
				if (yiXinService.isAppInstalled()) {
					new Thread() {
						public void run() {
							yiXinService.sendUrlImg(
									item.thumbnailUrlLists.get(0),
									true);
							isLock = false;
						};;
					}.start();
				} else {
					AlertUtils.showToast(mActivity, "您还未安装易信应用");
					isLock = false;
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Builds the applaud/comment popup once, then toggles it. The negative offsets use the fixed
	 * layout width and height of ll_comment_praise to move the popup left and up from
	 * iv_select_item. After it is shown, setOwnerPraiseView sets the applaud/withdraw label from
	 * the current item.
	 */
	public void showAddPopupWindow() {
		if (commentPW == null) {
			LayoutInflater layoutInflater = (LayoutInflater) mActivity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View windowView = layoutInflater.inflate(R.layout.view_comment,
					null);
			ll_praise = (LinearLayout) windowView.findViewById(R.id.ll_praise);
			ll_comment = (LinearLayout) windowView.findViewById(R.id.ll_comment);
			ll_praise.setOnClickListener(this);
			ll_comment.setOnClickListener(this);
			commentPW = new PopupWindow();
			commentPW.setContentView(windowView);
			commentPW.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
			commentPW.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
			commentPW.setFocusable(false);
			commentPW.setOutsideTouchable(true);
			commentPW.setAnimationStyle(R.style.comment_pop_in);
		}
		if (commentPW != null) {
			if (commentPW.isShowing()) {
				commentPW.dismiss();
			} else {
				LinearLayout ll_comment_praise = (LinearLayout) commentPW
						.getContentView().findViewById(R.id.ll_comment_praise);
				commentPW.showAsDropDown(iv_select_item,
						-ll_comment_praise.getLayoutParams().width,
						-ll_comment_praise.getLayoutParams().height);
				setOwnerPraiseView();

			}
		}

	}

	String recordPath;
	/**
	 * Comment being replied to; null means the next comment is top-level. The "ll_comment" click
	 * clears it, and reply taps set it.
	 */
	private Comment temFatherComment;

	/**
	 * A successful comment deletion reloads the item so the thread is rebuilt; a failure shows the
	 * server's description or a fixed message.
	 */
	OnTaskStatusListener<BaseResult> deleteCommentListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPreExecute() {
			mActivity.showProgressDialog("", "");
		}

		@Override
		public void onPostExecute(BaseResult t) {
			mActivity.dismissProgressDialog();
			if (Utils.isOK(t)) {
				requestAlbumsItem();
			} else {
				if (t != null && !StringUtils.isEmpty2(t.responseDesc))
					AlertUtils.showToast(mActivity, t.responseDesc);
				else
					AlertUtils.showToast(mActivity, "删除评论失败，请稍后重试");
			}
		}
	};
}
