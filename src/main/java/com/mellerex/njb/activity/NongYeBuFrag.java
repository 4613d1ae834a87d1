/*
 * Builds a grid of feature entries for a tab and sends each tap to the screen, external app, web
 * page or chat group it names. The menu list comes from shared-preference storage under
 * "local_feature_list". When that store is empty, it is built from MenuConstant for the user's
 * type and may be extended by a server request before being saved. A separate to-do request
 * refreshes the badge count on the entry with menuId 1000. The chat-group entries share yiXinTeam
 * and a delayed Handler: a request id is fetched first if the application has none, then the group
 * is opened.
 */
package com.mellerex.njb.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.experts_askanswer.ExpertsAskAnswerMainActivity;
import com.mellerex.njb.activity.farm_work_guidance.FarmWorkingGuidanceListActivity;
import com.mellerex.njb.activity.loaclfeature.jiangsu.NewsNoPeriodActivity;
import com.mellerex.njb.activity.loaclfeature.jiangxi.supply_demand_copy.Supply_DemandMainActivity;
import com.mellerex.njb.activity.newargicultural.AgrVideoAct;
import com.mellerex.njb.activity.train.TrainMainActivity;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.adpter.LocalFeatureAdapter;
import com.mellerex.njb.constants.MenuConstant;
import com.mellerex.njb.model.LocalFeatureList;
import com.mellerex.njb.model.LocalFeatureList.FeatureModel;
import com.mellerex.njb.model.ToDoInfoModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.YiXinModel;
import com.mellerex.njb.model.requestmodel.LocalFeatureRequset;
import com.mellerex.njb.model.requestmodel.ToDoInfoRequest;
import com.mellerex.njb.model.requestmodel.YiXinRequest;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LocalFeatureTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ToDoInfoTesk;
import com.mellerex.njb.task.YiXinIdTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.AppManagerUtil;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.util.YIXINUtils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.CommonAlertDialog.onMenuClickListener;
import com.mellerex.njb.view.MyGridView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Constructor;
import java.util.List;

public class NongYeBuFrag extends BaseFrament implements View.OnClickListener {
	/**
	 * Filled by findView during onCreateView; every later method assumes it is non-null.
	 */
	private MyGridView myGridView = null;
	private LocalFeatureAdapter homeMenuAdapter = null;
	/**
	 * Only assigned in the to-do callback, and only once an adapter and dataList exist; before
	 * that it stays null and the badge update is skipped.
	 */
	private List<FeatureModel> listMenu = null;
	/**
	 * Menu currently shown; grid positions index directly into its featureList, so adapter and
	 * click handler must both use this same list.
	 */
	private LocalFeatureList dataList = null;
	private LinearLayout ll_loading;
	private View view_nodata;
	private Activity mActivity ;
	private UserInfoModel userInfo;
	/**
	 * Recomputed in loadHomeData: any user type other than exactly "Farmer" is treated as
	 * "Technician" when picking the default menu.
	 */
	private String userType = "Farmer";
	/**
	 * Kept so a second request-id fetch cancels the one still running.
	 */
	private YiXinIdTask requestTask = null;
	/**
	 * Team or group id that mHandler opens; set by whichever entry or dialog choice started the
	 * open.
	 */
	private String yiXinTeam = "";
	/**
	 * Caches the host activity once; every dialog, toast and request below uses mActivity rather
	 * than calling getActivity again.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	/**
	 * The to-do request started from init runs before onResume fills the grid, so its result may
	 * arrive before or after the adapter exists.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_nongyebu, container, false);
		findView(view);
		init();
		return view;
	}

	private void findView(View v) {
		myGridView = (MyGridView) v.findViewById(R.id.id_mygridview);
		ll_loading = (LinearLayout) v.findViewById(R.id.ll_loading);
		view_nodata =  v.findViewById(R.id.view_nodata);
	}

	/**
	 * Reads the stored user before loadToDoInfo, because that request is skipped when userInfo is
	 * null.
	 */
	private void init() {
		myGridView.setOnItemClickListener(itemClickListener);
		userInfo = StorageFactory.getInstance().getSharedPreference(MyApplication.getInstance()).getDao(
				"userinfo", UserInfoModel.class);
		loadToDoInfo();
	}

	/**
	 * Empty: the fragment registers as a click listener but all taps go through itemClickListener.
	 */
	@Override
	public void onClick(View v) {
	}
	  /**
     * 加载易信requestId
     */
    private void getYiXinReqId(int flag) {
        // Only one request-id task runs at a time; a pending one is cancelled before a new one
        // starts.
        if (requestTask != null && !requestTask.isCancelled()) {
            requestTask.cancel(true);
        }
        if (userInfo != null) {
            YiXinRequest request = new YiXinRequest();
            request.setUserId(userInfo.getUserId());
            request.initBaseParams(mActivity);
            requestTask = new YiXinIdTask();
            // With any flag other than 1 no listener is attached, so the task runs but nothing
            // here reacts to its result.
            if (1 == flag) {
                requestTask.setOnTaskStatusListener(yixinTaskListener);
            }
            requestTask.execute(request.toString());
        }else {
            // No stored user means no id to send, so any progress dialog is closed and the login
            // notice shown instead.
            dismissProgressDialog();
            AlertUtils.LogInNotie(mActivity);
        }
    }
	  // 列表行项目事件
    private OnItemClickListener itemClickListener = new OnItemClickListener() {

        // Dispatches on item.type: "1" opens a built-in screen chosen by item.no, "2" launches an
        // installed app by package, "3" opens item.websiteUrl in a web screen; any other type with
        // rid not -1 falls to clickNativeModel, otherwise a not-found toast.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            final FeatureModel item = dataList.featureList.get(position);
            if (item != null && "1".equalsIgnoreCase(item.type)) {
				try {
					Intent neizhiIntent = new Intent();
					if("shoujibao".equalsIgnoreCase(item.no)){
						neizhiIntent.setClass(mActivity, NewsNoPeriodActivity.class);
						NetStatUtil.onEvent("0760020118", "发现tab-手机报", null);
					}else if("nongchanpinmaimai".equalsIgnoreCase(item.no)){
						neizhiIntent.setClass(mActivity, Supply_DemandMainActivity.class);
						NetStatUtil.onEvent("0760020116", "发现tab-农产品买卖", null);
					}
					else if("nongshizhidao".equalsIgnoreCase(item.no)){
						neizhiIntent.setClass(mActivity, FarmWorkingGuidanceListActivity.class);
					}else if("nongyeshiping".equalsIgnoreCase(item.no)){
						neizhiIntent.setClass(mActivity, AgrVideoAct.class);
						neizhiIntent.putExtra("url", "http://m.ntv.cn/video/");
					}else if("dianshanggongxu".equalsIgnoreCase(item.no)){
						neizhiIntent.setClass(mActivity, com.mellerex.njb.activity.loaclfeature.hebei.dianshanggongxu.Supply_DemandMainActivity.class);
					}else if ("zhuanjiawenda".equalsIgnoreCase(item.no)) {
						// Users whose type contains "FreeFarmer" are stopped here with a toast
						// before any chat setup.
						if (userInfo!=null&&userInfo.getUserType().contains("FreeFarmer")) {
							AlertUtils.showToast(mActivity, R.string.lessen_disable_user);
							return;
						}
						// Both branches use the same group id; they differ only in whether a
						// request id must be fetched first before the group can be opened.
						if (!StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
                            yiXinTeam =MyApplication.getInstance().chengdeYiXinGroupId;
                            YIXINUtils.openYixin(mActivity);
                            mHandler.sendEmptyMessageDelayed(1001, 800);
                        } else {
                            yiXinTeam =MyApplication.getInstance().chengdeYiXinGroupId;
                            getYiXinReqId(1);
                        }
						
					}else if("nongjipeixun".equalsIgnoreCase(item.no)){
						NetStatUtil.onEvent("0760020117", "发现tab-农技培训", null);
						// Only exact "Technician" or "TechAdmin" user types get the training
						// screen.
						if (userInfo!=null&&("Technician".equals(userInfo.getUserType())||"TechAdmin".equals(userInfo.getUserType()))) {
							neizhiIntent.setClass(mActivity, TrainMainActivity.class);
						}else {
						AlertUtils.showToast(mActivity, R.string.lessen_disable_user);
						}
					}else if("zhajiawenda".equalsIgnoreCase(item.no)){
						neizhiIntent.setClass(mActivity, ExpertsAskAnswerMainActivity.class);
					}
					startActivity(neizhiIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if (item != null && "2".equalsIgnoreCase(item.type)) {
				// An item.no other than the two listed leaves both strings empty, and the
				// installed check then runs with an empty package name.
				String packageName = "";
				String firstActivity = "";
				if ("nongjitong".equalsIgnoreCase(item.no)) {
					packageName = "com.hx";
					firstActivity = "com.hx.activity.LoadMain";
				} else if ("cetu".equalsIgnoreCase(item.no)) {
					packageName = "cn.softhe.pfcx";
					firstActivity = "cn.softhe.pfcx.action.StartActivity";
				}
				if (AppManagerUtil.isInstalled(mActivity, packageName)) {
					AppManagerUtil.openApk(mActivity, packageName, firstActivity, "");
				} else {
					CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
					alertDialog.setOnMenuClickListener(new onMenuClickListener() {
						@Override
						public void onMenuClick(int index) {
							// Index 1 of the dialog's menu means confirm; download only proceeds
							// when the item carries a package path.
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
			}
			else if (item != null && "3".equalsIgnoreCase(item.type)) {
				NetStatUtil.onEvent("0760025400", "点击【益农超市】入口", null);
				MobclickAgent.onEvent(mActivity, "enter_yinongSupermarket_n");
				String url;
				if (StringUtils.isEmpty(item.websiteUrl)) {
					AlertUtils.showToast(mActivity, "网址参数不正确，请联系管理人员修改。");
				}else {
					// The token is appended with "&" only when the address already has a query
					// string and a user is stored; for "shop?id=7" and token T the result is
					// "shop?id=7&token=T", while "shop" is passed unchanged.
					if (item.websiteUrl.contains("?") && userInfo != null) {
						url = item.websiteUrl+"&token="+userInfo.getToken();
					}else {
						url = item.websiteUrl;
					}
					Intent thirdUrlIntent = new Intent();
					thirdUrlIntent.setClass(mActivity, TopAndWebAct.class);
					thirdUrlIntent.putExtra("url", url);
					thirdUrlIntent.putExtra("title", item.name);
					startActivity(thirdUrlIntent);
				}
			}else if (item != null && (item.rid != -1)) {
				clickNativeModel(item);
			} else {
				AlertUtils.showToast(mActivity, "找不到该应用，请确认配置是否正确");
			}
        }
    };
    /**
     * handleMessage never reads msg.what, so messages 1001 and 1002 both open the group in
     * yiXinTeam with the stored channel account and the application's request id. Every caller
     * posts with an 800 ms delay after openYixin has been called.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            YIXINUtils.openYixinGroup(mActivity, userInfo.getChannelAccount(), yiXinTeam,
                    MyApplication.getInstance().yxRequestId);
        };
    };

    /**
     * Used when a request id had to be fetched first: on success it opens the chat and schedules
     * the group open just as the cached-id path does; on failure it only shows the server's
     * description when one is present.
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
            if (Utils.isOK(t)) {
                YIXINUtils.openYixin(mActivity);
                mHandler.sendEmptyMessageDelayed(1001, 800);
            }else if (t!=null&&!StringUtils.isEmpty2(t.responseDesc)) {
                AlertUtils.showToast(mActivity, t.responseDesc);
            }
        }
    };
    /**
     * 弹出单选框选择群
     */
    private void showSinChosDialog() {
        // The chosen position is used as an index into getYixinTeams, so yiXinTeam2Str must return
        // names in the same order and count as that list.
        String title = "请选择农户圈";
        String[] mList = YIXINUtils.yiXinTeam2Str(userInfo.getYixinTeams());
        final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
        // The layout is put on the window after show(), so it replaces the dialog's own content;
        // the title and list views are then looked up in that window.
        sinChosDia.show();
        Window window = sinChosDia.getWindow();
        window.setContentView(R.layout.dialog_listview);
        TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
        ListView listview = (ListView) window.findViewById(R.id.listview);
        tv_dialogName.setText(title);
        DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity, mList, -1);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                yiXinTeam = userInfo.getYixinTeams().get(position).getTeamId();
                if (!StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
                    mHandler.sendEmptyMessageDelayed(1001, 800);
                } else {
                    getYiXinReqId(1);
                }
                sinChosDia.dismiss();
            }
        });
    }
	/**
	 * User info is re-read on every resume so that login changes alter the menu and the gating
	 * checks below.
	 */
	@Override
	public void onResume() {
		super.onResume();
		userInfo = StorageFactory.getInstance().getSharedPreference(MyApplication.getInstance()).getDao(
				"userinfo", UserInfoModel.class);
		loadHomeData();
	}
	/**
	 * A cached non-empty list is shown as is. Otherwise the default menu is built, the to-do count
	 * is copied into menuId 1000, and then either the server list is requested (featureState 1) or
	 * the defaults are saved and shown. With no stored user the no-data view appears; when
	 * userInfo was null on entry, nothing changes at all.
	 */
	private void loadHomeData() 
	{
		userType = "Technician";
    	if (userInfo != null) {
    		if (!TextUtils.isEmpty(userInfo.getUserType()) &&"Farmer".equals(userInfo.getUserType()))
    		{
    			userType = "Farmer";
    		}
    		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo",
    				UserInfoModel.class);
    		dataList = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("local_feature_list",
    				LocalFeatureList.class);
    		if(userInfo!=null)
    		{
    			if(dataList==null||dataList.featureList==null||dataList.featureList.size()<=0)
    			{
    				dataList =new LocalFeatureList();
    				dataList.featureList.addAll(MenuConstant.getNongYeBuMenuList(userType));
    				for(FeatureModel model : dataList.featureList){
    					// menuId is an int, so it is turned into a string for the comparison; only
    					// the first match is updated.
    					if ("1000".equalsIgnoreCase(""+model.menuId)) {
    						model.number = MyApplication.getInstance().toDoInfoNum;
    						break;
    					}
    				}
    				if(1==userInfo.getFeatureState())
    				{
    					loadLoaclFeature();
    				}else{
    					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("local_feature_list",
    				    		dataList);
    					homeMenuAdapter = new LocalFeatureAdapter(mActivity, dataList.featureList);
    					myGridView.setAdapter(homeMenuAdapter);
    					view_nodata.setVisibility(View.GONE);
    					ll_loading.setVisibility(View.GONE);
    				}
    			}else
    			{
    				homeMenuAdapter = new LocalFeatureAdapter(mActivity, dataList.featureList);
    				myGridView.setAdapter(homeMenuAdapter);
    				view_nodata.setVisibility(View.GONE);
    				ll_loading.setVisibility(View.GONE);
    			}
    		}else
    		{
    			view_nodata.setVisibility(View.VISIBLE);
    			ll_loading.setVisibility(View.GONE);
    		}
     
    	}
	}
	/*获取待办事务*/
	public void loadToDoInfo() {
		// Skipped entirely when no user is stored.
		ToDoInfoRequest model = new ToDoInfoRequest();
		if(userInfo != null ){
			model.initBaseParams(mActivity);
			model.setUserId(userInfo.getUserId());
			ToDoInfoTesk requestTask = new ToDoInfoTesk();
			requestTask.setOnTaskStatusListener(onTaskToDoInfo);
			requestTask.execute(model.toString());
		}
	}
	 private OnTaskStatusListener<ToDoInfoModel> onTaskToDoInfo = new OnTaskStatusListener<ToDoInfoModel>() {
	        @Override
	        public void onPreExecute() {
	        }

	        @Override
	        public void onProgressUpdate(Void... values) {
	        }

	        @Override
	        public void onPostExecute(ToDoInfoModel t) {
	        	if (homeMenuAdapter != null && dataList != null) {
	        		listMenu = dataList.featureList;
	        	}
	        	if(listMenu!=null && listMenu.size()>0){
	        		for(FeatureModel model:listMenu){
						if ("1000".equalsIgnoreCase(""+model.menuId)) {
		        			model.number = MyApplication.getInstance().toDoInfoNum;
		        			break;
						}
	        		}
	        		homeMenuAdapter.notifyDataSetChanged();
	        	}
	        }
	 };
	/**
	 * Menu ids 1005 and 1009 open chat groups instead of screens, after the chat app is installed
	 * and the user has a channel account. 1005 needs at least one team and opens it directly when
	 * there is exactly one, otherwise it asks; 1009 needs a group id. Every other id starts
	 * item.menuClass for a result, using the menu id as the request code.
	 */
	private void clickNativeModel(FeatureModel item) {
		setMenuItemClickNetStatOnEvent(item);
		int menuId = item.menuId;
		if (1005 == menuId || 1009 == menuId) {
			// The boolean passed is false; when the check fails, the method returns with no
			// further message from this code.
			if (!Utils.checkInstallyixin(mActivity, false)) {
				return;
			}
		}
		if (1005 == menuId || 1009 == menuId) {
			if (StringUtils.isEmpty(userInfo.getChannelAccount())) {
				AlertUtils.showToast(mActivity, getString(R.string.str_no_channelname));
			}else if (1005 == menuId&&(userInfo.getYixinTeams()==null||userInfo.getYixinTeams().size()<=0)) {
				AlertUtils.showToast(mActivity, getString(R.string.str_no_yixin_team));
			}else if (1009 == menuId&&StringUtils.isEmpty(userInfo.getYixinGroupId())) {
				AlertUtils.showToast(mActivity, getString(R.string.str_no_yixin_expert_team));
			}else if (1005 == menuId) {
				if (1 == userInfo.getYixinTeams().size()) {
					yiXinTeam = userInfo.getYixinTeams().get(0).getTeamId();
					if (!StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
						YIXINUtils.openYixin(mActivity);
						mHandler.sendEmptyMessageDelayed(1001, 800);
					} else {
						getYiXinReqId(1);
					}
				}else {
					showSinChosDialog();
				}
			}else if (1009 == menuId) {
				YIXINUtils.openYixin(mActivity);
                yiXinTeam =userInfo.getYixinGroupId();
				if (!StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
					YIXINUtils.openYixin(mActivity);
					mHandler.sendEmptyMessageDelayed(1002, 800);
				}else {
					getYiXinReqId(1);
				}
			}
		}
		// Tested again because 1005 and 1009 only log failures or open chat above and must not
		// reach startActivityForResult.
		if (1005 != menuId && 1009 != menuId )	{
			Intent intent = new Intent();
			intent.setClass(mActivity, item.menuClass);
			startActivityForResult(intent, item.menuId);
			mActivity.overridePendingTransition(R.anim.fade, R.anim.fade2);
		}

	}

	/**
	 * menu菜单事件点击埋点
	 * 
	 * @param item
	 */
	private void setMenuItemClickNetStatOnEvent(FeatureModel item) {
		// Matches on the string form of the first public constructor, which carries the fully
		// qualified class name, so a substring such as "NewsActivity" selects the event to log.
		// Classes matching none of the names log nothing.
		Constructor[] cons = null;
		Class<?> cls = item.menuClass;
		if (cls != null) {
			cons = cls.getConstructors();
			if (cons != null) {
				if (cons[0].toString().contains("TaskMainActivity")) {
					NetStatUtil.onEvent("0760020103", "点击发现-我的任务", null);
				} else if (cons[0].toString().contains("LogListActivity")) {
					NetStatUtil.onEvent("0760020104", "点击发现-我的日志", null);
				} else if (cons[0].toString().contains("NewsActivity")) {
					NetStatUtil.onEvent("0760020105", "点击发现-通知公告", null);
				} else if (cons[0].toString().contains("ContactFragActivity")) {
					NetStatUtil.onEvent("0760020106", "点击发现-通讯录", null);
				} else if (cons[0].toString().contains("FarmerGroupActivity") && item.menuId == 1005) {
					// 1005农户圈，1009专家会诊
					NetStatUtil.onEvent("0760020107", "点击发现-农户圈", null);
				} else if (cons[0].toString().contains("FarmerGroupActivity") && item.menuId == 1009) {
					// 1005农户圈，1009专家会诊
					NetStatUtil.onEvent("0760020108", "点击发现-专家会诊", null);
				} else if (cons[0].toString().contains("AlbumsAct")) {
					NetStatUtil.onEvent("0760020109", "点击发现-田园相册", null);
				} else if (cons[0].toString().contains("ArgKnowFragActivity")) {
					NetStatUtil.onEvent("0760020110", "点击发现-农技知识", null);
				} else if (cons[0].toString().contains("PriceMainActivity")) {
					NetStatUtil.onEvent("0760020111", "点击发现-价格信息", null);
				}else if (cons[0].toString().contains("ServiceFeedbackListActivity")) {
					NetStatUtil.onEvent("0760020115", "点击发现-农技服务评价", null);
				}else if (cons[0].toString().contains("UserRecommendationActivity")) {
				}
			}
		}
	}
	/**
	 * Request codes are menu ids; returning from menu 1000 reloads the to-do count so its badge
	 * stays current.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (1000==requestCode) {
			loadToDoInfo();
		}
	}
	/*获取应用菜单配置*/
	public void loadLoaclFeature() {
		// The server list is requested for the user's location id, which is sent as a string.
		LocalFeatureRequset model = new LocalFeatureRequset();
		if(userInfo != null ){
			model.initBaseParams(mActivity);
			model.locationId = ""+userInfo.getLocationId();
			LocalFeatureTask	requestTask = new LocalFeatureTask(mActivity);
			requestTask.setListener(onTaskStatusListener);
			requestTask.execute(model.toString());
		}
		
	}
	//加载应用菜单配置
	 private OnTaskStatusListener<LocalFeatureList> onTaskStatusListener = new OnTaskStatusListener<LocalFeatureList>()
		{

			// Shows the loading view while the server menu is fetched.
			public void onPreExecute()
			{
				view_nodata.setVisibility(View.GONE);
				ll_loading.setVisibility(View.VISIBLE);
			}

			public void onProgressUpdate(Void[] values)
			{
			}

			// Server entries are appended after the default entries already in dataList, and that
			// combined list is saved. An empty or failed result still saves and shows the
			// defaults, so the request is not repeated on the next resume.
			public void onPostExecute(LocalFeatureList result)
			{
				if (result != null&&result.featureList!=null&&result.featureList.size()>0)
				{
					dataList.featureList.addAll(result.featureList);
					homeMenuAdapter = new LocalFeatureAdapter(mActivity, dataList.featureList);
					myGridView.setAdapter(homeMenuAdapter);
					view_nodata.setVisibility(View.GONE);
					ll_loading.setVisibility(View.GONE);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("local_feature_list",
							dataList);
				} else
				{
					if (dataList!=null) {
						StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("local_feature_list",
								dataList);
						homeMenuAdapter = new LocalFeatureAdapter(mActivity, dataList.featureList);
						myGridView.setAdapter(homeMenuAdapter);
						view_nodata.setVisibility(View.GONE);
						ll_loading.setVisibility(View.GONE);
					}else
					{
						view_nodata.setVisibility(View.VISIBLE);
						ll_loading.setVisibility(View.GONE);
					}
				}

			}

		};
	
}
