/*
 * Screen for composing and submitting a task: the user enters a title and content, picks
 * executors, importance, scene and finish time, attaches photos, and then submits through an
 * asynchronous task. init fills defaults from stored preference lists and from the launching
 * intent, findViews and setListener wire the views, and onClick sends each tap to a chooser
 * dialog, the executor picker activity, or submission. Indices chosen in showSinChosDialog are
 * kept in fields, and loadPublishTask uses them to look up ids in the stored lists. Photo paths
 * collect in selList from camera, album and crop results in onActivityResult, and are compressed
 * and attached in doInBackground. sendLock stops a second submission from starting until
 * onPostExecute clears it.
 */
package com.mellerex.njb.activity.mytask;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.ChooseNjyActivity2;
import com.mellerex.njb.activity.albums.AlbumsSelPictureActivity;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.AlbumsGridViewAdapter;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.Album;
import com.mellerex.njb.model.AlbumList;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.model.TypeList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.PublishTaskRequestModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.preference.JsonPreference;
import com.mellerex.njb.task.OnTaskStatusListener2;
import com.mellerex.njb.task.PublishTaskTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TakePhotoUtils3;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.DateTimeSelcterView2;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.MenuDialog;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handles its own clicks: it is registered as the listener on the title bar views in findViews and
 * on the form rows in setListener.
 */
public class PublishTaskActivity extends BaseTBFragmentAct implements View.OnClickListener {
	Button btn_right;

	private GridView grid_pics;
	private AlbumsGridViewAdapter adapter;

	private TextView tv_name, tv_priority, tv_scene;
	private TextView tv_publishTime, tv_finishTime;
	private TextView tv_location;
	private TextView tv_sum_person;
	private EditText et_title, et_content;

	private UserInfoModel userInfo;
	/**
	 * Loaded from preferences in init. The order of typeLists matches levelNames and sceneNames,
	 * so an index picked in a dialog also selects the matching typeId here.
	 */
	private LevelList levels; // 重要性等级
	private TypeList scenes; // 场景分类

	private String[] levelNames; // 重要性等级名称
	private String[] sceneNames; // 场景分类名称

	private AlbumList albumList; // 可选择相册名称

	/**
	 * Whether full-size upload was requested. It resets to false when the last photo is removed,
	 * and it is passed to utils before compression.
	 */
	private boolean original; // 是否勾选了原图选项

	private String file_pic; // 裁剪后的图路径
	private String authority; // 传入的权限
	private TakePhotoUtils3 utils;
	/**
	 * Sent with the executor picker, but onActivityResult does not check it; the picker's answer
	 * is recognised by result code 200 instead.
	 */
	private final int requestCode = 2020; // 中转站选择执行者
	/**
	 * Executor ids sent as responsibledId. They are set to the user's own id in personal mode, or
	 * taken from the picker's techId extra.
	 */
	private String treeId = ""; // 树数据id
	private String treeName = ""; // 树数据treeName
	/**
	 * Local paths of attached photos, in display order. This same list instance is given to the
	 * grid adapter and to the photo choosers.
	 */
	private ArrayList<String> selList = new ArrayList<String>(); // 待上传的的照片列表
	private PublishTaskTask publishTask = null; // 异步发布任务
	/**
	 * Launch mode from the intent: 101 opens the camera and 102 opens the album as soon as init
	 * runs.
	 */
	private int isAlbums;
	/**
	 * Set just before the upload starts and cleared in onPostExecute, so taps made during an
	 * upload only show a wait toast.
	 */
	private boolean sendLock; // 执行提交任务时的操作锁
	
	/**
	 * Captured once in init and used as the lower bound for the finish time.
	 */
	private Date curDate; // 当前系统时间
	
	/**
	 * Starts equal to curDate. Each picker confirmation replaces it with a value whose seconds and
	 * milliseconds are zero.
	 */
	private Date finishDate;
	@Override
	public int getContentView() {
		return R.layout.publish_task_activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.tv_name:
			NetStatUtil.onEvent("0760020410", "任务发布-选择“执行者”", null);
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			} else {
				// Only TechAdmin users, or Technicians whose authority is EveryTech, open the
				// picker. For any other combination the tap does nothing; in Personal mode tv_name
				// is also disabled.
				if (userInfo != null && "TechAdmin".equals(userInfo.getUserType())) {
					dialogType = 1;
					Intent intent = new Intent();
					intent.putExtra("names", treeName);
					intent.putExtra("ids", treeId);
					intent.setClass(mActivity, ChooseNjyActivity2.class);
					startActivityForResult(intent, requestCode);
				} else if (userInfo != null && "Technician".equals(userInfo.getUserType())
						&& !"Personal".equals(authority) && "EveryTech".equals(authority)) {
					dialogType = 1;
					Intent intent = new Intent();
					intent.putExtra("names", treeName);
					intent.putExtra("ids", treeId);
					intent.setClass(mActivity, ChooseNjyActivity2.class);
					startActivityForResult(intent, requestCode);
				}
			}
			break;
		case R.id.id_bt_right:
			NetStatUtil.onEvent("0760020413", "发布任务-点击“提交按钮”", null);
			// The checks run in a fixed order: finish time, title, content, executor, title
			// length, priority. Only the first failing check shows a toast.
			String title = et_title.getText().toString().trim();
			String content = et_content.getText().toString().trim();
			String name = tv_name.getText().toString().trim();
			// This compares the finish time chosen in the picker with the time captured when the
			// screen opened, to the minute: the picker has no seconds, so confirming the prefilled
			// current minute still passes.
			if(finishDate.getTime() / 60000 < curDate.getTime() / 60000){
				AlertUtils.showToast(mActivity, "完成日期不能早于当前日期");
				return;
			}
			if (TextUtils.isEmpty(title)) {
				AlertUtils.showToast(mActivity, getResources().getString(R.string.input_publish_title));
				// Resetting the field clears input that was whitespace only, since trim reduced it
				// to empty.
				et_title.setText("");
			} else if (TextUtils.isEmpty(content)) {
				AlertUtils.showToast(mActivity, getResources().getString(R.string.input_publish_content));
				et_content.setText("");
			} else if (TextUtils.isEmpty(name)) {
				AlertUtils.showToast(mActivity, getResources().getString(R.string.input_publish_name));
				tv_name.setText("");
				tv_sum_person.setVisibility(View.INVISIBLE);
			} else if (!StringUtils.isBetweenTheSize(et_title.getText().toString(), 20)) {
				AlertUtils.showToast(mActivity, "标题内容请限定20字内");
			} else if (levelNames != null && tv_priority.getText().toString().equals("请选择")) {
				AlertUtils.showToast(mActivity, "请选择重要性");
			} else {
				loadPublishTask();
				
			}
			break;
		case R.id.tv_scene: // 选择场景分类
			NetStatUtil.onEvent("0760020412", "发布任务-选择“任务类型”", null);
			dialogType = 3;
			// sceneNames stays null when no scene list is stored, and then no dialog opens.
			if (sceneNames != null) {
				showSinChosDialog("请选择场景", sceneNames);
			}
			break;
		case R.id.tv_priority:
			NetStatUtil.onEvent("0760020411", "点击我的任务-发布任务-选择重要性", null);
			dialogType = 2;
			showSinChosDialog("请选择重要性", levelNames);
			break;
		case R.id.tv_finishTime:
			NetStatUtil.onEvent("0760020409", "任务发布-选择“结束时间”", null);
			showSelectEndingTime();
			break;
		default:
			break;
		}
	}

	@Override
	public void findViews() {
		// The title text acts as a second back control, handled in onClick.
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.task_publish);
		tv_title.setOnClickListener(this);
		btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setText("提交");
		btn_right.setOnClickListener(this);

		ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
		btn_left.setOnClickListener(this);

		// 图片选择
		grid_pics = (GridView) findViewById(R.id.grid_pics);
		// The adapter gets the same selList instance; later changes are pushed to it with
		// setSelList.
		adapter = new AlbumsGridViewAdapter(this, selList, 2);
		grid_pics.setAdapter(adapter);

		tv_publishTime = (TextView) findViewById(R.id.tv_publishTime);
		tv_finishTime = (TextView) findViewById(R.id.tv_finishTime);
		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_sum_person = (TextView) findViewById(R.id.tv_sum_person); // 执行者人数
		tv_name = (TextView) findViewById(R.id.tv_name); // 执行者
		tv_priority = (TextView) findViewById(R.id.tv_priority); // 重要性
		tv_scene = (TextView) findViewById(R.id.tv_scene); // 场景分类
		et_title = (EditText) findViewById(R.id.et_title); // 标题
		et_content = (EditText) findViewById(R.id.et_content); // 内容

		new MatchTextWatcher(this, et_title, R.string.please_input_right_word);
		new MatchTextWatcher(this, et_content, R.string.please_input_right_word);

		JsonPreference jp = StorageFactory.getInstance().getSharedPreference(this);
		albumList = jp.getDao("album_list", AlbumList.class);
		if (albumList != null) {
			List<Album> list = albumList.getList();
			if (list != null && list.size() > 0) {
			}
		}
	}

	@Override
	public void setListener() {
		tv_finishTime.setOnClickListener(this);
		tv_name.setOnClickListener(this);
		tv_priority.setOnClickListener(this);
		tv_scene.setOnClickListener(this);
		// 删除自选照片adapter之2
		adapter.setOnItemClickListener(new AlbumsGridViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position, String path) {
				if ((v instanceof Button) || (v instanceof LinearLayout)) {
					// The bounds check ignores stale positions, for example after a quick double
					// tap.
					if (position >= 0 && position < selList.size()) {
						selList.remove(position);
					}
					adapter.setSelList(selList);
					// Removing the last photo turns original-size upload off both here and in
					// utils.
					if (selList.size() <= 0) {
						original = false;
						utils.setOriginUpload(original);
					}
				} else if (v instanceof ImageView) {
					// A position past the last photo opens the camera or album menu instead of a
					// preview.
					if (position < adapter.getSelList().size()) {
						if (!mActivity.isFinishing()) {
							Intent intent = new Intent(mActivity, AlbumsSelPictureActivity.class);
							intent.putExtra("sel_sum_size", position);
							intent.putExtra("sel_list", selList);
							intent.putExtra("album_yuantu", original);
							// The preview returns on code 109, which only restores the original
							// flag.
							mActivity.startActivityForResult(intent, 109);
						}
					} else {
						showMenuDialog();
					}
				}
			}

		});

	}

	@Override
	public void init() {
		userInfo = getUserInfo();
		utils = new TakePhotoUtils3(mActivity);
		levels = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("level_list", LevelList.class);

		// Authority decides whether the executor is fixed to the current user or can be picked.
		authority = getIntent().getStringExtra("authority");

		tv_sum_person.setVisibility(View.INVISIBLE);
		// In personal mode a Technician is the only executor: the row shows the user's name (or
		// account), a count of one, and cannot be tapped.
		if (userInfo != null && "Technician".equals(userInfo.getUserType()) && "Personal".equals(authority)) {
			tv_name.setText((StringUtils.isEmpty(userInfo.getUserName()) ? userInfo.getAccount()
					: userInfo.getUserName())); // 执行者默认为自己
			tv_sum_person.setVisibility(View.VISIBLE);
			tv_sum_person.setText("(1人)");
			tv_name.setGravity(Gravity.RIGHT);
			tv_name.setEnabled(false);
			// Seeding treeName and treeId lets the submission send the user as executor without
			// opening the picker.
			treeName = tv_name.getText().toString(); // treeName
			treeId = userInfo.getUserId();// treeId
		}

		// Names are copied in stored order, so dialog index i maps back to typeLists.get(i) when
		// the request is built.
		if (levels != null && levels.typeLists.size() > 0) {
			int size = levels.typeLists.size();
			levelNames = new String[size];
			for (int i = 0; i < size; i++) {
				levelNames[i] = levels.typeLists.get(i).typeName;
			}
			if (levelNames != null) {
			}
		}

		// mkdir creates only the last level of the path, so the parent directory must already
		// exist.
		File file = new File(Common.STORAGE_PATH);
		if (!file.exists()) {
			file.mkdir();
		}
		File file1 = new File(Common.PHOTO_AUDIO_PATH);
		if (!file1.exists()) {
			file1.mkdir();
		}

		scenes = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("type_list", TypeList.class);
		// The first scene is shown by default, matching curScenePosition 0. Submitting without
		// opening the dialog therefore sends the first scene's typeId.
		if (scenes != null && scenes.typeLists.size() > 0) {
			int size = scenes.typeLists.size();
			sceneNames = new String[size];
			for (int i = 0; i < size; i++) {
				sceneNames[i] = scenes.typeLists.get(i).typeName;
			}
			if (sceneNames != null) {
				tv_scene.setText(sceneNames[0]);
				tv_scene.setGravity(Gravity.LEFT);
				tv_scene.setTextColor(getResources().getColor(R.color.top_bar_green));
			}
		}

		String dateTime = DateUtils.getDateTime2();
		tv_publishTime.setText(dateTime);
		// finishDate and curDate come from the same Calendar instant, so an untouched finish time
		// passes the minute check in onClick.
		Calendar c = Calendar.getInstance();
		
		finishDate = c.getTime();
		
		curDate = c.getTime();
		String dateTime2 = DateUtils.getDateTime2();
		tv_finishTime.setText(dateTime2);
		tv_finishTime.setGravity(Gravity.LEFT);

		// The stored position text replaces the layout default only when it is non-empty.
		String positionInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getPositionInfo();
		if (!TextUtils.isEmpty(positionInfo)) {
			tv_location.setText(positionInfo);
		}
		// 直接拍照或从相册选图
		isAlbums = getIntent().getIntExtra("is_albums", 0);
		switch (isAlbums) {
		case 101:
			utils.getPicture(true, 4, null);
			break;
		case 102:
			utils.getPicture(false, 4, null);
			break;
		}

	}

	/**
	 * 自定义dialog
	 */
	public void showMenuDialog() {
		// The count asked for is the utils maximum minus the photos already attached. For example,
		// if getPhotoMaxCount returns 9 and 3 photos are attached, 6 more are requested.
		final MenuDialog dialog = new MenuDialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {
				switch (index) { // 0 拍照 1 相册
				case 0:
					utils.getPicture(true, utils.getPhotoMaxCount(1) - selList.size(), selList);
					break;
				case 1:
					utils.getPicture(false, utils.getPhotoMaxCount(1) - selList.size(), selList);
					break;
				default:
					break;
				}
				// The menu closes after any index, including ones outside 0 and 1.
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * A shared mode flag. onClick sets it before showSinChosDialog, and the item listener reads it
	 * when a tap arrives, so it decides which row gets updated.
	 */
	int dialogType = 1;// 1 选择执行者 2 选择重要性 3 选择场景
	/**
	 * Positions are remembered per kind, so reopening a dialog highlights the last choice.
	 */
	int curNamePosition = 0;// 默认选中的执行者位置
	int curPriorityPosition = 0;// 默认选中的重要性位置
	int curScenePosition = 0;// 默认选中的场景位置
	int curPosition = 0;

	private void showSinChosDialog(String str, String[] list) {
		// The remembered position for the current kind is copied into curPosition so the adapter
		// can mark it.
		if (1 == dialogType) {
			curPosition = curNamePosition;
		} else if (2 == dialogType) {
			curPosition = curPriorityPosition;
		} else if (3 == dialogType) {
			curPosition = curScenePosition;
		}

		final String[] mList = list;
		// Showing the dialog first lets the custom layout replace the content that AlertDialog
		// installs while it is being shown.
		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		sinChosDia.show();
		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		tv_dialogName.setText(str);
		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity, list, curPosition);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped index is stored, written to the matching row, and the dialog is
				// closed.
				curPosition = position;
				if (1 == dialogType) {
					// 选择执行者
					curNamePosition = curPosition;
					tv_name.setText(mList[position]);

				} else if (2 == dialogType) {// 选择重要性
					NetStatUtil.onEvent("0760020411", "发布任务-选择“重要性”", null);
					curPriorityPosition = curPosition;
					// Any pick replaces the prompt text, and that prompt is what the submit check
					// looks for.
					tv_priority.setText(mList[position]);
					tv_priority.setGravity(Gravity.CENTER);
				} else if (3 == dialogType) {// 场景分类
					curScenePosition = curPosition;
					tv_scene.setText(mList[position]);
					tv_scene.setTextColor(getResources().getColor(R.color.top_bar_green));
					tv_scene.setGravity(Gravity.LEFT);
				}
				sinChosDia.dismiss();
			}
		});
	}

	/**
	 * Builds a yyyy-MM-dd HH:mm label and finishDate from the picker values. month is treated as
	 * 1-based: it is printed as given and reduced by one for Calendar, whose months start at 0.
	 */
	private DateTimeSelcterView2.OnSetClickListerner onSetEndClickListener = new DateTimeSelcterView2.OnSetClickListerner() {

		@Override
		public void comfirm(int year, int month, int day, int hour, int munite) {
			StringBuffer time = new StringBuffer("");
			time.append(String.format("%04d-%02d-%02d", year, month, day));
			time.append(" ");
			StringBuilder sbfHour = new StringBuilder("");
			// Pads one-digit values; hour 7 and minute 5 become 07:05.
			if (hour >= 0 && hour <= 9) {
				sbfHour.append("0").append(hour);
			} else {
				sbfHour.append("").append(hour);
			}
			StringBuilder sbfMunite = new StringBuilder("");
			if (munite >= 0 && munite <= 9) {
				sbfMunite.append("0").append(munite);
			} else {
				sbfMunite.append("").append(munite);
			}
			time.append(sbfHour.toString() + ":" + sbfMunite.toString());
			tv_finishTime.setText(time.toString());
			Calendar cal = Calendar.getInstance();
			// Seconds and milliseconds are set to zero so the value lines up with the minute
			// comparison in onClick.
			cal.set(year, month - 1, day, hour, munite, 0);
			cal.set(Calendar.MILLISECOND, 0);
			finishDate = cal.getTime();
		}
	};

	// 选择结束时间
	public void showSelectEndingTime() {
		DateTimeSelcterView2 enddateSelectView = new DateTimeSelcterView2(mActivity);
		enddateSelectView.setOnSetClickListener(onSetEndClickListener);
		// 用当前显示的结束时间初始化滚轮位置
		String time2 = tv_finishTime.getText().toString().replace(".", "-") + " 00:00";
		Date date;
		try {
			date = DateUtils.convertStringToDate("yyyy-MM-dd HH:mm", time2);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			enddateSelectView.setCalendar(cal);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		enddateSelectView.show();
	}

	// 异步提交用户发布的任务
	private void loadPublishTask() {
		// While an upload is running, a repeat tap only shows a wait toast.
		if (sendLock) {
			AlertUtils.showToast(mActivity, "正在提交，请稍候…");
			return;
		}
		File file;
		boolean exit1 = true;
		// Every attached path must still exist on disk; one missing file cancels the whole
		// submission.
		for (int i = 0; i < selList.size(); i++) {
			file = new File(selList.get(i));
			if (!file.exists()) {
				exit1 = false;
			}
		}

		if (!exit1) {
			AlertUtils.showToast(mActivity, "图片不存在, 请确认后再试！");
			return;
		}

		final PublishTaskRequestModel requestModel = new PublishTaskRequestModel();
		requestModel.initBaseParams(this);

		UserInfoModel userInfo = getUserInfo();
		if (userInfo != null) {
			requestModel.userId = userInfo.getUserId();
		}
		// Dashes, colons and spaces are removed and 00 seconds added, so text in the form
		// yyyy-MM-dd HH:mm becomes yyyyMMddHHmm00.
		String startTime = tv_publishTime.getText().toString().replace("-", "").replace(":", "").replace(" ", "")
				+ "00";
		// Dashes are removed here, and spaces and colons on the next use, which gives the same
		// compact form as startTime.
		String endTime = tv_finishTime.getText().toString().replace("-", "") + "00";
		requestModel.startDate = startTime;
		requestModel.finishDate = endTime.replace(" ", "").replace(":", "");
		requestModel.title = et_title.getText().toString().trim();
		String regex = "[\\p{InCJK Unified Ideographs}&&\\P{Cn}]]";
		if (requestModel.title.matches(regex)) {
		}
		requestModel.content = et_content.getText().toString();
		// The remembered dialog indices pick the level and scene ids from the stored lists.
		if (levels != null && levels.typeLists != null && levels.typeLists.size() > 0) {
			requestModel.levelId = levels.typeLists.get(curPriorityPosition).typeId;
		}

		// When no executor is chosen, responsibledId keeps the model's default.
		if (!StringUtils.isEmpty(treeId)) {
			requestModel.responsibledId = treeId;
		}
		if (scenes != null && scenes.typeLists != null && scenes.typeLists.size() > 0) {
			requestModel.typeId = scenes.typeLists.get(curScenePosition).typeId;
		}
		// The network check comes before the lock is set, so a failure here leaves the screen
		// ready for another try.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
			sendLock = false;
			return;
		}
		// The lock is set just before the task is created and released in onPostExecute.
		sendLock = true;
		publishTask = new PublishTaskTask(this);
		publishTask.setListener(new OnTaskStatusListener2<BaseResult>() {

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(BaseResult result) {
				// A null result, a non-OK result with a server message, and a non-OK result
				// without one each show a different toast.
				if (result != null) {
					if(Utils.isOK(result)){ // 提交任务成功
						AlertUtils.showToast(mActivity, getString(R.string.task_publish_success));
						// On success the temporary files are deleted and RESULT_OK tells the
						// caller a task was created.
						utils.clearFiles();
						setResult(RESULT_OK);
						finish();
					} else {
						if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
							AlertUtils.showToast(mActivity, result.responseDesc);
						} else {
							AlertUtils.showToast(mActivity, getString(R.string.load_info_failed));
						}
					}
				} else {
					AlertUtils.showToast(mActivity, getString(R.string.task_publish_failure));
				}
				// The progress dialog is closed and the lock released on every outcome.
				dismissProgressDialog();
				sendLock = false; // 打开发布任务锁
			}

			@Override
			public void doInBackground() {
				// Compressed copies are passed to the task as full paths, while the request only
				// lists file names. The request is also saved under my_task_callback.
				utils.setOriginUpload(original);
				ArrayList<String> newSelList = (ArrayList<String>) utils.getSelectPhoto(selList); // 获取压缩后的图片
				publishTask.setFilePaths(newSelList);
				if (newSelList != null && newSelList.size() > 0) {
					for (String filePath : newSelList) {
						// Only the text after the last slash is kept; a path ending in /pic_1.jpg
						// adds pic_1.jpg.
						requestModel.imageList.add(filePath.substring(filePath.lastIndexOf("/") + 1));
					}
				}
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveDao("my_task_callback", requestModel); // 缓存请求参数
			}
		});
		publishTask.execute(requestModel.toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 200 && data != null) {
			treeName = data.getStringExtra("techName");
			treeId = data.getStringExtra("techId");
			if (treeName != null) {
				tv_name.setText(treeName);
				tv_name.setGravity(Gravity.RIGHT);
				if (!StringUtils.isEmpty(treeName)) {
					int i = 1;
					// The count is the number of comma-separated names; "a,b,c" gives 3. Splitting
					// a non-empty string always gives at least one part.
					if (treeName.split(",").length > 0) {
						i = treeName.split(",").length;
					}
					tv_sum_person.setVisibility(View.VISIBLE);
					tv_sum_person.setText("(" + i + "人)");
				} else {
					tv_sum_person.setVisibility(View.INVISIBLE);
				}
			}

		}

		switch (requestCode) {
		case 101:
			if (RESULT_OK == resultCode) {
				// Code 101 is the camera: the new photo's path comes from utils.getPhotoName.
				selList.add(utils.getPhotoName());
				adapter.setSelList(selList);
			}
			break;
		case 102:
			if (RESULT_OK == resultCode) {
				original = data.getBooleanExtra("album_yuantu", false);
				utils.setOriginUpload(original);

				// Code 102 is the album: paths that are already attached are removed from the
				// returned list before the rest is appended. For example, [a,b] plus the returned
				// [b,c] gives [a,b,c].
				List<String> newSubList = (ArrayList<String>) data.getSerializableExtra("sel_list");
				if (newSubList.size() > 0) {
					// 更新时先移除旧集合中的路径
					for (int i = selList.size() - 1; i >= 0; i--) {
						newSubList.remove(selList.get(i));
					}
					selList.addAll(newSubList);
					adapter.setSelList(selList);
				}
			}
			break;
		case 103:
			// Code 103 is a crop result: the cropped file's path comes from the crop_pic extra.
			if (RESULT_OK == resultCode && null != data) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					file_pic = extras.getString("crop_pic");
					if (file_pic != null) {
						selList.add(file_pic);
						adapter.setSelList(selList);
					}
				}
			}
			break;
		case 109:
			if (resultCode == RESULT_OK) {
				// Code 109 is the preview: it only returns the original flag, and selList is left
				// unchanged.
				original = data.getBooleanExtra("album_yuantu", false);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Back never closes the screen directly; it asks for confirmation first.
		showExitDialog();
	}

	private void showExitDialog() {
		final CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
		exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				// Index 1 is the confirm choice: temporary photo files are deleted before the
				// screen closes.
				if (1 == index) {
					utils.clearFiles();
					mActivity.finish();
				}
			}
		});
		exitDialog.show();
		exitDialog.setContent(R.string.exit_confirmation_prompt);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens the same exit dialog. super is not called, and false is returned for
		// every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		}
		return false;
	}

}
