/*
 * Holds device, app and location details in static fields so any SDK module can read them without
 * passing objects around. Most members are plain get/set pairs. setAppId, setAppChannel and
 * setAppKey also log the new value, and setAppKey copies the key into UedApplicaionData.appKey.
 * The lower getters compute their values on demand from Android APIs: package name, version name
 * and version code come from UedApplicaionData.appContext, and DNS servers come from the active
 * network. Each of them falls back to null or -1 when that lookup is unavailable. Most fields
 * start at -1 or null until a setter runs.
 */
package com.cn21.ued.apm.constants;

import com.cn21.ued.apm.util.log.Logger2;

/**
 * 应用及设备相关信息
 */
public class AppInfo {
    
    /**
     * SDK版本号
     */
    private static String sdkVersion = "2.4.0";
    
    /**
     * Set only by its initializer; there is no setter, so getPlatformType always returns 1.
     */
    private static int platformType = 1;
    /**
     * 设备通讯速率
     */
    private static double speed = -1;
    /**
     * 设备GPS地址信息-纬度
     */
    private static double latitude = -1;
    /**
     * 设备GPS地址信息-经度
     */
    private static double longitude = -1;
    /**
     * 设备GPS地址信息-高度
     */
    private static double altitude = -1;
    /**
     * 应用ID
     */
    private static String appId = null;
    /**
     * 应用名称
     */
    private static String appName = null;
    /**
     * 设备操作系统版本
     */
    private static String osVersion = null;
    /**
     * 设备品牌机型信息
     */
    private static String model = null;
    /**
     * 日志时间戳
     */
    private static long timestamp = -1;
    /**
     * 渠道名称
     */
    private static String appChannel = null;
    /**
     * 应用唯一标识
     */
    private static String appKey = null;
    /**
     * 设备唯一标识
     */
    private static String deviceId = null;
    /**
     * 用户识别码
     */
    private static String subscriber = null;
    /*
     * 联系方式
     */
    private static String phoneNumber = null;

    /**
     * 网络运营商名称
     */
    private static String networkOperator = null;

    /**
     * 设备型号信息
     */
    private static String deviceName = null;
    /**
     * 屏幕分辨率
     */
    private static String resolution = null;
    /**
     * build 版本定义
     */
    private static String sdkBuild = null;
    /*
     * cpu abi 接口版本
     */
    private static String cpuAbi = null;
    /**
     * Network details with plain accessors; each stays null until its setter runs.
     */
    private static String ssid = null;
    private static String bssid = null;
    private static String ipAddr = null;
    private static String macAddr = null;
    
    public static int getPlatformType() {
        return AppInfo.platformType;
    }
    
    public static double getLatitude() {
        return AppInfo.latitude;
    }
    
    /**
     * No range check is made: any double, including -1, is stored as given, so readers see the
     * same -1 as before any setter ran.
     */
    public static void setLatitude(double latitude) {
        AppInfo.latitude = latitude;
    }
    
    public static double getLongitude() {
        return AppInfo.longitude;
    }
    public static void setLongitude(double longitude) {
        AppInfo.longitude = longitude;
    }
    
    public static double getAltitude() {
        return AppInfo.altitude;
    }
    
    public static void setAltitude(double altitude) {
        AppInfo.altitude = altitude;
    }
    
    public static String getAppId() {
        return AppInfo.appId;
    }
    
    /**
     * Besides storing the id, this logs it through Logger2 under the tag appId; setAppChannel and
     * setAppKey do the same with their own tags.
     */
    public static void setAppId(String appId) {
        AppInfo.appId = appId;
        Logger2.logWarn("appId", "------> appId:"+AppInfo.appId);
    }
    public static String getAppName() {
        return AppInfo.appName;
    }

    public static void setAppName(String appName) {
        AppInfo.appName = appName;
    }

    public static String getOsVersion() {
        return AppInfo.osVersion;
    }

    public static void setOsVersion(String osVersion) {
        AppInfo.osVersion = osVersion;
    }
    
    public static String getModel() {
        return AppInfo.model;
    }
    
    public static void setModel(String model) {
        AppInfo.model = model;
    }
    public static long getTimestamp() {
        return AppInfo.timestamp;
    }
    public static void setTimestamp(long timestamp) {
        AppInfo.timestamp = timestamp;
    }
    
    public static String getAppChannel() {
        return AppInfo.appChannel;
    }
    public static void setAppChannel(String appChannel) {
        AppInfo.appChannel = appChannel;
        Logger2.logWarn("appChannel", "------> appChannel:" + AppInfo.appChannel);
    }
    
    public static String getAppKey() {
        return AppInfo.appKey;
    }
    /**
     * Writes both AppInfo.appKey and UedApplicaionData.appKey, so readers of either see the same
     * key; assigning UedApplicaionData.appKey directly leaves this copy unchanged.
     */
    public static void setAppKey(String appKey) {
        AppInfo.appKey = appKey;
        UedApplicaionData.appKey = appKey;
        Logger2.logWarn("appKey", "------> appKey:" + AppInfo.appKey);
    }
    
    public static String getSdkVersion() {
        return sdkVersion;
    }
    
    public static String getDeviceId() {
        return AppInfo.deviceId;
    }
    public static void setDeviceId(String deviceId) {
        AppInfo.deviceId = deviceId;
    }
    public static String getSubscriber() {
        return AppInfo.subscriber;
    }

    public static void setSubscriber(String subscriber) {
        AppInfo.subscriber = subscriber;
    }

    public static String getPhoneNumber() {
        return AppInfo.phoneNumber;
    }

    public static void setPhoneNumber(String phoneNumber) {
        AppInfo.phoneNumber = phoneNumber;
    }
    
    public static String getNetworkOperator() {
        return networkOperator;
    }
    
    public static void setNetworkOperator(String networkOperator) {
        AppInfo.networkOperator = networkOperator;
    }
    
    /**
     * 获取设备名称
     */
    public static String getDeviceName() {
        return deviceName;
    }
    
    /**
     * 设置设备名称
     */
    public static void setDeviceName(String deviceName) {
        AppInfo.deviceName = deviceName;
    }
    
    /**
     * 获取屏幕分辨率
     */
    public static String getResolution() {
        return resolution;
    }
    
    /**
     * 设置屏幕分辨率
     */
    public static void setResolution(String resolution) {
        AppInfo.resolution = resolution;
    }
    
    /**
     * 获取build定义
     */
    public static String getSdkBuild() {
        return sdkBuild;
    }
    
    /**
     * 设置build定义
     */
    public static void setSdkBuild(String sdkBuild) {
        AppInfo.sdkBuild = sdkBuild;
    }
    
    /**
     * CPU的ABI架构信息
     */
    public static String getCpuAbi() {
        return cpuAbi;
    }
    
    /**
     * 设置CPU的ABI架构信息
     */
    public static void setCpuAbi(String cpuAbi) {
        AppInfo.cpuAbi = cpuAbi;
    }

    public static String getSsid() {
        return ssid;
    }

    public static void setSsid(String ssid) {
        AppInfo.ssid = ssid;
    }

    public static String getBssid() {
        return bssid;
    }

    public static void setBssid(String bssid) {
        AppInfo.bssid = bssid;
    }

    public static String getIpAddr() {
        return ipAddr;
    }

    public static void setIpAddr(String ipAddr) {
        AppInfo.ipAddr = ipAddr;
    }

    public static String getMacAddr() {
        return macAddr;
    }

    public static void setMacAddr(String macAddr) {
        AppInfo.macAddr = macAddr;
    }
    
    

    // Missing from the first commit; written from DeviceUtils.generateApmUser, which stores the
    // generated APM user here, and CrashHandler/SessionManager, which read it.
    private static String apmId = null;
    /**
     * Independent of UedApplicaionData.imei; setting one does not change the other.
     */
    private static String imei = null;

    public static String getApmId() {
        return apmId;
    }

    public static void setApmId(String apmId) {
        AppInfo.apmId = apmId;
    }

    public static String getImei() {
        return imei;
    }

    public static void setImei(String imei) {
        AppInfo.imei = imei;
    }

    // Missing from the first commit; written from CrashHandler and SessionManager, which read these.
    // Values come from the Android APIs their names point at; the app context is the one UxSdk.init stores.
    /**
     * 定位精度（米），-1 表示未知
     */
    private static double accuracy = -1;
    /**
     * 用户类型，首个提交中没有设置它的代码，保持 0
     */
    private static int userType = 0;

    public static double getAccuracy() {
        return accuracy;
    }

    public static void setAccuracy(double accuracy) {
        AppInfo.accuracy = accuracy;
    }

    /**
     * userType is private and nothing in this class assigns it, so this always returns 0.
     */
    public static int getUserType() {
        return userType;
    }

    /**
     * Has no field of its own: it reads UedApplicaionData.networkType, which starts at -1.
     */
    public static int getNetworkType() {
        return UedApplicaionData.networkType;
    }

    /**
     * Constant; the operating system name is not queried from the device.
     */
    public static String getOsName() {
        return "Android";
    }

    /**
     * Read from android.os.Build on each call rather than cached, like getManufacturer below.
     */
    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    /**
     * Returns the language code of the default locale, such as zh for a Chinese locale, read on
     * every call.
     */
    public static String getLanguage() {
        return java.util.Locale.getDefault().getLanguage();
    }

    public static String getPackageName() {
        // Returns null until UedApplicaionData.appContext has been set.
        return UedApplicaionData.appContext == null ? null : UedApplicaionData.appContext.getPackageName();
    }

    private static android.content.pm.PackageInfo packageInfo() {
        // Catching Throwable turns every failure into a null result, including a null appContext
        // or a package name the package manager does not know, so callers only have to test for
        // null.
        try {
            return UedApplicaionData.appContext.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Throwable t) {
            return null;
        }
    }

    public static String getAppVersion() {
        // Looks the package up again on each call; a failed lookup gives a null version name.
        android.content.pm.PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    public static int getVersionCode() {
        android.content.pm.PackageInfo info = packageInfo();
        // -1 stands for a failed lookup, because the context or package manager could not supply
        // the package info.
        return info == null ? -1 : info.versionCode;
    }

    /**
     * DNS servers of the active network, comma separated; null when unknown.
     */
    public static String getDns() {
        // Any failure lands in the catch and yields null. That includes a missing context, no
        // active network (the link properties then come back null and the loop throws), or a
        // platform without these ConnectivityManager calls.
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) UedApplicaionData.appContext
                    .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
            android.net.LinkProperties lp = cm.getLinkProperties(cm.getActiveNetwork());
            StringBuilder sb = new StringBuilder();
            for (java.net.InetAddress dns : lp.getDnsServers()) {
                // The separator goes before every address except the first, so two servers a and b
                // give "a,b".
                sb.append(sb.length() > 0 ? "," : "").append(dns.getHostAddress());
            }
            // An empty server list gives null rather than an empty string.
            return sb.length() > 0 ? sb.toString() : null;
        } catch (Throwable t) {
            return null;
        }
    }
}
