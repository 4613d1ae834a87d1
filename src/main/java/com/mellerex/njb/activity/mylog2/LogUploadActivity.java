/*
 * Collects a work log (a scene, optional served farmers, required text and photos) and sends it
 * with LogUploadTask. init reads the cached scenes, levels, farmers and position, plus the extras
 * a task passes; when task_id is present, the report target and scene are fixed. Photos come back
 * through onActivityResult into selList, which resetPhotos redraws. Farmers picked in the picker
 * dialog are kept as integer id/type pairs in farmerVos. submit validates the input and builds the
 * request with the text item; in the task's doInBackground it adds one item per photo path and
 * saves the request under "upload_log_callback", and sendLock blocks a second send until the reply
 * arrives.
 */
package com.mellerex.njb.activity.mylog2;

/** Missing from the first commit; written from its callers: 日志上报 (menus 1003/10086, TaskDetailActivity2 "写日志", TakePhotoView, SearchAndSelectedFarmersDialog2), after mylog/LogUploadActivity2. */

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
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
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ContentItem;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.model.LogUploadItem;
import com.mellerex.njb.model.TypeList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AddSimbleFarmerUser;
import com.mellerex.njb.model.requestmodel.BaseRequest;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AddSimbleFarmerUserTask;
import com.mellerex.njb.task.FarmerListTask;
import com.mellerex.njb.task.LogUploadTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.OnTaskStatusListener2;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TakePhotoUtils3;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志上报: scene, served farmers, text and photos, sent with LogUploadTask (URL_LOG_UPLOAD).
 * Extras from a task (TaskDetailActivity2): task_id, task_level, task_publisher, sceneId.
 */
public class LogUploadActivity extends BaseTBFragmentAct implements View.OnClickListener, DialogListviewButtonAdapter2.Host {

	/**
	 * Limit passed to StringUtils.isBetweenTheSize in submit and shown in its toast.
	 */
	private static final int MAX_CONTENT_LENGTH = 500;

	TextView tv_name;
	private TextView tv_scene, tv_location, tv_name_left;
	private EditText et_content;
	private LinearLayout ll_detail_photo;

	// 拍照控件（TakePhotoView 使用）
	TakePhotoUtils3 utils;
	/**
	 * Photo paths in the order they were added: onActivityResult appends, delete buttons remove by
	 * index, and submit hands the list to utils.getSelectPhoto.
	 */
	ArrayList<String> selList = new ArrayList<String>();
	private Dialog d_take_photo;

	// 农户选择（SearchAndSelectedFarmersDialog2 使用）
	Dialog d_select_farmer, d_add_farmer;
	/**
	 * Copy of the cached farmer list, refilled by setFarmerList; getFarmersNames looks names up
	 * here.
	 */
	ArrayList<FarmerList.Farmer> farmerNames = new ArrayList<FarmerList.Farmer>();
	FarmerList farmers;
	/**
	 * Chosen farmers as integer id/type pairs, assigned directly to the request's farmerVos; an
	 * empty list blocks submit only for the 入户服务 scene outside a task.
	 */
	List<LogUploadItem.FarmerVo> farmerVos = new ArrayList<LogUploadItem.FarmerVo>();
	String searchText = "";

	String taskId;
	private String levelId, publisher;
	private TypeList scenes;
	private String[] sceneNames;
	/**
	 * Index into both sceneNames and scenes.typeLists, which are built in the same order; stays 0
	 * when no sceneId extra matches.
	 */
	private int curScenePosition = 0;
	private LevelList levels;
	/**
	 * Set just before the upload starts and cleared only in onPostExecute, so a second tap on 提交
	 * while sending shows a toast instead of sending again.
	 */
	private boolean sendLock;

	@Override
	public int getContentView() {
		return R.layout.logupload_activity3;
	}

	@Override
	public void findViews() {
		tv_title.setText(R.string.log_upload);
		Button btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("提交");
		btn_right.setOnClickListener(this);

		tv_name_left = (TextView) findViewById(R.id.tv_name_left);
		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_scene = (TextView) findViewById(R.id.tv_scene);
		et_content = (EditText) findViewById(R.id.et_content);
		ll_detail_photo = (LinearLayout) findViewById(R.id.ll_detail_photo);
	}

	@Override
	public void setListener() {
		tv_name.setOnClickListener(this);
		tv_scene.setOnClickListener(this);
		findViewById(R.id.btn_photo).setOnClickListener(this);
		findViewById(R.id.btn_takePhoto).setOnClickListener(this);
		findViewById(R.id.b_add_farmer).setOnClickListener(this);
	}

	@Override
	public void init() {
		utils = new TakePhotoUtils3(mActivity);
		// May be null; submit then leaves priority unset unless task_level was passed.
		levels = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("level_list", LevelList.class);
		// Fills farmerNames before the picker can be opened.
		setFarmerList();
		tv_name.setText("请选择");

		Intent intent = getIntent();
		taskId = intent.getStringExtra("task_id");
		levelId = intent.getStringExtra("task_level");
		publisher = intent.getStringExtra("task_publisher");
		String sceneId = intent.getStringExtra("sceneId");

		scenes = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("type_list", TypeList.class);
		// With no cached scenes, sceneNames stays null, the scene row keeps its layout text, and
		// taps on it are ignored.
		if (scenes != null && scenes.typeLists.size() > 0) {
			sceneNames = new String[scenes.typeLists.size()];
			for (int i = 0; i < sceneNames.length; i++) {
				sceneNames[i] = scenes.typeLists.get(i).typeName;
				// Compares ids ignoring case; if several ids match, the last one wins. For
				// example, a sceneId equal to the third item's typeId gives curScenePosition 2,
				// and the row shows that name.
				if (sceneId != null && sceneId.equalsIgnoreCase(scenes.typeLists.get(i).typeId)) {
					curScenePosition = i;
				}
			}
			tv_scene.setText(sceneNames[curScenePosition]);
		}

		String positionInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getPositionInfo();
		if (!TextUtils.isEmpty(positionInfo)) {
			tv_location.setText(positionInfo);
		}

		// 从派工过来：汇报对象为发布人，场景固定
		if (!TextUtils.isEmpty(taskId)) {
			tv_name_left.setText("汇报对象");
			tv_name.setText(publisher);
			tv_name.setEnabled(false);
			tv_scene.setEnabled(false);
			// INVISIBLE rather than GONE keeps the button's space, so the row layout does not
			// shift.
			findViewById(R.id.b_add_farmer).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_bt_right:
			submit();
			break;
		case R.id.tv_name:
			showSelectFarmerDialog();
			break;
		case R.id.tv_scene:
			if (sceneNames != null) {
				showSceneDialog();
			}
			break;
		case R.id.btn_photo:
		case R.id.btn_takePhoto:
			// The limit comes from utils.getPhotoMaxCount(0); at the limit, both photo buttons
			// only show a toast.
			if (selList.size() >= utils.getPhotoMaxCount(0)) {
				AlertUtils.showToast(mActivity, "一次最多添加" + utils.getPhotoMaxCount(0) + "张图片！");
				break;
			}
			showEditLayout(1);
			break;
		case R.id.b_add_farmer:
			showAddFarmerDialog(this);
			break;
		default:
			break;
		}
	}

	/**
	 * 0 shows the edit form (closes the photo menu), 1 shows the photo menu (TakePhotoView).
	 */
	public void showEditLayout(int type) {
		// Type 0 is also called from onActivityResult after every returning activity, which closes
		// the photo menu that launched it.
		if (type == 0) {
			if (d_take_photo != null && d_take_photo.isShowing()) {
				d_take_photo.dismiss();
			}
		} else {
			// A new dialog is created each time, and the field is overwritten, so type 0 closes
			// only the most recent one.
			d_take_photo = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar);
			d_take_photo.setContentView(new TakePhotoView(this));
			d_take_photo.show();
		}
	}

	private void showSceneDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
		// The dialog is shown before its window content is set; AlertDialog builds its own layout
		// when first shown, which would replace content set earlier.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_listview);
		((TextView) window.findViewById(R.id.tv_dialogName)).setText("请选择场景");
		ListView listview = (ListView) window.findViewById(R.id.listview);
		listview.setAdapter(new DialogListviewAdapter(mActivity, sceneNames, curScenePosition));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the index and label change here; submit reads the type id from scenes at
				// this index.
				curScenePosition = position;
				tv_scene.setText(sceneNames[position]);
				dialog.dismiss();
			}
		});
	}

	private void showSelectFarmerDialog() {
		// Prevents a second picker opening on top of one that is already showing.
		if (d_select_farmer == null || !d_select_farmer.isShowing()) {
			d_select_farmer = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar);
			d_select_farmer.setContentView(new SearchAndSelectedFarmersDialog2(this));
			d_select_farmer.show();
		}
	}

	/**
	 * 添加其他农户：姓名和电话 (URL_LOG_ADD_SIMBLE_USER)，成功后重新拉取农户列表。
	 */
	public void showAddFarmerDialog(Activity activity) {
		// Same guard against stacking the add dialog.
		if (d_add_farmer != null && d_add_farmer.isShowing()) {
			return;
		}
		d_add_farmer = new Dialog(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.njt_band_dialog, null);
		((TextView) view.findViewById(R.id.tv_title)).setText("添加其他农户");
		((TextView) view.findViewById(R.id.tv_mail_name)).setText("农户姓名:");
		((TextView) view.findViewById(R.id.tv_mail_pw)).setText("农户电话:");
		final EditText et_name = (EditText) view.findViewById(R.id.et_mail_name);
		final EditText et_phone = (EditText) view.findViewById(R.id.et_mail_pw);
		view.findViewById(R.id.id_bt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				d_add_farmer.dismiss();
			}
		});
		view.findViewById(R.id.id_bt_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = et_name.getText().toString().trim();
				String phone = et_phone.getText().toString().trim();
				// Checks run in order (both fields filled, phone format by Utils.isPhoneNum,
				// network), and only then is the request sent; the dialog stays open whenever a
				// check fails.
				if (StringUtils.isEmpty(name) || StringUtils.isEmpty(phone)) {
					AlertUtils.showToast(mActivity, "请输入完整");
				} else if (!Utils.isPhoneNum(mActivity, phone)) {
					AlertUtils.showToast(mActivity, R.string.str_input_right_phone);
				} else if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
				} else {
					AddSimbleFarmerUser req = new AddSimbleFarmerUser();
					req.initBaseParams(mActivity);
					// The entered name is sent as userAccount.
					req.userAccount = name;
					req.telNo = phone;
					AddSimbleFarmerUserTask task = new AddSimbleFarmerUserTask(mActivity);
					task.setListener(addFarmerListener);
					task.execute(req.toString());
				}
			}
		});
		d_add_farmer.setContentView(view);
		d_add_farmer.show();
	}

	private OnTaskStatusListener<BaseResult> addFarmerListener = new OnTaskStatusListener<BaseResult>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult t) {
			dismissProgressDialog();
			// The dialog closes on any reply, success or not; the toast shows responseDesc, or the
			// generic text when that is missing.
			d_add_farmer.dismiss();
			AlertUtils.showToast(mActivity, t == null || TextUtils.isEmpty(t.responseDesc)
					? getString(R.string.load_info_failed) : t.responseDesc);
			// After a success the farmer list is requested again; farmersListener then rereads the
			// "farmer_list" cache through setFarmerList rather than using the reply it receives.
			if (Utils.isOK(t)) {
				BaseRequest requestModel = new BaseRequest();
				requestModel.initBaseParams(mActivity);
				FarmerListTask farmListTask = new FarmerListTask(mActivity);
				farmListTask.setListener(farmersListener);
				farmListTask.execute(requestModel.toString());
			}
		}
	};

	private OnTaskStatusListener<FarmerList> farmersListener = new OnTaskStatusListener<FarmerList>() {
		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(FarmerList t) {
			if (Utils.isOK(t)) {
				setFarmerList();
			}
		}
	};

	/** Reloads the farmers cached under "farmer_list" (FarmerListTask). */
	void setFarmerList() {
		// A null cache leaves farmerNames empty.
		farmers = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("farmer_list", FarmerList.class);
		farmerNames.clear();
		if (farmers != null) {
			farmerNames.addAll(farmers.farmerList);
		}
	}

	/**
	 * A farmer counts as chosen when both its id and its type, converted with
	 * StringUtils.stringToInt, equal a FarmerVo's; the same id with a different type is a separate
	 * entry.
	 */
	public boolean hasContain(FarmerList.Farmer farmer) {
		for (LogUploadItem.FarmerVo vo : farmerVos) {
			if (StringUtils.stringToInt(farmer.farmerId) == vo.farmerId
					&& StringUtils.stringToInt(farmer.farmerType) == vo.farmerType) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Appends without checking for duplicates; hasContain is the check available to callers.
	 */
	void addSelectFarmer(FarmerList.Farmer farmer) {
		farmerVos.add(new LogUploadItem.FarmerVo(StringUtils.stringToInt(farmer.farmerId),
				StringUtils.stringToInt(farmer.farmerType)));
	}

	void removeSelectFarmer(FarmerList.Farmer farmer) {
		for (int i = 0; i < farmerVos.size(); i++) {
			if (StringUtils.stringToInt(farmer.farmerId) == farmerVos.get(i).farmerId
					&& StringUtils.stringToInt(farmer.farmerType) == farmerVos.get(i).farmerType) {
				// Removes only the first match, then stops.
				farmerVos.remove(i);
				break;
			}
		}
	}

	/** The chosen farmers' names joined with commas. */
	String getFarmersNames(List<LogUploadItem.FarmerVo> vos) {
		// A chosen farmer missing from farmerNames still takes a slot with an empty name; for
		// example, two chosen farmers where only the second, named B, is known gives ",B".
		StringBuilder sb = new StringBuilder();
		for (LogUploadItem.FarmerVo vo : vos) {
			String name = "";
			for (FarmerList.Farmer f : farmerNames) {
				if (StringUtils.stringToInt(f.farmerId) == vo.farmerId
						&& StringUtils.stringToInt(f.farmerType) == vo.farmerType) {
					name = f.farmerName;
					break;
				}
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(name);
		}
		return sb.toString();
	}

	private void resetPhotos() {
		// Rebuilds every row, so the position each delete button captured always equals its
		// current index.
		ll_detail_photo.removeAllViews();
		for (int i = 0; i < selList.size(); i++) {
			final int position = i;
			View view = LayoutInflater.from(mActivity).inflate(R.layout.upload_log_photo_item, null);
			SoftReferenceImageView iv_image = (SoftReferenceImageView) view.findViewById(R.id.iv_image);
			iv_image.setDefaultImage(R.drawable.car_running0);
			// The default image shows until the local file is displayed.
			iv_image.setImageUrlAndSaveLocal(selList.get(i), false, null);
			((ImageView) view.findViewById(R.id.iv_delete)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removing shifts the later indices, which is why the whole row set is rebuilt
					// right after.
					selList.remove(position);
					resetPhotos();
				}
			});
			ll_detail_photo.addView(view);
		}
	}

	private void submit() {
		final String text = et_content.getText().toString().trim();
		// Checks run in order: text present, length within MAX_CONTENT_LENGTH, farmers for 入户服务
		// outside a task, not already sending, network.
		if (TextUtils.isEmpty(text)) {
			AlertUtils.showToast(mActivity, "文本内容必须填写");
			return;
		}
		if (!StringUtils.isBetweenTheSize(text, MAX_CONTENT_LENGTH)) {
			AlertUtils.showToast(mActivity, "内容请限定" + MAX_CONTENT_LENGTH + "字内");
			return;
		}
		// The scene is recognised by its displayed label, not by its type id.
		if (TextUtils.isEmpty(taskId) && "入户服务".equals(tv_scene.getText().toString()) && farmerVos.size() == 0) {
			AlertUtils.showToast(mActivity, "请选择农户");
			return;
		}
		if (sendLock) {
			AlertUtils.showToast(mActivity, "正在提交，请稍候…");
			return;
		}
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		final LogUploadItem requestModel = new LogUploadItem();
		requestModel.initBaseParams(mActivity);
		// userId is left unset when there is no user info.
		UserInfoModel userInfo = getUserInfo();
		if (userInfo != null) {
			requestModel.userId = userInfo.getUserId();
		}
		requestModel.title = tv_scene.getText().toString();
		// The DateUtils.getDateTime text with dashes, spaces and colons removed.
		requestModel.submitDate = DateUtils.getDateTime().replace("-", "").replace(" ", "").replace(":", "");
		requestModel.location = tv_location.getText().toString();
		requestModel.shareSymbol = "N";
		requestModel.farmerVos = farmerVos;
		requestModel.taskId = taskId;
		if (scenes != null && scenes.typeLists.size() > 0) {
			// Without cached scenes, type is left unset.
			requestModel.type = scenes.typeLists.get(curScenePosition).typeId;
		}
		// A task's level takes precedence; otherwise the first cached level is the default
		// priority.
		if (levelId != null) {
			requestModel.priority = levelId;
		} else if (levels != null && levels.typeLists.size() > 0) {
			requestModel.priority = levels.typeLists.get(0).typeId;
		}
		ContentItem.Content textItem = new ContentItem.Content();
		// Text is always the first content item, with mediaType "1"; photos follow as "2" items
		// added in doInBackground.
		textItem.mediaType = "1";
		textItem.description = text;
		requestModel.contentLists.add(textItem);

		// The lock is set only after every check has passed, so a failed check never leaves it
		// set.
		sendLock = true;
		final LogUploadTask task = new LogUploadTask(mActivity);
		task.setListener(new OnTaskStatusListener2<BaseResult>() {
			@Override
			public void doInBackground() {
				// 压缩照片后，请求里带文件名，任务带完整路径
				ArrayList<String> paths = (ArrayList<String>) utils.getSelectPhoto(selList);
				// The same paths go to the task in full and into the request as the part after the
				// last slash; for example, a path ending in /a/b.jpg gives mediaName b.jpg.
				task.setFilePaths(paths);
				for (String path : paths) {
					ContentItem.Content pic = new ContentItem.Content();
					pic.mediaType = "2";
					pic.recordLocalPath = path;
					pic.mediaName = path.substring(path.lastIndexOf("/") + 1);
					requestModel.contentLists.add(pic);
				}
				// Saves the complete request, photo items included, under "upload_log_callback".
				StorageFactory.getInstance().getSharedPreference(mActivity)
						.saveString("upload_log_callback", requestModel.toString());
			}

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(BaseResult result) {
				// Cleared on every reply, so the user can submit again after a failure.
				sendLock = false;
				dismissProgressDialog();
				if (Utils.isOK(result)) {
					AlertUtils.showToast(mActivity, getString(R.string.log_upload_success));
					// On success the photo files are cleared, and RESULT_OK lets LogMainAct reload
					// its list before this screen closes.
					utils.clearFiles();
					setResult(RESULT_OK);
					finish();
				} else if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
					AlertUtils.showToast(mActivity, result.responseDesc);
				} else {
					AlertUtils.showToast(mActivity, getString(R.string.log_upload_failure));
				}
			}
		});
		task.execute(requestModel.toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every returning activity closes the photo menu first, even when it was cancelled.
		showEditLayout(0);
		if (RESULT_OK != resultCode) {
			return;
		}
		// 101 adds the single path from utils.getPhotoName; 102 merges the sel_list extra.
		if (requestCode == 101) {
			selList.add(utils.getPhotoName());
		} else if (requestCode == 102 && data != null) {
			List<String> newSelList = (ArrayList<String>) data.getSerializableExtra("sel_list");
			if (newSelList != null) {
				// Paths already selected are dropped from the returned list first, so nothing is
				// added twice; for example, selList [a] with a returned [a, b] becomes [a, b].
				newSelList.removeAll(selList);
				selList.addAll(newSelList);
			}
		}
		resetPhotos();
	}

	@Override
	public void onBackPressed() {
		// Back always asks for confirmation; only menu index 1 clears the photo files and closes,
		// and any other choice stays on the screen.
		CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
		exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				if (1 == index) {
					utils.clearFiles();
					finish();
				}
			}
		});
		exitDialog.show();
		// The content text is set after show().
		exitDialog.setContent(R.string.exit_confirmation_prompt);
	}
}
