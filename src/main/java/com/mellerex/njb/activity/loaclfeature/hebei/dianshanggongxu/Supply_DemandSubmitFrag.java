/*
 * Collects a supply or demand posting on one page of the host's pager and uploads it: the goods
 * name, contact person, phone, a category, a supply or demand flag, free text, up to two photos
 * and up to two voice clips. Every attachment and the text are kept as Content entries in the
 * static uploadLogItem.contentLists, and resetLog redraws the attachment strip from that list
 * after each change. Photos are taken by the camera into a temp file, then shrunk, re-encoded and
 * added by CompressTask when the fragment resumes. On submit, the text box is folded into the
 * list, the fields are checked, the request is filled from the form and a SupplyDemandSubmitTask
 * uploads it with the attachment files. A successful upload clears the form and files and switches
 * the pager to the list page.
 */
package com.mellerex.njb.activity.loaclfeature.hebei.dianshanggongxu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.AudioFragment;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.activity.albums.AlbumsSelAct;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ContentItem.Content;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.SupplyDemandSubmitReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.SupplyDemandSubmitTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.FileUtils;
import com.mellerex.njb.util.ImageUtils;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.AudioView;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class Supply_DemandSubmitFrag extends AudioFragment
		implements OnClickListener {
	/**
	 * Handler message code that stops clip playback; its arg1 carries the list position of the
	 * clip's icon.
	 */
	private static final int STOP_PLAY = 10239;
	private int screenWidth = 0;
	private int screenHeight = 0;
	
	//上传表格中的items数据
	static SupplyDemandSubmitReq uploadLogItem = new SupplyDemandSubmitReq();
	/**
	 * Set by setRequestData to the same object as uploadLogItem, so filling it also changes the
	 * shared list holder.
	 */
	private SupplyDemandSubmitReq requestModel = null;
	public final int MAX_PHOTO_COUNT = 2;// 最多用记拍摄的图片个数
	
	/**
	 * These views are static, so they are shared by every instance and rebound on each
	 * onCreateView.
	 */
	private static EditText et_good;
	private static EditText et_contectPerson;
	private static EditText et_contectPhone;
	private static ImageButton ib_supply_demand;
	private AnimationDrawable animationDrawable = null;
	private static String cache_dir;
	
	private TextView tv_property;
	
	Button btn_audio;
	Button btn_takePhoto;
	


	static LinearLayout ll_detail;
	Button btn_delete;

	TextView tv_firstview_text;
	static EditText et_content;

	/**
	 * Paths of compressed photos; its size enforces the two-photo limit and it is passed to the
	 * album picker as the current selection.
	 */
	static ArrayList<String> selList = new ArrayList<String>();// 选中的照片
	/**
	 * Maps each photo path to itself; deletion looks up the path here to find the selList entry to
	 * drop.
	 */
	static HashMap<String, String> pathMap = new HashMap<String, String>();// 保存图片路径
	private static String file_pic;// 压缩后的图片路径
	/**
	 * Static so it can be set from outside the fragment; onResume reads it to decide between
	 * compressing a new photo and a plain redraw.
	 */
	static boolean isTakePicture = false;// 是否打开了摄像头
	
	
	/**
	 * False means supply and true means demand; it picks both the toggle button's image and the
	 * request's type.
	 */
	private boolean isNeed;
	/**
	 * Indexed by contentLists position and recreated on every resetLog; only voice entries get an
	 * icon stored.
	 */
	private ImageView[] imageViewList;
	/**
	 * Index into properties; it starts at 0, which matches the label shown first in onCreateView.
	 */
	int curPosition;

	// 动态添加删除 声音，图片，文字
	private static AudioView audioView;
	private MediaPlayer mPlayer;

	private AlertDialog delDia;

	/**
	 * Icon and media type of the clip whose animation last started, so a new tap can stop it
	 * first.
	 */
	private ImageView lastIv;
	private String lastmediaType = "";

	/**
	 * Static host reference set by create, or taken from getActivity when the fragment is
	 * recreated without create.
	 */
	private static Supply_DemandMainActivity mActivity;
	
	/**
	 * Stores the host in the static mActivity before building the fragment, so every instance uses
	 * that host.
	 */
	public static Supply_DemandSubmitFrag create(Supply_DemandMainActivity act){
		mActivity=act;
		Supply_DemandSubmitFrag f=new Supply_DemandSubmitFrag();
		return f;
	}
     public Supply_DemandSubmitFrag(){}
     
     
	/**
	 * Binds the form views, attaches input-matching watchers to the four text fields, wires the
	 * click handlers and builds the recording dialog.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mActivity为空时从宿主Activity获取
		if (mActivity == null) {
			mActivity = (Supply_DemandMainActivity) getActivity();
		}
		
		View view = inflater.inflate(R.layout.hebei_dsgx_upload, container, false);
		et_good=(EditText) view.findViewById(R.id.et_good);
		et_contectPerson=(EditText) view.findViewById(R.id.et_contectPerson);
		et_contectPhone=(EditText) view.findViewById(R.id.et_contectPhone);
		et_content = (EditText) view.findViewById(R.id.et_content);
		tv_property=(TextView) view.findViewById(R.id.tv_property);
		ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);

		btn_delete = (Button) view.findViewById(R.id.btn_delete);

		btn_audio = (Button) view.findViewById(R.id.btn_audio);

		btn_takePhoto = (Button) view.findViewById(R.id.btn_takePhoto);
		ib_supply_demand = (ImageButton) view.findViewById(R.id.ib_supply_demand);
	
		new MatchTextWatcher(mActivity, et_good, R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, et_contectPerson, R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, et_contectPhone, R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, et_content, R.string.please_input_right_word);
		
		// The category label starts on the first entry, matching curPosition's default of 0.
		tv_property.setText(properties[0]);
		tv_property.setOnClickListener(this);
		btn_takePhoto.setOnClickListener(this);
		btn_audio.setOnClickListener(this);
		ib_supply_demand.setOnClickListener(this);
	
		cache_dir = Common.PHOTO_AUDIO_PATH;

		// Screen size bounds decoded photos to one third of the width and two fifths of the height
		// during compression.
		screenWidth = PhoneUtils.getResolution(mActivity)[0];
		screenHeight = PhoneUtils.getResolution(mActivity)[1];

		// 初始化录音对话框
		d_audio = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar);
		audioView = new AudioView(mActivity, this);
		d_audio.getWindow()
				.setBackgroundDrawableResource(android.R.color.transparent);
		d_audio.setContentView(audioView);

		return view;
	}

	
	@Override
	public void onClick(View view) {
		// A null view is treated as the submit button, so onClick(null) starts a submit.
		int id = view == null ? R.id.id_bt_right : view.getId();
		switch (id) {
		case R.id.id_bt_right:
		case 10086:
			if (Utils.isScanUnable(mActivity, null)) {
				return;
			}
			// Finds the one text entry (mediaType "1") so the text box can be folded into the list
			// before submitting.
			boolean hasContentTest = false;
			// 当文字记录有内容时判断存在了文字内容项
			int position = -1;
			if (uploadLogItem != null && uploadLogItem.contentLists != null
					&& uploadLogItem.contentLists.size() > 0) {
				for (int i = 0; i < uploadLogItem.contentLists.size(); i++) {
					if (uploadLogItem.contentLists.get(i).mediaType
							.equals("1"))// 判断有已存在的文字记录
					{
						hasContentTest = true;
						position = i;
						break;
					}
				}
			}
			// Non-empty text updates the existing text entry or appends a new one; empty text
			// removes the existing entry. For example, list [photo, text "abc"] with box "xyz"
			// gives [photo, text "xyz"], and with an empty box it gives [photo].
			if (!"".equals(et_content.getText().toString().trim().trim())) {
				Content logItem;
				// 当存在文本记录时
				if (hasContentTest) {
					uploadLogItem.contentLists.get(position).description = et_content
							.getText().toString().trim().trim();
				} else {
					logItem = new Content();
					logItem.mediaType = "1";
					logItem.description = et_content.getText().toString()
							.trim().trim();
					uploadLogItem.contentLists.add(logItem);
					resetLog();
				}
			} else {
				if (hasContentTest) {
					uploadLogItem.contentLists.remove(position);
				}
			}
			// Rebuilds the attachment strip so it matches the list just changed.
			resetLog();
			// 当商品名称，联系人名字，联系电话都符合规范时，提交数据

			if (validateInput()) {
				boolean canSubmit = true;
				if (canSubmit)
					loadLogUpload();
			}
			break;
		case R.id.btn_audio:
			// curSoundCount counts recordings held; at two the recorder is not opened.
			if (audioView != null && curSoundCount >= 2)// 限制添加两个音频
			{
				AlertUtils.showToast(mActivity, "一次最多添加2个音频！");
				return;
			}
			if (!Utils.sdCardIsAvailable()) {
				AlertUtils.showToast(mActivity, mActivity
						.getResources().getString(R.string.check_sd_card));
			} else {
				showAudioView();
			}
			break;
		case R.id.btn_takePhoto:
			// Two stored photos block the camera; deleting a photo removes it from selList and
			// frees a slot.
			if (selList != null && selList.size() >= 2) {
				AlertUtils.showToast(mActivity, "一次最多添加2张图片！");
				return;
			}
			getPicture(true);
			break;
		case R.id.tv_property:
			if (properties != null)
				showSinChosDialog("请选择属性", properties);
			break;
		case R.id.ib_supply_demand:
			// Each tap flips between supply and demand and swaps the button image to match.
			isNeed=!isNeed;
			if (isNeed)
				ib_supply_demand.setBackgroundResource(R.drawable.supply_demand_demand);
			else
				ib_supply_demand.setBackgroundResource(R.drawable.supply_demand_supply);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows the recording dialog only when it exists and is not already showing.
	 */
	private void showAudioView() {
		if ((d_audio == null) || (!d_audio.isShowing())) {
			if (d_audio != null) {
				d_audio.show();
			}
		}
	}
	
	/**
	 * Runs on the main thread: when a clip's delayed stop arrives, it resets that clip's icon,
	 * stops the animation and frees the player.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case STOP_PLAY:
				// 音频播放结束时停止动画并释放播放器
				if (imageViewList != null
						&& msg.arg1 < imageViewList.length
						&& imageViewList[msg.arg1] != null
						&& animationDrawable != null) {
					imageViewList[msg.arg1]
							.setImageResource(R.drawable.chatto_voice_playing);
					animationDrawable.stop();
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
	
	@Override
	public void resetLog() {
		mHandler.removeMessages(STOP_PLAY);
		ll_detail.removeAllViews();
		if (uploadLogItem != null && uploadLogItem.contentLists != null
				&& uploadLogItem.contentLists.size() > 0) {
			et_content.setHint("");
			// Sized to the whole list, so a voice entry at position 3 is stored at index 3 even
			// when earlier entries are text or photos.
			imageViewList = new ImageView[uploadLogItem.contentLists.size()];
			int i = 0;
			for (Content it : uploadLogItem.contentLists) {
				final int position = i;
				if ("1".equals(it.mediaType)) {// 文字
					addLogText(position);
				} else if ("2".equals(it.mediaType)) {// 图片

					addLogPhoto(position);
				} else if ("3".equals(it.mediaType)) {// 声音

					addLogSound(position, it.mediaType);
					// 录音个数达到两个时关闭录音界面
					if (audioView != null && audioView.isShown()
							&& curSoundCount >= 2)
					{
						audioView.slipDismissTheView();
					}
				}
				i++;
			}
		} else {
			et_content.setHint(R.string.hint_albums_comment);
		}

	}

	/**
	 * 加入文字记录内容
	 * 
	 */
	private void addLogText(int position) {
		String content;
		if (tv_firstview_text != null) {
			content = tv_firstview_text.getText().toString().trim().trim();
			uploadLogItem.contentLists.get(position).description = content;
		} else {
			content = uploadLogItem.contentLists.get(position).description;
		}
		if (!TextUtils.isEmpty(content)) {
			et_content.setText(content);
		}
	}

	/**
	 * 添加图片内容
	 * 
	 */
	private void addLogPhoto(final int position) {

		// Inflates a photo row whose image opens the picture viewer and whose delete icon asks for
		// confirmation. position is captured, so it must still match the list index when clicked;
		// resetLog rebuilds the rows after each change to keep that true.
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.upload_log_photo_item, null);
		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_image:

					// An entry with no local path cannot be shown, so the tap only shows a toast.
					if (StringUtils
							.isEmpty(uploadLogItem.contentLists.get(position).recordLocalPath)) {

						Toast.show(mActivity, "图片地址获取失败！", 0);
						return;
					}

					Intent intent = new Intent();
					intent.setClass(mActivity,
							ChangePictureActivity.class);
					// Sends the photo path to ChangePictureActivity with the change_typeId extra
					// set to "only".
					intent.putExtra("check_file_path",uploadLogItem.contentLists.get(position).recordLocalPath);
					intent.putExtra("change_typeId", "only");
					mActivity.startActivity(intent);

					break;
				case R.id.iv_delete:
					showDeleteDialog(position);
					break;
				default:
					break;
				}
			}
		};
		SoftReferenceImageView iv_image = (SoftReferenceImageView) view
				.findViewById(R.id.iv_image);
		ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
		iv_image.setOnClickListener(listener);
		iv_delete.setOnClickListener(listener);
		// Wrapper row: the WRAP_CONTENT params are then overridden to MATCH_PARENT on both sides,
		// with weight 1.
		LinearLayout l = new LinearLayout(mActivity);
		LayoutParams lp = new LayoutParams(-2, -2);
		lp.weight = 1;
		lp.width = -1;
		lp.height = -1;
		l.setLayoutParams(lp);
		l.addView(view);
		Content content = uploadLogItem.contentLists.get(position);
		String FilePath = content.recordLocalPath;
		// The placeholder shows until the local file is loaded into the image.
		iv_image.setDefaultImage(R.drawable.car_running0);

		iv_image.setImageUrlAndSaveLocal(FilePath, false,
				null);
		ll_detail.addView(l);
	}

	/**
	 * 添加音频
	 * 
	 */
	private void addLogSound(final int position, final String mediaType) {

		// Inflates a voice row whose icon toggles playback and whose delete icon asks for
		// confirmation; the recorded length text is shown when present.
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.upload_log_sound_item, null);

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_image:
					String FilePath = uploadLogItem.contentLists
							.get(position).recordLocalPath;
					// 录音文件路径为空时提示重新录音
					if (TextUtils.isEmpty(FilePath)) {
						AlertUtils.showToast(mActivity,
								"抱歉，找不到您的录音文件，请重新录音！");
						return;
					}
					// A second tap on the clip that is playing stops it: the animation, the player
					// and the pending stop message.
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
						return;
					}
					imageViewList[position]
							.setImageResource(R.drawable.chatto_voice_playing_list);
					// A different clip still animating is stopped and its player released first,
					// so only one clip plays at a time.
					if (animationDrawable != null && lastIv != null
							&& !"1".equals(lastmediaType)
							&& animationDrawable.isRunning()) {
						lastIv.setImageResource(R.drawable.chatto_voice_playing);

						animationDrawable.stop();
						animationDrawable = null;
						if (mPlayer != null) {
							mPlayer.release();
							mPlayer = null;
						}
					}
					mHandler.removeMessages(STOP_PLAY);
					// The row's drawable is taken as an AnimationDrawable and started.
					animationDrawable = (AnimationDrawable) imageViewList[position]
							.getDrawable();
					animationDrawable.start();
					lastIv = imageViewList[position];
					lastmediaType = mediaType;
					// Stays 0 when the file cannot be prepared, so the stop message fires at once
					// and resets the icon.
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
					// The stop is scheduled after the clip's duration in milliseconds; for
					// example, a 4000 ms clip is stopped 4 s after it starts.
					mHandler.sendMessageDelayed(msg, recordTime);
					break;
				case R.id.iv_delete:
					showDeleteDialog(position);
					break;
				default:
					break;
				}
			}
		};
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		imageViewList[position] = (ImageView) view
				.findViewById(R.id.iv_image);
		ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
		if (!TextUtils.isEmpty(uploadLogItem.contentLists.get(position).recordTime)) {
			tv_time.setText(uploadLogItem.contentLists.get(position).recordTime);

		}
		imageViewList[position].setOnClickListener(listener);
		iv_delete.setOnClickListener(listener);
		ll_detail.addView(view);
	}

	/**
	 * 删除的时候弹出提示框
	 * 
	 */
	final void showDeleteDialog(final int position) {
		CommonAlertDialog deleteDialog = new CommonAlertDialog(mActivity);
		deleteDialog
				.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
					@Override
					public void onMenuClick(int index) {
						switch (index) {
						case 1:
							if ((uploadLogItem != null)
									&& (uploadLogItem.contentLists != null)
									&& (uploadLogItem.contentLists.size() > position)) {// 保证position正确
								Content content = uploadLogItem.contentLists
										.get(position);
								if ("3".equals(content.mediaType)) {// 删除声音文件

									if (mPlayer != null) {
										mPlayer.release();
										mPlayer = null;
									}
									String filePath = content.recordLocalPath;
									if (!TextUtils.isEmpty(filePath)) {

										File file = new File(filePath);
										if (file.exists()) {
											file.delete();
											// The recording count drops only when a file was
											// actually found and deleted, which frees a slot for a
											// new recording.
											curSoundCount--;
										}
									}
								}
								if ("2".equals(content.mediaType))// 删除图片
								{
									File file = new File(
											content.recordLocalPath);
									if (file != null && file.exists()) {
										file.delete();
									}
									// Removes the photo from both pathMap and selList, which frees
									// one of the two photo slots.
									String curPath = pathMap
											.get(content.recordLocalPath);
									pathMap.remove(content.recordLocalPath);
									selList.remove(curPath);
								}
								uploadLogItem.contentLists.remove(position);
							}
							// Removes the row at once; resetLog then rebuilds the whole strip from
							// the shortened list.
							if ((ll_detail != null)
									&& (ll_detail.getChildCount() > position)) {
								if (position == 0) {
									tv_firstview_text = null;
								}
								ll_detail.removeViewAt(position);
								imageViewList[position] = null;
							}
							resetLog();
							break;
						default:
							break;
						}
					}
				});
		deleteDialog.show();
		deleteDialog.setContent("您确定要删除吗？");
	}

	

	/**
	 * 退出时的提示框
	 * 
	 */
	private void showExitDialog() {
		CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
		exitDialog
				.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

					@Override
					public void onMenuClick(int index) {
						switch (index) {
						case 1:// 确认退出
							doExitClear();
							break;
						default:
							break;
						}
					}
				});
		exitDialog.show();
		exitDialog.setContent(R.string.exit_confirmation_prompt);
	}

	/**
	 * Saves null under the "log_undone_data" key in shared preferences, sends STOP_PLAY to free
	 * any player and closes the host.
	 */
	private void doExitClear() {
		StorageFactory.getInstance().getSharedPreference(mActivity)
				.saveDao("log_undone_data", null);
		if (mHandler != null) {
			Message msg = Message.obtain();
			msg.what = STOP_PLAY;
			mHandler.sendEmptyMessage(msg.what);
		}
		mActivity.finish();
	}

	/**
	 * Deletes every entry in the photo and audio directory, which covers all recordings and
	 * compressed photos.
	 */
	private void clearFiles() {
		// 删除旧目录下的生成的录音和图片
		String fileDir = Common.PHOTO_AUDIO_PATH;
		File file = new File(fileDir);
		if (file.isDirectory()) {
			File[] fileList = file.listFiles();
			if (fileList != null && fileList.length > 0) {
				for (int i = 0; i < fileList.length; i++) {
					File eachFile = fileList[i];
					FileUtils.deleteFile(eachFile);
				}
			}
		}
	}

	/**
	 * 提交功能
	 * 
	 */
	private void loadLogUpload() {
		ArrayList<String> sourceFilePaths = new ArrayList<String>();

		if (uploadLogItem != null && uploadLogItem.contentLists != null
				&& uploadLogItem.contentLists.size() > 0) {
			int size = uploadLogItem.contentLists.size();
			Content content;
			for (int i = 0; i < size; i++) {
				content = uploadLogItem.contentLists.get(i);
				if ((content != null)
						&& (!"1"
								.equalsIgnoreCase(content.mediaType))) {
					sourceFilePaths.add(content.recordLocalPath);
				}
			}
		}
		setRequestData();
		SupplyDemandSubmitTask SupplyDemandSubmitTask = new SupplyDemandSubmitTask(mActivity);
		SupplyDemandSubmitTask.setListener(onTaskStatusListener);
		SupplyDemandSubmitTask.setFilePaths(sourceFilePaths);
		// The task gets the request's string form; the attachment files go through setFilePaths.
		SupplyDemandSubmitTask.execute(requestModel.toString());
	}

	/**
	 * 设置请求数据
	 * 
	 */
	private void setRequestData() {
		requestModel = uploadLogItem;
		if (requestModel != null) {
			requestModel.initBaseParams(mActivity);

			// 手机用户id
			UserInfoModel userInfo = mActivity.userInfo;
			if (userInfo != null) {
				requestModel.userId = userInfo.getUserId();
			}
			requestModel.title = et_good.getText().toString().trim();
			requestModel.telephone = et_contectPhone.getText().toString().trim();
			
			if (isNeed) 
				requestModel.type="demand";
			else 
				requestModel.type="supply";
			
			// A curPosition outside properties leaves the property field as it already was.
			if ((curPosition >= 0) && (curPosition < properties.length)) {
				String property = properties[curPosition];
				if ("农产品".equalsIgnoreCase(property))
					requestModel.property="product";
				else if("农机".equalsIgnoreCase(property))
					requestModel.property="machinery";
				else if("农资".equalsIgnoreCase(property))
					requestModel.property="capital";
				else if("务工".equalsIgnoreCase(property))
					requestModel.property="migrant";
				else 
					requestModel.property="";
			}
			requestModel.contactUser = et_contectPerson.getText().toString().trim();

		}
	}

	/**
	 * 拍照
	 */
	private void getPicture(boolean useCamera) {
		if (!Utils.sdCardIsAvailable()) {
			AlertUtils.showToast(mActivity, mActivity
					.getResources().getString(R.string.check_sd_card));
		} else {
			Intent intent = new Intent();
			if (useCamera) {
				File file_tmp = new File(cache_dir, "tmp.jpg");
				file_pic = file_tmp.getAbsolutePath();

				// 已安装系统相机且它能拍照时指定使用它
				if (Utils.isInstalled(mActivity, "com.android.camera")
						&& PhoneUtils.hasAction(mActivity, "com.android.camera", "android.media.action.IMAGE_CAPTURE")) {
					intent.setPackage("com.android.camera");
				}
				// 调用拍照并输出到临时文件
				intent.setAction("android.media.action.IMAGE_CAPTURE");
				// "output" is the standard extra that tells the camera where to write the
				// full-size image.
				intent.putExtra("output", Uri.fromFile(file_tmp));
				mActivity.startActivityForResult(intent,
						101);

			} else {
				Intent intent_goto = new Intent();
				intent_goto.setClass(mActivity,
						AlbumsSelAct.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("sel_list", selList);
				intent_goto.putExtras(bundle);
				mActivity.startActivityForResult(intent_goto,
						102);

			}
		}
	}

	/**
	 * Runs the same compression as CompressTask but on the calling thread, and it also adds the
	 * photo entry and schedules a redraw. It returns null in every case.
	 */
	Object compressPhoto() {

		Log.d("Supply_DemandMainActivity", "compressPhoto():start");
		File file_tmp = new File(cache_dir, "tmp.jpg");
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss",
				Locale.getDefault());
		// Named after the current second, so a second photo taken within the same second
		// overwrites the first file.
		File fileDes = new File(cache_dir, formatter.format(new Date())
				+ ".jpg");
		file_pic = fileDes.getAbsolutePath();
		if (file_tmp.exists()) {
			// Decodes the temp shot scaled down to fit a third of the screen width and two fifths
			// of its height.
			Bitmap bm = ImageUtils.readBitmapAutoSize(
					file_tmp.getAbsolutePath(), screenWidth / 3, screenHeight * 2 / 5);
			if (bm == null) {
				AlertUtils.showToast(mActivity, "图片不存在!");
			} else {
				
				// Turns the bitmap by the rotation reported for the file, so the saved JPEG stands
				// upright.
				int degree = ImageUtils.getImageDegree(file_tmp);

				if (degree != 0) {
					// 旋转图片
					Matrix matrix = new Matrix();
					matrix.postRotate(degree);
					bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
							bm.getHeight(), matrix, true);
				}

				try {
					FileOutputStream os = new FileOutputStream(fileDes);
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int per = 100;

					baos.reset();// 清空baos
					bm.compress(Bitmap.CompressFormat.JPEG, per, baos);
					int length = baos.toByteArray().length;

					// Compresses again at falling quality until the size, taken in KB by the right
					// shift of 10, is at most 128, or the quality reaches 15 or less. Trace: a
					// pass at 70 gives 120 KB, per drops to 60 and the loop ends, so the file is
					// written at 60. Without an early stop, passes run down to 20, then 10 breaks
					// the loop.
					while (length > 128) {
						baos.reset();// 清空baos
						bm.compress(Bitmap.CompressFormat.JPEG, per, baos);
						if (per <= 15) {
							break;
						}
						per -= 10;

						length = baos.toByteArray().length >> 10;
					}
					baos.close();
					System.out.println("per =  " + per);
					bm.compress(Bitmap.CompressFormat.JPEG, per, os);
					os.close();
					pathMap.put(file_pic, file_pic);
					selList.add(file_pic);

					// 保存到uploadLogItem
					Content picLogItem = new Content();
					picLogItem.mediaType = "2";
					picLogItem.recordLocalPath = file_pic;
					// The media name is the file name after the last slash.
					picLogItem.mediaName = file_pic.substring(file_pic
							.lastIndexOf("/") + 1);
					uploadLogItem.contentLists.add(picLogItem);

					// The redraw waits 500 ms on a new Handler before running resetLog.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							resetLog();
						}
					}, 500);
					Log.d("Supply_DemandMainActivity", "compressPhoto():end");
					return null;
				} catch (final Exception e) {
					e.printStackTrace();
					Log.d("Supply_DemandMainActivity",
							"exception:" + e.getMessage().toString());

				}
			}
		}
		return null;
	}

	/**
	 * Shows a progress dialog while the upload runs. On success it clears the files, the form, the
	 * list, the flag, the counters and the selection, switches to pager page 0 and resets the list
	 * fragment in slot 1. Otherwise it shows the server's description, or a generic failure when
	 * no result came back.
	 */
	private OnTaskStatusListener<BaseResult> onTaskStatusListener = new OnTaskStatusListener<BaseResult>() {
		@Override
		public void onPreExecute() {
			mActivity.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult result) {
			mActivity.dismissProgressDialog();
			if (result != null) {
				if (Utils.isOK(result)) {
					AlertUtils.showToast(mActivity, mActivity
							.getString(R.string.upload_success));
					clearFiles();
					// 清除已提交表格
					
					et_good.setText("");
					et_contectPerson.setText("");
					et_contectPhone.setText("");
					et_content.setText("");
					uploadLogItem.contentLists.clear();
					resetLog();
					
					isNeed=false;
					ib_supply_demand.setBackgroundResource(R.drawable.supply_demand_supply);
					curSoundCount=0;
					selList.clear();
					
					// 切换到第一页并刷新列表数据
					mActivity.mViewPager.setCurrentItem(0);
					Supply_DemandSubmitFrag.this.onDetach();
					((Supply_DemandMyListFrag)mActivity.mPagerAdapter.myFrag[1]).resetData();
				}else {
					AlertUtils.showToast(mActivity, result.responseDesc);
				}
			} else {
				AlertUtils.showToast(mActivity, mActivity
						.getString(R.string.load_info_failed));
			}
		}
	};

	/**
	 * 验证输入的信息
	 * 
	 */
	private boolean validateInput() {
		boolean result = false;
		boolean hasContentTest = false;
		if (uploadLogItem != null && uploadLogItem.contentLists != null
				&& uploadLogItem.contentLists.size() > 0) {
			for (int i = 0; i < uploadLogItem.contentLists.size(); i++) {
				if (uploadLogItem.contentLists.get(i).mediaType.equals("1"))// 判断有已存在的文字记录
				{
					hasContentTest = true;
					break;
				}
			}
		}

		if ("".equals(et_good.getText().toString().trim().trim())) {
			android.widget.Toast.makeText(mActivity, "请输入商品名称", android.widget.Toast.LENGTH_SHORT).show();
			et_good.requestFocus();
		} else if ("".equals(et_contectPerson.getText().toString().trim().trim())) {
			AlertUtils.showToast(mActivity, "请输入联系人名字");
			et_contectPerson.requestFocus();
		} else if ("".equals(et_contectPhone.getText().toString().trim().trim())) {
			et_contectPhone.requestFocus();
			AlertUtils.showToast(mActivity, "请输入联系电话");
		} else if (!StringUtils.isBetweenTheSize(et_good
				.getText().toString().trim(), 50)) {
			AlertUtils.showToast(mActivity, "商品名称请限定50字内");
		} else if (!StringUtils.isBetweenTheSize(et_contectPerson
				.getText().toString().trim(), 15)) {
			AlertUtils.showToast(mActivity, "联系人请限定15字内");
		} else if (!StringUtils.isBetweenTheSize(et_contectPhone
				.getText().toString().trim(), 13)) {
			AlertUtils.showToast(mActivity, "电话请限定13字内");
		} else if (!Utils.isPhoneNum(mActivity, et_contectPhone
				.getText().toString().trim())) {
			AlertUtils.showToast(mActivity, "电话输入不正确");
		} else  if (hasContentTest&&!StringUtils.isBetweenTheSize(et_content
				.getText().toString().trim(), 200)) {
			
			AlertUtils.showToast(mActivity, "内容请限定200字内");
		} else {
			result = true;
		}
		return result;

	}

	@Override
	public void addContent(Content content) {
		uploadLogItem.contentLists.add(content);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isTakePicture) {
			CompressTask task=new CompressTask();
			task.execute();
			isTakePicture = false;
		} else {
			resetLog();
		}
	}
	/**
	 * Category labels in display order; curPosition indexes into this array, and setRequestData
	 * maps each label to a request code.
	 */
	private String[] properties = {"农产品", "农机", "农资", "务工"};
	/**
	 * 选择属性
	 * 
	 */
	private void showSinChosDialog(String title,final String[] list) {
		final String[] mList = list;
		// 选择属性的弹窗
		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity)
				.create();
		sinChosDia.show();
		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		TextView tv_dialogName = (TextView) window
				.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		tv_dialogName.setText(title);
		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity,
				mList, curPosition);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				curPosition = position;
				tv_property.setText(mList[position]);
				sinChosDia.dismiss();
			}

		});
	}

	/**
	 * Compresses tmp.jpg on a worker thread the same way compressPhoto does. On the main thread,
	 * onPostExecute then records the path in pathMap and selList, appends a photo entry and
	 * redraws.
	 */
	public class CompressTask extends AsyncTask<String, Void, String>{
		@Override
		protected String doInBackground(String...params) {
			Log.d("Supply_DemandMainActivity", "compressPhoto():start");
			File file_tmp = new File(cache_dir, "tmp.jpg");
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss",
					Locale.getDefault());
			File fileDes = new File(cache_dir, formatter.format(new Date())
					+ ".jpg");
			// file_pic is a shared field set here, and onPostExecute reads it to register the new
			// photo.
			file_pic = fileDes.getAbsolutePath();
			if (file_tmp.exists()) {
				Bitmap bm = ImageUtils.readBitmapAutoSize(
						file_tmp.getAbsolutePath(), screenWidth / 3, screenHeight * 2 / 5);
				if (bm == null) {
					AlertUtils.showToast(mActivity, "图片不存在!");
				} else {
					
					int degree = ImageUtils.getImageDegree(file_tmp);

					if (degree != 0) {
						// 旋转图片
						Matrix matrix = new Matrix();
						matrix.postRotate(degree);
						bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
								bm.getHeight(), matrix, true);
					}

					try {
						FileOutputStream os = new FileOutputStream(fileDes);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						int per = 100;

						baos.reset();// 清空baos
						bm.compress(Bitmap.CompressFormat.JPEG, per, baos);
						int length = baos.toByteArray().length;

						while (length > 128) {
							baos.reset();// 清空baos
							bm.compress(Bitmap.CompressFormat.JPEG, per, baos);
							if (per <= 15) {
								break;
							}
							per -= 10;

							length = baos.toByteArray().length >> 10;
						}
						baos.close();
						System.out.println("per =  " + per);
						bm.compress(Bitmap.CompressFormat.JPEG, per, os);
						os.close();
						
						return null;
					} catch (final Exception e) {
						e.printStackTrace();
						Log.d("Supply_DemandMainActivity",
								"exception:" + e.getMessage().toString());

					}
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread, so changing the list and views here is in step with
			// resetLog.
			pathMap.put(file_pic, file_pic);
			selList.add(file_pic);

			// 保存到uploadLogItem
			Content picLogItem = new Content();
			picLogItem.mediaType = "2";
			picLogItem.recordLocalPath = file_pic;
			picLogItem.mediaName = file_pic.substring(file_pic
					.lastIndexOf("/") + 1);
			uploadLogItem.contentLists.add(picLogItem);
			resetLog();
			Log.d("Supply_DemandMainActivity", "compressPhoto():end");
		}
		
	}
	
}
