/*
 * Shows one farmer's detail record, taken from intent extras, and lets a permitted user edit it
 * and submit it through a background network task. The init step reads the extras and calls
 * initFarmer to fill the widgets, and initShiFang builds one row per demonstration crop or
 * livestock entry. Those rows, and the add, edit and delete dialogs, all work on
 * farmerInfo.farmScaleList, and each row is tagged with its index in that list. On submit, setReq
 * reads the widgets back into a fresh request. The production-problem and guidance panels are
 * filled from extras at start and later from activity results, both through setBackData.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.EditNongType_Dialog;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.FarmScaleListDemo;
import com.mellerex.njb.model.FarmerDetailRes;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.LevelList;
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
import com.mellerex.njb.view.Edit_Sex_Dialog_FarmerInfo;
import com.mellerex.njb.view.MatchTextWatcher;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Handles its own clicks: setListener registers this activity on every tappable header and label,
 * and onClick dispatches on the view id. The demonstration rows use the separate crop and culture
 * listeners defined further down.
 */
public class ShowAndEditFarmerInfoAct extends BaseTBFragmentAct implements OnClickListener {
    ScrollView sv_main;

    /**
     * Text inputs whose current text setReq reads back when submitting. The problem and plan
     * editors only receive text from setBackData.
     */
    EditText et_username, et_address, et_family_count, et_work_count, et_family_phoneNumber, et_sfzl, et_gdzmj, et_st,
            et_ht, et_productionProblem, et_focusContentAndPlan;
    TextView tv_guideName, tv_phoneNumber;
    /**
     * Label-style fields such as sex, birthday, degree and soil show a chosen value, and setReq
     * maps that displayed text back to codes. The rest are tappable links that open dialogs or
     * other activities.
     */
    TextView tv_housesex, tv_guideSex, tv_birthday, tv_degree, tv_turang_type, tv_turang_feili, tv_add_zhongzhiye,
            tv_add_yuye, tv_add_xumuye, tv_add_sfzw, tv_add_sfyzw, tv_production_problem, tv_checkAllProductionProblem,
            tv_focus_content_and_plan, tv_checkAllContentAndPlan;

    /**
     * Collapsible sections: the ll_show_* headers toggle the matching content layouts, and ll_sf
     * and ll_sfyzw hold the crop and livestock rows built at runtime.
     */
    LinearLayout ll_show_gdxz, ll_gdxz, ll_show_sfyzw, ll_zhongzhiye, ll_yuye, ll_xumuye, ll_show_sf, ll_sf, ll_sfyzw,
            ll_productionProblem, ll_focusContentAndPlan;

    /**
     * Arrow icons beside the collapsible headers. The jiantou_right drawable marks a collapsed
     * section and jiantou_down an expanded one.
     */
    ImageView iv_gdxz, iv_sf, iv_sfyzw;

    /**
     * Dialogs are kept in fields so that a second tap while one is still showing does not stack
     * another on top.
     */
    public Dialog d_edit_sex_house, d_edit_sex_guide, d_sf_type;
    /**
     * Sex codes: 0 means unset, 1 is shown as 男 and 2 as 女. changeSexType turns these flags into
     * the labels, and initFarmer seeds them from the loaded record.
     */
    public int flagSex_house = 0, flagSex_guide = 0;
    /**
     * Farm type handed to showEditNongTypeDialog. A successful submit resets it to 0.
     */
    public int sf_farmType;
    /**
     * Scratch values that this class only clears, after a successful submit.
     */
    public String tem_type, tem_scale;
    /**
     * Index i in soilFeili stands for fertility code i+1, and index i in degrees for degree code
     * i+1, matching the switches in initFarmer and the reverse lookups in setReq. soilTypes stays
     * null unless the cached soil list has entries.
     */
    String[] soilTypes, soilFeili = new String[] { "下", "中", "上" },
            degrees = new String[] { "小学", "初中", "高中", "中专", "大专", "学士", "研究生", "博士" };
    View v_show_gdxz;
    /**
     * Intent reused by addProblemAndContent each time it is called.
     */
    private Intent in = null;
    /**
     * Soil types cached in shared preferences under the key "soil_list". They map each typeId to
     * the typeName shown in tv_turang_type, in both directions.
     */
    LevelList soilTypeList;
    /**
     * Working copy of the demonstration entries. Several paths rebuild it from
     * farmerInfo.farmScaleList, and setReq fills it with fresh copies that are submitted.
     */
    List<FarmScaleListDemo> mFarmScaleList = new ArrayList<FarmScaleListDemo>();
    /**
     * Last copy that setReq appended to mFarmScaleList. On a failed submit, editListener removes
     * just that object.
     */
    FarmScaleListDemo temScale;
    /**
     * Row from the farmer list screen. It supplies farmerId and memberType (both parsed as
     * integers), the name and the mobile number.
     */
    FarmerList.Farmer farmer;
    /**
     * Detail record being edited. Its farmScaleList is the authoritative list of demonstration
     * entries, and row tags index into it.
     */
    FarmerDetailRes.FarmerDetail farmerInfo;
    boolean canEdit;// 是否可以编辑，由列表传递过来
    /**
     * Type keys for the two text panels. They are sent as an intent extra and compared
     * case-insensitively in setBackData.
     */
    private String problemType = "problem";
    private String guideType = "guide";

    @Override
    public int getContentView() {
        // Layout that findViews searches for every widget it looks up.
        return R.layout.show_edit_farmer_info;
    }

    @Override
    public void findViews() {
        sv_main = (ScrollView) findViewById(R.id.sv_main);
        et_username = (EditText) findViewById(R.id.et_username);// 户主
        tv_housesex = (TextView) findViewById(R.id.tv_housesex);// 户主性别
        tv_guideName = (TextView) findViewById(R.id.tv_guideName);// 指导员姓名
        tv_phoneNumber = (TextView) findViewById(R.id.tv_phoneNumber);// 联系方式
        tv_guideSex = (TextView) findViewById(R.id.tv_guideSex);// 指导员性别
        et_address = (EditText) findViewById(R.id.et_address);// 农户地址
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);// 出生日期
        tv_degree = (TextView) findViewById(R.id.tv_degree);// 学历
        et_family_count = (EditText) findViewById(R.id.et_family_count);// 家庭人口
        et_work_count = (EditText) findViewById(R.id.et_work_count);// 劳动力
        et_family_phoneNumber = (EditText) findViewById(R.id.et_family_phoneNumber);// 家庭电话

        ll_show_gdxz = (LinearLayout) findViewById(R.id.ll_show_gdxz);// 展开关键指标
        iv_gdxz = (ImageView) findViewById(R.id.iv_gdxz);// 展开关键指标
        ll_show_sf = (LinearLayout) findViewById(R.id.ll_show_sf);// 展开示范农产品
        iv_sf = (ImageView) findViewById(R.id.iv_sf);// 展开示范农产品
        ll_gdxz = (LinearLayout) findViewById(R.id.ll_gdxz);// 关键指标区域
        et_sfzl = (EditText) findViewById(R.id.et_sfzl);// 示范作物
        et_gdzmj = (EditText) findViewById(R.id.et_gdzmj);// 耕地总面积
        et_st = (EditText) findViewById(R.id.et_st);// 水田
        et_ht = (EditText) findViewById(R.id.et_ht);// 旱田
        tv_turang_type = (TextView) findViewById(R.id.tv_turang_type);// 土壤类型
        tv_turang_feili = (TextView) findViewById(R.id.tv_turang_feili);// 土壤肥力
        ll_sf = (LinearLayout) findViewById(R.id.ll_sf);// 示范农作物列表
        tv_add_sfzw = (TextView) findViewById(R.id.tv_add_sfzw);// 添加示范作物
        ll_show_sfyzw = (LinearLayout) findViewById(R.id.ll_show_sfyzw);// 展开示范养殖物
        iv_sfyzw = (ImageView) findViewById(R.id.iv_sfyzw);// 展开养殖物
        tv_add_sfyzw = (TextView) findViewById(R.id.tv_add_sfyzw);// 添加示范养殖物
        ll_sfyzw = (LinearLayout) findViewById(R.id.ll_sfyzw);// 示范养殖物列表

        tv_production_problem = (TextView) findViewById(R.id.tv_production_problem);// 生产问题
        ll_productionProblem = (LinearLayout) findViewById(R.id.ll_productionProblem);// 农户生产问题
        et_productionProblem = (EditText) findViewById(R.id.et_productionProblem);// 农户生产问题
        tv_checkAllProductionProblem = (TextView) findViewById(R.id.tv_checkAllProductionProblem);// 查看详情

        tv_focus_content_and_plan = (TextView) findViewById(R.id.tv_focus_content_and_plan);// 下步计划及目标
        ll_focusContentAndPlan = (LinearLayout) findViewById(R.id.ll_focusContentAndPlan);// 指导内容计划
        et_focusContentAndPlan = (EditText) findViewById(R.id.et_focusContentAndPlan);// 指导内容计划
        tv_checkAllContentAndPlan = (TextView) findViewById(R.id.tv_checkAllContentAndPlan);// 查看详情

        // id_bt_right is the base screen's right toolbar button, reused here as the submit button.
        id_bt_right.setText("提交");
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

    @Override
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

    @Override
    public void init() {
        iv_gdxz.setBackgroundResource(R.drawable.jiantou_right);
        iv_sf.setBackgroundResource(R.drawable.jiantou_right);
        iv_sfyzw.setBackgroundResource(R.drawable.jiantou_right);
        // 添加折叠内容
        String strFarmerProblem = this.getIntent().getStringExtra("farmerProblem");
        String strFarmerGuide = this.getIntent().getStringExtra("farmerGuide");
        // An empty extra goes down the isSet=false path, which hides the panel. A null extra is
        // ignored entirely by setBackData.
        if (StringUtils.isEmpty(strFarmerProblem)) {
            setBackData(false, problemType, strFarmerProblem);
        } else {
            setBackData(true, problemType, strFarmerProblem);
        }

        if (StringUtils.isEmpty(strFarmerGuide)) {
            setBackData(false, guideType, strFarmerGuide);
        } else {
            setBackData(true, guideType, strFarmerGuide);
        }

        // 获取数据(农户详情数据)
        farmerInfo = (FarmerDetailRes.FarmerDetail) getIntent().getSerializableExtra("farmerInfo");
        // 农户信息
        farmer = (FarmerList.Farmer) getIntent().getSerializableExtra("farmer");
        // canEdit defaults to false, so a caller that omits the extra gets a read-only screen.
        canEdit = getIntent().getBooleanExtra("canEdit", false);
        tv_title.setText("农户基本信息");
        UserInfoModel userInfo = this.getUserInfo();
        // Submit is offered only when editing is allowed and the logged-in user's type is not
        // "Farmer". A null user info also hides it.
        if (canEdit && userInfo != null && !"Farmer".equals(userInfo.getUserType())) {
            id_bt_right.setVisibility(View.VISIBLE);
        } else {
            id_bt_right.setVisibility(View.GONE);
        }
        // A blank record stands in when no detail was passed, so the code below can read
        // farmerInfo's fields without null checks on the object itself.
        if (farmerInfo == null) {
            farmerInfo = new FarmerDetailRes.FarmerDetail();
        }
        // This copy is short-lived, because initShiFang clears mFarmScaleList and fills it again
        // from the same list.
        mFarmScaleList.addAll(farmerInfo.farmScaleList);
        soilTypeList = StorageFactory.getInstance().getSharedPreference(mActivity).getDao(
                "soil_list", LevelList.class);
        // Builds the names for the soil picker in the cached order. Without a cached list,
        // soilTypes stays null and the picker opens empty.
        if (soilTypeList != null && soilTypeList.typeLists != null && soilTypeList.typeLists.size() > 0) {
            soilTypes = new String[soilTypeList.typeLists.size()];
            for (int i = 0; i < soilTypeList.typeLists.size(); i++) {
                soilTypes[i] = soilTypeList.typeLists.get(i).typeName;
            }
        }
        // Called after soilTypeList is loaded, because the soil label lookup inside initFarmer
        // depends on it.
        initFarmer(farmerInfo);
    }

    /**
     * 初始化农户数据
     * 
     * @param farmerInfo
     */
    private void initFarmer(FarmerDetailRes.FarmerDetail farmerInfo) {
        // init never passes null, but the guard keeps the method callable with nothing to show.
        if (null != farmerInfo) {
            // Requires the farmer extra. Integer.parseInt throws NumberFormatException if the id
            // or member type is not a plain integer.
            farmerInfo.farmerId = Integer.parseInt(farmer.farmerId);
            farmerInfo.farmerType = Integer.parseInt(farmer.memberType);
            if (!StringUtils.isEmpty(farmer.farmerName)) {
                tv_guideName.setText(farmer.farmerName);
            }
            if (!StringUtils.isEmpty(farmer.mobileNo)) {
                tv_phoneNumber.setText("" + farmer.mobileNo);
            }
            // 户主
            if (!StringUtils.isEmpty(farmerInfo.houseHolder)) {
                et_username.setText(farmerInfo.houseHolder);
            }
            // 户主性别显示
            if (farmerInfo.holderSex != null && farmerInfo.holderSex == 1) {
                flagSex_house = 1;
                tv_housesex.setText("男");
            } else if (farmerInfo.holderSex != null && farmerInfo.holderSex == 2) {
                flagSex_house = 2;
                tv_housesex.setText("女");
            }
            // 指导员性别显示
            if (farmerInfo.sex != null && farmerInfo.sex == 1) {
                flagSex_guide = 1;
                tv_guideSex.setText("男");
            } else if (farmerInfo.sex != null && farmerInfo.sex == 2) {
                flagSex_guide = 2;
                tv_guideSex.setText("女");
            }
            // 农户地址
            if (!StringUtils.isEmpty(farmerInfo.farmerAddress)) {
                et_address.setText(farmerInfo.farmerAddress);
            }
            // 出生日期
            if (!StringUtils.isEmpty(farmerInfo.birthdayStr)) {
                // The formatted birthday must follow the yyyy-MM-dd pattern for onClick to
                // preselect it in the date picker. If it does not, the ParseException is caught
                // and the picker opens without a preset date.
                String birthday = DateUtils.formatter(farmerInfo.birthdayStr);
                tv_birthday.setText(birthday);
            }
            // 学历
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
                default:
                    break;
                }
            }
            // 家庭人口
            if (farmerInfo.familyPopulation != null && farmerInfo.familyPopulation != 0) {
                et_family_count.setText("" + farmerInfo.familyPopulation);
            }
            // 劳动力
            if (farmerInfo.farmerPopulation != null && farmerInfo.farmerPopulation != 0) {
                et_work_count.setText("" + farmerInfo.farmerPopulation);
            }
            // 家庭电话
            if (!StringUtils.isEmpty(farmerInfo.homePhone)) {
                et_family_phoneNumber.setText(farmerInfo.homePhone);
            }
            // 示范作物
            if (!StringUtils.isEmpty(farmerInfo.cropName)) {
                et_sfzl.setText(farmerInfo.cropName);
            }
            // 耕地总面积
            if (farmerInfo.totalLand != null) {
                et_gdzmj.setText("" + farmerInfo.totalLand);
            }
            // 水田
            if (farmerInfo.irrigatedLand != null) {
                et_st.setText("" + farmerInfo.irrigatedLand);
            }
            // 旱田
            if (farmerInfo.dryLand != null) {
                et_ht.setText("" + farmerInfo.dryLand);
            }
            // 土壤类型
            if (farmerInfo.soil != null && soilTypeList != null && soilTypeList.typeLists != null
                    && soilTypeList.typeLists.size() > 0) {
                for (int i = 0; i < soilTypeList.typeLists.size(); i++) {
                    LevelList.Type type = soilTypeList.typeLists.get(i);
                    if (StringUtils.parseInt(type.typeId) == farmerInfo.soil) {
                        tv_turang_type.setText(type.typeName);
                    }
                }
            }
            // 土壤肥力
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
                default:
                    break;
                }
            }
            // 初始化示范
            initShiFang(farmerInfo);
            // 设置是否可编辑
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
     * 初始化数据
     * 
     * @param farmerInfo
     */
    private void initShiFang(final FarmerDetailRes.FarmerDetail farmerInfo) {
        // Turns every demonstration entry into a row. farmType 3 goes to the crop list ll_sf and
        // any other type goes to the livestock list ll_sfyzw. For example, an entry {farmType 1,
        // name "A", scale "200"} becomes the row "渔业-A … 200" under livestock.
        if (null != farmerInfo && mFarmScaleList != null) {
            // Clears the copy made in init before refilling, so the entries are not doubled.
            mFarmScaleList.clear();
            if (farmerInfo.farmScaleList != null && farmerInfo.farmScaleList.size() > 0) {
                mFarmScaleList.addAll(farmerInfo.farmScaleList);
                for (int i = 0; i < farmerInfo.farmScaleList.size(); i++) {
                    // 动态的添加View
                    final FarmScaleListDemo demo = farmerInfo.farmScaleList.get(i);
                    // 先创佳一个最外层的layout，orientation为vertical
                    LinearLayout firstLayout = new LinearLayout(mActivity);
                    LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    firstLayout.setOrientation(LinearLayout.VERTICAL);
                    // 创建一个HORIZONTAL的layout，用于放置两个TextView

                    LinearLayout newLayout = new LinearLayout(mActivity);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    newLayout.setOrientation(LinearLayout.HORIZONTAL);
                    // 创建两个TextView

                    LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT, 1.0f);
                    LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    TextView tv1 = new TextView(mActivity);
                    TextView tv2 = new TextView(mActivity);
                    tv1.setLayoutParams(vlp);
                    tv2.setLayoutParams(vlp2);
                    // Types 1 and 2 get a fishery or livestock prefix and type 3 shows the bare
                    // name. Any other type leaves the name view empty, although the scale is still
                    // shown.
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
                    default:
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

                    // 将内层的布局加入newlyout

                    newLayout.addView(tv1);
                    newLayout.addView(tv2);

                    // 再创建一个水平的分隔线
                    LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    TextView lineTV = new TextView(mActivity);
                    // A TextView one pixel high with a background color serves as the divider line
                    // under each row.
                    lineTV.setHeight(1);
                    lineTV.setBackgroundResource(R.color.log_list_line);
                    // 将创建的水平的horizontal的layout和TextView加入最外层的firstLayout中
                    firstLayout.addView(newLayout, lp);
                    firstLayout.addView(lineTV, linelp);
                    // The tag is the entry's index in farmerInfo.farmScaleList, not its position
                    // within its own container. The click listeners use it to find the entry to
                    // edit or remove.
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
            // The three fields checked here are only tested for null before being hidden.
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
     * Callbacks for the submit task: a progress dialog opens before the request runs and closes
     * when the result arrives.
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
            // On success, the temporary add-state fields are reset. On failure, only the temScale
            // object that setReq appended last is removed from mFarmScaleList, and
            // farmerInfo.farmScaleList is left as it is.
            if (Utils.isOK(t)) {
                AlertUtils.showToast(mActivity, "提交成功");
                tem_type = "";
                tem_scale = "";
                sf_farmType = 0;
                temScale = null;
            } else {
                mFarmScaleList.remove(temScale);
                AlertUtils.showToast(mActivity, "提交失败");
            }
        }
    };

    /**
     * Without a network connection, only a toast is shown. Otherwise the request gets its base
     * parameters first, then setReq copies the screen into it, and the task is executed with the
     * request's string form.
     */
    public void requestEidtInfo() {
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
        } else {
            SubmitFarmerDetailReq req = new SubmitFarmerDetailReq();
            req.initBaseParams(mActivity);
            setReq(req);
            SubmitFarmerDetailTask task = new SubmitFarmerDetailTask(mActivity);
            task.setListener(editListener);
            task.execute(req.toString());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.id_bt_right:
            requestEidtInfo();
            break;
        case R.id.tv_housesex:
            // Tapping again while the dialog is still open does nothing, so the same dialog is not
            // stacked twice.
            if (d_edit_sex_house != null && d_edit_sex_house.isShowing()) {
                break;
            } else {
                d_edit_sex_house = new Dialog(this);
                // The dialog view receives this activity, the current flag so it can show the
                // existing choice, and 1 for the household-head label (2 is used for the guide
                // label below).
                final Edit_Sex_Dialog_FarmerInfo edit_View = new Edit_Sex_Dialog_FarmerInfo(this, flagSex_house, 1);
                d_edit_sex_house.setContentView(edit_View);
                // A transparent window background lets the custom view's own background be the
                // only visible frame.
                d_edit_sex_house.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                d_edit_sex_house.show();
            }
            break;
        case R.id.tv_guideSex:
            if (d_edit_sex_guide != null && d_edit_sex_guide.isShowing()) {
                break;
            } else {
                d_edit_sex_guide = new Dialog(this);
                final Edit_Sex_Dialog_FarmerInfo edit_View = new Edit_Sex_Dialog_FarmerInfo(this, flagSex_guide, 2);
                d_edit_sex_guide.setContentView(edit_View);
                d_edit_sex_guide.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                d_edit_sex_guide.show();
            }
            break;
        case R.id.tv_birthday:
            DateSelecterView dateSelectView = new DateSelecterView(mActivity);
            dateSelectView.setOnSetClickListener(onSetClickListener);
            // Reads the current label back into a Calendar so the picker opens on that date. An
            // empty or differently formatted label throws ParseException, which is caught and only
            // logged.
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
            // dialogType must be set before showSinChosDialog runs, because both it and its item
            // listener read the field to decide which label and saved position to update.
            dialogType = 1;
            showSinChosDialog("请选择学历", degrees);
            break;
        case R.id.ll_show_gdxz:
            // Each header toggles its section between GONE and VISIBLE and swaps the arrow to
            // match. The crop and land-indicator headers behave the same way.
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
                // After the livestock section is expanded, the screen scrolls to the bottom after
                // 300 ms so the newly visible rows are in view. The check counts every entry,
                // crops included.
                if (farmerInfo.farmScaleList != null && farmerInfo.farmScaleList.size() > 0) {
                    handler.sendEmptyMessageDelayed(1001, 300);
                }
            }

            break;
        case R.id.tv_add_sfyzw:
            showAddSFYZW();
            break;

        case R.id.tv_production_problem:
            addProblemAndContent(problemType);
            break;
        case R.id.tv_checkAllProductionProblem:
            searchAll(problemType);
            break;
        case R.id.tv_focus_content_and_plan:
            // 重点指导内容及计划
            addProblemAndContent(guideType);
            break;
        case R.id.tv_checkAllContentAndPlan:
            searchAll(guideType);
            break;
        default:
            break;
        }
    }

    /**
     * Runs on the thread that creates the activity. Message 1001 scrolls the main ScrollView to
     * its bottom, and every other message is passed to the superclass.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1001:
                Log.v("", "sdafdgsd");
                sv_main.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            default:
                break;
            }
            super.handleMessage(msg);
        }
    };

    /***
     * 添加示范作物
     */
    private void showAddSFZW() {
        final CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
        exitDialog.setOnMenuClickListener(new onMenuClickListener() {

            @Override
            public void onMenuClick(int index) {
                if (1 == index) {
                    if (!StringUtils.isEmpty(exitDialog.et_sfzw_pzmc.getText().toString())
                            && !StringUtils.isEmpty(exitDialog.et_sfzw_zzmj.getText().toString())) {
                        LinearLayout firstLayout = new LinearLayout(mActivity);
                        LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        firstLayout.setOrientation(LinearLayout.VERTICAL);
                        // 创建一个HORIZONTAL的layout，用于放置两个TextView

                        LinearLayout newLayout = new LinearLayout(mActivity);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        newLayout.setOrientation(LinearLayout.HORIZONTAL);
                        // 创建两个TextView

                        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT, 1.0f);
                        LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        TextView tv1 = new TextView(mActivity);
                        TextView tv2 = new TextView(mActivity);
                        tv1.setLayoutParams(vlp);
                        tv2.setLayoutParams(vlp2);
                        tv1.setText(exitDialog.et_sfzw_pzmc.getText().toString());
                        tv2.setText(exitDialog.et_sfzw_zzmj.getText().toString());
                        tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tv1.setTextColor(getResources().getColor(R.color.black));
                        tv2.setTextColor(getResources().getColor(R.color.black));
                        tv1.setPadding(15, 10, 10, 10);
                        tv2.setPadding(15, 10, 10, 10);
                        tv2.setGravity(Gravity.RIGHT);
                        // 将内层的布局加入newlyout

                        newLayout.addView(tv1);
                        newLayout.addView(tv2);

                        // 再创建一个水平的分隔线
                        LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        TextView lineTV = new TextView(mActivity);
                        lineTV.setHeight(1);
                        lineTV.setBackgroundResource(R.color.log_list_line);
                        // 将创建的水平的horizontal的layout和TextView加入最外层的firstLayout中
                        firstLayout.addView(newLayout, lp);
                        firstLayout.addView(lineTV, linelp);
                        ll_sf.addView(firstLayout, firstlp);
                        firstLayout.setOnClickListener(clickCropListener);
                        firstLayout.setOnLongClickListener(longCropListener);
                        // Entry is appended to farmerInfo.farmScaleList, so its tag is the new
                        // last index. For example, with 3 existing entries the tag is 3. setReq
                        // picks the entry up from this list at submit time.
                        FarmScaleListDemo fsld = new FarmScaleListDemo();
                        fsld.farmType = 3;
                        fsld.name = exitDialog.et_sfzw_pzmc.getText().toString();
                        fsld.scale = exitDialog.et_sfzw_zzmj.getText().toString();
                        farmerInfo.farmScaleList.add(fsld);
                        firstLayout.setTag(farmerInfo.farmScaleList.size() - 1);
                        // Expands the crop section so the new row is visible straight away.
                        iv_sf.setBackgroundResource(R.drawable.jiantou_down);
                        ll_sf.setVisibility(View.VISIBLE);
                    } else {
                        AlertUtils.showToast(mActivity, "请补全信息！");
                    }
                }
            }
        });
        exitDialog.show();
        // The dialog is set into its crop-adding mode with this title right after show().
        exitDialog.setShowLZW("添加示范农作物");
    }

    /**
     * Adds one livestock entry through the same dialog class in its livestock mode. The dialog's
     * nowType both picks the label prefix and becomes the stored farmType.
     */
    private void showAddSFYZW() {
        final CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
        exitDialog.setOnMenuClickListener(new onMenuClickListener() {

            @Override
            public void onMenuClick(int index) {
                if (1 == index) {
                    if (!StringUtils.isEmpty(exitDialog.et_sfyzw_pzmc.getText().toString())
                            && !StringUtils.isEmpty(exitDialog.et_sfyzw_yzsl.getText().toString())) {
                        LinearLayout firstLayout = new LinearLayout(mActivity);
                        LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        firstLayout.setOrientation(LinearLayout.VERTICAL);
                        // 创建一个HORIZONTAL的layout，用于放置两个TextView

                        LinearLayout newLayout = new LinearLayout(mActivity);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        newLayout.setOrientation(LinearLayout.HORIZONTAL);
                        // 创建两个TextView

                        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT, 1.0f);
                        LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        TextView tv1 = new TextView(mActivity);
                        TextView tv2 = new TextView(mActivity);
                        tv1.setLayoutParams(vlp);
                        tv2.setLayoutParams(vlp2);
                        // Only nowType 1 gets the fishery prefix, and every other value is
                        // labelled as livestock. The stored farmType still keeps the raw nowType.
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
                        // 将内层的布局加入newlyout

                        newLayout.addView(tv1);
                        newLayout.addView(tv2);

                        // 再创建一个水平的分隔线
                        LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                        TextView lineTV = new TextView(mActivity);
                        lineTV.setHeight(1);
                        lineTV.setBackgroundResource(R.color.log_list_line);
                        // 将创建的水平的horizontal的layout和TextView加入最外层的firstLayout中
                        firstLayout.addView(newLayout, lp);
                        firstLayout.addView(lineTV, linelp);
                        ll_sfyzw.addView(firstLayout, firstlp);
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
                        // Scrolls to the bottom after the delay so the appended row is on screen.
                        handler.sendEmptyMessageDelayed(1001, 300);
                    } else {
                        AlertUtils.showToast(mActivity, "请补全信息！");
                    }
                }
            }
        });
        exitDialog.show();
        exitDialog.setShowYZW("添加示范养殖物");
    }

    /**
     * Writes the picked date zero-padded, for example 1980, 3 and 7 give "1980-03-07", in the same
     * yyyy-MM-dd form that onClick parses back. The month is formatted as received.
     */
    private DateSelecterView.OnSetClickListerner onSetClickListener = new DateSelecterView.OnSetClickListerner() {
        @Override
        public void comfirm(int year, int month, int day) {
            tv_birthday.setText(String.format("%04d-%02d-%02d", year, month, day));
        }
    };

    /**
     * dialogType 1 is degree, 2 is soil type and 3 is fertility. A saved position of -1 means
     * nothing has been picked yet in this session, and curPosition is shared scratch for whichever
     * picker is open.
     */
    int dialogType = 1;
    int curDegreePosition = -1;
    int curSoilTypePosition = -1;
    int curSoilFeiliPosition = -1;
    int curPosition = 0;

    /**
     * 单选控件选择Dialog
     * 
     * @param title
     *            标题
     * @param list
     *            内容列表
     */
    private void showSinChosDialog(String title, String[] list) {
        if (1 == dialogType) {
            curPosition = curDegreePosition;
        } else if (2 == dialogType) {
            curPosition = curSoilTypePosition;
        } else if (3 == dialogType) {
            curPosition = curSoilFeiliPosition;
        }
        if (null == list) {
            list = new String[0];
        }
        final String[] mList = list;
        final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
        // The window content is replaced after show() with the dialog_listview layout, and the
        // title and list are looked up from that window.
        sinChosDia.show();
        final Window window = sinChosDia.getWindow();
        window.setContentView(R.layout.dialog_listview);
        TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
        ListView listview = (ListView) window.findViewById(R.id.listview);
        tv_dialogName.setText(title);
        final DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity, mList, curPosition);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the picked index under the current field so the next opening preselects
                // it, copies the chosen text into the label, and closes the dialog.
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
     * Builds the submitted record from what the widgets show, not from farmerInfo, except for the
     * ids and the demonstration entries. Optional values that are empty or fail their checks are
     * never assigned, so they keep whatever a new FarmerDetail starts with.
     */
    private void setReq(SubmitFarmerDetailReq req) {
        req.farmerDetail = new FarmerDetailRes.FarmerDetail();
        req.farmerDetail.farmerId = farmerInfo.farmerId;
        req.farmerDetail.farmerType = farmerInfo.farmerType;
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
        // Address and birthday are always sent, as trimmed text, even when empty.
        req.farmerDetail.farmerAddress = et_address.getText().toString().trim();
        req.farmerDetail.birthdayStr = tv_birthday.getText().toString().trim();
        // Turns the degree label back into its code, for example 大专 gives 5. The result 0 means no
        // label matched, and the field is then skipped.
        if (getDegreeFromDegreeStr(tv_degree.getText().toString()) != 0) {
            req.farmerDetail.degree = getDegreeFromDegreeStr(tv_degree.getText().toString());
        }
        // A result of -1 is skipped, whatever text produced it. The conversion runs twice, once
        // for the check and once for the value.
        if (-1 != StringUtils.stringToInt(et_family_count.getText().toString().trim())) {
            req.farmerDetail.familyPopulation = StringUtils.stringToInt(et_family_count.getText().toString().trim());
        }
        if (-1 != StringUtils.stringToInt(et_work_count.getText().toString().trim())) {
            req.farmerDetail.farmerPopulation = StringUtils.stringToInt(et_work_count.getText().toString().trim());
        }
        // The phone number is sent as the trimmed text whenever it is not empty. Empty text leaves
        // homePhone unset.
        if (!StringUtils.isEmpty(et_family_phoneNumber.getText().toString().trim())) {
            String phoneNumber = et_family_phoneNumber.getText().toString().trim();
            req.farmerDetail.homePhone = phoneNumber;
        }
        // 示范作物
        if (!StringUtils.isEmpty(et_sfzl.getText().toString().trim())) {
            req.farmerDetail.cropName = et_sfzl.getText().toString().trim();
        }
        // 耕地总面积
        if (-1 != StringUtils.stringToDouble(et_gdzmj.getText().toString().trim())) {
            req.farmerDetail.totalLand = StringUtils.stringToDouble(et_gdzmj.getText().toString().trim());
        }
        // 水田
        if (-1 != StringUtils.stringToDouble(et_st.getText().toString().trim())) {
            req.farmerDetail.irrigatedLand = StringUtils.stringToDouble(et_st.getText().toString().trim());
        }
        // 旱田
        if (-1 != StringUtils.stringToDouble(et_ht.getText().toString().trim())) {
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
        // Fresh copies are made that carry only farmType, name and scale, and they are appended to
        // the request's list. temScale is left pointing at the last copy, which the failure path
        // of editListener removes.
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

    /***
     * 点击示范作物
     */
    private OnClickListener clickCropListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            // The tag is the entry's index in farmerInfo.farmScaleList, set whenever the row was
            // created or rebuilt.
            final int position = (Integer) v.getTag();
            final FarmScaleListDemo demo = farmerInfo.farmScaleList.get(position);
            final CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
            exitDialog.setOnMenuClickListener(new onMenuClickListener() {

                @Override
                public void onMenuClick(int index) {
                    if (1 == index) {
                        if (!StringUtils.isEmpty(exitDialog.et_sfzw_pzmc.getText().toString())
                                && !StringUtils.isEmpty(exitDialog.et_sfzw_zzmj.getText().toString())) {
                            // Both containers are rebuilt because tags index the combined list.
                            // Redrawing only one list would leave the other's tags unchanged after
                            // any change to the list.
                            ll_sf.removeAllViews();
                            ll_sfyzw.removeAllViews();
                            mFarmScaleList.clear();
                            if (farmerInfo.farmScaleList.size() > 0) {
                                mFarmScaleList.addAll(farmerInfo.farmScaleList);
                                for (int i = 0; i < farmerInfo.farmScaleList.size(); i++) {
                                    FarmScaleListDemo demo = farmerInfo.farmScaleList.get(i);
                                    // Only the entry at the tapped index takes the new text, and
                                    // the loop variable demo shadows the outer one. Every row is
                                    // then redrawn, tagged 0 to n-1, and each non-empty section is
                                    // expanded.
                                    if (position == i) {
                                        demo.name = exitDialog.et_sfzw_pzmc.getText().toString();
                                        demo.scale = exitDialog.et_sfzw_zzmj.getText().toString();
                                    }
                                    LinearLayout firstLayout = new LinearLayout(mActivity);
                                    LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams(
                                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                    firstLayout.setOrientation(LinearLayout.VERTICAL);
                                    // 创建一个HORIZONTAL的layout，用于放置两个TextView

                                    LinearLayout newLayout = new LinearLayout(mActivity);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                    newLayout.setOrientation(LinearLayout.HORIZONTAL);
                                    // 创建两个TextView

                                    LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
                                    LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(
                                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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
                                    default:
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
                                    // 将内层的布局加入newlyout
                                    newLayout.addView(tv1);
                                    newLayout.addView(tv2);

                                    // 再创建一个水平的分隔线
                                    LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(
                                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                    TextView lineTV = new TextView(mActivity);
                                    lineTV.setHeight(1);
                                    lineTV.setBackgroundResource(R.color.log_list_line);
                                    // 将创建的水平的horizontal的layout和TextView加入最外层的firstLayout中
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
            exitDialog.setUpdateLZW("编辑示范作物", demo.name, demo.scale);
        }
    };
    /**
     * Long press asks for confirmation before deleting. The tag is read only when the user
     * confirms, and then used as the index to remove.
     */
    private OnLongClickListener longCropListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(final View v) {
            final CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
            exitDialog.setOnMenuClickListener(new onMenuClickListener() {

                @Override
                public void onMenuClick(int index) {
                    if (1 == index) {
                        final int position = (Integer) v.getTag();
                        // position is a primitive int, so List.remove(int) is called and the entry
                        // is removed by index, not by value.
                        farmerInfo.farmScaleList.remove(position);
                        ll_sf.removeAllViews();
                        ll_sfyzw.removeAllViews();
                        mFarmScaleList.clear();
                        // Removal shifts later entries down, so every row is rebuilt with new
                        // tags. For example, deleting index 0 from [crop A, fish B, crop C]
                        // re-tags B as 0 and C as 1. If the list is now empty, both containers
                        // stay cleared.
                        if (farmerInfo.farmScaleList.size() > 0) {
                            mFarmScaleList.addAll(farmerInfo.farmScaleList);
                            for (int i = 0; i < farmerInfo.farmScaleList.size(); i++) {
                                FarmScaleListDemo demo = farmerInfo.farmScaleList.get(i);
                                LinearLayout firstLayout = new LinearLayout(mActivity);
                                LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                firstLayout.setOrientation(LinearLayout.VERTICAL);
                                // 创建一个HORIZONTAL的layout，用于放置两个TextView

                                LinearLayout newLayout = new LinearLayout(mActivity);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                newLayout.setOrientation(LinearLayout.HORIZONTAL);
                                // 创建两个TextView

                                LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
                                LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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
                                default:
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
                                // 将内层的布局加入newlyout
                                newLayout.addView(tv1);
                                newLayout.addView(tv2);

                                // 再创建一个水平的分隔线
                                LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                TextView lineTV = new TextView(mActivity);
                                lineTV.setHeight(1);
                                lineTV.setBackgroundResource(R.color.log_list_line);
                                // 将创建的水平的horizontal的layout和TextView加入最外层的firstLayout中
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
            // Returning true consumes the long press, so the touch is not also handled as an
            // ordinary click on the same row.
            return true;
        }
    };

    /***
     * 点击示范养殖物
     */
    private OnClickListener clickCultureListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            final int position = (Integer) v.getTag();
            final FarmScaleListDemo demo = farmerInfo.farmScaleList.get(position);
            final CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
            exitDialog.setOnMenuClickListener(new onMenuClickListener() {

                @Override
                public void onMenuClick(int index) {
                    if (1 == index) {
                        if (!StringUtils.isEmpty(exitDialog.et_sfyzw_pzmc.getText().toString())
                                && !StringUtils.isEmpty(exitDialog.et_sfyzw_yzsl.getText().toString())) {
                            ll_sf.removeAllViews();
                            ll_sfyzw.removeAllViews();
                            mFarmScaleList.clear();
                            if (farmerInfo.farmScaleList.size() > 0) {
                                mFarmScaleList.addAll(farmerInfo.farmScaleList);
                                for (int i = 0; i < farmerInfo.farmScaleList.size(); i++) {
                                    FarmScaleListDemo demo = farmerInfo.farmScaleList.get(i);
                                    if (position == i) {
                                        // Changing the type here also changes the prefix in the
                                        // redrawn label, because the switch below reads the
                                        // updated farmType.
                                        demo.farmType = exitDialog.nowType;
                                        demo.name = exitDialog.et_sfyzw_pzmc.getText().toString();
                                        demo.scale = exitDialog.et_sfyzw_yzsl.getText().toString();
                                    }
                                    LinearLayout firstLayout = new LinearLayout(mActivity);
                                    LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams(
                                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                    firstLayout.setOrientation(LinearLayout.VERTICAL);
                                    // 创建一个HORIZONTAL的layout，用于放置两个TextView

                                    LinearLayout newLayout = new LinearLayout(mActivity);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                    newLayout.setOrientation(LinearLayout.HORIZONTAL);
                                    // 创建两个TextView

                                    LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
                                    LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(
                                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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
                                    default:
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
                                    // 将内层的布局加入newlyout
                                    newLayout.addView(tv1);
                                    newLayout.addView(tv2);

                                    // 再创建一个水平的分隔线
                                    LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(
                                            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                    TextView lineTV = new TextView(mActivity);
                                    lineTV.setHeight(1);
                                    lineTV.setBackgroundResource(R.color.log_list_line);
                                    // 将创建的水平的horizontal的layout和TextView加入最外层的firstLayout中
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
    /**
     * Deletes a livestock entry by its tag after confirmation. The rebuild that follows matches
     * the crop delete, since both lists share one index space.
     */
    private OnLongClickListener longCultureListener = new OnLongClickListener() {

        @Override
        public boolean onLongClick(final View v) {
            final CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
            exitDialog.setOnMenuClickListener(new onMenuClickListener() {

                @Override
                public void onMenuClick(int index) {
                    if (1 == index) {
                        final int position = (Integer) v.getTag();
                        farmerInfo.farmScaleList.remove(position);
                        ll_sf.removeAllViews();
                        ll_sfyzw.removeAllViews();
                        mFarmScaleList.clear();
                        if (farmerInfo.farmScaleList.size() > 0) {
                            mFarmScaleList.addAll(farmerInfo.farmScaleList);
                            for (int i = 0; i < farmerInfo.farmScaleList.size(); i++) {
                                FarmScaleListDemo demo = farmerInfo.farmScaleList.get(i);
                                LinearLayout firstLayout = new LinearLayout(mActivity);
                                LinearLayout.LayoutParams firstlp = new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                firstLayout.setOrientation(LinearLayout.VERTICAL);
                                // 创建一个HORIZONTAL的layout，用于放置两个TextView

                                LinearLayout newLayout = new LinearLayout(mActivity);
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                newLayout.setOrientation(LinearLayout.HORIZONTAL);
                                // 创建两个TextView

                                LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
                                LinearLayout.LayoutParams vlp2 = new LinearLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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
                                default:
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
                                // 将内层的布局加入newlyout
                                newLayout.addView(tv1);
                                newLayout.addView(tv2);

                                // 再创建一个水平的分隔线
                                LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(
                                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                                TextView lineTV = new TextView(mActivity);
                                lineTV.setHeight(1);
                                lineTV.setBackgroundResource(R.color.log_list_line);
                                // 将创建的水平的horizontal的layout和TextView加入最外层的firstLayout中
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
            // Returning true consumes the long press, so the touch is not also handled as an
            // ordinary click on the same row.
            return true;
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        changeSexType(flagSex_house, flagSex_guide);
    }

    /**
     * 更新性别显示
     * 
     * @param sexType_house
     * @param sexType_guide
     */
    private void changeSexType(int sexType_house, int sexType_guide) {
        // 改变户主性别显示
        if (1 == sexType_house) {
            tv_housesex.setText("男");
        } else if (2 == sexType_house) {
            tv_housesex.setText("女");
        }
        // 改变指导员性别显示
        if (1 == sexType_guide) {
            tv_guideSex.setText("男");
        } else if (2 == sexType_guide) {
            tv_guideSex.setText("女");
        }
    }

    /**
     * Opens the farm-type dialog only when none is showing, and records the requested type in
     * sf_farmType first. The dialog view is built from mActivity, while the Dialog itself uses the
     * activity passed in.
     */
    public void showEditNongTypeDialog(Activity activity, int sf_type) {
        if (d_sf_type == null || !d_sf_type.isShowing()) {
            sf_farmType = sf_type;
            d_sf_type = new Dialog(activity);
            EditNongType_Dialog edit_View = new EditNongType_Dialog(mActivity);
            d_sf_type.setContentView(edit_View);
            d_sf_type.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            d_sf_type.show();
        }
    }

    /**
     * Linear search for the 1-based position of the label in degrees. For example, 初中 is at i=1
     * and gives 2, and an empty or unknown label returns 0.
     */
    private int getDegreeFromDegreeStr(String degreeStr) {
        int k = 0;
        for (int i = 0; i < degrees.length; i++) {
            if (degreeStr.equals(degrees[i])) {
                k = i + 1;
            }
        }
        return k;
    }

    /**
     * 生产问题或指导内容计划
     * 
     * @param addType
     *            添加类型(problem,guide)
     */
    private void addProblemAndContent(final String addType) {
        in = new Intent();
        in.setClass(mActivity, AddProblemAndContentAct.class);
        in.putExtra("problem_and_content_add", "add");
        in.putExtra("add_problem_and_content_type", addType);
        in.putExtra("problem_and_content_farmerid", farmer.farmerId);
        in.putExtra("problem_and_content_farmertype", farmer.memberType);
        startActivityForResult(in, 102);
    }

    /**
     * 查看所有生产问题或指导内容计划
     * 
     * @param addType
     *            添加类型(problem,guide)
     */
    private void searchAll(String addType) {
        // Opens the list of all existing entries of the given type in "update" mode, with
        // showOrEdit set to 1.
        Intent intent = new Intent();
        intent.setClass(mActivity, SearchAllProblemAndContentAct.class);
        intent.putExtra("problem_and_content_add", "update");
        intent.putExtra("add_problem_and_content_type", addType);
        intent.putExtra("problem_and_content_farmerid", farmer.farmerId);
        intent.putExtra("problem_and_content_farmertype", farmer.memberType);
        intent.putExtra("showOrEdit", 1);
        startActivityForResult(intent, 102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both launchers use request code 102, so results from adding and from browsing are
        // handled the same way. The type returned in the result decides which panel is updated.
        switch (requestCode) {
        case 102:// 添加
            // Only RESULT_OK with data counts. A cancelled screen or a missing intent leaves both
            // panels unchanged.
            if (RESULT_OK == resultCode && data != null) {
                String strType = data.getStringExtra("add_problem_and_content_type");
                String strContent = data.getStringExtra("add_problem_and_content_content");
                if (StringUtils.isEmpty(strContent)) {
                    setBackData(false, strType, strContent);
                } else {
                    setBackData(true, strType, strContent);
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * 设置回调数据
     * 
     * @param isSet
     *            是否设置
     * @param strType
     *            类型(problem,guide)
     * @param strContent
     *            内容
     */
    private void setBackData(boolean isSet, String strType, String strContent) {
        // Null content changes nothing, so a result without the content extra keeps the panel as
        // it was.
        if (strContent != null) {
            if (isSet) {
                if (problemType.equalsIgnoreCase(strType)) {
                    // Long text is cut to its first 50 characters plus "...". For example, 80
                    // characters become the first 50 followed by "...", 53 in all. Lengths count
                    // UTF-16 units.
                    if (strContent.length() > 50) {
                        String newContent = strContent.substring(0, 50);
                        et_productionProblem.setText(newContent + "...");
                    } else {
                        et_productionProblem.setText(strContent);
                    }
                    ll_productionProblem.setVisibility(View.VISIBLE);
                } else {
                    if (strContent.length() > 50) {
                        String newContent = strContent.substring(0, 50);
                        et_focusContentAndPlan.setText(newContent + "...");
                    } else {
                        et_focusContentAndPlan.setText(strContent);
                    }
                    ll_focusContentAndPlan.setVisibility(View.VISIBLE);
                }
            } else {
                // The not-set path still writes the text, usually empty, into the editor before
                // hiding its panel.
                if (problemType.equalsIgnoreCase(strType)) {
                    et_productionProblem.setText(strContent);
                    ll_productionProblem.setVisibility(View.GONE);
                } else {
                    et_focusContentAndPlan.setText(strContent);
                    ll_focusContentAndPlan.setVisibility(View.GONE);
                }
            }
        }
    }
}
