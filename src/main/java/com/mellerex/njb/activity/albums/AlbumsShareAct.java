/*
 * Runs a screen for publishing photos: the user picks or shoots photos, adds a title and remark,
 * chooses a stored album and whether to post to the public square, then uploads them and may share
 * the first photo through WeixinService or YiXinService. init reads the launch extras and
 * preferences and may start picking right away through TakePhotoUtils3. Picker results return
 * through onActivityResult, which appends paths to selList and refreshes the grid adapter. selList
 * is the shared state read by the grid, the add-photo menu, submit and the saved instance state.
 * submit builds the request, the task's background hook prepares the file list, and on success
 * temporary files are cleared and the screen finishes with RESULT_OK.
 */
package com.mellerex.njb.activity.albums;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.AlbumsGridViewAdapter;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.Album;
import com.mellerex.njb.model.AlbumList;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AlbumsReqUploadAlbum;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.preference.JsonPreference;
import com.mellerex.njb.sharesdk.service.weixin.WeixinService;
import com.mellerex.njb.sharesdk.service.yixin.YiXinService;
import com.mellerex.njb.task.AlbumsUploadAlbumTask;
import com.mellerex.njb.task.OnTaskStatusListener2;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.FileUtils;
import com.mellerex.njb.util.ImageScanner;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PhoneUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TakePhotoUtils3;
import com.mellerex.njb.util.Trajectory;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.ClearEditText;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.CustomCenterDialog;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.MenuDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumsShareAct extends BaseTBFragmentAct implements View.OnClickListener {
	/**
	 * Static, so every instance of this activity shares it; onSaveInstanceState sets it and
	 * mirrors it to the "is_activity_reset" preference, which init reads back to tell a recreated
	 * screen from a fresh launch.
	 */
	private static boolean isActivityReset = false; 
    private void setActivityReset(boolean reset){
    	isActivityReset = reset;
    }    
    private boolean getActivityReset(){
    	return isActivityReset;
    }
            
	/**
	 * Launch mode from the "is_albums" extra: 101 and 102 call utils.getPicture with true and
	 * false and a count of 4, and 103 starts no picker.
	 */
	private int isAlbums;
	private TakePhotoUtils3 utils;
	
	private CheckBox checkBox_wx;
	private CheckBox checkBox_yx;
	private HashMap<String, String> pathMap = new HashMap<String, String>();
	private WeixinService weixinService;
	private YiXinService yiXinService;
	/**
	 * Share target after upload: 0 none, 1 the checkBox_wx service, 2 the checkBox_yx service;
	 * onClick keeps at most one of the two boxes checked.
	 */
	private int which_app = 0;
	/**
	 * Starts as the "content" extra, then submit overwrites it with the trimmed remark, which
	 * becomes the text passed to the share call.
	 */
	private String message = "";
	private ClearEditText custom_et_title;
	private ClearEditText custom_et_remark;
	private ClearEditText custom_et_albums;
	private ClearEditText custom_et_level;
	private CheckBox cb_choosePictureSquare;
	private GridView grid_pics;
	/**
	 * Paths of the chosen photos, in display order; the grid, the add-photo menu, submit and the
	 * saved instance state all read this list.
	 */
	private ArrayList<String> selList = new ArrayList<String>();
	/**
	 * List that utils.getSelectPhoto builds from selList during upload; its first entry is decoded
	 * for the share image.
	 */
	private ArrayList<String> newSelList = new ArrayList<String>();
	private AlbumsGridViewAdapter adapter;
	/**
	 * Empty with the default name until findViews replaces both with the first album stored under
	 * "album_list".
	 */
	private String albumId = "";
	private String albumName = "手机相册";
	private String longitude;
	private String latitude;
	private AlbumList albumList;
	/**
	 * Bit flags sent as openType; bit 0 means publish to the square and is set at start, so a
	 * value of 1 publishes and 1 & ~1 = 0 does not.
	 */
	private int level = 1;

	private String file_tmp;
	private String file_pic;
	private String cache_dir;
	/**
	 * Whether photos are uploaded at full size; passed to utils.setOriginUpload before each picker
	 * call and upload, and reset to false when the last photo is removed.
	 */
	private boolean original;
	private final int FLAG_ALBUMS=1;
	
	/**
	 * Set when submit starts a task and cleared in onPostExecute on success or failure; while set,
	 * the publish button only shows a wait toast.
	 */
	private boolean sendLock;
	/**屏幕宽*/
	private int screenWidth = 0;
	/**屏幕高*/
	private int screenHeight = 0;

	@Override
	public int getContentView() {
		// The share services and photo helper are created here, and later handlers use them
		// without null checks.
		weixinService = new WeixinService(mActivity);
		yiXinService = new YiXinService(mActivity);
		utils = new TakePhotoUtils3(mActivity);
		return R.layout.albums_share_act;
	}

	@Override
	public void findViews() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("发布照片");
		tv_title.setOnClickListener(this);

		ImageView iv_back = (ImageView) findViewById(R.id.id_img_title_back);
		iv_back.setVisibility(View.VISIBLE);
		iv_back.setOnClickListener(this);

		Button btn_submit = (Button) findViewById(R.id.id_bt_right);
		btn_submit.setVisibility(View.VISIBLE);
		btn_submit.setText("发布");
		btn_submit.setOnClickListener(this);

		checkBox_wx = (CheckBox) findViewById(R.id.checkBox_wx);
		checkBox_yx = (CheckBox) findViewById(R.id.checkBox_yx);
		// 相册标题和描述
		custom_et_title = (ClearEditText) findViewById(R.id.custom_et_title);
		custom_et_title.setHint(R.string.hint_albums_title);
		custom_et_remark = (ClearEditText) findViewById(R.id.custom_et_remark);
		custom_et_remark.setHint(R.string.hint_albums_remark);
		custom_et_title.setSingleLine();
		// 设置自定义输入框内容过滤
		new MatchTextWatcher(this, custom_et_title, R.string.please_input_right_word);
		new MatchTextWatcher(this, custom_et_remark, R.string.please_input_right_word);
		// 初始化相册名称
		JsonPreference jp = StorageFactory.getInstance().getSharedPreference(this);
		// The first album in the stored list becomes the default target; with no stored list or an
		// empty one, albumId stays empty.
		albumList = jp.getDao("album_list", AlbumList.class);
		if (albumList != null) {
			List<Album> list = albumList.getList();
			if (list != null && list.size() > 0) {
				Album album = albumList.getList().get(0);
				albumId = album.albumId;
				albumName = album.albumName;
			}

		}
		custom_et_albums = (ClearEditText) findViewById(R.id.custom_et_albums);
		custom_et_albums.setText("存放在\"" + albumName + "\"");
		// The album and level rows are made non-focusable and clickable, so tapping them opens a
		// selection dialog instead of the keyboard.
		custom_et_albums.setCanClear(false);
		custom_et_albums.setFocusable(false);
		custom_et_albums.setOnClickListener(this);

		checkBox_wx.setOnClickListener(this);
		checkBox_yx.setOnClickListener(this);
		custom_et_level = (ClearEditText) findViewById(R.id.custom_et_level);
		custom_et_level.setHint(R.string.hint_albums_level);
		custom_et_level.setText("发送相册到广场");
		custom_et_level.setCanClear(false);
		custom_et_level.setFocusable(false);
		custom_et_level.setOnClickListener(this);
		cb_choosePictureSquare = (CheckBox) findViewById(R.id.cb_choosePictureSquare);
		grid_pics = (GridView) findViewById(R.id.grid_pics);
		adapter = new AlbumsGridViewAdapter(this, selList);
		grid_pics.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		adapter.setOnItemClickListener(new AlbumsGridViewAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View v, int position, final String path) {
				// A Button or LinearLayout click deletes the photo; positions outside selList are
				// ignored but the adapter is still refreshed.
				if (v instanceof Button || v instanceof LinearLayout) {// 点击中间的删除按钮
					if (position >= 0 && position < selList.size()) {
						selList.remove(position);
					}
					adapter.setSelList(selList);
					// Once no photos remain, the full-size flag is cleared and passed to utils.
					if(selList.size() <= 0){
						original = false;
						utils.setOriginUpload(original);
					}
				} else if (v instanceof ImageView) {
					// Tapping a shown photo opens the preview screen at that index with request
					// code 109; a position past the last photo, such as 3 with three photos, opens
					// the add-photo menu instead.
					if (position >= 0 && position < adapter.getSelList().size()) {
						if (!mActivity.isFinishing()) {
							Intent intent = new Intent(mActivity, AlbumsSelPictureActivity.class);
							intent.putExtra("sel_sum_size", position);
							intent.putExtra("sel_list", selList);
							intent.putExtra("album_yuantu", original);
							mActivity.startActivityForResult(intent, 109);
						}
					} else {
						showMenuDialog();
					}

				}
			}
		});
		cb_choosePictureSquare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				NetStatUtil.onEvent("0760020816","点击田园相册-相册广场-新增相片-发布到广场",null);
				// Sets or clears only bit 0 of level, leaving any other bits unchanged, and
				// updates the level row text to match.
				if (isChecked) {
					level = level | 1;
					custom_et_level.setText("发布到广场");
				} else {
					level = level & (~1);
					custom_et_level.setText("");
				}
			}
		});

	}

	@Override
	public void init() {
		message = getIntent().getStringExtra("content");
		if (!StringUtils.isEmpty(message)) {
			custom_et_remark.setText(message);
		}
		// 开启定位，获取当前位置
		Trajectory.getInstance(mActivity).startLocation();
		// 首次进入页面弹出引导图片
		int count = StorageFactory.getInstance().getSharedPreference(mActivity).getInt("prompt_albums_up");
		// The guide image shows only while the stored count is below 1; saving the incremented
		// count hides it on later visits.
		if(count < 1){
			showImagDialog(R.drawable.prompt_albums_up2);
			count++;
			StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("prompt_albums_up", count);
		}
		
		/**获取屏幕宽高*/
		screenWidth = PhoneUtils.getResolution(mActivity)[0];
		screenHeight = PhoneUtils.getResolution(mActivity)[1];
		
		String loc = StorageFactory.getInstance().getSharedPreference(this)
				.getString("key_cur_location");
		// "lng,lat" gives longitude lng and latitude lat; with more parts latitude takes the last
		// one, and a value with no comma leaves both unset.
		if (loc != null && loc.split(",").length > 1) {
			String[] arr = loc.split(",");
			longitude = arr[0];
			latitude = arr[arr.length - 1];
		}
		/**增加存储路径设置*/
		File file = new File(Common.STORAGE_PATH);
	    // File.mkdir creates only the last directory, so each parent must already exist; the
	    // storage path is made before the photo path for that reason.
	    if(!file.exists()){
	    	file.mkdir();
	    }
	    File file1 = new File(Common.PHOTO_AUDIO_PATH);
	    if(!file1.exists()){
	    	file1.mkdir();
	    }
		cache_dir = Common.PHOTO_AUDIO_PATH;
		file_tmp = cache_dir + "/tmp.jpg";
		
		// 判断页面是否被重建
		setActivityReset(StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("is_activity_reset"));
		// On a recreated screen the image index is rescanned and the flag cleared in both places,
		// and the else branch is skipped so the launch picker is not opened a second time.
		if(getActivityReset()) { 
			ImageScanner.reScan();
			setActivityReset(false);
			StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("is_activity_reset", false);
		} else{
			isAlbums = getIntent().getIntExtra("is_albums", 0);
			switch (isAlbums) {
			case 101:
				utils.getPicture(true, 4, null);
				break;
			case 102:
				utils.getPicture(false, 4, null);
				break;
			case 103:
				break;
			}
		}
	}

	/**选择发布图片方式*/
	public void showMenuDialog() {
		// Offers two ways to add photos; both call getPicture with the remaining room, the limit
		// from getPhotoMaxCount(0) minus photos already chosen, and pass selList along.
		MenuDialog dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				switch (index) {
				case 0:
					// With a limit of 9 and 3 photos chosen, the picker is asked for up to 6 more.
					utils.getPicture(true, utils.getPhotoMaxCount(0) - selList.size(), selList);
					break;
				case 1:
					utils.getPicture(false, utils.getPhotoMaxCount(0) - selList.size(), selList);
					break;
				}
				dialog.dismiss();
			}
		});
		dialog.show();
		
	}
	/**发布*/
	private void submit() {
		final String title = custom_et_title.getText().toString().trim();
		final String remark = custom_et_remark.getText().toString().trim();
		message = remark;
		// With no photo chosen a toast is shown and no request or task is created.
		if (selList.size() == 0) {
			AlertUtils.showToast(mActivity, "请选择图片");
		} else {
			final AlbumsReqUploadAlbum req = new AlbumsReqUploadAlbum();
			// userId falls back to an empty string when no user info is available.
			req.initBaseParams(this);
			UserInfoModel userinfo = getUserInfo();
			if (userinfo != null) {
				req.userId = userinfo.getUserId();
			} else {
				req.userId = "";
			}
			req.title = title;
			req.remark = remark;
			req.albumId = albumId;
			req.openType = level;
			if (!"".equals(longitude) && !"".equals(latitude)) {
				req.longitude = longitude;
				req.latitude = latitude;
			}
			// Locked before the task is built so a second tap on publish during upload is rejected
			// in onClick.
			sendLock = true;
			final AlbumsUploadAlbumTask task = new AlbumsUploadAlbumTask();
			task.setOnTaskStatusListener(new OnTaskStatusListener2<BaseResult>() {

				@Override
				public void onProgressUpdate(Void... values) {
				}

				@Override
				public void onPreExecute() {
					showProgressDialog("", "");
				}

				@Override
				public void doInBackground() {
					// Applies the current full-size flag, converts selList into the paths to
					// upload, keeps them in newSelList for the share step and hands them to the
					// task.
					utils.setOriginUpload(original);
					newSelList = (ArrayList<String>) utils.getSelectPhoto(selList);
					task.setFilePaths(newSelList);
				}

				@Override
				public void onPostExecute(BaseResult res) {
					// 防连点
					sendLock = false;
					// On success the first uploaded photo is shared if a target was chosen, the
					// "boolean_albums" preference is set, utils' files are cleared and RESULT_OK
					// is returned; on failure only a toast is shown and the screen stays open for
					// a retry.
					if (Utils.isOK(res)) {
						AlertUtils.showToast(mActivity, "发布照片成功");
						MobclickAgent.onEvent(mActivity, "successPost_album_n");
						// The bitmap is decoded only from the first entry and is passed to
						// whichever share service was chosen.
						Bitmap map = BitmapFactory.decodeFile(newSelList.get(0).toString());
						// With which_app 0 no case matches, so nothing is shared.
						switch (which_app) {
						case 1:
							if (weixinService.isAppInstalled()) {
								weixinService.sendBitMapImage(message, map, true);

							} else {
								AlertUtils.showToast(mActivity, "您还未安装微信应用");
							}
							break;
						case 2:
							if (yiXinService.isAppInstalled()) {
								yiXinService.sendBitMapImage(message, map, true);
							} else {
								AlertUtils.showToast(mActivity, "您还未安装易信应用");
							}
							break;
						}
						StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("boolean_albums", true);
						utils.clearFiles();
						setResult(RESULT_OK);
						finish();
					} else {
						AlertUtils.showToast(mActivity, "发布照片失败,请稍后重试");
					}
					dismissProgressDialog();
				}

			});
			// The request is sent to the task as its string form.
			task.execute(req.toString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101:// 拍照
			if (RESULT_OK == resultCode) {
				// A shot photo is appended under the name utils generated for it.
				selList.add(utils.getPhotoName());
				adapter.setSelList(selList);
			}
			break;
		case 102://相册返回
			if (RESULT_OK == resultCode) {
				// The gallery screen returns the full-size flag and its whole selection, which may
				// include paths already in selList.
				original = data.getBooleanExtra("album_yuantu", false);
				utils.setOriginUpload(original);
				List<String> newSubList = (ArrayList<String>) data.getSerializableExtra("sel_list");
				if (newSubList.size() > 0) {

					//去掉之前已经选择的本地图片路径
					for (int i = selList.size() -1; i >=0;i--) {
						newSubList.remove(selList.get(i));
					}
					//将不包括已经选择的新选图片添加到选择之前列表后面
					selList.addAll(newSubList);

					adapter.setSelList(selList);
				}
			}
			break;
		case 103://裁剪返回
			if(RESULT_OK == resultCode){
			    if(data != null) {  
			         Bundle extras = data.getExtras();  
			         if(extras != null) {  
			        	 // The cropped image path arrives under "crop_pic"; a missing intent,
			        	 // bundle or path adds nothing.
			        	 file_pic = extras.getString("crop_pic");
			        	 if(file_pic != null){
			        		 selList.add(file_pic);
			        	 	adapter.setSelList(selList);
			        	 }
			         }  
			     }  
			}
			break;
		case 109:
			if(resultCode == RESULT_OK){
				// The preview screen returns only the full-size flag; selList is not changed here.
				original = data.getBooleanExtra("album_yuantu", false);
			}
			break;
		default:
			break;
		}
	}

	private void showAlbumsDialog() {
		// Without a stored album list the dialog cannot be built, so only a toast is shown.
		if (albumList == null) {
			AlertUtils.showToast(mActivity, "获取相册失败");
			return;
		}
		final CustomCenterDialog dialog = new CustomCenterDialog(this, R.layout.albums_radio_dialog);
		final View view = dialog.getView();

		TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		tv_dialog_title.setText("请选择");

		LinearLayout ll_radio_group = (LinearLayout) view.findViewById(R.id.ll_radio_group);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

		final RadioGroup radio_group = new RadioGroup(this);
		int id = 100;
		// Buttons get ids 100, 101 and so on in list order, the mapping the OK handler reverses.
		for (Album album : albumList.getList()) {
			RadioButton rabtn_albums = (RadioButton) LayoutInflater.from(this).inflate(R.layout.albums_radio_button_album, null);
			rabtn_albums.setId(id);
			rabtn_albums.setText(album.albumName);
			radio_group.addView(rabtn_albums, lp);
			// The button for the current album is pre-checked; with an empty albumId none is
			// checked.
			if (album.albumId.equals(albumId)) {
				radio_group.check(id);
			}
			id++;
		}
		ll_radio_group.addView(radio_group, lp);
		Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				int id = radio_group.getCheckedRadioButtonId();
				// Each radio button's id is 100 plus its index in the album list, so subtracting
				// 100 recovers the album; with no button checked the id is -1 and the current
				// album is kept.
				if (id < 100) {
					return;
				}
				Album album = albumList.getList().get(id - 100);
				albumId = album.albumId;
				albumName = album.albumName;
				custom_et_albums.setText("存放在\"" + albumName + "\"");
			}
		});
		Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void showOpenLevelDialog() {
		final CustomCenterDialog dialog = new CustomCenterDialog(this, R.layout.albums_radio_dialog);
		final View view = dialog.getView();

		TextView tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
		tv_dialog_title.setText("请选择");

		LinearLayout ll_radio_group = (LinearLayout) view.findViewById(R.id.ll_radio_group);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

		// 广场公开
		final CheckBox cb_albums = (CheckBox) LayoutInflater.from(this).inflate(R.layout.albums_checkbox_share_to, null);
		cb_albums.setText("广场公开");
		// The checkbox starts from bit 0 of level, and only OK writes its state back; Cancel
		// leaves level untouched.
		cb_albums.setChecked((level & 1) != 0);
		ll_radio_group.addView(cb_albums, lp);
		Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb_albums.isChecked()) {
					// Same bit update and row text as the square checkbox listener, so both
					// controls keep level consistent.
					level = level | 1;
					custom_et_level.setText("发布到广场");
				} else {
					level = level & (~1);
					custom_et_level.setText("");
				}
				dialog.dismiss();
			}
		});
		Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.custom_et_albums:
			showAlbumsDialog();
			break;
		case R.id.custom_et_level:
			showOpenLevelDialog();
			break;
		case R.id.tv_title:
			showExitDialog();
			break;
		case R.id.id_img_title_back:
			showExitDialog();
			break;
		case R.id.checkBox_wx:
			NetStatUtil.onEvent("0760020814","点击田园相册-相册广场-新增相片-分享微信",null);
			// Picking a target checks its box and unchecks the other; picking it again clears
			// both, so with which_app 1 a tap on the yx box gives 2 and a tap on the wx box gives
			// 0.
			if (which_app != 1) {
				checkBox_wx.setChecked(true);
				checkBox_yx.setChecked(false);
				which_app = 1;
			} else {
				checkBox_wx.setChecked(false);
				checkBox_yx.setChecked(false);
				which_app = 0;
			}
			
			break;
		case R.id.checkBox_yx:
			NetStatUtil.onEvent("0760020815","点击田园相册-相册广场-新增相片-分享易信",null);
			if (which_app != 2) {
				checkBox_wx.setChecked(false);
				checkBox_yx.setChecked(true);
				which_app = 2;
			} else {
				checkBox_wx.setChecked(false);
				checkBox_yx.setChecked(false);
				which_app = 0;
			}
			
			break;
		case R.id.id_bt_right:
			// The unbraced if makes the whole lock-check if/else its body, so nothing happens when
			// Utils.isScanUnable returns true.
			if (!Utils.isScanUnable(mActivity,null))
			if(sendLock){
				AlertUtils.showToast(mActivity, "正在提交，请稍候…");
			}else{
				submit();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The lists and map are saved to the bundle and the reset flag is set both in the static
		// field and in the preference, so init on the recreated screen takes the reset path.
		outState.putStringArrayList("selList", selList);
		outState.putStringArrayList("newSelList", newSelList);
		outState.putSerializable("pathMap", pathMap);
		setActivityReset(true); 
		StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("is_activity_reset", isActivityReset);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The saved lists replace the current ones; the grid is refreshed only when the restored
		// selection is non-empty.
		selList = savedInstanceState.getStringArrayList("selList");
		newSelList = savedInstanceState.getStringArrayList("newSelList");
		pathMap = (HashMap<String, String>) savedInstanceState.getSerializable("pathMap");
		if (selList != null && selList.size() > 0) {
			adapter.setSelList(selList);
		}
	}

	/**
	 * Copies the file at path into a fixed-name file under the storage path, deleting any earlier
	 * copy first, and returns the path of that file.
	 */
	public String saveBitmap(String path) {
		File file = new File(Common.STORAGE_PATH+"\\Wixin_Yixin_Share.png");
		if(file.exists()) {
			FileUtils.deleteFile(Common.STORAGE_PATH+"\\Wixin_Yixin_Share.png");
		}	
		FileUtils.getFile(FileUtils.getBytes(path), Common.STORAGE_PATH, "Wixin_Yixin_Share.png");
		return Common.STORAGE_PATH+"\\Wixin_Yixin_Share.png";
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the static flag is cleared here; the preference keeps its value until init reads
		// and resets it.
		setActivityReset(false);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Both the back press and the back key open the exit confirmation.
		showExitDialog();
	}
	/**umeng页面统计:resume*/
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	
	/**umeng页面统计：pause*/
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**返回事件，判断是否退出*/
	private void showExitDialog() {		
		CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
		exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				// Choosing index 1 clears utils' temporary files and closes the screen; any other
				// choice keeps the screen and the selection.
				if(1 == index){
					utils.clearFiles();
					mActivity.finish();
				}	
			}
		});
		exitDialog.show();
		// The prompt text is set after show is called.
		exitDialog.setContent(R.string.exit_confirmation_prompt);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens the exit confirmation, and the method returns false for every key.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			showExitDialog();
		} 
		return false;
	}
}
