/*
 * Shows a farmer's household record, taken from the launching Intent, in a scrolling form, and
 * lets permitted users edit it and submit it through an asynchronous task. init reads the extras
 * and the cached soil list, then initFarmer fills the widgets and initShiFang builds one row per
 * farmScaleList entry, putting farmType 3 rows in ll_sf and all others in ll_sfyzw.
 * farmerInfo.farmScaleList holds the entries: add, edit and delete handlers change it, and each
 * row's tag is its index there. setReq turns the displayed texts back into numeric codes and
 * copies the list into the request.
 */
package com.mellerex.njb.activity.mylog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.EditNongType_Dialog2;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.FarmScaleListDemo;
import com.mellerex.njb.model.FarmerDetailRes;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.model.LevelList.Type;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.SubmitFarmerDetailReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.SubmitFarmerDetailTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.CommonAlertDialog.onMenuClickListener;
import com.mellerex.njb.view.DateSelecterView;
import com.mellerex.njb.view.DateSelecterView.OnSetClickListerner;
import com.mellerex.njb.view.Edit_Sex_Dialog_FarmerInfo2;
import com.mellerex.njb.view.MatchTextWatcher;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the click listener for every fixed widget wired in setListener, and onClick dispatches
 * on the view id; the dynamically built rows use the four row listener fields instead.
 */
public class ShowAndEditFarmerInfoAct2 extends BaseTBFragmentAct implements OnClickListener {

	/**
	 * Scrolled to its bottom by the handler when message 1001 arrives.
	 */
	ScrollView sv_main;
	/** 户主 */
	EditText et_username;
	/** 户主性别 */
	TextView tv_housesex;

	/** 指导员 */
	TextView tv_guideName;
	/** 联系电话 */
	TextView tv_phoneNumber;
	/** 指导员性别 */
	TextView tv_guideSex;

	/** 家庭地址 */
	EditText et_address;
	/** 出生日期 */
	TextView tv_birthday;
	/** 文化程度 */
	TextView tv_degree;

	/** 家庭人口数 */
	EditText et_family_count;
	/** 务农劳动力 */
	EditText et_work_count;
	/** 家庭联系电话*/
	EditText et_family_phoneNumber;

	/** 规定性状的图标切换*/
	LinearLayout ll_show_gdxz;
	/**
	 * Arrow icon for ll_gdxz: jiantou_right while the section is hidden and jiantou_down while it
	 * is shown.
	 */
	ImageView iv_gdxz;
	/** 示范性状的图标切换*/
	LinearLayout ll_show_sf;
	ImageView iv_sf;
	/** 示范作物*/
	LinearLayout ll_gdxz;
	/**
	 * et_sfzl is sent as free text as cropName; the other three are parsed as doubles in setReq
	 * into totalLand, irrigatedLand and dryLand.
	 */
	EditText et_sfzl,et_gdzmj,et_st,et_ht;
	/**
	 * Both are set only through the single-choice dialog, and setReq maps their displayed text
	 * back to a soil typeId and a fertility code.
	 */
	TextView tv_turang_type, tv_turang_feili;

	/**
	 * Holds the rows built for entries whose farmType is 3; each row's tag is its index in
	 * farmerInfo.farmScaleList.
	 */
	LinearLayout ll_sf;
	TextView tv_add_sfzw;

	/**
	 * Header that toggles ll_sfyzw and swaps the iv_sfyzw arrow.
	 */
	LinearLayout ll_show_sfyzw;
	ImageView iv_sfyzw;
	/**
	 * Holds the rows for entries whose farmType is not 3, with the same index tags as ll_sf.
	 */
	LinearLayout ll_sfyzw;
	TextView tv_add_sfyzw;
	/** 挂靠项目基地 */
	TextView tv_add_xumuye, tv_add_zhongzhiye, tv_add_yuye;
	LinearLayout ll_xumuye, ll_zhongzhiye, ll_yuye;
	
	/** 生产问题 */
	TextView tv_production_problem,tv_checkAllProductionProblem;
	/**
	 * Shown only while setBackData has a non-empty production problem text to display.
	 */
	LinearLayout ll_productionProblem;
	EditText et_productionProblem;
	
	/** 辅导内容*/
	TextView tv_focus_content_and_plan,tv_checkAllContentAndPlan;
	/**
	 * Shown only while setBackData has a non-empty guidance text to display.
	 */
	LinearLayout ll_focusContentAndPlan;
	EditText et_focusContentAndPlan;

	/**
	 * Read from the "canEdit" extra, false when absent; when false initFarmer disables the input
	 * fields and init hides the submit button.
	 */
	boolean canEdit;
	/**
	 * Record being shown and edited; init replaces a missing extra with an empty FarmerDetail, so
	 * it is non-null after init.
	 */
	com.mellerex.njb.model.FarmerDetailRes.FarmerDetail farmerInfo;
	/**
	 * Set by showEditNongTypeDialog before it opens its dialog, and reset to 0 after a successful
	 * submit.
	 */
	public int sf_farmType;
	/**
	 * Ends up pointing at the last copy setReq added to mFarmScaleList; editListener removes that
	 * copy on a failed submit and clears the field on success.
	 */
	FarmScaleListDemo temScale;
	/**
	 * Rebuilt from farmerInfo.farmScaleList by initShiFang and the row handlers; setReq refills it
	 * with copies and hands them to the request.
	 */
	List<FarmScaleListDemo> mFarmScaleList = new ArrayList<FarmScaleListDemo>();
	public String tem_type, tem_scale;
	
	/** 户主性别标志（0未选，1代表男，2代表女） */
	public int flagSex_house = 0;
	/** 指导员性别标志（0未选，1代表男，2代表女） */
	public int flagSex_guide = 0;

	/** 文化程度数据 */
	String[] degrees = new String[] { "小学", "初中", "高中", "中专", "大专", "学士", "研究生", "博士" };

	/** 土壤类型 */
	LevelList soilTypeList;
	/**
	 * Names of the stored soil types in typeLists order; stays null when no soil list is stored,
	 * and showSinChosDialog then shows an empty list.
	 */
	String[] soilTypes;
	/** 土壤肥力 */
	String[] soilFeili = new String[] { "下", "中", "上" };

	/**
	 * Kept so that a second tap while a dialog is still showing returns early instead of opening
	 * another one.
	 */
	public Dialog d_edit_sex_house;
	public Dialog d_edit_sex_guide;
	public Dialog d_sf_type;

	/**
	 * Reused by addProblemAndContent and searchAll; each call replaces it with a fresh Intent.
	 */
	private Intent intent=null;
	
	/**
	 * Passed as the type extra to the problem/content screens; setBackData compares types with
	 * "problem" ignoring case and treats every other value as guidance.
	 */
	private String problemType="problem";
	private String guideType="guide";
	
	/**
	 * Filled from the "userName" and "userPhone" extras in initFarmer and shown in the guide name
	 * and phone views.
	 */
	private String userName ="";
	private String userPhone="";
	
	
	/**
	 * Callbacks for SubmitFarmerDetailTask: a progress dialog is shown before the request runs and
	 * dismissed when its result arrives.
	 */
	OnTaskStatusListener<BaseResult> editListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			mActivity.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(BaseResult t) {
			mActivity.dismissProgressDialog();
			// Utils.isOK decides success; on success the temporary scale and type fields are
			// cleared so the next submit starts fresh.
			if (Utils.isOK(t)) {
				AlertUtils.showToast(mActivity,"提交成功");
				tem_type = "";
				tem_scale = "";
				sf_farmType = 0;
				temScale = null;

			} else {
				// On failure only the last copy that setReq added (temScale) is taken out of
				// mFarmScaleList; farmerInfo.farmScaleList is left untouched.
				mFarmScaleList.remove(temScale);
				AlertUtils.showToast(mActivity, "提交失败");
			}
		}
	};
	/**
	 * Runs on the thread that created the activity; message 1001 is sent with a 300 ms delay after
	 * a section is expanded or a row is added, so the scroll to the bottom happens once the new
	 * rows have been laid out.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				Log.v("", "sdafdgsd");
				sv_main.fullScroll(ScrollView.FOCUS_DOWN);
				break;
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * 日期抉择对话框的监听器
	 */
	private OnSetClickListerner onSetClickListener = new OnSetClickListerner() {
		@Override
		public void comfirm(int year, int month, int day) {
			// Zero-pads to the same yyyy-MM-dd pattern that the birthday click parses back; for
			// example year 1985, month 3, day 7 becomes "1985-03-07".
			tv_birthday.setText(String.format("%04d-%02d-%02d", year, month, day));
		}
	};
	/**
	 * Selects what showSinChosDialog works on: 1 is the degree list, 2 the soil types and 3 the
	 * fertility levels; onClick sets it before each call.
	 */
	int dialogType = 1;
	/**
	 * Remembered list positions per dialog type; -1 means nothing picked in this screen yet, which
	 * is what the adapter receives on the first open even when initFarmer filled in a value.
	 */
	int curDegreePosition = -1;
	int curSoilTypePosition = -1;
	int curSoilFeiliPosition = -1;
	/**
	 * Position handed to the list adapter for the currently open dialog; copied from the matching
	 * remembered position on open and updated on each pick.
	 */
	int curPosition = 0;

	/**
	 * Layout resource for this screen.
	 */
	public int getContentView() {
		return R.layout.show_edit_farmer_info;
	}

	/**
	 * Binds every widget field; setListener and init dereference these fields, so this has to run
	 * before them.
	 */
	public void findViews() {
		sv_main = (ScrollView) findViewById(R.id.sv_main);
		et_username = (EditText) findViewById(R.id.et_username);
		tv_housesex = (TextView) findViewById(R.id.tv_housesex);

		tv_guideName = (TextView) findViewById(R.id.tv_guideName);
		tv_phoneNumber = (TextView) findViewById(R.id.tv_phoneNumber);
		tv_guideSex = (TextView) findViewById(R.id.tv_guideSex);

		et_address = (EditText) findViewById(R.id.et_address);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		tv_degree = (TextView) findViewById(R.id.tv_degree);

		et_family_count = (EditText) findViewById(R.id.et_family_count);
		et_work_count = (EditText) findViewById(R.id.et_work_count);
		et_family_phoneNumber = (EditText) findViewById(R.id.et_family_phoneNumber);

		ll_show_gdxz = (LinearLayout) findViewById(R.id.ll_show_gdxz);
		iv_gdxz = (ImageView) findViewById(R.id.iv_gdxz);

		ll_show_sf = (LinearLayout) findViewById(R.id.ll_show_sf);
		iv_sf = (ImageView) findViewById(R.id.iv_sf);

		ll_gdxz = (LinearLayout) findViewById(R.id.ll_gdxz);

		et_sfzl = (EditText) findViewById(R.id.et_sfzl);
		et_gdzmj = (EditText) findViewById(R.id.et_gdzmj);
		et_st = (EditText) findViewById(R.id.et_st);
		et_ht = (EditText) findViewById(R.id.et_ht);

		tv_turang_type = (TextView) findViewById(R.id.tv_turang_type);
		tv_turang_feili = (TextView) findViewById(R.id.tv_turang_feili);

		ll_sf = (LinearLayout) findViewById(R.id.ll_sf);
		tv_add_sfzw = (TextView) findViewById(R.id.tv_add_sfzw);

		ll_show_sfyzw = (LinearLayout) findViewById(R.id.ll_show_sfyzw);
		iv_sfyzw = (ImageView) findViewById(R.id.iv_sfyzw);
		tv_add_sfyzw = (TextView) findViewById(R.id.tv_add_sfyzw);
		ll_sfyzw = (LinearLayout) findViewById(R.id.ll_sfyzw);

		tv_production_problem = (TextView) findViewById(R.id.tv_production_problem);
		ll_productionProblem = (LinearLayout) findViewById(R.id.ll_productionProblem);
		et_productionProblem = (EditText) findViewById(R.id.et_productionProblem);
		tv_checkAllProductionProblem = (TextView) findViewById(R.id.tv_checkAllProductionProblem);

		tv_focus_content_and_plan = (TextView) findViewById(R.id.tv_focus_content_and_plan);
		ll_focusContentAndPlan = (LinearLayout) findViewById(R.id.ll_focusContentAndPlan);
		et_focusContentAndPlan = (EditText) findViewById(R.id.et_focusContentAndPlan);
		tv_checkAllContentAndPlan = (TextView) findViewById(R.id.tv_checkAllContentAndPlan);

		// Button inherited from the base class, relabelled as the submit action; it calls
		// requestEidtInfo.
		id_bt_right.setText("提交");

		// 文字输入校验监听器的初始化
		new MatchTextWatcher(this, et_username, R.string.please_input_right_word);
		new MatchTextWatcher(this, et_address, R.string.please_input_right_word);
		new MatchTextWatcher(this, et_family_count, R.string.please_input_right_word);
		new MatchTextWatcher(this, et_work_count, R.string.please_input_right_word);
		new MatchTextWatcher(this, et_family_phoneNumber, R.string.please_input_right_word);
		new MatchTextWatcher(this, et_sfzl, R.string.please_input_right_word);
		new MatchTextWatcher(this, et_gdzmj, R.string.please_input_right_word);
		new MatchTextWatcher(this, et_st, R.string.please_input_right_word);
		new MatchTextWatcher(this, et_ht, R.string.please_input_right_word);

	}

	/**
	 * Registers this activity as the click listener for the section headers, the pickers, the add
	 * buttons, the problem/content links and the submit button.
	 */
	public void setListener() {
		ll_show_gdxz.setOnClickListener(this);
		ll_show_sf.setOnClickListener(this);
		id_bt_right.setOnClickListener(this);
		tv_turang_type.setOnClickListener(this);
		tv_housesex.setOnClickListener(this);
		tv_guideSex.setOnClickListener(this);
		tv_birthday.setOnClickListener(this);
		tv_turang_feili.setOnClickListener(this);
		tv_degree.setOnClickListener(this);
		tv_add_sfzw.setOnClickListener(this);
		ll_show_sfyzw.setOnClickListener(this);
		tv_add_sfyzw.setOnClickListener(this);
		
		tv_production_problem.setOnClickListener(this);
		
		tv_focus_content_and_plan.setOnClickListener(this);
		
		tv_checkAllProductionProblem.setOnClickListener(this);
		tv_checkAllContentAndPlan.setOnClickListener(this);
	}

	/**
	 * Sets every section arrow to collapsed, restores the problem and guidance summaries, loads
	 * the record and soil list, and fills the form.
	 */
	public void init() {
		iv_gdxz.setBackgroundResource(R.drawable.jiantou_right);
		iv_sf.setBackgroundResource(R.drawable.jiantou_right);
		iv_sfyzw.setBackgroundResource(R.drawable.jiantou_right);
		
		// A missing extra yields null, which setBackData ignores; an empty string hides the
		// section and a non-empty one shows it.
		String strFarmerProblem=getIntent().getStringExtra("farmerProblem");
		String strFarmerGuide=getIntent().getStringExtra("farmerGuide");
		
		
		if(StringUtils.isEmpty(strFarmerProblem)){
			setBackData(false,problemType,strFarmerProblem);
		}else{
			setBackData(true,problemType,strFarmerProblem);
		}
		

		if(StringUtils.isEmpty(strFarmerGuide)){
			setBackData(false,guideType,strFarmerGuide);
		}else{
			setBackData(true,guideType,strFarmerGuide);
		}
		
		// The record arrives as a serializable extra; the "canEdit" flag decides whether the form
		// stays editable.
		farmerInfo = (com.mellerex.njb.model.FarmerDetailRes.FarmerDetail) getIntent().getSerializableExtra("farmerInfo");
		canEdit = getIntent().getBooleanExtra("canEdit", false);
		tv_title.setText("农户基本信息");
		UserInfoModel userInfo = getUserInfo();
		// The submit button is shown only when editing is allowed, user info is present and the
		// user's type is not "Farmer".
		if (canEdit && userInfo != null && !"Farmer".equals(userInfo.getUserType())) {
			id_bt_right.setVisibility(View.VISIBLE);

		} else {
			id_bt_right.setVisibility(View.GONE);
		}
		// The next step calls addAll on the record's farmScaleList, so an empty FarmerDetail is
		// expected to provide a non-null list.
		if (farmerInfo == null) {
			farmerInfo = new FarmerDetailRes.FarmerDetail();
		}

		// initShiFang clears mFarmScaleList and refills it from the same list, so this copy is
		// replaced when initFarmer runs.
		mFarmScaleList.addAll(farmerInfo.farmScaleList);
		// Soil types come from shared-preference storage under the "soil_list" key, not from the
		// Intent.
		soilTypeList = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("soil_list", LevelList.class);
		if (soilTypeList != null && soilTypeList.typeLists != null && soilTypeList.typeLists.size() > 0) {
			// soilTypes[i] is the name of typeLists[i], so a picked list position and the stored
			// list share indexes.
			soilTypes = new String[soilTypeList.typeLists.size()];
			for (int i = 0; i < soilTypeList.typeLists.size(); i++) {
				soilTypes[i] = soilTypeList.typeLists.get(i).typeName;
			}
		}

		initFarmer(farmerInfo);
	}

	/**
	 * Fills each widget only when the record holds a usable value, so a blank record leaves the
	 * layout's default texts in place.
	 */
	private void initFarmer(FarmerDetailRes.FarmerDetail farmerInfo) {
		if (farmerInfo != null) {
			// Builds the farmer whose id and type, turned into strings (farmerId 12 becomes "12"),
			// are passed as extras by addProblemAndContent and searchAll.
			farmer = new FarmerList.Farmer();
			farmer.farmerId = farmerInfo.farmerId + "";
			farmer.memberType = farmerInfo.farmerType + "";
			
			userName = getIntent().getStringExtra("userName");
			userPhone = getIntent().getStringExtra("userPhone");
			tv_guideName.setText(userName);
			tv_phoneNumber.setText(userPhone + "");
			
			if (!StringUtils.isEmpty(farmerInfo.houseHolder)) {
				et_username.setText(farmerInfo.houseHolder);
			}

			// The null check comes before the comparison because the Integer is unboxed there;
			// values other than 1 and 2 leave both the flag and the text unchanged.
			if (farmerInfo.holderSex != null && farmerInfo.holderSex == 1) {
				flagSex_house = 1;
				tv_housesex.setText("男");

			} else if (farmerInfo.holderSex != null && farmerInfo.holderSex == 2) {
				flagSex_house = 2;
				tv_housesex.setText("女");
			}
			// Same decoding for the guide's sex into flagSex_guide and tv_guideSex.
			if (farmerInfo.sex != null && farmerInfo.sex == 1) {
				flagSex_guide = 1;
				tv_guideSex.setText("男");
			} else if (farmerInfo.sex != null && farmerInfo.sex == 2) {
				flagSex_guide = 2;
				tv_guideSex.setText("女");
			}

			if (!StringUtils.isEmpty(farmerInfo.farmerAddress)) {
				et_address.setText(farmerInfo.farmerAddress);
			}

			if (!StringUtils.isEmpty(farmerInfo.birthdayStr)) {
				// birthdayStr is reformatted by DateUtils.formatter before display; the birthday
				// click later parses the shown text as yyyy-MM-dd.
				String birthday = DateUtils.formatter(farmerInfo.birthdayStr);
				tv_birthday.setText(birthday);
			}

			// Codes 1 to 8 pick the same labels as degrees[code - 1]; null, 0 or any other number
			// leaves the field blank.
			if (farmerInfo.degree != null && farmerInfo.degree != 0) {
				switch (farmerInfo.degree) {
				case 1:
					tv_degree.setText("小学");
					break;
				case 2:
					tv_degree.setText("初中");
					break;
				case 3:
					tv_degree.setText("高中");
					break;
				case 4:
					tv_degree.setText("中专");
					break;
				case 5:
					tv_degree.setText("大专");
					break;
				case 6:
					tv_degree.setText("学士");
					break;
				case 7:
					tv_degree.setText("研究生");
					break;
				case 8:
					tv_degree.setText("博士");
					break;
				}
			}

			// A stored count of 0 is treated as unset and leaves the field blank, unlike the land
			// values below, which show 0.
			if (farmerInfo.familyPopulation != null && farmerInfo.familyPopulation != 0) {
				et_family_count.setText("" + farmerInfo.familyPopulation);
			}

			if (farmerInfo.farmerPopulation != null && farmerInfo.farmerPopulation != 0) {
				et_work_count.setText("" + farmerInfo.farmerPopulation);
			}

			if (!StringUtils.isEmpty(farmerInfo.homePhone)) {
				et_family_phoneNumber.setText(farmerInfo.homePhone);
			}

			if (!StringUtils.isEmpty(farmerInfo.cropName)) {
				et_sfzl.setText(farmerInfo.cropName);
			}
			// The land values are shown whenever present, so a stored 0 displays as a number.
			if (farmerInfo.totalLand != null) {
				et_gdzmj.setText("" + farmerInfo.totalLand);
			}
			if (farmerInfo.irrigatedLand != null) {
				et_st.setText("" + farmerInfo.irrigatedLand);
			}
			if (farmerInfo.dryLand != null) {
				et_ht.setText("" + farmerInfo.dryLand);
			}

			// Finds the stored soil type whose typeId, parsed as an int, equals the record's soil
			// code; if several match, the last one's name is shown.
			if (farmerInfo.soil != null && soilTypeList != null && soilTypeList.typeLists != null
					&& soilTypeList.typeLists.size() > 0) {
				for (int i = 0; i < soilTypeList.typeLists.size(); i++) {
					Type type = soilTypeList.typeLists.get(i);
					if (StringUtils.parseInt(type.typeId) == farmerInfo.soil) {
						tv_turang_type.setText(type.typeName);
					}
				}
			}

			// Codes 1, 2 and 3 map to the three soilFeili labels in order; other codes leave the
			// field blank.
			if (farmerInfo.fertility != null) {
				switch (farmerInfo.fertility) {
				case 1:
					tv_turang_feili.setText("下");
					break;
				case 2:
					tv_turang_feili.setText("中");
					break;
				case 3:
					tv_turang_feili.setText("上");
					break;
				}
			}
			initShiFang(farmerInfo);

			// Read-only mode disables the text inputs and pickers; the rows built by initShiFang
			// keep their listeners.
			if (!canEdit) {
				et_username.setEnabled(false);
				tv_housesex.setEnabled(false);
				tv_guideSex.setEnabled(false);
				et_address.setEnabled(false);
				tv_birthday.setEnabled(false);
				tv_degree.setEnabled(false);

				et_family_count.setEnabled(false);
				et_work_count.setEnabled(false);
				et_family_phoneNumber.setEnabled(false);

				et_sfzl.setEnabled(false);
				et_gdzmj.setEnabled(false);
				et_st.setEnabled(false);
				et_ht.setEnabled(false);
				tv_turang_feili.setEnabled(false);
				tv_turang_type.setEnabled(false);
			}
		}
	}

	/**
	 * Built by initFarmer and only read afterwards, for the extras of the problem and content
	 * screens.
	 */
	FarmerList.Farmer farmer;
	// 示范性状

	private void initShiFang(FarmerDetailRes.FarmerDetail farmerInfo) {
		/**
		 * 初始化示范和已引种作物
		 */
		if (farmerInfo == null) {
			// A null record builds no rows.
			return;
		}
		// Resets mFarmScaleList to mirror farmerInfo.farmScaleList before building one row per
		// entry.
		if (mFarmScaleList != null) {
			mFarmScaleList.clear();
			if (farmerInfo.farmScaleList != null && farmerInfo.farmScaleList.size() > 0) {
				mFarmScaleList.addAll(farmerInfo.farmScaleList);
				for (int i = 0; i < farmerInfo.farmScaleList.size(); i++) {
					FarmScaleListDemo demo = farmerInfo.farmScaleList.get(i);
					// Each row is a vertical wrapper holding a horizontal line (name on the left,
					// scale on the right) followed by a 1-pixel divider.
					LinearLayout firstLayout = new LinearLayout(mActivity);
					LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					firstLayout.setOrientation(LinearLayout.VERTICAL);

					LinearLayout newLayout = new LinearLayout(mActivity);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					newLayout.setOrientation(LinearLayout.HORIZONTAL);

					// The weight of 1.0 lets the name take the remaining width, which pushes the
					// right-aligned scale to the far edge.
					LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT, 1.0f);
					LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);

					TextView tv1 = new TextView(mActivity);
					TextView tv2 = new TextView(mActivity);

					tv1.setLayoutParams(vlp);
					tv2.setLayoutParams(vlp2);

					// Label by farmType: 1 gives the fishery prefix plus name, 2 the livestock
					// prefix plus name, 3 the plain name; any other type leaves the name blank.
					switch (demo.farmType) {
					case 1:
						tv1.setText("渔业-" + demo.name);
						break;
					case 2:
						tv1.setText("畜牧-" + demo.name);
						break;
					case 3:
						tv1.setText(demo.name);
						break;
					}
					tv2.setText(demo.scale);

					tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

					tv1.setTextColor(getResources().getColor(R.color.black));
					tv2.setTextColor(getResources().getColor(R.color.black));

					tv1.setPadding(15, 10, 10, 10);
					tv2.setPadding(15, 10, 10, 10);

					tv2.setGravity(Gravity.RIGHT);

					newLayout.addView(tv1);
					newLayout.addView(tv2);

					LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					TextView lineTV = new TextView(mActivity);
					lineTV.setHeight(1);
					lineTV.setBackgroundResource(R.color.log_list_line);

					firstLayout.addView(newLayout, lp);
					firstLayout.addView(lineTV, linelp);

					// The tag is the entry's index in farmerInfo.farmScaleList; for example, with
					// a crop A and a fish B, A's row goes into ll_sf with tag 0 and B's into
					// ll_sfyzw with tag 1.
					firstLayout.setTag(i);
					if (demo.farmType == 3) {
						firstLayout.setOnClickListener(clickCropListener);
						firstLayout.setOnLongClickListener(longCropListener);
						ll_sf.addView(firstLayout, firstlp); 
					} else {
						firstLayout.setOnClickListener(clickCultureListener);
						firstLayout.setOnLongClickListener(longCultureListener);
						ll_sfyzw.addView(firstLayout, firstlp);
					}

				}
				

			}
			// The three add-buttons are hidden in read-only mode only if they were bound.
			if (!canEdit) {
				if (tv_add_zhongzhiye != null) {
					tv_add_zhongzhiye.setVisibility(View.INVISIBLE);
				}
				if (tv_add_yuye != null) {
					tv_add_yuye.setVisibility(View.INVISIBLE);
				}
				if (tv_add_xumuye != null) {
					tv_add_xumuye.setVisibility(View.INVISIBLE);
				}
			}

		}

	}

	/**
	 * 点击示范作物 修改
	 */
	private OnClickListener clickCropListener = new OnClickListener() {

		@Override
		public void onClick(final View v) {
			// The row's tag gives the index into farmerInfo.farmScaleList, and that entry fills
			// the edit dialog.
			int position = (Integer) v.getTag();
			final FarmScaleListDemo demo = farmerInfo.farmScaleList.get(position);
			final CommonAlertDialog exitDialog = new CommonAlertDialog(
					ShowAndEditFarmerInfoAct2.this.mActivity);
			exitDialog.setOnMenuClickListener(new onMenuClickListener() {
				@Override
				public void onMenuClick(int index) {
					// Index 1 is the confirm choice; if either field is empty nothing in the
					// record or the rows changes.
					if (1 == index) {
						if (StringUtils.isEmpty(exitDialog.et_sfzw_pzmc.getText().toString())
								|| StringUtils.isEmpty(exitDialog.et_sfzw_zzmj.getText().toString())) {

						}else{
							// Both containers are emptied and every row is rebuilt from
							// farmerInfo.farmScaleList, which keeps each row's tag equal to its
							// list index.
							ShowAndEditFarmerInfoAct2.this.ll_sf.removeAllViews();
							ShowAndEditFarmerInfoAct2.this.ll_sfyzw.removeAllViews();
							mFarmScaleList.clear();
							if (farmerInfo.farmScaleList != null && farmerInfo.farmScaleList.size() > 0) {
								mFarmScaleList.addAll(farmerInfo.farmScaleList);
								for (int i = 0; i < farmerInfo.farmScaleList.size(); i++) {
									FarmScaleListDemo demo = farmerInfo.farmScaleList.get(i);
									// Only the entry at the tapped index gets the new name and
									// scale; its farmType is kept, so it stays in ll_sf.
									if(position == i){
										demo.name = exitDialog.et_sfzw_pzmc.getText()
												.toString();
										demo.scale = exitDialog.et_sfzw_zzmj.getText()
												.toString();
									}
									LinearLayout firstLayout = new LinearLayout(mActivity);
									LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,
											LayoutParams.WRAP_CONTENT);
									firstLayout.setOrientation(LinearLayout.VERTICAL);
									
									LinearLayout newLayout = new LinearLayout(mActivity);
									LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
											LayoutParams.WRAP_CONTENT);
									newLayout.setOrientation(LinearLayout.HORIZONTAL);
									
									LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 1.0f);
									LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT);
									
									TextView tv1 = new TextView(mActivity);
									TextView tv2 = new TextView(mActivity);
									
									tv1.setLayoutParams(vlp);
									tv2.setLayoutParams(vlp2);
									
									switch (demo.farmType) {
									case 1:
										tv1.setText("渔业-" + demo.name);
										break;
									case 2:
										tv1.setText("畜牧-" + demo.name);
										break;
									case 3:
										tv1.setText(demo.name);
										break;
									}
									tv2.setText(demo.scale);
									
									tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
									tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
									
									tv1.setTextColor(getResources().getColor(
											R.color.black));
									tv2.setTextColor(getResources().getColor(
											R.color.black));
									
									tv1.setPadding(15, 10, 10, 10);
									tv2.setPadding(15, 10, 10, 10);
									
									tv2.setGravity(Gravity.RIGHT);
									
									newLayout.addView(tv1);
									newLayout.addView(tv2);
									
									LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT);
									TextView lineTV = new TextView(mActivity);
									lineTV.setHeight(1);
									lineTV.setBackgroundResource(R.color.log_list_line);
									
									firstLayout.addView(newLayout, lp);
									firstLayout.addView(lineTV, linelp);
									
									firstLayout.setTag(i);
									if (demo.farmType == 3) {
										firstLayout.setOnClickListener(clickCropListener);
										firstLayout.setOnLongClickListener(longCropListener);
										ll_sf.addView(firstLayout, firstlp);
										// Rebuilding a row also expands its section, so the edited
										// entry stays visible.
										iv_sf.setBackgroundResource(R.drawable.jiantou_down);
										ll_sf.setVisibility(View.VISIBLE);
									} else {
										firstLayout.setOnClickListener(clickCultureListener);
										firstLayout.setOnLongClickListener(longCultureListener);
										ll_sfyzw.addView(firstLayout, firstlp);
										iv_sfyzw.setBackgroundResource(R.drawable.jiantou_down);
										ll_sfyzw.setVisibility(View.VISIBLE);
									}
									
								}
							}
						}
					}
				}
			});
			exitDialog.show();
			exitDialog.setUpdateLZW("编辑示范作物", demo.name, demo.scale);

		}
	};
	/**
	 * 长按示范作物 删除
	 */
	private OnLongClickListener longCropListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(final View v) {
			// Asks for confirmation and, on confirm, deletes the pressed crop entry and rebuilds
			// every row.
			final CommonAlertDialog exitDialog = new CommonAlertDialog(
					ShowAndEditFarmerInfoAct2.this.mActivity);
			exitDialog.setOnMenuClickListener(new onMenuClickListener() {
				@Override
				public void onMenuClick(int index) {
					if (1 == index) {
						// 移除指定位置的数据
						int position = (Integer) v.getTag();
						// Because position is an int, List.remove(int) removes by index; deleting
						// tag 1 from [A, B, C] leaves [A, C], and the rebuild retags C as 1.
						farmerInfo.farmScaleList.remove(position);
						
						ShowAndEditFarmerInfoAct2.this.ll_sf.removeAllViews();
						ShowAndEditFarmerInfoAct2.this.ll_sfyzw.removeAllViews();
						mFarmScaleList.clear();
						// When the list becomes empty both containers stay empty and the section
						// arrows are left as they were.
						if (farmerInfo.farmScaleList != null && farmerInfo.farmScaleList.size() > 0) {
							mFarmScaleList.addAll(farmerInfo.farmScaleList);
							for (int i = 0; i < farmerInfo.farmScaleList.size(); i++) {
								FarmScaleListDemo demo = farmerInfo.farmScaleList.get(i);
								LinearLayout firstLayout = new LinearLayout(mActivity);
								LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,
										LayoutParams.WRAP_CONTENT);
								firstLayout.setOrientation(LinearLayout.VERTICAL);
								
								LinearLayout newLayout = new LinearLayout(mActivity);
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
										LayoutParams.WRAP_CONTENT);
								newLayout.setOrientation(LinearLayout.HORIZONTAL);
								
								LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 1.0f);
								LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT);
								
								TextView tv1 = new TextView(mActivity);
								TextView tv2 = new TextView(mActivity);
								
								tv1.setLayoutParams(vlp);
								tv2.setLayoutParams(vlp2);
								
								switch (demo.farmType) {
								case 1:
									tv1.setText("渔业-" + demo.name);
									break;
								case 2:
									tv1.setText("畜牧-" + demo.name);
									break;
								case 3:
									tv1.setText(demo.name);
									break;
								}
								tv2.setText(demo.scale);
								
								tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
								tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
								
								tv1.setTextColor(getResources().getColor(
										R.color.black));
								tv2.setTextColor(getResources().getColor(
										R.color.black));
								
								tv1.setPadding(15, 10, 10, 10);
								tv2.setPadding(15, 10, 10, 10);
								
								tv2.setGravity(Gravity.RIGHT);
								
								newLayout.addView(tv1);
								newLayout.addView(tv2);
								
								LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT);
								TextView lineTV = new TextView(mActivity);
								lineTV.setHeight(1);
								lineTV.setBackgroundResource(R.color.log_list_line);
								
								firstLayout.addView(newLayout, lp);
								firstLayout.addView(lineTV, linelp);
								
								firstLayout.setTag(i);
								if (demo.farmType == 3) {
									firstLayout.setOnClickListener(clickCropListener);
									firstLayout.setOnLongClickListener(longCropListener);
									ll_sf.addView(firstLayout, firstlp);
									iv_sf.setBackgroundResource(R.drawable.jiantou_down);
									ll_sf.setVisibility(View.VISIBLE);
								} else {
									firstLayout.setOnClickListener(clickCultureListener);
									firstLayout.setOnLongClickListener(longCultureListener);
									ll_sfyzw.addView(firstLayout, firstlp);
									iv_sfyzw.setBackgroundResource(R.drawable.jiantou_down);
									ll_sfyzw.setVisibility(View.VISIBLE);
								}
								
								
								
							}
						}
					}
				}
			});
			exitDialog.show();
			exitDialog.setContent("是否删除本条示范作物?");
			// Returning true consumes the long-press event.
			return true;
		}
	};

	/**
	 * 点击已引种养殖物 进行修改
	 */
	private OnClickListener clickCultureListener = new OnClickListener() {
		@Override
		public void onClick(final View v) {
			// Same flow as the crop edit, for entries shown in ll_sfyzw.
			int position = (Integer) v.getTag();
			final FarmScaleListDemo demo = farmerInfo.farmScaleList.get(position);
			final CommonAlertDialog exitDialog = new CommonAlertDialog(
					ShowAndEditFarmerInfoAct2.this.mActivity);
			exitDialog.setOnMenuClickListener(new onMenuClickListener() {
				@Override
				public void onMenuClick(int index) {
					if (1 == index) {
						if (StringUtils.isEmpty(exitDialog.et_sfyzw_pzmc.getText().toString())
								|| StringUtils.isEmpty(exitDialog.et_sfyzw_yzsl.getText().toString())) {
							
						}else{
							ShowAndEditFarmerInfoAct2.this.ll_sf.removeAllViews();
							ShowAndEditFarmerInfoAct2.this.ll_sfyzw.removeAllViews();
							mFarmScaleList.clear();
							if (farmerInfo.farmScaleList != null && farmerInfo.farmScaleList.size() > 0) {
								mFarmScaleList.addAll(farmerInfo.farmScaleList);
								for (int i = 0; i < farmerInfo.farmScaleList.size(); i++) {
									FarmScaleListDemo demo = farmerInfo.farmScaleList.get(i);
									if(position == i){
										// The farm type is also taken from the dialog (nowType),
										// and the rebuild places each row by its farmType, so a
										// changed type can move the row to the other container.
										demo.farmType = exitDialog.nowType;
										demo.name = exitDialog.et_sfyzw_pzmc.getText()
												.toString();
										demo.scale = exitDialog.et_sfyzw_yzsl.getText()
												.toString();
									}
									LinearLayout firstLayout = new LinearLayout(mActivity);
									LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,
											LayoutParams.WRAP_CONTENT);
									firstLayout.setOrientation(LinearLayout.VERTICAL);
									
									LinearLayout newLayout = new LinearLayout(mActivity);
									LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
											LayoutParams.WRAP_CONTENT);
									newLayout.setOrientation(LinearLayout.HORIZONTAL);
									
									LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 1.0f);
									LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT);
									
									TextView tv1 = new TextView(mActivity);
									TextView tv2 = new TextView(mActivity);
									
									tv1.setLayoutParams(vlp);
									tv2.setLayoutParams(vlp2);
									
									switch (demo.farmType) {
									case 1:
										tv1.setText("渔业-" + demo.name);
										break;
									case 2:
										tv1.setText("畜牧-" + demo.name);
										break;
									case 3:
										tv1.setText(demo.name);
										break;
									}
									tv2.setText(demo.scale);
									
									tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
									tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
									
									tv1.setTextColor(getResources().getColor(
											R.color.black));
									tv2.setTextColor(getResources().getColor(
											R.color.black));
									
									tv1.setPadding(15, 10, 10, 10);
									tv2.setPadding(15, 10, 10, 10);
									
									tv2.setGravity(Gravity.RIGHT);
									
									newLayout.addView(tv1);
									newLayout.addView(tv2);
									
									LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT);
									TextView lineTV = new TextView(mActivity);
									lineTV.setHeight(1);
									lineTV.setBackgroundResource(R.color.log_list_line);
									
									firstLayout.addView(newLayout, lp);
									firstLayout.addView(lineTV, linelp);
									
									firstLayout.setTag(i);
									if (demo.farmType == 3) {
										firstLayout.setOnClickListener(clickCropListener);
										firstLayout.setOnLongClickListener(longCropListener);
										ll_sf.addView(firstLayout, firstlp);
										iv_sf.setBackgroundResource(R.drawable.jiantou_down);
										ll_sf.setVisibility(View.VISIBLE);
									} else {
										firstLayout.setOnClickListener(clickCultureListener);
										firstLayout.setOnLongClickListener(longCultureListener);
										ll_sfyzw.addView(firstLayout, firstlp);
										iv_sfyzw.setBackgroundResource(R.drawable.jiantou_down);
										ll_sfyzw.setVisibility(View.VISIBLE);
									}
									
									
									
								}
							}

						
						}
					}
				}
			});
			exitDialog.show();
			exitDialog.setUpdateYZW("编辑示范养殖物", demo.name, demo.scale);

		}
	};
	// 已引种作物 长按删除
	private OnLongClickListener longCultureListener = new OnLongClickListener() {
		@Override
		public boolean onLongClick(final View v) {
			// Confirms and then removes the entry by its tagged index, the same way the crop
			// long-press does.
			final CommonAlertDialog exitDialog = new CommonAlertDialog(
					ShowAndEditFarmerInfoAct2.this.mActivity);
			exitDialog.setOnMenuClickListener(new onMenuClickListener() {
				@Override
				public void onMenuClick(int index) {
					if (1 == index) {
						int position = (Integer) v.getTag();
						farmerInfo.farmScaleList.remove(position);
						ShowAndEditFarmerInfoAct2.this.ll_sf.removeAllViews();
						ShowAndEditFarmerInfoAct2.this.ll_sfyzw.removeAllViews();
						mFarmScaleList.clear();
						if (farmerInfo.farmScaleList != null && farmerInfo.farmScaleList.size() > 0) {
							mFarmScaleList.addAll(farmerInfo.farmScaleList);
							for (int i = 0; i < farmerInfo.farmScaleList.size(); i++) {
								FarmScaleListDemo demo = farmerInfo.farmScaleList.get(i);
								LinearLayout firstLayout = new LinearLayout(mActivity);
								LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,
										LayoutParams.WRAP_CONTENT);
								firstLayout.setOrientation(LinearLayout.VERTICAL);
								
								LinearLayout newLayout = new LinearLayout(mActivity);
								LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
										LayoutParams.WRAP_CONTENT);
								newLayout.setOrientation(LinearLayout.HORIZONTAL);
								
								LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT, 1.0f);
								LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT);
								
								TextView tv1 = new TextView(mActivity);
								TextView tv2 = new TextView(mActivity);
								
								tv1.setLayoutParams(vlp);
								tv2.setLayoutParams(vlp2);
								
								switch (demo.farmType) {
								case 1:
									tv1.setText("渔业-" + demo.name);
									break;
								case 2:
									tv1.setText("畜牧-" + demo.name);
									break;
								case 3:
									tv1.setText(demo.name);
									break;
								}
								tv2.setText(demo.scale);
								
								tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
								tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
								
								tv1.setTextColor(getResources().getColor(
										R.color.black));
								tv2.setTextColor(getResources().getColor(
										R.color.black));
								
								tv1.setPadding(15, 10, 10, 10);
								tv2.setPadding(15, 10, 10, 10);
								
								tv2.setGravity(Gravity.RIGHT);
								
								newLayout.addView(tv1);
								newLayout.addView(tv2);
								
								LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
										LayoutParams.WRAP_CONTENT);
								TextView lineTV = new TextView(mActivity);
								lineTV.setHeight(1);
								lineTV.setBackgroundResource(R.color.log_list_line);
								
								firstLayout.addView(newLayout, lp);
								firstLayout.addView(lineTV, linelp);
								
								firstLayout.setTag(i);
								if (demo.farmType == 3) {
									firstLayout.setOnClickListener(clickCropListener);
									firstLayout.setOnLongClickListener(longCropListener);
									ll_sf.addView(firstLayout, firstlp);
									iv_sf.setBackgroundResource(R.drawable.jiantou_down);
									ll_sf.setVisibility(View.VISIBLE);
								} else {
									firstLayout.setOnClickListener(clickCultureListener);
									firstLayout.setOnLongClickListener(longCultureListener);
									ll_sfyzw.addView(firstLayout, firstlp);
									iv_sfyzw.setBackgroundResource(R.drawable.jiantou_down);
									ll_sfyzw.setVisibility(View.VISIBLE);
								}
								
								
							}
						}
						
					}
				}
			});
			exitDialog.show();
			exitDialog.setContent("是否删除本条示范养殖物?");
			return true;
		}
	};

	/**
	 * Stops with a toast when there is no network; otherwise the request is built, filled from the
	 * form by setReq, and passed to the task as its toString() form, with editListener handling
	 * the result.
	 */
	public void requestEidtInfo() {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		SubmitFarmerDetailReq req = new SubmitFarmerDetailReq();
		req.initBaseParams(mActivity);
		setReq(req);

		SubmitFarmerDetailTask t = new SubmitFarmerDetailTask(mActivity);
		t.setListener(editListener);
		t.execute(req.toString());
	}

	@Override
	public void onClick(View v) {
		// Views not listed here fall through to the default branch and are ignored.
		switch (v.getId()) {
		case R.id.id_bt_right:
			requestEidtInfo();
			break;
		case R.id.tv_housesex:
			// Returns early while the household sex dialog is still open, so taps cannot stack
			// dialogs.
			if (null != d_edit_sex_house && d_edit_sex_house.isShowing()) {
				return;
			} else {
				d_edit_sex_house = new Dialog(this);
				// The dialog gets this activity, the current flag and a role number: 1 for the
				// household head here, 2 for the guide below.
				Edit_Sex_Dialog_FarmerInfo2 edit_View = new Edit_Sex_Dialog_FarmerInfo2(this, this.flagSex_house, 1);
				d_edit_sex_house.setContentView(edit_View);
				// A transparent window background leaves only the custom view's drawing visible.
				d_edit_sex_house.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				d_edit_sex_house.show();
			}

			break;
		case R.id.tv_guideSex:
			if (null != d_edit_sex_guide && d_edit_sex_guide.isShowing()) {
				return;
			} else {
				d_edit_sex_guide = new Dialog(this);
				Edit_Sex_Dialog_FarmerInfo2 edit_View2 = new Edit_Sex_Dialog_FarmerInfo2(this, this.flagSex_guide, 2);
				d_edit_sex_guide.setContentView(edit_View2);
				d_edit_sex_guide.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				d_edit_sex_guide.show();
			}
			break;
		case R.id.tv_birthday:
			DateSelecterView dateSelectView = new DateSelecterView(mActivity);
			dateSelectView.setOnSetClickListener(onSetClickListener);
			// The picker starts at the date already shown; if parsing throws a ParseException, for
			// example on an empty field, the picker still opens without that preset.
			String birthday = tv_birthday.getText().toString();
			try {
				Date date = DateUtils.convertStringToDate("yyyy-MM-dd", birthday);
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				dateSelectView.setCalendar(cal);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			dateSelectView.show();
			break;
		case R.id.tv_degree:
			// dialogType is set before each showSinChosDialog call because that method reads it to
			// choose the remembered position and the view to fill.
			dialogType = 1;
			showSinChosDialog("请选择学历", degrees);
			break;

		case R.id.ll_show_gdxz:
			// Toggles the section and swaps its arrow between down (shown) and right (hidden).
			if (ll_gdxz.getVisibility() == View.VISIBLE) {
				iv_gdxz.setBackgroundResource(R.drawable.jiantou_right);
				ll_gdxz.setVisibility(View.GONE);
			} else {
				iv_gdxz.setBackgroundResource(R.drawable.jiantou_down);
				ll_gdxz.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_turang_type:
			dialogType = 2;
			showSinChosDialog("请选择土壤类型", soilTypes);
			break;
		case R.id.tv_turang_feili:
			dialogType = 3;
			showSinChosDialog("请选择土壤肥力", soilFeili);
			break;

		case R.id.ll_show_sf:
			if (ll_sf.getVisibility() == View.VISIBLE) {
				iv_sf.setBackgroundResource(R.drawable.jiantou_right);
				ll_sf.setVisibility(View.GONE);
			} else {
				iv_sf.setBackgroundResource(R.drawable.jiantou_down);
				ll_sf.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_add_sfzw:
			showAddSFZW();
			break;

		case R.id.ll_show_sfyzw:
			if (ll_sfyzw.getVisibility() == View.VISIBLE) {
				iv_sfyzw.setBackgroundResource(R.drawable.jiantou_right);
				ll_sfyzw.setVisibility(View.GONE);
			} else {
				iv_sfyzw.setBackgroundResource(R.drawable.jiantou_down);
				ll_sfyzw.setVisibility(View.VISIBLE);
				// The delayed scroll is queued only when there are entries to reveal.
				if (farmerInfo.farmScaleList != null && farmerInfo.farmScaleList.size() > 0) {
					this.handler.sendEmptyMessageDelayed(1001, 300);
				}
			}
			break;
		case R.id.tv_add_sfyzw:
			showAddSFYZW();
			break;
		case R.id.tv_production_problem:	
			this.addProblemAndContent(this.problemType);
			break;
		case R.id.tv_checkAllProductionProblem:
			this.searchAll(this.problemType);
			break;
		case R.id.tv_focus_content_and_plan:
			this.addProblemAndContent(this.guideType);
			break;
		case R.id.tv_checkAllContentAndPlan:
			this.searchAll(this.guideType);
			break;
		default:
			break;
		}
	}

	/**
	 * Unlike the edit and delete handlers, adding appends a single row instead of rebuilding the
	 * containers.
	 */
	private void showAddSFZW() {
		final CommonAlertDialog exitDialog = new CommonAlertDialog(
				ShowAndEditFarmerInfoAct2.this.mActivity);
		exitDialog.setOnMenuClickListener(new onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				if (1 == index) {
					if (StringUtils.isEmpty(exitDialog.et_sfzw_pzmc.getText().toString())
							|| StringUtils.isEmpty(exitDialog.et_sfzw_zzmj.getText().toString())) {
						// Both the name and the scale are required; otherwise a toast asks for
						// complete input and nothing is added.
						AlertUtils.showToast(mActivity, "请补全信息！");
					} else {
						LinearLayout firstLayout = new LinearLayout(
								ShowAndEditFarmerInfoAct2.this.mActivity);
						LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						firstLayout.setOrientation(LinearLayout.VERTICAL);

						LinearLayout newLayout = new LinearLayout(
								ShowAndEditFarmerInfoAct2.this.mActivity);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						newLayout.setOrientation(LinearLayout.HORIZONTAL);

						LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, 1.0f);
						LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);

						TextView tv1 = new TextView(ShowAndEditFarmerInfoAct2.this.mActivity);
						TextView tv2 = new TextView(ShowAndEditFarmerInfoAct2.this.mActivity);

						tv1.setLayoutParams(vlp);
						tv2.setLayoutParams(vlp2);

						// Crop rows show the plain name, matching the farmType 3 label in the
						// rebuilt rows.
						tv1.setText(exitDialog.et_sfzw_pzmc.getText().toString());
						tv2.setText(exitDialog.et_sfzw_zzmj.getText().toString());

						tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
						tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

						tv1.setTextColor(getResources().getColor(R.color.black));
						tv2.setTextColor(getResources().getColor(R.color.black));

						tv1.setPadding(15, 10, 10, 10);
						tv2.setPadding(15, 10, 10, 10);

						tv2.setGravity(Gravity.RIGHT);

						newLayout.addView(tv1);
						newLayout.addView(tv2);

						LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						TextView lineTV = new TextView(ShowAndEditFarmerInfoAct2.this.mActivity);
						lineTV.setHeight(1);
						lineTV.setBackgroundResource(R.color.log_list_line);

						firstLayout.addView(newLayout, lp);
						firstLayout.addView(lineTV, linelp);

						ShowAndEditFarmerInfoAct2.this.ll_sf.addView(firstLayout, firstlp);
						firstLayout.setOnClickListener(clickCropListener);
						firstLayout.setOnLongClickListener(longCropListener);

						// The new record entry is always a crop, farmType 3.
						FarmScaleListDemo fsld = new FarmScaleListDemo();
						fsld.farmType = 3;
						fsld.name = exitDialog.et_sfzw_pzmc.getText().toString();
						fsld.scale = exitDialog.et_sfzw_zzmj.getText().toString();
						farmerInfo.farmScaleList.add(fsld);

						// The tag is set after the add so that size - 1 is the new entry's index;
						// a list of 2 entries gives the new row tag 2.
						firstLayout.setTag(farmerInfo.farmScaleList.size() - 1);

						iv_sf.setBackgroundResource(R.drawable.jiantou_down);
						ll_sf.setVisibility(View.VISIBLE);
					}

				}
			}
		});
		exitDialog.show();
		exitDialog.setShowLZW("添加示范农作物");
	}

	/**
	 * Same append flow for fishery or livestock entries, whose type comes from the dialog's
	 * nowType.
	 */
	private void showAddSFYZW() {
		final CommonAlertDialog exitDialog = new CommonAlertDialog(
				ShowAndEditFarmerInfoAct2.this.mActivity);
		exitDialog.setOnMenuClickListener(new onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				if (1 == index) {
					if (StringUtils.isEmpty(exitDialog.et_sfyzw_pzmc.getText().toString())
							|| StringUtils.isEmpty(exitDialog.et_sfyzw_yzsl.getText().toString())) {
						AlertUtils.showToast(mActivity, "请补全信息！");
					} else {
						LinearLayout firstLayout = new LinearLayout(ShowAndEditFarmerInfoAct2.this.mActivity);
						LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						firstLayout.setOrientation(LinearLayout.VERTICAL);

						LinearLayout newLayout = new LinearLayout(ShowAndEditFarmerInfoAct2.this.mActivity);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						newLayout.setOrientation(LinearLayout.HORIZONTAL);

						LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT, 1.0f);
						LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);

						TextView tv1 = new TextView(ShowAndEditFarmerInfoAct2.this.mActivity);
						TextView tv2 = new TextView(ShowAndEditFarmerInfoAct2.this.mActivity);

						tv1.setLayoutParams(vlp);
						tv2.setLayoutParams(vlp2);

						// nowType 1 gets the fishery prefix and any other value the livestock
						// prefix; the stored farmType is nowType itself.
						if (exitDialog.nowType == 1) {
							tv1.setText("渔业-" + exitDialog.et_sfyzw_pzmc.getText().toString());
						} else {
							tv1.setText("畜牧-" + exitDialog.et_sfyzw_pzmc.getText().toString());
						}
						tv2.setText(exitDialog.et_sfyzw_yzsl.getText().toString());

						tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
						tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

						tv1.setTextColor(getResources().getColor(R.color.black));
						tv2.setTextColor(getResources().getColor(R.color.black));

						tv1.setPadding(15, 10, 10, 10);
						tv2.setPadding(15, 10, 10, 10);

						tv2.setGravity(Gravity.RIGHT);

						newLayout.addView(tv1);
						newLayout.addView(tv2);

						LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						TextView lineTV = new TextView(ShowAndEditFarmerInfoAct2.this.mActivity);
						lineTV.setHeight(1);
						lineTV.setBackgroundResource(R.color.log_list_line);

						firstLayout.addView(newLayout, lp);
						firstLayout.addView(lineTV, linelp);

						ShowAndEditFarmerInfoAct2.this.ll_sfyzw.addView(firstLayout, firstlp);
						firstLayout.setOnClickListener(clickCultureListener);
						firstLayout.setOnLongClickListener(longCultureListener);

						FarmScaleListDemo fsld = new FarmScaleListDemo();
						fsld.farmType = exitDialog.nowType;
						fsld.name = exitDialog.et_sfyzw_pzmc.getText().toString();
						fsld.scale = exitDialog.et_sfyzw_yzsl.getText().toString();
						farmerInfo.farmScaleList.add(fsld);

						firstLayout.setTag(farmerInfo.farmScaleList.size() - 1);
						iv_sfyzw.setBackgroundResource(R.drawable.jiantou_down);
						ll_sfyzw.setVisibility(View.VISIBLE);
						// Scrolls to the bottom after the new row has had time to be laid out.
						handler.sendEmptyMessageDelayed(1001, 300);
					}

				}
			}
		});
		exitDialog.show();
		exitDialog.setShowYZW("添加示范养殖物");
	}

	/**
	 * Opens a single-choice list whose highlighted position and target view depend on dialogType;
	 * a null list, such as soilTypes with no stored soil data, is shown as an empty list.
	 */
	private void showSinChosDialog(String title, String[] list) {

		if (1 == this.dialogType) {
			this.curPosition = this.curDegreePosition;
		} else if (2 == this.dialogType) {
			this.curPosition = this.curSoilTypePosition;
		} else if (3 == this.dialogType) {
			this.curPosition = this.curSoilFeiliPosition;
		}
		final String[] mList = (list == null ? new String[0] : list);

		// show() runs before the window content is replaced, so the custom list layout takes the
		// place of the default dialog content.
		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		sinChosDia.show();
		Window window = sinChosDia.getWindow();

		window.setContentView(R.layout.dialog_listview);

		TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);

		tv_dialogName.setText(title);
		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity, mList, curPosition);
		listview.setAdapter(adapter);

		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The pick is stored for its dialog type so that reopening highlights it; picking
				// the third degree label stores 2, and setReq later maps that text to code 3.
				curPosition = position;
				if (1 == dialogType) {
					curDegreePosition = curPosition;
					tv_degree.setText(mList[position]);
				} else if (2 == dialogType) {
					curSoilTypePosition = curPosition;
					tv_turang_type.setText(mList[position]);
				} else if (3 == dialogType) {
					curSoilFeiliPosition = curPosition;
					tv_turang_feili.setText(mList[position]);
				}
				sinChosDia.dismiss();
			}
		});
	}

	/**
	 * 设置提交参数
	 * 
	 * @param req
	 */
	private void setReq(SubmitFarmerDetailReq req) {

		// A fresh detail object is sent, so any field whose input is blank or does not parse keeps
		// the object's default value.
		req.farmerDetail = new FarmerDetailRes.FarmerDetail();

		req.farmerDetail.farmerId = farmerInfo.farmerId;
		req.farmerDetail.farmerType = farmerInfo.farmerType;
		Log.e("提交时的farmerType为:", ""+farmerInfo.farmerType);
		// 户主
		if (!StringUtils.isEmpty(et_username.getText().toString().trim())) {
			req.farmerDetail.houseHolder = et_username.getText().toString().trim();
		}
		// 指导员性别
		if (!StringUtils.isEmpty(tv_guideSex.getText().toString().trim())) {
			if ("男".equals(tv_guideSex.getText().toString().trim())) {
				req.farmerDetail.sex = 1;
			} else if ("女".equals(tv_guideSex.getText().toString().trim())) {
				req.farmerDetail.sex = 2;
			}
		}
		// 户主性别
		if (!StringUtils.isEmpty(tv_housesex.getText().toString().trim())) {
			if ("男".equals(tv_housesex.getText().toString().trim())) {
				req.farmerDetail.holderSex = 1;
			} else if ("女".equals(tv_housesex.getText().toString().trim())) {
				req.farmerDetail.holderSex = 2;
			}
		}
		// 家庭地址
		req.farmerDetail.farmerAddress = et_address.getText().toString().trim();

		// 出生日期
		req.farmerDetail.birthdayStr = tv_birthday.getText().toString().trim();
		// 文化水平
		if (getDegreeFromDegreeStr(tv_degree.getText().toString()) != 0) {
			req.farmerDetail.degree = getDegreeFromDegreeStr(tv_degree.getText().toString());
		}
		// 家庭人口数
		if (-1 != StringUtils.stringToInt(et_family_count.getText().toString().trim())) {
			req.farmerDetail.familyPopulation = StringUtils.stringToInt(et_family_count.getText().toString().trim());
		}
		// 务农劳动力
		if (-1 != StringUtils.stringToInt(et_work_count.getText().toString().trim())) {
			req.farmerDetail.farmerPopulation = StringUtils.stringToInt(et_work_count.getText().toString().trim());
		}
		// 家庭联系电话
		if (-1.0 != StringUtils.stringToDouble(et_family_phoneNumber.getText().toString().trim())) {
			String phoneNumber = et_family_phoneNumber.getText().toString().trim();
			req.farmerDetail.homePhone = phoneNumber;
		}
		// 示范作物
		if (!StringUtils.isEmpty(et_sfzl.getText().toString().trim())) {
			req.farmerDetail.cropName = et_sfzl.getText().toString().trim();
		}
		// 耕地总面积
		if (-1.0 != StringUtils.stringToDouble(et_gdzmj.getText().toString().trim())) {
			req.farmerDetail.totalLand = StringUtils.stringToDouble(et_gdzmj.getText().toString().trim());
		}
		// 水田
		if (-1.0 != StringUtils.stringToDouble(et_st.getText().toString().trim())) {
			req.farmerDetail.irrigatedLand = StringUtils.stringToDouble(et_st.getText().toString().trim());
		}
		// 旱地
		if (-1.0 != StringUtils.stringToDouble(et_ht.getText().toString().trim())) {
			req.farmerDetail.dryLand = StringUtils.stringToDouble(et_ht.getText().toString().trim());
		}
		// 土壤类型
		if (soilTypeList != null && soilTypeList.typeLists != null && soilTypeList.typeLists.size() > 0) {
			for (int i = 0; i < soilTypeList.typeLists.size(); i++) {
				if (tv_turang_type.getText().equals(soilTypeList.typeLists.get(i).typeName)) {
					req.farmerDetail.soil = StringUtils.parseInt(soilTypeList.typeLists.get(i).typeId);
				}
			}
		}
		// 土壤肥力
		if ("下".equals(tv_turang_feili.getText().toString())) {
			req.farmerDetail.fertility = 1;
		} else if ("中".equals(tv_turang_feili.getText().toString())) {
			req.farmerDetail.fertility = 2;
		} else if ("上".equals(tv_turang_feili.getText().toString())) {
			req.farmerDetail.fertility = 3;
		}
		/**
		 * 所有的示范作物，已引种作物;
		 * 
		 * farmType;1表示渔业
		 * 2表示畜牧，3表示农作物示范
		 */
		mFarmScaleList.clear();
		if (farmerInfo.farmScaleList != null && farmerInfo.farmScaleList.size() > 0) {
			for (int i = 0; i < farmerInfo.farmScaleList.size(); i++) {
				temScale = new FarmScaleListDemo();
				temScale.farmType = farmerInfo.farmScaleList.get(i).farmType;
				temScale.name = farmerInfo.farmScaleList.get(i).name;
				temScale.scale = farmerInfo.farmScaleList.get(i).scale;
				mFarmScaleList.add(temScale);
			}

		}

		req.farmerDetail.farmScaleList.addAll(mFarmScaleList);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// 修改性别标志
		changeSexType(this.flagSex_house, this.flagSex_guide);
	}

	/**
	 * Code 1 and code 2 set their labels; code 0 leaves the current text untouched.
	 */
	private void changeSexType(int sexType_house, int sexType_guide) {
		if (1 == sexType_house) {
			tv_housesex.setText("男");
		} else if (2 == sexType_house) {
			tv_housesex.setText("女");
		}
		if (1 == sexType_guide) {
			tv_guideSex.setText("男");
		} else if (2 == sexType_guide) {
			tv_guideSex.setText("女");
		}
	}

	/**
	 * Returns early while the type dialog is showing; otherwise it records sf_type in sf_farmType
	 * before opening a new dialog.
	 */
	public void showEditNongTypeDialog(Activity activity, int sf_type) {
		if (null != d_sf_type && d_sf_type.isShowing()) {
			return;
		} else {
			this.sf_farmType = sf_type;
			d_sf_type = new Dialog(activity);
			EditNongType_Dialog2 edit_View = new EditNongType_Dialog2(mActivity);
			d_sf_type.setContentView(edit_View);
			d_sf_type.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			d_sf_type.show();
		}
	}

	/* 根据文化程度身份拿对应的ID */
	private int getDegreeFromDegreeStr(String degreeStr) {
		// Returns the 1-based code of the label that matches, so "初中" gives 2; an unknown or empty
		// text gives 0, which setReq treats as unset.
		int k = 0;
		for (int i = 0; i < degrees.length; i++) {
			if (degreeStr.equals(degrees[i])) {
				k = i + 1;
			}
		}
		return k;
	}
	
	private void addProblemAndContent(String addType){
		// Opens the add screen in "add" mode for the given type, with the farmer's id and type;
		// its result comes back through onActivityResult under request code 102.
		intent = new Intent();
		intent.setClass(mActivity, AddProblemAndContentAct.class);
		intent.putExtra("problem_and_content_add","add");
		intent.putExtra("add_problem_and_content_type",addType);
		intent.putExtra("problem_and_content_farmerid",farmer.farmerId);
		intent.putExtra("problem_and_content_farmertype",farmer.memberType);
		startActivityForResult(intent,102);
	}
	
	private void searchAll(String addType){
		// Opens the list screen in "update" mode with showOrEdit 1, under the same request code
		// 102, so both screens share the result handling.
		intent = new Intent();
		intent.setClass(mActivity, SearchAllProblemAndContentAct.class);
		intent.putExtra("problem_and_content_add","update");
		intent.putExtra("add_problem_and_content_type",addType);
		intent.putExtra("problem_and_content_farmerid",farmer.farmerId);
		intent.putExtra("problem_and_content_farmertype",farmer.memberType);
		intent.putExtra("showOrEdit",1);
		startActivityForResult(intent,102);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 102 is handled; the returned type picks the section and the returned
		// content decides whether that section is shown or hidden.
		switch (requestCode) {
		case 102:
			// A cancelled result or missing data leaves both summaries as they were.
			if (RESULT_OK == resultCode && data != null) {
				
				String strType=data.getStringExtra("add_problem_and_content_type");
				String strContent=data.getStringExtra("add_problem_and_content_content");
				
				if(StringUtils.isEmpty(strContent)){
					setBackData(false,strType,strContent);
				}else{
					setBackData(true,strType,strContent);
				}
			}
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Null content changes nothing; with isSet true, text longer than 50 characters is cut to its
	 * first 50 plus "...", so 60 characters show as 50 and the ellipsis, and the section is shown;
	 * with isSet false the text is set and the section hidden.
	 */
	private void setBackData(boolean isSet,String strType,String strContent){
		if(strContent==null){
			
		}else{
			if(isSet){
				if("problem".equalsIgnoreCase(strType)){
					if(strContent.length()>50){
						String newContent=strContent.substring(0,50);
						et_productionProblem.setText(newContent+"...");
					}else{
						et_productionProblem.setText(strContent);
					}
					ll_productionProblem.setVisibility(View.VISIBLE);
				}else{
					if(strContent.length()>50){
						String newContent=strContent.substring(0,50);
						et_focusContentAndPlan.setText(newContent+"...");
					}else{
						et_focusContentAndPlan.setText(strContent);
					}
					ll_focusContentAndPlan.setVisibility(View.VISIBLE);
				}
				
			}else{
				if("problem".equalsIgnoreCase(strType)){
					et_productionProblem.setText(strContent);
					ll_productionProblem.setVisibility(View.GONE);
				}else{	
					et_focusContentAndPlan.setText(strContent);
					ll_focusContentAndPlan.setVisibility(View.GONE);
				}
			}
		}
	}
}
