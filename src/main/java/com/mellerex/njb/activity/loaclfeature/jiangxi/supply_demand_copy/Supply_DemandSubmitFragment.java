/*
 * Collects a farm-product supply or demand listing from a form, attaches up to the photo limit of
 * pictures, and submits it through SupplyDemandSubmitTask. The static uploadLogItem is the single
 * shared request: photos picked in onResume go into its contentLists, resetLog rebuilds thumbnails
 * from that list, RequestData copies the form fields into it, and loadLogUpload sends it.
 * Submission starts when onClick receives a null view, which runs resetLog, then isReady, then
 * loadLogUpload. On success the form and list are cleared and the pager returns to page 0.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi.supply_demand_copy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.AudioFragment;
import com.mellerex.njb.activity.ChangePictureActivity;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.ContentItem;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.SupplyDemandSubmitReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.SupplyDemandSubmitTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.FileUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.TakePhotoUtils;
import com.mellerex.njb.util.Toast;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.DateSelecterView;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.MenuDialog;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.mellerex.njb.view.SupplySecleTypeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Form fragment; it reads several pieces of state that are static, so they are shared by every
 * instance and outlive any one of them.
 */
public class Supply_DemandSubmitFragment extends AudioFragment implements
		View.OnClickListener {
	private View view;

	private TextView tv_productse_class;// 产品类别
	private EditText tv_companyDescription;// 企业简介
	private TextView tv_location;
	private TextView tv_startTime;
	private TextView tv_vaildDate;
	private TextView title;
	private TextView products;
	private TextView productclass;
	private TextView contactUser;
	private TextView telephone;
	private TextView startTime;
	private EditText tv_productse;
	private EditText tv_title;
	private EditText tv_contact;
	private EditText tv_phoen;
	private EditText tv_telphone;
	private EditText tv_price;// 单价
	private EditText tv_amount;// 数量
	private EditText tv_unit;// 单位
	private Button btn_takePhoto;// 拍照按钮
	private GridView gridView_photo;// 相片列表
	private EditText tv_wrapDescription;
	private EditText tv_productionPermit;
	private EditText tv_greenFoodNo;
	private EditText tv_companyName;
	private EditText tv_address;
	private EditText tv_postcode;
	private EditText tv_fax;
	private EditText tv_email;
	private EditText tv_website;
	private LinearLayout layout_photolist;
	private TextView tv_more;
	private LinearLayout ll_more;
	private LinearLayout ll_product;
	private LinearLayout ll_companyAll;
	/**
	 * Loaded from shared preferences in init but not read by the submit path, which takes the user
	 * from mActivity.userInfo instead.
	 */
	private UserInfoModel userinfo;
	public Dialog d_product_types, d_market_select, d_location_select,
			d_during_time_select, d_price_info_time_select, d_market_detail;
	/**
	 * False means supply, true means demand; it drives the toggle background and
	 * requestModel.type.
	 */
	private boolean isNeed;
	private AlertDialog delDia;
	TakePhotoUtils utils;
	/**
	 * Shared request model that every photo and field is written into; it is created once per
	 * process, so its contents persist across fragment instances until clearFile or clearText
	 * empties contentLists.
	 */
	static SupplyDemandSubmitReq uploadLogItem = new SupplyDemandSubmitReq();
	/**
	 * Local paths of the photos attached so far, used to count toward the limit and kept in step
	 * with contentLists by onResume and showDeleteDialog.
	 */
	static ArrayList<String> selList = new ArrayList<String>();
	/**
	 * Set outside this file; onResume consumes pic_Path only while this is true and then resets
	 * it.
	 */
	static boolean isTakePicture = false;// 是否拍照
	static boolean isSeclectPicture = false;// 是否选择了图片
	/**
	 * Path of the last camera shot, read in onResume when isTakePicture is set.
	 */
	public static String pic_Path = null;
	/**
	 * Result intent of the gallery picker, passed to utils.getSelectPhoto in onResume while
	 * isSeclectPicture is set.
	 */
	public static Intent photoIntent;
	public final int MAX_PHOTO_COUNT = 2;
	private static ImageButton ib_supply_demand;// 是否是需求
	/**
	 * Host activity kept statically so that create can hand it over before the fragment is
	 * attached.
	 */
	private static Supply_DemandMainActivity mActivity; 

	/**
	 * Stores act in the static mActivity; because the field is static, the most recent call wins
	 * for all instances.
	 */
	public static Supply_DemandSubmitFragment create(Supply_DemandMainActivity act) {
		mActivity=act;
		Supply_DemandSubmitFragment f = new Supply_DemandSubmitFragment();
		return f;
	}

	/**
	 * The order matters: findView must fill the view fields before setListener and init use them,
	 * and selList is cleared so a new view starts counting photos from zero.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Falls back to the attached activity when create was not used, for example when the
		// system recreates the fragment.
		if (mActivity == null) {
			mActivity = (Supply_DemandMainActivity) getActivity();
		}

		utils = new TakePhotoUtils(getActivity());
		selList.clear();
		view = inflater.inflate(R.layout.supply_demand_upload_1, null);
		findView();
		setListener();
		init();
		return view;
	}

	/**
	 * Looks up every form widget in the inflated layout and writes the required-field labels as
	 * HTML, with a red "(必填)" suffix after each name.
	 */
	public void findView() {
		tv_productse_class = (TextView) view.findViewById(R.id.tv_productse_class);
		tv_companyDescription = (EditText) view
				.findViewById(R.id.tv_companyDescription);
		tv_location = (TextView) view.findViewById(R.id.tv_location);
		tv_startTime = (TextView) view.findViewById(R.id.tv_startTime);
		tv_vaildDate = (TextView) view.findViewById(R.id.tv_vaildDate);
		title = (TextView) view.findViewById(R.id.title);
		title.setText(Html.fromHtml("标题"
				+ "<font color='#ff0000'>( 必填)</font>"));
		products = (TextView) view.findViewById(R.id.products);
		products.setText(Html.fromHtml("产品信息"
				+ "<font color='#ff0000'>( 必填)</font>"));
		productclass = (TextView) view.findViewById(R.id.productclass);
		productclass.setText(Html.fromHtml("产品分类"
				+ "<font color='#ff0000'>( 必填)</font>"));
		contactUser = (TextView) view.findViewById(R.id.contact);
		contactUser.setText(Html.fromHtml("联系人"
				+ "<font color='#ff0000'>( 必填)</font>"));
		telephone = (TextView) view.findViewById(R.id.telphone);
		telephone.setText(Html.fromHtml("手机"
				+ "<font color='#ff0000'>( 必填)</font>"));
		startTime = (TextView) view.findViewById(R.id.startTime);
		startTime.setText(Html.fromHtml("供求日期"
				+ "<font color='#ff0000'>( 必填)</font>"));
		tv_productse = (EditText) view.findViewById(R.id.tv_productse);
		tv_title = (EditText) view.findViewById(R.id.tv_title);
		tv_contact = (EditText) view.findViewById(R.id.tv_contact);
		tv_phoen = (EditText) view.findViewById(R.id.tv_phoen);
		tv_telphone = (EditText) view.findViewById(R.id.tv_telphone);
		tv_price = (EditText) view.findViewById(R.id.tv_price);
		tv_amount = (EditText) view.findViewById(R.id.tv_amount);
		tv_unit = (EditText) view.findViewById(R.id.tv_unit);
		tv_wrapDescription = (EditText) view
				.findViewById(R.id.tv_wrapDescription);
		tv_productionPermit = (EditText) view
				.findViewById(R.id.tv_productionPermit);
		tv_greenFoodNo = (EditText) view.findViewById(R.id.tv_greenFoodNo);
		tv_companyName = (EditText) view.findViewById(R.id.tv_companyName);
		tv_address = (EditText) view.findViewById(R.id.tv_address);
		tv_postcode = (EditText) view.findViewById(R.id.tv_postcode);
		tv_fax = (EditText) view.findViewById(R.id.tv_fax);
		tv_email = (EditText) view.findViewById(R.id.tv_email);
		tv_website = (EditText) view.findViewById(R.id.tv_website);
		ib_supply_demand = (ImageButton) view
				.findViewById(R.id.ib_supply_demand);// 买卖切换
		btn_takePhoto = (Button) view.findViewById(R.id.btn_takePhoto);// 拍照按钮
		layout_photolist = (LinearLayout) view
				.findViewById(R.id.layout_photolist);
		tv_more = (TextView) view.findViewById(R.id.tv_more);
		ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
		ll_product = (LinearLayout) view.findViewById(R.id.ll_product);
		ll_companyAll = (LinearLayout) view.findViewById(R.id.ll_companyAll);
	}

	/**
	 * Attaches a MatchTextWatcher with the same message resource to each text input, then routes
	 * clicks from the toggle, picker fields, photo button and expand row to onClick.
	 */
	public void setListener() {
		// 文本监听
		new MatchTextWatcher(mActivity, tv_title,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_contact,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_phoen,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_telphone,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_price,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_price,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_amount,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_wrapDescription,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_productionPermit,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_greenFoodNo,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_companyName,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_address,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_postcode,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_fax,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_email,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_website,
				R.string.please_input_right_word);
		new MatchTextWatcher(mActivity, tv_productse,
				R.string.please_input_right_word);

		ib_supply_demand.setOnClickListener(this);// 买卖切换
		tv_productse.setOnClickListener(this);
		tv_productse_class.setOnClickListener(this);
		tv_companyDescription.setOnClickListener(this);
		btn_takePhoto.setOnClickListener(this);
		tv_startTime.setOnClickListener(this);
		tv_vaildDate.setOnClickListener(this);
		ll_more.setOnClickListener(this);
	}

	/**
	 * Reads the user record stored under the key "userinfo".
	 */
	public void init() {
		// 获取用户信息dao
		userinfo = StorageFactory.getInstance()
				.getSharedPreference(getActivity())
				.getDao("userinfo", UserInfoModel.class);

		utils = new TakePhotoUtils(getActivity());
	}

	/**
	 * 更新上传日志信息
	 */
	@Override
	public void resetLog() {

		// Rebuilds the thumbnail strip from scratch, so views always line up with the current
		// contentLists after an add or delete.
		layout_photolist.removeAllViews();
		if (uploadLogItem != null && uploadLogItem.contentLists != null
				&& uploadLogItem.contentLists.size() > 0) {
			for (int i = 0; i < uploadLogItem.contentLists.size(); i++) {
				ContentItem.Content it = uploadLogItem.contentLists.get(i);
				// The index passed on is the position in contentLists, not in the strip, so
				// entries that are not photos leave gaps between the two counts.
				int position = i;
				// Only entries of mediaType "2" (photos) get a thumbnail.
				if ("2".equals(it.mediaType)) {
					addLogPhoto(position);
				}
			}
		}
	}

	/**
	 * 按钮处理事件
	 */

	@Override
	public void onClick(View v) {
		// A null view is mapped to the sentinel id 10086, which selects the submit branch below;
		// any real view id goes to its own case.
		int id = v == null ? 10086 : v.getId();
		switch (id) {
		case R.id.btn_takePhoto://拍照
			NetStatUtil.onEvent("0760021509", "农产品买卖-买卖发布-添加拍照相片",null);
			// Blocks the picker once selList holds as many paths as utils.getPhotoMaxCount(1)
			// allows.
			if (selList != null
					&& selList.size() >= (utils.getPhotoMaxCount(1))) {
				AlertUtils.showToast(mActivity,
						"一次最多添加" + utils.getPhotoMaxCount(1) + "张图片！");
			} else {
				showMenuDialog();
			}
			break;
		case R.id.tv_startTime://供求日期
			// 供求日期
			showDate(tv_startTime);
			break;

		case R.id.ib_supply_demand://买卖
			// Each tap flips between demand and supply and updates the button background to match
			// the new state.
			isNeed = !isNeed;

			if (isNeed) {
				ib_supply_demand
						.setBackgroundResource(R.drawable.supply_demand_demand);
				//买
				NetStatUtil.onEvent("0760021506", "农产品买卖-买卖发布-买", null);
			} else {
				ib_supply_demand
						.setBackgroundResource(R.drawable.supply_demand_supply);
				//卖
				NetStatUtil.onEvent("0760021507", "农产品买卖-买卖发布-卖", null);
			}
			break;

		case R.id.ll_more:
			// The current label tells which state the section is in: when it reads
			// supply_demand_check_all the extra product and company sections are hidden and get
			// shown, otherwise they are hidden again.
			if (tv_more.getText().toString()
					.equalsIgnoreCase(getString(R.string.supply_demand_check_all))) {
				tv_more.setText(R.string.supply_demand_click_away);
				ll_product.setVisibility(View.VISIBLE);
				ll_companyAll.setVisibility(View.VISIBLE);

			} else {
				tv_more.setText(R.string.supply_demand_check_all);
				ll_product.setVisibility(View.GONE);
				ll_companyAll.setVisibility(View.GONE);

			}
			break;
		case R.id.tv_productse_class:// 选择产品类别
			showTypeDialog();
			break;
		case R.id.tv_vaildDate:// 有效日期
			showDate(tv_vaildDate);
			break;
		case 10086:
			// Submits only when Utils.isScanUnable returns false; resetLog runs first so the
			// thumbnails match contentLists before validation.
			if (!Utils.isScanUnable(mActivity, null)) {
				// 重置日志
				resetLog();

				if (isReady()) {// 是否准备好
					loadLogUpload();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 添加拍照后照片
	 * 
	 * @param position
	 *            照片在内容列表中的位置
	 */
	private void addLogPhoto(final int position) {
		// Inflates one thumbnail with a delete icon; position is captured by the listener, which
		// is why resetLog must rebuild every view after a removal shifts the indices.
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.upload_log_photo_item, null);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.iv_delete:

					showDeleteDialog(position);
					break;
				case R.id.iv_image:
					// Tapping the image opens ChangePictureActivity with the local file path, or
					// shows a toast when that path is empty.
					if (StringUtils
							.isEmpty(uploadLogItem.contentLists.get(position).recordLocalPath)) {
						Toast.show(mActivity,
								"图片地址获取失败！",
								0);
					} else {
						Intent intent = new Intent();
						intent.setClass(mActivity,
								ChangePictureActivity.class);
						intent.putExtra("check_file_path",
								uploadLogItem.contentLists.get(position).recordLocalPath);
						intent.putExtra("change_typeId", "only");
						mActivity.startActivity(intent);
					}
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
		// Each thumbnail is wrapped in its own wrap-content LinearLayout before being added to the
		// strip.
		LinearLayout l = new LinearLayout(mActivity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		l.setLayoutParams(lp);
		l.addView(view);
		ContentItem.Content content = uploadLogItem.contentLists.get(position);
		String FilePath = content.recordLocalPath;

		// Shows a placeholder drawable until the local file loads.
		iv_image.setDefaultImage(R.drawable.car_running0);
		iv_image.setImageUrlAndSaveLocal(FilePath, false, null);
		layout_photolist.addView(l);
	}

	private void showDeleteDialog(final int position) {
		CommonAlertDialog di = new CommonAlertDialog(mActivity);
		di.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {

				// Menu index 1 is the confirm choice; any other index leaves everything as it was.
				if (1 == index) {
					// 删除发布信息

					if (uploadLogItem != null
							&& uploadLogItem.contentLists != null
							&& uploadLogItem.contentLists.size() > position) {

						ContentItem.Content content = uploadLogItem.contentLists
								.get(position);
						// For a photo, the file on disk is deleted and its path removed from
						// selList so the photo limit counts one fewer.
						if ("2".equals(content.mediaType)) {
							File file = new File(content.recordLocalPath);
							if (file != null && file.exists()) {
								file.delete();
							}
							selList.remove(content.recordLocalPath);
						}
						uploadLogItem.contentLists.remove(position);
					}

					// 删除图片
					if (layout_photolist != null
							&& layout_photolist.getChildCount() > position) {
						// Removes the view at once; resetLog below then rebuilds the whole strip
						// so the remaining listeners get fresh positions.
						layout_photolist.removeViewAt(position);
					}

					// 更新显示
					resetLog();
				}
			}
		});
		di.show();
		di.setContent("您确定要删除吗？");
	}

	/**
	 * Opens the category picker; its click callback writes the chosen name into the field and the
	 * catalog and subcatalog ids into uploadLogItem.
	 */
	public void showTypeDialog() {

		final SupplySecleTypeDialog dialog ;
		 dialog = new SupplySecleTypeDialog(getActivity());
		dialog.setonClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 选择完了
				tv_productse_class.setText(dialog.selectedName);
				uploadLogItem.catalogId = dialog.selectedcatalogId;
				uploadLogItem.subCatalogId = dialog.selectedsubCatalogId;
				dialog.dismiss();

			}
		});
		dialog.show();
		// The title is set after show, presumably because the dialog sets up its views when first
		// shown.
		dialog.setTitle("请选择产品类型");

	}

	/**
	 * 发布buttom 的 保存日期事件
	 * 
	 * @param view
	 */
	private void showDate(final TextView view) {
		// Opens a date picker and writes the chosen day into the given field, formatted by
		// DateUtils.getDate.
		DateSelecterView dateSelectView = new DateSelecterView(mActivity);
		dateSelectView
				.setOnSetClickListener(new DateSelecterView.OnSetClickListerner() {

					@Override
					public void comfirm(int year, int month, int day) {

						// The Date constructor takes the year minus 1900 and a zero-based month,
						// so a picked month 3 becomes index 2; the time is then set to 23:59:59,
						// the end of that day.
						Date finishDate = new Date(year - 1900, month - 1, day);
						finishDate.setHours(23);
						finishDate.setMinutes(59);
						finishDate.setSeconds(59);

						view.setText(DateUtils.getDate(finishDate));
					}
				});
		dateSelectView.show();

	}

	/**
	 * Collects the local paths of every entry that is not text (mediaType "1"), so photos are
	 * passed to the task as files.
	 */
	private void loadLogUpload() {
		ArrayList<String> sourceFilePaths = new ArrayList<String>();
		if (uploadLogItem != null && uploadLogItem.contentLists != null
				&& uploadLogItem.contentLists.size() > 0) {
			int size = uploadLogItem.contentLists.size();
			for (int i = 0; i < size; i++) {
				ContentItem.Content content = uploadLogItem.contentLists.get(i);
				if (content != null && !"1"
						.equalsIgnoreCase(content.mediaType)) {// 不是文字
					sourceFilePaths.add(content.recordLocalPath);
				}
			}
		}
		// RequestData must run before execute, since the task sends uploadLogItem as text and the
		// form values are copied into it here.
		RequestData();
		SupplyDemandSubmitTask SupplyDemandSubmitTask = new SupplyDemandSubmitTask(mActivity);
		SupplyDemandSubmitTask.setFilePaths(sourceFilePaths);
		SupplyDemandSubmitTask.setListener(onTaskStatusListener);
		if (uploadLogItem != null) {
			// The whole request goes to the task as one string, from uploadLogItem.toString().
			SupplyDemandSubmitTask.execute(new String[] { uploadLogItem
					.toString() });
		}
	}

	private OnTaskStatusListener<BaseResult> onTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			// A progress dialog stays up from task start until onPostExecute dismisses it.
			mActivity.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult result) {
			mActivity.dismissProgressDialog();
			if (result != null) {
				// On success the form and shared lists are cleared, the pager goes back to page 0,
				// and the list fragment at myFrag[1] is reset so it reloads and shows the new
				// entry.
				if (Utils.isOK(result)) {
					AlertUtils
							.showToast(mActivity, mActivity
									.getString(R.string.upload_success));
					clearText();

					mActivity.mViewPager.setCurrentItem(0);
					onDetach();
					//清空列表数据
					((Supply_DemandMyListFrag) mActivity.mPagerAdapter.myFrag[1]).resetData();
				} else {
					// On failure the server's responseDesc is shown if it is not empty, otherwise
					// a generic retry message; a null result gets the same generic message.
					if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
						AlertUtils.showToast(mActivity,
								result.responseDesc);
					} else {
						AlertUtils.showToast(
								mActivity, "信息发布失败，请稍后重试");
					}
				}
			} else {

				AlertUtils.showToast(mActivity,
						"信息发布失败，请稍后重试");
			}
		}
	};

	/**
	 * 是否准备好
	 */
	public boolean isReady() {
		// Checks the fields in a fixed order and stops at the first failure, showing its message
		// and focusing that field; it returns true only when every check passes.
		boolean isReady = false;
		// 标题
		if (!StringUtils.isBetweenTheSize(tv_title.getText().toString(), 100)) {
			AlertUtils.showToast(mActivity, "标题请限定100字内");
		} else if ("".equals(tv_title.getText().toString().trim())) {
			android.widget.Toast.makeText(mActivity, "请输入标题", android.widget.Toast.LENGTH_SHORT).show();
			tv_title.requestFocus();
		} else if ("".equals(tv_productse.getText().toString().trim())) {
			android.widget.Toast.makeText(mActivity, "请输入产品信息", android.widget.Toast.LENGTH_SHORT).show();
			tv_productse.requestFocus();
		} else if ("".equals(tv_productse_class.getText().toString().trim())) {
			android.widget.Toast.makeText(mActivity, "请选择产品分类", android.widget.Toast.LENGTH_SHORT).show();
			tv_productse_class.requestFocus();
		} else if ("".equals(tv_startTime.getText().toString().trim())) {
			android.widget.Toast.makeText(mActivity, "请输入供求日期", android.widget.Toast.LENGTH_SHORT).show();
			tv_startTime.requestFocus();
		} else if ("".equals(tv_contact.getText().toString().trim())) {
			android.widget.Toast.makeText(mActivity, "请输入联系人", android.widget.Toast.LENGTH_SHORT).show();
			tv_contact.requestFocus();
		} else if ("".equals(tv_telphone.getText().toString().trim())) {
			android.widget.Toast.makeText(mActivity, "请输入手机", android.widget.Toast.LENGTH_SHORT).show();
			tv_telphone.requestFocus();
		} else if (tv_telphone.getText().toString().trim().length() != 11
				|| !Utils.isPhoneNum(mActivity, tv_telphone.getText().toString().trim())) {
			android.widget.Toast.makeText(mActivity, "手机号码输入不正确", android.widget.Toast.LENGTH_SHORT).show();
			tv_telphone.requestFocus();
		} else {
			isReady = true;
		}
		return isReady;
	}

	/**
	 * Set to the same object as uploadLogItem, so every write in RequestData changes the shared
	 * model.
	 */
	private SupplyDemandSubmitReq requestModel = null;

	/**
	 * Copies every form field, trimmed, into the shared request and adds the base parameters and
	 * the user id when the activity has a user.
	 */
	public void RequestData() {
		requestModel = uploadLogItem;
		if (requestModel != null) {
			requestModel.initBaseParams(mActivity);

			UserInfoModel userInfo = mActivity.userInfo;
			if (userInfo != null) {
				requestModel.userId = userInfo.getUserId();
			}
			// 需求为demand，供应为supply
			if (isNeed) {
				requestModel.type = "demand";
			} else {
				requestModel.type = "supply";

			}

			requestModel.title = tv_title.getText().toString().trim();
			requestModel.price = tv_price.getText().toString().trim();
			requestModel.amount = tv_amount.getText().toString().trim();
			requestModel.unit = tv_unit.getText().toString().trim();
			requestModel.vaildDate = tv_vaildDate.getText().toString().trim();
			requestModel.contactUser = tv_contact.getText().toString().trim();
			// telephone is filled from the tv_phoen field, while mobile below comes from the
			// required tv_telphone field.
			requestModel.telephone = tv_phoen.getText().toString().trim();
			requestModel.address = tv_address.getText().toString().trim();
			requestModel.email = tv_email.getText().toString().trim();
			requestModel.companyDescription = tv_companyDescription.getText()
					.toString().trim();
			requestModel.companyName = tv_companyName.getText().toString()
					.trim();
			requestModel.fax = tv_fax.getText().toString().trim();
			requestModel.greenFoodNo = tv_greenFoodNo.getText().toString()
					.trim();
			requestModel.mobile = tv_telphone.getText().toString().trim();
			requestModel.postcode = tv_postcode.getText().toString().trim();
			requestModel.productionPermit = tv_productionPermit.getText()
					.toString().trim();
			requestModel.startTime = tv_startTime.getText().toString().trim();
			requestModel.website = tv_website.getText().toString().trim();
			requestModel.wrapDescription = tv_wrapDescription.getText()
					.toString().trim();
			// 信息来源渠道
			requestModel.source = "";
			// 产品信息
			requestModel.content = tv_productse.getText().toString().trim();
			// 供应商名称，传空串
			requestModel.supplier = "";
			// 产品属性，传默认值"property"
			requestModel.property = "property";
			// 规格，传空串
			requestModel.specification = "";
		}
	}

	/**
	 * 清空文件
	 */
	private void clearFiles() {
		// Deletes every entry in the photo and audio directory, not just the photos attached to
		// this listing.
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
	 * UploadLogItem类添加内容
	 */
	@Override
	public void addContent(ContentItem.Content content) {
		// Appends to the shared list, so the item stays until clearFile, clearText or a delete
		// removes it.
		uploadLogItem.contentLists.add(content);
	}

	/**
	 * Picks up photos after the camera or gallery returns: each one is added to selList and to
	 * contentLists as mediaType "2", and a refresh is posted.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (isTakePicture) {
			if (!StringUtils.isEmpty(pic_Path)) {
				selList.add(pic_Path);
				final ContentItem.Content picLogItem = new ContentItem.Content();
				picLogItem.mediaType = "2";
				picLogItem.recordLocalPath = pic_Path;
				// The media name is the text after the last slash, so "/a/b/c.jpg" gives "c.jpg".
				picLogItem.mediaName = pic_Path.substring(pic_Path
						.lastIndexOf("/") + 1);
				uploadLogItem.contentLists.add(picLogItem);
				// The strip is rebuilt 500 ms later instead of at once.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						resetLog();// 延迟500ms更新
					}
				}, 500);
			}
			// Reset even when pic_Path was empty, so one camera return is handled only once.
			isTakePicture = false;
		}
		if (isSeclectPicture && photoIntent != null) {
			final List<String> photoList = utils.getSelectPhoto(photoIntent);
			for (int i = 0; i < photoList.size(); i++) {
				String file_path = photoList.get(i);
				if (!StringUtils.isEmpty(file_path)) {
					selList.add(file_path);
					final ContentItem.Content picLogItem = new ContentItem.Content();
					picLogItem.mediaType = "2";
					picLogItem.recordLocalPath = file_path;
					picLogItem.mediaName = file_path.substring(file_path
							.lastIndexOf("/") + 1);
					uploadLogItem.contentLists.add(picLogItem);
					// Posts one delayed refresh for each selected path; each rebuilds the whole
					// strip from the same list, so the final result is the same.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							resetLog();// 延迟500ms更新
						}
					}, 500);
				}
			}
			isSeclectPicture = false;
		}
	}

	/**
	 * Offers two sources; index 0 calls getPicture with true and index 1 with false, each allowed
	 * only the photos still free under the limit.
	 */
	public void showMenuDialog() {
		final MenuDialog dialog = new MenuDialog(getActivity());
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnMenuClickListener(new MenuDialog.onMenuClickListener() {

			@Override
			public void onMenuClick(int index) {

				switch (index) {
				case 0:
					utils.getPicture(true,
							utils.getPhotoMaxCount(1) - selList.size());
					break;
				case 1:
					utils.getPicture(false,
							utils.getPhotoMaxCount(1) - selList.size());
					break;
				default:
					break;

				}
				dialog.dismiss();
			}

		});
		dialog.show();
	}

	/**
	 * Static reset of the photo flags and lists; the other fields of uploadLogItem are left as
	 * they are.
	 */
	public static void clearFile() {
		isTakePicture = false;// 是否拍照
		isSeclectPicture = false;
		selList.clear();
		uploadLogItem.contentLists.clear();
	}

	@Override
	public void onResumeFrag() {
		// 农产品买卖-买卖发布
		NetStatUtil.onEvent("0760021503", "农产品买卖-买卖发布", null);
	}

	/**
	 * Run after a successful submit: clears the photo directory and every field, and empties the
	 * shared lists so the next listing starts empty.
	 */
	public void clearText() {
		clearFiles();
		tv_title.setText("");
		tv_contact.setText("");
		tv_telphone.setText("");
		tv_phoen.setText("");
		tv_price.setText("");
		tv_amount.setText("");
		tv_unit.setText("");
		tv_wrapDescription.setText("");
		tv_productionPermit.setText("");
		tv_greenFoodNo.setText("");
		tv_companyName.setText("");
		tv_address.setText("");
		tv_postcode.setText("");
		tv_fax.setText("");
		tv_email.setText("");
		tv_productse.setText("");
		tv_companyDescription.setText("");
		tv_website.setText("");
		tv_productse_class.setText("");
		tv_location.setText("");
		tv_startTime.setText("");
		tv_vaildDate.setText("");
		// The red required labels are blanked too, and only findView writes them again.
		title.setText("");// 标题 打星符号
		products.setText("");// 产品信息
		productclass.setText("");// 产品分类
		contactUser.setText("");
		telephone.setText("");
		startTime.setText("");
		uploadLogItem.contentLists.clear();
		// isNeed goes back to supply, and the toggle button's background is reset to match.
		isNeed = false;
		ib_supply_demand.setBackgroundResource(R.drawable.supply_demand_supply);
		// Resets the recording counter inherited from AudioFragment.
		curSoundCount = 0;
		selList.clear();
	}
}
