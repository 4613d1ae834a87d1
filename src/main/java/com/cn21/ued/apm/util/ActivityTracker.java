/*
 * Collects one network-and-location snapshot per session. init prepares the phone-state and
 * location helpers and restores a saved network level. startLocation starts monitoring and GPS
 * speed sampling. reportNetwork stops GPS updates, merges phone-state, location, speed and Wi-Fi
 * fields into one map, and enqueues it. The static fields and the single listener are shared
 * across these calls, so startLocation is expected before reportNetwork. speed is reset to 0 at
 * start, set to -1 when GPS cannot be used, and otherwise updated by the listener. InfoBuilder
 * also uses the Wi-Fi helpers on their own to build a comma-separated string.
 */
package com.cn21.ued.apm.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.traffic.NetWorkData;
import com.cn21.ued.apm.util.log.Logger2;
import com.cn21.ued.apm.util.support.PermissionUtils2;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ActivityTracker {

	/**
	 * Holds the last nonzero GPS speed, rounded to two decimals. It is 0 while no moving fix has
	 * arrived, and -1 when the permission was missing or the GPS provider was disabled at start.
	 */
	static float speed = 0.0f;
	static int lastNetworkType = -1;
	static int lastWifiState = -1;
	static int reportCount = 0;
	static int lastRssi =-1;
	static int lastLinkSpeed =-1;
	static int lastFrequency =-1;

    /**
     * Name of the private preferences file that holds the "networksystem" value.
     */
    static String prefsName ="usernetwork";
    /**
     * Set whenever startLocation has the fine-location permission. reportNetwork unregisters the
     * listener through it and then clears it.
     */
    static LocationManager locationManager =null;

	public static void init(Context context) {
		Context appContext = context.getApplicationContext();
		PhoneStateMonitor.init(appContext);
		LocationHelper.init(appContext);

        //当重启设备时，记录当前网络类型
        if(UedApplicaionData.activityCount==0){
            SharedPreferences sharedPrefs =appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            int preAcNum =sharedPrefs.getInt("networksystem", 0);
            if(preAcNum==0){
                SharedPreferences.Editor editor =sharedPrefs.edit();
                editor.putInt("networksystem", 2);
                // commit writes synchronously, so the starting value is on disk before init
                // returns.
                editor.commit();
                UedApplicaionData.activityCount =2;
            }else
                UedApplicaionData.activityCount =preAcNum;
        }
	}

	public static void startLocation(Context context) {

		Context appContext = context.getApplicationContext();
		PhoneStateMonitor.startMonitor(appContext);
		LocationHelper.start(appContext);

        //当重启设备时，记录当前网络类型
        int nowNetwork =PhoneStateMonitor.getNetworkType(appContext);
        // Records only upward changes, and only for types above 1. For example, with 2 recorded, a
        // current type of 4 writes 4; a later current type of 3 then writes nothing.
        if(nowNetwork >1 && nowNetwork > UedApplicaionData.activityCount){
            SharedPreferences sharedPrefs =appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor =sharedPrefs.edit();
            editor.putInt("networksystem", nowNetwork);
            editor.commit();
            UedApplicaionData.activityCount =nowNetwork;
        }


		// Reset so that a speed from an earlier session is not reported when no new fix arrives.
		speed =0.0f;
		if(PermissionUtils2.isPermissionGranted(appContext, android.Manifest.permission.ACCESS_FINE_LOCATION)){
            locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                // The returned fix is discarded; only the update request below feeds speed.
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                // Requests fixes no more often than every 3000 ms and 3 m of movement;
                // locationListener stores their speed.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 3.0f, locationListener);
            }else{
                speed =-1;
            }
        }else{
            speed =-1;
        }

	}

	public static void reportNetwork(Context context) {

		Context appContext = context.getApplicationContext();

        // GPS is stopped before the snapshot is read, so no later fix can change speed after it
        // has been reported. The null check makes a repeated call, or a call without permission,
        // skip this step.
        if (locationManager != null) {
        	locationManager.removeUpdates(locationListener);
            locationManager = null;
        }

		Map<String, Object> mapNetwork = PhoneStateMonitor.stopAndGetInfo(appContext);
		Map<String, Object> mapLocation = LocationHelper.getLocationInfo(appContext);
		// Later puts overwrite same-named keys. Location, time, session, speed and Wi-Fi values
		// therefore take precedence over entries from the phone-state map.
		mapNetwork.putAll(mapLocation);
		mapNetwork.put("operaTime", System.currentTimeMillis());
		mapNetwork.put("sessionId", UedApplicaionData.sessionId);
		mapNetwork.put("speed", speed);
		mapNetwork.putAll(getWifiInfo(appContext));

		// The snapshot is enqueued only when the merged map holds at least 42 keys; otherwise it
		// is dropped without any log.
		if (mapNetwork.size() >= 42) {
			Logger2.logDebug("NetworkUtil","------> 产生了network数据");
			NetWorkData.enqueue(context, mapNetwork);
		}

	}

	/**
	 * Despite its name, this returns the operator name from PhoneStateMonitor.
	 */
	public static String getNetworkType(Context context) {
		return PhoneStateMonitor.getOperatorName(context);
	}

	public static String getWifiInfoString(Context context) {
		Map<String, Object> wifiInfo = getWifiInfo(context);
		// 加入wifi信息（以,逗号分隔）：
		//bssid,linkSpeed,ssid,Rssi,networkId,frequency
		String wifiInfoString =null;
		// A null BSSID becomes "-". The SSID is turned into text as it is, and only the platform
		// placeholder "<unknown ssid>" is replaced by "-". With no connection info at all the
		// result is "-,-1,-,-127,0,0".
		String bssid = wifiInfo.get("wifiBssid")==null?"-":"" + wifiInfo.get("wifiBssid");
		String ssid = "" + wifiInfo.get("wifiSsid");
		if(ssid.equalsIgnoreCase("<unknown ssid>")){
			ssid="-";
		}
		wifiInfoString = bssid +
				"," + wifiInfo.get("wifiLinkSpeed") + // 链接速度
				"," + ssid + // Wi-Fi SSID
				"," + wifiInfo.get("wifiRssi") + // 接收信号强度指示
				"," + wifiInfo.get("wifiNetworkId") + // Wi-Fi networkId
				"," + wifiInfo.get("wifiFrequency"); // Wi-Fi frequency
				
		return wifiInfoString;
	} 

	/**
	 * Always returns the same six keys. When there is no WifiManager or no connection info,
	 * placeholders are used: BSSID and SSID "-", link speed -1, RSSI -127, network id 0 and
	 * frequency 0.
	 */
	@SuppressLint("NewApi")
 	public static Map<String, Object> getWifiInfo(Context context) {
		Map<String, Object> map = new HashMap<String, Object>();
		WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo mWifiInfo = null;
		if (mWifiManager != null) {
			mWifiInfo = mWifiManager.getConnectionInfo();
		}
		if (mWifiInfo != null) {

			map.put("wifiBssid", mWifiInfo.getBSSID()); // Wi-Fi BSSID
			map.put("wifiLinkSpeed", mWifiInfo.getLinkSpeed());// 链接速度
			map.put("wifiSsid", mWifiInfo.getSSID());// Wi-Fi SSID
			map.put("wifiRssi", mWifiInfo.getRssi()); // 接收信号强度指示
			map.put("wifiNetworkId",mWifiInfo.getNetworkId()); // Wi-Fi networkId
			// getFrequency needs API 21, the level just above KITKAT_WATCH; older devices report
			// 0.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
				map.put("wifiFrequency", mWifiInfo.getFrequency()); // Wi-Fi frequency
			} else {
				map.put("wifiFrequency", 0);
			}

		} else {
			map.put("wifiBssid", "-"); // Wi-Fi BSSID
			map.put("wifiLinkSpeed", -1);// 链接速度
			map.put("wifiSsid", "-");// Wi-Fi Ssid
			map.put("wifiRssi", -127); // 接收信号强度指示
			map.put("wifiNetworkId",0); // Wi-Fi networkId
			map.put("wifiFrequency", 0); // Wi-Fi frequency
		}
		return map;

	}

	/**
	 * One shared instance, so the removeUpdates call in reportNetwork unregisters exactly what
	 * startLocation registered.
	 */
	private static final LocationListener locationListener = new LocationListener() {

		@Override
		public void onLocationChanged(Location location) {
			// Zero-speed fixes are ignored, so a stop after moving keeps the last nonzero value.
			// Rounding is half-up to two places, so 1.2345 m/s is stored as 1.23.
			if(location.getSpeed()!=0.0f){
				speed =new BigDecimal(location.getSpeed()).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			}
		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};

}
