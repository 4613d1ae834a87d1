/*
 * Shows the conversation thread for one question and lets the user reply with text or attach
 * photos and voice, adopt an answer, or invite other people. init reads the intent extras, sets up
 * the title-bar button and starts ExpertsAskDetailsTask, whose result decides isMe and refills
 * dataList, which the list adapter shares. Replies go through addAskAnswer, which sends the shared
 * req together with whatever its contentLists has gathered. Photos returned to onActivityResult
 * are added both to selList and to req.contentLists. resetLog then submits them at once with empty
 * text. sendLock keeps a second submission from starting until the running one reports back.
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.AudioActivity2;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.adpter.ExpertsAskQuestionTalkAdapter;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.AskAnswerAdopt;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ContentItem;
import com.mellerex.njb.model.ExpertsAskDetails;
import com.mellerex.njb.model.ExpertsAskDetailsReq;
import com.mellerex.njb.model.ExpertsAskDetailsResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AnswerReq;
import com.mellerex.njb.model.requestmodel.MyAskUpReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AskAnswerAdoptTask;
import com.mellerex.njb.task.ExpertsAskDetailsTask;
import com.mellerex.njb.task.MyAskAnswerTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.OnTaskStatusListener2;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.ImageScanner;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TakePhotoUtils3;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MyAudioView;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  回答提问
 */
public class ExpertsAskQuestionAct extends AudioActivity2 implements  View.OnClickListener {

	private ListView listView;
	private Button btn_ok;
	private View nodata;
	private ImageView iv_audio;
	private EditText et_content;
	private ExpertsAskQuestionTalkAdapter adapter;
	private LinearLayout ll_detail;
	private LinearLayout ll_detail_photo;
	private LinearLayout layout_talk;
	private UserInfoModel userInfoModel;
	/**
	 * The same list object is handed to the adapter in init, so it is refilled in place and the
	 * adapter is notified afterwards.
	 */
	private List<ExpertsAskDetails> dataList = new ArrayList<ExpertsAskDetails>();
	/**
	 * Taken from the "userId" extra. It is used both to look up the thread and as the userId of
	 * every reply and adoption.
	 */
	private int uesrId;
	private int questionId;
	private MyAudioView audioView;
	private AskQuestionPhotoView takePhotoView;
	/**
	 * Set from the first loaded detail after each reload. It chooses the "ask" or "answer" reply
	 * type and whether the right button adopts or invites.
	 */
	private boolean isMe = false;
	private boolean isInvitation = false;
	private boolean isFirst = false;
	/**
	 * In this class it is only logged before a send and cleared after a successful one.
	 */
	private List<ContentItem.Content> contentLsit = new ArrayList<ContentItem.Content>();
	/**
	 * Only saved and restored with the instance state here.
	 */
	private HashMap<String, String> pathMap = new HashMap<String, String>();
	/**
	 * Local paths of the chosen photos. Its size enforces the one-photo limit, and its indexes are
	 * what the delete dialog removes.
	 */
	public ArrayList<String> selList = new ArrayList<String>();
	/**
	 * From the "isaccept" extra; 0 means no answer has been adopted yet, and a successful adoption
	 * sets it to 1.
	 */
	private int accept;
	private boolean upAccept = false;
	/**
	 * A single request object is reused for every send. Photo and audio entries pile up in
	 * contentLists until a send succeeds or fails with a message.
	 */
	AnswerReq req = new AnswerReq();
	private String file_pic;
	private LinearLayout ll_yuyin;
	private LinearLayout ll_photo; // 编辑界面选择照片线性布局
	private int isAlbums;
	public TakePhotoUtils3 utils; // 获取照片工具类
	private boolean original; // 是否选择原图
	/**
	 * Mirrors the "is_activity_reset" preference written in onSaveInstanceState, so the next init
	 * knows to rescan the media library.
	 */
	private static boolean isActivityReset = false;
	boolean isShowJianPan; // 键盘是否显示
	private LinearLayout photoLayout;
	private FrameLayout fl_sd;
	/**
	 * True from the start of a submission until its onPostExecute runs.
	 */
	private boolean sendLock;

	// 把语音和照片视图加入对应布局
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any message adds both views. ViewGroup.addView throws if a child already has a
			// parent, so both must be detached before a message is sent.
			ll_yuyin.addView(audioView);
			ll_photo.addView(takePhotoView);
		}
	};

	private static final int STOP_PLAY = 10239;

	@Override
	public int getContentView() {
		// The photo helper built here is used by init, onActivityResult, the send task and
		// onBackPressed.
		utils = new TakePhotoUtils3(mActivity);
		return R.layout.experts_ask_question_talk_view;
	}

	@Override
	public void findViews() {
		listView = (ListView) findViewById(R.id.listView1);
		nodata = findViewById(R.id.view_nodata);
		iv_audio = (ImageView) findViewById(R.id.iv_audio);
		et_content = (EditText) findViewById(R.id.et_content);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
		ll_detail_photo = (LinearLayout) findViewById(R.id.ll_detail_photo);
		layout_talk = (LinearLayout) findViewById(R.id.layout_talk);
		// Read from the "userinfo" preference entry and may be null, which init checks before
		// using it.
		userInfoModel = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);
		ll_yuyin = (LinearLayout) findViewById(R.id.ll_yuyin);
		ll_photo = (LinearLayout) findViewById(R.id.ll_photo);
		fl_sd = (FrameLayout) findViewById(R.id.fl_sd);
	}

	@Override
	public void setListener() {
		iv_audio.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		nodata.setOnClickListener(this);
		id_bt_right.setOnClickListener(this);
		et_content.setOnClickListener(this);
		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty text turns the button into a send button. It also sets isclickPhoto
				// back to true and closes the photo panel, so clearing the text and tapping again
				// opens the panel. Empty text restores the add-photo icon.
				if (!StringUtils.isEmpty(et_content.getText().toString().trim())) {
					btn_ok.setText("发送");
					btn_ok.setBackgroundResource(R.drawable.btn);
					isclickPhoto = true;
					showEditLayout(0);
				} else {
					btn_ok.setText("");
					btn_ok.setBackgroundResource(R.drawable.add_photo_img);
				}
			}
		});
	}

	@Override
	public void init() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 进入时隐藏软键盘
		uesrId = getIntent().getIntExtra("userId", 0);
		questionId = getIntent().getIntExtra("questionId", 0);
		accept = getIntent().getIntExtra("isaccept", 0);
		isInvitation = getIntent().getBooleanExtra("invitation", false);
		isFirst = getIntent().getBooleanExtra("first", false);
		// Example: invitation true, accept 0 and a logged-in user of type "Farmer" with extRole 1
		// gives false, so the invite button is not shown. Any other type or role with accept 0
		// shows it.
		if (isInvitation && userInfoModel != null
				&& ((!"Farmer".equals(userInfoModel.getUserType()) || 1 != userInfoModel.extRole)) && 0 == accept) {
			id_bt_right.setVisibility(View.VISIBLE);
			id_bt_right.setText("邀请");
		} else {
			// isMe still holds its initial false here, because it is only set once the details
			// request returns, and that handler updates the button again.
			if (isMe && !isFirst) {
				id_bt_right.setVisibility(View.VISIBLE);
				id_bt_right.setText("采纳");
			} else {
				id_bt_right.setVisibility(View.GONE);
			}
		}
		// Compared as strings: a uesrId of 42 becomes "42" and must equal the stored user id.
		// onPostExecute also shows the layout when isMe turns true.
		if(userInfoModel != null && (""+uesrId).equals(userInfoModel.getUserId())){
			layout_talk.setVisibility(View.VISIBLE);
		} else {
			layout_talk.setVisibility(View.GONE);
		}
		adapter = new ExpertsAskQuestionTalkAdapter(mActivity, dataList);
		listView.setAdapter(adapter);
		// The request is asynchronous; the list and title are filled in its onPostExecute.
		requstData(questionId, uesrId);
		// mkdir creates only the last path element, so the parent directory must already exist.
		File file = new File(Common.STORAGE_PATH);
		if (!file.exists()) {
			file.mkdir();
		}
		File file1 = new File(Common.PHOTO_AUDIO_PATH);
		if (!file1.exists()) {
			file1.mkdir();
		}
		// 验证sd卡是否变化，如果有变化则刷新媒体库
		isActivityReset = StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("is_activity_reset");
		if (isActivityReset) {
			ImageScanner.reScan();
			isActivityReset = false;
		}
		isAlbums = getIntent().getIntExtra("is_albums", 0);
		// Any other is_albums value, including the default 0, skips the immediate picture request.
		switch (isAlbums) {
		case 101:
			utils.getPicture(true, 1, null);
			break;
		case 102:
			utils.getPicture(false, 1, null);
			break;
		default:
			break;
		}

		// Both detail areas are emptied before the photo container is added as the first child of
		// ll_detail.
		ll_detail.removeAllViews();
		ll_detail_photo.removeAllViews();

		// 创建图片容器布局并放入详情布局
		photoLayout = new LinearLayout(mActivity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(5, 20, 5, 20);
		photoLayout.setLayoutParams(lp);
		ll_detail.addView(photoLayout);

		// The photo and audio views are created once here and reattached to ll_photo and ll_yuyin
		// each time the user switches panels.
		takePhotoView = new AskQuestionPhotoView(this);
		// 创建语音对象
		audioView = new MyAudioView(mActivity, this);
		showEditLayout(0);
	}

	/**
	 * While true, the icon offers voice input and tapping it switches to voice mode.
	 */
	private boolean isyuyin = true; // 默认显示录音图标
	/**
	 * While true, tapping the empty-text button opens the photo panel; while false, it closes it.
	 */
	private boolean isclickPhoto = true;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Voice mode and the photo panel make the field unfocusable, so tapping it restores
		// focusability before forcing the keyboard up.
		case R.id.et_content:
			et_content.setFocusable(true);
			et_content.setFocusableInTouchMode(true);
			et_content.requestFocus();
			et_content.findFocus();
			displayJianPan(et_content);
			break;

		case R.id.iv_audio:
			// The photo panel is closed whichever input mode is chosen.
			ll_photo.setVisibility(View.GONE);
			if (isyuyin) {
				hideJianPan2(et_content);
				// Without an SD card the method returns before toggling, so isyuyin and the text
				// field stay as they were.
				if (!Utils.sdCardIsAvailable()) {
					AlertUtils.showToast(mActivity, getResources().getString(R.string.check_sd_card));
					return;
				}
				ll_yuyin.removeAllViews();
				ll_yuyin.addView(audioView);
				ll_yuyin.setVisibility(View.VISIBLE);
				// Clearing the text also makes the text watcher put back the add-photo icon.
				et_content.setText("");
				et_content.setVisibility(View.GONE);
				et_content.setFocusable(false);
				isyuyin = isyuyin ? false : true;
				iv_audio.setImageResource(R.drawable.wenben_img);
			} else {
				ll_yuyin.removeAllViews();
				ll_yuyin.setVisibility(View.GONE);
				et_content.setVisibility(View.VISIBLE);
				et_content.setFocusable(true);
				et_content.setFocusableInTouchMode(true);
				et_content.requestFocus();
				et_content.findFocus();
				displayJianPan(et_content);
				iv_audio.setImageResource(R.drawable.iv_log_yuyin);
				isyuyin = isyuyin ? false : true;
			}
			break;

		case R.id.btn_ok:
			// Only trimmed, non-empty text is sent, and only as typed text. Photos and audio
			// queued in req go along in the same request.
			if (!StringUtils.isEmpty(et_content.getText().toString().trim())) {
				String content = et_content.getText().toString().trim();
				if(isMe) {
					addAskAnswer(content, questionId, "ask", ""+uesrId);
				} else {
					addAskAnswer(content, questionId, "answer", ""+uesrId);
				}
			} else {
				// 点击隐藏其他菜单（点击加号显示菜单）
				hideJianPan2(et_content); // 隐藏键盘
				et_content.setFocusable(false);
				// One photo per send: any path already in selList blocks the panel from opening.
				if (isclickPhoto) {
					if (selList.size() >= 1) {
						AlertUtils.showToast(mActivity, "一次最多添加一张图片！");
						return;
					}
					ll_photo.removeAllViews();
					ll_photo.addView(takePhotoView);
					showEditLayout(1);
					// 取反
					isclickPhoto = isclickPhoto ? false : true;
				} else {
					ll_photo.removeAllViews();
					showEditLayout(0);
					// 取反
					isclickPhoto = isclickPhoto ? false : true;
				}
			}
			break;
		case R.id.id_bt_right:
			// Someone who is not the asker opens the people picker for this question. The asker
			// adopts the answer from uesrId.
			if (!isMe) {
				Intent intent = new Intent(this, AskSelectPeopleAct.class);
				intent.putExtra("type", true);
				intent.putExtra("questionId", questionId);
				startActivity(intent);
			} else {
				adoptAnswer(uesrId, questionId);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the thread. An OK result with at least one entry sets isMe, the title and the right
	 * button, then replaces dataList. The progress dialog is dismissed whatever the result.
	 */
	public void requstData(int questionId, int uesrId) {
		ExpertsAskDetailsReq req = new ExpertsAskDetailsReq();
		req.questionId = questionId;
		req.userId = uesrId;
		req.initBaseParams(mActivity);
		ExpertsAskDetailsTask task = new ExpertsAskDetailsTask();
		task.setListener(new OnTaskStatusListener<ExpertsAskDetailsResult>() {

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onPostExecute(ExpertsAskDetailsResult t) {
				if (Utils.isOK(t)) {
					// An OK result with no entries leaves the previously shown entries in place.
					if (t.answerDetails.size() > 0) {
						// Only the first entry decides whether the current user is the asker.
						if (t.answerDetails.get(0).isMe == 1) {
							isMe = true;
						} else {
							isMe = false;
						}
						if (isMe) {
							id_bt_right.setText("采纳回答");
							setTitile("我的提问");
							layout_talk.setVisibility(View.VISIBLE);
							// The adopt button appears only when this screen was not opened with
							// "first" and nothing has been adopted yet.
							if (!isFirst && accept == 0) {
								id_bt_right.setVisibility(View.VISIBLE);
							}
						} else {
							setTitile("我的问答");
							id_bt_right.setText("邀请");
						}
						dataList.clear();
						dataList.addAll(t.answerDetails);
						adapter.notifyDataSetChanged();
					}
					// The empty view is chosen from the list actually held, so an empty first load
					// shows it.
					if (dataList.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						nodata.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						nodata.setVisibility(View.VISIBLE);
					}
				}
				dismissProgressDialog();
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

		});
		// The request is handed to the task as the string its toString produces.
		task.execute(req.toString());
	}

	/**
	 * 提交提问内容
	 */
	public void addAskAnswer(String content, int quesId, String type, final String id) {
		// Stops a second send while one is running, so queued content is not submitted twice.
		if (sendLock) {
			AlertUtils.showToast(mActivity, "正在提交，请稍候…");
			return;
		}
		
		// 检测选择照片是否存在
		boolean isPhotoExist = true;
		// Every selected path must still exist on disk. One missing file aborts the whole send
		// before the lock is taken.
		for (int i = 0; i < selList.size(); i++) {
			File file = new File(selList.get(i));
			if (!file.exists()) {
				isPhotoExist = false;
			}
		}
		if (!isPhotoExist) {
			AlertUtils.showToast(mActivity, "图片不存在, 请确认后再试！");
			return;
		}
		
		// These fields are written onto the shared req, so contentLists entries queued earlier are
		// sent with this content.
		req.content = content;
		req.questionId = quesId;
		req.type = type;
		req.userId = id;
		Log.e("上传时图片的大小:", contentLsit.size() + "图片内容：" + contentLsit);
		req.initBaseParams(mActivity);
		// Taken just before execute and released only in onPostExecute.
		sendLock = true;
		final MyAskAnswerTask task = new MyAskAnswerTask();
		task.setListener(new OnTaskStatusListener2<BaseResult>() {

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onPostExecute(BaseResult t) {
				// Released for every result, so the user can retry after a failure.
				sendLock = false;
				if (Utils.isOK(t)) {
					// On success the text, selections, cached photo files, original-size flag and
					// queued content are all reset. The thread is then reloaded to show the new
					// entry.
					et_content.setText("");
					contentLsit.clear();
					selList.clear();
					ll_detail.setVisibility(View.GONE);
					utils.clearFiles(); // 清空照片缓存目录内的图片文件
					original = false;
					utils.setOriginUpload(original); // 设置原图上传初始值
					req.contentLists.clear();
					selList.clear();
					requstData(questionId, uesrId);
				} else if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
					req.contentLists.clear();
					selList.clear();
					selList.clear();
					AlertUtils.showToast(mActivity, t.responseDesc);
				}
				dismissProgressDialog();
			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void doInBackground() {
				// Builds the list of files the task uploads: the photo list the helper returns for
				// selList, plus every queued audioName ending in ".mp3". Example: one photo and a
				// recording "a.mp3" give two paths.
				utils.setOriginUpload(original);
				ArrayList<String> newSelList = (ArrayList<String>) utils.getSelectPhoto(selList);
				if (req.contentLists != null && req.contentLists.size() > 0) {
					for (int i = 0; i < req.contentLists.size(); i++) {
						if(!StringUtils.isEmpty(req.contentLists.get(i).audioName) && req.contentLists.get(i).audioName.endsWith(".mp3")) {
							newSelList.add(req.contentLists.get(i).audioName);
						}
					}
				}
				task.setFilePaths(newSelList);
			}
		});
		task.execute(req.toString());
	}

	public void adoptAnswer(int id, int queId) {
		// Adopts the answer of the given user on the given question, using the same
		// progress-dialog pattern as the other requests.
		AskAnswerAdopt req = new AskAnswerAdopt();
		req.userId = id;
		req.questionId = queId;
		req.initBaseParams(mActivity);
		AskAnswerAdoptTask task = new AskAnswerAdoptTask();
		task.setListener(new OnTaskStatusListener<BaseResult>() {

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onPostExecute(BaseResult t) {
				if (Utils.isOK(t)) {
					AlertUtils.showToast(mActivity, "采纳成功");
					// upAccept makes onBackPressed return RESULT_OK so the caller can refresh. The
					// button is hidden, and stays hidden on a later reload, so the answer cannot be
					// adopted twice.
					upAccept = true;
					accept = 1;
					id_bt_right.setVisibility(View.GONE);
				}
				dismissProgressDialog();
			}

			@Override
			public void onProgressUpdate(Void... values) {

			}
		});
		task.execute(req.toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 101, 102 and 103 add photos, each of which resetLog then sends at once.
		// 109 only updates the original-size flag.
		switch (requestCode) {
		case RESULT_OK:
			AlertUtils.showToast(mActivity, "邀请成功");
			break;
		case 101:
			if (RESULT_OK == resultCode) {
				// 更新界面
				String result = utils.getPhotoName();
				MyAskUpReq.AskContent picLogItem = new MyAskUpReq.AskContent();
				picLogItem.mediaType = "2";
				picLogItem.picName = result;
				selList.add(result);
				req.contentLists.add(picLogItem);
				resetLog();
			}
			break;
		case 102:
			if (RESULT_OK == resultCode) {
				// This branch reads data without a null check, so the picker must always return an
				// intent with RESULT_OK.
				original = data.getBooleanExtra("album_yuantu", false);
				utils.setOriginUpload(original);
				List<String> newSubList = (ArrayList<String>) data.getSerializableExtra("sel_list");
				if (newSubList.size() > 0) {
					// 选完图片返回后，移除已经选中的图片，再添加现有列表
					for (int i = selList.size() -1; i >= 0; i--) {
						newSubList.remove(selList.get(i));
					}
					selList.addAll(newSubList);
				}
				AnswerReq tempLogUploadItem = req;
				if (tempLogUploadItem != null) {
					// tempLogUploadItem is the same object as req. Photo entries are removed
					// backwards so that later indexes stay valid, and audio entries are kept. Each
					// path in selList is then added back, so the photo entries match selList.
					for (int j = req.contentLists.size() - 1; j >= 0; j--) {
						if ("2".equalsIgnoreCase(req.contentLists.get(j).mediaType)) {
							tempLogUploadItem.contentLists.remove(j);
						}
					}
					req = tempLogUploadItem;
				}
				if (selList != null && selList.size() > 0) {
					for (int i = 0; i < selList.size(); i++) {
						MyAskUpReq.AskContent picLogItem = new MyAskUpReq.AskContent();
						picLogItem.mediaType = "2";
						String photoPath = selList.get(i);
						picLogItem.picName = photoPath;
						req.contentLists.add(picLogItem);
					}
				}

				resetLog();
			}
			break;
		case 103:
			if (RESULT_OK == resultCode) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// The cropped picture's path arrives in the "crop_pic" extra; a missing
						// extra adds nothing.
						file_pic = extras.getString("crop_pic");
						if (file_pic != null) {
							selList.add(file_pic);
							MyAskUpReq.AskContent picLogItem = new MyAskUpReq.AskContent();
							picLogItem.mediaType = "2";
							picLogItem.picName = file_pic;
							req.contentLists.add(picLogItem);
							resetLog();
						}
					}
				}
			}
			break;
		case 109:
			if(resultCode == RESULT_OK) {
				original = data.getBooleanExtra("album_yuantu", false);
				
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 保存异常退出
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the selections and raises the persisted flag, so the next init rescans the media
		// library.
		outState.putStringArrayList("selList", selList);
		outState.putSerializable("pathMap", pathMap);
		isActivityReset = true;
		StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("is_activity_reset", isActivityReset);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 异常退出恢复
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The restored list replaces the field object, so later additions go to the restored list.
		selList = savedInstanceState.getStringArrayList("selList");
		pathMap = (HashMap<String, String>) savedInstanceState.getSerializable("pathMap");
	}

	/**
	 * 添加一个布局
	 * 
	 * @param position
	 *            获取当前点击图片位置，以便删除
	 */
	public void addView(final int position) {
		// Adds one photo thumbnail for selList[position] to ll_detail. The index is captured when
		// the thumbnail is made, and the delete dialog uses it for both selList and the children
		// of ll_detail.
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.upload_log_photo_item, null);
		// 定义点击事件
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String changePhotoDir = "";
				switch (v.getId()) {
				case R.id.iv_image:
					// An empty path shows a toast instead of opening the picture screen.
					if (StringUtils.isEmpty(selList.get(position))) {
						Toast.show(mActivity, "图片地址获取失败！", 0);
						return;
					}

					Intent intent = new Intent();
					intent.setClass(mActivity, ChangePictureActivity.class);
					changePhotoDir = selList.get(position);
					intent.putExtra("check_file_path", changePhotoDir);
					// Opens the picture screen for this one file, with "only" as its change type.
					intent.putExtra("change_typeId", "only");
					mActivity.startActivity(intent);
					break;
				case R.id.iv_delete:
					showDeleteDialog(position);
				default:
					break;
				}
			}
		};

		// 找到布局控件
		SoftReferenceImageView iv_image = (SoftReferenceImageView) view.findViewById(R.id.iv_image);
		ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);

		// 设置点击事件
		iv_image.setOnClickListener(listener);
		iv_delete.setOnClickListener(listener);
		LinearLayout l = new LinearLayout(mActivity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		l.setLayoutParams(lp);
		l.addView(view);

		String FilePath = selList.get(position);
		// The default image shows until the local file is loaded.
		iv_image.setDefaultImage(R.drawable.car_running0);
		iv_image.setImageUrlAndSaveLocal(FilePath, false, null);
		ll_detail.addView(l);

	}

	/**
	 * 确定是否删除所选项的弹框
	 */
	private void showDeleteDialog(final int position) {
		CommonAlertDialog deleteDialog = new CommonAlertDialog(mActivity);
		deleteDialog
				.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
					@Override
					public void onMenuClick(int index) {
						// Only menu index 1 confirms the delete. The bounds checks make a stale
						// position do nothing instead of throwing.
						if (1 == index) {
							if (selList != null && selList.size() > position) {
								selList.remove(position);
							}
							if (ll_detail != null && ll_detail.getChildCount() > position) {
								ll_detail.removeViewAt(position);
							}
						}
					}
				});
		deleteDialog.show();
		deleteDialog.setContent("您确定要删除吗？");
	}
	
	public boolean isAnswer() {
		// True when any loaded entry has isMe 0; an empty list gives false.
		boolean isanswer = false;
		for(ExpertsAskDetails moDetails:dataList) {
			if(moDetails.isMe == 0) {
				isanswer = true;
				break;
			}
		}
		return isanswer;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static flag so a later instance does not rescan merely because this one was
		// saved.
		isActivityReset = false;
	}
	
	@Override
	public void onBackPressed() {
		// RESULT_OK is set only after a successful adoption on this screen.
		if (upAccept) {
			setResult(RESULT_OK);
		}
		// Cached photo files are deleted when leaving by the back key.
		utils.clearFiles();
		super.onBackPressed();
	}
	
	// 设置布局隐藏or显示
	void showEditLayout(int state) {
		// State 0 hides the photo panel and its frame, state 1 shows them, and any other value
		// changes nothing.
		switch (state) {
		case 0:
			fl_sd.setVisibility(View.GONE);
			ll_photo.setVisibility(View.GONE);
			break;
		case 1:
			fl_sd.setVisibility(View.VISIBLE);
			ll_photo.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	public void resetLog() {
		// Rebuilds the detail area with an empty photo container. If anything is queued in req, it
		// submits at once with empty text, as "ask" for the asker and "answer" otherwise, so each
		// picked photo is sent as its own message.
		ll_detail.removeAllViews();
		ll_detail_photo.removeAllViews();
		
		if(photoLayout != null) {
			photoLayout.removeAllViews();
		}
		// 把图片容器放到线性布局
		ll_detail.addView(photoLayout);
		if (req != null && req.contentLists != null && req.contentLists.size() > 0) {
			if (isMe) {
				addAskAnswer("", questionId, "ask", ""+uesrId);
			} else {
				addAskAnswer("", questionId, "answer", ""+uesrId);
			}
		}
		showEditLayout(0);
	}

	@Override
	public void addContent(MyAskUpReq.AskContent content) {
		// Added content waits in req until the next send includes it.
		req.contentLists.add(content);
	}

	/** 隐藏键盘方法 */
	private void hideJianPan2(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard through the view's window token, so the view must be attached to a
		// window.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/** 显示软键盘 */
	private void displayJianPan(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up even though the window was told to keep it hidden on
		// entry.
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}
}
