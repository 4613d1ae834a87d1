/*
 * Shows one farmer's details read-only, taken from a serialized record passed in the launching
 * Intent. findViews binds every widget field, setListener wires five clickable views to onClick,
 * and init reads the extras and fills the screen. init relies on those fields already being bound.
 * init calls initFarmer, which fills the text views and then calls initShiFang to build one row
 * per farm-scale entry inside one of two collapsible sections. Header clicks expand or collapse
 * sections, and the two "check all" links open SearchAllProblemAndContentAct for this farmer.
 */
package com.mellerex.njb.activity.mylog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.FarmScaleListDemo;
import com.mellerex.njb.model.FarmerDetailRes;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.LevelList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 农户基本信息详情界面
 */
public class ShowFarmerInfoAct2 extends BaseTBFragmentAct implements View.OnClickListener {

	/**
	 * Soil type list read from shared-preference storage under the key "soil_list"; initFarmer
	 * searches it to turn the farmer's numeric soil id into a display name.
	 */
	LevelList soilTypeList;
	String[] soilTypes;

	FarmerDetailRes.FarmerDetail farmerInfo;
	/**
	 * Holds a copy of farmerInfo.farmScaleList. init adds the entries once, then initShiFang
	 * clears the list and adds them again, so it ends with exactly one copy.
	 */
	List<FarmScaleListDemo> mFarmScaleList = new ArrayList<FarmScaleListDemo>();
	ScrollView sv_main;

	// 户主姓名
	TextView tv_houseHolder;
	// 户主性别
	TextView tv_houseSex;
	// 指导员姓名
	TextView tv_guideName;
	// 指导员电话
	TextView tv_phoneNumber;
	// 指导员性别
	TextView tv_guideSex;
	// 详细地址
	TextView tv_address;
	// 出生年月
	TextView tv_birthDay;
	// 文化程度
	TextView tv_degree;
	// 家庭人数
	TextView tv_familyCount;
	// 参加农业劳动人数
	TextView tv_workCount;
	// 家庭电话号码
	TextView tv_familyPhoneNumber;
	// 所种作物
	TextView tv_sfzl;
	// 总面积
	TextView tv_gdzmj;
	// 水田
	TextView tv_st;
	// 旱田
	TextView tv_ht;
	// 土壤类型
	TextView tv_turangType;
	// 土壤肥力
	TextView tv_turangFeili;

	// 显示耕地信息
	LinearLayout ll_show_gdxz;
	ImageView iv_gdxz;

	LinearLayout ll_show_sf;
	ImageView iv_sf;

	LinearLayout ll_gdxz;
	LinearLayout ll_sf;
	
	// 显示渔业、畜牧信息
	LinearLayout ll_show_sfyzw;
	ImageView iv_sfyzw;
	LinearLayout ll_sfyzw;

	LinearLayout ll_xumuye;
	LinearLayout ll_yuye;
	LinearLayout ll_zhongzhiye;
	
	// 生产问题
	private LinearLayout ll_productionProblem;
	private EditText et_productionProblem;
	TextView tv_checkAllProductionProblem;
	
	// 重点关注
	private LinearLayout ll_focusContentAndPlan;
	private EditText et_focusContentAndPlan;
	TextView tv_checkAllContentAndPlan;
	
	ImageView hzxm_img_right;
	ImageView hzxb_img_right;
	ImageView xb_img_right;
	ImageView jtdz_img_right;
	ImageView csny_img_right;
	ImageView whcd_img_right;
	ImageView gddh_img_right;
	
	/**
	 * Section tokens: setBackData compares against problemType to pick the production-problem
	 * section, and searchAll sends either token as the add type.
	 */
	private String problemType = "problem";
	private String guideType = "guide";
	
	/**
	 * Read from the "canEdit" extra with a default of false; init combines it with the user type
	 * to decide whether the right title button shows.
	 */
	boolean canEdit;
	/**
	 * Both overwritten in init from the "userName" and "userPhone" extras and shown as the guide's
	 * name and phone.
	 */
	private String userName = "";
	private String userPhone = "";
	FarmerList.Farmer farmer;
	@Override
	public int getContentView() {
		return R.layout.show_farmer_info;
	}
	@Override
	public void findViews() {
		// Every widget field stays null until this runs, so setListener, init and onClick all
		// depend on it having run first.
		sv_main = (ScrollView) findViewById(R.id.sv_main);
		tv_houseHolder = (TextView) findViewById(R.id.tv_houseHolder);
		tv_houseSex = (TextView) findViewById(R.id.tv_houseSex);
		tv_guideName = (TextView) findViewById(R.id.tv_guideName);
		tv_phoneNumber = (TextView) findViewById(R.id.tv_phoneNumber);
		tv_guideSex = (TextView) findViewById(R.id.tv_guideSex);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_birthDay = (TextView) findViewById(R.id.tv_birthDay);
		tv_degree = (TextView) findViewById(R.id.tv_degree);
		tv_familyCount = (TextView) findViewById(R.id.tv_familyCount);
		tv_workCount = (TextView) findViewById(R.id.tv_workCount);
		tv_familyPhoneNumber = (TextView) findViewById(R.id.tv_familyPhoneNumber);
		tv_sfzl = (TextView) findViewById(R.id.tv_sfzl);
		tv_gdzmj = (TextView) findViewById(R.id.tv_gdzmj);
		tv_st = (TextView) findViewById(R.id.tv_st);
		tv_ht = (TextView) findViewById(R.id.tv_ht);
		tv_turangType = (TextView) findViewById(R.id.tv_turangType);
		tv_turangFeili = (TextView) findViewById(R.id.tv_turangFeili);

		ll_show_gdxz = (LinearLayout) findViewById(R.id.ll_show_gdxz);
		iv_gdxz = (ImageView) findViewById(R.id.iv_gdxz);

		ll_show_sf = (LinearLayout) findViewById(R.id.ll_show_sf);
		iv_sf = (ImageView) findViewById(R.id.iv_sf);

		ll_gdxz = (LinearLayout) findViewById(R.id.ll_gdxz);
		ll_sf = (LinearLayout) findViewById(R.id.ll_sf);
		
		iv_sfyzw = (ImageView) findViewById(R.id.iv_sfyzw);
		ll_show_sfyzw = (LinearLayout) findViewById(R.id.ll_show_sfyzw);
		ll_sfyzw = (LinearLayout) findViewById(R.id.ll_sfyzw);
		ll_productionProblem = (LinearLayout) findViewById(R.id.ll_productionProblem);
		et_productionProblem = (EditText) findViewById(R.id.et_productionProblem);
		tv_checkAllProductionProblem = (TextView) findViewById(R.id.tv_checkAllProductionProblem);
		ll_focusContentAndPlan = (LinearLayout) findViewById(R.id.ll_focusContentAndPlan);
		et_focusContentAndPlan = (EditText) findViewById(R.id.et_focusContentAndPlan);
		tv_checkAllContentAndPlan = (TextView) findViewById(R.id.tv_checkAllContentAndPlan);
		hzxm_img_right = (ImageView) findViewById(R.id.hzxm_img_right);
		hzxb_img_right = (ImageView) findViewById(R.id.hzxb_img_right);
		xb_img_right = (ImageView) findViewById(R.id.xb_img_right);
		jtdz_img_right = (ImageView) findViewById(R.id.jtdz_img_right);
		csny_img_right = (ImageView) findViewById(R.id.csny_img_right);
		whcd_img_right = (ImageView) findViewById(R.id.whcd_img_right);
		gddh_img_right = (ImageView) findViewById(R.id.gddh_img_right);
	}
	@Override
	public void setListener() {
		// The three section headers and the two "check all" links all route to onClick, which
		// switches on the view id.
		ll_show_gdxz.setOnClickListener(this);
		ll_show_sf.setOnClickListener(this);
		ll_show_sfyzw.setOnClickListener(this);
		tv_checkAllProductionProblem.setOnClickListener(this);
		tv_checkAllContentAndPlan.setOnClickListener(this);
	}
	@Override
	public void init() {
		// Arrows start pointing right, matching collapsed sections; onClick swaps the arrow
		// together with each section's visibility.
		iv_gdxz.setBackgroundResource(R.drawable.jiantou_right);
		iv_sf.setBackgroundResource(R.drawable.jiantou_right);
		iv_sfyzw.setBackgroundResource(R.drawable.jiantou_right);
		// May be null when the extra is missing; it is replaced with an empty FarmerDetail below
		// so later field reads have an object.
		farmerInfo = (FarmerDetailRes.FarmerDetail) getIntent().getSerializableExtra("farmerInfo");
		userName = getIntent().getStringExtra("userName");
		userPhone = getIntent().getStringExtra("userPhone");
		
		canEdit = getIntent().getBooleanExtra("canEdit", false);
		tv_title.setText("农户基本信息");
		UserInfoModel userInfo = getUserInfo();
		// The right button appears only when canEdit is true and the user type is neither "Farmer"
		// nor "FreeFarmer". Otherwise the button is removed and the seven arrow icons become
		// INVISIBLE, which unlike GONE keeps their space so the rows do not shift.
		if (canEdit && !"Farmer".equals(userInfo.getUserType()) && !"FreeFarmer".equals(userInfo.getUserType())) {
			id_bt_right.setVisibility(View.VISIBLE);
		}else{
			id_bt_right.setVisibility(View.GONE);
			hzxm_img_right.setVisibility(View.INVISIBLE);
			hzxb_img_right.setVisibility(View.INVISIBLE);
			xb_img_right.setVisibility(View.INVISIBLE);
			jtdz_img_right.setVisibility(View.INVISIBLE);
			csny_img_right.setVisibility(View.INVISIBLE);
			whcd_img_right.setVisibility(View.INVISIBLE);
			gddh_img_right.setVisibility(View.INVISIBLE);
		}

		// After this, farmerInfo is never null, so the null check in initFarmer always passes here
		// and searchAll can read farmerId and farmerType.
		if (farmerInfo == null) {
			farmerInfo = new FarmerDetailRes.FarmerDetail();
		}
		mFarmScaleList.addAll(farmerInfo.farmScaleList);
		// The stored list may be absent or empty; each use below checks for null and size before
		// indexing.
		soilTypeList = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("soil_list", LevelList.class);
		if (soilTypeList != null && soilTypeList.typeLists != null && soilTypeList.typeLists.size() > 0) {
			soilTypes = new String[soilTypeList.typeLists.size()];
			for (int i = 0; i < soilTypeList.typeLists.size(); i++) {
				soilTypes[i] = soilTypeList.typeLists.get(i).typeName;
			}
		}
		// Must run after soilTypeList is loaded, because the soil name lookup reads it.
		initFarmer(farmerInfo);
		String strFarmerProblem = getIntent().getStringExtra("farmerProblem");
		String strFarmerGuide = getIntent().getStringExtra("farmerGuide");
		// An empty problem text hides the section, and a non-empty one shows it with the text; the
		// guide text below follows the same rule.
		if(StringUtils.isEmpty(strFarmerProblem)){
			setBackData(false, problemType, strFarmerProblem);
		}else{
			setBackData(true, problemType, strFarmerProblem);
		}
		if(StringUtils.isEmpty(strFarmerGuide)){
			setBackData(false, guideType, strFarmerGuide);
		}else{
			setBackData(true, guideType, strFarmerGuide);
		}
		
	}

	/**
	 * Each view is filled only when its field is present. A null, empty or out-of-range value
	 * leaves the layout's default text in place, and for degree and the population counts a value
	 * of 0 is treated as missing too.
	 */
	private void initFarmer(FarmerDetailRes.FarmerDetail farmerInfo){
		if (farmerInfo != null) {
			tv_guideName.setText(userName);

			tv_phoneNumber.setText(""+userPhone);

			if (!StringUtils.isEmpty(farmerInfo.houseHolder)) {
				tv_houseHolder.setText(farmerInfo.houseHolder);
			}

			// holderSex is compared only after the null check, since comparing a null boxed value
			// with == 1 would throw while unboxing. Code 1 shows 男, 2 shows 女, and any other code
			// leaves the view untouched; guide sex below uses the same codes.
			if (farmerInfo.holderSex != null && farmerInfo.holderSex == 1) {

				tv_houseSex.setText("男");
			} else if (farmerInfo.holderSex != null && farmerInfo.holderSex == 2) {
				tv_houseSex.setText("女");
			}

			if (farmerInfo.sex != null && farmerInfo.sex == 1) {
				tv_guideSex.setText("男");
			} else if (farmerInfo.sex != null && farmerInfo.sex == 2) {
				tv_guideSex.setText("女");
			}
			if (!StringUtils.isEmpty(farmerInfo.farmerAddress)) {
				tv_address.setText(farmerInfo.farmerAddress);
			}

			if (!StringUtils.isEmpty(farmerInfo.birthdayStr)) {
				tv_birthDay.setText(farmerInfo.birthdayStr);
			}
			// Codes 1 to 8 map to education levels, for example degree 3 shows 高中. A value of 9
			// matches no case and leaves the view unchanged.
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
			if (farmerInfo.familyPopulation != null && farmerInfo.familyPopulation != 0) {
				tv_familyCount.setText("" + farmerInfo.familyPopulation);
			}
			if (farmerInfo.farmerPopulation != null && farmerInfo.farmerPopulation != 0) {
				tv_workCount.setText("" + farmerInfo.farmerPopulation);
			}
			if (!StringUtils.isEmpty(farmerInfo.homePhone)) {
				tv_familyPhoneNumber.setText(farmerInfo.homePhone);
			}
			if (!StringUtils.isEmpty(farmerInfo.cropName)) {
				tv_sfzl.setText(farmerInfo.cropName);
			}
			// Areas are shown through string concatenation, so the view holds the value's own text
			// form with no unit or rounding.
			if (farmerInfo.totalLand != null) {
				tv_gdzmj.setText("" + farmerInfo.totalLand);
			}
			if (farmerInfo.irrigatedLand != null) {
				tv_st.setText("" + farmerInfo.irrigatedLand);
			}
			if (farmerInfo.dryLand != null) {
				tv_ht.setText("" + farmerInfo.dryLand);
			}
			// Linear search comparing each entry's typeId, parsed by StringUtils.parseInt, against
			// the farmer's soil id. The loop does not break, so with duplicate ids the last
			// match's name is shown.
			if (farmerInfo.soil != null) {
				if (soilTypeList != null && soilTypeList.typeLists != null && soilTypeList.typeLists.size() > 0) {
					for (int i = 0; i < soilTypeList.typeLists.size(); i++) {
						LevelList.Type type = soilTypeList.typeLists.get(i);
						if (StringUtils.parseInt(type.typeId) == farmerInfo.soil) {
							tv_turangType.setText(type.typeName);
						}
					}
				}
			}
			// Fertility code 1 shows 下, 2 shows 中 and 3 shows 上; other codes leave the view
			// unchanged.
			if (farmerInfo.fertility != null) {
				switch (farmerInfo.fertility) {
				case 1:
					tv_turangFeili.setText("下");
					break;
				case 2:
					tv_turangFeili.setText("中");
					break;
				case 3:
					tv_turangFeili.setText("上");
					break;
				}
			}
			initShiFang(farmerInfo);

		}
	}
	
	/**
	 * Builds views in code rather than from a layout. Each entry becomes a vertical container
	 * holding a horizontal name/scale row and a divider. Rows are appended to ll_sf or ll_sfyzw
	 * without removing earlier ones, so calling this twice would duplicate every row.
	 */
	private void initShiFang(FarmerDetailRes.FarmerDetail farmerInfo) {
		mFarmScaleList.clear();
		if (farmerInfo.farmScaleList.size() > 0) {
			mFarmScaleList.addAll(farmerInfo.farmScaleList);
			for (int i = 0; i < farmerInfo.farmScaleList.size(); i++) {
				FarmScaleListDemo demo = farmerInfo.farmScaleList.get(i);

				LinearLayout firstLayout = new LinearLayout(mActivity);
				LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				firstLayout.setOrientation(LinearLayout.VERTICAL);

				LinearLayout newLayout = new LinearLayout(mActivity);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				newLayout.setOrientation(LinearLayout.HORIZONTAL);
				// Weight 1 lets the name view take all remaining width, which pushes the scale
				// view to the right edge.
				LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, 1);
				LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				TextView tv1 = new TextView(mActivity);
				TextView tv2 = new TextView(mActivity);
				tv1.setLayoutParams(vlp);
				tv2.setLayoutParams(vlp2);
				// farmType 1 prefixes the name with 渔业-, 2 prefixes it with 畜牧-, and 3 shows the
				// bare name. Any other value leaves the name view empty.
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
				// Padding is given in raw pixels, while the text size above is in dip units.
				tv1.setPadding(15, 10, 10, 10);
				tv2.setPadding(15, 10, 10, 10);
				tv2.setGravity(Gravity.RIGHT);
				newLayout.addView(tv1);
				newLayout.addView(tv2);

				LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				TextView lineTV = new TextView(mActivity);
				// A TextView with height 1 and a colored background acts as a one-pixel divider
				// under each row.
				lineTV.setHeight(1);
				lineTV.setBackgroundResource(R.color.log_list_line);

				firstLayout.addView(newLayout, lp);
				firstLayout.addView(lineTV, linelp);

				// The tag stores the entry's index in farmScaleList, which also matches its
				// position in mFarmScaleList.
				firstLayout.setTag(i);
				// Only type 3 goes to ll_sf; types 1, 2 and any other value go to ll_sfyzw.
				if (demo.farmType == 3) {
					ll_sf.addView(firstLayout, firstlp);
				} else {
					ll_sfyzw.addView(firstLayout, firstlp);
				}

			}
		}
	}
	
	@Override
	public void onClick(View view) {
		// Each header case checks the current visibility: a visible section becomes GONE with a
		// right arrow, and any other state becomes VISIBLE with a down arrow.
		switch (view.getId()) {
		case R.id.ll_show_gdxz:
			if (ll_gdxz.getVisibility() == View.VISIBLE) {
				iv_gdxz.setBackgroundResource(R.drawable.jiantou_right);
				ll_gdxz.setVisibility(View.GONE);
			} else {
				iv_gdxz.setBackgroundResource(R.drawable.jiantou_down);
				ll_gdxz.setVisibility(View.VISIBLE);
			}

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
		case R.id.ll_show_sfyzw:
			if (ll_sfyzw.getVisibility() == View.VISIBLE) {
				iv_sfyzw.setBackgroundResource(R.drawable.jiantou_right);
				ll_sfyzw.setVisibility(View.GONE);
			} else {
				iv_sfyzw.setBackgroundResource(R.drawable.jiantou_down);
				ll_sfyzw.setVisibility(View.VISIBLE);
			}

			break;
		case R.id.tv_checkAllProductionProblem:
			searchAll(problemType);
			break;
		case R.id.tv_checkAllContentAndPlan:
			searchAll(guideType);
			break;
		default:
			break;
		}
	}
	/**
	 * On message 1001, scrolls sv_main to its bottom; other message codes are only passed to the
	 * superclass.
	 */
	Handler handler = new Handler() {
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
	 * isSet picks VISIBLE or GONE, and the text is written in both cases. strType is compared
	 * case-insensitively with problemType, and any other value, including guideType, targets the
	 * focus section.
	 */
	private void setBackData(boolean isSet,String strType,String strContent){
		if(isSet){
			if(problemType.equalsIgnoreCase(strType)){
				et_productionProblem.setText(strContent);
				ll_productionProblem.setVisibility(View.VISIBLE);
			}else{
				et_focusContentAndPlan.setText(strContent);
				ll_focusContentAndPlan.setVisibility(View.VISIBLE);
			}
		}else{
			if(problemType.equalsIgnoreCase(strType)){
				et_productionProblem.setText(strContent);
				ll_productionProblem.setVisibility(View.GONE);
			}else{
				et_focusContentAndPlan.setText(strContent);
				ll_focusContentAndPlan.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Opens the search screen in "update" mode with showOrEdit 2, passing the chosen token and the
	 * farmer's id and type. It relies on init having made farmerInfo non-null.
	 */
	private void searchAll(String addType) {
		Intent intent = new Intent();
		intent.setClass(mActivity, SearchAllProblemAndContentAct.class);
		intent.putExtra("problem_and_content_add", "update");
		intent.putExtra("add_problem_and_content_type", addType);
		intent.putExtra("problem_and_content_farmerid", farmerInfo.farmerId);
		intent.putExtra("problem_and_content_farmertype", farmerInfo.farmerType);
		intent.putExtra("showOrEdit", 2);
		startActivity(intent);
	}

}
