/*
 * Wraps the Baidu LocationClient in a process-wide singleton that requests a fix every 5000 ms and
 * stores results in shared preferences. getInstance creates the instance once, and the constructor
 * configures the client and registers the listener. Updates begin only after startLocation. Each
 * callback saves city and district. When the coordinates are valid, it also saves the address, or
 * a fixed fallback if none is stored, plus a "longitude,latitude" string under key_cur_location.
 */
package com.mellerex.njb.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.utils.Log;

public class Trajectory {
	private static final String TAG = Trajectory.class.getSimpleName();
	/**
	 * The first caller's Context is kept for the whole process.
	 */
	private static Trajectory mLocation = null;
	private Context context;
	private LocationClient mLocationClient = null;
	private BDLocationListener myListener = new MyLocationListenner();

	private Trajectory(Context context) {
		this.context = context;
		init();
	}

	/**
	 * Synchronized so concurrent first calls build one instance; the context of later calls is
	 * ignored.
	 */
	public static synchronized Trajectory getInstance(Context context) {
		if (mLocation == null) {
			mLocation = new Trajectory(context);
		}

		return mLocation;
	}

	public void init() {
		Log.d(TAG, "init   LocationUtil");
		mLocationClient = new LocationClient(context);
		mLocationClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.disableCache(false);
		option.setCoorType("bd09ll"); // 设置百度经纬度坐标系格式
		// "all" asks the service to fill in address fields, which getAddrStr, getCity and
		// getDistrict read.
		option.setAddrType("all");
		option.setScanSpan(5000);// 设置定位请求发起频率
		option.setPriority(2);
		mLocationClient.setLocOption(option);
	}
	
	/**
	 * Coordinate text containing this string is treated as an invalid fix and not saved.
	 */
	private final String ERROR_STR="4.9E-324";

	public void startLocation() {
		Log.d(TAG, "startLocation");
		// Re-initialises only if the client is null, and skips start when it is already running,
		// so repeated calls do not restart it.
		if (mLocationClient == null)
			init();
		if (!mLocationClient.isStarted())
			mLocationClient.start();
	}

	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			
			// City and district are saved for any non-null location, before the coordinates are
			// checked.
			if (location != null) {
				String cityName = location.getCity();
				StorageFactory.getInstance().getSharedPreference(context)
						.saveString("cityName", cityName);
				String district = location.getDistrict();
				StorageFactory.getInstance().getSharedPreference(context)
						.saveString("district", district);
			}
			Log.d(TAG, "LocationListener ---------> onReceiveLocation");
			if (location != null) {
				String addrStr = location.getAddrStr();
				// E.g. longitude 118.5 and latitude 24.9 give "118.5,24.9". The concatenation is
				// never null, so only the ERROR_STR check can reject it.
				String local = location.getLongitude() + "," + location.getLatitude();
				 if(local!=null&&!local.contains(ERROR_STR)){
					 // A non-empty address overwrites the stored one; an empty address writes the
					 // fallback only when nothing is stored yet.
					 if(!android.text.TextUtils.isEmpty(addrStr)){
						   StorageFactory.getInstance().getSharedPreference(context).savePositionInfo(addrStr);
					 }else{
						 String tAdd = StorageFactory.getInstance().getSharedPreference(context).getPositionInfo();
						 if(StringUtils.isEmpty2(tAdd))
							 StorageFactory.getInstance().getSharedPreference(context).savePositionInfo("福建省泉州市南安市s307");
					 }
					 StorageFactory.getInstance().getSharedPreference(context).saveString("key_cur_location",local);
				 }
			}else{
				// With no location, the fallback address and coordinates are written only when the
				// stored value is non-null yet empty.
				String local =StorageFactory.getInstance().getSharedPreference(context).getString("key_cur_location");
				if(local!=null&&!local.contains(ERROR_STR)){
					if(StringUtils.isEmpty2(local)){
						StorageFactory.getInstance().getSharedPreference(context).savePositionInfo("福建省泉州市南安市s307");;
						StorageFactory.getInstance().getSharedPreference(context).saveString("key_cur_location","118.547579,24.959645");
					}
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {}
	}
	
}
