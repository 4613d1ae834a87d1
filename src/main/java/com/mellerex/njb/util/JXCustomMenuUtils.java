/*
 * Turns a server-supplied module list into home-menu FeatureModel entries, fills their badge
 * counts, and routes a tapped entry to a native screen, a web page, another installed app, a phone
 * call or a YIXINUtils group. getMenuList maps each ModuleList through getHomeMenuModel's fixed
 * table first, then through fallbacks keyed on the module type. doItemClick stores the tapped item
 * in the featureModel field and calls baseProcessing. baseProcessing then stores the activity,
 * user and module id fields and switches on the id. Later helpers and the async callbacks (the
 * YiXinIdTask listener, mHandler, the GetLoginTokenTask listener, StartApplicationTask) read those
 * fields, so doItemClick must run on the same instance before any of them.
 */
package com.mellerex.njb.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFragmentActivity;
import com.mellerex.njb.activity.MuqingWebAct;
import com.mellerex.njb.activity.NewAgriculturalSchoolWebAct;
import com.mellerex.njb.activity.TopAndWebAct;
import com.mellerex.njb.activity.albums.AlbumsAct;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.activity.experts_askanswer.ExpertsAskAnswerMainActivity;
import com.mellerex.njb.activity.farm_work_guidance.FarmWorkingGuidanceListActivity;
import com.mellerex.njb.activity.farmergroup.FarmerGroupActivity;
import com.mellerex.njb.activity.loaclfeature.jiangsu.NewsNoPeriodActivity;
import com.mellerex.njb.activity.mylog2.LogMainAct;
import com.mellerex.njb.activity.mylog2.LogUploadActivity;
import com.mellerex.njb.activity.mytask.TaskMainActivity;
import com.mellerex.njb.activity.newargicultural.AgrVideoAct;
import com.mellerex.njb.activity.newargicultural.ArgKnowMainFragAct;
import com.mellerex.njb.activity.newcontact.MailListMainAct;
import com.mellerex.njb.activity.news_and_notice.NewsAndNoticeAct;
import com.mellerex.njb.activity.news_and_notice.NewsAndNoticeAct2;
import com.mellerex.njb.activity.news_and_notice.TuDiQueQuanAct;
import com.mellerex.njb.activity.price2.PriceNewActivity;
import com.mellerex.njb.activity.recommendation.UserRecommendationActivity;
import com.mellerex.njb.activity.remind.RemindListAct;
import com.mellerex.njb.activity.sell.SellInfoActivity;
import com.mellerex.njb.activity.servicefeedback.ServiceFeedbackListActivity;
import com.mellerex.njb.activity.supplyDemand.SupplyDemandMainAct;
import com.mellerex.njb.activity.train.TrainMainActivity;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.model.CustomHomeMenuModel.ModuleList;
import com.mellerex.njb.model.GetSsoAccessTokenResult;
import com.mellerex.njb.model.LocalFeatureList;
import com.mellerex.njb.model.LocalFeatureList.FeatureModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.YiXinModel;
import com.mellerex.njb.model.requestmodel.GetSsoAccessTokenReq;
import com.mellerex.njb.model.requestmodel.YiXinRequest;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.preference.JsonPreference;
import com.mellerex.njb.task.GetLoginTokenTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.YiXinIdTask;
import com.mellerex.njb.view.CommonAlertDialog;
import com.fenlenix.agriculturaltechnologycloud.main.MainContentActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One instance carries the state of the latest menu click, which its async callbacks read after
 * the click handler has returned.
 */
public class JXCustomMenuUtils {

	/**
	 * Assigned only in baseProcessing and null until the first click, yet every toast, dialog and
	 * launch in the class uses it.
	 */
	private Activity mActivity;

	/**
	 * Team or group id that mHandler passes to openYixinGroup; doFarmerGroup, showSinChosDialog or
	 * gotoYiXinProfessional sets it before the delayed message is sent.
	 */
	private String yiXinTeam = "";

	/**
	 * User passed to the latest baseProcessing call; the group flow, the delayed open and
	 * jumpToNewAct read it.
	 */
	private UserInfoModel userInfo = null;

	/**
	 * baseProcessing replaces it with a fresh, unexecuted task on every click; getYiXinReqId
	 * cancels whatever it holds before creating the task it actually runs.
	 */
	private YiXinIdTask requestTask = null;

	/**
	 * Set only on the SSO branch of module 1026, then read by the token callback as the page
	 * title.
	 */
	private String titles = "";

	/**
	 * Id the latest click was dispatched with; the YiXin listener reads it to choose which
	 * analytics event to log.
	 */
	int moduleId;

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * creates this object. Senders post 1001 or 1002 with an 800 ms delay after
	 * YIXINUtils.openYixin, so the group opens after that call.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is never checked, so 1001 and 1002 act the same; the fields are read when
			// the message fires, so a click inside the 800 ms window changes which team opens.
			YIXINUtils.openYixinGroup(mActivity,
					userInfo.getChannelAccount(), yiXinTeam, MyApplication
							.getInstance().yxRequestId);
		}
	};

	/**
	 * 易信网易请求的网络监听器
	 */
	private OnTaskStatusListener<YiXinModel> yixinTaskListener = new OnTaskStatusListener<YiXinModel>() {
		@Override
		public void onPreExecute() {
			// A progress dialog appears only when the activity extends one of these two base
			// classes; any other activity gets no indicator.
			if (mActivity instanceof BaseFragmentActivity) {
				((BaseFragmentActivity) mActivity).showProgressDialog("",
						"正在登陆易信,请稍等...");
			} else if (mActivity instanceof BaseTBFragmentAct) {
				((BaseTBFragmentAct) mActivity).showProgressDialog("",
						"正在登陆易信,请稍等...");
			}
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(YiXinModel result) {
			// Dismissal uses the same instanceof checks as onPreExecute, so it matches whichever
			// dialog was shown.
			if (mActivity instanceof BaseFragmentActivity) {
				((BaseFragmentActivity) mActivity).dismissProgressDialog();
			} else if (mActivity instanceof BaseTBFragmentAct) {
				((BaseTBFragmentAct) mActivity).dismissProgressDialog();
			}
			// When Utils.isOK accepts the result, an event is logged for 1011, 1006 or 1020; the
			// app open and delayed group open then run for any module id.
			if (Utils.isOK(result)) {
				if (moduleId == 1011) {// 农户圈
					MobclickAgent.onEvent(mActivity, "enter_farmerGroup_n");
				} else if (moduleId == 1006) {
					MobclickAgent.onEvent(mActivity, "enter_myQuestion_n");
				} else if (moduleId == 1020) {// 专家会诊
					MobclickAgent.onEvent(mActivity,
							"enter_expertConsultation_n");
				}
				YIXINUtils.openYixin(mActivity);
				mHandler.sendEmptyMessageDelayed(1001, 800);
			} else {
				// On failure a toast appears only when the result carries a non-empty description;
				// a null result shows nothing.
				if (result != null && !StringUtils.isEmpty2(result.responseDesc)) {
					AlertUtils.showToast(mActivity, result.responseDesc);
				}
			}
		}
	};

	/**
	 * 
	 * @Title: getMenuList
	 * @Description: (根据当前登录用户获取自定义菜单项列表)
	 * @param @param moduleList (动态配置功能菜单列表)
	 * @param @return
	 * @return ArrayList<FeatureModel>
	 */
	public ArrayList<FeatureModel> getMenuList(List<ModuleList> moduleList) {
		// Keeps the order of moduleList; null or empty input returns an empty list, never null.
		ArrayList<FeatureModel> listMenu = new ArrayList<LocalFeatureList.FeatureModel>();
		if (moduleList != null && moduleList.size() > 0) {
			for (ModuleList module : moduleList) {
				// The fixed table is consulted first using module.no as its key. For example no
				// "1000" yields the TaskMainActivity entry titled by the table, so module.name and
				// imgPath are ignored for it.
				FeatureModel featureModel = getHomeMenuModel(module.no,
						module.type, module.index, module.name, module.id);// 基础菜单
				
				// Logs every module at error level, whether or not it becomes a menu entry.
				Log.e("JXCustomMenuUtils", "功能模块id:"+module.id+"，名称:"+module.name);

				// The type-based fallbacks run only when the fixed table had no match.
				if (featureModel == null) {// 对其他菜单进行判断添加处理
					// Type "1" modules are matched by their no code; a type-1 module whose code
					// matches none of these stays null and is dropped.
					if ("1".equalsIgnoreCase(module.type)) {
						//====================================当前APP的本地特有功能模块 start====================================
						// 手机报
						if ("shoujibao".equalsIgnoreCase(module.no)) {
							// This analytics event fires while the list is built, not when the
							// entry is tapped.
							featureModel = new FeatureModel(
									1028, module.type,
									NewsNoPeriodActivity.class, module.name,
									module.imgPath);							
							
							NetStatUtil.onEvent("0760020118","发现tab-手机报",null);
							
						}
						// 农产品买卖
						else if ("nongchanpinmaimai"
								.equalsIgnoreCase(module.no)) {
							featureModel = new FeatureModel(
									1022, module.type,
									SupplyDemandMainAct.class, module.name,
									module.imgPath);
							
							NetStatUtil.onEvent("0760020116","发现tab-供求信息",null);
							
						}
						// 农业视频
						else if ("nongyeshiping".equalsIgnoreCase(module.no)) {
							featureModel = new FeatureModel(
									1021, module.type,
									AgrVideoAct.class, module.name, module.imgPath);
						}
						// 农技培训
						else if ("nongjipeixun".equalsIgnoreCase(module.no)) {
							featureModel = new FeatureModel(
									1023, module.type,
									TrainMainActivity.class, module.name, module.imgPath);
							
							NetStatUtil.onEvent("0760020117","发现tab-农技培训",null);
						}
						// 农事指导
						else if ("nongshizhidao".equalsIgnoreCase(module.no)) {
							featureModel = new FeatureModel(
									1024, module.type,
									FarmWorkingGuidanceListActivity.class, module.name, R.drawable.icon49);
						}
						// 扎家问答
						else if ("zhajiawenda".equalsIgnoreCase(module.no)) {
							featureModel = new FeatureModel(
									1017, module.type,
									ExpertsAskAnswerMainActivity.class, module.name, R.drawable.icon70);
						}
						// 牧情(ID比较特殊,写死了)
						else if ("1027".equalsIgnoreCase(module.no)) {
							// Keeps websiteUrl and no on the model; doItemClick has a dedicated
							// branch for menuId 1027 that reads them.
							featureModel = new FeatureModel(
									1027, module.type, module.websiteUrl, module.name,
									R.drawable.icon_muqing, module.no);
						}
						//====================================当前APP的本地特有功能模块 end====================================
					} else if ("2".equalsIgnoreCase(module.type)) {
						// 第三方应用,使用固定的id
						featureModel = new FeatureModel(
								1032, module.type,
								module.packageName, module.packagePath,
								module.name, module.imgPath,
								module.no);
					} else if ("3".equalsIgnoreCase(module.type)) {
						// 网页,使用固定的id
						featureModel = new FeatureModel(
								1033, module.type,
								module.websiteUrl, module.name,
								module.imgPath, module.no);
					}
				}

				// Modules with an unknown type, or a type-1 code with no branch, are skipped here.
				if (featureModel != null) {
					listMenu.add(featureModel);
				}
			}
		}
		return listMenu;
	}
	
	/**
	 * Item from the latest doItemClick. doThirdPartyApplications, jumpToNewAct and
	 * getSsoAccessToken read its no code; getMenuList and getHomeMenuModel use locals of the same
	 * name and never touch this field.
	 */
	FeatureModel featureModel = null;

	/**
	 * 
	 * @Title: getHomeMenuModel
	 * @Description: (根据module_id获取FeatureModel)
	 * @param @param moduleId
	 * @param @return
	 * @return FeatureModel
	 */
	private FeatureModel getHomeMenuModel(String moduleId, String moduleType, int index,
			String name, int id) {
		// Matching on the no code ignores case. Each branch fixes the id, title and icon, and only
		// prodsell uses the passed name and id. When no branch matches, null is returned.
		FeatureModel featureModel = null;
		if ("1000".equalsIgnoreCase(moduleId)) {// 我的任务
			featureModel = new FeatureModel(
					1000, moduleType, TaskMainActivity.class, "我的任务",
					R.drawable.icon68);
		} else if ("1001".equalsIgnoreCase(moduleId)) {// 我的日志
			featureModel = new FeatureModel(
					1001, moduleType, LogMainAct.class, "我的日志",
					R.drawable.icon69);
		} else if ("1002".equalsIgnoreCase(moduleId)) {// 通知公告
			featureModel = new FeatureModel(
					1002, moduleType, NewsAndNoticeAct2.class, "通知公告",
					R.drawable.icon67);
		} else if ("1003".equalsIgnoreCase(moduleId)) {// 日志上报
			featureModel = new FeatureModel(
					1003, moduleType, LogUploadActivity.class, "日志上报",
					R.drawable.first_icon25);
		} else if ("1004".equalsIgnoreCase(moduleId)) {// 田园相册
			featureModel = new FeatureModel(
					1004, moduleType, AlbumsAct.class, "田园相册",
					R.drawable.icon66);
		} else if ("1005".equalsIgnoreCase(moduleId)) {// 农事提醒
			featureModel = new FeatureModel(
					1005, moduleType, RemindListAct.class, "农事提醒",
					R.drawable.icon65);
		} else if ("1006".equalsIgnoreCase(moduleId)) {// 我要提问
			featureModel = new FeatureModel(
					1006, moduleType, FarmerGroupActivity.class, "我要提问",
					R.drawable.first_icon06);
		} else if ("1007".equalsIgnoreCase(moduleId)) {// 农技服务评价
			featureModel = new FeatureModel(
					1007, moduleType, ServiceFeedbackListActivity.class,
					"农技服务评价", R.drawable.icon47);
		} else if ("1008".equalsIgnoreCase(moduleId)) {// 12316
			// This entry has no activity class; baseProcessing routes id 1008 to the call dialog,
			// so jumpToNewAct never sees it.
			featureModel = new FeatureModel(
					1008, moduleType, null, "12316", R.drawable.icon48);
		}		
		
		else if ("zgnjwd".equalsIgnoreCase(moduleId)) {// 中国农技问答
			// Building the list also sets the static MyApplication.hasNjtg flag, as a side effect
			// of merely listing this module.
			MyApplication.hasNjtg = true;
			featureModel = new FeatureModel(
					3042, moduleType, MainContentActivity.class, "中国农技问答",
					R.drawable.icon_njtg);
		}		
		else if ("1044".equalsIgnoreCase(moduleId)) {// 疫病防治
			featureModel = new FeatureModel(
					1044, moduleType, ServiceFeedbackListActivity.class,
					"疫病防治", R.drawable.iv_xumu_4);
		} 
		//====================================当前APP的本地特有功能模块 start====================================
		else if ("1009".equalsIgnoreCase(moduleId)) {// 新闻中心
			featureModel = new FeatureModel(
					1009, moduleType, NewsAndNoticeAct.class,
					"新闻中心", R.drawable.icon71);
		} else if ("1010".equalsIgnoreCase(moduleId)) {// 通讯录
			// 点击获取农户信息
			featureModel = new FeatureModel(
					1010, moduleType, MailListMainAct.class, "通讯录",
					R.drawable.first_icon07);
		}

		else if ("1011".equalsIgnoreCase(moduleId)) {// 农户圈
			featureModel = new FeatureModel(
					1011, moduleType, FarmerGroupActivity.class, "农户圈",
					R.drawable.icon50);
		} else if ("1012".equalsIgnoreCase(moduleId)) {// 农技知识
			featureModel = new FeatureModel(
					1012, moduleType, ArgKnowMainFragAct.class,
					"农技知识", R.drawable.icon46);
		} else if ("1013".equalsIgnoreCase(moduleId)) {// 价格信息
			featureModel = new FeatureModel(
					1013, moduleType, PriceNewActivity.class, "价格信息",
					R.drawable.icon56);
		} else if ("1014".equalsIgnoreCase(moduleId)) {// 供求信息
			featureModel = new FeatureModel(
					1014, moduleType, SupplyDemandMainAct.class,
					"供求信息", R.drawable.icon45);
		} else if ("1015".equalsIgnoreCase(moduleId)) {// 农技培训
			featureModel = new FeatureModel(
					1015, moduleType, TrainMainActivity.class, "农技培训",
					R.drawable.first_icon12);
		} else if ("1016".equalsIgnoreCase(moduleId)) {// 推荐农户
			featureModel = new FeatureModel(
					1016, moduleType, UserRecommendationActivity.class,
					"推荐农户", R.drawable.first_icon29);
		} else if ("1017".equalsIgnoreCase(moduleId)) {// 专家问答
			featureModel = new FeatureModel(
					1017, moduleType, ExpertsAskAnswerMainActivity.class,
					"专家问答", R.drawable.icon70);
		} else if ("1018".equalsIgnoreCase(moduleId)) {// 预约挂号
			featureModel = new FeatureModel(
					1018, moduleType, AgrVideoAct.class, "预约挂号",
					R.drawable.first_icon13);
		} else if ("1019".equalsIgnoreCase(moduleId)) {// 水电煤缴费
			featureModel = new FeatureModel(
					1019, moduleType, AgrVideoAct.class, "水电煤缴费",
					R.drawable.first_icon12);
		} else if ("1020".equalsIgnoreCase(moduleId)) {// 专家会诊
			featureModel = new FeatureModel(
					1020, moduleType,
					FarmerGroupActivity.class, "专家会诊", R.drawable.first_icon05);
		}
		else if ("nongyeshiping".equalsIgnoreCase(moduleId)) {// 农业视频
			// These three branches force type "1" whatever type the server sent.
			featureModel = new FeatureModel(
					1021, "1", AgrVideoAct.class, "农业视频",
					R.drawable.first_icon_video);
		} else if ("nongchanpinmaimai".equalsIgnoreCase(moduleId)) {// 农产品买卖,显示供求信息
			featureModel = new FeatureModel(
					1022, "1", SupplyDemandMainAct.class, "农产品买卖",
					R.drawable.first_icon24);
		} else if ("nongjipeixun".equalsIgnoreCase(moduleId)) {// 农技培训
			featureModel = new FeatureModel(
					1023 , "1", TrainMainActivity.class,
					"农技培训", R.drawable.first_icon12);
		}	
		
		else if ("prodsell".equalsIgnoreCase(moduleId)) {// 产销上报,只给researcher为1的用户显示
			// Eligibility comes from the user stored under "userinfo" in shared preferences, not
			// from a parameter.
			UserInfoModel userInfo = StorageFactory.getInstance()
					.getSharedPreference(MyApplication.getInstance()).getDao("userinfo", UserInfoModel.class);
			// Users without researcher == 1 get null here. getMenuList then tries its fallbacks,
			// none of which know "prodsell", so the module is dropped.
			if (userInfo != null && userInfo.getResearcher() == 1) {
				if (StringUtils.isEmpty(name)) {
					// Uses the server id rather than a fixed one; an empty server name falls back
					// to the default title.
					featureModel = new FeatureModel(id, "1", SellInfoActivity.class, "产销上报",
							R.drawable.icon72);
				} else {
					featureModel = new FeatureModel(id, "1", SellInfoActivity.class, name, R.drawable.icon72);
				}
			}
		}
		//====================================当前APP的本地特有功能模块 end======================================
		
		else if ("tdqq".equalsIgnoreCase(moduleId)) {// 农经咨询
			// tdqq and ztc both produce id 4241 with the same activity, so the two entries differ
			// only in title.
			featureModel = new FeatureModel(
					4241, moduleType, TuDiQueQuanAct.class, "农经咨询",
					R.drawable.icon70);
		} else if ("ztc".equalsIgnoreCase(moduleId)) {// 牧情直通车
			featureModel = new FeatureModel(
					4241, moduleType, TuDiQueQuanAct.class, "牧情直通车",
					R.drawable.icon70);
		}
		return featureModel;
	}

	/**
	 * 
	 * @Title: baseProcessing
	 * @Description: (菜单点击响应处理)
	 * @param @param act
	 * @param @param userInfo
	 * @param @param moduleId
	 * @return void
	 */
	private void baseProcessing(Activity act, UserInfoModel userInfo, int moduleId, Class menuClass,
			String packageName, String strPath, String strName, String type) {
		// Overwrites the shared fields on every click; callbacks still pending from an earlier
		// click will read these new values.
		mActivity = act;
		this.userInfo = userInfo;
		requestTask = new YiXinIdTask();
		this.moduleId = moduleId;
		// 统计各个栏目点击事件
		setMenuItemClickNetStatOnEvent(moduleId, menuClass);
		// Only -1 from a null item, the group ids 1011, 1006 and 1020, the call id 1008 and the
		// synthetic third-party id 1025 get special handling; all other ids, including 1026 and
		// 1027, go to jumpToNewAct.
		switch (moduleId) {
		// doItemClick sends -1 only when the tapped item is null.
		case -1:
			AlertUtils.showToast(mActivity, "找不到该模块的本地启动类，请确认配置是否正确");
			break;
		case 1011:// 农户圈
		case 1006:// 我要提问
			doFarmerGroup(moduleId, userInfo);
			break;
		case 1008:// 12316
			showExitDialog();
			break;
		case 1020:// 专家会诊

			doFarmerGroup(moduleId, userInfo);

			break;
		// doItemClick sends 1025 for every type "2" item, even though getMenuList gives those
		// items menuId 1032.
		case 1025:// 第三方应用
			doThirdPartyApplications(packageName, strPath);
			break;
		default:
			jumpToNewAct(moduleId, menuClass, strPath, strName, type);
			break;
		}
	}
	
	/**
	 * 
	 * @Title: setMenuItemClickNetStatOnEvent
	 * @Description: (统计各个栏目点击事件)
	 * @param @param menuClass (这里只选择性统计一部分)
	 * @return void
	 */
	private void setMenuItemClickNetStatOnEvent(int moduleId,
			Class menuClass) {
		// Matching is a substring test on the first public constructor's toString, which contains
		// the fully qualified class name. So "NewsAndNoticeAct" also matches NewsAndNoticeAct2,
		// and the first matching branch wins. Classes with no branch, FarmerGroupActivity under
		// 1006, and UserRecommendationActivity log nothing, and a null class skips logging
		// entirely.
		if(menuClass!=null){
			@SuppressWarnings({ "unchecked", "rawtypes" })
			Constructor[] cons = menuClass.getConstructors();
			if (cons != null) {
				if (cons[0].toString().contains("TaskMainActivity")) {

					NetStatUtil.onEvent("0760020103","点击首页-我的任务", null); // 我的任务

				} else if (cons[0].toString().contains("LogMainAct")) {

					NetStatUtil.onEvent("0760020104","点击首页-我的日志", null);

				} else if (cons[0].toString().contains("NewsAndNoticeAct")) {

					NetStatUtil.onEvent("0760020105","点击首页-通知公告", null);

				} else if (cons[0].toString().contains("MailListMainAct")) {

					NetStatUtil.onEvent("0760020106","点击首页-通讯录", null);
				} else if (cons[0].toString().contains("FarmerGroupActivity")
						&& moduleId == 1011) {
					
					NetStatUtil.onEvent("0760020107","点击首页-农户圈", null);

				} else if (cons[0].toString().contains("FarmerGroupActivity")
						&& moduleId == 1020) {
					
					NetStatUtil.onEvent("0760020108","点击首页-专家会诊", null);

				} else if (cons[0].toString().contains("AlbumsAct")) {

					NetStatUtil.onEvent("0760020109","点击首页-田园相册", null);

				} else if (cons[0].toString().contains("ArgKnowMainFragAct")) {

					NetStatUtil.onEvent("0760020110","点击首页-农技知识", null);

				} else if (cons[0].toString().contains("PriceNewActivity")) {

					NetStatUtil.onEvent("0760020111","点击首页-价格信息", null);

				} else if (cons[0].toString().contains(
						"ServiceFeedbackListActivity")) {

					NetStatUtil.onEvent("0760020115","点击首页-农技服务评价", null);

				} else if (cons[0].toString().contains("LogUploadActivity")) {

					NetStatUtil.onEvent("0760020102","点击首页-日志上报", null);

				} else if (cons[0].toString().contains("RemindListAct")) {

					NetStatUtil.onEvent("0760020118","点击首页-农事提醒", null);

				} else if (cons[0].toString().contains(
						"FarmerDeclareListActivity")) {

					NetStatUtil.onEvent("0760020119","首页-信息发布", null);

				} else if (cons[0].toString().contains(
						"UserRecommendationActivity")) {

				} else if (cons[0].toString().contains(
						"ExpertsAskAnswerMainActivity")) {

					NetStatUtil.onEvent("0760025600","点击【专家问答】入口", null);

				}
			}
		}
	}

	/**
	 * 拨打12316
	 */
	private void showExitDialog() {
		// Only menu index 1 from the dialog starts the call; any other index does nothing here.
		CommonAlertDialog exitDialog = new CommonAlertDialog(mActivity);
		exitDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
			@Override
			public void onMenuClick(int index) {
				if (1 == index) {
					goToCall12316();
				}
			}
		});
		exitDialog.show();
		exitDialog.setContent("确定拨打12316咨询农事？");
	}

	private void goToCall12316() {
		// The "android.intent.action.CALL" action places the call directly instead of opening the
		// dialer, and Android requires the CALL_PHONE permission for it.
		Intent phoneIntent = new Intent("android.intent.action.CALL",
				Uri.parse("tel:" + "12316"));
		mActivity.startActivity(phoneIntent);// 启动
	}

	/**
	 * 点击农户圈的处理
	 * 
	 * @param moduleId
	 * @param userInfo
	 */
	private void doFarmerGroup(int moduleId, UserInfoModel userInfo) {
		// 校验是否安装易信,如果没有安装,直接返回,反之进入易信界面
		if (!Utils.checkInstallyixin(mActivity, false)) {
			// Returns with no further handling when Utils.checkInstallyixin reports false.
			return;
		}
		// All three group modules need a non-empty channel account, because openYixinGroup sends
		// it later.
		if (userInfo == null
				|| StringUtils.isEmpty(userInfo.getChannelAccount())) {
			AlertUtils.showToast(mActivity,
					mActivity.getString(R.string.str_no_channelname));
			return;
		}
		// For 1011 and 1006 the user needs at least one team. The message depends on user type:
		// "Farmer" or "FreeFarmer" get the nh string, every other type gets the njy string.
		if ((1011 == moduleId || 1006 == moduleId)
				&& (!(userInfo.getYixinTeams() != null && userInfo
						.getYixinTeams().size() > 0))) {
			if ("Farmer".equals(userInfo.getUserType())
					|| "FreeFarmer".equals(userInfo.getUserType())) {
				AlertUtils.showToast(
						mActivity,
						R.string.str_error_no_farmer_group_error_nh);
			} else {
				AlertUtils.showToast(
						mActivity,
						R.string.str_error_no_farmer_group_error_njy);
			}
						
			return;
		} else if (1011 == moduleId && 
				(userInfo.getYixinTeams() != null 
				&& userInfo.getYixinTeams().size() > 0)) {
			// 任一群组的teamId为空时提示
			for(int i = 0;i< userInfo.getYixinTeams().size();i++){
				
				// For 1011 only, a single team with an empty teamId blocks entry even when other
				// teams have ids; 1006 skips this loop.
				if(StringUtils.isEmpty(userInfo.getYixinTeams().get(i).getTeamId())){
					
					if ("Farmer".equals(userInfo.getUserType())
							|| "FreeFarmer".equals(userInfo.getUserType())) {
						AlertUtils.showToast(
								mActivity,
								R.string.str_error_no_farmer_group_error_nh);
					} else {
						AlertUtils.showToast(
								mActivity,
								R.string.str_error_no_farmer_group_error_njy);
					}
					return;
				}
			}
		}

		// 1020 requires a group id; in that case no team list is consulted.
		if ((1020 == moduleId)
				&& (StringUtils.isEmpty(userInfo.getYixinGroupId()))) {

			AlertUtils.showToast(mActivity,
					mActivity.getString(R.string.str_error_no_expert_group_error_njy));
		} else {
			// 根据群组个数判断处理
			if (moduleId == 1006
					|| moduleId == 1011) {
				// Exactly one team opens it directly; two or more show a picker whose choice sets
				// yiXinTeam.
				if (1 == userInfo.getYixinTeams().size()) {
					yiXinTeam = userInfo.getYixinTeams().get(0).getTeamId();

					// If MyApplication already holds a request id, the group opens right away.
					// Otherwise getYiXinReqId fetches one, and yixinTaskListener logs the event
					// and opens the group using the fields set here.
					if (!StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
						if (moduleId == 1011) {// 农户圈
							MobclickAgent.onEvent(mActivity,
									"enter_farmerGroup_n");
						} else {
							MobclickAgent
									.onEvent(mActivity, "enter_myQuestion_n");
						}
						YIXINUtils.openYixin(mActivity);
						mHandler.sendEmptyMessageDelayed(1001, 800);
					} else {
						// yiXinTeam is already set, so the listener's delayed message opens this
						// team once the request returns.
						getYiXinReqId(1);
					}
				} else {
					showSinChosDialog(moduleId);
				}
			} 
			else {
				//判断专家会诊时是否存在群组id
				if(StringUtils.isEmpty(userInfo.getYixinGroupId())){
					AlertUtils.showToast(mActivity,
							mActivity.getString(R.string.str_error_no_expert_group_error_njy));
					return;
				}
				// yiXinTeam is taken from the group id inside gotoYiXinProfessional, not here.
				gotoYiXinProfessional();
			}
		}
	}

	/**
	 * 去易信专家园地会诊界面
	 */
	private void gotoYiXinProfessional() {
		// openYixin runs unconditionally, so it also runs on the fetch path before a request id
		// exists, and runs a second time on the cached path.
		YIXINUtils.openYixin(mActivity);
		yiXinTeam = userInfo.getYixinGroupId();

		if (!StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
			YIXINUtils.openYixin(mActivity);
			MobclickAgent.onEvent(mActivity, "enter_expertConsultation_n");
			// Posts 1002, which mHandler treats exactly like 1001.
			mHandler.sendEmptyMessageDelayed(1002, 800);
		} else {
			getYiXinReqId(1);
		}
	}

	/**
	 * 获取易信的登陆ID和token
	 */
	private void getYiXinReqId(int flag) {
		// Cancels any earlier task first; AsyncTask.cancel marks a task cancelled even if it never
		// started, such as the one created in baseProcessing.
		if (requestTask != null && !requestTask.isCancelled()) {
			requestTask.cancel(true);
		}
		// Without a user, the progress dialog is dismissed and a login notice appears;
		// doFarmerGroup already returns earlier for a null user.
		if (userInfo != null) {// 判断是否登陆,未登陆则提示登录
			YiXinRequest request = new YiXinRequest();
			request.setUserId(userInfo.getUserId());
			request.initBaseParams(mActivity);
			requestTask = new YiXinIdTask();
			// Only flag 1 attaches the listener. Without it nothing in this class acts on the
			// result, and every caller here passes 1.
			if (1 == flag) {
				requestTask.setOnTaskStatusListener(yixinTaskListener);
			}
			// The request is sent as the string produced by its toString.
			requestTask.execute(request.toString());
		} else {
			if (mActivity instanceof BaseFragmentActivity) {
				((BaseFragmentActivity) mActivity).dismissProgressDialog();
			} else if (mActivity instanceof BaseTBFragmentAct) {
				((BaseTBFragmentAct) mActivity).dismissProgressDialog();
			}
			AlertUtils.LogInNotie(mActivity);
		}
	}

	/**
	 * 
	 * @Title: showSinChosDialog
	 * @Description: (选择群组)
	 * @param @param moduleId
	 * @return void
	 */
	private void showSinChosDialog(int moduleId) {
		final int module_Id = moduleId;
		String title = "请选择农户圈";
		// The tapped position is mapped back through getYixinTeams().get(position), so the label
		// array must keep the team order and length.
		String[] mList = YIXINUtils.yiXinTeam2Str(userInfo.getYixinTeams());
		final AlertDialog sinChosDia;
		sinChosDia = new AlertDialog.Builder(mActivity).create();
		// show() comes first because AlertDialog installs its own layout when first shown; setting
		// the window's content view afterwards replaces that layout.
		sinChosDia.show();
		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		TextView tv_dialogName = (TextView) window
				.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);
		tv_dialogName.setText(title);
		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity,
				mList, -1);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Choosing a row sets the team, then either posts the delayed open or fetches a
				// request id whose listener opens it.
				yiXinTeam = userInfo.getYixinTeams().get(position).getTeamId();
				if (!StringUtils.isEmpty2(MyApplication.getInstance().yxRequestId)) {
					if (module_Id == 1011) {// 农户圈
						MobclickAgent.onEvent(mActivity,
								"enter_farmerGroup_n");
					} else if (1006 == module_Id) {
						MobclickAgent.onEvent(mActivity,
								"enter_myQuestion_n");
					}
					mHandler.sendEmptyMessageDelayed(1001, 800);
				} else {
					getYiXinReqId(1);
				}

				// The picker closes after either path, whether or not a request was started.
				sinChosDia.dismiss();
			}
		});
	}

	/**
	 * 
	 * @Title: doThirdPartyApplications
	 * @Description: (处理第三方应用)
	 * @param
	 * @return void
	 */
	private void doThirdPartyApplications(String packageName,
			final String packagePath) {
		boolean isApkInstalled = AppManagerUtil.isInstalled(mActivity,
				packageName);
		if (isApkInstalled) {
			// An SSO code has the form "sso_<client>": everything after the first underscore
			// becomes the client id. For example "sso_abc" gives "abc". A code with no underscore
			// makes indexOf return -1, which shows the configuration toast.
			if (featureModel != null && !StringUtils.isEmpty2(featureModel.no)
					&& featureModel.no.startsWith("sso")) {
				int index = featureModel.no.indexOf("_");
				if (index >= 0 && index < featureModel.no.length()) {
					getSsoAccessToken(packageName,
							featureModel.no.substring(index + 1), "", "", null); // sso登录
				} else {
					AlertUtils.showToast(mActivity, "配置参数不正确，请联系管理员解决");
				}
			} else {
				// A non-SSO app starts without a fresh token; StartApplicationTask passes whatever
				// accessToken holds, which is null or left over from an earlier SSO call.
				new StartApplicationTask().execute(packageName);
			}
		} else {
			// If the app is missing, a confirm dialog appears; index 1 downloads from packagePath,
			// and an empty path shows a toast instead.
			CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
			alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
				@Override
				public void onMenuClick(int index) {
					if (1 == index) {
						if (StringUtils.isEmpty2(packagePath)) {
							AlertUtils.showToast(mActivity, "抱歉，找不到下载路径");
						} else {
							AppManagerUtil.downloadApk(mActivity,
									packagePath);
						}
					}
				}
			});
			alertDialog.show();
			alertDialog.setContent("检测到手机中尚未安装该应用，请确认是否安装?");

		}
	}

	/**
	 * 
	 * @Title: jumpToNewAct
	 * @Description: (处理其他跳转)
	 * @param
	 * @return void
	 */
	private void jumpToNewAct(int menuId,
			@SuppressWarnings("rawtypes") Class menuClass, String strUrl, String name, String type) {
		Intent intent = new Intent();
		String agrVideoUrl = null;
		// 1002 and 1009 open screens that take the same extra, which selects the notice or the
		// news view.
		if (1002 == menuId) {
			intent.putExtra("jump_to_news_and_notice", "notice");
		} else if (1009 == menuId) {// 界面需打开新闻
			intent.putExtra("jump_to_news_and_notice", "news");
		} 
		//====================================当前APP的本地特有功能模块 start====================================
		else if (1021 == menuId) {
			agrVideoUrl = "http://m.ntv.cn/video/";
		} else if (1023 == menuId) {// 农技培训
			// Training is open only to "Technician" and "TechAdmin" users; everyone else gets a
			// toast and no launch.
			if (!"Technician".equals(userInfo.getUserType()) && 
					!"TechAdmin".equals(userInfo.getUserType())) {
				AlertUtils.showToast(mActivity,
						R.string.lessen_disable_user);
				return;
			}
		} else if (1026 == menuId) {// 益农超市
			// Web items dispatched as 1026 log these events here, and doItemClick logs them too.
			NetStatUtil.onEvent("0760024101","发现tab-益农超市", null);
			MobclickAgent.onEvent(mActivity,
					"enter_yinongSupermarket_n");
			// An empty URL stops the launch before any SSO or URL building.
			if (StringUtils.isEmpty(strUrl)) {
				AlertUtils.showToast(mActivity,
						"网址参数不正确，请联系管理人员修改。");
				return;
			}
			
			// SSO web items hand off to getSsoAccessToken, which starts the activity itself once
			// the token arrives, so this method returns without launching.
			if (featureModel != null && !StringUtils.isEmpty2(featureModel.no)
					&& featureModel.no.startsWith("sso")) {

				titles = name;
				
				int index = featureModel.no.indexOf("_");
				if (index >= 0 && index < featureModel.no.length()) {
					getSsoAccessToken("", featureModel.no.substring(index + 1),
							strUrl, type, menuClass); // sso登录
					return;
				} else {
					AlertUtils.showToast(mActivity, "配置参数不正确，请联系管理员解决");
					return;
				}
			} else {
				if (featureModel != null && !StringUtils.isEmpty2(featureModel.no)
						&& "zfw001".equals(featureModel.no)) {
					// For "zfw001" the openid is the fixed prefix padded with zeros so that the
					// padding plus the user id is 23 characters. A user id "12345" gets 18 zeros;
					// ids of 23 or more characters get none. The mobile number is sent
					// Base64-encoded by StringUtils.
					String phone = StringUtils.getBase64(userInfo.getMobileNo());
					String userId = userInfo.getUserId();
					String openid = "eshorenjb";
					for (int i = 0; i < 23 - userId.length(); i++)
						openid += "0";
					agrVideoUrl = strUrl + "&openid=" + openid + userId + "&mobile=" + phone;
				} else if (strUrl.contains("?")){
					agrVideoUrl = strUrl + "&token=" + userInfo.getToken();
				}else {
					agrVideoUrl = strUrl;
				}
			}
			
			intent.putExtra("title", name);
		} else if (1018 == menuId) {// 预约挂号
			// For 1018 and 1019 the URL is fixed, and strUrl is ignored.
			agrVideoUrl = "http://m.yihu.com/web/FastSearch.aspx?platformType=4&sourceType=0&sourceId=0&isappinstalled=1";
		} else if (1019 == menuId) {// 水电煤缴费
			agrVideoUrl = "https://wap.bestpay.com.cn/index?isappinstalled=1";
		} 
		//====================================当前APP的本地特有功能模块 end====================================
		
		else if (1027 == menuId) { //=== 牧情
			// For 1027, strUrl is the index URL chosen in doItemClick, not the module's
			// websiteUrl.
			agrVideoUrl = strUrl;
		} else if (3042 == menuId) {// 中国农技问答
			// Launch is refused while njtg_status is 0 or 1, whose meaning the toasts give as
			// logging in and failed; any other value proceeds.
			if(MyApplication.njtg_status == 0){
				AlertUtils.showToast(mActivity, "中国农技推广登录中，请稍候");
				return;
			}else if (MyApplication.njtg_status == 1) {
				AlertUtils.showToast(mActivity, "中国农技推广登录失败，请退出重试");
				return;				
			}
		}
		// Every path that reaches here launches menuClass, with "url" null for native screens. The
		// request code equals menuId, so onActivityResult can tell which menu returned.
		intent.setClass(mActivity, menuClass);
		intent.putExtra("url", agrVideoUrl);
		mActivity.startActivityForResult(intent, menuId);
		mActivity.overridePendingTransition(R.anim.fade, R.anim.fade2);
	}

	/**
	 * 处理未读数
	 * 
	 * @param listMenu
	 */
	public void doSetUnread(List<FeatureModel> listMenu) {
		// Updates the models in place through a string comparison of menuId. For example menuId
		// 1002 takes MyApplication.noticeUnReadCount; other ids keep their previous number.
		if (listMenu != null && listMenu.size() > 0) {
			for (FeatureModel model : listMenu) {
				if ("1000".equalsIgnoreCase("" + model.menuId)) {
					model.number = MyApplication.getInstance().toDoInfoNum;
				} else if ("1002".equalsIgnoreCase("" + model.menuId)) {
					model.number = MyApplication.noticeUnReadCount;
				} else if ("1004".equalsIgnoreCase("" + model.menuId)) {
					model.number = MyApplication.getInstance().unReadCommentCount;
				} else if ("1005".equalsIgnoreCase("" + model.menuId)) {
					model.number = MyApplication.remindNotReadingCount;
				}
			}
		}
	}

	/**
	 * 
	 * @Title: doItemClick
	 * @Description: (处理各个菜单的点击事件)
	 * @param @param act
	 * @param @param userInfo
	 * @param @param nowFrag
	 * @param @param item
	 * @return void
	 */
	public void doItemClick(Activity act, UserInfoModel userInfo, int nowFrag,
			FeatureModel item) {
		// Stored before dispatch because the SSO and "zfw001" checks further down read the field
		// rather than a parameter.
		featureModel = item;
		// Third-party items go out as 1025 with packagePath passed in the strPath slot for the
		// download fallback.
		if (item != null && "2".equalsIgnoreCase(item.type)) {
			baseProcessing(act, userInfo, 1025, null,
					item.packageName, item.packagePath, null, item.type);
		} else if (item != null && "3".equalsIgnoreCase(item.type)) {
			// Type "3" entries built by getMenuList carry menuId 1033 and open
			// NewAgriculturalSchoolWebAct; other type-3 ids use TopAndWebAct. Both are dispatched
			// as 1026.
			if (1033 == item.menuId) {
				baseProcessing(act, userInfo, 1026, NewAgriculturalSchoolWebAct.class, null,
						item.websiteUrl, item.name, item.type);
				
				NetStatUtil.onEvent("0760024101","发现tab-益农超市", null);
				// mActivity is read after baseProcessing has assigned it to act, so this event is
				// logged against the current activity.
				MobclickAgent.onEvent(mActivity,
						"enter_yinongSupermarket_n");
			} else {
				baseProcessing(act, userInfo, 1026, TopAndWebAct.class, null,
						item.websiteUrl, item.name, item.type);
				
				NetStatUtil.onEvent("0760024101","发现tab-益农超市", null);
				MobclickAgent.onEvent(mActivity,
						"enter_yinongSupermarket_n");
			}
		} else if (item != null
				&& 1027 == item.menuId) {
			// The item's websiteUrl and no are saved under the "mqt_" keys, where the opened web
			// screen can find them.
			JsonPreference sp = StorageFactory.getInstance()
					.getSharedPreference(act);
			sp.saveString("mqt_websiteUrl", item.websiteUrl);
			sp.saveString("mqt_no", item.no);
			Class<MuqingWebAct> c = MuqingWebAct.class;
			// System.getProperty returns the built-in default unless njb.muqing.url is set in this
			// process.
			String indexUrl = System.getProperty("njb.muqing.url", "http://203.0.113.10:9085/app/muqing/index.html");
			baseProcessing(act, userInfo, 1027, c, null,
					indexUrl, item.name, item.type);
		} else if (item != null) {
			// Native entries dispatch with their own id and class and no URL.
			baseProcessing(act, userInfo, item.menuId, item.menuClass, null,
					null, null, item.type);
		} else {
			// A null item reaches the -1 case, which shows a configuration toast.
			baseProcessing(act, userInfo, -1, null, null, null, null,
					null);
		}
	}
	
	/**
	 * Token from the latest successful SSO request; StartApplicationTask passes it to the launched
	 * app.
	 */
	private String accessToken;
	
	/**
	 * 
	 * @Title: getSsoAccessToken
	 * @Description: (sso登录获取accessToken)
	 * @param @param packageName(apk包名)
	 * @param @param functionNo
	 * @return void
	 */
	public void getSsoAccessToken(final String packageName,
			String functionNo, final String webUrl, final String type, @SuppressWarnings("rawtypes") final Class menuClass) {
		GetSsoAccessTokenReq req = new GetSsoAccessTokenReq();
		// clientId is set only when a tapped item is stored; otherwise the request goes out
		// without one.
		if (featureModel != null) {
			req.clientId = functionNo;
		}
		final String types = type;
		final Class className = menuClass;
		req.initBaseParams(mActivity);
		GetLoginTokenTask task = new GetLoginTokenTask();
		task.setListener(new OnTaskStatusListener<GetSsoAccessTokenResult>() {
			@Override
			public void onPreExecute() {
			}
			@Override
			public void onProgressUpdate(Void... values) {
			}
			@Override
			public void onPostExecute(GetSsoAccessTokenResult result) {
				if (Utils.isOK(result)) {
					if (!StringUtils.isEmpty2(result.accessToken)) {
						accessToken = result.accessToken;
						// For web items the URL gets a millisecond "rand" value and the token,
						// joined with "?" or "&" depending on whether webUrl already has a query.
						// For example "a?x=1" becomes "a?x=1&rand=<ms>&sso_access_token=T".
						if ("3".equalsIgnoreCase(types)) {
							Intent intent = new Intent();
							Uri uri = null;
							String url;
							if(webUrl.indexOf("?")!=-1){
								uri = Uri.parse(webUrl+"&rand="+new Date().getTime()+"&sso_access_token="+result.accessToken);
								url = uri.toString();
							}else{
								uri = Uri.parse(webUrl+"?rand="+new Date().getTime()+"&sso_access_token="+result.accessToken);
								url = uri.toString();
							}
							
							// With a null class the intent has no component, and the launch still
							// uses request code 1026.
							if(className!=null){
								intent.setClass(mActivity, className);
							}
							intent.putExtra("title", titles);
							intent.putExtra("url", url);
							mActivity.startActivityForResult(intent, 1026);
							mActivity.overridePendingTransition(R.anim.fade, R.anim.fade2);
						}else{
							// For other types, an app package is started with the token just
							// stored in accessToken; without a package the URL opens in an
							// external viewer with "&sso_access_token=" appended.
							if (!StringUtils.isEmpty2(packageName)) {
								new StartApplicationTask().execute(packageName);
							} else {
								Uri uri = Uri.parse(webUrl+"&sso_access_token="+result.accessToken);
								Intent it = new Intent(Intent.ACTION_VIEW, uri);
			                    mActivity.startActivity(it);
							}
						}
					} else {
						// Both failure branches pick the toast by whether a package name was
						// given.
						if (!StringUtils.isEmpty2(packageName)) {
							AlertUtils.showToast(mActivity, "获取第三方应用跳转参数失败");
						} else {
							AlertUtils.showToast(mActivity, "获取web跳转参数失败");
						}
					}
				} else {
					if (!StringUtils.isEmpty2(packageName)) {
						AlertUtils.showToast(mActivity, "获取第三方应用跳转参数失败");
					} else {
						AlertUtils.showToast(mActivity, "获取web跳转参数失败");
					}
				}
			}
		});
		// The request is sent as the string produced by its toString.
		task.execute(req.toString());
	}

	/**
	 * Finds the launcher activity of a package in the background, then opens it on the UI thread.
	 */
	class StartApplicationTask extends AsyncTask<String, Void, Void> {

		String packageName = null;
		String firstActivity = null;

		@Override
		protected void onPreExecute() {
		}

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(String... params) {
			// Only the first argument is used.
			packageName = params[0];
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			// The package manager query runs in doInBackground, off the UI thread.
			PackageManager mPackageManager = mActivity.getPackageManager();
			List<ResolveInfo> mAllApps = mPackageManager
					.queryIntentActivities(mainIntent, 0);

			// The package name is compared ignoring case, and the first launcher activity found
			// wins; firstActivity stays null when none matches.
			for (ResolveInfo resolveInfo : mAllApps) {
				if (resolveInfo.activityInfo.packageName
						.equalsIgnoreCase(packageName)) {
					firstActivity = resolveInfo.activityInfo.name;
					break;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// Any exception from openApk is only logged, so a failed launch shows the user
				// nothing.
				AppManagerUtil.openApk(mActivity, packageName, firstActivity,
						accessToken);
			} catch (Exception e) {
				Log.d("ConvenienceFrag", "启动失败");
			}
		}
	}
}
