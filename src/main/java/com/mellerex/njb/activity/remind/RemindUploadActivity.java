/*
 * Lets a user compose a reminder from a title, a text body, up to two photos and up to two
 * recordings, then posts it with RemindUploadTask. Every piece of content is one entry in
 * uploadLogItem.contentLists, tagged by mediaType ("1" text, "2" photo, "3" recording). resetLog
 * rebuilds the screen from that list whenever it changes or the window regains focus. Photo paths
 * are also tracked in selList and pathMap, and these are saved with the list across instance-state
 * restores. On submit, onClick validates and merges the text, setRequestData builds requestModel
 * without photos, and loadLogUpload runs the task, which adds the processed photos before the
 * request is sent.
 */
package com.mellerex.njb.activity.remind;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.AudioActivity;
import com.mellerex.njb.activity.albums.AlbumsSelPictureActivity;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.AttentionNjyNonghuNumberCache;
import com.mellerex.njb.model.AttentionNjyNonghuNumberModel;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ContentItem;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.model.RemindUploadItem;
import com.mellerex.njb.model.ServicesGetLocationNumberModel;
import com.mellerex.njb.model.ServicesGetLocationTechCache;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AttentionNjyNonghuNumberReq;
import com.mellerex.njb.model.requestmodel.ServicesGetLocationNumberReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AttentionNjyNonghuNumberTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.OnTaskStatusListener2;
import com.mellerex.njb.task.RemindUploadTask;
import com.mellerex.njb.task.ServicesGetLocationNumberTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.ImageScanner;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TakePhotoUtils3;
import com.mellerex.njb.util.Toast;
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
 * 发布提醒
 * 
 */
public class RemindUploadActivity extends AudioActivity implements
		View.OnClickListener {

	/**
	 * Message code for mHandler that ends playback: it is sent delayed by the clip length, and it
	 * is removed when a row is toggled or the rows are rebuilt.
	 */
	private static final int STOP_PLAY = 10239;
	private Button btn_ok, btn_addContent, btn_delete, btn_choosePicture,
			btn_takePhoto, btn_audio, btn_record, btn_photo;
	private TextView tv_location, tv_location1, tv_service,
			tv_localtion_people_num, tv_service_people_num;
	/**
	 * One player field is shared by all recording rows; the play toggle, the delete dialog and the
	 * STOP_PLAY handler release it and set it to null.
	 */
	private MediaPlayer mPlayer;
	private LinearLayout ll_detail, ll_detail_photo, ll_explain;
	/** 提醒的内容（由图文组成） */
	RemindUploadItem uploadLogItem = new RemindUploadItem();
	/**
	 * Sized to contentLists on every rebuild and indexed by content position; only recording rows
	 * fill their slot, so text and photo slots stay null.
	 */
	private ImageView[] imageViewList;
	/**
	 * Play icon of the recording row started last, used to stop its animation when another row
	 * starts playing.
	 */
	private ImageView lastIv;

	// 周边农户、我服务的农户
	private boolean isQuan = false;
	/**
	 * Together with isQuan, toggled by the two checkboxes; setRequestData turns the pair into
	 * scopes for TechAdmin users.
	 */
	private boolean isLocation = false;
	/**
	 * Toggled by iv_tech_hint; when true, setRequestData sets needSms on the request.
	 */
	private boolean isSend = false;
	private TakePhotoUtils3 utils;
	private ImageView iv_localtion, iv_service, iv_tech_hint;
	/**
	 * Captured when the activity instance is created, so the submitted date is when the screen
	 * opened, not when the post is sent.
	 */
	private String dateTime = DateUtils.getDateTime();

	private static String file_pic;
	/**
	 * Read from the shared preference "is_activity_reset" in init; when true, init rescans images
	 * and skips building the audio dialog and fetching the counts.
	 */
	private static boolean isActivityReset = false;
	private static int pageNo = 0;
	
	// 二次选图会保存的信息
	private ArrayList<String> selList = new ArrayList<String>();
	/**
	 * Maps each photo path to itself; the delete dialog looks up a content's recordLocalPath here
	 * to find the selList entry to remove.
	 */
	private HashMap<String,String> pathMap = new HashMap<String,String>();

	/**
	 * Original-size flag passed to utils.setOriginUpload and to the album viewer; it resets to
	 * false when the last selected photo is deleted.
	 */
	private boolean original;
	/**
	 * Created in init only on the non-reset path, so it can be null; onClick and resetLog check
	 * for that before using it.
	 */
	private AudioView audioView;
	EditText et_content;
	TextView tv_firstview_text;
	/**
	 * Photo cap used by the menu, which asks for MAX_PHOTO_COUNT minus the photos already chosen,
	 * e.g. 2 - 1 = 1 when one is already selected.
	 */
	private final int MAX_PHOTO_COUNT = 2;
	/**
	 * The first camera choice from the menu asks for the full cap; after either menu choice, later
	 * picks ask only for the remainder.
	 */
	private boolean isFirst = true;
	private RemindUploadTask RemindUploadTask = null;
	/**
	 * Set to true when a post starts, and back to false on failure or when the network is down;
	 * submit calls loadLogUpload only while it is false, which blocks a second post.
	 */
	private boolean isClicked = false;
	private int pageSize = 10;
	private int num = 0;
	private int servicesNumber;
	private int locationNumber;
	/**
	 * Cached from the preference "level_list"; used only to find curPriorityPosition for the
	 * intent's task_level.
	 */
	private LevelList levels;
	/**
	 * Cached from "farmer_list"; init copies its names into farmerNames, which stays null when the
	 * list is missing or empty.
	 */
	private FarmerList farmers;
	private String[] farmerNames;
	private String publisher;
	private String publisherId;
	private String levelId;
	private EditText et_title;
	/**
	 * Both parsed from "key_cur_location" as "longitude,latitude"; they stay null if the stored
	 * text does not split into exactly two parts, and are empty when nothing is stored.
	 */
	private String longitude;
	private String latitude;

	/**
	 * Rebuilds the rows each time the window regains focus, so content added while a dialog had
	 * focus, such as through addContent, appears once the dialog closes.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			resetLog();
		}
	}

	@Override
	public int getContentView() {
		return R.layout.remindupload_activity;
	}

	/**
	 * Binds the views and configures the title bar; the right button labelled "提交" is the submit
	 * action handled under id_bt_right in onClick.
	 */
	@Override
	public void findViews() {
		ll_explain = (LinearLayout) findViewById(R.id.ll_explain);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.upload_remind);
		tv_title.setOnClickListener(this);
		ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);
		Button btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setText("提交");
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setOnClickListener(this);

		tv_location = (TextView) findViewById(R.id.tv_location);
		
		et_title = (EditText) findViewById(R.id.et_title);
		tv_location1 = (TextView) findViewById(R.id.tv_localtion1);
		tv_service = (TextView) findViewById(R.id.tv_service);
		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
		ll_detail_photo = (LinearLayout) findViewById(R.id.ll_detail_photo);
		tv_service_people_num = (TextView) findViewById(R.id.tv_service_people_num);
		tv_localtion_people_num = (TextView) findViewById(R.id.tv_localtion_people_num);
		iv_tech_hint = (ImageView) findViewById(R.id.iv_tech_hint);
		btn_record = (Button) findViewById(R.id.btn_record); // 录音
		btn_photo = (Button) findViewById(R.id.btn_photo); // 照相
		btn_addContent = (Button) findViewById(R.id.btn_addContent); // 添加内容、文档
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_delete = (Button) findViewById(R.id.btn_delete);
		iv_localtion = (ImageView) findViewById(R.id.iv_localtion1);
		iv_service = (ImageView) findViewById(R.id.iv_service);
		btn_choosePicture = (Button) findViewById(R.id.btn_choosePicture); // 选照片
		btn_takePhoto = (Button) findViewById(R.id.btn_takePhoto); // 拍照
		btn_audio = (Button) findViewById(R.id.btn_audio); // 录音
		et_content = (EditText) findViewById(R.id.et_content);
		// Attaches a watcher that caps the title at 30 characters and shows the given prompt
		// string.
		new MatchTextWatcher(this, et_title, R.string.please_input_right_word).setMaxSize(30);
	}

	/**
	 * Every clickable view is routed to the single onClick switch below.
	 */
	@Override
	public void setListener() {
		et_title.setOnClickListener(this);
		btn_addContent.setOnClickListener(this);
		btn_record.setOnClickListener(this);
		btn_photo.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		btn_choosePicture.setOnClickListener(this);
		btn_takePhoto.setOnClickListener(this);
		btn_audio.setOnClickListener(this);
		iv_localtion.setOnClickListener(this);
		iv_service.setOnClickListener(this);
		tv_location1.setOnClickListener(this);
		tv_service.setOnClickListener(this);
		tv_service_people_num.setOnClickListener(this);
		iv_tech_hint.setOnClickListener(this);
	}

	/**
	 * Runs in this order: role-based visibility, cached lists, intent extras, stored position and
	 * coordinates, storage folders, then either an image rescan or the audio dialog plus the count
	 * fetch.
	 */
	@Override
	public void init() {
		UserInfoModel userInfo = getUserInfo();
		// "ExpertTechnician" also contains "Technician", so the second test is needed; plain
		// technicians get the nearby-farmer option hidden and the explanation shown.
		if (userInfo != null && userInfo.getUserType().contains("Technician") && !userInfo.getUserType().contains("ExpertTechnician")) {
			iv_localtion.setVisibility(View.GONE);
			tv_location1.setVisibility(View.GONE);
			tv_localtion_people_num.setVisibility(View.GONE);
			ll_explain.setVisibility(View.VISIBLE);
		}
		utils =  new TakePhotoUtils3(this.mActivity);
		levels = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("level_list", LevelList.class);
		farmers = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("farmer_list", FarmerList.class);
		if (farmers != null && farmers.farmerList.size() > 0) {
			int size = farmers.farmerList.size();
			farmerNames = new String[size];
			for (int i = 0; i < size; i++) {
				farmerNames[i] = farmers.farmerList.get(i).farmerName;
			}
		}
		ll_detail.removeAllViews();
		ll_detail_photo.removeAllViews();
		Intent intent = getIntent();
		publisher = intent.getStringExtra("task_publisher");
		publisherId = intent.getStringExtra("task_publisher_id");
		levelId = intent.getStringExtra("task_level");
		// curPriorityPosition keeps its default of -1 when no cached level matches the task_level
		// extra.
		if (levelId != null && levels != null && levels.typeLists.size() > 0) {
			int size = levels.typeLists.size();
			for (int i = 0; i < size; i++) {
				LevelList.Type levelItem = levels.typeLists.get(i);
				if (levelId.equals(levelItem.typeId)) {
					curPriorityPosition = i;
					break;
				}
			}
		}
		
		// 读取位置信息
		String mPositionInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getPositionInfo();
		if (!TextUtils.isEmpty(mPositionInfo)) {
			tv_location.setText(mPositionInfo);
		}
		String strLocation=null;
		try {
			strLocation = StorageFactory.getInstance().getSharedPreference(mActivity).getString("key_cur_location");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (strLocation != null) {
			String[] arrStr = strLocation.split(",");
			if (2 == arrStr.length) {
				longitude = arrStr[0];
				latitude = arrStr[1];
			}
		} else {
			longitude = "";
			latitude = "";
		}
		// mkdir creates only the last folder level; these folders must exist before photos and
		// recordings are written into them.
		File file = new File(Common.STORAGE_PATH);
		if(!file.exists()){
			file.mkdir();
		}
		File file_1 = new File(Common.PHOTO_AUDIO_PATH);
		if(!file_1.exists()){
			file_1.mkdir();
		}
		isActivityReset = StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("is_activity_reset");
		if(isActivityReset){
			ImageScanner.reScan();
			isActivityReset = false;
		}else{
			// Full-screen, title-less dialog with a transparent background that hosts the
			// recording view; showAudioView later opens it.
			d_audio = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar);
			audioView = new AudioView(mActivity, RemindUploadActivity.this);
			d_audio.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			d_audio.setContentView(audioView);
			getServiceNumber();
		}
	}
	
	/**
	 * 获取关注我的农户数量和我服务地区的农户数量
	 */
	public void getServiceNumber() {
		AttentionNjyNonghuNumberReq nonghuNumberReq = new AttentionNjyNonghuNumberReq();
		nonghuNumberReq.initBaseParams(mActivity);
		ServicesGetLocationNumberReq getLocationNumberReq = new ServicesGetLocationNumberReq();
		getLocationNumberReq.initBaseParams(mActivity);
		AttentionNjyNonghuNumberTask attentionNjyNonghuNumberTask = new AttentionNjyNonghuNumberTask(mActivity);
		ServicesGetLocationNumberTask getLocationNumberTask = new ServicesGetLocationNumberTask(mActivity);
		//关注我的农户数量
		attentionNjyNonghuNumberTask.setListener(new OnTaskStatusListener<AttentionNjyNonghuNumberModel>(){
			@Override
			public void onPreExecute() {
			}
			@Override
			public void onProgressUpdate(Void... values) {
			}
			@Override
			public void onPostExecute(AttentionNjyNonghuNumberModel result) {
				Log.e("关注我的农户数量", "" + result);
				if (!Utils.isOK(result)) {
					tv_service_people_num.setText("未知人数");
					return;
				}
				AttentionNjyNonghuNumberCache cache = new AttentionNjyNonghuNumberCache();
				cache.setNumber(result.number);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("attention_farmer_number", cache);
				tv_service_people_num.setText(result.number.toString() + "人");
			}
		});
		//我服务地区的农户数量
		getLocationNumberTask.setListener(new OnTaskStatusListener<ServicesGetLocationNumberModel>(){
			@Override
			public void onPreExecute() {
				
			}
			
			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(ServicesGetLocationNumberModel result) {
				Log.e("我服务地区的农户数量", "" + result);
				if (!Utils.isOK(result)) {
					tv_localtion_people_num.setText("未知人数");
					return;
				}
				ServicesGetLocationTechCache cache = new ServicesGetLocationTechCache();
				cache.setNumber(result.getNumber());
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("servicelocation_farmer_number", cache);
				tv_localtion_people_num.setText(result.number + "人");
			}
		});
		// Each task is given its request model serialized with toString as the payload.
		attentionNjyNonghuNumberTask.execute(nonghuNumberReq.toString());
		getLocationNumberTask.execute(getLocationNumberReq.toString());
	}


	@Override
	public void resetLog() {
		// Pending stop messages carry row indexes into the old imageViewList, so they are dropped
		// before the array is replaced.
		mHandler.removeMessages(STOP_PLAY);
		ll_detail.removeAllViews();
		ll_detail_photo.removeAllViews();
		if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() > 0) {
			imageViewList = new ImageView[uploadLogItem.contentLists.size()];
			for (int i = 0; i < uploadLogItem.contentLists.size(); i++){
				ContentItem.Content item = uploadLogItem.contentLists.get(i);
				final int position = i;
				if ("1".equals(item.mediaType)) {// 文字
					addLogText(position);
				} else if ("2".equals(item.mediaType)) {// 拍照
					addLogPhoto(position);
				} else if ("3".equals(item.mediaType)) {// 录音
					addLogSound(position, item.mediaType);
					if(audioView!=null&&audioView.isShown()){
						// curSoundCount comes from the base class; once two recordings exist, an
						// open recording view is dismissed.
						if(curSoundCount>=2){
							audioView.slipDismissTheView();
						}
					}
				}
			}
			// 清空内容输入框提示
			et_content.setHint("");
		}else{
			et_content.setHint("请输入内容");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			showExitDialog();
			break;
		case R.id.btn_audio: // 录音
			// The two-recording limit is checked only when audioView exists; otherwise the SD card
			// state decides whether the dialog is opened.
			if (audioView!=null&&curSoundCount >= 2) {
				AlertUtils.showToast(mActivity, "一次最多添加2个音频！");
			} else {
				if (Utils.sdCardIsAvailable()) {
					showAudioView();
				} else {
					AlertUtils.showToast(mActivity, getResources().getString(R.string.check_sd_card));
				}
			}
			break;

		case R.id.btn_takePhoto: // 拍照
			// The cap comes from utils.getPhotoMaxCount(1); at or over it, a toast replaces the
			// photo menu.
			if (selList != null && selList.size() >= utils.getPhotoMaxCount(1)) {
				AlertUtils.showToast(mActivity, "一次最多添加" + utils.getPhotoMaxCount(1) + "张图片！");
			} else {
				showMenuDialog();
			}
			break;

		case R.id.btn_photo: // 拍照/选图
			showMenuDialog();
			break;
		case R.id.btn_choosePicture: // 选照片
			if (selList != null && selList.size() >= utils.getPhotoMaxCount(1))
				AlertUtils.showToast(mActivity, "一次最多添加" + utils.getPhotoMaxCount(1) + "张图片！");
			break;
		case R.id.id_bt_right:
			// The title is required; an empty or blank title stops the submit with a prompt.
			if("".equals(et_title.getText().toString().trim().trim())){
				AlertUtils.showToast(mActivity, R.string.input_upload_title);
				break;
			}
			// Body text is demanded only when contentLists is empty; with any photo or recording
			// present, an empty body passes this check.
			boolean isNeedcontent = true;
			if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() > 0) {
				isNeedcontent = false;
				for (int i = 0; i < uploadLogItem.contentLists.size();i++) {
					ContentItem.Content logItem = uploadLogItem.contentLists.get(i);
					if (logItem.mediaType.equals("1")) {
						break;
					}
				}
			}
			if (isNeedcontent && "".equals(et_content.getText().toString().trim())) {
				AlertUtils.showToast(mActivity, R.string.input_upload_content);
				break;
			}
			// StringUtils.isBetweenTheSize enforces 50 characters for the title and 1000 for the
			// body.
			if (!StringUtils.isBetweenTheSize(et_title.getText().toString().trim(), 50)) {
				AlertUtils.showToast(mActivity, "标题请限定50字内");
				break;
			}
			if (!StringUtils.isBetweenTheSize(et_content.getText().toString().trim(), 1000)) {
				AlertUtils.showToast(mActivity, "内容请限定1000字内");
				break;
			}
			// 如果不存在文字内容，则新增；如果存在，则修改
			if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() > 0) {
				if (!"".equals(et_content.getText().toString().trim())) {
					if (getExistedTestPosition() != -1) {
						uploadLogItem.contentLists.get(getExistedTestPosition()).description = et_content.getText().toString().trim().trim();
					} else {
						ContentItem.Content logItem = new ContentItem.Content();
						logItem.mediaType = "1";
						logItem.description = et_content.getText().toString().trim().trim();
						uploadLogItem.contentLists.add(logItem);
					}
				} else {
					if (getExistedTestPosition() != -1) {
						uploadLogItem.contentLists.remove(getExistedTestPosition());
					}
					if (uploadLogItem.contentLists.size() == 0) {
						AlertUtils.showToast(mActivity, R.string.input_upload_content);
						break;
					}
				}
			} else if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() == 0 && !"".equals(et_content.getText().toString().trim())) {
				ContentItem.Content logItem = new ContentItem.Content();
				logItem.mediaType = "1";
				logItem.description = et_content.getText().toString().trim().trim();
				uploadLogItem.contentLists.add(logItem);
			}
			boolean canSubmit = true;
			// 刷新页面
			resetLog();
			if (canSubmit) {
				if (!isClicked) {
					loadLogUpload();
				}
			}
			break;
		case R.id.tv_service:
		case R.id.iv_service:
			// Once one audience option is checked, it cannot be unchecked unless the other is
			// checked as well; the refusal returns with a toast.
			if (isQuan && isLocation == false) {
				AlertUtils.showToast(mActivity, R.string.remind_atleast);
				return;
			}
			isQuan = isQuan ? false : true;
			if (isQuan) {
				iv_service.setImageResource(R.drawable.checkbox_backgroup2);
			} else {
				iv_service.setImageResource(R.drawable.checkbox_backgroup1);
			}
			break;

		case R.id.tv_service_people_num:
			Intent intent = new Intent(mActivity, ReceivePersonnelAct.class);
			startActivity(intent);
			break;
		case R.id.tv_localtion1:
		case R.id.iv_localtion1:
			if (isLocation && isQuan == false) {
				AlertUtils.showToast(mActivity, R.string.remind_atleast);
				return;
			}
			isLocation = isLocation ? false : true;
			if (isLocation) {
				iv_localtion.setImageResource(R.drawable.checkbox_backgroup2);
			} else {
				iv_localtion.setImageResource(R.drawable.checkbox_backgroup1);
			}
			break;
		// The icon is set from the old value before the flag flips, so a checked icon means isSend
		// is now true.
		case R.id.iv_tech_hint:
			if (!isSend) {
				iv_tech_hint.setImageResource(R.drawable.checkbox_backgroup2);
			} else {
				iv_tech_hint.setImageResource(R.drawable.checkbox_backgroup1);
			}
			isSend = isSend ? false : true;
			break;
		}
	}

	int dialogType = 1;
	int curNamePosition;
	/**
	 * Index of the level matching the task_level extra, or -1 when there is none.
	 */
	int curPriorityPosition = -1;
	int curScenePosition;
	int curTemplatePosition;
	int curPosition;

	/**
	 * Confirmation with index 1 deletes the entry at position. For a recording, it releases the
	 * player and deletes the file, counting down curSoundCount only if the file existed. For a
	 * photo, it drops the path from selList and clears original once no photos remain.
	 */
	final void showDeleteDialog(final int position) {
		CommonAlertDialog deleteDialog = new CommonAlertDialog(mActivity);
		deleteDialog
				.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

					@Override
					public void onMenuClick(int index) {
						if (1 == index) {
							if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() > position) {
								ContentItem.Content content = uploadLogItem.contentLists.get(position);
								if ("3".equals(content.mediaType)) {
									if (mPlayer != null) {
										mPlayer.release();
										mPlayer = null;
									}
									String filePath = content.recordLocalPath;// 原路径
									if (!TextUtils.isEmpty(filePath)) {
										File file = new File(filePath);
										if (file.exists()) {
											file.delete();
											curSoundCount--;
										}
									}
								}
						   		if ("2".equals(content.mediaType)) {
						   			String curPath = pathMap.get(content.recordLocalPath);
						   			selList.remove(curPath);
						   			if(selList.size()<=0){
						   				original = false;
										utils.setOriginUpload(original);
						   			}
						   		}
								uploadLogItem.contentLists.remove(position);
							}
							// resetLog right after rebuilds both layouts from the list, so this
							// single-view removal is followed by a full redraw.
							if (ll_detail != null && ll_detail.getChildCount() > position) {
								if (position == 0) {
									tv_firstview_text = null;
								}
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
	 * 退出的对话框
	 */
	private void showExitDialog() {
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
	 * Clears the saved draft under "log_undone_data", stops playback, removes the helper's files
	 * and finishes without returning a result.
	 */
	private void doExitClear() {
		StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("log_undone_data", null);
		Message msg;
		if (mHandler != null) {
			msg = Message.obtain();
			msg.what = STOP_PLAY;
			// The empty message carries arg1 0, so the handler resets row 0's icon if it is a
			// playing recording, and releases the player.
			mHandler.sendEmptyMessage(msg.what);
		}
		utils.clearFiles();
		mActivity.finish();
	}

	private void addLogText(final int position) {
		// 将文字内容回填到输入框
		 String content;
	      // When the cached first text view exists, its text overwrites the stored description
	      // before being put back into the input. Otherwise the text box's current text is
	      // written back into the item, so a rebuild keeps the user's edits.
	      if (tv_firstview_text != null) {
	    	  content = tv_firstview_text.getText().toString().trim().trim();
	    	  uploadLogItem.contentLists.get(position).description = content;
	      } else {
	    	  content = et_content.getText().toString().trim();
	    	  uploadLogItem.contentLists.get(position).description = content;
	      }
	     // An empty description leaves whatever is already in the box untouched.
	     if (!TextUtils.isEmpty(content)) {
	    	 et_content.setText(content);
	     }
	}

	/**
	 * Inflates a photo tile, wraps it in a wrap-content LinearLayout and appends it to
	 * ll_detail_photo; both click targets share one listener that holds this position.
	 */
	private void addLogPhoto(final int position) {
		View view = LayoutInflater.from(mActivity).inflate(R.layout.upload_log_photo_item, null);

		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_delete:
					showDeleteDialog(position);
					break;
				case R.id.iv_image:
					if (StringUtils.isEmpty(uploadLogItem.contentLists.get(position).recordLocalPath)) {
						Toast.show(mActivity, "图片地址获取失败！", 0);
						return;
					} else {
						Intent intent = new Intent();
						intent.setClass(mActivity,
								AlbumsSelPictureActivity.class);
						// Opens the album viewer at this photo's index in selList (-1 if absent);
						// its result under code 109 returns only the original flag.
						intent.putExtra("sel_sum_size", selList.indexOf(uploadLogItem.contentLists.get(position).recordLocalPath));
						intent.putExtra("sel_list", selList);
						intent.putExtra("album_yuantu", original);
						mActivity.startActivityForResult(intent, 109);
					}
					break;
				}
			}
		};

		SoftReferenceImageView iv_image = (SoftReferenceImageView) view.findViewById(R.id.iv_image);
		ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
		iv_image.setOnClickListener(listener);
		iv_delete.setOnClickListener(listener);
		LinearLayout itemLayout = new LinearLayout(mActivity);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		itemLayout.setLayoutParams(layoutParams);
		itemLayout.addView(view);
		ContentItem.Content content = uploadLogItem.contentLists.get(position);
		String FilePath = content.recordLocalPath;
		iv_image.setDefaultImage(R.drawable.car_running0);
		iv_image.setImageUrlAndSaveLocal(FilePath, false, null);
		ll_detail_photo.addView(itemLayout);
	}

	/**
	 * 添加录音条目
	 * 
	 * @param position
	 * @param mediaType
	 */
	private void addLogSound(final int position, final String mediaType) {
		View view = LayoutInflater.from(mActivity).inflate(R.layout.upload_log_sound_item, null);
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_image:
					final String FilePath = uploadLogItem.contentLists.get(position).recordLocalPath;
					if (TextUtils.isEmpty(FilePath)) {
						AlertUtils.showToast(mActivity, "抱歉，找不到您的录音文件，请重新录音！");
					} else {
						// Tapping the row that is already animating stops it: the animation halts,
						// the player is released, the icon is reset and the pending stop is
						// cancelled.
						if (lastIv == imageViewList[position] && animationDrawable != null && animationDrawable.isRunning()) {
							animationDrawable.stop();
							animationDrawable = null;
							if (mPlayer != null) {
								mPlayer.release();
								mPlayer = null;
							}
							imageViewList[position].setImageResource(R.drawable.chatto_voice_playing);
							mHandler.removeMessages(STOP_PLAY);
						} else {
							imageViewList[position].setImageResource(R.drawable.chatto_voice_playing_list);
							// Any other row still animating is stopped and its player released
							// before this row starts.
							if (animationDrawable != null && lastIv != null && !"1".equals(lastmediaType) && animationDrawable.isRunning()) {
								lastIv.setImageResource(R.drawable.chatto_voice_playing);
								animationDrawable.stop();
								animationDrawable = null;
								if (mPlayer != null) {
									mPlayer.release();
									mPlayer = null;
								}
							}
							mHandler.removeMessages(STOP_PLAY);
							// The cast requires chatto_voice_playing_list to be an animation
							// drawable, set on the line above.
							animationDrawable = (AnimationDrawable) imageViewList[position].getDrawable();
							animationDrawable.start();
							lastIv = imageViewList[position];
							lastmediaType = mediaType;
							// If preparing fails, recordTime stays 0, so STOP_PLAY fires at once
							// and resets the icon; for a 3500 ms clip the reset comes 3.5 s later.
							long recordTime = 0;
							mPlayer = new MediaPlayer();
							try {
							mPlayer.setDataSource(FilePath);
							mPlayer.prepare();
							mPlayer.start();
							recordTime = mPlayer.getDuration();
						} catch (IOException e) {
							Log.e("", "播放失败");
						}
							Message msg = Message.obtain();
							msg.what = STOP_PLAY;
							msg.arg1 = position;
							mHandler.sendMessageDelayed(msg, recordTime);
						}
					}
					break;
				case R.id.iv_delete:
					showDeleteDialog(position);
					break;
				}
			}
		};
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		imageViewList[position] = (ImageView) view.findViewById(R.id.iv_image);
		ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
		// The duration label is filled only when the entry has a non-empty recordTime.
		if(!TextUtils.isEmpty(uploadLogItem.contentLists.get(position).recordTime)){
			tv_time.setText(uploadLogItem.contentLists.get(position).recordTime);
		}
		imageViewList[position].setOnClickListener(listener);
		iv_delete.setOnClickListener(listener);
		ll_detail.addView(view);
	}

	/**
	 * Checks that every selected photo file exists and that the network is up, then collects
	 * recording paths, builds requestModel and runs the upload task with the listener below.
	 */
	private void loadLogUpload() {

		
		boolean exit = true;
		for (int i = 0; i < selList.size(); i++) {
			File file = new File(selList.get(i));
			if (!file.exists()) {
				exit = false;
			}
		}
		if (!exit) {
			AlertUtils.showToast(mActivity, "图片不存在, 请确认后再试！");
			return;
		} else if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			isClicked = false;
			return;
		}
		// Only entries that are neither text nor photo, i.e. recordings, are gathered here; photo
		// files are appended in doInBackground after processing.
		final ArrayList<String> sourceFilePaths = new ArrayList<String>();
		if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() > 0) {
			int size = uploadLogItem.contentLists.size();
			for (int i = 0; i < size; i++) {
				ContentItem.Content content = uploadLogItem.contentLists.get(i);

				if (null != content && !"1".equalsIgnoreCase(content.mediaType)
						&& !"2".equalsIgnoreCase(content.mediaType)) {
					sourceFilePaths.add(content.recordLocalPath);
				}
			}
		}
		setRequestData();
		// 执行请求
		isClicked = true;
		RemindUploadTask = new RemindUploadTask(mActivity);
		RemindUploadTask.setListener(new OnTaskStatusListener2<BaseResult>() {

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(BaseResult result) {
				dismissProgressDialog();
				String msg;
				// The fallback message is shown only when result is null; a non-null failed result
				// shows "发布失败" instead.
				if (result == null || StringUtils.isEmpty(result.responseDesc)) {
					msg = getString(R.string.load_info_failed);
				} else {
					msg = result.responseDesc;
				}
				if (result != null) {
					// On success it clears the draft, logs an analytics event, returns RESULT_OK
					// through backFresh and removes the helper's files.
					if (Utils.isOK(result)) {
						StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("log_undone_data", null);
						AlertUtils.showToast(mActivity, getString(R.string.upload_success));
						MobclickAgent.onEvent(mActivity, "successPost_farmRemind_n");
						backFresh();
						utils.clearFiles();
					}else{
						AlertUtils.showToast(mActivity, "发布失败");
						isClicked = false;
					}
				} else {
					AlertUtils.showToast(mActivity, msg);
					isClicked = false;
				}
			}

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void doInBackground() {
				// 原文发送
				utils.setOriginUpload(original);
				ArrayList<String> newSelList = (ArrayList<String>) utils.getSelectPhoto(selList);
				sourceFilePaths.addAll(newSelList);
				RemindUploadTask.setFilePaths(sourceFilePaths);
				if (requestModel != null) {
					// photos
					if (newSelList != null && newSelList.size() > 0) {
						for (String filePath : newSelList) {
							ContentItem.Content picLogItem = new ContentItem.Content();
							picLogItem.mediaType = "2";
							picLogItem.recordLocalPath = filePath;
							picLogItem.mediaName = filePath.substring(filePath
									.lastIndexOf("/") + 1);
							requestModel.contentLists.add(picLogItem);
						}
					}
					// The model text, now including the photo entries, is saved under
					// "remind_callback".
					StorageFactory.getInstance().getSharedPreference(mActivity).saveString("remind_callback", requestModel.toString());
				}
			}
		});
		// The model is serialized when execute is called, after setRequestData has filled it.
		RemindUploadTask.execute(requestModel.toString());
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	// 拍照/选图功能
	public void showMenuDialog() {
		MenuDialog dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				switch (index) {
				case 0:
					utils.getPicture(true, MAX_PHOTO_COUNT - selList.size(), selList);	
					isFirst = false;
					break;
				case 1:
					if(true == isFirst){
						utils.getPicture(false, MAX_PHOTO_COUNT, selList);
						isFirst = false;
					}else{
						utils.getPicture(false, MAX_PHOTO_COUNT - selList.size(), selList);
					}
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
		switch (requestCode) {
		// 照相
		case 101:
			if (RESULT_OK == resultCode) {
				// The new photo path is registered in pathMap, selList and contentLists so that
				// delete and upload can find it.
				String result = utils.getPhotoName();
				ContentItem.Content picLogItem = new ContentItem.Content();
				picLogItem.mediaType = "2";
				picLogItem.recordLocalPath = result;
				picLogItem.mediaName = result.substring(result
						.lastIndexOf("/") + 1);
		   		pathMap.put(result, result); 
				selList.add(result);
				uploadLogItem.contentLists.add(picLogItem);
				resetLog();
			}
			break;
		// 选图
		case 102:
			if (RESULT_OK == resultCode) {
				original = data.getBooleanExtra("album_yuantu", false);
				utils.setOriginUpload(original);
				List<String> newSubList = (ArrayList<String>) data.getSerializableExtra("sel_list");
				// Paths already in selList are removed from the returned list, so only new ones
				// are appended: selList [a] with returned [a, b] becomes [a, b].
				if(newSubList.size()>0){
					// 去除重复的路径
					for(int i=selList.size()-1;i >= 0;i--){
						newSubList.remove(selList.get(i));
					}
					selList.addAll(newSubList);
				}
				// This is the same object as uploadLogItem. Every photo entry is removed, then one
				// entry per selList path is re-added, so photos follow selList order and come
				// after the text and recording entries.
				RemindUploadItem tempLogUploadItem = uploadLogItem;
				if (tempLogUploadItem != null) {
					for (int j=uploadLogItem.contentLists.size()-1; j >= 0;j--) {
						if ("2".equalsIgnoreCase(uploadLogItem.contentLists.get(j).mediaType)) {
							tempLogUploadItem.contentLists.remove(j);
						}
					}
					uploadLogItem = tempLogUploadItem;
				}

				if (selList != null && selList.size() > 0) {
					for (int i = 0; i < selList.size(); i++) {
						ContentItem.Content picLogItem = new ContentItem.Content();
						picLogItem.mediaType = "2";
						String photoPath = selList.get(i);
						picLogItem.recordLocalPath =  photoPath;
						picLogItem.mediaName = photoPath.substring(photoPath
								.lastIndexOf("/") + 1);
						pathMap.put(selList.get(i), selList.get(i));
						uploadLogItem.contentLists.add(picLogItem);
					}
				}
				resetLog();
			}
			break;
		// 裁剪图片
		case 103:
			if (RESULT_OK == resultCode && null != data) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// The cropped file path is also kept in the static file_pic.
					file_pic = extras.getString("crop_pic");
					if (file_pic != null) {
						selList.add(file_pic);
						ContentItem.Content picLogItem = new ContentItem.Content();
						picLogItem.mediaType = "2";
						picLogItem.recordLocalPath = file_pic;
						picLogItem.mediaName = file_pic.substring(file_pic
								.lastIndexOf("/") + 1);
						pathMap.put(file_pic, file_pic);
						uploadLogItem.contentLists.add(picLogItem);
						resetLog();
					}
				}
			}
			break;
		case 109:
			if (resultCode == RESULT_OK) {
				original = data.getBooleanExtra("album_yuantu", false);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		RemindUploadItem logItem = uploadLogItem;
		outState.putSerializable("log_item", logItem);
		outState.putInt("curSoundCount", curSoundCount);
		outState.putStringArrayList("selList", selList);
		outState.putSerializable("pathMap", pathMap);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		RemindUploadItem logItem = new RemindUploadItem();
		logItem = (RemindUploadItem) savedInstanceState.getSerializable("log_item");
		curSoundCount = savedInstanceState.getInt("curSoundCount");
		selList = savedInstanceState.getStringArrayList("selList");
		pathMap = (HashMap<String, String>) savedInstanceState.getSerializable("pathMap");
		if(logItem!=null){
			uploadLogItem = logItem;
			resetLog();
		}
	}

	/**
	 * Rebuilt by setRequestData on each submit and read by the upload task listener.
	 */
	private RemindUploadItem requestModel = null;

	// 动画
	private AnimationDrawable animationDrawable = null;
	/**
	 * Media type of the row last started; "1" stops the next start from resetting lastIv.
	 */
	private String lastmediaType = "";

	/**
	 * 组装提醒上传请求数据
	 */
	private void setRequestData() {
		requestModel = new RemindUploadItem();
		if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() > 0) {
			int length = uploadLogItem.contentLists.size();

			for (int i = 0; i < length; i++) {
				ContentItem.Content item = uploadLogItem.contentLists.get(i);
				// 图片在上传时另行添加
				if (!"2".equalsIgnoreCase(item.mediaType)) {
					requestModel.contentLists.add(item);
				}

			}
		}
		requestModel.initBaseParams(mActivity);
		UserInfoModel userInfo = getUserInfo();
		if (userInfo != null) {
			requestModel.userId = userInfo.getUserId();
		}
		requestModel.title = et_title.getText().toString().trim();
		// Removes "-", spaces and ":" from dateTime, e.g. "YYYY-MM-DD hh:mm:ss" becomes
		// "YYYYMMDDhhmmss".
		requestModel.submitDate = dateTime.replace("-", "")
				.replace(" ", "").replace(":", "");
		requestModel.scopes = new ArrayList<String>();

		// For TechAdmin users, neither option or both options gives both scopes, and a single
		// option gives only that scope. Technician adds MyFarmer. Any other type, including
		// ExpertTechnician, since equals is exact, sends an empty list.
		if (userInfo != null && userInfo.getUserType().equals("TechAdmin")) {
			if ((isQuan == false && isLocation == false) || isQuan == true
					&& isLocation == true) {
				requestModel.scopes.add("MyFarmer");
				requestModel.scopes.add("MyLocation");
			} else if (isLocation == true) {
				requestModel.scopes.add("MyLocation");
			} else if (isQuan == true) {
				requestModel.scopes.add("MyFarmer");
			}
		}
		if (userInfo != null && userInfo.getUserType().equals("Technician")) {
			requestModel.scopes.add("MyFarmer");
		}
		// 提交到短信平台
		if (true == isSend) {
			requestModel.needSms = true;
		}
	}

	/**
	 * 显示录音对话框
	 */
	private void showAudioView() {
		if (d_audio == null || !d_audio.isShowing()) {
			if (d_audio != null) {
				d_audio.show();
			}
		}
	}

	/**
	 * Appends a recording or other entry without redrawing; the row appears on the next resetLog,
	 * such as when focus returns.
	 */
	@Override
	public void addContent(ContentItem.Content content) {
		uploadLogItem.contentLists.add(content);
	}
	
	
	/**
	 * Returns the index of the first text entry, or -1 when the list is null, empty or has no text
	 * entry.
	 */
	private int getExistedTestPosition() {
		int position = -1;
		if (uploadLogItem != null && uploadLogItem.contentLists != null && uploadLogItem.contentLists.size() > 0) {
			for (int i = 0; i < uploadLogItem.contentLists.size(); i++) {
				if ("1".equals(uploadLogItem.contentLists.get(i).mediaType)) {
					position = i;
					break;
				}
			}
		}
		return position;
	}
	
	/**
	 * 返回刷新
	 */
	private void backFresh() {
		Intent intent = new Intent();
		intent.putExtra("sucessuplod", "true");
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * STOP_PLAY carries a row index in arg1; the bounds and null checks cover a list that has been
	 * rebuilt or shrunk since the message was sent.
	 */
	Handler mHandler = new Handler(){  
        @Override  
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOP_PLAY:
				if (imageViewList != null && msg.arg1 < imageViewList.length && imageViewList[msg.arg1] != null) {
					if (animationDrawable != null) {
						imageViewList[msg.arg1].setImageResource(R.drawable.chatto_voice_playing);
						animationDrawable.stop();
					}
				}
				if (mPlayer != null) {
					mPlayer.release();
					mPlayer = null;
				}
				break;
			default:
				break;
			}
		}
	};

    /**
     * Umeng analytics session hooks paired across onResume and onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
