/*
 * Runs a form screen for publishing a buy or sell listing with photos, a category, a location and
 * contact details. init fills the contact and location fields from the signed-in user, and the
 * category, location and photo pickers are opened with startActivityForResult under request codes
 * 104, 106 and 102. onActivityResult stores their answers in productTypeId, locationId, selList
 * and original. On submit, submitPublish runs the checks, then publishAll builds a
 * SupplyDemandPublishReq and runs a SupplyDemandPublishTask. sendLock blocks a second submit while
 * a task is in flight, and the exit dialog or a successful publish clears the photo files.
 */
package com.mellerex.njb.activity.supplyDemand;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.requestmodel.SupplyDemandPublishReq;
import com.mellerex.njb.task.OnTaskStatusListener2;
import com.mellerex.njb.task.SupplyDemandPublishTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TakePhotoUtils;
import com.mellerex.njb.util.TakePhotoUtils3;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.ChildViewPager;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.SoftReferenceImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SupplyDemandPublishAct extends BaseTBFragmentAct implements View.OnClickListener {

	private ImageView ivPublishSupply, ivPublishDemand, ivCamera, ivCameraBg;
	private RelativeLayout rl_picture;
	private TextView tvPublishLocation, tvPublishCategory, tvCameraHit;
	private Button btnPublish;
	private EditText etPublishTitle, etPublishInfomation, etPublishPrice, etPublishUsername, etPublishTelephone;

	/**
	 * Written when a type icon is tapped; publishAll does not read it and takes the type from icon
	 * visibility instead.
	 */
	private String nowSelType = null;
	/**
	 * productTypeId stays 0 until the category picker returns; locationId starts as the user's own
	 * area and is replaced by the location picker.
	 */
	private int productTypeId, locationId;
	private Intent intent = null;
	/**
	 * Paths of the chosen photos as returned by the picker. It is null until the picker is first
	 * opened, and JumpToShowPic replaces null with an empty list.
	 */
	private ArrayList<String> selList = null;
	// 图片
	private ChildViewPager viewPagerCamera;
	/**
	 * Index of the last photo page shown, kept by mPageChangeListener so a refreshed pager reopens
	 * on the same page.
	 */
	private int nowPicNumber = 0;
	/**
	 * The adapter holds this same list object, so clearing or refilling it changes what the pager
	 * shows once the pager is notified or re-adapted.
	 */
	private ArrayList<View> arrayList = new ArrayList<View>();
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	private MyPagerAdapter mPagerAdapter = null;
	/**
	 * Original-size upload flag from the picker. It is sent back to the picker on the next open
	 * and given to the photo utility before upload.
	 */
	private boolean original;

	private SupplyDemandPublishTask mTask = null;

	private TakePhotoUtils3 utils;

	/**
	 * True from task start until a failed result; a second tap on publish while it is set only
	 * shows a wait toast.
	 */
	private boolean sendLock;

	@Override
	public int getContentView() {
		return R.layout.supply_demand_publish_act;
	}

	@Override
	public void findViews() {
		rl_picture = (RelativeLayout) findViewById(R.id.rl_picture);
		viewPagerCamera = (ChildViewPager) findViewById(R.id.viewPager1);
		ivCameraBg = (ImageView) findViewById(R.id.iv_camera_bg);
		ivCamera = (ImageView) findViewById(R.id.iv_camera);
		tvCameraHit = (TextView) findViewById(R.id.tv_camera_hit);

		ivPublishSupply = (ImageView) findViewById(R.id.iv_publish_supply);
		ivPublishDemand = (ImageView) findViewById(R.id.iv_publish_demand);
		etPublishTitle = (EditText) findViewById(R.id.et_supplyDemandTitle);
		etPublishInfomation = (EditText) findViewById(R.id.et_supplyDemandPublishInfomation);
		tvPublishCategory = (TextView) findViewById(R.id.tv_supplyDemandPublishSelCategory);
		etPublishPrice = (EditText) findViewById(R.id.et_supplyDemandPrice);
		etPublishUsername = (EditText) findViewById(R.id.et_supplyDemandUsername);
		etPublishTelephone = (EditText) findViewById(R.id.et_supplyDemandTelephone);
		tvPublishLocation = (TextView) findViewById(R.id.tv_supplyDemandPublishLocation);
		btnPublish = (Button) findViewById(R.id.btn_publish);

		new MatchTextWatcher(mActivity, etPublishTitle, R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, etPublishInfomation, R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, etPublishUsername, R.string.please_input_right_word);
	}

	@Override
	public void setListener() {
		rl_picture.setOnClickListener(this);
		ivCameraBg.setOnClickListener(this);
		ivCamera.setOnClickListener(this);

		ivPublishSupply.setOnClickListener(this);
		ivPublishDemand.setOnClickListener(this);
		tvPublishCategory.setOnClickListener(this);
		tvPublishLocation.setOnClickListener(this);
		btnPublish.setOnClickListener(this);

		viewPagerCamera.setOnPageChangeListener(mPageChangeListener);
		viewPagerCamera.setOnSingleTouchListener(singleTouchListener);
	}

	@Override
	public void init() {
		// 用户所属行政区域ID
		locationId = getUserInfo().getLocationId();

		// The signed-in user's location, name and phone are pre-filled so a submit can go through
		// without editing them.
		tv_title.setText(R.string.farmer_declare);
		id_bt_right.setVisibility(View.GONE);
		tvPublishLocation.setText(getUserInfo().getLocationName());
		etPublishUsername.setText(getUserInfo().getUserName());
		etPublishTelephone.setText(getUserInfo().getMobileNo());

		// 初始化图片(图片工具类)相关
		utils = new TakePhotoUtils3(this);
		// Built over arrayList, which is still empty here; it is only attached to the pager once
		// photos come back from the picker.
		mPagerAdapter = new MyPagerAdapter(arrayList);
	}

	@Override
	public void onClick(View v) {
		// Each branch first sends an analytics event. The picker request codes chosen here (102
		// photos, 104 category, 106 location) must match the cases in onActivityResult.
		switch (v.getId()) {
		case R.id.btn_publish:
			// 统计代码
			NetStatUtil.onEvent("0760021505", "农产品买卖-买卖发布-提交", null);
			submitPublish(); // 发送信息提交的请求
			break;
		case R.id.rl_picture:
		case R.id.iv_camera_bg:
		case R.id.iv_camera:
			// 统计代码
			NetStatUtil.onEvent("0760021509", "农产品买卖-买卖发布-添加拍照相片", null);
			JumpToShowPic();
			break;
		case R.id.iv_publish_supply:
			// 统计代码
			NetStatUtil.onEvent("0760021507", "农产品买卖-买卖发布-卖", null);
			nowSelType = "supply";
			changeSupplyDemandType(nowSelType);
			break;
		case R.id.iv_publish_demand:
			// 统计代码
			NetStatUtil.onEvent("0760021506", "农产品买卖-买卖发布-买", null);
			nowSelType = "demand";
			changeSupplyDemandType("demand");
			break;
		case R.id.tv_supplyDemandPublishSelCategory:
			intent = new Intent();
			intent.setClass(mActivity, SupplyDemandPublishCategorFirstMenuAct.class);
			startActivityForResult(intent, 104);
			break;
		case R.id.tv_supplyDemandPublishLocation:
			intent = new Intent();
			intent.setClass(mActivity, SupplyDemandPublishLocationFirstMenuAct.class);
			startActivityForResult(intent, 106);
			break;
		default:
			break;
		}
	}

	/**
	 * Hides the tapped icon and shows the other one, so only one of the two is visible at a time.
	 * For example, "supply" hides the supply icon and shows the demand icon, and publishAll then
	 * sends "demand".
	 */
	private void changeSupplyDemandType(String strType) {
		if ("supply".equalsIgnoreCase(strType)) {
			ivPublishSupply.setVisibility(View.GONE);
			ivPublishDemand.setVisibility(View.VISIBLE);
		} else {
			ivPublishDemand.setVisibility(View.GONE);
			ivPublishSupply.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each case acts only on RESULT_OK, so a cancelled picker leaves the earlier choice
		// untouched.
		switch (requestCode) {
		case 102:
			if (RESULT_OK == resultCode) {
				// 拍照页面返回的入口
				selList = data.getStringArrayListExtra("supply_demand_publish_sel");
				original = data.getBooleanExtra("album_yuantu", false);
				utils.setOriginUpload(original);
				// A non-empty selection swaps the camera placeholder for the pager. An empty one
				// shows the placeholder again and empties the pager.
				if (selList != null && selList.size() > 0) { // 如果有选择的图片
					ivCameraBg.setVisibility(View.GONE);
					ivCamera.setVisibility(View.GONE);
					tvCameraHit.setVisibility(View.GONE);
					viewPagerCamera.setVisibility(View.VISIBLE);

					// Both lists are rebuilt from scratch so pages from an earlier selection do
					// not stay behind.
					arrayList.clear();
					imageViews.clear();
					for (int i = 0; i < selList.size(); i++) {
						SoftReferenceImageView softReferenceIV = new SoftReferenceImageView(mActivity);
						ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						softReferenceIV.setLayoutParams(params);
						softReferenceIV.setScaleType(ImageView.ScaleType.FIT_XY);
						softReferenceIV.setImageUrlAndSaveLocal(selList.get(i), true, null);
						arrayList.add(softReferenceIV);
						imageViews.add(softReferenceIV);
					}
					// Setting the adapter again makes the pager reread the refilled list before
					// the saved page is restored.
					viewPagerCamera.setAdapter(mPagerAdapter);
					// 显示上一次所显示的位置
					viewPagerCamera.setCurrentItem(nowPicNumber);
				} else {
					ivCameraBg.setVisibility(View.VISIBLE);
					ivCamera.setVisibility(View.VISIBLE);
					tvCameraHit.setVisibility(View.VISIBLE);
					viewPagerCamera.setVisibility(View.GONE);
					arrayList.clear();
					imageViews.clear();
					// The pager is hidden here, but it is still notified so its page count drops
					// to zero together with the list.
					mPagerAdapter.notifyDataSetChanged();
				}
			}
			break;
		case 104:
			if (RESULT_OK == resultCode) {
				// If an extra is missing the id falls back to 0 and the label text is whatever the
				// picker returned.
				productTypeId = data.getIntExtra("supply_demand_sel_type_id", 0);
				String category = data.getStringExtra("supply_demand_sel_type_name");
				tvPublishCategory.setText(category);
			}
			break;
		case 106:
			if (RESULT_OK == resultCode) {
				locationId = data.getIntExtra("supply_demand_sel_location_id", 0);
				String name = data.getStringExtra("supply_demand_sel_location_name");
				tvPublishLocation.setText(name);
			}
			break;
		default:
			break;
		}
	}

	private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
		public void onPageSelected(int arg0) {
			nowPicNumber = arg0;
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}
	};

	/**
	 * A single tap on a photo page reopens the picker, the same as tapping the camera placeholder.
	 */
	private ChildViewPager.OnSingleTouchListener singleTouchListener = new ChildViewPager.OnSingleTouchListener() {
		public void onSingleTouch() {
			JumpToShowPic();
		}
	};

	/**
	 * 跳转到显示图片页面--选择图片页面
	 */
	private void JumpToShowPic() {
		// The current selection and the original-size flag go to the picker so it can show them as
		// already chosen. Its answer comes back under request code 102.
		Intent intent = new Intent();
		intent.setClass(mActivity, SupplyDemandPublishShowPic.class);
		if (selList == null) {
			selList = new ArrayList<String>();
		}
		intent.putExtra("sel_list", selList);
		intent.putExtra("album_yuantu", original);
		startActivityForResult(intent, 102);
	}

	/**
	 * 用户发布信息提交并校验
	 */
	private void submitPublish() {
		// Stops before any validation when the helper reports the action unavailable.
		if (Utils.isScanUnable(mActivity, null)) {
			return;
		}
		// This first length check uses the untrimmed title. validateInput checks the trimmed title
		// again.
		if (!StringUtils.isBetweenTheSize(etPublishTitle.getText().toString(), 30)) { // 标题不能超过30个字
			AlertUtils.showToast(mActivity, "标题请限制在30字之内");
		} else if (validateInput()) {
			// The lock is checked only after validation passes, so invalid input still gets its
			// own message while a send is running.
			if (sendLock) {
				AlertUtils.showToast(mActivity, "正在提交，请稍候…");
				return;
			}
			publishAll();
		}
	}

	/**
	 * 提交信息的输入拦截及校验
	 */
	private boolean validateInput() {
		// Checks run in a fixed order. The first failure shows a toast and usually focuses that
		// field, and true is returned only when every check passes.
		boolean b = false;
		if ("".equals(etPublishTitle.getText().toString().trim().trim())) {
			AlertUtils.showToast(mActivity, "请输入标题");
			etPublishTitle.requestFocus();
		} else if (!StringUtils.isBetweenTheSize(etPublishTitle.getText().toString().trim(), 30)) { // 标题不能超过30个字
			AlertUtils.showToast(mActivity, "标题请限定30字内");
		} else if ("".equals(etPublishInfomation.getText().toString().trim().trim())) {
			AlertUtils.showToast(mActivity, "请输入详细信息");
			etPublishInfomation.requestFocus();
		} else if (StringUtils.isBetweenTheSize(etPublishInfomation.getText().toString().trim(), 9)) { // 详细信息不能少于10个字
			AlertUtils.showToast(mActivity, "详细信息请输入至少10字以上");
			etPublishInfomation.requestFocus();
		} else if ("".equals(tvPublishCategory.getText().toString().trim().trim())) {
			AlertUtils.showToast(mActivity, "请选择类别");
			tvPublishCategory.requestFocus();
		} else if ("".equals(etPublishUsername.getText().toString().trim().trim())) {
			AlertUtils.showToast(mActivity, "请输入联系人");
			etPublishUsername.requestFocus();
		} else if ("".equals(etPublishTelephone.getText().toString().trim().trim())) {
			AlertUtils.showToast(mActivity, "请输入联系电话");
			etPublishTelephone.requestFocus();
		} else if (!Utils.isPhoneNum(mActivity, etPublishTelephone.getText().toString().trim())) { // 对输入的联系电话
																									// 进行格式校验
			AlertUtils.showToast(mActivity, "联系电话输入不正确");
			etPublishTelephone.requestFocus();
		} else if ("".equals(tvPublishLocation.getText().toString().trim().trim())) {
			AlertUtils.showToast(mActivity, "请选择位置");
			tvPublishLocation.requestFocus();
		} else {
			b = true;
		}

		return b;
	}

	private void publishAll() {
		// Every selected path must exist on disk. No selection at all also counts as missing, so a
		// listing cannot be sent without a photo.
		boolean exit = true;
		if (selList != null && selList.size() > 0) {
			for (int i = 0; i < selList.size(); i++) {
				File file = new File(selList.get(i));
				if (!file.exists()) {
					exit = false;
				}
			}
		} else {
			exit = false;
		}
		if (!exit) {
			AlertUtils.showToast(mActivity, "图片不存在, 请确认后再试！");
			return;
		}

		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
			sendLock = false;
			return;
		}
		
		SupplyDemandPublishReq req = new SupplyDemandPublishReq();
		req.initBaseParams(mActivity);
		req.userId = getUserInfo().getUserId();
		req.title = etPublishTitle.getText().toString();
		// An empty price is sent as 0.0. Text such as "12.5" becomes 12.5, while "abc" shows a
		// toast and returns before sendLock is set.
		if (StringUtils.isEmpty(etPublishPrice.getText().toString())) {
			req.price = 0.0;
		} else {
			try {
				req.price = Double.valueOf(etPublishPrice.getText().toString());
			} catch (NumberFormatException e) {
				AlertUtils.showToast(mActivity, "价格输入不正确");
				etPublishPrice.requestFocus();
				return;
			}
		}
		req.locationId = locationId;
		// The type comes from which icon is visible: a visible supply icon sends "supply",
		// otherwise "demand".
		if (View.VISIBLE == ivPublishSupply.getVisibility()) {
			req.type = "supply";
		} else {
			req.type = "demand";
		}
		req.productMessage = etPublishInfomation.getText().toString();
		req.productTypeId = productTypeId;
		req.contactUser = etPublishUsername.getText().toString();
		req.telephone = etPublishTelephone.getText().toString();

		// 发送数据整理
		final ArrayList<String> sourceFilePaths = new ArrayList<String>();
		if (selList != null && selList.size() > 0) {
			for (String pic_Path : selList) {
				SupplyDemandPublishReq.Content pictureItem = new SupplyDemandPublishReq.Content();
				// Every photo is added as media type "2".
				pictureItem.mediaType = "2";
				pictureItem.recordLocalPath = pic_Path;
				// The name is the text after the last slash, so "/sdcard/pic/a.jpg" gives "a.jpg".
				// A path with no slash gives lastIndexOf -1 and keeps the whole string.
				pictureItem.mediaName = pic_Path.substring(pic_Path.lastIndexOf("/") + 1);
				req.contentLists.add(pictureItem);
			}
		}
		if (req.contentLists != null && req.contentLists.size() > 0) {
			int size = req.contentLists.size();
			for (int i = 0; i < size; i++) {
				SupplyDemandPublishReq.Content content = req.contentLists.get(i);
				// Entries of media type "1" are skipped. Every entry built above is type "2", so
				// all selected paths are collected.
				if (null != content && !"1".equalsIgnoreCase(content.mediaType)) {
					sourceFilePaths.add(content.recordLocalPath);
				}
			}
		}
		// Set just before the task is made, so the earlier returns on missing photos, network or a
		// bad price never leave the form locked.
		sendLock = true; // 锁住提交(用户关闭 or 传入数据的过程中)
		mTask = new SupplyDemandPublishTask(mActivity);
		mTask.setListener(new OnTaskStatusListener2<BaseResult>() {

			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {

			}

			@Override
			public void onPostExecute(BaseResult result) {
				// On success the photo files are cleared and RESULT_OK is returned before the
				// screen closes. On failure the lock is released, and the server's description is
				// shown when it has one.
				dismissProgressDialog();
				if (Utils.isOK(result)) {
					TakePhotoUtils utils = new TakePhotoUtils(mActivity);
					utils.clearFiles();
					AlertUtils.showToast(mActivity, "发布成功");
					setResult(RESULT_OK);
					finish();
				} else {
					sendLock = false; // 允许提交
					if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
						AlertUtils.showToast(mActivity, result.responseDesc);
					} else {
						AlertUtils.showToast(mActivity, "发布失败，请稍后重试！");
					}
				}
			}

			@Override
			public void doInBackground() {
				// The task calls this hook. It applies the original-size flag, passes the
				// collected paths through getSelectPhoto, and gives the returned list to the task
				// as the files to send.
				utils.setOriginUpload(original);
				ArrayList<String> newSelList = (ArrayList<String>) utils.getSelectPhoto(sourceFilePaths);
				mTask.setFilePaths(newSelList);
			}
		});
		// The request is serialised with toString and passed to the task as its argument.
		mTask.execute(req.toString());
	}

	/**
	 * Pages are the prebuilt views in the shared list, and each view is its own page key.
	 */
	private class MyPagerAdapter extends PagerAdapter {
		private List<View> views;

		public MyPagerAdapter(ArrayList<View> arrayList) {
			this.views = arrayList;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			// The bounds check skips removal when the list has already been cleared or shrunk
			// under the pager.
			if (views != null && position >= 0 && position < views.size()) {
				((ViewPager) container).removeView(views.get(position));
			}
		}

		public int getCount() {
			return views != null ? views.size() : 0;
		}

		public Object instantiateItem(ViewGroup container, int position) {
			try {
				View view = views.get(position);
				// A View can have only one parent, so a view still attached elsewhere is detached
				// before it is added to the pager.
				if (view.getParent() == null) {
					container.addView(view);
				} else {
					((ViewGroup) view.getParent()).removeView(view);
					container.addView(view);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The view is returned even if adding failed, so isViewFromObject can match it by
			// identity.
			return views.get(position);
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	/**
	 * Index 1 confirms leaving: the photo utility's files are cleared and the screen finishes. Any
	 * other index leaves the form as it is.
	 */
	private void showExitDialog() {
		CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
		exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {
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
		// The back key opens the same exit dialog as onBackPressed. Returning false reports the
		// key event as not consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
		}
		return false;
	}
}
