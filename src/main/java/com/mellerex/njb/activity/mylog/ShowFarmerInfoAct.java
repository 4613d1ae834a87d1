/*
 * Shows one farmer's profile, land and farm-scale entries as a read-only screen, built from
 * objects passed in the launching Intent. The base class drives the lifecycle hooks: init reads
 * the extras, decides whether edit controls are shown, loads the soil dictionary from
 * shared-preference storage, then calls initFarmer, which fills the text fields and hands the
 * scale list to initShiFang to build rows at runtime. onClick either toggles one of three
 * collapsible sections or opens a screen listing all problem or guidance entries for the farmer.
 * Both the farmer list entry and the farmer detail extras feed initFarmer, and the list entry also
 * feeds searchAll.
 */
package com.mellerex.njb.activity.mylog;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A single onClick serves every registered view and dispatches on the view id.
 */
public class ShowFarmerInfoAct extends BaseTBFragmentAct implements View.OnClickListener 
{
	ScrollView sv_main;
	
	TextView tv_houseHolder ,tv_houseSex,tv_guideName,tv_phoneNumber,tv_guideSex,tv_address,tv_birthDay,tv_degree,tv_familyCount,tv_workCount,tv_familyPhoneNumber,tv_sfzl,tv_gdzmj,tv_st,tv_ht,tv_turangType,tv_turangFeili;
	LinearLayout ll_sfyzw,ll_sf,ll_gdxz,ll_show_gdxz,ll_xumuye,ll_yuye,ll_zhongzhiye,ll_show_sf,ll_show_sfyzw;
	/**
	 * The views ending in img_right are hidden in init when editing is not allowed; the three iv_
	 * arrows show whether their section is expanded.
	 */
	ImageView iv_gdxz,iv_sf,iv_sfyzw,hzxm_img_right,hzxb_img_right,xb_img_right,jtdz_img_right,csny_img_right,whcd_img_right,gddh_img_right;
	
	/**农户对象*/
	FarmerDetailRes.FarmerDetail farmerInfo;
	/**种植结构*/
	List<FarmScaleListDemo> mFarmScaleList = new ArrayList<FarmScaleListDemo>();
	private EditText et_productionProblem,et_focusContentAndPlan;
	private LinearLayout ll_productionProblem,ll_focusContentAndPlan;
	private TextView tv_checkAllProductionProblem,tv_checkAllContentAndPlan;
	
	/**
	 * Holds the list entry passed under "farmer"; its id and member type overwrite those in
	 * farmerInfo and are forwarded by searchAll.
	 */
	FarmerList.Farmer farmer;
	
	/**
	 * These keys go to setBackData and searchAll; setBackData compares with "problem" ignoring
	 * case, so any other value targets the guidance section.
	 */
	private String problemType = "problem";
	private String guideType = "guide";
	/**
	 * Loaded from storage key "soil_list"; initFarmer matches farmerInfo.soil against its numeric
	 * type ids.
	 */
	LevelList soilTypeList;
	String[] soilTypes;

	
	/**是否可编辑农户*/
	boolean canEdit;
	@Override
	public int getContentView() {
		return R.layout.show_farmer_info;
	}

	@Override
	public void findViews() {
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
		ll_show_gdxz.setOnClickListener(this);
		ll_show_sf.setOnClickListener(this);
		ll_show_sfyzw.setOnClickListener(this);
		tv_checkAllProductionProblem.setOnClickListener(this);
		tv_checkAllContentAndPlan.setOnClickListener(this);
	}
	
	@Override
	public void init() {
		// Every section starts with the right arrow; onClick switches it to the down arrow when it
		// expands, while the starting visibility of the sections comes from the layout.
		iv_gdxz.setBackgroundResource(R.drawable.jiantou_right);
		iv_sf.setBackgroundResource(R.drawable.jiantou_right);
		iv_sfyzw.setBackgroundResource(R.drawable.jiantou_right);
		
		farmerInfo = (FarmerDetailRes.FarmerDetail) getIntent().getSerializableExtra("farmerInfo");
		farmer = (FarmerList.Farmer) getIntent().getSerializableExtra("farmer");
		
		// Defaults to false when the extra is absent, so edit controls stay hidden unless the
		// caller opts in.
		canEdit = getIntent().getBooleanExtra("canEdit", false);
		tv_title.setText("农户基本信息");
		
		UserInfoModel userInfo = getUserInfo();
		// The edit button is hidden if any of the three holds; the user type is compared
		// case-sensitively.
		if(!canEdit || "Farmer".equals(userInfo.getUserType()) || "FreeFarmer".equals(userInfo.getUserType())){
			//不可编辑，或者是农户、自由农户时，不显示编辑按钮
			id_bt_right.setVisibility(View.GONE);
			hzxm_img_right.setVisibility(View.INVISIBLE);
			hzxb_img_right.setVisibility(View.INVISIBLE);
			xb_img_right.setVisibility(View.INVISIBLE);
			jtdz_img_right.setVisibility(View.INVISIBLE);
			csny_img_right.setVisibility(View.INVISIBLE);
			whcd_img_right.setVisibility(View.INVISIBLE);
			gddh_img_right.setVisibility(View.INVISIBLE);
		}else{
			//可编辑时显示编辑按钮
			id_bt_right.setVisibility(View.VISIBLE);
		}
		
		// Substitutes an empty detail so the code below can read its fields, so initFarmer always
		// receives a non-null object.
		if(farmerInfo ==null){
			farmerInfo=new FarmerDetailRes.FarmerDetail();
		}
		
		// initShiFang clears this list before refilling it, so it ends up holding one copy of each
		// entry.
		mFarmScaleList.addAll(farmerInfo.farmScaleList);
		
		//初始化土壤数据字典
		soilTypeList = StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getDao("soil_list", LevelList.class);
		// soilTypes is only built when the dictionary has entries; otherwise it stays null.
		if (soilTypeList!=null && soilTypeList.typeLists!=null && soilTypeList.typeLists.size()>0) {
			soilTypes = new String[soilTypeList.typeLists.size()];
			for (int i = 0; i < soilTypeList.typeLists.size(); i++) {
				soilTypes[i]=soilTypeList.typeLists.get(i).typeName;
			}
		}
		
		//初始化信息
		initFarmer(farmerInfo);
		
		//生产问题和指导内容
		String strFarmerProblem = getIntent().getStringExtra("farmerProblem");
		String strFarmerGuide = getIntent().getStringExtra("farmerGuide");
		// A null or empty problem text hides its section and anything else shows it; the same
		// holds for the guidance text below.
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
	 * 根据农户对象设置页面值
	 * @param farmerInfo 农户对象
	 */
	private void initFarmer(FarmerDetailRes.FarmerDetail farmerInfo) 
	{
		// Always true when called from init, which replaced a null detail.
		if(farmerInfo !=null)
		{
			//基本信息
			farmerInfo.farmerId=Integer.parseInt(farmer.farmerId);
			farmerInfo.farmerType=Integer.parseInt(farmer.memberType);
			// Name and mobile come from the list entry, every other field from farmerInfo.
			if (!StringUtils.isEmpty(farmer.farmerName)) {// 姓名
				tv_guideName.setText(farmer.farmerName);
			}
			if(!StringUtils.isEmpty(farmer.mobileNo)){
				tv_phoneNumber.setText(farmer.mobileNo+"");
			}
			if (!StringUtils.isEmpty(farmerInfo.houseHolder)) {// 户主
				tv_houseHolder.setText(farmerInfo.houseHolder);
			}
			// Only codes 1 and 2 map to a label; null or any other value leaves the layout's
			// default text.
			if (farmerInfo.holderSex!=null && farmerInfo.holderSex==1) {
				tv_houseSex.setText("男");
			}else if(farmerInfo.holderSex!=null && farmerInfo.holderSex ==2){
				tv_houseSex.setText("女");
			}
			if (farmerInfo.sex!=null && farmerInfo.sex==1) {
				tv_guideSex.setText("男");
			}else if(farmerInfo.sex!=null && farmerInfo.sex ==2){
				tv_guideSex.setText("女");
			}
			if(!StringUtils.isEmpty(farmerInfo.farmerAddress)){
				tv_address.setText(farmerInfo.farmerAddress);
			}
			if(!StringUtils.isEmpty(farmerInfo.birthdayStr)){
				String birthday = DateUtils.formatter(farmerInfo.birthdayStr);
				tv_birthDay.setText(birthday);
			}
			// Null or 0 is skipped; codes 1 to 8 map to rising education labels, e.g. 3 gives
			// "高中", and other values leave the field unchanged.
			if(farmerInfo.degree!=null && farmerInfo.degree!=0){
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
				default:
					break;
				}
			}
			// A zero count is treated like a missing one, unlike the land values below, where any
			// non-null value is shown.
			if(farmerInfo.familyPopulation!=null && farmerInfo.familyPopulation!=0){
				tv_familyCount.setText(farmerInfo.familyPopulation+"");
			}
			if(farmerInfo.farmerPopulation!=null && farmerInfo.farmerPopulation!=0){
				tv_workCount.setText(farmerInfo.farmerPopulation+"");
			}
			if(!StringUtils.isEmpty(farmerInfo.homePhone)){
				tv_familyPhoneNumber.setText(farmerInfo.homePhone);
			}
			
			//土地
			if(!StringUtils.isEmpty(farmerInfo.cropName)){
				tv_sfzl.setText(farmerInfo.cropName);
			}
			if(farmerInfo.totalLand!=null){
				tv_gdzmj.setText(farmerInfo.totalLand+"");
			}
			if(farmerInfo.irrigatedLand!=null){
				tv_st.setText(farmerInfo.irrigatedLand+"");
			}
			if(farmerInfo.dryLand!=null){
				tv_ht.setText(farmerInfo.dryLand+"");
			}
			// The loop does not stop at a match, so if several type ids parse to the same number
			// the last one's name is shown.
			if(farmerInfo.soil!=null && soilTypeList!=null &&soilTypeList.typeLists!=null && soilTypeList.typeLists.size()>0){
				for (int i = 0; i < soilTypeList.typeLists.size(); i++) {
					LevelList.Type type= soilTypeList.typeLists.get(i);
					if(StringUtils.parseInt(type.typeId)==farmerInfo.soil)
					{
						tv_turangType.setText(type.typeName);
					}
				}
			}
			// Codes 1, 2 and 3 map to the low, middle and high labels; other values leave the
			// field unchanged.
			if(farmerInfo.fertility!=null){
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
				default:
					break;
				}
			}
			
			//实放
			initShiFang(farmerInfo);
			
		}
	}
	
	/**
	 * 农户实放
	 */
	private void initShiFang(FarmerDetailRes.FarmerDetail farmerInfo){
		// Cleared first so the list mirrors farmerInfo.farmScaleList exactly, whatever init added
		// before.
		mFarmScaleList.clear();
		if(farmerInfo.farmScaleList.size()>0){
			mFarmScaleList.addAll(farmerInfo.farmScaleList);
			for (int i = 0; i < farmerInfo.farmScaleList.size(); i++) {
				FarmScaleListDemo demo = farmerInfo.farmScaleList.get(i);
				
				// Each entry becomes a vertical wrapper holding a horizontal row and a one-pixel
				// divider below it.
				LinearLayout firstLayout=new LinearLayout(mActivity);
				LinearLayout.LayoutParams firstlp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				
				firstLayout.setOrientation(LinearLayout.VERTICAL);
				
				LinearLayout newLayout = new LinearLayout(mActivity);
				LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				
				newLayout.setOrientation(LinearLayout.HORIZONTAL);
				// Weight 1 lets the name take the spare width, which pushes the scale text to the
				// right edge.
				LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
				LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				TextView tv1 = new TextView(mActivity);
				TextView tv2 = new TextView(mActivity);
				tv1.setLayoutParams(vlp);
				tv2.setLayoutParams(vlp2);
				
				// Types 1 and 2 prefix the name with a category label, type 3 shows it alone, and
				// any other type leaves tv1 empty.
				switch (demo.farmType) {
				case 1:
					tv1.setText("渔业-"+demo.name);
					break;
				case 2:
					tv1.setText("畜牧-"+demo.name);
					break;
				case 3:
					tv1.setText(demo.name);
					break;
				default:
					break;
				}
				tv2.setText(demo.scale);
				tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				tv1.setTextColor(getResources().getColor(R.color.black));
				tv2.setTextColor(getResources().getColor(R.color.black));
				// setPadding takes pixels, so the gaps are not scaled for screen density.
				tv1.setPadding(15, 10, 10, 10);
				tv2.setPadding(15, 10, 10, 10);
				tv2.setGravity(Gravity.RIGHT);
				
				newLayout.addView(tv1);
				newLayout.addView(tv2);
				
				LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				TextView lineTV = new TextView(mActivity);
				lineTV.setHeight(1);
				lineTV.setBackgroundResource(R.color.log_list_line);
				
				firstLayout.addView(newLayout,lp);
				firstLayout.addView(lineTV,linelp);
				// The tag is the entry's index in farmScaleList and so in mFarmScaleList.
				firstLayout.setTag(i);
				// Type 3 rows go to ll_sf; every other type, including unknown ones, goes to
				// ll_sfyzw.
				if(demo.farmType ==3){
					ll_sf.addView(firstLayout,firstlp);
				}else{
					ll_sfyzw.addView(firstLayout,firstlp);
				}
			}
			
		}
	}

	@Override
	public void onClick(View v) {
		// The three section cases follow one pattern: a tap flips the section between shown and
		// GONE and swaps its arrow.
		switch (v.getId()) {
		
		case R.id.ll_show_gdxz:
			// Only VISIBLE counts as expanded, so a section that is GONE or INVISIBLE is shown on
			// the next tap.
			if(ll_gdxz.getVisibility()==View.VISIBLE){
				iv_gdxz.setBackgroundResource(R.drawable.jiantou_right);
				ll_gdxz.setVisibility(View.GONE);
			}else{
				iv_gdxz.setBackgroundResource(R.drawable.jiantou_down);
				ll_gdxz.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.ll_show_sf:
			if(ll_sf.getVisibility()==View.VISIBLE){
				iv_sf.setBackgroundResource(R.drawable.jiantou_right);
				ll_sf.setVisibility(View.GONE);
			}else{
				iv_sf.setBackgroundResource(R.drawable.jiantou_down);
				ll_sf.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.ll_show_sfyzw:
			if(ll_sfyzw.getVisibility()==View.VISIBLE){
				iv_sfyzw.setBackgroundResource(R.drawable.jiantou_right);
				ll_sfyzw.setVisibility(View.GONE);
			}else{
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
	 * 跳转到查看所有内容界面
	 */
	private void searchAll(String addType){
		// Opens the list screen in "update" mode for the given type, passing the farmer's id and
		// member type as strings and showOrEdit 2.
		Intent intent = new Intent();
		intent.setClass(mActivity, SearchAllProblemAndContentAct.class);
		intent.putExtra("problem_and_content_add", "update");
		intent.putExtra("add_problem_and_content_type", addType);
		intent.putExtra("problem_and_content_farmerid", farmer.farmerId);
		intent.putExtra("problem_and_content_farmertype", farmer.memberType);
		intent.putExtra("showOrEdit", 2);
		startActivity(intent);
	}
	
	/**
	 * isSet only chooses visibility; the text is written in both branches, so a hidden section's
	 * field still receives the null or empty value.
	 */
	private void setBackData(boolean isSet,String strType,String strContent){
		if(isSet){
			if("problem".equalsIgnoreCase(strType)){
				et_productionProblem.setText(strContent);
				ll_productionProblem.setVisibility(View.VISIBLE);
			}else{
				et_focusContentAndPlan.setText(strContent);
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

	/**
	 * Created without a Looper argument, so it binds to the looper of the thread that builds the
	 * activity.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 1001 scrolls the main ScrollView to its bottom; every other code is ignored.
			case 1001:
				Log.v("", "sdafdgsd");
				sv_main.fullScroll(ScrollView.FOCUS_DOWN);
				break;
			default:
				break;
			}
			// The base handler is called after the switch for every message.
			super.handleMessage(msg);
		}

	};

}
