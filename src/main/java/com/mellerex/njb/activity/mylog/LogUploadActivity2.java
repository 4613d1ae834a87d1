/*
 * Builds and submits a work-log entry: a text description, photos, up to two audio clips, served
 * farmers, a scene type, a priority, location and a share-to-album flag. Every item lives in
 * contentItem.contentLists, tagged by mediaType "1" (text), "2" (photo) or "3" (sound), and
 * resetLog rebuilds the on-screen rows from that list whenever it changes. Submitting checks the
 * form, copies the view state into requestModel through setRequestData and runs LogUploadTask2;
 * onTaskStatusListener then finishes the screen or saves a draft. The draft is stored under
 * "log_undone_data" and init restores it on the next launch. The shared field dialogType tells
 * showSinChosDialog which selection field one dialog reads and writes, and sendLock blocks a
 * second submit while one is running.
 */
package com.mellerex.njb.activity.mylog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.adpter.DialogListviewButtonAdapter2;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.AudioActivity;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ContentItem;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.model.LogUndoneData;
import com.mellerex.njb.model.LogUploadItem;
import com.mellerex.njb.model.TypeList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LogUploadTask2;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.ImageScanner;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TakePhotoUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Trajectory;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.AudioView;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.MenuDialog;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @desc   添加日志活动页面
 */
public class LogUploadActivity2 extends AudioActivity implements View.OnClickListener, TextWatcher, DialogListviewButtonAdapter2.Host {
	
	//上传失败后存储未完成数据
	private void saveUndoneData() {
		// Calls setRequestData first so requestModel, which is the same object as contentItem,
		// holds the current scene, location, farmers and flags before it is stored. The photo
		// list, the cache-to-original path map and the sound count go into the same record, so
		// initUndoneData can rebuild the rows and the limits.
		LogUndoneData logUndoneData = new LogUndoneData();
		setRequestData();
		logUndoneData.uploadLogItem = requestModel;
		logUndoneData.isShareToAlbum = isShareToAlbum;
		// Removes every '-', ' ' and ':' from the creation time, in the same compact form
		// setRequestData uses for submitDate.
		logUndoneData.time = dateTime.replace("-", "").replace(" ", "").replace(":", "");
		logUndoneData.location = tv_location.getText().toString();
		if (farmerVos.size() > 0) {
			logUndoneData.farmerVos = farmerVos;
		}
		logUndoneData.selList = selList;
		logUndoneData.pathMap = pathMap;
		logUndoneData.curSoundCount = curSoundCount;
		StorageFactory.getInstance().getSharedPreference(mActivity).saveDao(
				"log_undone_data", logUndoneData);
	}
	
	//初始化未完成数据
	private void initUndoneData() {
		// Runs from init after photoLayout has been created, because the resetLog call below adds
		// photoLayout back into ll_detail.
		LogUndoneData logUndoneData = StorageFactory.getInstance().getSharedPreference(mActivity).getDao(
				"log_undone_data", LogUndoneData.class);
		if (null != logUndoneData) {
			contentItem = logUndoneData.uploadLogItem;
			tv_location.setText(logUndoneData.location);
			selList = logUndoneData.selList;
			pathMap = logUndoneData.pathMap;
			curSoundCount = logUndoneData.curSoundCount;
			// Farmer names are looked up in the local farmer list, so setFarmerList in init must
			// run before this method.
			if (logUndoneData.farmerVos.size() > 0) {
				farmerVos = logUndoneData.farmerVos;
				tv_name.setText(getFarmersNames(farmerVos));
			}
			isShareToAlbum = logUndoneData.isShareToAlbum;
			setShareView(logUndoneData.isShareToAlbum);
			// Builds rows for the restored photos and sounds and copies the restored text into
			// et_content.
			resetLog();
		}
	}
	
	/**
	 * 提交日志任务
	 */
	private void requestLoadLogUpload() {
		// Collects the local paths of the files that must be uploaded with the request.
		ArrayList<String> sourceFilePaths = new ArrayList<String>();
		if (null != contentItem && null != contentItem.contentLists && contentItem.contentLists.size() > 0) {
			int size = contentItem.contentLists.size();
			for (int i = 0; i < size; i++) {
				ContentItem.Content content = contentItem.contentLists.get(i);
				// Text items (mediaType "1") carry their words in the request body, so only photo
				// and sound paths are passed as files.
				if (null != content && !"1".equalsIgnoreCase(content.mediaType)) {
					sourceFilePaths.add(content.recordLocalPath);
				}
			}
		}
		// Must run before toString below, because requestModel is only assigned inside
		// setRequestData.
		setRequestData();
		LogUploadTask2 logUploadTask = new LogUploadTask2(mActivity);
		logUploadTask.setListener(onTaskStatusListener);
		logUploadTask.setFilePaths(sourceFilePaths);
		// The task gets the serialized request. Its result comes back through
		// onTaskStatusListener, which clears sendLock.
		logUploadTask.execute(requestModel.toString());
	}
	
	//窗口获得焦点时刷新日志界面
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The window regains focus after dialogs and other activities close, so the rows are
		// rebuilt from contentItem each time. Items added while the window was covered then
		// appear.
		if (hasFocus) {
			resetLog();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back goes through the same confirmation dialog as the title back arrow, so the draft is
		// only cleared after the user confirms.
		NetStatUtil.onEvent(
        		"0760020514",
        		"日志上报-点击“返回”按钮",
        		null);
		showExitDialog();
	}
	
	@Override
	public int getContentView() {
		return R.layout.logupload_activity3;
	}

	@Override
	public void findViews() {
		// The title and the back arrow share one click handler case that opens the exit
		// confirmation.
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.log_upload);
		tv_title.setOnClickListener(this);

		ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		
		tv_name_left = (TextView) findViewById(R.id.tv_name_left);
		tv_content_length_remind = (TextView) findViewById(R.id.tv_content_length_remind);
		
		Button btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setVisibility(View.VISIBLE);
		// The right title button is the submit button, handled as R.id.id_bt_right in onClick.
		btn_right.setText("提交");
		btn_right.setOnClickListener(this);
		
		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_scene = (TextView) findViewById(R.id.tv_scene);

		btn_text = (TextView) findViewById(R.id.btn_text);

		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
		ll_detail_photo = (LinearLayout) findViewById(R.id.ll_detail_photo);

		btn_record = (Button) findViewById(R.id.btn_record);
		btn_photo = (Button) findViewById(R.id.btn_photo);
		btn_addContent = (Button) findViewById(R.id.btn_addContent);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		btn_takePhoto = (Button) findViewById(R.id.btn_takePhoto);
		btn_audio = (Button) findViewById(R.id.btn_audio);
		b_add_farmer = (Button)findViewById(R.id.b_add_farmer);
		
		et_content = (EditText) findViewById(R.id.et_content);

		iv_down_1 = (ImageView) findViewById(R.id.iv_down_1);
		iv_down_2 = (ImageView) findViewById(R.id.iv_down_2);
		ll_share = (LinearLayout)findViewById(R.id.ll_share);
		iv_share = (ImageView)findViewById(R.id.iv_share);
		
		//设置输入规则
		new MatchTextWatcher(this, et_content, R.string.please_input_right_word);
		
		//TextWatcher监听输入内容  请限定500字内
		et_content.addTextChangedListener(this);
		
	}

	@Override
	public void setListener() {
		// Every click is routed to onClick, which dispatches on the view id.
		tv_name.setOnClickListener(this);
		tv_scene.setOnClickListener(this);
		btn_addContent.setOnClickListener(this);
		btn_record.setOnClickListener(this);
		btn_photo.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		btn_text.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		btn_takePhoto.setOnClickListener(this);
		btn_audio.setOnClickListener(this);
		iv_down_1.setOnClickListener(this);
		iv_down_2.setOnClickListener(this);
		ll_share.setOnClickListener(this);
		b_add_farmer.setOnClickListener(this);
	}

	@Override
	public void init() {
		// Order matters here: the farmer list, scene and priority lists and photoLayout must exist
		// before initUndoneData restores a draft.
		utils = new TakePhotoUtils(mActivity);
		// The screen size is kept for downscaling gallery pictures in onActivityResult.
		screenWidth = PhoneUtils.getResolution(mActivity)[0];
		screenHeight = PhoneUtils.getResolution(mActivity)[1];
		levels = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("level_list", LevelList.class);
		// levelNames keeps the order of levels.typeLists, so an index picked in the priority
		// dialog can index typeLists directly in setRequestData.
		if(null != levels && levels.typeLists.size() > 0) {
			int size = levels.typeLists.size();
			levelNames = new String[size];
			for (int i = 0; i < size; i++) {
				levelNames[i] = levels.typeLists.get(i).typeName;
			}
		}
		
		// Loads the cached farmers before anything reads farmers or farmerNames.
		setFarmerList();
		if (null != farmerNames) {
			tv_name.setText("请选择");
		}
		ll_detail.removeAllViews();
		ll_detail_photo.removeAllViews();

		//判断是否从派工过来
		Intent intent = getIntent();
		// A non-empty task id switches the screen into task mode further below; the task extras
		// also preset the priority and scene.
		taskId = intent.getStringExtra("task_id");//如果taskId不为空则从派工过来，派工需要传publisher，levelId，typeId
		publisher = intent.getStringExtra("task_publisher");
		levelId = intent.getStringExtra("task_level");
		String taskTypeId = intent.getStringExtra("task_typeid");
		
		//TypeList读取本地缓存的数据
		scenes = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("type_list", TypeList.class);
		if(null != scenes && scenes.typeLists.size() > 0) {
			int size = scenes.typeLists.size();
		    sceneNames = new String[size];
			boolean flag = false;
			for (int i = 0; i < size; i++) {
				sceneNames[i] = scenes.typeLists.get(i).typeName;
				// The scene whose typeId matches the task's type id is shown and its index is kept
				// for the request.
				if ((taskTypeId != null && taskTypeId.equalsIgnoreCase(scenes.typeLists.get(i).typeId))) {
					tv_scene.setText(scenes.typeLists.get(i).typeName);
					curScenePosition = i;
					flag = true;
				}
			}
			// Without a match the first scene is shown, which agrees with the default
			// curScenePosition of 0, so the request sends the first scene's typeId.
			if (!flag && sceneNames != null) {
				tv_scene.setText(sceneNames[0]);			
			}
		}

		// Looks up the task priority index; the first match wins. If nothing matches,
		// curPriorityPosition stays -1, which setRequestData maps to index 0.
		if (levelId != null && null != levels && levels.typeLists.size() > 0) {
			int size = levels.typeLists.size();
			for (int i = 0; i < size; i++) {
				LevelList.Type levelItem = levels.typeLists.get(i);
				if (levelId.equals(levelItem.typeId)) {
					curPriorityPosition = i;
					break;
				}
			}
		}
		
		String positionInfo = null;
		positionInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getPositionInfo();
		// Shows the last cached address text, if any, until the user edits or submits.
		if(!TextUtils.isEmpty(positionInfo)){
			tv_location.setText(positionInfo);
		}
		Trajectory.getInstance(
				mActivity).startLocation();
		// 最后一次经纬坐标
		String cur_location = null;
		try {
			cur_location = StorageFactory.getInstance().getSharedPreference(mActivity)
					.getString("key_cur_location");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cur_location != null) {
			String[] arrStr = cur_location.split(",");
			// Needs exactly two parts: "a,b" gives longitude "a" and latitude "b". Any other count
			// leaves both fields as they were, unset on a fresh screen. With no stored value both
			// become empty strings.
			if (2 == arrStr.length) {
				longitude = arrStr[0];
				latitude = arrStr[1];
			}
		} else {
			longitude = "";
			latitude = "";
		}
		
		// Task mode: the report target is the task's publisher, and the farmer, scene and dropdown
		// controls are disabled, greyed and hidden.
		if (!TextUtils.isEmpty(taskId)) {
			tv_name.setText(publisher);	
			b_add_farmer.setVisibility(View.INVISIBLE);
			if (null != publisher) {
				tv_name_left.setText("汇报对象");
			}
			tv_name.setEnabled(false);
			tv_scene.setEnabled(false);
			iv_down_1.setEnabled(false);
			iv_down_2.setEnabled(false);
			// The "地点：" prefix is shown only on screen; setRequestData strips it again before
			// sending.
			String location = "地点："+tv_location.getText().toString().trim();
			String name = tv_name.getText().toString().trim();
			String scene = tv_scene.getText().toString().trim();
			tv_location.setText(location);
			tv_name.setText(name);
			tv_scene.setText(scene);
			tv_location.setBackgroundColor(getResources().getColor(R.color.c_F0F0F0));
			iv_down_1.setBackgroundColor(getResources().getColor(R.color.c_F0F0F0));
			iv_down_2.setBackgroundColor(getResources().getColor(R.color.c_F0F0F0));
			tv_name.setBackgroundColor(getResources().getColor(R.color.c_F0F0F0));
			tv_scene.setBackgroundColor(getResources().getColor(R.color.c_F0F0F0));	
			iv_down_1.setVisibility(View.INVISIBLE);
			iv_down_2.setVisibility(View.INVISIBLE);
		}
		
		//重新扫描
		isActivityReset = StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("is_activity_reset");
		// onSaveInstanceState stores this flag as true, so a screen that was recreated rescans the
		// images before photos are chosen again.
		if(isActivityReset){
			ImageScanner.reScan();
			isActivityReset = false;
		}
		File file = new File(Common.STORAGE_PATH);
		// mkdir creates only the last folder, so the parent path must already exist for the
		// directory to appear.
		if (!file.exists()) {
			file.mkdir();
		}
		File file1 = new File(Common.PHOTO_AUDIO_PATH);
		if (!file1.exists()) {
			file1.mkdir();
		}
		cache_dir = Common.PHOTO_AUDIO_PATH;
		
		// photoLayout holds all photo thumbnails as one child of ll_detail; sound rows are added
		// to ll_detail after it.
		photoLayout = new LinearLayout(mActivity);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// LayoutParams margins are in pixels, not density-independent units.
		lp.setMargins(5, 20, 5, 20);
		photoLayout.setLayoutParams(lp);
		ll_detail.addView(photoLayout);
		initUndoneData();
		
		//话音视图
		d_audio = new Dialog(mActivity,android.R.style.Theme_Black_NoTitleBar);
		audioView = new AudioView(mActivity, LogUploadActivity2.this);
		d_audio.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		d_audio.setContentView(audioView);
	}
	
	//根据日志具体内容，重新初始化日志界面
	public void resetLog() {
		// Drops any pending delayed stop message, because the old one carries a row index that may
		// no longer match after the rows are rebuilt.
		mHandler.removeMessages(STOP_PLAY);
		
		ll_detail.removeAllViews();
		ll_detail_photo.removeAllViews();
		if (photoLayout != null) {
			photoLayout.removeAllViews();
		}
		// photoLayout was detached by removeAllViews above; Android refuses to add a view that
		// still has a parent, so the detach must come first.
		ll_detail.addView(photoLayout);
		if (null != contentItem && null != contentItem.contentLists && contentItem.contentLists.size() > 0) {
			// The array is sized to the whole content list, so a sound row is stored at its own
			// content index and non-sound slots stay null.
			imageViewList = new ImageView[contentItem.contentLists.size()];
			for (int i = 0; i < contentItem.contentLists.size(); i++) {
				ContentItem.Content it = contentItem.contentLists.get(i);
				final int position = i;
				// Text fills et_content, photos go into photoLayout and sounds get their own rows
				// in ll_detail.
				if ("1".equals(it.mediaType)) {
					addLogText(position);
				} else if ("2".equals(it.mediaType)) {
					addLogPhoto(position);
				} else if ("3".equals(it.mediaType)) {
					addLogSound(position, it.mediaType);
					// Once two clips exist the open recording view is closed, matching the limit
					// checked for btn_audio.
					if (null != audioView && audioView.isShown() && curSoundCount >= 2) {
						audioView.slipDismissTheView();
					}
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回键，提示退出Dialog
		case R.id.id_img_title_back://返回键
		case R.id.tv_title:
			showExitDialog();
			break;
		//人员选择，弹出Dialog，添加服务农户
		case R.id.tv_name://选择汇报对象（人名）
		case R.id.iv_down_1:
			NetStatUtil.onEvent(
					"0760020504",
					"日志上报-选择“服务农户”",
					null);
			// dialogType is set before any picker opens, because the shared selection dialog reads
			// it to pick the field it updates.
			dialogType = 1;
			if (null != farmerNames) {
				showSelectFarmerDialog(this);
			}
			break;
		//按钮提交信息（提交日志）
		case R.id.id_bt_right://提交按钮
			NetStatUtil.onEvent(
					"0760020513",
					"日志上报-点击“提交”按钮",
					null);
			// Each failed check below clears sendLock and stops, so the user can fix the form and
			// submit again.
			if (!StringUtils.isBetweenTheSize(et_content.getText().toString(), MAX_CONTENT_LENGTH)) {
				AlertUtils.showToast(mActivity, "内容请限定" + MAX_CONTENT_LENGTH + "字内");
				sendLock = false;
				break;
			}
			// Only a non-task log whose scene is "入户服务" must name at least one farmer.
			if (StringUtils.isEmpty(taskId)) {
				if ("入户服务".equals(tv_scene.getText().toString())) {
					if (farmerVos.size() == 0) {
						AlertUtils.showToast(mActivity, "请选择农户");
						sendLock = false;
						break;
					}
				}
			}
			//选择直接分享到相册图片为空时提示
			if (isShareToAlbum) {
				// Sharing to the album requires at least one photo item in the list.
				boolean hasPics = false;
				for (int i = 0; contentItem.contentLists != null && i < contentItem.contentLists.size(); i++) {
					ContentItem.Content c = contentItem.contentLists.get(i);
					if (c != null && "2".equals(c.mediaType)) {
						hasPics = true;
						break;
					}
				}
				if (!hasPics) {
					sendLock = false;
					AlertUtils.showToast(mActivity, "请选择相片");
					break;
				}
			}
			//添加文本
			for (int i = contentItem.contentLists == null ? -1 : contentItem.contentLists.size() - 1; i >= 0; i--) {
				if ("1".equals(contentItem.contentLists.get(i).mediaType)) {
					contentItem.contentLists.remove(i);
				}
			}
			// After this step the list holds at most one text item, built from the trimmed
			// contents of et_content.
			if (!"".equals(et_content.getText().toString().trim())) {
				ContentItem.Content logItem = new ContentItem.Content();
				logItem.mediaType = "1";
				logItem.description = et_content.getText().toString().trim();
				contentItem.contentLists.add(logItem);
			}
			
			//内容为空时提示
			if (null == levelId && (contentItem == null || contentItem.contentLists == null || contentItem.contentLists
					.size() < 1)) {
				// This empty check runs only when no task priority was passed in.
				AlertUtils.showToast(mActivity, "请编辑内容");
				break;
			}
			// Any list that has items must also contain the text item, so a log with only photos
			// or sounds is refused.
			if (contentItem != null && contentItem.contentLists != null && contentItem.contentLists.size() > 0) {
				boolean hasText = false;
				for (int i = 0; i < contentItem.contentLists.size(); i++) {
					if ("1".equals(contentItem.contentLists.get(i).mediaType)) {
						hasText = true;
						break;
					}
				}
				if (!hasText) {
					AlertUtils.showToast(mActivity, "文本内容必须填写");
					break;
				}
			}
			
			// Rebuilds the rows so the screen matches the list after the text item was replaced.
			resetLog();
			
			boolean canSubmit = true;
			// A submit already running (sendLock true) is not started again.
			if (sendLock) {
				AlertUtils.showToast(mActivity, "正在提交，请稍候…");
				break;
			}
			
			if (canSubmit) {
				dialogType = 2;
				// A task that supplies its priority uploads at once; otherwise the priority dialog
				// opens and its item click starts the upload.
				if (levelId != null) {
					sendLock = true;
					requestLoadLogUpload();
					break;
				}
				NetStatUtil.onEvent(
						"0760020505",
						"日志上报-选择“重要性”",
						null);
				showSinChosDialog("请选择重要性", levelNames);
			} else {
				AlertUtils.showToast(mActivity, mActivity.getResources().getString(
						R.string.input_title_content));
			}
			break;
		//按钮拍照
		case R.id.btn_takePhoto:
			// The photo count already chosen is compared against the maximum that TakePhotoUtils
			// reports.
			if (null != selList && selList.size() >= utils.getPhotoMaxCount(0)) {
				AlertUtils.showToast(mActivity, "一次最多添加" + utils.getPhotoMaxCount(0)
						+ "张图片！");
				break;
			}
			showMenuDialog();
			break;
		case R.id.btn_photo://拍照按钮
			if (null != selList && selList.size() >= utils.getPhotoMaxCount(0)) {
				AlertUtils.showToast(mActivity, "一次最多添加" + utils.getPhotoMaxCount(0)
						+ "张图片！");
				break;
			}
			showMenuDialog();
			break;
		//按钮文本，弹出Dialog，记录为模板工作记录
		case R.id.btn_text:
			// Templates depend on the current scene text; an unknown scene yields an empty list.
			dialogType = 4;
			if (!"".equals(tv_scene.getText().toString())) {
				String[] list = getSimpleExampleText(tv_scene.getText().toString().trim());
				showSinChosDialog("请选择日志模板", list);
			}
			break;
		//录音按钮
		case R.id.btn_audio://录音按钮
			// At most two audio clips per log, counted by curSoundCount.
			if (null != audioView && curSoundCount >= 2) {
				AlertUtils.showToast(mActivity, "一次最多添加2个音频！");
				break;
			}
			// Recording needs storage, so an unavailable SD card stops here with a message.
			if(!Utils.sdCardIsAvailable()) {
				AlertUtils.showToast(mActivity, getResources().getString(R.string.check_sd_card));
				break;
			}	
			showAudioView();
			break;
		//分享到相册按钮选中状态
		case R.id.ll_share:
			// Toggles the flag; setShareView shows it, and setRequestData sends it as "Y" or "N".
			isShareToAlbum = !isShareToAlbum;
			if (isShareToAlbum) {
				NetStatUtil.onEvent(
						"0760020517",
						"日志上报-勾选“分享到相册”",
						null);
			}
			setShareView(isShareToAlbum);
			break;
		//选择服务类型，弹出Dialog
		case R.id.tv_scene:
		case R.id.iv_down_2:
			NetStatUtil.onEvent(
					"0760020506",
					"日志上报-选择“服务类型”",
					null);
			// The scene dialog also changes the text hint in its item click.
			dialogType = 3;
			if (null != sceneNames) {
				showSinChosDialog("请选择场景", sceneNames);
			}
			break;
		case R.id.b_add_farmer:
			// Opens the dialog that adds a new farmer, unlike tv_name which selects existing
			// farmers.
			showAddFarmerDialog(this);
			break;
		default:
			break;
		}
	}

	private void showSinChosDialog(String title, String[] list) {
		// The current dialogType picks which stored index is highlighted when the dialog opens;
		// for example, type 3 highlights curScenePosition.
		if (1 == dialogType) {
			curPosition = curNamePosition;
		} else if (2 == dialogType) {
			curPosition = curPriorityPosition;
		} else if (3 == dialogType) {
			curPosition = curScenePosition;
		} else if (4 == dialogType) {
			curPosition = curTemplatePosition;
		}
		final String[] mList;
		// A null list, such as templates for an unknown scene, becomes an empty array so the
		// adapter shows zero rows.
		if (null == list) {
			mList = new String[0];
		} else {
			mList = list;
		}
		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		// The custom layout is set on the window after show(), replacing the content the
		// AlertDialog installs when it is shown.
		sinChosDia.show();

		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);

		TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);

		tv_dialogName.setText(title);

		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity, mList, curPosition);
		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen index is written back to the field that matches dialogType, so
				// reopening the same dialog highlights it again.
				curPosition = position;
				if (1 == dialogType) {//人员选择Dialog
					curNamePosition = curPosition;
					tv_name.setText(mList[position]);
				} else if (2 == dialogType) {//重要性Dialog
					// Locks submission before the upload starts; onTaskStatusListener clears the
					// lock when the task ends.
					sendLock = true;
					curPriorityPosition = curPosition;
					requestLoadLogUpload();
				} else if (3 == dialogType) {//服务类型Dialog
					curScenePosition = curPosition;
					tv_scene.setText(mList[position]);
					// The hint for "入户服务" asks for a field service record, and every other scene
					// gets a general work-record hint.
					if ("入户服务".equals(mList[position])) {
						et_content.setHint("请描述现场服务记录及服务效果");
					} else {
						et_content.setHint("请描述您的工作记录");
					}
				} else if (4 == dialogType) {//模板Dialog
					curTemplatePosition = curPosition;
					String content = mList[position];
					// A chosen template replaces whatever text is in et_content.
					et_content.setText(content);
				}
				sinChosDia.dismiss();
			}
		});		
	}

	//日志模板选项
	private String[] getSimpleExampleText(String scenString) {
		// Maps each known scene name to a template string array and returns null for any other
		// scene.
		String[] s = null;
        if ("技术培训".equals(scenString)) {
            s = mActivity.getResources().getStringArray(R.array.log_upload_jspx);
        } else if ("入户服务".equals(scenString)) {
            s = mActivity.getResources().getStringArray(R.array.log_upload_rhuf);
        } else if ("灾情上报".equals(scenString)) {
            s = mActivity.getResources().getStringArray(R.array.log_upload_zqsb);
        } else if ("病虫害上报".equals(scenString)) {
            s = mActivity.getResources().getStringArray(R.array.log_upload_bchsb);
        } else if ("苗情上报".equals(scenString)) {
            s = mActivity.getResources().getStringArray(R.array.log_upload_mqsb);
        } else if ("其他".equals(scenString)) {
            s = mActivity.getResources().getStringArray(R.array.log_upload_other);
        }
		return s;
	}

	/**
	 * 提示删除{@link Dialog}
	 * 
	 * @param position
	 *            项目位置
	 */
	private void showDeleteDialog(final int position) {
		CommonAlertDialog deleteDialog = new CommonAlertDialog(mActivity);
		deleteDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				// Index 1 is the confirm choice; any other index leaves the item in place.
				if (1 == index) {
					if (null != contentItem && null != contentItem.contentLists && contentItem.contentLists.size() > position) {
						ContentItem.Content content = contentItem.contentLists.get(position);
						if ("3".equals(content.mediaType)) {
							// The player is released before its file is deleted so no clip keeps
							// playing from a removed file.
							if (null != mPlayer) {
								mPlayer.release();
								mPlayer = null;
							}
							
							String filePath = content.recordLocalPath;
							if (!TextUtils.isEmpty(filePath)) {
								File file = new File(filePath);
								if (null != file && file.exists()) {
									file.delete();
									// The sound count drops only when a file was really deleted,
									// so a clip whose file is gone keeps counting toward the limit
									// of two.
									curSoundCount--;
								}
							}
						}
						if ("2".equals(content.mediaType)) {
							File file = new File(content.recordLocalPath);
							if (null != file && file.exists()) {
								file.delete();
							}
							
							// Gallery photos are stored as cache copies; pathMap maps a copy back
							// to the original path held in selList. For example, the copy
							// cache_dir + "/a.jpg" maps back to the gallery path of a.jpg, and
							// camera photos map to themselves.
							String curPath = pathMap.get(content.recordLocalPath);
							selList.remove(curPath != null ? curPath : content.recordLocalPath);
						}
						// The item is removed only after its media type and path were read above.
						contentItem.contentLists.remove(position);
					}
					// resetLog below rebuilds every row anyway, so this removal only clears the
					// slot in imageViewList.
					if (null != ll_detail && ll_detail.getChildCount() > position) {
						ll_detail.removeViewAt(position);
						imageViewList[position] = null;
					}
					resetLog();
				}
			}
		});
		deleteDialog.show();
		deleteDialog.setContent("您确定要删除吗？");
	}

	/**
	 * 提示退出{@link Dialog}
	 */
	private void showExitDialog() {
		NetStatUtil.onEvent(
				"0760020514",
				"点击日志上报-点击返回",
				null);
		CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
		exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				if (1 == index) {
					doExitClear();
				}
			}
		});
		exitDialog.show();
		exitDialog.setContent(R.string.exit_confirmation_prompt);
	}

	/**
	 * 进行退出清理
	 */
	private void doExitClear() {
		
		// Clearing the stored draft on exit means the next launch starts empty.
		StorageFactory.getInstance().getSharedPreference(mActivity).saveDao(
				"log_undone_data", null);
		if (null != mHandler) {
			// arg1 defaults to 0, so the handler resets row 0 if it has a sound icon and releases
			// any running player.
			Message msg = Message.obtain();
			msg.what = STOP_PLAY;
			mHandler.sendEmptyMessage(msg.what);
		}
		mActivity.finish();
	}

    /**
     * 添加内容项（文本）
     * 
     * @param position
     *            列表位置
     */
    private void addLogText(int position) {
        // Copies the stored text back into the editor; an empty description leaves et_content
        // unchanged.
        String content = contentItem.contentLists.get(position).description;
        if (!TextUtils.isEmpty(content)) {
            et_content.setText(content);
        }
    }

	private void addLogPhoto(final int position) {
		// Each thumbnail's listeners keep the content index captured here, and that index stays
		// valid because resetLog rebuilds all rows after any change.
		View view = LayoutInflater.from(mActivity).inflate(R.layout.upload_log_photo_item, null);
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_image:
					// A photo without a local path cannot be opened in the viewer.
					if (StringUtils.isEmpty(contentItem.contentLists.get(position).recordLocalPath)) {
						Toast.show(mActivity, "图片地址获取失败！", 0);
						break;
					}
					Intent intent = new Intent();
					intent.setClass(mActivity, ChangePictureActivity.class);
					intent.putExtra("check_file_path", contentItem.contentLists.get(position).recordLocalPath);
					// The photo path and change type are passed as extras to
					// ChangePictureActivity.
					intent.putExtra("change_typeId", "only");
					startActivity(intent);
					break;
				case R.id.iv_delete:// 移除
					showDeleteDialog(position);
					break;
				}
			}
		};
		SoftReferenceImageView iv_image = (SoftReferenceImageView) view.findViewById(R.id.iv_image);
		ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
		iv_image.setOnClickListener(listener);
		iv_delete.setOnClickListener(listener);
		
		ContentItem.Content content = contentItem.contentLists.get(position);
		String FilePath = content.recordLocalPath;
		// The default image is shown until the local file is loaded into the thumbnail.
		iv_image.setDefaultImage(R.drawable.car_running0);
		iv_image.setImageUrlAndSaveLocal(FilePath, false, null);
		
		// Photo thumbnails share photoLayout, while sound rows are added straight into ll_detail.
		photoLayout.addView(view);
	}

	private void addLogSound(final int position, final String mediaType) {
		// Clicking the icon toggles playback of this row's clip; only one clip plays at a time,
		// tracked through lastIv and animationDrawable.
		View view = LayoutInflater.from(mActivity).inflate(R.layout.upload_log_sound_item, null);
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_image:
					String FilePath = contentItem.contentLists.get(position).recordLocalPath;
					if(TextUtils.isEmpty(FilePath)){
						AlertUtils.showToast(mActivity, "抱歉，找不到您的录音文件，请重新录音！");
						break;
					}
					//判断是不是同一个iv  并且当前是否处于播放
					if(lastIv == imageViewList[position] && animationDrawable != null && animationDrawable.isRunning()){
						animationDrawable.stop();
						animationDrawable = null;
						if(null != mPlayer){
							mPlayer.release();
							mPlayer = null;
						}	
						imageViewList[position].setImageResource(R.drawable.chatto_voice_playing);
						mHandler.removeMessages(STOP_PLAY);
						break;
					}
					
					//播放的动画
					imageViewList[position].setImageResource(R.drawable.chatto_voice_playing_list);
		            //当前正在播放  对lastIv设置不播放的状态后 对当前播放的设置动画播放
					if(animationDrawable != null && lastIv != null){
						// Stops whichever other row is playing before this one starts.
						if(!"1".equals(lastmediaType)  && animationDrawable.isRunning()){
							lastIv.setImageResource(R.drawable.chatto_voice_playing);
							animationDrawable.stop();
							animationDrawable = null;
							if(null != mPlayer){
								mPlayer.release();
								mPlayer = null;
							}	
							mHandler.removeMessages(STOP_PLAY);
						}
					}
					animationDrawable = (AnimationDrawable) imageViewList[position].getDrawable();
					animationDrawable.start();
					lastIv = imageViewList[position];
					//记录上一个播放项的媒体类型
					lastmediaType = mediaType;
					
					// If preparing fails, recordTime stays 0, so the stop message below fires at
					// once and resets the icon.
					long recordTime = 0;
					mPlayer = new MediaPlayer();
		            try {
		            	mPlayer.setDataSource(FilePath);
		            	// prepare() runs synchronously, so getDuration is valid right after start.
		            	mPlayer.prepare(); 
		            	mPlayer.start(); 
		            	recordTime = mPlayer.getDuration();
		            }catch(IOException e) {
		            	Log.e("","播放失败" );
		            }
		            Message msg = Message.obtain();
					msg.what = STOP_PLAY;
					msg.arg1 = position;
					// Schedules the stop for when the clip ends. For a 4200 ms clip, STOP_PLAY
					// arrives after 4200 ms with arg1 set to this row, and the handler restores
					// that row's icon.
					mHandler.sendMessageDelayed(msg, recordTime);
					break;
				case R.id.iv_delete:// 移除
					showDeleteDialog(position);
					break;
				}
			}
		};
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		// The icon is stored under its content index so the handler and the click listener can
		// reach it by position.
		imageViewList[position] = (ImageView) view.findViewById(R.id.iv_image);
		ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
		
		// Shows the stored clip length when present.
		if (!TextUtils.isEmpty(contentItem.contentLists.get(position).recordTime))
			tv_time.setText(contentItem.contentLists.get(position).recordTime);
		imageViewList[position].setOnClickListener(listener);
		iv_delete.setOnClickListener(listener);
		
		ll_detail.addView(view);
	}
	
	public void showMenuDialog() {
		final MenuDialog dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				switch (index) {
				case 0:
					// Requests only the remaining slots. If the maximum were 9 with 4 photos
					// already chosen, index 0 or 1 would ask for 5 more.
					utils.getPicture(true, utils.getPhotoMaxCount(0) - selList.size());
					break;
				case 1:
					utils.getPicture(false, utils.getPhotoMaxCount(0) - selList.size());
					break;
				default:
					break;
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 101, 102 and 103 are handled as camera, gallery pick and crop results.
		switch (requestCode) {
		case 101://拍照
			if (Activity.RESULT_OK == resultCode) {
				// Compressing the camera shot runs off the main thread in CompressTask, which then
				// adds the photo item.
				new CompressTask().execute();
			}
			break;
		case 102://图片选择
			if (Activity.RESULT_OK == resultCode) {
				// The gallery result holds original paths. Paths already in selList are removed
				// first, so picking the same image twice adds it once.
				ArrayList<String> photolList = (ArrayList<String>) utils.getSelectPhoto(data);
				//用户多次选择相同图片 只添加一次   只对图片索引去重
				if (photolList.size() > 0) {
					// For example, if selList holds A and B and the pick returns B and C, only C
					// is appended.
					for (int i = 0; i <selList.size() ; i++) {
					    photolList.remove(selList.get(i));
					}
				    selList.addAll(photolList);	
				}
				// All photo items and the path map are discarded and rebuilt from selList, so the
				// list ends up holding one item per selected photo.
				pathMap.clear();
				
				LogUploadItem tempLogUploadItem = this.contentItem;
				if(tempLogUploadItem != null){
					// Walks from the end so removing an item does not shift the indices still to
					// be checked.
					for (int j = contentItem.contentLists.size() - 1; j >= 0; j--) {
						if ("2".equalsIgnoreCase(contentItem.contentLists.get(j).mediaType)) {
							tempLogUploadItem.contentLists.remove(j);
						}
					}
					this.contentItem = tempLogUploadItem;
				}
				if (null != selList && selList.size() > 0) {
					//添加尚未加入的图片
					for(int i = 0;i < selList.size();i++){
						boolean isChosed = false;
						String photoPath = selList.get(i);
						// A photo whose path already appears in the list is not added again.
						for (int j = 0; j < contentItem.contentLists.size(); j++) {
							ContentItem.Content logItem = contentItem.contentLists.get(j);
							if (photoPath != null &&  photoPath.equals(logItem.recordLocalPath)) {
								isChosed = true;
								break;
							}
						}
						if (!isChosed) {
							int index = photoPath.lastIndexOf("/");
							if (-1 != index) {
								//选择的图片压缩到缓存目录
								photoPath = cache_dir + "/" + photoPath.substring(index + 1);
								pathMap.put(photoPath, selList.get(i));
								File fileTemp = new File(photoPath);
								// A copy that already exists is reused without compressing it
								// again.
								if (fileTemp != null && !fileTemp.exists()) {
									Bitmap bitmap = null;
									try {
										fileTemp.createNewFile();
										// The bitmap is read scaled to fit a third of the screen
										// width and two fifths of its height; a 1080 by 1920
										// screen gives a 360 by 768 bound.
										bitmap = ImageUtils.readBitmapAutoSize(selList.get(i), screenWidth/3,screenHeight*2/5);
										ImageUtils.compressBitmap(bitmap, fileTemp, 150);
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
							// The content item points at the cache copy, which is the file that
							// gets uploaded.
							ContentItem.Content picLogItem = new ContentItem.Content();
							picLogItem.mediaType = "2";
							picLogItem.recordLocalPath = photoPath;
							picLogItem.mediaName = photoPath.substring(photoPath.lastIndexOf("/")+1);
							contentItem.contentLists.add(picLogItem);
						}
					}
				}
				resetLog();
			}
			break;
		case 103://裁剪图片
			if (Activity.RESULT_OK == resultCode && null != data) {
				Bundle extras = data.getExtras();
				if (null != extras) {
					// The cropped file path comes in the extras under "crop_pic" and is added as a
					// photo without copying.
					file_pic = extras.getString("crop_pic");
					if (null != file_pic) {
						selList.add(file_pic);
						ContentItem.Content picLogItem = new ContentItem.Content();
						picLogItem.mediaType = "2";
						picLogItem.recordLocalPath = file_pic;
						picLogItem.mediaName = file_pic.substring(file_pic.lastIndexOf("/")+1);
						contentItem.contentLists.add(picLogItem);
						resetLog();
					}
				}
			}
			break;
		}
	}

	private void setShareView(boolean isShare){
		// Green background when sharing is on, light gray when it is off.
		if(isShare){
			iv_share.setBackgroundResource(R.drawable.round_buttom_green);
		}else{
			iv_share.setBackgroundResource(R.drawable.round_buttom_light_gray);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Saves the draft list, sound count, photo selection and path map so a recreated screen
		// can rebuild its rows.
		LogUploadItem logItem = contentItem;
		outState.putSerializable("log_item", logItem);
		outState.putInt("curSoundCount", curSoundCount);
		outState.putStringArrayList("selList", selList);
		outState.putSerializable("pathMap", pathMap);
		
		// Stored persistently, not in the bundle, so that init of the recreated screen rescans the
		// images.
		isActivityReset = true;
		StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("is_activity_reset", isActivityReset);
		
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		LogUploadItem logItem = new LogUploadItem();
		logItem = (LogUploadItem) savedInstanceState.getSerializable("log_item");
		curSoundCount = savedInstanceState.getInt("curSoundCount");
		selList = savedInstanceState.getStringArrayList("selList");
		pathMap = (HashMap<String, String>) savedInstanceState.getSerializable("pathMap");
		// Rows are rebuilt only when a saved list exists.
		if (null != logItem) {
			contentItem = logItem;
			resetLog();
		}
	}
	
	private void setRequestData() {
		// requestModel refers to the same object as contentItem, so the fields written below also
		// change the draft.
		this.requestModel = contentItem;
        if (null != requestModel) {
            requestModel.initBaseParams(mActivity);
            UserInfoModel userInfo = getUserInfo();
            if (null != userInfo) {
                requestModel.userId = userInfo.getUserId();
            }
            requestModel.title = tv_scene.getText().toString();
            // Same compact form as the draft time: every '-', ' ' and ':' is removed.
            requestModel.submitDate = dateTime.replace("-", "").replace(" ", "").replace(":", "");
            // Strips the "地点：" prefix that task mode adds to the shown address.
            requestModel.location = tv_location.getText().toString().replace("地点：", "");
            if (isShareToAlbum) {
				requestModel.shareSymbol = "Y";
			} else {
				requestModel.shareSymbol = "N";
			}
            // Farmers are attached only when at least one is selected; otherwise the request keeps
            // whatever the object already had.
            if (farmerVos.size() > 0) {
            	requestModel.farmerVos = farmerVos;
    		}
            if (null != levels && null != levels.typeLists && levels.typeLists.size() > 0) {
            	// An unset priority index of -1 falls back to the first level.
            	requestModel.priority = levels.typeLists.get(curPriorityPosition == -1 ? 0 : curPriorityPosition).typeId;
			}
    		if (null != scenes && null != scenes.typeLists && scenes.typeLists.size() > 0) {
            	// curScenePosition defaults to 0, so the first scene is sent when none was chosen.
            	requestModel.type = scenes.typeLists.get(curScenePosition).typeId;
			}
    		requestModel.taskId = taskId;
    		requestModel.longitude = longitude;
    		requestModel.latitude = latitude;
        }
	}

	@Override
	public void addContent(ContentItem.Content content) {
		// Host callback: the item is appended without rebuilding views; resetLog, run for example
		// when the window regains focus, shows it.
		contentItem.contentLists.add(content);
	}

	/**
	 * 显示话音视图
	 */
	private void showAudioView() {
		// Shows the prebuilt recording dialog only when it is not already visible.
		if (null == d_audio || !d_audio.isShowing()) {
			if(null != d_audio) {
				d_audio.show();
			}
			Log.v("","tag:duiaoDialog:show");
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Shows the characters still allowed: 120 typed leaves "还可以输入380字".
		tv_content_length_remind.setText("还可以输入" + (MAX_CONTENT_LENGTH - et_content.getText().toString().length()) + "字");
	}
	
	String getFarmerNameByIdAndType(int farmerId, int farmerType) {
		// Linear search of the cached farmers for a matching id and type, both parsed to int;
		// returns "" when none matches.
		String s = "";
		if (null != farmers && null != farmers.farmerList && farmers.farmerList.size() > 0) {
			for (int i = 0; i < farmers.farmerList.size(); i++) {
				if (StringUtils.stringToInt(farmers.farmerList.get(i).farmerId) == farmerId && StringUtils.stringToInt(farmers.farmerList.get(i).farmerType) == farmerType) {
					s = farmers.farmerList.get(i).farmerName;
					break;
				}
			}
		}
		return s;
	}
	
	public void showSelectFarmerDialog(Activity activity) {		
		// A new full-screen farmer picker is built each time unless one is already showing.
		if (null == d_select_farmer || !d_select_farmer.isShowing()) {
			d_select_farmer = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar);
			SearchAndSelectedFarmersDialog2 select_farmer_view = new SearchAndSelectedFarmersDialog2(this);
			d_select_farmer.setContentView(select_farmer_view);
			d_select_farmer.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			d_select_farmer.show();
		}
	}
	
	public void showAddFarmerDialog(Activity activity) {		
		// Uses the default dialog theme, unlike the full-screen farmer picker.
		if (null == d_add_farmer || !d_add_farmer.isShowing()) {
			d_add_farmer = new Dialog(activity);
			LogAddFarmerDialog add_farmer_view = new LogAddFarmerDialog(this);
			d_add_farmer.setContentView(add_farmer_view);
			d_add_farmer.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			d_add_farmer.show();
		}
	}
	
	void setFarmerList() {
		// Reloads "farmer_list" and refills farmerNames in place, clearing it first so repeated
		// calls do not duplicate entries.
		farmers = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("farmer_list", FarmerList.class);
		farmerNames.clear();
		if (null != farmers && farmers.farmerList.size() > 0) {
			for (int i = 0; i < farmers.farmerList.size(); i++) {
				farmerNames.add(farmers.farmerList.get(i));
			}
		}
	}
	
	/**
	 * Farmers are identified by the pair of parsed farmerId and farmerType.
	 */
	public boolean hasContain(FarmerList.Farmer farmer) {
		boolean b = false;
		for (int i = 0; i < farmerVos.size(); i++) {
			if (StringUtils.stringToInt(farmer.farmerId) == farmerVos.get(i).farmerId && StringUtils.stringToInt(farmer.farmerType) == farmerVos.get(i).farmerType) {
				b = true;
				break;
			}
		}
		return b;
	}

	void addSelectFarmer(FarmerList.Farmer farmer) {
		// No duplicate check is made here; hasContain answers whether the pair is already
		// selected.
		farmerVos.add(new LogUploadItem.FarmerVo(StringUtils.stringToInt(farmer.farmerId), StringUtils.stringToInt(farmer.farmerType)));
	}

	void removeSelectFarmer(FarmerList.Farmer farmer) {
		// Removes only the first entry with a matching id and type pair.
		for (int i = 0; i < farmerVos.size(); i++) {
			if (StringUtils.stringToInt(farmer.farmerId) == farmerVos.get(i).farmerId && StringUtils.stringToInt(farmer.farmerType) == farmerVos.get(i).farmerType) {
				farmerVos.remove(i);
				break;
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		/**计时事件开始 **/
		MobclickAgent.onResume(this);
		// The entry event is sent only on the first resume of this screen instance.
		YouMengTiems++;
		if (YouMengTiems == 1) {
			MobclickAgent.onEvent(mActivity, "enter_postLog_n");
			Log.v("","tag:enter_postLog_n");
		}	
	}
	
	@Override
	public void onPause() {
		// Ends the analytics timing that onResume started.
		super.onPause();
		/**计时事件结束**/
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Shows a progress dialog, compresses the camera photo in the background, then adds it to the
	 * list on the main thread.
	 */
	class CompressTask extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		protected String doInBackground(Void... params) {
			String pic_Path = utils.compressPhoto();
			return pic_Path;
		}

		@Override
		protected void onPostExecute(String result) {
			// An empty result adds nothing, but the progress dialog is still dismissed.
			if (!StringUtils.isEmpty(result)) {
				ContentItem.Content picLogItem = new ContentItem.Content();	
				picLogItem.mediaType = "2";
				picLogItem.recordLocalPath = result;
				picLogItem.mediaName = result.substring(result.lastIndexOf("/")+1);
				selList.add(result);
				// A camera photo maps to itself, so the delete dialog's pathMap lookup finds the
				// same path in selList.
				pathMap.put(result, result);
				contentItem.contentLists.add(picLogItem);	
				resetLog();
			}
			dismissProgressDialog();
		}
	}
	
	@Override
	public void onDestroy() {
		// Dismisses the progress dialog so it does not outlive the activity.
		dismissProgressDialog();
		super.onDestroy();
	}
	
	/**
	 * Joins names with commas, e.g. two farmers give "A,B"; an unknown pair gives an empty
	 * segment.
	 */
	String getFarmersNames(List<LogUploadItem.FarmerVo> farmerVos) {
		StringBuffer sb = new StringBuffer("");
		for(int i = 0; i< farmerVos.size(); i++) {
			if(i == 0) {
				sb.append(getFarmerNameByIdAndType(farmerVos.get(i).farmerId, farmerVos.get(i).farmerType));
			} else {
				sb.append("," + getFarmerNameByIdAndType(farmerVos.get(i).farmerId, farmerVos.get(i).farmerType));
			}
		}	
		return sb.toString();
	}
    // 场景
    private TypeList scenes;
    // 场景名称数组
    private String[] sceneNames;
    // 对话框类型(1代表人员，2代表重要性，3代表场景，4代表日志模板)
    int dialogType = 1;
    // 人员名字选择位置
    int curNamePosition = -1;
    // 重要性选择位置
    int curPriorityPosition = -1;
    // 场景选择位置
    int curScenePosition = 0;
	// 日志模板选择位置
	int curTemplatePosition = 0;
    // 当前选择位置
    int curPosition = 0;

    // 重要性
    private LevelList levels;
    // 重要性名称数组
    private String[] levelNames;

    // 日志工具栏按钮
    private ImageView iv_down_1, iv_down_2;
	/**
	 * The share row toggles isShareToAlbum, and setShareView repaints the indicator's background.
	 */
	private LinearLayout ll_share;
	private ImageView iv_share;
	// 分享到相册标志
	private boolean isShareToAlbum = false;
    // 日志工具文本
    TextView tv_name;
    private TextView tv_scene, btn_text;
    // 人员名称标签
    private TextView tv_name_left;
    // 文本输入长度
    private TextView tv_content_length_remind;
    private EditText et_content;
    // 日志工具按钮
    private Button btn_record, btn_photo, btn_ok, btn_delete, btn_takePhoto, btn_audio, btn_addContent, b_add_farmer;
    // 地理位置
    private TextView tv_location;
    //话音视图
    private AudioView audioView;
    //日志信息
    public LogUploadItem contentItem = new LogUploadItem();
    // 日期
    private String dateTime = DateUtils.getDateTime();
    //对话框（人员选择、添加人员）
    Dialog d_select_farmer, d_add_farmer;
    //服务人员列表
    ArrayList<FarmerList.Farmer> farmerNames = new ArrayList<FarmerList.Farmer>();
    //本地农户集合
    FarmerList farmers;
    //选择的农户信息
    List<LogUploadItem.FarmerVo> farmerVos = new ArrayList<LogUploadItem.FarmerVo>();
    //搜索农户关键字
    String searchText = "";
    
 	// 列表和滚动栏
    private ImageView[] imageViewList;
    private LinearLayout ll_detail, ll_detail_photo;
    /**
     * Static and set in init to the photo and audio folder where gallery copies are written.
     */
    private static String cache_dir;
    
    // 已选照片和压缩已选
    private ArrayList<String> selList = new ArrayList<String>();
    //缓存图片路径映射
    private HashMap<String, String> pathMap = new HashMap<String, String>();

    // 停止播放语音的消息
    private static final int STOP_PLAY = 10239;

    //关于话音
    private MediaPlayer mPlayer;
    /**
     * The animation of the row that is playing, shared by the sound click listeners and mHandler.
     */
    private AnimationDrawable animationDrawable = null; 

    // 坐标经度、纬度
    private String longitude, latitude;
    
    //提交锁
    private boolean sendLock;
    /**
     * A non-empty taskId puts the screen into task mode in init.
     */
    private String taskId;//派工信息传过来的taskId
    /**
     * When set, submit uploads directly and skips the priority dialog.
     */
    private String levelId;//重要性
    private String publisher;//发布人
    
    //拍照控件
    private TakePhotoUtils utils;
    /**
     * Static holder of the last cropped picture path from result code 103.
     */
    private static String file_pic;
    /**
     * Created in init and re-added to ll_detail on every resetLog.
     */
    private LinearLayout photoLayout = null;
    
    /**
     * Counts resumes so the entry analytics event fires once.
     */
    int YouMengTiems = 0;
   
    //定义Handler用于播放语音动画
    Handler mHandler = new Handler(){
		// The index is range-checked because resetLog can rebuild imageViewList while a delayed
		// message is still pending.
		public void handleMessage(Message msg) {
			switch(msg.what){
			case STOP_PLAY:				
				if (imageViewList != null && msg.arg1 < imageViewList.length && imageViewList[msg.arg1] != null && animationDrawable != null) {
					imageViewList[msg.arg1].setImageResource(R.drawable.chatto_voice_playing);   
					animationDrawable.stop();
				}
				if(null != mPlayer){
					mPlayer.release();
					mPlayer = null;
				}	
				break;
			}
		}
	};
	
	//activity重新进入扫描SD卡文件
	private boolean isActivityReset = false;
	//屏幕宽度
	private int screenWidth = 0;
	//获取屏幕高度
	private int screenHeight = 0;
	
	/**
	 * Limit used by the submit length check and the remaining-count text.
	 */
	private final int MAX_CONTENT_LENGTH = 500;//编辑内容允许输入的最长字数
	/**
	 * Set only in setRequestData, where it becomes the same object as contentItem.
	 */
	private LogUploadItem requestModel = null;
	
	//最后一个播放的语音控件的类型  文本，图片，语音
	private String lastmediaType = "";
	//上一个播放语音项的ImageView控件
	private ImageView lastIv;
	
	/**
	 * Receives the LogUploadTask2 lifecycle: progress dialog while running, outcome handling when
	 * done.
	 */
	private OnTaskStatusListener<BaseResult> onTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult result) {
			// Unlocks submission first, so a failed upload can be retried.
			sendLock = false;
			dismissProgressDialog();
			if (null != result) {
				// On success the stored draft is cleared, RESULT_OK is returned and the screen
				// closes.
				if (Utils.isOK(result)) {
					MobclickAgent.onEvent(mActivity, "successPost_postLog_n");
					StorageFactory.getInstance().getSharedPreference(mActivity)
							.saveDao("log_undone_data", null);
					AlertUtils.showToast(mActivity, getString(R.string.log_upload_success));
					setResult(Activity.RESULT_OK);
					mActivity.finish();
					utils.clearFiles();
				} else {
					// A result that is not OK saves the draft for the next launch and closes the
					// screen.
					saveUndoneData();
					AlertUtils.showToast(mActivity, getString(R.string.log_upload_failure));
					mActivity.finish();
				}
			} else {
				// With no result at all the draft is saved but the screen stays open, so the user
				// can submit again.
				saveUndoneData();
				AlertUtils.showToast(mActivity, getString(R.string.log_upload_failure));
			}
		}
	};
}
