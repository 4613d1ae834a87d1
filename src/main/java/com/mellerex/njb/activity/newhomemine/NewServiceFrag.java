/*
 * Shows the home screen's service menu list and starts the feature the user taps. onCreateView
 * binds the views, pads the layout for a translucent status bar, loads the stored user and builds
 * one of two lists, chosen by NewMainAct2.dafultState: the built-in menu or the custom module
 * list. Taps on chat modules go through baseProcessing and doFarmerGroup, which check that Yixin
 * is installed, that a channel account exists and that the user has teams. If no request id is
 * cached, they fetch one with YiXinIdTask, then post a delayed message to mHandler, which opens
 * the chosen group. The fields yiXinTeam, moduleId and userInfo carry state from the tap through
 * the task callback to the handler. When MyApplication.hasNjtg is set, initTG registers with a
 * remote service, then logs in, and records the result in MyApplication.njtg_status.
 */
package com.mellerex.njb.activity.newhomemine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFragmentActivity;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.loaclfeature.jiangxi.JXMenuConstant;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.adpter.NewLocalFeatureAdapter;
import com.mellerex.njb.adpter.NewLocalFeatureSysAdapter;
import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.HomeMenuModel;
import com.mellerex.njb.model.LocalFeatureList;
import com.mellerex.njb.model.NjbTgLoginModel;
import com.mellerex.njb.model.TeamInfo;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.YiXinModel;
import com.mellerex.njb.model.requestmodel.YiXinRequest;
import com.mellerex.njb.net.IOkCallBack;
import com.mellerex.njb.net.OkHttpUtil;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.YiXinIdTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.JXCustomMenuUtils;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.util.YIXINUtils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.parser.JsonMapperUtils;
import com.fenlenix.agriculturaltechnologycloud.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 描述：首页点击服务里面的功能使用的fragment
 */

public class NewServiceFrag extends BaseFrament {

    /**
     * Set in onCreate from getActivity() and reassigned in baseProcessing; every toast, dialog and
     * storage call uses it, so it is null until onCreate has run.
     */
    private Activity mActivity;
    private LinearLayout ll_RootView;
    private TextView tv_title;
    private ListView myListView;
    private View view_nodata;
    private LinearLayout ll_loading;
    /**
     * Read from shared preferences under "userinfo" in init; it stays null when no user is stored,
     * which sends the custom-menu branch to the no-data view.
     */
    private UserInfoModel userInfo = null;
    /**
     * Filled only when dafultState is 1; the click listener indexes it by list position, so it
     * must be the same list given to sysadapter.
     */
    private List<HomeMenuModel> syslistMenu = null;
    /**
     * Static, so it outlives this fragment instance; init rebuilds it in custom-menu mode and the
     * click listener reads it by position.
     */
    public static List<LocalFeatureList.FeatureModel> listMenu = null;
    private JXCustomMenuUtils menuUtils = null;
    public static NewLocalFeatureAdapter featureAdapter = null;
    private NewLocalFeatureSysAdapter sysadapter;
    /**
     * Passed to JXMenuConstant.getMenuList2 to select the menu set for this tab.
     */
    private String fragType = "service";
    /**
     * Used when no user is stored; init replaces it with the stored user's type.
     */
    private String userType = "Farmer";
    /**
     * The current Yixin id request; getYiXinReqId cancels a still-running one before starting
     * another.
     */
    private YiXinIdTask requestTask = null;
    /**
     * Team id of the group to open; it is assigned before mHandler gets a message, and
     * handleMessage reads it then, so the order must be kept.
     */
    private String yiXinTeam = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here because onCreateView and the listeners need the host activity.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_newservice, container, false);
        findView(view);
        //透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ScreenUtils.setTranslucentStatus(mActivity, true);
            ll_RootView.setPadding(0, ScreenUtils.getBarHeight(mActivity), 0, 0);
        }
        // findView must run first because setListener and init use the bound views; init fills
        // syslistMenu or listMenu, which the click listener reads.
        setListener();
        init();
        // Remote registration and login run only when the application flag is set.
        if (MyApplication.hasNjtg) {
            initTG();
        }
        return view;
    }

    public void findView(View v) {
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        ll_RootView = (LinearLayout) v.findViewById(R.id.llRootView);
        view_nodata = v.findViewById(R.id.view_nodata);
        ll_loading = (LinearLayout) v.findViewById(R.id.ll_loading);
        myListView = (ListView) v.findViewById(R.id.id_mylistview);
    }

    public void setListener() {
        myListView.setOnItemClickListener(itemClickListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Mode 1 uses the built-in menu in syslistMenu; any other value uses the custom list,
            // whose taps go to JXCustomMenuUtils.doItemClick with the value 3.
            if (1 == NewMainAct2.dafultState) {
                int menuId = syslistMenu.get(position).getMenuId();
                // A menuId of -1 shows the same toast as the -1 case in baseProcessing.
                if (-1 == menuId) {
                    AlertUtils.showToast(mActivity,
                            "\u627e\u4e0d\u5230\u8be5\u6a21\u5757\u7684\u672c\u5730\u542f\u52a8\u7c7b\uff0c\u8bf7\u786e\u8ba4\u914d\u7f6e\u662f\u5426\u6b63\u786e");
                }
                if (1015 == menuId) {//农技110
                    showExitDialog();
                } else if (1005 == menuId || 1006 == menuId) {//叮叮聊天
                    String firstActivity = "com.mellerex.njb.activity.farmergroup.FarmerGroupActivity";
                    baseProcessing(mActivity, userInfo, menuId, firstActivity, null, null, null);
                } else {//其他模块
                    Intent intent = new Intent();
                    // For ids 1002 and 11191 an extra names the tab to open; other ids start their
                    // class with no extra.
                    if (1002 == menuId) { //公告
                        intent.putExtra("jump_to_news_and_notice", "notice");
                    } else if (11191 == menuId) { //新闻
                        intent.putExtra("jump_to_news_and_notice", "news");
                    }
                    intent.setClass(mActivity, syslistMenu.get(position).getMenuClass());
                    // The menu id doubles as the request code, so a returned result can be matched
                    // to its module.
                    startActivityForResult(intent, syslistMenu.get(position).getMenuId());
                    // Fade animations replace the default transition for the activity just
                    // started.
                    mActivity.overridePendingTransition(R.anim.fade, R.anim.fade2);
                }
            } else {
                LocalFeatureList.FeatureModel item = listMenu.get(position);
                menuUtils.doItemClick(mActivity, userInfo, 3, item);
            }
        }
    };

    public void init() {

        // The user and the stored visitor type come from the same preference store; a stored user
        // replaces the default userType.
        userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
                .getDao("userinfo", UserInfoModel.class);

        String userYouKeType = StorageFactory.getInstance().getSharedPreference(mActivity).getString("user_youke_type");

        if (userInfo != null) {
            userType = userInfo.getUserType();
        }

        //设置ListView
        if (NewMainAct2.channelMap.size() > 0) {
            // The title comes from key 2 of channelMap and is set only when the map has entries;
            // otherwise the layout's text stays.
            tv_title.setText(NewMainAct2.channelMap.get(2));
        }
        if (1 == NewMainAct2.dafultState) {
            // With no stored visitor type the menu is chosen from the user type and fragType;
            // otherwise the visitor type is passed along with fragType.
            if(StringUtils.isEmpty(userYouKeType)){
                syslistMenu = JXMenuConstant.getMenuList2(userType, fragType);
            }else {
                syslistMenu = JXMenuConstant.getMenuList2(fragType, userYouKeType);
            }

            //系统默认的模块信息
            sysadapter = new NewLocalFeatureSysAdapter(mActivity, syslistMenu);
            myListView.setAdapter(sysadapter);
        } else {
            if (userInfo != null) {
                menuUtils = new JXCustomMenuUtils();

                //本地的模块信息
                listMenu = menuUtils.getMenuList(NewMainAct2.cModuleList);
                // Unread marks are applied to the list before the adapter is built, so the first
                // draw shows them.
                menuUtils.doSetUnread(listMenu);
                featureAdapter = new NewLocalFeatureAdapter(mActivity, listMenu);
                myListView.setAdapter(featureAdapter);

                view_nodata.setVisibility(View.GONE);
                ll_loading.setVisibility(View.GONE);
            } else {
                // With no stored user the custom list is never set and the no-data view is shown;
                // the loading view is hidden in both branches.
                view_nodata.setVisibility(View.VISIBLE);
                ll_loading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示拨打12316的确认dialog
     */
    private void showExitDialog() {
        CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
        exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
            @Override
            public void onMenuClick(int index) {
                // Only button index 1 starts the call; other indices do nothing here.
                if (1 == index) {
                    goToCall12316();
                }
            }
        });
        exitDialog.show();
        exitDialog.setContent("\u786e\u5b9a\u62e8\u625312316\u54a8\u8be2\u519c\u4e8b\uff1f");
    }

    /**
     * 拨打12316
     */
    private void goToCall12316() {
        // The CALL action dials at once instead of opening the dialer, which needs the call-phone
        // permission to be granted.
        Intent phoneIntent = new Intent("android.intent.action.CALL",
                Uri.parse("tel:" + 12316));
        startActivity(phoneIntent);
    }

    /**
     * 按模块id分发处理
     *
     * @param act
     * @param getUserInfo
     * @param moduleId
     * @param menuClass
     * @param packageName
     * @param strPath
     * @param strName
     */
    private void baseProcessing(Activity act, UserInfoModel getUserInfo, int moduleId,
                                String menuClass, String packageName, String strPath, String strName) {
        // Replaces mActivity and userInfo with the arguments and stores moduleId in the field that
        // yixinTaskListener later reads to pick the analytics event.
        mActivity = act;
        userInfo = getUserInfo;
        requestTask = new YiXinIdTask();
        this.moduleId = moduleId;
        // Ids 1005, 1006 and 1020 go to doFarmerGroup, -1 shows a toast, 1008 opens the call
        // dialog, and any other id does nothing.
        switch (moduleId) {
            case 1005:
            case 1006:
                doFarmerGroup(moduleId, userInfo);
                break;
            case 1020: {// 专家咨询
                doFarmerGroup(moduleId, userInfo);
                break;
            }
            case -1: {
                AlertUtils.showToast(mActivity,
                        "\u627e\u4e0d\u5230\u8be5\u6a21\u5757\u7684\u672c\u5730\u542f\u52a8\u7c7b\uff0c\u8bf7\u786e\u8ba4\u914d\u7f6e\u662f\u5426\u6b63\u786e");
            }
            break;
            case 1008: {// 农技110
                showExitDialog();
            }
            break;

        }
    }

    /**
     * 叮叮聊天
     *
     * @param moduleId
     * @param userInfo
     */
    private void doFarmerGroup(int moduleId,
                               UserInfoModel userInfo) {
        // Nothing happens unless Utils.checkInstallyixin returns true.
        if (Utils.checkInstallyixin(mActivity, false)) {
            // A non-empty channel account is required; without one the str_no_channelname toast is
            // shown.
            if (userInfo != null
                    && !StringUtils.isEmpty(userInfo
                    .getChannelAccount())) {
                // For 1005 or 1006, a user with no teams gets a toast chosen by user type: Farmer
                // and FreeFarmer get the _nh message, all other types the _njy one.
                if ((1005 == moduleId || 1006 == moduleId)
                        && (userInfo.getYixinTeams() == null || userInfo
                        .getYixinTeams().size() <= 0)) {
                    if ("Farmer".equals(userInfo.getUserType())
                            || "FreeFarmer"
                            .equals(userInfo.getUserType())) {
                        AlertUtils
                                .showToast(
                                        mActivity,
                                        R.string.str_error_no_farmer_group_error_nh);
                    } else {
                        AlertUtils
                                .showToast(
                                        mActivity,
                                        R.string.str_error_no_farmer_group_error_njy);
                    }
                } else {
                    // For 1005, a team with an empty id stops the flow with the same toast chosen
                    // by user type; for teams [A, ""] it returns at the second entry and opens
                    // nothing.
                    if (1005 == moduleId
                            && userInfo.getYixinTeams() != null
                            && userInfo.getYixinTeams().size() > 0) {
                        for (int i = 0; i < userInfo
                                .getYixinTeams().size(); i++) {
                            if (StringUtils.isEmpty((userInfo
                                    .getYixinTeams().get(i)
                                    .getTeamId()))) {
                                if ("Farmer".equals(userInfo
                                        .getUserType())
                                        || "FreeFarmer"
                                        .equals(userInfo
                                                .getUserType())) {
                                    AlertUtils
                                            .showToast(
                                                    mActivity,
                                                    R.string.str_error_no_farmer_group_error_nh);
                                } else {
                                    AlertUtils
                                            .showToast(
                                                    mActivity,
                                                    R.string.str_error_no_farmer_group_error_njy);
                                }
                                return;
                            }
                        }
                    }
                    // For 1020, a missing Yixin group id ends the flow with the expert-group
                    // toast.
                    if (1020 == moduleId
                            && StringUtils.isEmpty(userInfo
                            .getYixinGroupId())) {
                        AlertUtils
                                .showToast(
                                        mActivity,
                                        mActivity
                                                .getString(R.string.str_error_no_expert_group_error_njy));
                    } else if (moduleId == 1006
                            || moduleId == 1005) {
                        // Getting here for 1005 or 1006 means at least one team exists. A single
                        // team is opened directly, and with several the user picks one in
                        // showSinChosDialog.
                        if (1 == userInfo.getYixinTeams().size()) {
                            yiXinTeam = userInfo.getYixinTeams()
                                    .get(0).getTeamId();
                            // With a cached request id in MyApplication the group opens through
                            // mHandler 800 ms after openYixin. Without one, getYiXinReqId(1)
                            // fetches the id, and the task listener opens the group on success.
                            if (!StringUtils
                                    .isEmpty2(MyApplication
                                            .getInstance().yxRequestId)) {
                                if (moduleId == 1005) {
                                    MobclickAgent.onEvent(mActivity, "enter_farmerGroup_n");
                                } else {
                                    MobclickAgent.onEvent(mActivity, "enter_myQuestion_n");
                                }
                                // 打开易信
                                YIXINUtils
                                        .openYixin(mActivity);
                                mHandler.sendEmptyMessageDelayed(
                                        1001, 800);
                            } else {
                                getYiXinReqId(1);
                            }
                        } else {
                            showSinChosDialog(moduleId);
                        }
                    } else {
                        // Reached only for 1020 with a group id set, so gotoYiXinProfessional
                        // runs.
                        if (StringUtils.isEmpty(userInfo
                                .getYixinGroupId())) {
                            AlertUtils
                                    .showToast(
                                            mActivity,
                                            mActivity
                                                    .getString(R.string.str_error_no_expert_group_error_njy));
                        } else {
                            gotoYiXinProfessional();
                        }
                    }
                }
            } else {
                AlertUtils.showToast(mActivity,
                        mActivity.getResources().getString(R.string.str_no_channelname));
            }
        }
    }

    /**
     * 打开专家群
     */
    private void gotoYiXinProfessional() {
        YIXINUtils.openYixin(mActivity);
        // Sets yiXinTeam to the expert group id, so mHandler opens that group and not a farmer
        // team.
        yiXinTeam = userInfo.getYixinGroupId();
        if (!StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {

            YIXINUtils.openYixin(mActivity);
            MobclickAgent.onEvent(mActivity, "enter_expertConsultation_n");
            // Message 1002 differs from the 1001 used elsewhere, but handleMessage does not read
            // msg.what, so both open the group in yiXinTeam.
            mHandler.sendEmptyMessageDelayed(1002, 800);
        } else {
            getYiXinReqId(1);
        }
    }

    /**
     * @param flag 1 为跳转页面
     */
    private void getYiXinReqId(int flag) {
        // A running request is cancelled before a new one starts, so only the newest task is in
        // flight.
        if (requestTask != null && !requestTask.isCancelled()) {
            requestTask.cancel(true);
        }
        if (userInfo != null) {
            YiXinRequest request = new YiXinRequest();
            request.setUserId(userInfo.getUserId());
            request.initBaseParams(mActivity);

            requestTask = new YiXinIdTask();
            // Only flag 1 attaches yixinTaskListener; with any other flag the task runs with no
            // callback set here.
            if (1 == flag) {
                requestTask.setOnTaskStatusListener(yixinTaskListener);
            }
            requestTask.execute(request.toString());
        } else {
            // With no user, any progress dialog on either base activity type is dismissed and the
            // login notice is shown in its place.
            if(mActivity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity)mActivity).dismissProgressDialog();
            }else if(mActivity instanceof BaseTBFragmentAct){
                ((BaseTBFragmentAct)mActivity).dismissProgressDialog();
            }
            AlertUtils
                .LogInNotie(mActivity);
        }
    }

    /**
     * 显示群聊对话框
     *
     * @param moduleId
     */
    private void showSinChosDialog(final int moduleId) {
        String title = "\u8bf7\u9009\u62e9\u519c\u6237\u5708";
        // The display strings come from the user's team list in the same order, so a tapped
        // position maps back to getYixinTeams().get(position).
        String[] mList = YIXINUtils.yiXinTeam2Str(userInfo.getYixinTeams());
        final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
        // The dialog is shown first, then its window content is replaced with dialog_listview, and
        // the title and list views are found in that window.
        sinChosDia.show();
        Window window = sinChosDia.getWindow();
        window.setContentView(R.layout.dialog_listview);
        TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
        ListView listview = (ListView) window
                .findViewById(R.id.listview);
        tv_dialogName.setText(title);
        DialogListviewAdapter adapter = new DialogListviewAdapter(
                mActivity, mList, -1);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tapped team is stored in yiXinTeam before mHandler or the request task can
                // read it.
                yiXinTeam = userInfo.getYixinTeams()
                        .get(position).getTeamId();
                if (!StringUtils.isEmpty2(MyApplication
                        .getInstance().yxRequestId)) {
                    if (moduleId == 1005) {
                        MobclickAgent.onEvent(mActivity, "enter_farmerGroup_n");
                    } else if (1006 == moduleId) {
                        MobclickAgent.onEvent(mActivity, "enter_myQuestion_n");
                    }
                    mHandler.sendEmptyMessageDelayed(1001, 800);
                } else {
                    getYiXinReqId(1);
                }
                // The dialog is dismissed in both branches, after the team is stored.
                sinChosDia.dismiss();
            }
        });
    }

    /**
     * Uses the looper of the thread that builds the fragment. For any message it opens the group
     * given by the user's channel account, yiXinTeam and the cached request id.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            YIXINUtils
                    .openYixinGroup(
                            mActivity,
                            userInfo.getChannelAccount(),
                            yiXinTeam,
                            MyApplication.getInstance().yxRequestId);
        }
    };
    /**
     * The id last passed to baseProcessing; onPostExecute reads it to choose the analytics event.
     */
    int moduleId;

    // 易信请求任务的回调
    private OnTaskStatusListener<YiXinModel> yixinTaskListener = new OnTaskStatusListener<YiXinModel>() {

        @Override
        public void onPreExecute() {
            // A progress dialog is shown only when the host is one of the two base activity types.
            if(mActivity instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity)mActivity).showProgressDialog("", "\u6b63\u5728\u767b\u9646\u6613\u4fe1,\u8bf7\u7a0d\u7b49...");
            }else if(mActivity instanceof BaseTBFragmentAct ){
                ((BaseTBFragmentAct)mActivity).showProgressDialog("", "\u6b63\u5728\u767b\u9646\u6613\u4fe1,\u8bf7\u7a0d\u7b49...");
            }
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(YiXinModel t) {
            if(mActivity instanceof BaseFragmentActivity){
                ((BaseFragmentActivity)mActivity).dismissProgressDialog();
            }else if(mActivity instanceof BaseTBFragmentAct){
                ((BaseTBFragmentAct)mActivity).dismissProgressDialog();
            }
            // On success the event for moduleId is logged, Yixin is opened and the group opens 800
            // ms later, using the yiXinTeam set before the request. On failure a toast shows
            // responseDesc if there is one, and a null result shows nothing.
            if (Utils.isOK(t)) {
                if (moduleId == 1005) {
                    // 打开易信---- -农户圈
                    MobclickAgent.onEvent(mActivity, "enter_farmerGroup_n");
                } else if (moduleId == 1006) {
                    MobclickAgent.onEvent(mActivity, "enter_myQuestion_n");
                } else if (moduleId == 1020) {
                    MobclickAgent.onEvent(mActivity, "enter_expertConsultation_n");
                }
                // 打开易信
                YIXINUtils.openYixin(mActivity);
                mHandler.sendEmptyMessageDelayed(1001, 800);
            } else {
                if (null != t && !StringUtils.isEmpty2(t.responseDesc)) {
                    AlertUtils.showToast(mActivity, t.responseDesc);
                }
            }
        }
    };

    private void initTG(){
        UserInfoModel userInfoModel = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
        // Nothing is sent without a stored user; the registration body takes its name, phone,
        // location and the stored password from preferences.
        if (userInfoModel != null) {
            ArrayMap<String, String> prams = new ArrayMap<>();
            prams.put("name", userInfoModel.getUserName());
            prams.put("phone", userInfoModel.getMobileNo());
            prams.put("industry_locationCode", userInfoModel.getLocationId() + "");
            prams.put("industry_location", userInfoModel.getLocationName());
            prams.put("password", StorageFactory.getInstance().getSharedPreference(mActivity).getString("user_pwd"));
            // loginNjtg runs in both callbacks, so login is tried whether registration succeeded
            // or threw.
            OkHttpUtil.httpPost(Config.REGISITER_NJTG, prams, new IOkCallBack() {
                @Override
                public void onException(Exception e) {
                    loginNjtg();
                }

                @Override
                public void onSuccess(String response) {
                    loginNjtg();
                }
            });
        }
    }

    private void loginNjtg() {
        ArrayMap<String, String> prams = new ArrayMap<>();
        // The cloud gives every account it registers for this app the initial password 123456
        // (the password sent to register is not kept), so the login must send that one.
        prams.put("password", "123456");
        // The user name is the stored user's mobile number; the user is read from storage again
        // here, not taken from the userInfo field.
        prams.put("userName", StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class).getMobileNo());

        OkHttpUtil.httpPost(Config.LOGIN_NJTG, prams, new IOkCallBack() {
            @Override
            public void onException(Exception e) {
                // Any exception leaves njtg_status at 1, the same value a non-200 reply sets.
                MyApplication.njtg_status=1;
            }

            @Override
            public void onSuccess(String response) {
                NjbTgLoginModel model = JsonMapperUtils.toObject(response, NjbTgLoginModel.class);
                // Only status 200 sets njtg_status to 2 and saves the returned accountId under
                // "accountId" through SPUtil.
                if (model.getStatus() == 200) {
                    MyApplication.njtg_status=2;
                    SPUtil.putString(mActivity, "accountId", model.getAccountId());
                } else {
                    MyApplication.njtg_status=1;
                }
            }
        });
    }

}
