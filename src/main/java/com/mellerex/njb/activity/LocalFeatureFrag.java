/*
 * Builds a grid of feature entries for the logged-in user and sends each tap to a screen, an
 * external package, a web page or a chat group. init reads the cached user and cached list from
 * shared preferences. With no cached list it builds a default list by user type, then either saves
 * it or, when getFeatureState() is 1, requests server-configured entries; the request's callback
 * appends them, saves the list and shows the grid. Taps are dispatched on item.type, or else on
 * menuId in clickNativeModel. Group-opening paths share yiXinTeam and the application's
 * yxRequestId: when no request id is cached, getYiXinReqId fetches one, and its listener opens the
 * group through mHandler 800 ms after openYixin.
 */
package com.mellerex.njb.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.experts_askanswer.ExpertsAskAnswerMainActivity;
import com.mellerex.njb.activity.farm_work_guidance.FarmWorkingGuidanceListActivity;
import com.mellerex.njb.activity.farmergroup.FarmerGroupActivity;
import com.mellerex.njb.activity.loaclfeature.hebei.dianshanggongxu.Supply_DemandMainActivity;
import com.mellerex.njb.activity.loaclfeature.jiangsu.NewsNoPeriodActivity;
import com.mellerex.njb.activity.newargicultural.AgrVideoAct;
import com.mellerex.njb.activity.newargicultural.ArgKnowMainFragAct;
import com.mellerex.njb.activity.newcontact.NewContactFragActivity;
import com.mellerex.njb.activity.price2.PriceNewActivity;
import com.mellerex.njb.activity.recommendation.UserRecommendationActivity;
import com.mellerex.njb.activity.supplyDemand.SupplyDemandMainAct;
import com.mellerex.njb.activity.train.TrainMainActivity;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.adpter.LocalFeatureAdapter;
import com.mellerex.njb.model.LocalFeatureList;
import com.mellerex.njb.model.UserInfoForZheJiang;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.YiXinModel;
import com.mellerex.njb.model.requestmodel.LocalFeatureRequset;
import com.mellerex.njb.model.requestmodel.YiXinRequest;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.ChengDeYiXinGroupIdTask;
import com.mellerex.njb.task.LocalFeatureTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.YiXinIdTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.AppManagerUtil;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.PackageUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.util.YIXINUtils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.MyGridView;
import com.mellerex.yun.stat.NetStat;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Constructor;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地特色界面
 * 
 */
public class LocalFeatureFrag extends BaseFrament implements View.OnClickListener {
	private ImageView iv_headView;
	private Activity mActivity;
	private LinearLayout ll_loading;
	private View view_nodata;
	/**
	 * Team id chosen by the latest tap. It is written before getYiXinReqId runs or a delayed
	 * message is posted, and mHandler reads it only when the message fires, so it must be set
	 * first.
	 */
	private String yiXinTeam = "";
	/**
	 * Checked in clickNativeModel for menu ids 1102–1111; when it is null, a register prompt toast
	 * is shown instead of launching anything.
	 */
	private UserInfoForZheJiang userInfo_zhejiang = null;
	private MyGridView myGridView = null;
	private LocalFeatureAdapter featureAdapter = null;;
	private UserInfoModel userInfo = null;
	/**
	 * Shared by init, the load callback and the item listener. Grid positions index straight into
	 * dataList.featureList, so every adapter is built from this same list.
	 */
	private LocalFeatureList dataList = null;;
	/**
	 * Holds only the latest id request; getYiXinReqId cancels one still running before it starts
	 * another.
	 */
	private YiXinIdTask requestTask = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_local_feature, container, false);
		findView(view);
		setListener();
		// findView must run first, because setListener and init both dereference the view fields
		// it assigns.
		init();
		return view;
	}

	/**
	 * 查找组件
	 * 
	 * @param v
	 */
	private void findView(View v) {
		view_nodata = v.findViewById(R.id.view_nodata);
		ll_loading = (LinearLayout) v.findViewById(R.id.ll_loading);

		myGridView = (MyGridView) v.findViewById(R.id.id_mygridview);

		iv_headView = (ImageView) v.findViewById(R.id.iv_lizhiwang);
	}

	public void setListener() {
		myGridView.setOnItemClickListener(itemClickListener);
		iv_headView.setOnClickListener(this);
	}

	/**
	 * 初始化：已登录时优先使用本地缓存的发现列表，没有缓存则按用户类型生成默认列表；
	 * 服务端标志 userInfo.getFeatureState()==1 时再从后台加载配置模块
	 */
	private void init() {
		// Both values come from the same preference store; a null userInfo is treated as logged
		// out.
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		dataList = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("local_feature_list", LocalFeatureList.class);
		// 已登录
		if (userInfo != null) {
			// 本地没有配置的发现列表,显示默认数据
			if (dataList == null || dataList.featureList == null || dataList.featureList.size() <= 0) {
				dataList = new LocalFeatureList();
				// The three staff types get eight defaults, Farmer and FreeFarmer get the same
				// three in the same order, and any other type leaves the list empty. Entries 1005
				// and 1009 share FarmerGroupActivity; clickNativeModel tells them apart by menuId.
				if ("TechAdmin".equals(userInfo.getUserType()) || "Technician".equals(userInfo.getUserType()) || "SysAdmin".equals(userInfo.getUserType())) {
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1004, NewContactFragActivity.class, "通讯录", R.drawable.first_icon07));
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1005, FarmerGroupActivity.class, "农户圈", R.drawable.first_icon06));
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1009, FarmerGroupActivity.class, "专家会诊", R.drawable.first_icon05));
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1006, ArgKnowMainFragAct.class, "农技知识", R.drawable.first_icon04));
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1007, PriceNewActivity.class, "价格信息", R.drawable.first_icon03));
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1014, SupplyDemandMainAct.class, "供求信息", R.drawable.first_icon11));
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1013, TrainMainActivity.class, "农技培训", R.drawable.first_icon12));
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1017, UserRecommendationActivity.class, "推荐农户", R.drawable.first_icon29));
				}
				// 农户
				else if ("Farmer".equals(userInfo.getUserType())) {
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1006, ArgKnowMainFragAct.class, "农技知识", R.drawable.first_icon04));
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1007, PriceNewActivity.class, "价格信息", R.drawable.first_icon03));
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1004, NewContactFragActivity.class, "通讯录", R.drawable.first_icon07));
				}
				// 免费农户
				else if ("FreeFarmer".equals(userInfo.getUserType())) {
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1006, ArgKnowMainFragAct.class, "农技知识", R.drawable.first_icon04));
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1007, PriceNewActivity.class, "价格信息", R.drawable.first_icon03));
					dataList.featureList.add(new LocalFeatureList.FeatureModel(1004, NewContactFragActivity.class, "通讯录", R.drawable.first_icon07));
				}

				// 后台有配置新应用，查询发现模块列表
				if (1 == userInfo.getFeatureState()) {
					loadLoaclFeature();
                    loadChengDeYiXinGroupId();
				}
				// 后台无配置应用，显示默认数据
				else {
					// Once saved, the next init takes the cached branch, so neither the defaults
					// nor the feature-state check run again while the cache is non-empty.
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("local_feature_list", dataList);
					featureAdapter = new LocalFeatureAdapter(mActivity, dataList.featureList);
					myGridView.setAdapter(featureAdapter);
					view_nodata.setVisibility(View.GONE);
					ll_loading.setVisibility(View.GONE);
				}
			}
			// 本地有缓存
			else {
				// A cached list is shown as stored, with no server request.
				featureAdapter = new LocalFeatureAdapter(mActivity, dataList.featureList);
				myGridView.setAdapter(featureAdapter);
				view_nodata.setVisibility(View.GONE);
				ll_loading.setVisibility(View.GONE);
			}
			// The header image is hidden for every logged-in user; only the logged-out path leaves
			// it with the layout's visibility.
			iv_headView.setVisibility(View.GONE);
		}
		// 未登录
		else {
			// Logged out: no adapter is set, so the grid stays empty and only the no-data view
			// shows.
			view_nodata.setVisibility(View.VISIBLE);
			ll_loading.setVisibility(View.GONE);
		}
	}

	/**
	 * 按钮点击
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_lizhiwang:

			// The header image opens AgrVideoAct with a fixed page passed in the "url" extra.
			Intent intent = new Intent(mActivity, AgrVideoAct.class);
			String url = "http://10.18.96.16:9080/njb-web/votepage/vote.jsp";
			intent.putExtra("url", url);
			startActivity(intent);
			break;
		default:
			break;

		}
	}

	/**
	 * GridView item点击事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@SuppressWarnings({ "rawtypes", "unchecked" })
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The position maps straight onto dataList.featureList, which holds because each
			// adapter is built from this list.
			final LocalFeatureList.FeatureModel item = dataList.featureList.get(position);

			// 内置模块
			if ((item != null) && ("1".equalsIgnoreCase(item.type))) {
				try {
					// startActivity at the end of the chain runs for every branch that does not
					// return. Any exception it throws is caught below and only printed.
					Intent neizhiIntent = new Intent();
					if ("shoujibao".equalsIgnoreCase(item.no)) {
						neizhiIntent.setClass(mActivity, NewsNoPeriodActivity.class);
						NetStatUtil.onEvent("0760020118", "发现tab-手机报", null);
					}
					else if ("nongchanpinmaimai".equalsIgnoreCase(item.no)) {
						neizhiIntent.setClass(mActivity, SupplyDemandMainAct.class);
						NetStatUtil.onEvent("0760020116", "发现tab-供求信息", null);
					}
					else if ("nongshizhidao".equalsIgnoreCase(item.no)) {
						neizhiIntent.setClass(mActivity, FarmWorkingGuidanceListActivity.class);

					}
					else if ("nongyeshiping".equalsIgnoreCase(item.no)) {
						neizhiIntent.setClass(mActivity, AgrVideoAct.class);
						neizhiIntent.putExtra("url", "http://m.ntv.cn/video/");
					}
					else if ("dianshanggongxu".equalsIgnoreCase(item.no)) {
						neizhiIntent.setClass(mActivity, Supply_DemandMainActivity.class);

					}
					else if ("zhuanjiawenda".equalsIgnoreCase(item.no)) {

						// 免费用户禁止使用专家问答
						if (userInfo != null && userInfo.getUserType().contains("FreeFarmer")) {
							AlertUtils.showToast(mActivity, R.string.lessen_disable_user);
							return;
						}

						// 获取易信群组和易信Id
						if (!StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
							yiXinTeam = MyApplication.getInstance().chengdeYiXinGroupId;
							YIXINUtils.openYixin(mActivity);
							mHandler.sendEmptyMessageDelayed(1001, 800);
						}
						else {
							yiXinTeam = MyApplication.getInstance().chengdeYiXinGroupId;
							getYiXinReqId(1);
						}


					}
					else if ("nongjipeixun".equalsIgnoreCase(item.no)) {
						NetStatUtil.onEvent("0760020117", "发现tab-农技培训", null);
						// 农技培训
						if (userInfo != null && (userInfo.getUserType().equals("Technician") || userInfo.getUserType().equals("TechAdmin"))) {
							neizhiIntent.setClass(mActivity, TrainMainActivity.class);
						}
						else {
							AlertUtils.showToast(mActivity, R.string.lessen_disable_user);
						}
					}
					else if ("zhajiawenda".equalsIgnoreCase(item.no)) {
						neizhiIntent.setClass(mActivity, ExpertsAskAnswerMainActivity.class);
					}

					startActivity(neizhiIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 应用
			else if ((item != null) && "2".equalsIgnoreCase(item.type)) {
				final String packageName = item.packageName;
				final String entryActivity = item.entryActivity;
				if (AppManagerUtil.isInstalled(mActivity, packageName)) {
					try {
						AppManagerUtil.openApk(mActivity, packageName, entryActivity, "");
					} catch (Exception e) {
						AlertUtils.showToast(mActivity, "抱歉，请联系管理员配置正确的应用启动路径");
					}
				}
				else {
					// Not installed: a confirm dialog where index 1 starts a download of
					// item.packagePath, or shows a toast when the path is empty.
					CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
					alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
						@Override
						public void onMenuClick(int index) {
							if (1 == index) {
								// 原始下载地址
								if (StringUtils.isEmpty2(item.packagePath)) {
									AlertUtils.showToast(mActivity, "抱歉，找不到下载路径");
								}
								else {

									AppManagerUtil.downloadApk(mActivity, item.packagePath);
								}
							}
						}
					});
					alertDialog.show();
					alertDialog.setContent("检测到手机中尚未安装该应用，请确认是否安装?");
				}
			}
			// 网页
			else if ((item != null) && "3".equalsIgnoreCase(item.type)) {
				// Every type "3" tap logs the same two events, whatever the item.
				NetStatUtil.onEvent("0760025400", "点击【益农超市】入口", null);
				MobclickAgent.onEvent(mActivity, "enter_yinongSupermarket_n");
				if (StringUtils.isEmpty(item.websiteUrl)) {
					AlertUtils.showToast(mActivity, "网址参数不正确，请联系管理人员修改。");
				}
				else {

					String url = "";
					// The token is appended only when the URL already has a query string. For
					// example, "a?x=1" becomes "a?x=1&token=T", while a URL without "?" is passed
					// unchanged and carries no token.
					if (item.websiteUrl.contains("?")) {
						url = item.websiteUrl + "&token=" + userInfo.getToken();
					}
					else {
						url = item.websiteUrl;
					}

					Intent thirdUrlIntent = new Intent();
					thirdUrlIntent.setClass(mActivity, TopAndWebAct.class);
					thirdUrlIntent.putExtra("url", url);
					thirdUrlIntent.putExtra("title", item.name);
					startActivity(thirdUrlIntent);
				}
			}
			// 原生页面
			else if ((item != null) && (item.rid != -1)) {
				clickNativeModel(item);
			}

			else {
				AlertUtils.showToast(mActivity, "找不到该应用，请确认配置是否正确");
			}

		}
	};

	/**
	 * 发现模块列表请求回调
	 */

	private OnTaskStatusListener<LocalFeatureList> onTaskStatusListener = new OnTaskStatusListener<LocalFeatureList>() {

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

			// Server entries are appended after the defaults already in dataList. For example, 3
			// Farmer defaults plus 2 server items give a grid of 5, which is then saved.
			if (result != null && result.featureList != null && result.featureList.size() > 0) {
				dataList.featureList.addAll(result.featureList);
				featureAdapter = new LocalFeatureAdapter(mActivity, dataList.featureList);
				myGridView.setAdapter(featureAdapter);
				view_nodata.setVisibility(View.GONE);
				ll_loading.setVisibility(View.GONE);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("local_feature_list", dataList);

			}else if(dataList != null){
				//显示默认数据
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("local_feature_list", dataList);
				featureAdapter = new LocalFeatureAdapter(mActivity, dataList.featureList);
				myGridView.setAdapter(featureAdapter);
				view_nodata.setVisibility(View.GONE);
				ll_loading.setVisibility(View.GONE);
			}else {
				view_nodata.setVisibility(View.VISIBLE);
				ll_loading.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * 加载后台特色、应用配置模块
	 */
	public void loadLoaclFeature() {

		// The request is sent as model.toString(), with locationId turned into a string; nothing
		// is sent when not logged in.
		LocalFeatureRequset model = new LocalFeatureRequset();
		if(userInfo != null){
			model.initBaseParams(mActivity);
			model.locationId = userInfo.getLocationId() + "";
			LocalFeatureTask requestTask = new LocalFeatureTask(mActivity) ;
			requestTask.setListener(onTaskStatusListener);
			requestTask.execute(new String[] { model.toString() });
		}
	
	}

    /**
     * 加载易信群组ID
     */
    public void loadChengDeYiXinGroupId() {
        // The body carries userId and locationId. A JSONException is only printed, and the task
        // still runs with whatever fields were put.
        JSONObject json = new JSONObject();
        if(userInfo != null){
	        try {
	            json.put("userId", userInfo.getUserId());
	            json.put("locationId", userInfo.getLocationId());
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        // No listener is attached, so this fragment does not handle the group-id result.
	        ChengDeYiXinGroupIdTask requestTask = new ChengDeYiXinGroupIdTask(mActivity);
	        requestTask.execute(new String[]{json.toString()});
        }
    
    }

	/**
	 * 发起获取易信ID请求
	 * 
	 * @param flag
	 *            1，表示操作是跳转到易信
	 */
	private void getYiXinReqId(int flag) {

		// Only one id request is kept in flight; a running one is cancelled before a new one
		// starts.
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
		}

		if(userInfo != null){
	
			YiXinRequest request = new YiXinRequest();
			request.setUserId(userInfo.getUserId());
			request.initBaseParams(mActivity);
			requestTask = new YiXinIdTask();
			// Only flag 1 attaches yixinTaskListener. Any other value runs the request with no
			// listener, so its result is not handled here.
			if (1 == flag) {
				requestTask.setOnTaskStatusListener(yixinTaskListener);
			}
			requestTask.execute(new String[] { request.toString() });
		}else{
			// Without a user, any progress dialog is dismissed and the login prompt shows instead.
			dismissProgressDialog();
			AlertUtils.LogInNotie(mActivity);
		}
		
	}

	/**
	 * 获取到账户信息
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
			// On success, YIXINUtils.openYixin runs and message 1001 is posted 800 ms later to
			// open the group. A failure with a description shows it as a toast; otherwise it is
			// silent.
			if (Utils.isOK(t)) {

				YIXINUtils.openYixin(mActivity);
				mHandler.sendEmptyMessageDelayed(1001, 800);
			}
			else if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
				AlertUtils.showToast(mActivity, t.responseDesc);
			}
		}
	};

	/**
	 * 启动到易信圈子
	 */

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// 打开对应的易信群组
			YIXINUtils.openYixinGroup(mActivity, userInfo.getChannelAccount(), yiXinTeam, MyApplication.getInstance().yxRequestId);
		}

	};

	/**
	 * 点击原生模块
	 */
	private void clickNativeModel(final LocalFeatureList.FeatureModel item) {

		// The statistic is logged before any check, so taps that a check blocks below are still
		// counted.
		setMenuItemClickNetStatOnEvent(item);

		int menuId = item.menuId;
		// 专家会诊、农户圈校验
		if ((1005 == menuId || 1009 == menuId) && !Utils.checkInstallyixin(mActivity, false)) {
			return;
		}

		// Both also need a channel account. 1005 needs at least one team, each with a non-empty
		// team id; 1009 needs a group id.
		if ((1005 == menuId) || (1009 == menuId)) {
			if (StringUtils.isEmpty(userInfo.getChannelAccount())) {
				AlertUtils.showToast(mActivity, getString(R.string.str_no_channelname));
				return;
			}
			else if (1005 == menuId && (userInfo.getYixinTeams() == null || userInfo.getYixinTeams().size() <= 0)) {
				if ("Farmer".equals(userInfo.getUserType()) || "FreeFarmer".equals(userInfo.getUserType())) {
					AlertUtils.showToast(mActivity, R.string.str_error_no_farmer_group_error_nh);
				}
				else {
					AlertUtils.showToast(mActivity, R.string.str_error_no_farmer_group_error_njy);
				}
				return;
			}
			// One empty team id blocks the whole entry, even when the other teams have valid ids.
			if (1005 == menuId && userInfo.getYixinTeams() != null && userInfo.getYixinTeams().size() > 0) {
				for (int i = 0; i < userInfo.getYixinTeams().size(); i++) {
					if (StringUtils.isEmpty(userInfo.getYixinTeams().get(i).getTeamId())) {
						if ("Farmer".equals(userInfo.getUserType()) || "FreeFarmer".equals(userInfo.getUserType())) {
							AlertUtils.showToast(mActivity, R.string.str_error_no_farmer_group_error_nh);
						}
						else {
							AlertUtils.showToast(mActivity, R.string.str_error_no_farmer_group_error_njy);
						}
						return;
					}
				}
			}
			if (1009 == menuId && StringUtils.isEmpty(userInfo.getYixinGroupId())) {
				AlertUtils.showToast(mActivity, getString(R.string.str_error_no_expert_group_error_njy));
				return;
			}
		}

		Intent intent;
		// 农户圈
		if (1005 == menuId) {
			// 只有一个群组直接进入群组
			if (1 == userInfo.getYixinTeams().size())
			{
				yiXinTeam = userInfo.getYixinTeams().get(0).getTeamId();

				// 获取农户圈、专家会诊账户信息
				if (StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId))
				{
					getYiXinReqId(1);
				}
				else {
					YIXINUtils.openYixin(mActivity);
					this.mHandler.sendEmptyMessageDelayed(1001, 800);
				}
			}
			// 多个群组显示组名信息对话框
			else {
				showSinChosDialog();

			}
		}
		// 专家会诊
		else if (1009 == menuId) {
			gotoYiXinProfessional();
		}
		else if (1016 == menuId) {
			String packageName = "com.agritech.android.activity";
			String entryActivity = "com.agritech.android.activity.LoginActivity";
			String packagePath = "http://url.cn/afiAQQ";
			if (AppManagerUtil.isInstalled(mActivity, packageName)) {

				String userPwd = StorageFactory.getInstance().getSharedPreference(mActivity).getString("user_pwd");
				Intent intent2 = new Intent(Intent.ACTION_MAIN);
				intent2.addCategory(Intent.CATEGORY_LAUNCHER);
				intent2.putExtra("userName", userInfo.getAccount());
				intent2.putExtra("userPwd", userPwd);
				ComponentName cn = new ComponentName(packageName, entryActivity);
				intent2.setComponent(cn);
				mActivity.startActivity(intent2);
			}
			else {
				final String appDownUrl = packagePath;
				CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
				alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
					@Override
					public void onMenuClick(int index) {
						if (1 == index) {
							// 原始下载地址
							AppManagerUtil.downloadApk(mActivity, appDownUrl);
						}
					}
				});
				alertDialog.show();
				alertDialog.setContent("检测到手机中尚未安装该应用，请确认是否安装?");
			}
		}
		// 浙江模块判断:农资采购(1111)、结算(1102)、生产(1104)、能繁母猪补贴(1106)、生猪饲养补贴(1107)、
		// 购买保险(1108)
		else if (1111 == menuId || 1102 == menuId || 1104 == menuId || 1106 == menuId || 1107 == menuId || 1108 == menuId) {
			if (userInfo_zhejiang == null) {
				AlertUtils.showToast(mActivity, R.string.str_error_please_register_nmxx);
			}
			else {
				int type = 2;
				// 农资采购:2,结算:4,生产:1,能繁母猪补贴:3,生猪饲养补贴:5,购买保险:6
				if (1111 == menuId) {
					type = 2;
				}
				else if (1102 == menuId) {
					type = 4;
				}
				else if (1104 == menuId) {
					type = 1;
				}
				else if (1106 == menuId) {
					type = 3;
				}
				else if (1107 == menuId) {
					type = 5;
				}
				else if (1108 == menuId) {
					type = 6;
				}
				// 底层其他应用
				if (6 != type) {
					String json_str = StorageFactory.getInstance().getSharedPreference(mActivity).getString("userinfo_zj_json");
					PackageUtil packageUtil = new PackageUtil();
					packageUtil.gotoZhuNongBao(mActivity, "com.ixvelor.farm.activity.MainActivity", type, json_str);
				}
				// 农资测面积应用
				else {
					if (userInfo == null) {
						AlertUtils.showToast(mActivity, "找不到该应用，请确认配置是否正确");
					}
					else {
						String packageName = "";
						String entryActivity = "";
						String packagePath = "";
						List<UserInfoModel.FeatureAppUrl> featureAppUrls = userInfo.getFeatureAppUrls();
						if (featureAppUrls != null) {
							// 农资补贴测面积
							for (UserInfoModel.FeatureAppUrl featureDto : featureAppUrls) {
								if ("cemianji".equalsIgnoreCase(featureDto.no)) {
									packageName = "com.cemianji";
									entryActivity = "com.cemianji.activity.main";
									packagePath = featureDto.packagePath;
									break;
								}
							}

							if (AppManagerUtil.isInstalled(mActivity, packageName)) {
								AppManagerUtil.openApk(mActivity, packageName, entryActivity, "");
							}
							else {
								final String appDownUrl = packagePath;
								CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
								alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
									@Override
									public void onMenuClick(int index) {
										if (1 == index) {
											// 原始下载地址
											if (StringUtils.isEmpty2(appDownUrl)) {
												AlertUtils.showToast(mActivity, "抱歉，找不到下载路径");
											}
											else {
												AppManagerUtil.downloadApk(mActivity, appDownUrl);
											}
										}
									}

								});
								alertDialog.show();
								alertDialog.setContent("检测到手机中尚未安装该应用，请确认是否安装?");
							}

						}
						else {
							AlertUtils.showToast(mActivity, "找不到该应用，请确认配置是否正确");
						}
					}
				}
			}
		}
		else {

			// Any other native entry starts item.menuClass with menuId as the request code, using
			// a fade transition.
			intent = new Intent();
			intent.setClass(mActivity, item.menuClass);
			startActivityForResult(intent, item.menuId);
			mActivity.overridePendingTransition(R.anim.fade, R.anim.fade2);
		}
	}

	/**
	 * 动态配置入口统计
	 * 
	 * @param item
	 */
	private void setMenuItemClickNetStatOnEvent(LocalFeatureList.FeatureModel item) {
		// The class is identified by the text of its first public constructor, which contains the
		// fully qualified class name.
		Class cla = item.menuClass;
		if (cla == null) {
			return;
		}
		Constructor[] cons;
		if ((cons = cla.getConstructors()) == null)
			return;
		// 我的任务
		if (cons[0].toString().contains("TaskMainActivity")) {
			NetStatUtil.onEvent("0760020103", "点击发现-我的任务", null);
		}
		// 我的日志
		else if (cons[0].toString().contains("LogListActivity")) {
			NetStat.onEvent("0760020104", "点击发现-我的日志", null);
		}
		// 通知公告
		else if (cons[0].toString().contains("NewsActivity")) {
			NetStat.onEvent("0760020105", "点击发现-通知公告", null);
		}
		// 通讯录
		else if (cons[0].toString().contains("ContactFragActivity")) {
			NetStat.onEvent("0760020106", "点击发现-通讯录", null);
		}
		// 农户圈
		else if (cons[0].toString().contains("FarmerGroupActivity") && (item.menuId == 1005)) {
			NetStat.onEvent("0760020107", "点击发现-农户圈", null);
		}
		// 专家会诊
		else if (cons[0].toString().contains("FarmerGroupActivity") && (item.menuId == 1009)) {
			NetStat.onEvent("0760020108", "点击发现-专家会诊", null);
		}
		// 田园相册
		else if (cons[0].toString().contains("AlbumsAct")) {
			NetStat.onEvent("0760020109", "点击发现-田园相册", null);
		}
		// 农技知识
		else if (cons[0].toString().contains("ArgKnowFragActivity")) {
			NetStat.onEvent("0760020110", "点击发现-农技知识", null);
		}
		// 价格信息
		else if (cons[0].toString().contains("PriceMainActivity")) {
			NetStat.onEvent("0760020111", "点击发现-价格信息", null);
		}
		// 农技服务评价
		else if (cons[0].toString().contains("ServiceFeedbackListActivity")) {
			NetStat.onEvent("0760020115", "点击发现-农技服务评价", null);
		}
		// 农户推荐
		else if (cons[0].toString().contains("UserRecommendationActivity")) {
		}
	}

	/**
	 * 显示易信组名
	 */
	private void showSinChosDialog() {
		String title = "请选择农户圈";
		// The labels come from the team list, and a tapped position is used as an index into
		// getYixinTeams(), so both must keep the same order.
		String[] mList = YIXINUtils.yiXinTeam2Str(userInfo.getYixinTeams());
		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		// The window content is replaced after show(), so the dialog shows dialog_listview rather
		// than the builder's layout.
		sinChosDia.show();
		final Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		final TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		tv_dialogName.setText(title);
		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity, mList, -1);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				yiXinTeam = userInfo.getYixinTeams().get(position).getTeamId();
				// 获取农户圈、专家会诊账户信息
				if (StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
					getYiXinReqId(1);
				}
				else {
					// With a cached id, this path only posts message 1001; unlike the single-team
					// path, it does not call openYixin first.
					mHandler.sendEmptyMessageDelayed(1001, 800);
				}
				sinChosDia.dismiss();

			}
		});
	}

	/**
	 * 跳到专家会诊
	 */
	private void gotoYiXinProfessional() {
		// The expert group uses getYixinGroupId() rather than the team list. In the cached-id
		// branch, openYixin runs again before message 1002, which mHandler handles the same as
		// 1001.
		YIXINUtils.openYixin(mActivity);
		yiXinTeam = userInfo.getYixinGroupId();
		if (!StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
			YIXINUtils.openYixin(mActivity);
			mHandler.sendEmptyMessageDelayed(1002, 800);
		}
		else {
			getYiXinReqId(1);
		}
	}
}
