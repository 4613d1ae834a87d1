/*
 * The last registration step. It shows the user's stored position as a region and lets them pick a
 * province, then a city, then a district from three lists that share one location query. It then
 * submits the registration with the phone, code and password carried in the item. A stored
 * coordinate pair is first sent to a location-login request, whose returned location id becomes
 * the default and enables the finish button; tapping a district replaces that default. Each
 * location response is routed into one of the lists by the level type of its first entry. On
 * success the credentials are saved and the user goes to the login page, either directly or
 * through a dialog.
 */
package com.mellerex.njb.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.adpter.RegisterLocationAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.PriceLocationList;
import com.mellerex.njb.model.RegisteryItem;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.FreeFarmerLoginReq;
import com.mellerex.njb.model.requestmodel.FreeFarmerRegisterReq;
import com.mellerex.njb.model.requestmodel.PriceLocationReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.FreeFarmerLoginTask;
import com.mellerex.njb.task.FreeFarmerRegisterTask;
import com.mellerex.njb.task.LocationQueryTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class Register_3_Frag extends BaseFrament {
	
	private Button btn_register;
	private TextView tv_locate;

    /**
     * Province, city and district lists, in that order, each bound to the adapter of the same
     * position below.
     */
    private ListView firstLocation, secondLocation, thirdLocation;
    private RegisterLocationAdapter firstLocaAdapter, secondLocaAdapter, thirdLocaAdapter;

    /**
     * Cast from the host activity in onCreate, so this fragment must be attached to a
     * RegisterActivity.
     */
    private RegisterActivity mActivity;
	
	private RegisteryItem item;
	/**
	 * The item is kept both in the field and in the argument bundle, so onCreate can rebuild it
	 * after the system re-creates the fragment; a null item sets no arguments, and the finish
	 * button then sends nothing.
	 */
	public static BaseFrament newInstance(RegisteryItem item) {
		Register_3_Frag b = new Register_3_Frag();
		b.item = item;
		if (item != null) {
			Bundle args = new Bundle();
			args.putString("telnum", item.telnum);
			args.putString("code", item.code);
			args.putString("password", item.password);
			b.setArguments(args);
		}
		return b;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the activity is available from the very start of the
		// fragment's life.
		mActivity = (RegisterActivity) getActivity();
		super.onCreate(savedInstanceState);
		// Only rebuilds when the field was lost, for example after re-creation through the
		// no-argument constructor.
		if (item == null && getArguments() != null) {
			item = new RegisteryItem();
			item.telnum = getArguments().getString("telnum");
			item.code = getArguments().getString("code");
			item.password = getArguments().getString("password");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.register_3_frag, container, false);
		
		btn_register = (Button) view.findViewById(R.id.btn_register);
		
		tv_locate = (TextView) view.findViewById(R.id.tv_location);
		String saveInfo = StorageFactory.getInstance().getSharedPreference(getActivity()).getPositionInfo();
		// The button starts disabled in every branch; only the location-login response or a
		// district tap enables it.
		if (StringUtils.isEmpty(saveInfo)) {
			tv_locate.setText("定位失败，请手动选择地区");
			btn_register.setEnabled(false);
			
		} else {
			
			// Worked example: "广东省广州市天河区" is cut after the first "区", then the first "省" and the
			// first "市" each become two spaces, giving "广东  广州  天河区".
			if (saveInfo.indexOf("区") != -1) {
				//如果包含，则直接截取，因为是按从小到大的顺序排的，省市区第一个就是区，对于区级地址而言，直接截取省市区返回即可，如“广东省  广州市  天河区”
				saveInfo = saveInfo.substring(0, saveInfo.indexOf("区") + 1).replaceFirst("省", "  ").replaceFirst("市", "  ");
				tv_locate.setText(saveInfo);
				
			} else if (saveInfo.indexOf("县") != -1) {
				//如果不包含区，则包含县，如“广东省  清远市  清城县”
				saveInfo = saveInfo.substring(0, saveInfo.indexOf("县") + 1).toString().replaceFirst("省", "  ").replaceFirst("市", "  ");
				tv_locate.setText(saveInfo);
			} else {
				tv_locate.setText(saveInfo);
			}
			btn_register.setEnabled(false);
		}
		
		btn_register.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The user-selection flag only decides which analytics event is logged.
				if(isUserSel) {
					NetStatUtil.onEvent("0760021305", "点击“完成”按钮（收到设置地址）", null);
				} else {
					NetStatUtil.onEvent("0760021304", "点击“完成”按钮（使用默认地址）", null);
				}
				// The real name is "用户" plus eight random digits, each being Math.random()*10
				// truncated to 0–9, for example "用户04718265".
				StringBuilder str = new StringBuilder();
				str.append("用户");
				for (int i = 0; i < 8; i++) {
				     str.append((int)(Math.random() * 10));
				}
				//调用注册接口
				if (item != null) {
					Log.i("Register_3", str.toString() + "------" + item.telnum +
							"------" + curLocationId);
					loadRegister(item.telnum, item.code, item.password, curLocationId, "" + str.toString());
				}
			}
		});
		
		firstLocation = (ListView) view.findViewById(R.id.lv_provice);
        secondLocation = (ListView) view.findViewById(R.id.lv_city);
        thirdLocation = (ListView) view.findViewById(R.id.lv_distinct);
        
        // The order matters: location-login starts first, the three setup calls bind adapters to
        // the still-empty lists, and then the top-level query with id 10000 fills whichever list
        // its level type selects.
        requestdefLocation();
        setLocationFirstData();
        setLocationSecondData();
        setLocationThirdData();
        requestLocation(10000);
		
		return view;
	}

	/**
	 * 请求就近地址
	 * */
	private void requestdefLocation() {
		// The stored value must split on commas into exactly two parts, passed as longitude then
		// latitude; any other shape sends no request and leaves the button disabled.
		if (!StringUtils.isEmpty(StorageFactory.getInstance().getSharedPreference(mActivity).getString("key_cur_location"))) {
			String location = null;
			try {
				location = StorageFactory.getInstance().getSharedPreference(mActivity).getString("key_cur_location");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if (location != null) {
				String[] arrStr = location.split(",");
				if (2 == arrStr.length) {
					loadFreeFarmerLogin(arrStr[0], arrStr[1]);
				}
			}
		}
	}

    /**
     * 配置省
     * */
    private void setLocationFirstData() {
    	// Each setup call creates a fresh adapter over the same list object; the location listener
    	// calls it again after refilling, which also clears the selection highlight.
    	firstLocaAdapter = new RegisterLocationAdapter(mActivity, provinceList);
        firstLocation.setAdapter(firstLocaAdapter);
        firstLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            	// Choosing a province or city drops any district id, so the user must pick a
            	// district again before the button is re-enabled; the lower lists stay hidden
            	// until their new data arrives.
            	curLocationId = "";   //这里把curLocationId清空
                provice = provinceList.get(arg2).name;
                tv_locate.setText(provice);
                secondLocation.setVisibility(View.INVISIBLE);
            	thirdLocation.setVisibility(View.INVISIBLE);
                requestLocation(provinceList.get(arg2).id);
                btn_register.setEnabled(false);
            	
            	firstLocaAdapter.setSelectItem(arg2);
            	firstLocaAdapter.notifyDataSetInvalidated();
            }
        });
    }

    /**
     * 配置市
     * */
    private void setLocationSecondData() {
    	secondLocaAdapter = new RegisterLocationAdapter(mActivity, cityList);
        secondLocation.setAdapter(secondLocaAdapter);
        secondLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            	curLocationId = "";   //这里把curLocationId清空
            	city = cityList.get(arg2).name;
            	// Uses the province name saved by the earlier province tap.
            	tv_locate.setText(provice + "  " + city);
            	thirdLocation.setVisibility(View.INVISIBLE);
                requestLocation(cityList.get(arg2).id);
                btn_register.setEnabled(false);
            	
            	secondLocaAdapter.setSelectItem(arg2);
            	secondLocaAdapter.notifyDataSetInvalidated();
            }

        });
    }

    /**
     * 配置区
     * */
    private void setLocationThirdData() {
    	thirdLocaAdapter = new RegisterLocationAdapter(mActivity, districtList);
        thirdLocation.setAdapter(thirdLocaAdapter);
        thirdLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            	// This is the only place that marks the location as chosen by the user and takes
            	// the id from the list.
            	isUserSel = true;
            	curLocationId = districtList.get(arg2).id + "";
            	distinct = districtList.get(arg2).name;
            	tv_locate.setText(provice + "  " + city + "  " + distinct);
            	btn_register.setEnabled(true);
            	
            	thirdLocaAdapter.setSelectItem(arg2);
            	thirdLocaAdapter.notifyDataSetInvalidated();
            }

        });
    }
	
	
	// 选择的地区等级
	private int curType = 0;
	/**
	 * These lists are cleared and refilled in place, so the adapters and click handlers always
	 * read the current data.
	 */
	private List<PriceLocationList.Location> provinceList = new ArrayList<PriceLocationList.Location>();
	private List<PriceLocationList.Location> cityList = new ArrayList<PriceLocationList.Location>();
	private List<PriceLocationList.Location> districtList = new ArrayList<PriceLocationList.Location>();
	/**
	 * An empty string means no location yet; it is filled by a district tap or by the
	 * location-login response.
	 */
	private String curLocationId = "";
	private String provice = "", city = "", distinct = "";
	
	/**
	 * 是否选择地址
	 * */
	private boolean isUserSel = false;
	
    /**
     * 获取省市地址信息
     */
    void requestLocation(int locationId) {
        // Without a network only a toast is shown and the lists keep their old contents.
        if (!NetIOUtils.isNetworkAvailable(mActivity)) {
            AlertUtils.showToast(mActivity, R.string.no_network);
        } else {
            PriceLocationReq req = new PriceLocationReq();
            req.initBaseParams(mActivity);
            req.locationId = locationId;
            LocationQueryTask task = new LocationQueryTask();
            task.setListener(locationListener);
            task.execute(req.toString());
        }
    }
    
    /**
     * One listener serves every location query. Null or empty results are ignored, and only the
     * first entry's level type is checked, so the whole response goes into one list. Levels other
     * than 2, 3 and 4 are dropped.
     */
    OnTaskStatusListener<PriceLocationList> locationListener = new OnTaskStatusListener<PriceLocationList>() {

        @Override
        public void onPreExecute() {
        	showProgressDialog("", "");
        }

        @Override
        public void onPostExecute(PriceLocationList result) {
            dismissProgressDialog();
            if (result!=null && result.locationVos!=null && result.locationVos.size()>0) {
            	curType = result.locationVos.get(0).levelType;
            	switch(curType) {
            	case 2 :  //省级列表
            		provinceList.clear();
            		provinceList.addAll(result.locationVos);
            		setLocationFirstData();
            		break;
            	// New cities hide the district list, because the old districts belong to the
            	// previous city.
            	case 3 : //市级列表
            		cityList.clear();
            		cityList.addAll(result.locationVos);
            		setLocationSecondData();
            		secondLocation.setVisibility(View.VISIBLE);
            		thirdLocation.setVisibility(View.INVISIBLE);
            		break;
            	case 4 : //区级列表
            		districtList.clear();
            		districtList.addAll(result.locationVos);
            		setLocationThirdData();
            		thirdLocation.setVisibility(View.VISIBLE);
            		break;
            	}

            }
        }

		@Override
		public void onProgressUpdate(Void... values) {
		}
    };
    
	/**
	 * 完成注册
	 * */
	private void loadRegister(String userMobile, String msgCode, String newPwd, String locationId, String realName) {
		// Without a network a toast is shown and no request is made; the button keeps its state.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
			return ;
		}
		FreeFarmerRegisterTask registerTask = new FreeFarmerRegisterTask(mActivity);
		registerTask.setListener(onRegisterTaskStatusListener);
		
		FreeFarmerRegisterReq requestModel = new FreeFarmerRegisterReq();
		requestModel.initBaseParams(mActivity);
		requestModel.mobileNo = userMobile;
		requestModel.password = newPwd;
		requestModel.realName = realName;
		requestModel.locationId = locationId;
		requestModel.identifyCode = msgCode;
		
		registerTask.execute(requestModel.toString());
	}

	
	/**
	 * The button is disabled while the request runs, so a second tap cannot start another
	 * registration, and it is re-enabled when the request finishes whatever the outcome.
	 */
	private OnTaskStatusListener<BaseResult> onRegisterTaskStatusListener = new OnTaskStatusListener<BaseResult>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
			btn_register.setEnabled(false);
		}
		
		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(BaseResult result) {
			dismissProgressDialog();
			btn_register.setEnabled(true);
			if (Utils.isOK(result)) {
				MobclickAgent.onEvent(mActivity, "success_register_n");
				// The old user data is cleared before the new phone, password and location id are
				// written.
				Utils.clearUpUserInfo(mActivity); //清除用户信息
				
				// item is non-null here because loadRegister is only called when item is set.
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_phone", item.telnum);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("user_pwd", item.password);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("album_list", null);
				StorageFactory.getInstance().getSharedPreference(mActivity).saveBoolean("is_activity_reset", false);
				// Overwrites the id saved by the location-login response with the one actually
				// registered.
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("free_framer_locationid", curLocationId);
				//跳转到登录页
				if (mActivity.getIntent().getBooleanExtra("registedToLogin", false)) {
					goToLoginPage(item.telnum);
				}else {
					// The dialog cannot be cancelled, and only menu index 1 navigates; every other
					// index does nothing.
					CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
					alertDialog.setCancelable(false);
					alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

						@Override
						public void onMenuClick(int index) {
							switch (index) {
							case 1://跳转到登陆页面
								String telNum = "";
								if (item != null) {
									telNum = item.telnum;
								}
								goToLoginPage(telNum);
								break;
								
							default:
								break;
							}
						}
					});
					alertDialog.show();
					alertDialog.setCancelable(false);
					alertDialog.setBtnVisible(View.GONE, View.GONE, View.VISIBLE);
					alertDialog.setContent("恭喜您，注册成功！赶紧登录体验吧");
				}
			} else {
				if (result != null && !StringUtils.isEmpty(result.responseDesc)) {
					AlertUtils.showToast(mActivity, result.responseDesc);
				} else {
					AlertUtils.showToast(mActivity, "注册失败，请重试");
				}
			}
		}
	};
	
	
	/**
	 * CLEAR_TOP means that if LoginActivity is already in the task, the activities above it,
	 * including this registration flow, are finished.
	 */
	private void goToLoginPage(String loginName) {
		Intent intent = new Intent();
		intent.setClass(mActivity, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}
	
	/**
	 * 根据地址，重新获取locationID
	 * */
	private void loadFreeFarmerLogin(String longitude, String latitude) {
		// Without a network a toast is shown and the default location is never fetched, so the
		// button stays disabled until a district is tapped.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			Toast.makeText(mActivity, R.string.alert_dialog_net_fail, Toast.LENGTH_LONG).show();
			return ;
		}
		FreeFarmerLoginTask loginTask = new FreeFarmerLoginTask(mActivity);
		loginTask.setListener(onFreeFarmerLoginTaskStatusListener);
		
		FreeFarmerLoginReq requestModel = new FreeFarmerLoginReq();
		requestModel.initBaseParams(mActivity);
		requestModel.longitude = longitude;
		requestModel.latitude = latitude;
		
		loginTask.execute(requestModel.toString());
	}

	/**
	 * Runs silently, with no progress dialog, so it does not get in the way of the location list
	 * loading at the same time.
	 */
	private OnTaskStatusListener<UserInfoModel> onFreeFarmerLoginTaskStatusListener = new OnTaskStatusListener<UserInfoModel>() {

		@Override
		public void onPreExecute() {
			
		}
		
		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(UserInfoModel result) {
			if (Utils.isOK(result)) {
				// The response may arrive after the user has tapped a district, so the returned id
				// only fills an empty selection and never replaces the user's choice.
				if (StringUtils.isEmpty(curLocationId)) {
					isUserSel = false;
					curLocationId = "" + result.getLocationId();
				}
				// The returned location and user ids are stored whether or not they became the
				// current selection.
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("free_framer_locationid", "" + result.getLocationId());
				StorageFactory.getInstance().getSharedPreference(mActivity).saveString("free_framer_userid", result.getUserId());
				
				btn_register.setEnabled(true);
				
			} else {
				if (result != null && !StringUtils.isEmpty(result.responseDesc)) {
				}
			}
		}
	};
	
}
