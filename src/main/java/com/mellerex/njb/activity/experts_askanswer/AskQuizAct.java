/*
 * Collects a question made of text, an optional quoted item passed in by intent, an optional
 * target person, pictures and sound recordings, and submits it. Picture paths live in selList,
 * while every picture and sound entry is also added to req.contentLists, which is the request
 * body. resetLog rebuilds the preview area from req.contentLists whenever entries change.
 * onActivityResult merges results from the person picker, camera, gallery, crop and preview
 * screens into these two lists. requestData checks the files, fills req, and runs MyAskUpTask,
 * whose background step gathers the picture and .mp3 paths to upload. setListener relies on the
 * views and adapter that findViews assigns.
 */
package com.mellerex.njb.activity.experts_askanswer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.AudioActivity2;
import com.mellerex.njb.activity.albums.AlbumsSelPictureActivity;
import com.mellerex.njb.adpter.AlbumsGridViewAdapter;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.AnswerModle;
import com.mellerex.njb.model.MyAskUpBaseResult;
import com.mellerex.njb.model.requestmodel.MyAskUpReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.MyAskUpTask;
import com.mellerex.njb.task.OnTaskStatusListener2;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.ImageScanner;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TakePhotoUtils3;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.LanternTextView;
import com.mellerex.njb.view.MenuDialog;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.mellerex.utils.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**我要提问
 */
public class AskQuizAct extends AudioActivity2 implements View.OnClickListener {
	private static final int DETAILRECODE = 100;
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	private Button bt_appoint_peopler = null;
	private SoftReferenceImageView id_img_pic = null;
	private LinearLayout ll_appoint_peopler = null;
	private LinearLayout ll_peopler_information = null;
	private LinearLayout ll_information = null;
	private LinearLayout ll_delete = null;
	private ImageView iv_delete = null;
	private LanternTextView tv_name = null;
	private LanternTextView tv_address = null;
	private EditText et_content = null;
	private LinearLayout ll_quote = null;
	private LinearLayout ll_quote_img = null;
	private SoftReferenceImageView quote_img = null;
	private TextView tv_quote_content = null;
	private LinearLayout ll_clear_img = null;
	private ImageView clear_img = null;
	private LinearLayout ll_dianji_more = null;
	private TextView tv_dianji_more = null;
	LinearLayout ll_edit;
	//拍图片
	LinearLayout ll_photo;
	TakePhotoView takePhotoView;
	//=================上传详情布局部分======================
	private LinearLayout ll_detail = null;
	private LinearLayout ll_detail_photo = null;
	//底部输入框的父类
	FrameLayout fl_sd;
	/**
	 * Static, so all instances share it. onSaveInstanceState sets it and persists it under
	 * "is_activity_reset"; init reads it back to decide whether to rescan images.
	 */
	private static boolean isActivityReset = false;//当前activity是否需要重新扫描图片
	/**
	 * Message code on mHandler that ends playback; it is sent delayed for the clip duration and
	 * also by the exit dialog.
	 */
	private static final int STOP_PLAY = 10239;

	/**
	 * Grid adapter over selList; its item taps either remove a picture or open a preview or the
	 * add menu.
	 */
	private AlbumsGridViewAdapter adapter;
	public TakePhotoUtils3 utils;
	/**
	 * Picture paths. Each path should match a picture entry (mediaType "2") in req.contentLists;
	 * upload paths come from this list.
	 */
	public ArrayList<String> selList = new ArrayList<String>();//目标对象选择的所有图片路径集合
	/**
	 * Only written to and read from the saved instance state in this class.
	 */
	private HashMap<String, String> pathMap = new HashMap<String, String>();
	//声音录入
	LinearLayout ll_yuyin;
	ImageView iv_phone;
	ImageView iv_yuyin;
	private AskQuizAudioView audioView;
	/**
	 * Read from the "is_albums" extra: 101 opens the camera at start, 102 opens the gallery, and
	 * any other value opens neither.
	 */
	private int isAlbums;//是否拍照还是相册选择图片标识
	private String file_pic;
	/**
	 * Reset to false whenever selList becomes empty, and handed to utils again just before upload.
	 */
	private boolean original;//是否点击原图按钮上传 true--使用原图   false-- 不使用原图
	/**
	 * Id of the chosen person, where 0 means none. It is sent as req.userId and reset to 0 when
	 * the person is removed.
	 */
	private int askId = 0;
	private AnswerModle modle = null;
	private String content = "";
	/**
	 * A missing value or "false" (any case) hides the quote block in init.
	 */
	private String isQuote = "false";
	private String quoteContent = "";
	private String quoteImageUrl = "";
	/**
	 * itemID and Type are sent as refId and refType only when Type is non-empty; the clear-quote
	 * buttons empty both.
	 */
	private String itemID = "";
	private String Type = "";
	/**
	 * Quote expand state: true shows up to 500 lines, false shows 4.
	 */
	private boolean isOnclicked = false;
	/**
	 * Row holding picture thumbnails. resetLog empties it and re-adds it as the first child of
	 * ll_detail, so pictures appear above sound items.
	 */
	private LinearLayout photoLayout = null;
	/**
	 * Panel chosen by the last attach tap: 1 is the photo panel and 2 is the recorder panel, both
	 * passed to showEditLayout.
	 */
	int clickEditPosition = 0; //点击编辑内容对应标识
	/**
	 * 声明AnimationDrawable
	 */
	private AnimationDrawable animationDrawable = null;
	/**
	 * At most one player exists at a time. It is released when a clip ends, is tapped again, is
	 * replaced, or when a sound entry is deleted.
	 */
	private MediaPlayer mPlayer;
	/**
	 * Icon whose animation was started last. A second tap on the same icon while it runs stops
	 * playback.
	 */
	private ImageView lastIv;
	/**
	 * Indexed by position in req.contentLists and reallocated on every resetLog; only positions
	 * holding sound entries get a view.
	 */
	private ImageView[] imageViewList;//显示播放动画标志
	private String lastmediaType = "";
	
	private void setActivityReset(boolean reset){
		isActivityReset = reset;
	}

	private boolean getActivityReset(){
		return isActivityReset;
	}
	//请求参数接受类
	MyAskUpReq req = new MyAskUpReq();
	private List<String> audioPathList = new ArrayList<String>();
	
	/**
	 * On any message, adds the recorder view and the photo view to their panels.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ll_yuyin.addView(audioView);
			ll_photo.addView(takePhotoView);
		}
	};
	
	@Override
	public int getContentView() {
		// Created here so that utils exists before init calls getPicture.
		utils = new TakePhotoUtils3(mActivity);
		return R.layout.askquiz_act;
	}

	@Override
	public void findViews() {
		// Built before the views so that setListener can attach its item listener.
		adapter = new AlbumsGridViewAdapter(this, selList);
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		bt_right = (Button) findViewById(R.id.id_bt_right);
		bt_appoint_peopler = (Button) findViewById(R.id.bt_appoint_peopler);
		ll_appoint_peopler = (LinearLayout) findViewById(R.id.ll_appoint_peopler);
		ll_peopler_information = (LinearLayout) findViewById(R.id.ll_peopler_information);
		ll_information = (LinearLayout) findViewById(R.id.ll_information);
		ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
		iv_delete = (ImageView) findViewById(R.id.iv_delete);
		id_img_pic = (SoftReferenceImageView) findViewById(R.id.id_img_pic);
		tv_name = (LanternTextView) findViewById(R.id.tv_name);
		tv_address = (LanternTextView) findViewById(R.id.tv_address);
		et_content = (EditText) findViewById(R.id.et_content);
		ll_quote = (LinearLayout) findViewById(R.id.ll_quote);
		ll_quote_img = (LinearLayout) findViewById(R.id.ll_quote_img);
		quote_img = (SoftReferenceImageView) findViewById(R.id.quote_img);
		tv_quote_content = (TextView) findViewById(R.id.tv_quote_content);
		ll_clear_img = (LinearLayout) findViewById(R.id.ll_clear_img);
		clear_img = (ImageView) findViewById(R.id.clear_img);
		ll_dianji_more = (LinearLayout) findViewById(R.id.ll_dianji_more);
		tv_dianji_more = (TextView) findViewById(R.id.tv_dianji_more);
		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
		ll_detail_photo = (LinearLayout) findViewById(R.id.ll_detail_photo);
		fl_sd = (FrameLayout) findViewById(R.id.fl_sd);
		ll_photo = (LinearLayout) findViewById(R.id.ll_photo);
		ll_yuyin = (LinearLayout) findViewById(R.id.ll_yuyin);
		iv_phone = (ImageView) findViewById(R.id.iv_phone);
		iv_yuyin = (ImageView) findViewById(R.id.iv_yuyin);
	}

	@Override
	public void setListener() {
		img_back.setOnClickListener(this);
		tv_title.setOnClickListener(this);
		bt_right.setOnClickListener(this);
		bt_appoint_peopler.setOnClickListener(this);
		ll_information.setOnClickListener(this);
		ll_delete.setOnClickListener(this);
		iv_delete.setOnClickListener(this);
		ll_clear_img.setOnClickListener(this);
		clear_img.setOnClickListener(this);
		ll_dianji_more.setOnClickListener(this);
		tv_dianji_more.setOnClickListener(this);
		
		iv_phone.setOnClickListener(this);
		iv_yuyin.setOnClickListener(this);
		et_content.setOnClickListener(this);
		
		adapter.setOnItemClickListener(new AlbumsGridViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position, String path) {
				// A Button or LinearLayout tap removes the picture. The size check ignores
				// positions past the end, such as the trailing add slot.
				if(v instanceof Button || v instanceof LinearLayout){
					if(position < selList.size()){
						selList.remove(position);
					}
					adapter.setSelList(selList);
					
					// With no pictures left, the original-size upload flag is turned off.
					if(selList.size() <= 0){//如果没有图片了, 就让他显示取消掉
						original = false;
						utils.setOriginUpload(original);
					}
					
				}else if(v instanceof ImageView){

					// Positions inside the list open the full-screen preview; any position at or
					// past the end is the add slot and opens the source menu.
					if(position < adapter.getSelList().size()){
						if (!mActivity.isFinishing()) {
							Intent intent = new Intent(mActivity, AlbumsSelPictureActivity.class);
							intent.putExtra("sel_sum_size", position);//需要显示的图片在集合中的位置
							intent.putExtra("sel_list", selList);//需要显示的图片的集合的路径集合
							intent.putExtra("album_yuantu", original);
							// Request code 109 returns only the original-size flag, which
							// onActivityResult copies back.
							mActivity.startActivityForResult(intent, 109);
						}
					}else{
						//添加图片
						showMenuDialog();
					}
				}
			}
		});
	}

	@Override
	public void init() {

		tv_title.setText("我要提问");
		bt_right.setText("提交");
		// Any of these extras may be absent, in which case the field becomes null.
		isQuote = getIntent().getStringExtra("isquote");
		quoteContent = getIntent().getStringExtra("quoteContent");
		quoteImageUrl = getIntent().getStringExtra("imageUrl");
		itemID = getIntent().getStringExtra("itemID");
		Type = getIntent().getStringExtra("Type");
		
		if ("false".equalsIgnoreCase(isQuote) || StringUtils.isEmpty(isQuote)) {
			ll_quote.setVisibility(View.GONE);
		}else{
			ll_quote.setVisibility(View.VISIBLE);
			tv_quote_content.setText(quoteContent);
			if (StringUtils.isEmpty(quoteImageUrl)) {
				ll_quote_img.setVisibility(View.GONE);
			}else{
				ll_quote_img.setVisibility(View.VISIBLE);
				quote_img.setDefaultImage(R.drawable.default_user_photo);
				quote_img.setImageUrlAndSaveLocal(quoteImageUrl, true, ImageView.ScaleType.CENTER_CROP);
			}
		}
		
		// 拍照和录音使用的文件夹不存在时创建
		File file = new File(Common.STORAGE_PATH);
		if (!file.exists()) {
			file.mkdir();
		}
		File file1 = new File(Common.PHOTO_AUDIO_PATH);
		if (!file1.exists()) {
			file1.mkdir();
		}
		// 根据缓存数据初始化activity
		setActivityReset(StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("is_activity_reset"));
		// 系统销毁的时候重新扫描照片
		if (getActivityReset()) {
			ImageScanner.reScan();
			setActivityReset(false);
		}
		isAlbums = getIntent().getIntExtra("is_albums", 0);
		
		switch (isAlbums) {
		case 101:// 调用相机拍照
			// Uses the same call as the menu dialog, here with a fixed count and no existing
			// selection.
			utils.getPicture(true, 4, null);
			break;
			
		case 102:// 调用手机相册
			utils.getPicture(false, 4, null);
			break;
			
		default:
			break;
		}
		// Builds photoLayout once; resetLog later reuses it instead of creating a new one.
		ll_detail.removeAllViews();
		ll_detail_photo.removeAllViews();
		photoLayout = new LinearLayout(mActivity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(5, 20, 5, 20);
		photoLayout.setLayoutParams(lp);
		ll_detail.addView(photoLayout);
		//照片
		takePhotoView = new TakePhotoView(this);
		//录音
		audioView = new AskQuizAudioView(mActivity,this);
		// Starts with the bottom container and both panels hidden, leaving room for the keyboard.
		showEditLayout(0);//默认显示键盘,点击编辑内容,显示图片和录音布局
		
	}
	
	public void showMenuDialog (){
		final MenuDialog dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				switch (index) {
				case 0:// 调用相机拍照
					// Asks only for the remaining slots. For example, if getPhotoMaxCount(0)
					// returned 9 and three pictures were chosen, 6 would be requested.
					utils.getPicture(true, utils.getPhotoMaxCount(0) - selList.size(), selList);
					break;
					
				case 1:// 调用手机相册
					utils.getPicture(false, utils.getPhotoMaxCount(0) - selList.size(), selList);
					break;
				case 2://取消
					break;
				}
				// Runs for every index, including cancel, so the menu always closes.
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back://返回
		case R.id.tv_title:
			showExitDialog();
			break;
			
		case R.id.et_content://编辑内容
			
			showEditLayout(0);
			
			
			break;
		case R.id.iv_phone:
			
			// Hides the keyboard first so that it does not cover the panel about to be shown.
			hideJianPan2(et_content);
			
			clickEditPosition = 1;
			if(selList != null){
				// Refuses to open the photo panel once selList has reached the maximum.
				if(selList.size() >= utils.getPhotoMaxCount(0)){
					AlertUtils.showToast(mActivity, "一次最多添加" + utils.getPhotoMaxCount(0) + "张图片！");
					return;
				}
			}
			
			// A view can have only one parent, so the panel is emptied before takePhotoView is
			// added again; adding it while it is still attached would throw.
			ll_photo.removeAllViews();
			
			
			ll_photo.addView(takePhotoView);
			
			showEditLayout(clickEditPosition);
			
			
			
			break;

		case R.id.iv_yuyin:
			hideJianPan2(et_content);
			clickEditPosition = 2;
			if(audioView != null){
				// Refuses a third recording; curSoundCount drops only when a sound file is
				// actually deleted.
				if(curSoundCount >= 2){
					AlertUtils.showToast(mActivity, "一次最多添加2个音频！");
					return;
				}
			}
			//检测sd卡是否存在
			if(!Utils.sdCardIsAvailable()){
				AlertUtils.showToast(mActivity, getResources().getString(R.string.check_sd_card));
				return;
			}
			
			ll_yuyin.removeAllViews();
			
			
			ll_yuyin.addView(audioView);
			
			showEditLayout(clickEditPosition);
			
			break;

		case R.id.iv_delete://删除按钮
		case R.id.ll_delete://删除按钮
			
			// Index 1 in onDeleteClickListener confirms and clears the chosen person.
			CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
			alertDialog.setOnMenuClickListener(onDeleteClickListener); 
			alertDialog.show();
			alertDialog.setContent("是否删除指定联系人?");
			break;
			
		case R.id.ll_clear_img:
		case R.id.clear_img:
			// Clearing Type also stops requestData from sending refType and refId.
			ll_quote.setVisibility(View.GONE);
			quoteContent = "";
			quoteImageUrl = "";
			itemID = "";
			Type = "";
			break;
		case R.id.ll_dianji_more:
		case R.id.tv_dianji_more:
			if (!isOnclicked) {
				tv_quote_content.setMaxLines(500);
				tv_quote_content.setText(quoteContent);
				tv_dianji_more.setText("收起查看");
				isOnclicked = true;
			}else{
				tv_quote_content.setMaxLines(4);
				tv_quote_content.setText(quoteContent);
				isOnclicked = false;
				tv_dianji_more.setText("查看全部");
			}
			
			
			break;
		case R.id.bt_appoint_peopler://选择联系人
			Intent intent = new Intent();
			intent.setClass(this, AskSelectPeopleAct.class);
			intent.putExtra("type", false);
			startActivityForResult(intent, 100);
			break;
		case R.id.ll_information://选择联系人
			Intent intent2 = new Intent();
			intent2.setClass(this, AskSelectPeopleAct.class);
			intent2.putExtra("type", false);
			startActivityForResult(intent2, 100);
			// The previous person is dropped at once and restored only if the picker returns a new
			// one under request code 100.
			modle = null;
			break;
			
		case R.id.id_bt_right://提交
			
			// Checks run in order: empty, longer than 250, shorter than 10. For example, "abc"
			// passes the first two checks and fails the last.
			content = et_content.getText().toString().trim();
			
			if ("".equals(content)) {
				AlertUtils.showToast(mActivity, "请输入问题内容");
				return;
			}
			
			if(!StringUtils.isBetweenTheSize(content, 250)){
				AlertUtils.showToast(mActivity, "问题内容请限定250字内");
				return;
			}
			
			if(StringUtils.isShorterThan(content, 10)){
				AlertUtils.showToast(mActivity, "问题内容请在10字以上");
				return;
			}
			// Refreshes the preview before submitting, which also cancels any pending STOP_PLAY.
			resetLog();
			requestData(askId, content);
			break;
		}
	}
	private CommonAlertDialog.onMenuClickListener onDeleteClickListener = new CommonAlertDialog.onMenuClickListener() {
		@Override
		public void onMenuClick(int index) {
			// Index 1 is the confirm button, the same convention used by the other dialogs here.
			if (1 == index) {
				ll_peopler_information.setVisibility(View.GONE);
				ll_appoint_peopler.setVisibility(View.VISIBLE);
				modle = null;
				askId = 0;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100://选择联系人
			// Each level of the extras is null-checked before use, so a cancelled picker changes
			// nothing.
			if(data != null && data.getBundleExtra("backItem") != null && data.getBundleExtra("backItem").getSerializable("modle") != null){
				modle = (AnswerModle) data.getBundleExtra("backItem").getSerializable("modle");
				// The default of 0 means no person, the same as the initial askId.
				askId  = data.getBundleExtra("backItem").getInt("askerId", 0);
				setInformation(modle);
			}
			break;
		case 101:// 拍照返回的
			// The camera result is appended both to selList and to req as a new picture entry.
			if(RESULT_OK == resultCode){
				String result = utils.getPhotoName();
				MyAskUpReq.AskContent picLogItem = new  MyAskUpReq.AskContent();
				picLogItem.mediaType = "2";
				picLogItem.picName = result;
			
				selList.add(result);

				req.contentLists.add(picLogItem);
				resetLog();
			}
			break;

		case 102:// 相册返回的
			if(RESULT_OK == resultCode){
				// The gallery returns the full selection, including paths that were already
				// chosen.
				original = data.getBooleanExtra("album_yuantu", false);

				utils.setOriginUpload(original);
				List<String> newSubList = (ArrayList<String>)data.getSerializableExtra("sel_list");
				if(newSubList.size() > 0){
					// Drops paths already in selList so only new ones are appended. For example,
					// selList [a,b] with a returned [a,b,c] becomes [a,b,c].
					for(int i = selList.size() - 1;i >= 0;i --){
						newSubList.remove(selList.get(i));
					}
					selList.addAll(newSubList);
				}
				// This is the same object as req. The loop walks backward because removing by
				// index shifts later entries, and a forward walk would skip some.
				MyAskUpReq tempLogUploadItem = req;
				if(tempLogUploadItem !=null){
					for(int j = req.contentLists.size() - 1 ; j >= 0; j--){
						if("2".equalsIgnoreCase(req.contentLists.get(j).mediaType)){//图片
							tempLogUploadItem.contentLists.remove(j);
						}
					}
					req = tempLogUploadItem;
				}
				// Re-adds one picture entry per selList path in selList order, after the remaining
				// sound entries.
				if(selList != null && selList.size() > 0){
					for(int i= 0;i < selList.size();i++){
						MyAskUpReq.AskContent picLogItem = new  MyAskUpReq.AskContent();
						picLogItem.mediaType = "2";
						String photoPath = selList.get(i);
						picLogItem.picName = photoPath;
						req.contentLists.add(picLogItem);//日志组装
					}
				}
				resetLog();
			}
			break;

		case 103:// 裁剪照片
			// Adds the cropped image path to both lists only when the result carries a "crop_pic"
			// string.
			if(RESULT_OK == resultCode && null != data){
				Bundle bundle = data.getExtras();//获取数据
				if (null != bundle) {
					file_pic = bundle.getString("crop_pic");
					if (null != file_pic) {
						selList.add(file_pic);
						MyAskUpReq.AskContent picLogItem = new  MyAskUpReq.AskContent();
						picLogItem.mediaType = "2";
						picLogItem.picName = file_pic;
							
						req.contentLists.add(picLogItem);
							
						resetLog();
					}
				}
			}
			break;
		case 109:

			// The preview screen reports back only the original-size flag.
			if (resultCode == RESULT_OK){
				original = data.getBooleanExtra("album_yuantu",false);
			}
			break;
		}
	}
	/**
	 * A null location is shown as a single space rather than leaving the previous text.
	 */
	public void setInformation(AnswerModle modle){
		if(modle != null){
			ll_peopler_information.setVisibility(View.VISIBLE);
			ll_appoint_peopler.setVisibility(View.GONE);
			if(modle.headIcon!= null){
				id_img_pic.setTag(modle.headIcon);
				id_img_pic.setDefaultImage(R.drawable.default_user_photo);
				id_img_pic.setImageUrlAndSaveLocal(modle.headIcon, true, ImageView.ScaleType.CENTER_CROP);
			}
			if(modle.name != null){
				tv_name.setText(modle.name);
			}
			if(modle.location != null){
				tv_address.setText(modle.location);
			}else{
				tv_address.setText(" ");
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Also persists the reset flag, so that init after recreation rescans the images.
		outState.putStringArrayList("selList", selList);
		outState.putSerializable("pathMap", pathMap);
		setActivityReset(true);
		StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("is_activity_reset", getActivityReset());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		selList = savedInstanceState.getStringArrayList("selList");
		pathMap = (HashMap<String, String>) savedInstanceState.getSerializable("pathMap");
		// The adapter is updated only when the restored list is non-empty.
		if(selList != null && selList.size() > 0){
			adapter.setSelList(selList);
		}
	}
	/**
	 * Blocks a second submission while one is running; it is set just before the task starts and
	 * cleared in onPostExecute.
	 */
	private boolean sendLock;
	public void requestData( final int id, final String str){
		if (sendLock) {
			AlertUtils.showToast(mActivity, "正在提交，请稍候…");
			return;
		}
		
		boolean exit = true;
		
		// Every path must exist on disk; a single missing file cancels the submission.
		for (int i = 0; i < selList.size(); i++) {
			File file = new File(selList.get(i));
			if (!file.exists()) {
				exit = false;
			}
		}
		
		if (!exit) {
			AlertUtils.showToast(mActivity, "图片不存在, 请确认后再试！");
			return;
		}
		
		req.desc = str;
		req.userId = id;
		// refType and refId are set only when a quoted item is still attached.
		if (!StringUtils.isEmpty(Type)) {
			req.refType = Type;
			req.refId = itemID;
		}
		req.initBaseParams(mActivity);
		sendLock = true;
		final MyAskUpTask task = new MyAskUpTask();
		task.setListener(new OnTaskStatusListener2<MyAskUpBaseResult>() {

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(MyAskUpBaseResult t) {

				sendLock = false;
				if (t != null) {
					// On success, opens the question screen with the new questionId. userId is the
					// chosen person, or the one returned by the server when askId is 0.
					if (Utils.isOK(t)) {
						AlertUtils.showToast(mActivity, mActivity.getString(R.string.upload_success));
						selList.clear();
						
						Intent intent = new Intent();
						intent.setClass(AskQuizAct.this, ExpertsAskQuestionAct.class);
						intent.putExtra("questionId", t.questionId);
						if (id != 0) {
							intent.putExtra("userId", id);
						}else{
							intent.putExtra("userId", t.userId);
						}
						intent.putExtra("isaccept", 0);
						intent.putExtra("first", true);
						startActivity(intent);
						utils.clearFiles();
						AskQuizAct.this.finish();
						
						
					} else {
						
						// Shows the server's description if there is one, otherwise a generic
						// failure message.
						if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
							AlertUtils.showToast(mActivity, t.responseDesc);
						}else{
							AlertUtils.showToast(mActivity, "提问失败，请稍后重试");
						}
					}
				} else {
					AlertUtils.showToast(mActivity, mActivity.getString(R.string.load_info_failed));
				}
				// Runs on every branch, so the progress dialog always closes.
				dismissProgressDialog();
			}

			@Override
			public void doInBackground() {
				utils.setOriginUpload(original);
				// Upload paths are the processed picture paths from utils plus every sound entry
				// whose audioName ends with ".mp3", set on the task before it sends.
				ArrayList<String> newSelList = (ArrayList<String>) utils.getSelectPhoto(selList);
				
				if (req.contentLists != null && req.contentLists.size() > 0) {
					for (int i = 0; i < req.contentLists.size(); i++) {
						if (!StringUtils.isEmpty(req.contentLists.get(i).audioName) && req.contentLists.get(i).audioName.endsWith(".mp3")) {
							newSelList.add(req.contentLists.get(i).audioName);
						}
					}
				}
				task.setFilePaths(newSelList);
				
			}
		});
		// The request is serialized with toString and passed to execute.
		task.execute(req.toString());//完成全部的请求数据组装
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared flag so that a normal exit does not cause a rescan next time.
		setActivityReset(false);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showExitDialog();
	}
	private void showExitDialog() {
		CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
		exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				if (1 == index) {
					if (mHandler != null) {
						Message msg = Message.obtain();
						msg.what = STOP_PLAY;//停止播放
						// sendEmptyMessage carries only what, so arg1 is 0 and the handler resets
						// the icon at position 0 if one exists.
						mHandler.sendEmptyMessage(msg.what);
					}
					utils.clearFiles();
					AskQuizAct.this.finish();
				}
			}
		});
		exitDialog.show();
		exitDialog.setContent(R.string.exit_confirmation_prompt);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key, so the event is not marked as handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		}
		return false;
	}
	boolean isShowJianPan;
	
	/***
	 * 切换键盘、图片和录音布局的显示
	 */
	void showEditLayout(int i){
			switch (i) {
			case 0:
				//键盘
				fl_sd.setVisibility(View.GONE);
				ll_photo.setVisibility(View.GONE);
				ll_yuyin.setVisibility(View.GONE);
				break;
			case 1:
				fl_sd.setVisibility(View.VISIBLE);
				ll_photo.setVisibility(View.VISIBLE);
				ll_yuyin.setVisibility(View.GONE);
				break;
				
			case 2:
				fl_sd.setVisibility(View.VISIBLE);
				ll_photo.setVisibility(View.GONE);
				ll_yuyin.setVisibility(View.VISIBLE);
				break;
			case 3:
				fl_sd.setVisibility(View.VISIBLE);
				ll_photo.setVisibility(View.GONE);
				ll_yuyin.setVisibility(View.GONE);
				break;
				
			case 4:
				//隐藏
				fl_sd.setVisibility(View.INVISIBLE);
				ll_photo.setVisibility(View.INVISIBLE);
				ll_yuyin.setVisibility(View.INVISIBLE);
				break;
			}
	}
	
	
	@Override
	public void resetLog() {

		// Drops a pending stop because imageViewList is about to be replaced and its positions may
		// change.
		mHandler.removeMessages(STOP_PLAY);
		ll_detail.removeAllViews();
		ll_detail_photo.removeAllViews();
		if (photoLayout != null) {
			photoLayout.removeAllViews();
		}
		ll_detail.addView(photoLayout);
		
		if(req == null || req.contentLists == null || req.contentLists.size() <= 0){
			//没有内容时只清空视图
			
		}else{
			imageViewList = new ImageView[req.contentLists.size()];
			for(int i = 0; i < req.contentLists.size(); i++){
				final MyAskUpReq.AskContent it = req.contentLists.get(i);
				final int position = i;
				if("2".equals(it.mediaType)){ //2:代表图片
					addLogPhoto(position);
				}else if("3".equals(it.mediaType)){ //3:代表声音
					addLogSound(position, it.mediaType);
					if(audioView != null){
						// Once two recordings exist, a visible recorder panel is dismissed.
						if(audioView.isShown()){
							if(curSoundCount >= 2){
								audioView.slipDismissTheView();
							}
						}
					}
				}
			} 
		}
		showEditLayout(0);
	}
	/***
	 * 
	 * @param position
	 * @param mediaType 媒体类型 录音
	 */
	private void addLogSound(final int position, final String mediaType){
		
		View view = LayoutInflater.from(mActivity).inflate(R.layout.upload_log_sound_item, null);
		//点击事件
		View.OnClickListener listener = new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_delete:
					showDeleteDialog(position);
					break;
				case R.id.iv_image://播放录音
			
					final String FilePath = req.contentLists.get(position).audioName;
					
					if(TextUtils.isEmpty(FilePath)){
						AlertUtils.showToast(mActivity, "抱歉，找不到您的录音文件，请重新录音！");
						return;
					}
					
					// A tap on the item that is currently animating stops it, restores the static
					// icon, and cancels the pending stop message.
					if(lastIv == imageViewList[position] && animationDrawable != null && animationDrawable.isRunning()){
						//关闭该项
						animationDrawable.stop();
						animationDrawable = null;
						
						if(mPlayer != null){
							mPlayer.release();
							mPlayer = null;
						}
						imageViewList[position].setImageResource(R.drawable.chatto_voice_playing);
						mHandler.removeMessages(STOP_PLAY);
						
						return;
					}
					
					imageViewList[position].setImageResource(R.drawable.chatto_voice_playing_list);
					
					// Stops another running item first, unless lastmediaType is "1"; sound items
					// here always pass "3".
					if(animationDrawable != null && lastIv != null){
						if("1".equals(lastmediaType)){
							
						}else{
							if(animationDrawable.isRunning()){
								lastIv.setImageResource(R.drawable.chatto_voice_playing);
								animationDrawable.stop();
								animationDrawable = null;
								if(mPlayer != null){
									mPlayer.release();
									mPlayer = null;
								}
							}
						}
					}
					
					mHandler.removeMessages(STOP_PLAY);
					// The cast needs the drawable set just above to be an animation list.
					animationDrawable = (AnimationDrawable) imageViewList[position].getDrawable();
					animationDrawable.start();
					lastIv = imageViewList[position];
					lastmediaType = mediaType;
					
					// If setDataSource or prepare throws, recordTime stays 0, so the stop message
					// fires at once, resets the icon and releases the player.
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
					msg.what = STOP_PLAY;//正常播放完成的标志
					msg.arg1 = position;
					
					// The delay is the clip duration in milliseconds. arg1 tells the handler which
					// icon to reset.
					mHandler.sendMessageDelayed(msg, recordTime);
					break;
				}
			}
		};
		
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		
		imageViewList[position] = (ImageView) view.findViewById(R.id.iv_image);
		ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
		
		if(!TextUtils.isEmpty(req.contentLists.get(position).recordTime)){
			tv_time.setText(req.contentLists.get(position).recordTime);
		}
		
		imageViewList[position].setOnClickListener(listener);
		iv_delete.setOnClickListener(listener);
		
		// Sound items go into ll_detail directly, below photoLayout.
		ll_detail.addView(view);
		
	}
	
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOP_PLAY://播放声音结束后要修改背景图
				// arg1 can refer to a position from an earlier build, hence the bounds and null
				// checks.
				if(imageViewList != null && msg.arg1 < imageViewList.length){
					if(imageViewList[msg.arg1] != null && animationDrawable != null){
						imageViewList[msg.arg1].setImageResource(R.drawable.chatto_voice_playing);
						animationDrawable.stop();
					}
				}
				
				if(mPlayer != null){
					mPlayer.release();
					mPlayer = null;
				}
				break;
			}
		}
	};
	/**
	 * 显示图片条目
	 */
	private void addLogPhoto(final int position){
		View view = LayoutInflater.from(mActivity).inflate(R.layout.upload_log_photo_item, null);
		//点击事件
		View.OnClickListener listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_image: //点击imageView，将对应的图片的原图显示出来。
					if(StringUtils.isEmpty(req.contentLists.get(position).picName)){
						Toast.show(mActivity, "图片地址获取失败！", 0);
						return;
					}
					
					Intent intent = new Intent();
					intent.setClass(mActivity, AlbumsSelPictureActivity.class);
					// indexOf gives the picture's position in selList, which is -1 if the path is
					// not in it.
					intent.putExtra("sel_sum_size", selList.indexOf(req.contentLists.get(position).picName));//需要显示的图片在集合中的位置
					intent.putExtra("sel_list", selList);//需要显示的图片的集合的路径集合
					intent.putExtra("album_yuantu", original);
					mActivity.startActivityForResult(intent, 109);
					break;
				case R.id.iv_delete:
					
					showDeleteDialog(position);
					break;
				}
			}
		};
		
		SoftReferenceImageView iv_image = (SoftReferenceImageView) view.findViewById(R.id.iv_image);
		final ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
		iv_image.setOnClickListener(listener);
		iv_delete.setOnClickListener(listener);
		
		MyAskUpReq.AskContent content = req.contentLists.get(position);
		final String FilePath = content.picName;
		iv_image.setDefaultImage(R.drawable.car_running0);
		// picName is a local path; the placeholder shows until it loads.
		iv_image.setImageUrlAndSaveLocal(FilePath, false, null);
		
		photoLayout.addView(view);
	}
	/**
	 * 删除
	 */
	private void showDeleteDialog(final int position) {
		CommonAlertDialog deleteDialog = new CommonAlertDialog(mActivity);
		deleteDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				if (1 == index) {
					// Guards against a position that is now past the end of the list.
					if (req != null && req.contentLists != null && req.contentLists.size() > position) {
						MyAskUpReq.AskContent content = req.contentLists.get(position);
						//删除音频文件
						if("3".equals(content.mediaType)){
							if(mPlayer != null){
								mPlayer.release();
								mPlayer = null;
							}
							
							//删除音频文件
							final String filePath = content.audioName;
							if (!TextUtils.isEmpty(filePath)) {
								File file = new File(filePath);
								// curSoundCount is decremented only when the file existed and was
								// deleted.
								if (file.exists()) {
									file.delete();
									curSoundCount --;
								}
							}
						}
						if("2".equals(content.mediaType)){
							String curPath = content.picName;
							// Removing by path keeps selList in step with the picture entries.
							selList.remove(curPath);
							
							if(selList.size() <= 0){//如果没有图片了, 就让他显示取消掉
								original = false;
								utils.setOriginUpload(original);
							}
							
						}
						req.contentLists.remove(position);
					}
					if (ll_detail != null && ll_detail.getChildCount() > position) {
						ll_detail.removeViewAt(position);
						imageViewList[position] = null;
					}
					// Rebuilds every preview from the shortened list, which renumbers the
					// positions of the remaining items.
					resetLog();
					
				}	
			}
		});
		deleteDialog.show();
		deleteDialog.setContent("您确定要删除吗？");
		
	}
	@Override
	public void addContent(MyAskUpReq.AskContent content) {
		req.contentLists.add(content);		
	}
	
	
	/***
	 * 隐藏键盘
	 */
	private void hideJianPan() {
		// toggleSoftInput flips the keyboard state, so it shows the keyboard if it was hidden.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 切换软键盘的开启与关闭状态
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	private void hideJianPan2(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only for the window that holds v.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	/***
	 * 显示键盘
	 */
	private void displayJianPan(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard open until it is closed explicitly.
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}
	
}
