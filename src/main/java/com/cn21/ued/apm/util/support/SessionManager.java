/*
 * Obtains a session from the server. getSession samples page, action, memory and CPU state into a
 * single PerfSample, wraps it in a Report with header fields from AppInfo, serializes it as
 * protobuf and hands the bytes to postSessionData. postSessionData sends the small parameters as a
 * URL query and the report bytes as the POST body through httpPost, which parses an UploadConfig
 * reply and syncs the server clock from a response header. On code 0 the session id, upload policy
 * and key are written to the shared static fields of UedApplicaionData. On code -3 it refreshes
 * the creation time and retries once. requestSession wraps all of this and reports the outcome
 * through a SessionCallback.
 */
package com.cn21.ued.apm.util.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cn21.ued.apm.callback.SessionCallback;
import com.cn21.ued.apm.constants.ApiUrls;
import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.config.UploadConfigProto.UploadConfig;
import com.cn21.ued.apm.event.PerfSampleProto.PerfSample;
import com.cn21.ued.apm.event.ReportProto.Report;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.device.CpuMonitor;
import com.cn21.ued.apm.util.device.DeviceUtils;
import com.cn21.ued.apm.util.device.SystemInfo;
import com.cn21.ued.apm.util.log.Logger2;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * session管理管理
 *
 */
public class SessionManager {

    /**
     * Used as the prefix of log tags in this class.
     */
    private static String TAG = "SessionUtils";
    private static SQLiteDatabase database = null;

    /**
     * Guards the write of UedApplicaionData.resessionDone during the -3 retry.
     */
    private static Object sessionLock = new Object();

    /**
     * 请求session
     *
     * @param ctx
     */
    public static void requestSession(Context ctx, SessionCallback callback) {
        // The loop bound of i <= 1 allows exactly one attempt. On failure i becomes 2, so the
        // final log prints --i, which is 1.
        int i = 1;
        while (i <= 1) {
            Logger2.logWarn("session请求：", "------> 第" + i + "次！");
            // A session counts as obtained either when this call succeeds or when sessionId is
            // already non-blank. The second check also catches a session set by the nested retry
            // inside postSessionData, because that path makes getSession return false.
            if (getSession(ctx) || !CommonUtils.isBlank(UedApplicaionData.sessionId)) {
                //session回调 ,可能需要看是否异常
                if (callback != null) {
                    callback.onSuccess();
                }
                return;
            }
            i++;
        }
        Logger2.logWarn("session请求：", "------> 第" + --i + "次！开始回调 onError !");
        if (callback != null) {
            // onError always receives null here, so callbacks get no cause.
            callback.onError(null);
        }
    }

    /**
     * 获取session
     *
     * @param ctx
     * @return
     */
    public static boolean getSession(Context ctx) {
        Logger2.logError(TAG + "getSession", "------getSession");
        // When sessions are disabled, it returns at once without marking sessionRequested or
        // touching the network.
        if (UedApplicaionData.sessionDisabled) {
            return false;
        }
        // Set before any network work, so it records that an attempt was made whatever the
        // outcome.
        UedApplicaionData.sessionRequested = true;
        //需要采样，先采样，获取第一次session
        PerfSample.Builder sample = PerfSample.newBuilder();

    	/*
         * 获取页面信息
    	 */
        if (UedApplicaionData.currentPage != null) {
            // Optional fields are set only when known, which keeps null values out of the protobuf
            // builder setters.
            sample.setPageName(UedApplicaionData.currentPage);
        }
        if (UedApplicaionData.pageTitle != null) {
            sample.setPageTitle(UedApplicaionData.pageTitle);
        }

        // Uses the server-adjusted clock kept by CommonUtils, which httpPost updates from the
        // uedDate header.
        sample.setOperaTime(CommonUtils.currentServerTimeMillis());

        if (UedApplicaionData.actionName != null) {
            sample.setActionName(UedApplicaionData.actionName);
        }
        if (UedApplicaionData.actionCount > 0) {
            sample.setActionCount(UedApplicaionData.actionCount);
        }
        if (UedApplicaionData.actionExtra != null) {
            sample.setActionExtra(UedApplicaionData.actionExtra);
        }

        // The pid of this process is used for both the process memory reading and the CPU monitor.
        int pid = android.os.Process.myPid();
    	/*
    	 * 获取内存信息
    	 */
        sample.setSystemMemory(SystemInfo.getSystemMemory(ctx));
        sample.setProcessMemory(SystemInfo.getProcessMemory(pid, ctx));
    	/*
    	 * 获取cpu消耗
    	 */
        CpuMonitor cpu = new CpuMonitor(ctx, pid);
        // update() must run before the usage getters are read.
        cpu.update();
        double processCpuRate = Double.valueOf(cpu.getAppCpuUsage());
        double systemCpuRate = Double.valueOf(cpu.getSystemCpuUsage());
        // CPU figures are recorded only when the process rate is positive and strictly below the
        // system rate. For example, process 0.0, or process 30 with system 20, leaves both fields
        // unset.
        if (processCpuRate > 0.0f && systemCpuRate > processCpuRate) {
            sample.setProcessCpu(processCpuRate);
            sample.setTotalCpu(systemCpuRate);
        }

        // The report carries exactly this one sample.
        List<PerfSample> perfSamples = new ArrayList<PerfSample>();
        perfSamples.add(sample.build());

        Report.Builder report = Report.newBuilder();

        // Header fields are filled from AppInfo before the behavior list is added.
        fillRequestInfo(report);

        if (perfSamples != null) {
            report.addAllBehavior(perfSamples);
        }
        byte[] data;
        try {
            // Any serialization failure returns false, and no request is sent.
            data = report.build().toByteArray();
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        } catch (Throwable e) {
            return false;
        }

        boolean needResend = false;

        // The result is true only when the server answered with code 0.
        needResend = postSessionData(data);

        return needResend;
    }


    /**
     * 填充请求数据头信息
     *
     * @param builder
     */
    private static void fillRequestInfo(Report.Builder builder) {
        // Copies AppInfo values into the report header. Null strings are skipped, as are the
        // sentinel -1 for latitude and longitude and version codes of 0 or less.
        builder.setUserType(AppInfo.getUserType());//用户类型

        /*
         * 位置信息
         */
        if (-1 != AppInfo.getLatitude()) {//纬度
            builder.setLatitude(AppInfo.getLatitude());
        }
        if (-1 != AppInfo.getLongitude()) {//经度
            builder.setLongitude(AppInfo.getLongitude());
        }
        builder.setNetworkType(AppInfo.getNetworkType());//网络类型

        /*
         * app信息
         */
        if (AppInfo.getAppId() != null) {
            builder.setPid(AppInfo.getAppId());
        }
        if (AppInfo.getAppName() != null) {
            builder.setAppName(AppInfo.getAppName());
        }

        if (AppInfo.getAppVersion() != null) {
            builder.setAppVersion(AppInfo.getAppVersion());
        }
        if (AppInfo.getPackageName() != null) {
            builder.setPackageName(AppInfo.getPackageName());
        }
        if (AppInfo.getVersionCode() > 0) {
            builder.setVersionCode(AppInfo.getVersionCode());
        }
        if (AppInfo.getAppChannel() != null) {
            builder.setAppChannel(AppInfo.getAppChannel());
        }
        if (AppInfo.getSdkVersion() != null) {
            builder.setSdkVersion(AppInfo.getSdkVersion());
        }


        /*
         * 设备信息
    	 */
        if (AppInfo.getOsName() != null) {
            builder.setOsName(AppInfo.getOsName());
        }
        if (AppInfo.getOsVersion() != null) {
            builder.setOsVersion(AppInfo.getOsVersion());
        }
        if (AppInfo.getImei() != null) {
            builder.setImei(AppInfo.getImei());
        }
        if (AppInfo.getSubscriber() != null) {
            builder.setImsi(AppInfo.getSubscriber());
        }

        if (AppInfo.getDeviceName() != null) {
            builder.setDeviceName(AppInfo.getDeviceName());
        }
        if (AppInfo.getResolution() != null) {
            builder.setScreenResolution(AppInfo.getResolution());
        }
        if (AppInfo.getNetworkOperator() != null) {
            builder.setOperator(AppInfo.getNetworkOperator());
        }


        if (AppInfo.getBrand() != null) {
            builder.setBrand(AppInfo.getBrand());
        }

        // setExtendInfo may be called up to four times, and each call replaces the previous value.
        // The last non-null value among ssid, bssid, ipAddr and macAddr wins, so with ssid and
        // macAddr both set the report carries macAddr.
        if (AppInfo.getSsid() != null) {
            builder.setExtendInfo(AppInfo.getSsid());
        }
        if (AppInfo.getBssid() != null) {
            builder.setExtendInfo(AppInfo.getBssid());
        }

        if (AppInfo.getIpAddr() != null) {
            builder.setExtendInfo(AppInfo.getIpAddr());
        }

        if (AppInfo.getMacAddr() != null) {
            builder.setExtendInfo(AppInfo.getMacAddr());
        }


    }

    /**
     * post 发送session
     *
     * @param data
     */
    private static boolean postSessionData(byte[] data) {
    	/*
    	 * session
    	 */
        try {
            Logger2.logError("get session", "------> get session > ...");
            Map<String, Object> requestParams = new HashMap<String, Object>();
            // These entries become URL query parameters. httpPost excludes the "data" entry from
            // the query and sends it as the request body instead.
            requestParams.put("pid", AppInfo.getAppId());
            requestParams.put("v", ApiUrls.getProtocolVersion());
            requestParams.put("batch", 0);
            requestParams.put("t", String.valueOf(CommonUtils.currentServerTimeMillis()));
            requestParams.put("SDKVersion", AppInfo.getSdkVersion());

            requestParams.put("data", data);
            // The 10000 ms value serves as both the connect timeout and the read timeout.
            UploadConfig conf = httpPost(ApiUrls.getSessionUrl(), requestParams, 10000);

            // A null conf means the request or parse failed, and the method falls through to
            // return false.
            if (conf != null) {
                Logger2.logWarn("session服务器返回 Code:", "------> " + conf.getCode());
                Logger2.logWarn("session服务器返回 Msg:", "------> " + conf.getMsg());
                Logger2.logWarn("session服务器返回  :", "------> " + conf.getRemark());
                int code = conf.getCode();
                if (code == 0) {
                    // On success, the remark field carries the session id.
                    UedApplicaionData.sessionId = conf.getRemark();
                    UedApplicaionData.uploadPolicy = conf.getUploadStrategy();
                    UedApplicaionData.sessionKey = conf.getKey();
                    return true;
                } else {
                    if (code == -3) { //重新获取createTime
                        Logger2.logDebug("session:", "------>  session -3 resession!");
                        if (!UedApplicaionData.resessionDone) {
                            Logger2.logDebug("session:", "------> resession agent !");
                            // 先置位，避免服务器持续返回 -3 时无限递归
                            synchronized (sessionLock) {
                                UedApplicaionData.resessionDone = true;
                            }
                            // Refreshes the stored creation time, then runs a whole new session
                            // attempt. The nested result is not returned, so this call still
                            // returns false, and requestSession detects a nested success through
                            // sessionId.
                            DeviceUtils.updateCreateTime(UedApplicaionData.appContext, database);
                            getSession(UedApplicaionData.appContext);
                        }
                    } else {
                        Logger2.logDebug("session:", "------> get session error !");
                    }
                }
            }
            return false;
        } catch (Throwable e) {
            // Any throwable, including one from the nested retry, is logged and turned into false.
            Logger2.logDebug("session:", "------> get session error !报错\n" + e);
            return false;
        }

    }


    /**
     * httpPost请求
     *
     * @param path
     * @param params
     */
    public static UploadConfig httpPost(String path, Map<String, Object> params, int tTimeout) {
        // Returns the parsed UploadConfig, or null on any failure. params must map "data" to a
        // byte[] to be used as the body, and every key must be non-null, because equals is called
        // on it.
        UploadConfig conf = null;
        HttpURLConnection conn = null;
        try {

            StringBuffer sb = new StringBuffer();

            Iterator it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (!entry.getKey().equals("data")) {
                    // Each value is turned into a string with String.valueOf and URL-encoded as
                    // UTF-8. For example, batch 0 becomes "batch=0&". HashMap iteration gives no
                    // fixed parameter order.
                    sb.append(entry.getKey()).append("=").append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8")).append("&");
                }
            }

            // Removes the trailing "&". With no non-data entries the query is empty, and the URL
            // ends with "?".
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            path = path + "?" + sb.toString();

            URL url = new URL(path);
            Proxy proxy = null;

            // A proxy is used only when a host is set and the port is not -1. An IP literal is
            // converted to an InetAddress first, while a hostname is passed to InetSocketAddress,
            // which resolves it.
            if (UedApplicaionData.proxyHost != null && UedApplicaionData.proxyPort != -1) {
                if (CommonUtils.isIpAddress(UedApplicaionData.proxyHost)) {
                    InetAddress ipAddress = InetAddress.getByName(UedApplicaionData.proxyHost);
                    proxy = new Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(ipAddress, UedApplicaionData.proxyPort));
                } else {
                    proxy = new Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(UedApplicaionData.proxyHost, UedApplicaionData.proxyPort));
                }
                Logger2.logWarn(TAG, "------> 设置代理，" + UedApplicaionData.proxyHost + " " + UedApplicaionData.proxyPort);
                conn = (HttpURLConnection) url.openConnection(proxy);
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setDoOutput(true);

            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(tTimeout);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setConnectTimeout(tTimeout);
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.addRequestProperty("User-Agent", "UEDSprider");
            conn.setRequestProperty("Content-Type", "application/octet-stream;charset=utf-8");
            // If the "data" entry is missing, os.write fails on the null array, and the catch
            // returns null.
            conn.connect();

            OutputStream os = conn.getOutputStream();
            byte[] data = (byte[]) params.get("data");
            os.write(data);
            os.flush();
            os.close();
            InputStream responseStream = conn.getInputStream();
            // For an HTTP error status, getInputStream throws, so conf stays null. Otherwise the
            // whole body is parsed as an UploadConfig protobuf.
            conf = UploadConfig.parseFrom(responseStream);
            // A non-blank uedDate header resynchronizes the server clock used for timestamps
            // elsewhere in this class.
            String serverTime = conn.getHeaderField("uedDate");
            if (!CommonUtils.isBlank(serverTime)) {
                CommonUtils.syncServerTime(serverTime);
                Logger2.logWarn(TAG, "------> serverTime : " + serverTime);
            }
            conn.disconnect();
        } catch (Throwable e) {
            // The catch disconnects and resets conf to null, so even a reply that was already
            // parsed is discarded if a later step throws.
            if (conn != null) {
                conn.disconnect();
            }
            conf = null;
        }
        return conf;
    }


}
