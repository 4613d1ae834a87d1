/*
 * Runs the four-tab home screen: a pager with four fragment pages, four bottom buttons that switch
 * pages, and an activity banner laid over the first page. init reads the cached user and starts
 * background requests. It labels the bottom buttons from a cached menu model and fills the static
 * per-channel module lists with that menu's modules. Button clicks and swipes both end in
 * onPageSelected, which restyles the buttons, logs analytics events and keeps index in step. On
 * page 3 it may open the tag-choosing screens, using flags that the tag-request listeners store in
 * shared preferences. init uses the views found in findViews and wired in setListener, so those
 * two must run before it.
 */
package com.mellerex.njb.activity.newhomemine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFragmentActivity;
import com.mellerex.njb.activity.ChooseFocusTagsAct;
import com.mellerex.njb.activity.ChooseUserTagsAct;
import com.mellerex.njb.activity.TopAndWebAct;
import com.mellerex.njb.activity.setting.UserInfoActivity2;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.CustomHomeMenuModel;
import com.mellerex.njb.model.EntranceEntertainmentRes;
import com.mellerex.njb.model.IsChargeUserReq;
import com.mellerex.njb.model.QueryLabelsRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.UserTagsRes;
import com.mellerex.njb.model.requestmodel.AboutInfoReq;
import com.mellerex.njb.model.requestmodel.BaseRequest;
import com.mellerex.njb.model.requestmodel.EntertainmentRequest;
import com.mellerex.njb.model.requestmodel.Label;
import com.mellerex.njb.model.requestmodel.SceneRequestModel;
import com.mellerex.njb.model.requestmodel.UserTagsReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AboutUrlTask;
import com.mellerex.njb.task.DepAndPosListTask;
import com.mellerex.njb.task.EntranceEntertainmentTask;
import com.mellerex.njb.task.FarmerListTask;
import com.mellerex.njb.task.IsChargeUserTask;
import com.mellerex.njb.task.WeatherGetConfigTask;
import com.mellerex.njb.model.requestmodel.WeatherGetConfigReq;
import com.mellerex.njb.task.LevelListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ProductListTask;
import com.mellerex.njb.task.QueryUserLabelsTask;
import com.mellerex.njb.task.SoilTypeListTask;
import com.mellerex.njb.task.TypeListTask;
import com.mellerex.njb.task.UserTagsTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.util.XinGeUtil;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.CommonComfirmAlertDialog;
import com.mellerex.njb.view.JXMainMenuButton;
import com.mellerex.njb.view.MyViewPager;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新首页Act
 *
 */
public class NewMainAct2 extends BaseFragmentActivity implements
        View.OnClickListener {
    /**
     * 角标
     */
    private int index = 0;
    /**
     * Only read inside onMaintainClickListener, for its isComfirm flag; that listener expects this
     * dialog to be set before any click reaches it.
     */
    private CommonComfirmAlertDialog comfirmAlertDialog;

    /** 用户信息 */
    private UserInfoModel userInfo = null;
    /** 文本view */
    private JXMainMenuButton btn_main;
    /**
     * Bottom buttons for pager positions 1, 2 and 3 (btn_main is position 0); onClick,
     * setBackgroundColor and setHomeMenu all use this same position order.
     */
    private JXMainMenuButton btn_contact;
    private JXMainMenuButton btn_local;
    private JXMainMenuButton btn_mine;

    /**
     * Set to 2 whenever init applies a cached custom menu and never set back here; being static,
     * the value outlives this activity instance within the process.
     */
    public static int dafultState = 1;
    /**
     * Per-channel module lists that setHomeMenu replaces for channel positions 0, 1 and 2, with
     * each module's index set to its channel position; static, so they keep the last assigned
     * lists until setHomeMenu runs again.
     */
    public static List<CustomHomeMenuModel.ModuleList> aModuleList = new ArrayList<>();
    public static List<CustomHomeMenuModel.ModuleList> bModuleList = new ArrayList<>();
    public static List<CustomHomeMenuModel.ModuleList> cModuleList = new ArrayList<>();
    /**
     * Channel position to channel name, written by setHomeMenu with put per position; positions a
     * later, shorter menu does not reach keep their earlier names.
     */
    public static Map<Integer,String> channelMap = new HashMap<Integer,String>();
    /** 滑动Act */
    private MyViewPager mViewPager;
    /**
     * Created in init; it owns the four page fragments.
     */
    private MyPagerAdapter mPagerAdapter;
    /**
     * 活动弹出框
     */
    private FrameLayout fl_entert;
    /**
     * The close button, large image (riv_entert_ent), small icon (riv_small_ent) and container
     * (ll_entertainment) sit inside fl_entert; entertainmentListener and onClick show or hide them
     * as a group.
     */
    private ImageButton ib_close_ent;
    private SoftReferenceImageView riv_entert_ent;
    private SoftReferenceImageView riv_small_ent;
    private LinearLayout ll_entertainment;
    /**
     * Starts as an empty response, so onPageSelected can hand it to Utils.isOK before any reply
     * arrives; entertainmentListener replaces it only with a reply that passed Utils.isOK.
     */
    private EntranceEntertainmentRes enRes = new EntranceEntertainmentRes();
    /**
     * Taken from the launching intent's "contact" extra in init; only the exact text "true"
     * affects anything.
     */
    private String iscontact = "";
    /** 用户标签 */
    private int userTagNum;
    public static boolean isYoukeFirstLogin = true;

    /**
     * Icon URLs per channel position, appended by setHomeMenu; setBackgroundColor reads them and
     * uses drawables when a list is empty or has no entry for a position.
     */
    private List<String> channelIconSelList = new ArrayList<String>();
    private List<String> channelIconUnselList = new ArrayList<String>();
    /**
     * Starts as "Farmer" and is replaced with the cached user's type in init when a user exists.
     */
    private String userType = "Farmer";
    /** 用户关注的标签 */
    private List<Label> userLabels = new ArrayList<Label>();

    /**
     * Handles a tap on the info-completion confirm dialog. When the dialog reports isComfirm, it
     * stores "complete_info" and today's date before acting on the tapped item. Item 1 opens the
     * user-info screen; item 0 stores today's date as the dismiss date.
     */
    private CommonComfirmAlertDialog.onMenuClickListener onMaintainClickListener = new CommonComfirmAlertDialog.onMenuClickListener() {

        @Override
        public void onMenuClick(int index) {

            if (comfirmAlertDialog.isComfirm) {
                StorageFactory
                        .getInstance()
                        .getSharedPreference(mActivity)
                        .saveBoolean("complete_info",
                                comfirmAlertDialog.isComfirm);
                // Dates here use a four-digit year, two-digit month and two-digit day joined by
                // dashes.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String data = sdf.format(new Date());
                StorageFactory.getInstance().getSharedPreference(mActivity)
                        .saveString("perfect_info_dates", data);
            }
            // This index is the tapped dialog item passed to onMenuClick, and it hides the
            // activity's pager field of the same name.
            if (1 == index) {
                Intent intentUserInfo = new Intent();
                intentUserInfo.setClass(mActivity, UserInfoActivity2.class);
                startActivity(intentUserInfo);
                // The slide animation applies to the user-info screen just started, so it must
                // follow startActivity.
                mActivity
                        .overridePendingTransition(R.anim.push_right_in, 	R.anim.push_left_out);
            }
            if (0 == index) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String data = sdf.format(new Date());
                StorageFactory
                        .getInstance()
                        .getSharedPreference(mActivity)
                        .saveString("click_perfect_info_quxiao_dates", data);
            }
        }
    };

    /**
     * Runs for every page change, whether from a swipe or from setCurrentItem in onClick or init.
     * It logs events, restyles the bottom buttons and stores the page in index. The banner is
     * shown only on page 0, and page 3 may send the user to a tag screen.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Each page logs two NetStatUtil events and one MobclickAgent event; the event codes
            // and labels are passed through unchanged.
            if (arg0 == 0) {
                NetStatUtil.onEvent("0760020101", "点击频道【A】", null);
                NetStatUtil.onEvent("0760020100", "进入频道【A】", null);
                MobclickAgent.onEvent(mActivity, "enter_a_n");
            } else if (1 == arg0) {
                NetStatUtil.onEvent("0760020301", "点击频道【B】", null);
                NetStatUtil.onEvent("0760020300", "进入频道【B】", null);
                MobclickAgent.onEvent(mActivity, "enter_b_n");
            } else if (2 == arg0) {
                NetStatUtil.onEvent("0760025001", "点击频道【C】", null);
                NetStatUtil.onEvent("0760025000", "进入频道【C】", null);
                MobclickAgent.onEvent(mActivity, "enter_c_n");
            }else if (3 == arg0) {
                NetStatUtil.onEvent("0760020201", "点击频道【我】", null);
                NetStatUtil.onEvent("0760020200", "进入频道【我】", null);
                MobclickAgent.onEvent(mActivity, "enter_me_n");
            }

            // setBackgroundColor takes the page as its argument and does not read index, so
            // updating index afterwards does not change the styling.
            setBackgroundColor(arg0);
            // Keeping index in step lets onClick skip a move to the page already shown, and lets
            // entertainmentListener check whether page 0 is on screen.
            index = arg0;

            // The banner frame shows only on page 0, and only when the stored response passed
            // Utils.isOK with status "1". For example, returning to page 0 after a reply with
            // status "0" keeps it hidden.
            if(arg0 != 0){
                fl_entert.setVisibility(View.GONE);
            }else{
                if(Utils.isOK(enRes)){
                    if(!"1".equals(enRes.status)){
                        fl_entert.setVisibility(View.GONE);
                    }else{
                        fl_entert.setVisibility(View.VISIBLE);
                    }
                }else{
                    fl_entert.setVisibility(View.GONE);
                }
            }

            // Pages 0 and 2 log one more event each and page 1 logs none here; page 3 decides
            // whether to open a tag screen.
            switch (arg0) {
                case 0:
                    NetStatUtil.onEvent("0760020101", "点击农技宝首页TAB", null);
                    break;
                case 2:
                    NetStatUtil.onEvent("0760020301", "点击农技宝本省特色TAB", null);
                    break;
                case 3:
                    // need_instruction_act serves as the first-install marker; the first visit to
                    // this tab clears it below.
                    boolean isNeedInstruction = StorageFactory
                            .getInstance()
                            .getSharedPreference(mActivity).getBoolean(
                                    "need_instruction_act");
                    boolean todayFirstLogin = false;
                    // This code writes loginTime in yyyyMMdd form from nowTime; DateUtils.isToday
                    // decides whether the stored value is today.
                    String lastLoginTime = StorageFactory.getInstance()
                            .getSharedPreference(mActivity)
                            .getString("loginTime");
                    if(StringUtils.isEmpty(lastLoginTime)){
                        Log.e("NewMainAct2","lastLoginTime=="+lastLoginTime);
                    }
                    // These two flags are written by queryUserLabelsListener and userTagsListener
                    // after init's requests; if those have not finished yet, the values saved on
                    // an earlier run are read.
                    boolean hasFocusTag = StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("has_focus_tags");//true=有关注标签，false=没有关注标签
                    boolean hasUserTag = StorageFactory.getInstance().getSharedPreference(mActivity).getBoolean("has_user_tags");//true=有用户身份标签，false=没有身份标签

                    //關注標籤
                    Intent intent = new Intent();
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMdd");
                    String nowTime = sdf1.format(new Date());

                    // Three cases follow. A stored date that is not today is overwritten with
                    // today and sets todayFirstLogin. A stored date of today changes nothing. With
                    // no stored date, today is saved, and on a non-first install the redirect
                    // happens at once.
                    if(!StringUtils.isEmpty(lastLoginTime)){
                        boolean isToday = DateUtils.isToday(lastLoginTime);
                        Log.e("NewMainAct2", "上次登录时间isToday==" + isToday);
                        if (!isToday) {//上次登录时间不是今天
                            StorageFactory.getInstance().getSharedPreference(mActivity).saveString("loginTime", nowTime);
                            todayFirstLogin = true;
                        } else {
                            todayFirstLogin = false;
                        }
                    }else{//为空，且非第一次安装或首次安装
                        // On first install only the date is saved here; the isNeedInstruction
                        // block below does the redirect and clears the flag, so just one screen
                        // opens.
                        if(isNeedInstruction){//首次安装，今日为首次登录时间
                            StorageFactory.getInstance().getSharedPreference(mActivity).saveString("loginTime", nowTime);
                        }else{//非首次安装（需要先跳转关注标签页面，再跳转身份标签页面【如果没有标签】），今日为首次登录时间
                            StorageFactory.getInstance().getSharedPreference(mActivity).saveString("loginTime", nowTime);

                            // This is the only redirect on this path: todayFirstLogin stays false
                            // and isNeedInstruction is false, so the block below opens nothing
                            // more.
                            goToFocusOrUserAct(hasFocusTag, hasUserTag, intent);
                        }
                    }
                    Log.e("NewMainAct2","跳转前第一次安装？=="+isNeedInstruction);
                    Log.e("NewMainAct2","=="+"hasFocusTag=="+hasFocusTag);
                    Log.e("NewMainAct2","=="+"hasUserTag=="+hasUserTag);
                    Log.e("NewMainAct2","=="+"todayFirstLogin=="+todayFirstLogin);
                    // userInfo may be null here. The user type is then logged as null.
                    Log.e("NewMainAct2","用户类型=="+(userInfo == null ? null : userInfo.getUserType()));

                    // Clearing the flag before redirecting means every later visit falls under the
                    // once-a-day rule in the else branch.
                    if(isNeedInstruction){//第一次安装
                        StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("need_instruction_act", false);
                        goToFocusOrUserAct(hasFocusTag, hasUserTag, intent);
                    }else {//需要情况1:当天首次登录
                        // For example, the first visit to this tab today after one yesterday:
                        // loginTime held yesterday, so it was rewritten and todayFirstLogin is
                        // true, giving one redirect. A second visit the same day finds today's
                        // date and opens nothing.
                        if(todayFirstLogin){
                            goToFocusOrUserAct(hasFocusTag, hasUserTag, intent);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void findViews() {
        // The casts below expect these ids in new_main_act2 with these view types; a missing id
        // gives null and fails later in setListener.
        setContentView(R.layout.new_main_act2);
        btn_local = (JXMainMenuButton) findViewById(R.id.btn_local);
        btn_main = (JXMainMenuButton) findViewById(R.id.btn_main);
        btn_mine = (JXMainMenuButton) findViewById(R.id.btn_mine);
        btn_contact = (JXMainMenuButton) findViewById(R.id.btn_contact);

        mViewPager = (MyViewPager) findViewById(R.id.viewPager1);
        fl_entert = (FrameLayout) findViewById(R.id.fl_entert);
        ll_entertainment = (LinearLayout) findViewById(R.id.ll_entertainment);
        ib_close_ent = (ImageButton) findViewById(R.id.ib_close_ent);
        riv_entert_ent = (SoftReferenceImageView) findViewById(R.id.riv_entert_ent);
        riv_small_ent = (SoftReferenceImageView) findViewById(R.id.riv_small_ent);

    }

    @Override
    public void setListener() {
        // Page changes go to mPageChangeListener; the four bottom buttons and the four banner
        // views all share this activity's onClick, which switches on the view id.
        mViewPager.setOnPageChangeListener(mPageChangeListener);
        btn_main.setOnClickListener(this);
        btn_contact.setOnClickListener(this);
        btn_local.setOnClickListener(this);
        btn_mine.setOnClickListener(this);
        ib_close_ent.setOnClickListener(this);
        riv_entert_ent.setOnClickListener(this);
        ll_entertainment.setOnClickListener(this);
        riv_small_ent.setOnClickListener(this);
    }

    @Override
    public void init() {
        // 初始化功能模块
        userInfo = getUserInfo();
        // With a cached user, the type is copied. If the user also has a non-empty id, both tag
        // requests start, and their listeners store the flags that page 3 reads.
        if(userInfo!=null){
            userType = userInfo.getUserType();
            //加载用户标签
            if(!StringUtils.isEmpty(userInfo.getUserId())){
                // Integer.parseInt throws NumberFormatException on an id that is not a decimal
                // integer; requestTags sends the parsed value.
                userId = Integer.parseInt(userInfo.getUserId());
                requestTags();
                //请求获取用户关注的标签
                requestUserLabels();
            }
        }
        // May be null when the launching intent has no such extra; the check before setCurrentItem
        // handles that.
        iscontact = getIntent().getStringExtra("contact");
        // time and nowTime are formatted by DateUtils, and margin is their difference from
        // DateUtils.getDoubleMargin; the dialog below reads margin when its button is tapped.
        if (userInfo != null && userInfo.createTime != null) {
            time = DateUtils.formatDate(userInfo.createTime);
            nowTime = DateUtils.getDateTime();
            margin = DateUtils.getDoubleMargin(nowTime, time);
            // When userFlag is "1", a dialog that cannot be cancelled shows the user's tips with
            // only its third button visible.
            if (userInfo != null && "1".equals(userInfo.userFlag)) {
                final CommonAlertDialog alertDialog = new CommonAlertDialog(
                        mActivity);
                alertDialog.show();
                alertDialog.setContent(userInfo.tips);
                alertDialog.setCancelable(false);
                alertDialog.setBtnVisible(View.GONE, View.GONE, View.VISIBLE);
                alertDialog
                        .setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

                            @Override
                            public void onMenuClick(int index) {
                                // A margin of zero leaves the dialog open. A margin up to 31.5,
                                // say 10, just dismisses it. A larger margin, say 40, clears both
                                // stored password entries and ends the process with System.exit.
                                if (margin != 0 && 0 != margin) {
                                    if (31.5 >= margin) {
                                        alertDialog.dismiss();
                                    } else {
                                        StorageFactory
                                                .getInstance()
                                                .getSharedPreference(mActivity)
                                                .saveDao("user_pwd", null);
                                        StorageFactory
                                                .getInstance()
                                                .getSharedPreference(mActivity)
                                                .saveDao("user_pwd_zj", null);
                                        System.exit(0);
                                    }
                                }
                            }
                        });
            }
        }

        // 加载底部频道
        String getCHMM = StorageFactory.getInstance()
                .getSharedPreference(mActivity)
                .getString("get_custom_home_menu_mark");
        // The cached menu model and its marker string are read from shared preferences under fixed
        // keys.
        CustomHomeMenuModel chmList = StorageFactory.getInstance()
                .getSharedPreference(mActivity)
                .getDao("custom_home_menu", CustomHomeMenuModel.class);
        // Only logs one fixed line per cached channel; no state changes here.
        if (chmList != null && chmList.channelList!=null && chmList.channelList.size()>0){
            for (int i = 0; i < chmList.channelList.size(); i++) {
                Log.e("NewMainAct2", "首页获取菜单缓存====chmList==");
            }
        }

        // The cached menu is applied when it has at least one channel and the marker is "success"
        // (any case) or matches the user's id. With no cached model the buttons get built-in
        // labels and default styling. A cached model that fits neither rule leaves the layout's
        // own labels and skips setBackgroundColor here.
        if ("success".equalsIgnoreCase(getCHMM) && chmList != null &&
                chmList.channelList != null && chmList.channelList.size() > 0) {
            NewMainAct2.dafultState = 2;
            setHomeMenu(chmList);
        } else if (chmList == null) {
            btn_main.setText(getString(R.string.jx_menu_news));
            btn_contact.setText("通讯录");
            btn_local.setText(getString(R.string.jx_menu_service));
            btn_mine.setText(getString(R.string.jx_menu_mine));
            setBackgroundColor(index);
        } else if (userInfo != null && !StringUtils.isEmpty(getCHMM)) {
            if(getCHMM.equalsIgnoreCase(userInfo.getUserId()) && chmList != null &&
                    chmList.channelList != null && chmList.channelList.size() > 0){
                dafultState = 2;
                setHomeMenu(chmList);
            }
        }
        if (userInfo != null) {
            // Saves the current user's name under last_login_user.
            StorageFactory.getInstance().getSharedPreference(mActivity)
                    .saveString("last_login_user", userInfo.getUserName());
        }
        // The adapter must be set before any setCurrentItem call; its constructor creates all four
        // page fragments at once.
        mPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        if (!StringUtils.isEmpty(iscontact) && "true".equals(iscontact)) {
            mViewPager.setCurrentItem(1);
        }
        mViewPager.setCurrentItem(index);
        // Starting banner state: container visible and small icon hidden inside a hidden frame,
        // until entertainmentListener decides what to show.
        riv_entert_ent.setDefaultImage(R.drawable.car_running0);
        riv_small_ent.setDefaultImage(R.drawable.ent_small_icon);
        ll_entertainment.setVisibility(View.VISIBLE);
        riv_small_ent.setVisibility(View.GONE);
        fl_entert.setVisibility(View.GONE);

        // Each loader builds a request, turns it into text with toString and starts its task at
        // once. Only loadEntertainment sets a listener on this activity; the others set none here.
        loadIsChargeUser();
        // 加载活动弹出框
        loadEntertainment();
        // 关于信息
        requestAboutUrl();
        // 农户分层比例
        loadFarmerList();
        // 任务类型
        loadTypeList();
        // 急迫程度
        loadLevelList();
        // 常用品种
        loadProductList();
        // 全省农技宝数
        loadGetNJwdCount();
        // 土壤数据
        loadSoilTypeList();
        //加载所有派发部门列表
        loadDepAndPosList();
        //处理信鸽推送
        String tendId = getIntent().getStringExtra("tendId");
        // Push registration receives the cached user, which may be null, and the launching
        // intent's tendId extra.
        XinGeUtil.registerXinGe(mActivity, userInfo,tendId);
    }

    /**
     * 修改背景设
     *
     * @param position
     */
    private void setBackgroundColor(int position) {
        // Resets all four buttons to the unselected background, text colour and icon, then
        // highlights the button at position. Icon URLs come from the cached lists, with drawables
        // used as defaults or fallbacks.
        btn_main.setBackgroundResource(R.drawable.bottom_bg2);
        btn_contact.setBackgroundResource(R.drawable.bottom_bg2);
        btn_local.setBackgroundResource(R.drawable.bottom_bg2);
        btn_mine.setBackgroundResource(R.drawable.bottom_bg2);
        btn_main.setTextColor(getResources().getColor(R.color.supply_demand_unsel_type_bg));
        btn_contact.setTextColor(getResources().getColor(R.color.supply_demand_unsel_type_bg));
        btn_local.setTextColor(getResources().getColor(R.color.supply_demand_unsel_type_bg));
        btn_mine.setTextColor(getResources().getColor(R.color.supply_demand_unsel_type_bg));

        // With cached icons, positions 0 to 2 get their URL plus a default drawable. After the
        // loop the mine button is set to bottom_icon7, whatever the list holds.
        if(null != channelIconUnselList && channelIconUnselList.size() > 0){
            for (int i = 0; i < channelIconUnselList.size(); i++) {
                switch (i) {
                    case 0:
                        btn_main.setDefaultImageResource(R.drawable.bottom_icon1);
                        btn_main.setImageResource(channelIconUnselList.get(i));
                        break;
                    case 1:
                        btn_contact.setDefaultImageResource(R.drawable.bottom_icon3);
                        btn_contact.setImageResource(channelIconUnselList.get(i));
                        break;
                    case 2:
                        btn_local.setDefaultImageResource(R.drawable.bottom_icon5);
                        btn_local.setImageResource(channelIconUnselList.get(i));
                        break;
                    case 3:
                        btn_mine.setImageResource(R.drawable.bottom_icon7);
                        btn_mine.setImageResource(channelIconUnselList.get(i));
                        break;
                }
            }
            btn_mine.setImageResource(R.drawable.bottom_icon7);
        }else {
            btn_main.setImageResource(R.drawable.bottom_icon1);
            btn_contact.setImageResource(R.drawable.bottom_icon3);
            btn_local.setImageResource(R.drawable.bottom_icon5);
            btn_mine.setImageResource(R.drawable.bottom_icon7);
        }
        // The selected icon comes from channelIconSelList when it has an entry for this position,
        // otherwise from the selected drawable, and the text turns c_22C064. Position 3 always
        // uses bottom_icon8; any position outside 0 to 3 leaves every button unselected.
        switch (position) {
            case 0:
                // channelIconSelList may be shorter than position + 1. The default icon is then
                // used.
                if(null != channelIconSelList && channelIconSelList.size() > position){
                    btn_main.setDefaultImageResource(R.drawable.bottom_icon2);
                    btn_main.setImageResource(channelIconSelList.get(position));
                }else {
                    btn_main.setImageResource(R.drawable.bottom_icon2);
                }
                btn_main.setTextColor(getResources().getColor(R.color.c_22C064));
                break;
            case 1:
                if(null != channelIconSelList && channelIconSelList.size() > position) {
                    btn_contact.setDefaultImageResource(R.drawable.bottom_icon4);
                    btn_contact.setImageResource(channelIconSelList.get(position));
                } else {
                    btn_contact.setImageResource(R.drawable.bottom_icon4);
                }
                btn_contact.setTextColor(getResources().getColor(R.color.c_22C064));
                break;
            case 2:
                if(null != channelIconSelList && channelIconSelList.size() > position) {
                    btn_local.setDefaultImageResource(R.drawable.bottom_icon6);
                    btn_local.setImageResource(channelIconSelList.get(position));
                }else {
                    btn_local.setImageResource(R.drawable.bottom_icon6);
                }
                btn_local.setTextColor(getResources().getColor(R.color.c_22C064));
                break;
            case 3:
                btn_mine.setImageResource(R.drawable.bottom_icon8);
                btn_mine.setTextColor(getResources().getColor(R.color.c_22C064));
                break;
        }
    }

    /**
     * For each cached channel this records the name in channelMap, copies its modules into a new
     * list tagged with the channel position, and appends its icon URLs. Positions 0 to 2 set a
     * button label and the matching static list, while later channels get no button. For example,
     * a two-channel menu sets aModuleList and bModuleList and leaves cModuleList unchanged. Each
     * channel's moduleList must be non-null for the loop.
     */
    private void setHomeMenu(CustomHomeMenuModel chmList){
        for (int i = 0; i < chmList.channelList.size(); i++) {
            String channelName = chmList.channelList.get(i).channelName;
            Log.e("NewMainAct2", "底部频道名称为:" + i + "  " + channelName);
            channelMap.put(i,channelName);
            String channelIconSel = chmList.channelList.get(i).channelIconSel;
            String channelIconUnsel = chmList.channelList.get(i).channelIconUnsel;
            List<CustomHomeMenuModel.ModuleList> moduleList = new ArrayList<>();
            for (CustomHomeMenuModel.ModuleList model : chmList.channelList.get(i).moduleList) {
                // This writes into the cached model objects themselves, so anything else holding
                // them sees the new index.
                model.index = i;
                moduleList.add(model);
                Log.e("NewMainAct2", "功能模块名称==" + i + " " + model.name + " id=" + model.id
                        + " no=" + model.no + " index=" + model.index + " type=" + model.type);
            }
            // The lists are appended to, never cleared, so their positions match channel order
            // only while this runs once per activity instance.
            channelIconSelList.add(channelIconSel);
            channelIconUnselList.add(channelIconUnsel);

            switch (i){
                case 0:
                    btn_main.setText(channelName);
                    aModuleList = moduleList;
                    break;
                case 1:
                    btn_contact.setText(channelName);
                    bModuleList = moduleList;
                    break;
                case 2:
                    btn_local.setText(channelName);
                    cModuleList = moduleList;
                    break;
            }
        }
        btn_mine.setText(getString(R.string.jx_menu_mine));
        // Restyles with the icon lists just filled, using the current page.
        setBackgroundColor(index);
    }

    /**
     * 加载活动弹出框
     */
    private void loadEntertainment() {
        // Asks for the current activity banner, adding the user id when a user is cached;
        // entertainmentListener handles the reply. onClick calls this again as a retry after a
        // failed reply.
        EntertainmentRequest req = new EntertainmentRequest();
        req.initBaseParams(mActivity);
        if (null != userInfo) {
            req.userId = userInfo.getUserId();
        }
        EntranceEntertainmentTask task = new EntranceEntertainmentTask(
                mActivity);
        task.setListener(entertainmentListener);
        task.execute(new String[]{req.toString()});
    }

    /**
     * 获取关于信息
     *
     */
    private void requestAboutUrl() {
        // type is fixed at "1", and locationId is sent only for a cached user whose location is
        // non-zero.
        AboutInfoReq req = new AboutInfoReq();
        req.initBaseParams(mActivity);
        req.type = "1";
        if (null != userInfo && 0 != userInfo.getLocationId()) {
            req.locationId = userInfo.getLocationId() + "";
        }
        req.versionNum = req.getVersion();
        AboutUrlTask task = new AboutUrlTask(mActivity);
        task.execute(new String[]{req.toString()});
    }

    /**
     * 加载农户分层比例接口
     */
    private void loadFarmerList() {
        // Sends only the base parameters from initBaseParams.
        BaseRequest requestModel = new BaseRequest();
        requestModel.initBaseParams(mActivity);
        FarmerListTask farmListTask = new FarmerListTask(mActivity);
        farmListTask.execute(new String[]{requestModel.toString()});
    }

    /**
     * 加载任务类型接口
     */
    private void loadTypeList() {
        // typeCode selects which list the server returns: "Assignment" here, and "Severity",
        // "Product" and "Soil" in the three loaders below, all using the same request model.
        SceneRequestModel requestModel = new SceneRequestModel();
        requestModel.initBaseParams(mActivity);
        requestModel.typeCode = "Assignment";
        TypeListTask typeListTask = new TypeListTask(mActivity);
        typeListTask.execute(new String[]{requestModel.toString()});
    }

    /**
     * 加载急迫程度接口
     */
    private void loadLevelList() {
        // Same request shape as loadTypeList, with typeCode "Severity".
        SceneRequestModel requestModel = new SceneRequestModel();
        requestModel.initBaseParams(mActivity);
        requestModel.typeCode = "Severity";
        LevelListTask levelListTask = new LevelListTask(mActivity);
        levelListTask.execute(new String[]{requestModel.toString()});
    }

    /**
     * 加载常用品种接口
     */
    private void loadProductList() {
        // Same request shape as loadTypeList, with typeCode "Product".
        SceneRequestModel requestModel = new SceneRequestModel();
        requestModel.initBaseParams(mActivity);
        requestModel.typeCode = "Product";
        ProductListTask productListTask = new ProductListTask(mActivity);
        productListTask.execute(new String[]{requestModel.toString()});
    }

    /**
     * 加载全省农技宝数
     */
    private void loadGetNJwdCount() {

    }

    /**
     * 加载土壤接口：
     */
    private void loadSoilTypeList() {
        // Same request shape as loadTypeList, with typeCode "Soil".
        SceneRequestModel requestModel = new SceneRequestModel();
        requestModel.initBaseParams(mActivity);
        requestModel.typeCode = "Soil";
        SoilTypeListTask soilTypeListTask = new SoilTypeListTask(mActivity);
        soilTypeListTask.execute(new String[]{requestModel.toString()});
    }

    /**
     * 判断用户是否是搜农用户
     *
     */
    private void loadIsChargeUser() {
        // userid is filled only when a user with a non-empty id is cached; StringUtils.parseInt
        // converts it.
        IsChargeUserReq req = new IsChargeUserReq();
        req.initBaseParams(mActivity);
        if (null != userInfo) {
            if (!StringUtils.isEmpty(userInfo.getUserId())) {
                req.userid = StringUtils.parseInt(userInfo.getUserId());
            }
        }
        IsChargeUserTask task = new IsChargeUserTask(mActivity);
        task.execute(new String[]{req.toString()});
        // The weather-SMS setting that MineSettingAct and WeatherConfigView read back as "weather_config".
        WeatherGetConfigReq weatherReq = new WeatherGetConfigReq();
        weatherReq.initBaseParams(mActivity);
        // userid is null when no user is cached; the task is started either way.
        weatherReq.userid = userInfo == null ? null : userInfo.getUserId();
        new WeatherGetConfigTask(mActivity).execute(weatherReq.toString());
    }

    private void loadDepAndPosList(){

        // One request lists five system codes, and account is added only for a cached user. A
        // JSONException is only printed, and the JSON built up to that point is still sent.
        JSONArray jsonArray = new JSONArray();
        JSONObject json = new JSONObject();
        try {
            jsonArray.put("depList");
            jsonArray.put("posList");
            jsonArray.put("njbAppURL");
            jsonArray.put("njtAppURL_ZJ");
            jsonArray.put("njyAppURL_JS");

            json.put("sysCodes",jsonArray);
            if(null != userInfo){
                json.put("account",userInfo.getAccount());
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        DepAndPosListTask task = new DepAndPosListTask(mActivity);
        task.execute(new String[]{json.toString()});
    }

    public static int comfirm_info_times;

    @Override
    public void onBackPressed() {
        // Back press logs an event and opens the exit dialog from Utils instead of calling the
        // default handler.
        NetStatUtil.onEvent("0760020218", "点击我-返回", null);
        Utils.exitAppDialog(mActivity);
    }

    @Override
    public void onClick(View v) {
        // Bottom buttons set index and move the pager only when the target page differs from the
        // current one; the move then fires onPageSelected, which restyles the buttons.
        switch (v.getId()) {
            case R.id.btn_local:
                if (2 != index) {
                    index = 2;
                    mViewPager.setCurrentItem(index);
                }

                break;
            case R.id.btn_mine:
                if (3 != index) {
                    index = 3;
                    mViewPager.setCurrentItem(index);
                }
                break;
            // Needs a network; it collapses the banner to the small icon and opens the activity
            // web page when a URL exists, otherwise it hides the small icon too.
            case R.id.riv_small_ent:
                if (!NetIOUtils.isNetworkAvailable(mActivity)) {
                    AlertUtils.showToast(mActivity, R.string.no_network);
                    break;
                }
                ll_entertainment.setVisibility(View.GONE);
                riv_small_ent.setVisibility(View.VISIBLE);
                if (null != enRes && !StringUtils.isEmpty(enRes.activityUrl)) {
                    Intent thirdUrlIntent = new Intent();
                    thirdUrlIntent.setClass(mActivity, TopAndWebAct.class);
                    thirdUrlIntent.putExtra("url", enRes.activityUrl);
                    NetStatUtil.onEvent("0760025502", "点击【活动】入口", null);
                    thirdUrlIntent.putExtra("title", "活动");
                    thirdUrlIntent.putExtra("type", "Activity");
                    startActivity(thirdUrlIntent);
                } else {
                    riv_small_ent.setVisibility(View.GONE);
                }
                break;
            // Tapping the banner background collapses it to the small icon, unless the last
            // request failed, in which case nothing changes.
            case R.id.ll_entertainment:
                if (!enterIsWrongRetrun) {
                    ll_entertainment.setVisibility(View.GONE);
                    riv_small_ent.setVisibility(View.VISIBLE);
                }
                break;
            // After a failed request this tap retries loadEntertainment. Otherwise it collapses to
            // the small icon and opens the web page, but only when there is a URL and a cached
            // user.
            case R.id.riv_entert_ent:
                if (!NetIOUtils.isNetworkAvailable(mActivity)) {
                    AlertUtils.showToast(mActivity, R.string.no_network);
                    break;
                }
                if (enterIsWrongRetrun) {
                    loadEntertainment();
                } else {
                    ll_entertainment.setVisibility(View.GONE);
                    riv_small_ent.setVisibility(View.VISIBLE);
                    Intent thirdUrlIntent2 = new Intent();
                    thirdUrlIntent2.setClass(mActivity, TopAndWebAct.class);
                    if (null != enRes && !StringUtils.isEmpty(enRes.activityUrl)
                            && null != userInfo) {
                        Intent thirdUrlIntent = new Intent();
                        thirdUrlIntent.setClass(mActivity, TopAndWebAct.class);
                        thirdUrlIntent.putExtra("url", enRes.activityUrl);
                        NetStatUtil.onEvent("0760025502", "点击【活动】入口", null);
                        thirdUrlIntent.putExtra("title", "活动");
                        thirdUrlIntent.putExtra("type", "Activity");
                        startActivity(thirdUrlIntent);
                    }
                }
                break;
            // The container is hidden in both cases; the small icon appears only when the last
            // request succeeded.
            case R.id.ib_close_ent:
                if (enterIsWrongRetrun) {
                    ll_entertainment.setVisibility(View.GONE);
                } else {
                    ll_entertainment.setVisibility(View.GONE);
                    riv_small_ent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_main:
                if (0 != index) {
                    index = 0;
                    mViewPager.setCurrentItem(index);
                }
                break;
            case R.id.btn_contact:
                if (1 != index) {
                    index = 1;
                    mViewPager.setCurrentItem(index);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取用户标签数量
     */
    private void requestTags() {
        // Without a network it shows a toast and sends nothing, so has_user_tags keeps whatever
        // value was stored before.
        if (!NetIOUtils.isNetworkAvailable(this)) {
            AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
        } else {
            UserTagsReq req = new UserTagsReq();
            req.initBaseParams(this);
            req.userId = userId;
            UserTagsTask task = new UserTagsTask(this);
            task.setListener(userTagsListener);
            task.execute(new String[] { req.toString() });
            Log.e("NewMainAct2", "用户标签请求参数====" + req.toString());
        }
    }

    /**
     * 获取用户关注的标签
     */
    private void requestUserLabels() {
        // Without a network has_focus_tags keeps its stored value. The request carries only base
        // parameters, with no user id added here.
        if (!NetIOUtils.isNetworkAvailable(this)) {
            AlertUtils.showToast(this,
                    getString(R.string.alert_dialog_net_fail));
        } else {
            BaseRequest req = new BaseRequest();
            req.initBaseParams(mActivity);
            QueryUserLabelsTask task = new QueryUserLabelsTask(mActivity);
            task.setListener(queryUserLabelsListener);
            task.execute(new String[] { req.toString() });
            Log.e("NewMainAct2", "用户关注标签请求参数====" + req.toString());
        }
    }
    /**
     * 是否进入错误返回界面
     */
    private boolean enterIsWrongRetrun;
    /** 活动弹出框 */
    private OnTaskStatusListener<EntranceEntertainmentRes> entertainmentListener = new OnTaskStatusListener<EntranceEntertainmentRes>() {

        // Hides the whole frame before every request, retries included.
        @Override
        public void onPreExecute() {
            fl_entert.setVisibility(View.GONE);
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        // On success the frame is shown and the reply stored; a status other than "1" hides every
        // banner part. If the URL carries the fixed role marker, the user's type must also appear
        // in it, otherwise everything is hidden. The paths that remain show the full banner once
        // per day, and on later replies that day show the small icon if page 0 is on screen.
        @Override
        public void onPostExecute(EntranceEntertainmentRes t) {
            if (Utils.isOK(t)) {
                fl_entert.setVisibility(View.VISIBLE);
                enterIsWrongRetrun = false;
                enRes = t;
                Log.e("NewMainAct2","t==="+t);
                if(enRes!=null){
                    if(!"1".equals(enRes.status)){
                        Log.e("NewMainAct2","enRes==="+String.valueOf(enRes));
                        Log.e("NewMainAct2","enRes.status==="+enRes.status);
                        ll_entertainment.setVisibility(View.GONE);
                        riv_small_ent.setVisibility(View.GONE);
                        riv_entert_ent.setVisibility(View.GONE);
                        ib_close_ent.setVisibility(View.GONE);
                        return;
                    }
                }
                // Only URLs containing this exact text get the user-type check; any other URL
                // skips to the same daily logic without it.
                if(enRes!=null && !StringUtils.isEmpty(enRes.activityUrl)
                        && enRes.activityUrl.indexOf("accessRolesZisupqdwd=Farmer,FreeFarmer") != -1){
                    String activityUrlstart = enRes.activityUrl.substring(enRes.activityUrl.indexOf("=")+1,enRes.activityUrl.length());
                    if(userInfo!=null){
                        // Any user type that appears anywhere in the URL text passes. The marker
                        // itself contains "Farmer" and "FreeFarmer", so users of either type
                        // always pass. A null user type would throw here.
                        if(enRes.activityUrl.indexOf(userInfo.getUserType())!=-1){
                            //判断时间
                            Log.e("NewMainAct2","enRes.activityUrl==="+enRes.activityUrl);
                            //存日期
                            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                            String data=sdf.format(new Date());
                            // The full banner shows when the stored date is the empty string, or
                            // when it is not today and page 0 is on screen. Today is then saved,
                            // so later replies that day take the small-icon path. For example,
                            // with yesterday's date stored and page 2 showing, nothing is shown
                            // and nothing is saved.
                            if("".equals(StorageFactory.getInstance()
                                    .getSharedPreference(mActivity).getString("last_login_date")) ||
                                    (!(data.equals(StorageFactory.getInstance()
                                            .getSharedPreference(mActivity).getString("last_login_date"))) && index == 0)) {

                                ll_entertainment.setVisibility(View.VISIBLE);

                                String enterUrl = "";
                                String smallUrl = "";
                                // Image paths are joined to Config.ACTIVITY_WEATHER_URL after
                                // "njb-mobile" is replaced with "njb-web", and one leading slash
                                // is dropped from the path. For example, "/a.png" becomes the base
                                // plus "a.png"; an empty path leaves the URL empty.
                                if (null != enRes && !StringUtils.isEmpty2(enRes.imageUrl)) {
                                    enterUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile",
                                            "njb-web")+(enRes.imageUrl.startsWith("/")?enRes.imageUrl.substring(1, enRes.imageUrl.length()):enRes.imageUrl);
                                }
                                if (null != enRes && !StringUtils.isEmpty2(enRes.smallIcon)) {
                                    smallUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile",
                                            "njb-web")+(enRes.smallIcon.startsWith("/")?enRes.smallIcon.substring(1, enRes.smallIcon.length()):enRes.smallIcon);
                                }
                                // The large image is loaded and kept locally, then sized through
                                // ScreenUtils before the small icon loads.
                                riv_entert_ent.setImageUrlAndSaveLocal(enterUrl, true, null);
                                Log.e("NewMainAct2","enterUrl==="+enterUrl);
                                ScreenUtils.setWidthAndHeight(mActivity, riv_entert_ent);
                                riv_small_ent.setImageUrlAndSaveLocal(smallUrl, true, null);
                                Log.e("NewMainAct2","smallUrl==="+smallUrl);

                                // The date is saved only on this full-banner path; the small-icon
                                // path leaves it alone.
                                StorageFactory.getInstance().getSharedPreference(mActivity).saveString("last_login_date", data);

                            }else{//非第一次登陆
                                // The small icon is shown only while page 0 is on screen; on other
                                // pages this reply changes nothing.
                                if(index==0){//当前界面时首页
                                    ll_entertainment.setVisibility(View.GONE);
                                    String smallUrl = "";
                                    if (null != enRes && !StringUtils.isEmpty2(enRes.smallIcon)) {
                                        smallUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile",
                                                "njb-web")+(enRes.smallIcon.startsWith("/")?enRes.smallIcon.substring(1, enRes.smallIcon.length()):enRes.smallIcon);
                                        Log.e("NewMainAct2","smallUrl==="+smallUrl);
                                    }
                                    //将小图标设置
                                    riv_small_ent.setImageUrlAndSaveLocal(smallUrl, true, null);
                                    Log.e("NewMainAct2","smallUrl==="+smallUrl);
                                    riv_small_ent.setVisibility(View.VISIBLE);
                                }
                            }
                        }else{
                            // User type not found in the URL: every banner part is hidden.
                            ll_entertainment.setVisibility(View.GONE);
                            riv_small_ent.setVisibility(View.GONE);
                            riv_entert_ent.setVisibility(View.GONE);
                            ib_close_ent.setVisibility(View.GONE);
                        }
                    }else{
                        // No cached user: every banner part is hidden.
                        ll_entertainment.setVisibility(View.GONE);
                        riv_small_ent.setVisibility(View.GONE);
                        riv_entert_ent.setVisibility(View.GONE);
                        ib_close_ent.setVisibility(View.GONE);
                    }
                }else{
                    //存日期
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                    // URLs without the role marker take the same daily full-banner or small-icon
                    // logic, with no user check.
                    String data=sdf.format(new Date());

                    if("".equals(StorageFactory.getInstance()
                            .getSharedPreference(mActivity).getString("last_login_date")) ||
                            (!(data.equals(StorageFactory.getInstance()
                                    .getSharedPreference(mActivity).getString("last_login_date"))) && index == 0)) {

                        ll_entertainment.setVisibility(View.VISIBLE);

                        String enterUrl = "";
                        String smallUrl = "";
                        if (null != enRes && !StringUtils.isEmpty2(enRes.imageUrl)) {
                            enterUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile",
                                    "njb-web")+(enRes.imageUrl.startsWith("/")?enRes.imageUrl.substring(1, enRes.imageUrl.length()):enRes.imageUrl);
                        }
                        if (null != enRes && !StringUtils.isEmpty2(enRes.smallIcon)) {
                            smallUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile",
                                    "njb-web")+(enRes.smallIcon.startsWith("/")?enRes.smallIcon.substring(1, enRes.smallIcon.length()):enRes.smallIcon);
                        }
                        riv_entert_ent.setImageUrlAndSaveLocal(enterUrl, true, null);
                        Log.e("NewMainAct2","enterUrl==="+enterUrl);
                        ScreenUtils.setWidthAndHeight(mActivity, riv_entert_ent);
                        riv_small_ent.setImageUrlAndSaveLocal(smallUrl, true, null);
                        Log.e("NewMainAct2","smallUrl==="+smallUrl);

                        StorageFactory.getInstance().getSharedPreference(mActivity).saveString("last_login_date", data);

                    }else{//非第一次登陆
                        if(index==0){//当前界面时首页
                            ll_entertainment.setVisibility(View.GONE);
                            String smallUrl = "";
                            if (null != enRes && !StringUtils.isEmpty2(enRes.smallIcon)) {
                                smallUrl = Config.ACTIVITY_WEATHER_URL.replace("njb-mobile",
                                        "njb-web")+(enRes.smallIcon.startsWith("/")?enRes.smallIcon.substring(1, enRes.smallIcon.length()):enRes.smallIcon);
                            }
                            //将小图标设置
                            riv_small_ent.setImageUrlAndSaveLocal(smallUrl, true, null);
                            Log.e("NewMainAct2","smallUrl==="+smallUrl);
                            riv_small_ent.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } else{
                // The frame stays hidden from onPreExecute. enterIsWrongRetrun makes the next
                // riv_entert_ent tap retry the request, and makes taps on the banner background do
                // nothing.
                enterIsWrongRetrun = true;
                riv_entert_ent.setDefaultImage(R.drawable.entertainment_wrongbg);
                ll_entertainment.setVisibility(View.GONE);
                riv_small_ent.setVisibility(View.GONE);
                riv_entert_ent.setVisibility(View.GONE);
                ib_close_ent.setVisibility(View.GONE);
            }
        }

    };


    //添加几个计算参数
    public String time;
    /**
     * Set in init only when the user has a creation time; otherwise margin stays 0.0, which the
     * dialog handler treats as leaving the dialog open.
     */
    public String nowTime;
    public double margin;

    /** 用户ID */
    private int userId;
    /** 获取用户标签 */
    private OnTaskStatusListener<UserTagsRes> userTagsListener = new OnTaskStatusListener<UserTagsRes>() {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(UserTagsRes result) {
            // has_user_tags is stored true only for a tag count from 1 to 8. Zero, negative
            // counts, counts above 8 and failed replies store false; for example, 3 stores true
            // and 9 stores false.
            if (Utils.isOK(result)) {
                userTagNum = result.userTagNum;
                Log.e("NewMainAct2", "用户标签请求userTagNum====" + userTagNum);
                if (userTagNum == 1 || userTagNum == 2 || userTagNum == 3
                        || userTagNum == 4 || userTagNum == 5 || userTagNum == 6 ||
                        userTagNum == 7 || userTagNum == 8){
                    StorageFactory.getInstance().getSharedPreference(NewMainAct2.this).saveBoolean("has_user_tags", true);
                }else {
                    StorageFactory.getInstance().getSharedPreference(NewMainAct2.this).saveBoolean("has_user_tags", false);
                }
            } else {

                StorageFactory.getInstance().getSharedPreference(NewMainAct2.this).saveBoolean("has_user_tags", false);
            }
        }
    };

    /**用户关注的标签*/
    private OnTaskStatusListener<QueryLabelsRes> queryUserLabelsListener = new OnTaskStatusListener<QueryLabelsRes>() {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(QueryLabelsRes result) {
            // has_focus_tags is stored true only when the reply lists at least one label; a null
            // or empty list and a failed reply store false. The size logged first is that of the
            // previous list, before the replacement.
            if (Utils.isOK(result)) {
                Log.e("NewMainAct2", "==用户关注标签大小====" + userLabels.size());
                userLabels = result.labels;
                if (userLabels != null && userLabels.size() > 0) {
                    StorageFactory.getInstance().getSharedPreference(NewMainAct2.this)
                            .saveBoolean("has_focus_tags", true);
                }else {
                    StorageFactory.getInstance().getSharedPreference(NewMainAct2.this)
                            .saveBoolean("has_focus_tags", false);
                }
            } else {
                Log.e("ChooseFocusTagsAct", "用户关注标签列表请求失败====");
                StorageFactory.getInstance().getSharedPreference(NewMainAct2.this)
                        .saveBoolean("has_focus_tags", false);
            }
        }
    };

    /**
     * Does nothing when userInfo is null. Requires a non-null user type, or this throws. Farmer and
     * FreeFarmer users (case-insensitive) go to the identity-tag screen first. Only once they have
     * identity tags are they sent to the focus-tag screen. Any other user type goes only to the
     * focus-tag screen. At most one screen opens per call, and nothing opens when the needed tags
     * already exist.
     */
    private void goToFocusOrUserAct(boolean hasFocusTag,boolean hasUserTag,Intent intent){
        if(userInfo == null){
            return;
        }
        if(userInfo.getUserType().equalsIgnoreCase("Farmer") ||
                userInfo.getUserType().equalsIgnoreCase("FreeFarmer")){//农户 农策师先：用户标签
            if(!hasUserTag){
                Log.e("NewMainAct2", "农户，首次安装=跳转ChooseUserTagsAct==身份标签");
                intent.setClass(mActivity, ChooseUserTagsAct.class);
                this.startActivity(intent);
            }else {
                if(!hasFocusTag){
                    Log.e("NewMainAct2", "农户，首次安装=跳转ChooseFocusTagsAct==关注标签");
                    intent.setClass(mActivity, ChooseFocusTagsAct.class);
                    this.startActivity(intent);
                }
            }
        }else {//非农户 非农策师：关注标签
            if(!hasFocusTag){
                Log.e("NewMainAct2", "非农户，首次安装=跳转ChooseFocusTagsAct==关注标签");
                intent.setClass(mActivity, ChooseFocusTagsAct.class);
                this.startActivity(intent);
            }
        }
    }

    /**
     * Puts the fragments into the pager by adding each to the fragment manager without a
     * container, then attaching its view to the pager directly. Pages are the fragment views, and
     * destroyItem only detaches a view, so the fragment stays added and its view is attached again
     * on return.
     */
    private class MyPagerAdapter extends PagerAdapter {

        /**
         * The list order sets page positions: 0 home, 1 contact, 2 service, 3 mine, the same order
         * the bottom buttons and onPageSelected use.
         */
        private List<Fragment> fList = new ArrayList<Fragment>();

        private FragmentManager fManager;
        // 创建首页管理类
        private NewHomeFrag newHomeFrag;
        private NewServiceFrag newServiceFrag;
        private NewContactFrag newContactFrag;
        private NewMineFrag newMineFrag;

        /**
         * All four fragments are created here at once, before any page is shown.
         */
        public MyPagerAdapter(FragmentManager fm) {
            fManager = fm;
            newHomeFrag = new NewHomeFrag();
            newContactFrag = new NewContactFrag();
            newServiceFrag = new NewServiceFrag();
            // 创建我的管理类
            newMineFrag = new NewMineFrag();
            fList.add(newHomeFrag); // a
            fList.add(newContactFrag); // b
            fList.add(newServiceFrag); // c
            fList.add(newMineFrag); // d
        }

        @Override
        public int getCount() {
            // Always four pages, because the list is filled only in the constructor.
            return fList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are matched by identity, since instantiateItem returns the fragment's own
            // view.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view only; the fragment stays added and keeps its view for the next
            // instantiateItem.
            container.removeView(fList.get(position).getView());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = fList.get(position);
            // Adding by tag with no container still creates the fragment's view;
            // commitAllowingStateLoss lets the add go through even after state has been saved. The
            // code below needs getView to be non-null at once.
            if (!fragment.isAdded()) { // 如果fragment还没有added
                FragmentTransaction ft = fManager.beginTransaction();
                ft.add(fragment, fragment.getClass().getSimpleName());
                ft.commitAllowingStateLoss();
                /**
                 * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
                 * 会在进程的主线程中,用异步的方式来执行。 如果想要立即执行这个等待中的操作，就要调用这个方法
                 * （只能在主线程中调用）。 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，
                 * 因此要仔细确认这个方法的调用位置。
                 */
                fManager.executePendingTransactions();
            }

            // Attach only a detached view, because addView throws IllegalStateException for a view
            // that already has a parent.
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView()); // 为viewpager增加布局
            }

            return fragment.getView();
        }
    }
}
