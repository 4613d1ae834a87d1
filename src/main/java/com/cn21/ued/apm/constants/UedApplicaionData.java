/*
 * Acts as a shared blackboard of public static fields through which SDK modules exchange session
 * state, switches, device readings and queued report messages. The traffic reporters read
 * sessionId and channelId here and append finished reports to trafficQueue, locking the queue
 * object while they add. Page changes go through setCurrentPage, which notifies the registered
 * EventCallback listeners only when the page actually differs. Most fields have no accessor and
 * are read and written directly; this class does no locking of its own.
 */
package com.cn21.ued.apm.constants;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.ued.apm.callback.EventCallback;
import com.cn21.ued.apm.model.UidTrafficRecord;
import com.cn21.ued.apm.event.AppTrafficProto;
import com.cn21.ued.apm.event.EventOuterClass;
import com.cn21.ued.apm.event.HttpRecordProto;
import com.cn21.ued.apm.event.NetworkStatsProto;
import com.cn21.ued.apm.event.PerfRecordProto;
import com.cn21.ued.apm.event.PerfSampleProto;
import com.cn21.ued.apm.event.PerformanceProto;
import com.cn21.ued.apm.upload.LocationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Stack;

/**
 * 应用相关数据，用于SDK各模块之间共享
 */
public class UedApplicaionData {
    /**
     * These boxed Longs start as null, so getSessionStart and getSessionEnd can return null, and
     * unboxing them without a check throws NullPointerException.
     */
    public static Long sessionStart;
    public static Long sessionResume;
    public static Long sessionEnd;

    /**
     * 流量数据上报间隔，随流量数据以 bootTime 字段上报，默认 -1
     */
    public static long uploadInterval = -1;

    /**
     * 流量数据计数，最多计到20
     */
    public static int queueSize = 0;

    public static boolean networkMonitorEnabled = true;

    public static boolean dataUploadRunning = false;

    /**
     * 暂停数据上报
     */
    public static boolean reportingPaused = false;

    /**
     * 自动上传数据
     */
    public static boolean autoUploadEnabled = true;

    public static boolean initialized = false;

    /**
     * 崩溃处理
     */
    public static boolean crashHandlerInstalled = false;

    /**
     * 输出日志
     */
    public static boolean loggingEnabled = false;

    public static int activityCount = 0;
    public static boolean sessionOpen = false;
    public static boolean appInForeground = true;

    /**
     * 位置信息
     */
    public static LocationListener locationListener = null;

    /** Screenshot upload thread of ScreenCaptureManager, and whether it was started (missing from the first commit). */
    public static com.cn21.ued.apm.upload.ScreenshotUploadThread screenshotThread = null;
    public static boolean screenshotThreadStarted = false;

    public static boolean sdkReady = false;
    /**
     * 用户标识
     */
    public static String userId = null;
    /**
     * Kept equal to AppInfo.appKey whenever AppInfo.setAppKey runs; writing this field directly
     * does not update AppInfo.
     */
    public static String appKey = null;
    public static String appToken = null;

    public static int simType = -1;
    /**
     * Stays -1 until set; it is read back through AppInfo.getNetworkType.
     */
    public static int networkType = -1;
    /**
     * 电池电量百分比，由 BatteryReceiver 写入
     */
    public static int battery = -1;

    /**
     * 当前页面
     */
    public static String currentPage = null;

    /**
     * The traffic reporters put this value, not userId, into the report's userId field, and leave
     * that field out when it is blank.
     */
    public static String channelId = null;
    public static int pageIndex = 0;
    /**
     * Traffic reports carry it as their remark; TrafficSessionReporter queues nothing while it is
     * blank.
     */
    public static String sessionId = null;

    public static String deviceToken = null;
    public static String imei = null;

    public static String ipAddress = null;
    public static String macAddress = null;

    public static long mobileBytesIn = -1;
    public static long mobileBytesOut = -1;
    public static long cpuTime = -1;
    public static long memoryUsage = -1;
    public static long batteryLevel = -1;
    /*
     * for traffic
     */
    public static Long begin_time = (long) -1;
    /**
     * A boxed Long starting at -1, like begin_time above; compare it with equals or unbox it,
     * since == on two Long objects compares references.
     */
    public static Long end_time = (long) -1;
    /*
     * crash 信息
     */
    public static boolean crashed = false;
    public static String crashMessage = null;

    public static boolean collectTraffic = true;
    public static long trafficStart = -1;
    public static int dataSource = -1;

    /**
     * Null until stored; while it is null, AppInfo.getPackageName, getAppVersion, getVersionCode
     * and getDns return null or -1.
     */
    public static Context appContext = null;
    public static int errorCount = 0;
    public static boolean exceptionCaught = false;
    /*
     * screenshot 数据上报开关
     */
    public static boolean screenshotEnabled = false;
    /**
     * ANR 记录
     */
    public static boolean anrEnabled = false;
    /*
     * 轨迹数据上报开关
     */
    public static boolean traceEnabled = false;

    public static boolean networkTraceEnabled = false;
    public static boolean stackTraceEnabled = false;
    public static List<UidTrafficRecord> trafficDataList = new ArrayList<UidTrafficRecord>();
    public static long trafficTotal = 0;
    /**
     * The report queues are LinkedLists, which do no locking of their own. The traffic reporters
     * add to trafficQueue inside synchronized(trafficQueue), and other readers and writers must
     * lock the same queue object.
     */
    public static Queue<PerfSampleProto.PerfSample> exceptionQueue = new LinkedList<PerfSampleProto.PerfSample>();
    public static Queue<PerformanceProto.PerfMetrics> sessionQueue = new LinkedList<PerformanceProto.PerfMetrics>();
    public static Queue<HttpRecordProto.HttpRecord> pageQueue = new LinkedList<HttpRecordProto.HttpRecord>();
    public static Queue<EventOuterClass.Event> screenshotQueue = new LinkedList<EventOuterClass.Event>();
    public static Queue<NetworkStatsProto.NetworkStats> packageQueue = new LinkedList<NetworkStatsProto.NetworkStats>();
    public static Queue<AppTrafficProto.AppTrafficReport> trafficQueue = new LinkedList<AppTrafficProto.AppTrafficReport>();

    /**
     * TrafficDataReporter sets this to null when a call filters out every record and queues
     * nothing.
     */
    public static byte[]  pendingPayload = null;
    public static Queue<PerfRecordProto.PerfRecord> eventQueue = new LinkedList<PerfRecordProto.PerfRecord>();
    public static boolean queueBusy = false;

    public static Map<String, Long> timerMap = new HashMap<String, Long>();

    public static Stack<String> pageStack = new Stack<String>();
    public static Queue<String> pendingNames = new LinkedList<String>();

    public static StringBuilder logBuffer = new StringBuilder();

    // Missing from the first commit; written from SessionManager, which reads and sets them.
    /**
     * session 开关及状态：关闭时不请求 session；已请求；-3 后已重新请求过一次
     */
    public static boolean sessionDisabled = false;
    public static boolean sessionRequested = false;
    public static boolean resessionDone = false;
    /**
     * 服务器下发的上报策略和密钥
     */
    public static int uploadPolicy = -1;
    public static String sessionKey = null;
    /**
     * 当前页面标题与最近一次操作
     */
    public static String pageTitle = null;
    public static String actionName = null;
    public static int actionCount = 0;
    public static String actionExtra = null;
    /**
     * 上报使用的 HTTP 代理，端口 -1 表示不使用
     */
    public static String proxyHost = null;
    public static int proxyPort = -1;

    /**
     * Registered page-change listeners. addListener keeps them unique by equals, and they are
     * notified in the order they were registered.
     */
    private static ArrayList<EventCallback> pageListeners = new ArrayList<EventCallback>();;

    public static Long getSessionStart() {
        return sessionStart;
    }

    public static void setSessionStart(Long sessionStart) {
        UedApplicaionData.sessionStart = sessionStart;
    }

    public static Long getSessionEnd() {
        return sessionEnd;
    }

    public static void setSessionEnd(Long sessionEnd) {
        UedApplicaionData.sessionEnd = sessionEnd;
    }

    /**
     * Example: moving from "home" to "detail" stores "detail" and calls onPageChanged("home",
     * "detail") on each listener, while setting "detail" again returns early without any call.
     * TextUtils.equals treats two nulls as equal, so going from null to null is also no change.
     */
    public static void setCurrentPage(String currentPage) {
        String lastPage = UedApplicaionData.currentPage;
        if (!TextUtils.equals(lastPage, currentPage)) {
            UedApplicaionData.currentPage = currentPage;
        } else {
            return;
        }

        // The loop walks the list itself, so a listener that adds or removes listeners from inside
        // onPageChanged triggers ConcurrentModificationException.
        if (!pageListeners.isEmpty()) {
            for (EventCallback pageListener : pageListeners) {
                pageListener.onPageChanged(lastPage, currentPage);
            }
        }
    }

    public static void setNetworkType(int networkType) {
        if (UedApplicaionData.networkType != networkType) {
            UedApplicaionData.networkType = networkType;
        }
    }

    /**
     * Null and unregistered listeners are ignored; equals decides which entry is removed.
     */
    public static void removeListener(EventCallback pageListener) {
        if (null != pageListener && pageListeners.contains(pageListener)) {
            pageListeners.remove(pageListener);
        }
    }

    public static void addListener(EventCallback pageListener) {
        if (null != pageListener && !pageListeners.contains(pageListener)) {
            pageListeners.add(pageListener);
        }
    }

}
