/*
 * Wraps the AMap location client in a shared instance that asks for a single high-accuracy fix
 * with a reverse-geocoded address. On success the callback stores city, district and street, plus
 * longitude and latitude, as strings under the preference keys "address", "longitude" and
 * "latitude", then hands the location to a registered listener. On failure it counts the attempt,
 * stops the client from the third failure on, and notifies the listener. Call getInstence first,
 * since it sets the static context that startLocation and the preference writes use. Register the
 * listener before startLocation so the first result reaches it.
 */
package com.fenlenix.agriculturaltechnologycloud.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationUtil {
    /**
     * Replaced on every getInstence call, so the most recent caller's context is the one used.
     */
    private static Context context;
    private AMapLocationClient locationClient;
    private static LocationUtil locationUtil;
    /**
     * Failure count kept on the shared instance; a successful fix does not reset it.
     */
    private int failTime;
    private String TAG = LocationUtil.class.getSimpleName();

    public LocationUtil() {

    }

    public static LocationUtil getInstence(Context contexts) {
        context = contexts;
        // The first call creates the instance; later calls reuse it but still swap in their own
        // context.
        if (locationUtil == null) {
            locationUtil = new LocationUtil();
        }
        return locationUtil;
    }

    /**
     * Each call builds a fresh client, then attaches the options and the listener before starting,
     * so the first result goes through both.
     */
    public void startLocation() {
        // 初始化定位
        locationClient = new AMapLocationClient(context);
        // 设置定位参数和回调监听

        locationClient.setLocationOption(getDefaultOption());
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * 默认的定位参数
     */
    public AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(true);//可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);////可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        return mOption;
    }

    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // A result counts as a success only if it is non-null and has a non-empty city; a fix
            // without a city goes to the failure branch.
            if (location != null && !TextUtils.isEmpty(location.getCity())) {
                // Parts are joined with no separators: city A, district B and street C are stored
                // as "ABC".
                String address = location.getCity()
                        + location.getDistrict() + location.getStreet();
                SPUtil.putString(context, "address", address);
                SPUtil.putString(context, "longitude", String.valueOf(location.getLongitude()));
                SPUtil.putString(context, "latitude", String.valueOf(location.getLatitude()));
                if (addlocationListener != null) {
                    addlocationListener.locationsuccess(location);
                }

            } else {
                failTime++;
                // With failures on the first, second and third callbacks, the third one stops the
                // client; the listener still gets locationfail on every failure.
                if (failTime >= 3) {
                    locationClient.stopLocation();
                }
                if (addlocationListener != null) {
                    addlocationListener.locationfail();
                }
                if (location != null) {
                    Log.e(TAG, "location fail , wait for next locate..." + location.getErrorCode() + "--" + location.getErrorInfo());
                }

            }
            if (location != null) {
                Log.e(TAG, "errorCode " + location.getErrorCode() + " location.getCity" + location.getDistrict());
            }

        }
    };

    public addLocationListener addlocationListener;

    public interface addLocationListener {
        //定位成功
        void locationsuccess(AMapLocation location);

        //定位失败
        void locationfail();
    }

    public void setLocationsListener(addLocationListener locationListeners) {
        addlocationListener = locationListeners;
    }
}
