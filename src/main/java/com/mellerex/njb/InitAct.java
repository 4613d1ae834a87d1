/*
 * Launch screen that checks the network, creates storage folders and clears cached data on a
 * version change, then after a one-second delay routes the user onward. When the starting intent
 * carries an "appID" extra, the third-party account, app id and token are kept in fields, and
 * runNext logs in through LoginTask_ThirdApp. Its listener stores the token and starts
 * CustomHomeMenuTask, whose listener records a menu mark and opens NewMainAct2. Without those
 * fields the user goes to Instruction or LoginActivity instead. Each successful route ends in
 * goTo, which needs the intent field set first and finishes this screen.
 */
package com.mellerex.njb;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.activity.newhomemine.NewMainAct2;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.model.CustomHomeMenuModel;
import com.mellerex.njb.model.StartPageInfotRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.CustomHomeMenuRequestModel;
import com.mellerex.njb.model.requestmodel.LoginRequestModel_ThirdApp;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.service.LocationService;
import com.mellerex.njb.task.CustomHomeMenuTask;
import com.mellerex.njb.task.LoginTask_ThirdApp;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.ScreenUtils;
import com.mellerex.njb.util.StateSocketUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.SoftReferenceImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 启动页
 */
public class InitAct extends BaseActivity{
	
	private LinearLayout ll_RootView;
	
	private SoftReferenceImageView iv_bg;
	
	private Intent intent = null;
	
	/**
	 * Counts onResume calls on this instance, so the start event is sent only on the first resume
	 * and not each time the screen comes back from the background.
	 */
	private int YouMengTiems = 0; //友盟统计次数
    
	/**
	 * Set from the login result before the menu request starts. homeMenuListener saves it as the
	 * menu mark when the menu reply is not OK.
	 */
	private String userId =null;
	
	/**
	 * thirdAppId, accessToken and thirdPartyAccount are filled in init only for a launch with an
	 * "appID" extra. runNext takes the third-party login path only when all three are non-empty.
	 */
	private String thirdAppId;
	
	private String accessToken;
	
	private String thirdPartyAccount;
	
	/**
	 * curVersionName comes from the package info. lastVersionName is what the previous launch
	 * saved under "last_version_name".
	 */
	private String lastVersionName, curVersionName;
    
    /** 微派 登录 */
    private OnTaskStatusListener<UserInfoModel> login_istener_third_app = new OnTaskStatusListener<UserInfoModel>() {
       
        @Override
        public void onPreExecute() {
        }
   
        @Override
        public void onProgressUpdate(Void... values) {
        }
        
       @Override
        public void onPostExecute(UserInfoModel result) {
    	   
    	    	Log.d("mytest", "====sucess===="+result);
    	           // A result that Utils.isOK rejects shows the request-failed dialog (type 2),
    	           // and the launch stops there. An accepted result first clears some stored
    	           // session dates when the returned user name differs from "last_login_user". It
    	           // then saves the token and moves on to the menu request.
    	           if (Utils.isOK(result)) {
    	        	   
    	        	   //当前登陆的用户 与 上次退出的用户 是否是同一个用户;
    	        	   String lastUser=StorageFactory.getInstance().getSharedPreference(mActivity).getString("last_login_user");
    	        	   if(StringUtils.isEmpty2(lastUser)){
    	        		   if(!result.getUserName().equalsIgnoreCase(lastUser)){
		        			     // 如果是同一个用户登录,继续上次的停留时间;否则,置为null;
			        				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("last_login_date", null);
			        			}
    	        	   }else if(!result.getUserName().equalsIgnoreCase(lastUser)){
    	        		    //如果两个用户不是同一个用户,就把记录的上次退出时间;置为null;
        				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("last_login_dates", null);
        				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("perfect_info_dates", null);
        				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("click_perfect_info_quxiao_dates", null);
    	        	   }
    	        	   
    	        	   
                       // The token is saved before the menu request is built. userId is set before
                       // the task runs so that homeMenuListener can read it.
                       StorageFactory.getInstance().getSharedPreference(mActivity).saveString("token", result.getToken());
                         //获取自定义的Menu菜单;
        				userId = result.getUserId(); //缓存当前用户的ID
        				// getLocationId() is joined with "" to turn it into the String that the
        				// request field takes.
        				loadCustomHomeMenuTask(result.getLocationId()+"", result.getProvinceId(), result.getUserType());
                    }else{
                       showAlertDialog(2);
              }
        }
    };
    
    /** 获取自定义的Menu菜单 */
	private OnTaskStatusListener<CustomHomeMenuModel> homeMenuListener = new OnTaskStatusListener<CustomHomeMenuModel>() {
		@Override public void onPreExecute() {
		}
		
		@Override public void onProgressUpdate(Void... values) {
			
		}
		
		// The menu mark ends in one of three states: "success" for an OK reply, null when no reply
		// object came back, and the current userId when a reply came back but was not OK.
		// Navigation to NewMainAct2 follows in all three cases, so a failed menu load does not
		// block startup.
		@Override public void onPostExecute(CustomHomeMenuModel result) {
			if(result!=null&&Utils.isOK(result)){
				//请求成功
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("get_custom_home_menu_mark", "success");
			}else if (result==null) {
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("get_custom_home_menu_mark", null);
			}else {
				// 保存自定义menu标志第二种状态：当用户切换账户、以及自定义menu第一次自动获取为空的时候，需要 将此标志（二维码Icon以及》按钮添加menuButton）的mark 置为userId值
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("get_custom_home_menu_mark", userId);
			}
			intent = new Intent(mActivity, NewMainAct2.class);
			goTo();
		 }
	}; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Network state tracking is set up before the layout and the base class setup run.
		NetStatUtil.initNetStat(this);
		
		setContentView(R.layout.init);
		super.onCreate(savedInstanceState);
		mActivity = this;
	}

	@Override
	public void findViews() {
		ll_RootView = (LinearLayout) findViewById(R.id.ll_RootView);
		iv_bg = (SoftReferenceImageView) findViewById(R.id.iv_bg);
		
		// On KitKat and later the status bar is made translucent, so the root view is padded down
		// by the bar height to keep content from drawing under it.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			ScreenUtils.setTranslucentStatus(this, true);
			ll_RootView.setPadding(0, ScreenUtils.getBarHeight(this), 0, 0);
		}
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void init() {
		
		 //加载背景图
        StartPageInfotRes pageInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("start_page_info", StartPageInfotRes.class);

		// The start page image cached from an earlier launch is loaded when one is present.
		// Otherwise the layout's own background stays.
		if (Utils.isOK(pageInfo)&&!StringUtils.isEmpty(pageInfo.screeImg)) {
			iv_bg.setImageUrlAndSaveLocal(pageInfo.screeImg, true, null);
		}
		
				//判断是否有网络
				if(!NetIOUtils.isNetworkAvailable(mActivity)){
					// Without a network nothing else in init runs: no folders, no version check,
					// no delayed navigation and no location service.
					showAlertDialog(1);
				}else{
					
                    //创建文件夹
                    File file = new File(Common.STORAGE_PATH);
                    // mkdir does not create missing parent folders.
                    if (!file.exists()) {
                            file.mkdir();
                    }
                    File file1 = new File(Common.PHOTO_AUDIO_PATH);
                    if (!file1.exists()) {
                            file1.mkdir();
                    }
					 // A non-null "appID" extra marks a launch from another app. The "sid" and
					 // "contactPhone" extras then supply the token and the account.
					 String wpAppID= getIntent().getStringExtra("appID");
					//判断是否是微派的跳转
					if(wpAppID != null){
						
						// The appID "nongjibao" (case ignored) is mapped to app id "100" and
						// cached with the "weipai" marker in "user_pwd". Any other appID is sent
						// as is, with the "thirdApp" marker.
						if(wpAppID.equalsIgnoreCase("nongjibao")){
							
								thirdAppId="100";
								accessToken = getIntent().getStringExtra("sid");
								thirdPartyAccount = getIntent().getStringExtra("contactPhone");
								
								//缓存密码
								StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_pwd", "weipai");
							
						}else{
							
								thirdAppId =wpAppID;
								accessToken = getIntent().getStringExtra("sid");
								thirdPartyAccount = getIntent().getStringExtra("contactPhone");
								
								//缓存密码
								StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_pwd", "thirdApp");
						}
						
						//缓存用户名
						StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_phone", thirdPartyAccount);
						
					}else{
						
						// A normal launch removes either third-party marker from "user_pwd", so a
						// value left by an earlier third-party launch does not carry over. Any
						// other stored value is kept.
						String pwd = StorageFactory.getInstance().getSharedPreference(mActivity).getString("user_pwd");
						if(!StringUtils.isEmpty(pwd)&&pwd.equalsIgnoreCase("weipai")){
							
							StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_pwd", null);
							
						}else if(!StringUtils.isEmpty(pwd)&&pwd.equalsIgnoreCase("thirdApp")){
							
							StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_pwd", null);
						}
					}
					
					//当前版本号
					PackageInfo packageInfo = null;
					try {
						// If the app's own package cannot be found, curVersionName stays null and
						// the comparison below depends only on its empty checks.
						packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {}
					if (packageInfo != null) curVersionName = packageInfo.versionName;
					
				    //  为了标记当前的安装版本 与 用户上次安装的版本号;
					// 如果是第一次运行(lastVersionName为空),或者当前的版本号 高于 上次安装的版本号; 清除缓存数据
					lastVersionName = StorageFactory.getInstance().getSharedPreference(this).getString("last_version_name");
					// Cache data is cleared when no earlier name is saved, or when the current
					// name sorts after the saved one by case-insensitive string comparison. For
					// example, "2.1" against "2.0" differs at the last character, and '1' > '0'.
					// The current name is saved whatever the outcome, so the same version clears
					// only once.
					if (StringUtils.isEmpty2(lastVersionName)||(!StringUtils.isEmpty2(curVersionName) && curVersionName.compareToIgnoreCase(lastVersionName) > 0)) {
						Utils.clearCacheData(this);
					}
					StorageFactory.getInstance().getSharedPreference(this).saveString("last_version_name", curVersionName);
					
					//设置友盟的统计开关
					MobclickAgent.updateOnlineConfig(this);
					
					//延时跳转到下一页
		    	    runNext();
				    // runNext only schedules its work, so the location service starts right away,
				    // before the delayed login or navigation runs.
				    startService();
				}
	}

	/**
	 * 通过Handler.postDelayed()方法实现
	 */
	private void runNext(){
		// The Handler uses the looper of the thread calling runNext, and the Runnable runs there
		// 1000 ms later, after init has returned.
		new Handler().postDelayed(new Runnable(){
		      public void run() {
		    	  
		    	  //微派登录
					if(!StringUtils.isEmpty(thirdAppId)&&!StringUtils.isEmpty(accessToken)&&!StringUtils.isEmpty(thirdPartyAccount)){
						//判斷是否有網絡
						if(!NetIOUtils.isNetworkAvailable(mActivity)){
							// The network is checked again because it may have dropped during the
							// delay.
							showAlertDialog(1);
						}else{
							login_third_app(thirdPartyAccount,thirdAppId, accessToken);
						}
						
					}else{
						   //魔农宝登录
							if (Utils.isShowIntruPage(mActivity)) {
								// Utils.isShowIntruPage is called a second time, and that result
								// is stored as "need_instruction_act" before Instruction opens.
								boolean mark = Utils.isShowIntruPage(mActivity);
								
								StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("need_instruction_act", mark);
		        		    	Log.e("InitAct", "need_instruction_act=="+mark);
								
					   	    	intent = new Intent(mActivity, Instruction.class);
					   	    	goTo();
						   } else {
                              
					   		   intent = new Intent(mActivity, LoginActivity.class);
		   					// 传递启动时带入的tendId值
		   			  		if (!StringUtils.isEmpty(getIntent().getStringExtra("tendId"))) {
		   			  		    // A non-empty "tendId" extra from the launch intent is forwarded
		   			  		    // to LoginActivity.
		   			  		    intent.putExtra("tendId", getIntent().getStringExtra("tendId"));
		   			  		}
					   		goTo();
						   
					   }
		     }
		      }
		},1000*1);
	}

	 /** 开启定位服务 */
	 private void startService() {
		 // The service is started by explicit class and limited to this app's package.
		 Intent intent = new Intent();
	     intent.setClass(mActivity, LocationService.class);
	     intent.setPackage(getPackageName());
	     startService(intent);
    }
	
	/**
     * 微派登录
     * @param third_app_account
     * @param third_app_id
     * @param third_app_token
     */
    private void login_third_app(String third_app_account, String third_app_id,String third_app_token) {
    	
    	LoginTask_ThirdApp  loginTask_third_app = new LoginTask_ThirdApp(mActivity);
    	loginTask_third_app.setListener(login_istener_third_app);
    	LoginRequestModel_ThirdApp req = new LoginRequestModel_ThirdApp();
    	req.initBaseParams(mActivity);
    	req.thirdPartyAccount = third_app_account;
    	req.appId =third_app_id;
    	req.accessToken=third_app_token;
    	// The request model is serialized with toString, and that string is what the task
    	// receives. The result comes back in login_istener_third_app.
    	loginTask_third_app.execute(req.toString());
    }
	
	/**
	 * @param showMessageType 1：提示网络不可用  其他：提示请求数据失败
	 */
	private void showAlertDialog(int showMessageType) {
		// Skipped once the activity is finishing, so no dialog is attached to a screen on its way
		// out.
		if (mActivity != null && !isFinishing()) {
			CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
			alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
	    		
				@Override
				public void onMenuClick(int index) {
					// Only menu index 2 acts. A background thread signs the socket out if it is
					// online and then destroys it, while onBackPressed leaves the screen without
					// waiting for that thread.
					if (index == 2) {
						try {
                            new Thread() {
                                
                                @Override
                                public void run() {
                                    if (StateSocketUtil.isOnline()) {
                                        StateSocketUtil.signOut2(mActivity);
                                    }
                                    StateSocketUtil.destroy();
                                }
                            }.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
						onBackPressed();
					}
				}
			});
			alertDialog.show();
			alertDialog.setMenuTitle(mActivity.getString(R.string.alert_tips_title));
			// Type 1 shows the network-unavailable text. Every other value, such as 2 from a
			// failed login, shows the generic request-failed text.
			if (showMessageType == 1) {
				alertDialog.setContent(mActivity.getString(R.string.alert_dialog_net_fail));
			} else {
				alertDialog.setContent("数据获取失败，请稍后重试!");
			}
			// Only the middle one of the three buttons is made visible.
			alertDialog.setBtnVisible(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
		}
	}
	
	/**
	 * 跳转到下一页面
	 */
	private void goTo() {
		// Uses whatever intent the caller stored in the field. finish() removes this screen from
		// the back stack, so Back does not return to it.
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		finish();
	}
    /**
     * 友盟统计开启的启动时长
     * @see android.app.Activity#onResume()
     */
    
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// With the first-resume check, "startApp_n" is counted once per instance of this screen,
		// even if it is paused and resumed before navigation.
		YouMengTiems++;
		if (YouMengTiems == 1) {
			MobclickAgent.onEvent(mActivity, "startApp_n");
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume so the analytics session for this screen is closed.
		MobclickAgent.onPause(this);
	}
    
	/**
	 * 获取自定义的菜单;
	 */
	private void loadCustomHomeMenuTask(String strLocationId, String strProvinceId, String strUserType) {
		
		// Location id, province id and user type from the login result go into the menu request.
		// The reply is handled by homeMenuListener.
		CustomHomeMenuRequestModel chmqModel = new CustomHomeMenuRequestModel();
		chmqModel.initBaseParams(mActivity);
		chmqModel.locationId = strLocationId;
		chmqModel.provinceId = strProvinceId;
		chmqModel.userType = strUserType;
		
		CustomHomeMenuTask customHomeMenuTask = new CustomHomeMenuTask(mActivity);
		customHomeMenuTask.setListener(homeMenuListener);
		customHomeMenuTask.execute(chmqModel.toString());
	    }
}
