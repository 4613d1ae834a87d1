/*
 * Shows a grid of feature entries for the signed-in user and routes each tap to a built-in screen,
 * an installed or downloadable app, a web page, or a menu-driven module. The list is kept in
 * shared-preference storage under "local_feature_list"; onCreateView runs findView, setListener
 * and init in that order, and init either shows the stored list or fetches one through
 * LocalFeatureTask, whose listener fills the grid. YiXin group entries first make sure a request
 * id exists in MyApplication, fetching it through YiXinIdTask if needed, then open the group after
 * a delayed Handler message.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.activity.TopAndWebAct;
import com.mellerex.njb.activity.experts_askanswer.ExpertsAskAnswerMainActivity;
import com.mellerex.njb.activity.farm_work_guidance.FarmWorkingGuidanceListActivity;
import com.mellerex.njb.activity.newargicultural.AgrVideoAct;
import com.mellerex.njb.activity.supplyDemand.SupplyDemandMainAct;
import com.mellerex.njb.activity.train.TrainMainActivity;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.adpter.LocalFeatureAdapter;
import com.mellerex.njb.model.LocalFeatureList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.YiXinModel;
import com.mellerex.njb.model.requestmodel.LocalFeatureRequset;
import com.mellerex.njb.model.requestmodel.YiXinRequest;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LocalFeatureTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.YiXinIdTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.AppManagerUtil;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.util.YIXINUtils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Fragment whose fields are shared by the views, the task listeners and the click handlers, so
 * most methods depend on init having set userInfo and dataList first.
 */
public class JXDefaultServiceFrag extends BaseFrament implements View.OnClickListener {
    /**
     * Captured in onCreate and used as the context for storage, adapters, toasts and intents; it
     * is null until onCreate has run.
     */
    private Activity mActivity;
    // 本地应用Apk列表区
    private MyGridView myGridView = null;
    /**
     * Read from storage in init; a null value means no signed-in user, and several paths check for
     * that before use.
     */
    private UserInfoModel userInfo = null;
    /**
     * The same list object backs the grid adapter and is indexed by tap position in
     * itemClickListener, so it must stay the list the adapter was built from.
     */
    private LocalFeatureList dataList = null;
    private LocalFeatureAdapter featureAdapter = null;
    // 无数据情况提示控件
    private View view_nodata;
    private LinearLayout ll_loading;
    // 易信
    private String yiXinTeam = "";

    /**
     * Only one YiXinIdTask is kept here; getYiXinReqId cancels the previous unfinished one before
     * starting another.
     */
    private YiXinIdTask requestTask = null;

    // 视频链接地址
    private String agrVideoUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because onCreateView and every later callback use mActivity rather than
        // calling getActivity again.
        this.mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view and the framework adds it
        // to the container itself.
        View view = inflater.inflate(R.layout.frag_service, container, false);
        // findView must run first, since setListener and init use the views it looks up.
        findView(view);
        setListener();
        init();
        return view;
    }

    public void findView(View v) {
        view_nodata = v.findViewById(R.id.view_nodata);
        ll_loading = (LinearLayout) v.findViewById(R.id.ll_loading);
        myGridView = (MyGridView) v.findViewById(R.id.id_mygridview);
    }

    public void setListener() {
        myGridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Chooses between the stored list and a server fetch, and always ends with either the grid,
     * the loading view or the no-data view visible.
     */
    public void init() {
        userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
                .getDao("userinfo", UserInfoModel.class);
        dataList = StorageFactory.getInstance().getSharedPreference(mActivity)
                .getDao("local_feature_list", LocalFeatureList.class);
        // Without a stored user the no-data view is shown and nothing is loaded.
        if (userInfo != null) {
            // A stored, non-empty list is shown at once with no network request.
            if (dataList != null && dataList.featureList != null && dataList.featureList.size() > 0) {
                featureAdapter = new LocalFeatureAdapter(mActivity, dataList.featureList);
                myGridView.setAdapter(featureAdapter);
                view_nodata.setVisibility(View.GONE);
                ll_loading.setVisibility(View.GONE);
            } else {
                // Starts from a fresh list; the user-type branches below add nothing, so it stays
                // empty here.
                dataList = new LocalFeatureList();

                if ("Technician".equals(userInfo.getUserType()) || "TechAdmin".equals(userInfo.getUserType())) {

                } else if ("Farmer".equals(userInfo.getUserType())) {

                } else {

                }

                // When the feature state is anything but 1, the empty list is saved and shown;
                // only state 1 asks the server for the location's features.
                if (1 != userInfo.getFeatureState()) {
                    StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("local_feature_list", dataList);
                    featureAdapter = new LocalFeatureAdapter(mActivity, dataList.featureList);
                    myGridView.setAdapter(featureAdapter);
                    view_nodata.setVisibility(View.GONE);
                    ll_loading.setVisibility(View.GONE);
                } else {
                    loadLoaclFeature();
                }
            }
        } else {
            view_nodata.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the request with the base parameters and the user's location id turned into a string;
     * with no user it does nothing and the views keep their current state.
     */
    public void loadLoaclFeature() {
        LocalFeatureRequset model = new LocalFeatureRequset();
        if (userInfo != null) {
            model.initBaseParams(mActivity);
            model.locationId = userInfo.getLocationId() + "";
            // Held in a local variable, so the requestTask field is neither set nor cancelled by
            // this call.
            LocalFeatureTask requestTask = new LocalFeatureTask(mActivity);
            requestTask.setListener(onTaskStatusListener);
            requestTask.execute(model.toString());
        }
    }

    @Override
    public void onClick(View v) {

    }

    // 加载本地功能
    private OnTaskStatusListener<LocalFeatureList> onTaskStatusListener = new OnTaskStatusListener<LocalFeatureList>() {
        // Runs before the request, hiding the no-data view and showing the loading view.
        @Override
        public void onPreExecute() {
            view_nodata.setVisibility(View.GONE);
            ll_loading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(LocalFeatureList result) {
            // Server entries are appended to dataList.featureList, which init left empty, so 4
            // returned entries give a grid of 4; the adapter is rebuilt rather than notified, and
            // the result is saved for the next init.
            if (result != null && result.featureList != null && result.featureList.size() > 0) {
                dataList.featureList.addAll(result.featureList);
                featureAdapter = new LocalFeatureAdapter(mActivity, dataList.featureList);
                myGridView.setAdapter(featureAdapter);
                view_nodata.setVisibility(View.GONE);
                ll_loading.setVisibility(View.GONE);
                StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("local_feature_list", dataList);
            } else if (dataList != null) {
                StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("local_feature_list", dataList);
                featureAdapter = new LocalFeatureAdapter(mActivity, dataList.featureList);
                myGridView.setAdapter(featureAdapter);
                view_nodata.setVisibility(View.GONE);
                ll_loading.setVisibility(View.GONE);
            } else {
                // Reached only when dataList is null.
                view_nodata.setVisibility(View.VISIBLE);
                ll_loading.setVisibility(View.GONE);
            }
        }

    };

    // 点击图标，根据标识，启动相应的应用/进行相应的操作
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        // The position indexes dataList.featureList directly; type "1" opens a built-in screen by
        // item.no, "2" an external package, "3" a web page, and any other item with rid not -1
        // goes to clickNativeModel.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final LocalFeatureList.FeatureModel item = dataList.featureList.get(position);
            if (item != null && "1".equalsIgnoreCase(item.type)) {
                try {
                    Intent neizhiIntent = new Intent();
                    // Each known item.no maps to one built-in activity; matching ignores case.
                    if ("nongchanpinmaimai".equalsIgnoreCase(item.no)) {
                        neizhiIntent.setClass(mActivity, SupplyDemandMainAct.class);
                    } else if ("nongyeshiping".equalsIgnoreCase(item.no)) {
                        agrVideoUrl = "http://m.ntv.cn/video/";
                        neizhiIntent.setClass(mActivity, AgrVideoAct.class);
                        neizhiIntent.putExtra("url", agrVideoUrl);
                    } else if ("nongjipeixun".equalsIgnoreCase(item.no)) {
                        // Training is opened only for Technician and TechAdmin users; others get a
                        // toast.
                        if (userInfo != null && ("Technician".equals(userInfo.getUserType()) || "TechAdmin".equals(userInfo.getUserType()))) {
                            neizhiIntent.setClass(mActivity, TrainMainActivity.class);
                        } else {
                            AlertUtils.showToast(mActivity, R.string.lessen_disable_user);
                        }
                    } else if ("nongshizhidao".equalsIgnoreCase(item.no)) {
                        neizhiIntent.setClass(mActivity, FarmWorkingGuidanceListActivity.class);
                    } else if ("zhajiawenda".equalsIgnoreCase(item.no)) {
                        neizhiIntent.setClass(mActivity, ExpertsAskAnswerMainActivity.class);
                    } else {// 没有对应的本地启动类
                        AlertUtils.showToast(mActivity, "找不到该模块的本地启动类，请确认配置是否正确");
                        return;
                    }
                    startActivity(neizhiIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (item != null && "2".equalsIgnoreCase(item.type)) {
                // Installed packages are launched through StartApplicationTask, which finds the
                // launcher activity off the main thread.
                boolean isInstalled = AppManagerUtil.isInstalled(mActivity, item.packageName);
                if (isInstalled) {// 已安装，启动应用
                    new StartApplicationTask().execute(item.packageName);
                } else {// 未安装，提示下载
                    final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
                    alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
                        @Override
                        public void onMenuClick(int index) {
                            // Only menu index 1 starts the download, and only when packagePath is
                            // not empty; other indexes do nothing.
                            if (1 == index) {
                                if (StringUtils.isEmpty2(item.packagePath)) {
                                    AlertUtils.showToast(mActivity, "抱歉，找不到下载路径");
                                } else {
                                    AppManagerUtil.downloadApk(mActivity, item.packagePath);
                                }
                            }
                        }
                    });
                    alertDialog.show();
                    alertDialog.setContent("检测到手机中尚未安装该应用，请确认是否安装?");
                }
            } else if (item != null && "3".equalsIgnoreCase(item.type)) {
                // Both analytics events are sent before the URL check, so a tap is counted even
                // when the URL is rejected.
                NetStatUtil.onEvent("0760025400", "点击【益农超市】入口",null);
                MobclickAgent.onEvent(mActivity, "enter_yinongSupermarket_n");
                if (StringUtils.isEmpty(item.websiteUrl)) {
                    AlertUtils.showToast(mActivity, "网址参数不正确，请联系管理人员修改。");
                } else {
                    String url = "";
                    // The token is added only when the URL already has a query: "a?b=1" becomes
                    // "a?b=1&token=T", while a URL with no "?" is passed on unchanged and without
                    // a token.
                    if (item.websiteUrl.contains("?")) {
                        url = item.websiteUrl + "&token=" + userInfo.getToken();
                    } else {
                        url = item.websiteUrl;
                    }
                    Intent thirdUrlIntent = new Intent();
                    thirdUrlIntent.setClass(mActivity, TopAndWebAct.class);
                    thirdUrlIntent.putExtra("url", url);
                    thirdUrlIntent.putExtra("title", item.name);
                    startActivity(thirdUrlIntent);
                }
            } else if (item != null && item.rid != -1) {
                clickNativeModel(item);
            } else {
                AlertUtils.showToast(mActivity, "找不到该应用，请确认配置是否正确");
            }
        }
    };

    /**
     * The message's what value is never read, so 1001 and 1002 both open the group named by
     * yiXinTeam with the app-wide request id; yiXinTeam must be set before the message is sent.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 打开易信
            YIXINUtils.openYixinGroup(mActivity, userInfo.getChannelAccount(), yiXinTeam,
                    MyApplication.getInstance().yxRequestId);
        }
    };

    // 查找并启动已安装的应用
    class StartApplicationTask extends AsyncTask<String, Void, Void> {
        /**
         * Written in doInBackground and read in onPostExecute; firstActivity stays null when no
         * launcher activity matches.
         */
        String packageName = null;
        String firstActivity = null;

        @Override
        protected void onPreExecute() {

        }

        @SuppressLint("NewApi")
        @Override
        protected Void doInBackground(String... params) {
            // Only the first parameter is used, as the package name to look for.
            packageName = params[0];
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PackageManager mPackageManager = mActivity.getPackageManager();
            // Lists every launcher activity and keeps the first whose package equals the requested
            // one, ignoring case.
            List<ResolveInfo> mAllApps = mPackageManager.queryIntentActivities(mainIntent, 0);
            for (ResolveInfo resolveInfo : mAllApps) {
                if (resolveInfo.activityInfo.packageName.equalsIgnoreCase(packageName)) {
                    firstActivity = resolveInfo.activityInfo.name;
                    break;
                }
            }
            return null;
        }

        /**
         * Runs on the UI thread after the lookup; a failure to open the app is only logged.
         */
        @Override
        protected void onPostExecute(Void result) {
            try {
                AppManagerUtil.openApk(mActivity, packageName, firstActivity, "");
            } catch (Exception e) {
                Log.d("ConvenienceFrag", "启动失败");
            }
        }
    }

    /**
     * Listener for the request-id task started with flag 1; it shows a progress dialog while the
     * request runs.
     */
    private OnTaskStatusListener<YiXinModel> yixinTaskListener = new OnTaskStatusListener<YiXinModel>() {

        @Override
        public void onPreExecute() {
            showProgressDialog("", "正在登陆易信,请稍等...");
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(YiXinModel t) {
            dismissProgressDialog();
            // When Utils.isOK accepts the response, YiXin is opened and the group message follows
            // 800 ms later.
            if (Utils.isOK(t)) {
                YIXINUtils.openYixin(mActivity);
                mHandler.sendEmptyMessageDelayed(1001, 800);
            } else {
                // A failure shows the response description only when there is one; otherwise
                // nothing is shown.
                if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
                    AlertUtils.showToast(mActivity, t.responseDesc);
                }
            }
        }

    };

    // 根据菜单标识处理本地菜单的点击
    private void clickNativeModel(LocalFeatureList.FeatureModel item) {
        // Menu ids 1005 and 1009 are YiXin entries and return early after their own handling, as
        // does 1016; every other id falls through to the generic launch at the end.
        int menuId = item.menuId;
        if (1005 == menuId || 1009 == menuId) {// 易信相关菜单
            // YiXin entries stop here if YiXin is not installed.
            boolean flag = Utils.checkInstallyixin(mActivity, false);
            if (!flag) {// 如果易信没有安装，不让进入
                return;
            }
        }
        if (1005 == menuId || 1009 == menuId) {
            // Both YiXin entries need a channel account.
            if (userInfo == null || StringUtils.isEmpty(userInfo.getChannelAccount())) {
                AlertUtils.showToast(mActivity, getString(R.string.str_no_channelname));
                return;
            } else if (1005 == menuId && (userInfo.getYixinTeams() == null || userInfo.getYixinTeams().size() <= 0)) {// 归属地没有对应的农户圈
                if ("Farmer".equals(userInfo.getUserType()) || "FreeFarmer".equals(userInfo.getUserType())) {
                    AlertUtils.showToast(mActivity, R.string.str_error_no_farmer_group_error_nh);
                } else {
                    AlertUtils.showToast(mActivity, R.string.str_error_no_farmer_group_error_njy);
                }
                return;
            } else if (1005 == menuId && userInfo.getYixinTeams() != null
                    && userInfo.getYixinTeams().size() > 0) {
                for (int i = 0; i < userInfo.getYixinTeams().size(); i++) {
                    if (StringUtils.isEmpty(userInfo.getYixinTeams().get(i).getTeamId())) {
                        if ("Farmer".equals(userInfo.getUserType()) || "FreeFarmer".equals(userInfo.getUserType())) {
                            AlertUtils.showToast(mActivity, R.string.str_error_no_farmer_group_error_nh);
                        } else {
                            AlertUtils.showToast(mActivity, R.string.str_error_no_farmer_group_error_njy);
                        }
                        return;
                    }
                }
            }

            // Menu 1009 needs an expert group id.
            if (1009 == menuId && StringUtils.isEmpty(userInfo.getYixinGroupId())) {// 专家分组
                // 没有所属的专家分组，联系管理人员
                AlertUtils.showToast(mActivity, getString(R.string.str_error_no_expert_group_error_njy));
                return;
            } else if (1005 == menuId) {
                // 该用户有且只有一个易信群.直接打开
                if (1 == userInfo.getYixinTeams().size()) {
                    // With exactly one team it opens directly; with several the user picks one in
                    // showSinChosDialog.
                    yiXinTeam = userInfo.getYixinTeams().get(0).getTeamId();
                    // A request id already cached in MyApplication is reused; otherwise it is
                    // fetched, and the opening happens in yixinTaskListener.
                    if (!StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
                        // 打开易信
                        YIXINUtils.openYixin(mActivity);
                        mHandler.sendEmptyMessageDelayed(1001, 800);
                    } else {
                        getYiXinReqId(1);
                    }
                } else {
                    showSinChosDialog();
                }
                return;
            } else if (1009 == menuId) {
                gotoYiXinProfessional();
                return;
            }
        } else if (11189 == menuId) {
            // Menus 11189, 11190 and 1109 only set agrVideoUrl here and fall through to the
            // generic launch; other ids pass whatever agrVideoUrl holds from an earlier tap.
            agrVideoUrl = "http://m.yihu.com/web/FastSearch.aspx?platformType=4&sourceType=0&sourceId=0&isappinstalled=1";
        } else if (11190 == menuId) {
            agrVideoUrl = "https://wap.bestpay.com.cn/index?isappinstalled=1";
        } else if (1109 == menuId) {// 农业视频
            agrVideoUrl = "http://m.ntv.cn/video/";
        } else if (1016 == menuId) {
            String packageName = "com.agritech.android.activity";
            String firstActivity = "com.agritech.android.activity.LoginActivity";
            String packagePath = "http://url.cn/afiAQQ";
            boolean isInstalled = AppManagerUtil.isInstalled(mActivity, packageName);
            if (isInstalled) {
                // The stored password and, when there is a user, the account name are passed as
                // extras to the other app's activity.
                String userPwd = StorageFactory.getInstance().getSharedPreference(mActivity)
                        .getString("user_pwd");
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                if (userInfo != null) {
                    intent.putExtra("userName", userInfo.getAccount());
                }
                intent.putExtra("userPwd", userPwd);
                ComponentName cn = new ComponentName(packageName, firstActivity);
                intent.setComponent(cn);
                mActivity.startActivity(intent);
            } else {
                // When the app is missing, confirming with menu index 1 downloads it from the
                // fixed path.
                final String appDownUrl = packagePath;
                final CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
                alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
                    @Override
                    public void onMenuClick(int index) {
                        if (1 == index) {
                            AppManagerUtil.downloadApk(mActivity, appDownUrl);
                        }
                    }
                });
                alertDialog.show();
                alertDialog.setContent("检测到手机中尚未安装该应用，请确认是否安装?");
            }
            return;
        }

        // The generic launch opens item.menuClass with agrVideoUrl as the "url" extra, uses menuId
        // as the request code, and swaps in the fade animations.
        Intent intent = new Intent();
        intent.setClass(mActivity, item.menuClass);
        intent.putExtra("url", agrVideoUrl);
        startActivityForResult(intent, item.menuId);
        mActivity.overridePendingTransition(R.anim.fade, R.anim.fade2);
    }

    /**
     * Flag 1 attaches yixinTaskListener; any other flag runs the task with no listener, so its
     * result is not acted on here.
     */
    private void getYiXinReqId(int flag) {
        // 取消任务
        if (requestTask != null && !requestTask.isCancelled()) {
            // Only one request is kept in flight; an unfinished earlier task is cancelled first.
            requestTask.cancel(true);
        }

        if (userInfo != null) {
            YiXinRequest request = new YiXinRequest();
            request.setUserId(userInfo.getUserId());
            request.initBaseParams(mActivity);
            requestTask = new YiXinIdTask();
            if (1 == flag) {
                requestTask.setOnTaskStatusListener(yixinTaskListener);
            }
            requestTask.execute(request.toString());
        } else {
            // 取消进度对话框显示
            dismissProgressDialog();
            // Without a user, any progress dialog is closed and the login notice is shown instead
            // of a request.
            AlertUtils.LogInNotie(mActivity);
        }
    }

    // 一个用户有多个易信群组时，弹出对话框
    private void showSinChosDialog() {
        // The tapped position is used as the index into getYixinTeams(), so the strings from
        // yiXinTeam2Str are taken to be in the same order.
        String title = "请选择农户圈";
        String[] mList = YIXINUtils.yiXinTeam2Str(userInfo.getYixinTeams());

        final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
        // setContentView is applied after show(), replacing the dialog's content with the custom
        // list layout.
        sinChosDia.show();
        Window window = sinChosDia.getWindow();
        window.setContentView(R.layout.dialog_listview);
        TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
        ListView listview = (ListView) window.findViewById(R.id.listview);
        tv_dialogName.setText(title);
        DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity, mList, -1);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (userInfo != null) {
                    yiXinTeam = userInfo.getYixinTeams().get(position).getTeamId();
                }
                // With a cached request id the group message is scheduled at once; otherwise the
                // id is fetched first, and the dialog is dismissed in both cases.
                if (!StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
                    mHandler.sendEmptyMessageDelayed(1001, 800);
                } else {
                    getYiXinReqId(1);
                }
                sinChosDia.dismiss();
            }
        });
    }

    // 打开专业群组
    private void gotoYiXinProfessional() {
        // 打开易信
        YIXINUtils.openYixin(mActivity);

        if (userInfo != null) {
            yiXinTeam = userInfo.getYixinGroupId();
        }
        if (!StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
            // 打开易信
            YIXINUtils.openYixin(mActivity);
            // Here the message is sent only when a request id is already cached; otherwise
            // yixinTaskListener opens YiXin once the id arrives.
            mHandler.sendEmptyMessageDelayed(1002, 800);
        } else {
            getYiXinReqId(1);
        }
    }

}
