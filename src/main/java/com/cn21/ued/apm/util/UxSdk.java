/*
 * Static entry point that the host application and its activities call to drive monitoring.
 * startUXAgent runs once, in the main process only, and sets everything up: it creates a
 * DataUploader thread, registers broadcast receivers, starts AppMonitor, UxService, the crash
 * handler and the touch interceptor, and subscribes sessionListener. The lifecycle hooks onResume,
 * onPause, onStop and onHomeKeyDown share timestamps and foreground flags through static
 * UedApplicaionData fields, so a resume after at least backgroundThresholdMs in the background
 * requests a new session. Custom events reach CustomEventData through trackCustomKVEvent or the
 * begin/end pair, and the config setters pass cleaned strings to AppInfo.
 */
package com.cn21.ued.apm.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.cn21.ued.apm.monitor.AppMonitor;
import com.cn21.ued.apm.monitor.UploadListener;
import com.cn21.ued.apm.callback.EventCallback;
import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.path.TouchInterceptor;
import com.cn21.ued.apm.receive.BatteryReceiver;
import com.cn21.ued.apm.receive.HomeRecevier;
import com.cn21.ued.apm.receive.NetWorkStateReceiver;
import com.cn21.ued.apm.receive.NetWorkStateTrafficReceiver;
import com.cn21.ued.apm.service.TrafficInfoReceiver;
import com.cn21.ued.apm.service.UxService;
import com.cn21.ued.apm.traffic.BehaviorData;
import com.cn21.ued.apm.traffic.CustomEventData;
import com.cn21.ued.apm.upload.DataUploader;
import com.cn21.ued.apm.util.crash.CrashHandler;
import com.cn21.ued.apm.util.db.dao.ProtoTableDao;
import com.cn21.ued.apm.util.log.Logger2;
import com.cn21.ued.apm.util.support.UserCache;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * SDK对外接口：页面生命周期、点击、自定义事件及配置
 */
public class UxSdk {
    /**
     * Minimum background time, in milliseconds, before onResume counts the return as a new
     * foreground visit. With trafficStart at 100000, a resume at 125000 gives a gap of 25000,
     * which is below the threshold and changes nothing; a resume at 131000 gives 31000 and
     * triggers the session retry.
     */
    private static long backgroundThresholdMs = 30000L;

    /**
     * The one uploader thread, shared by startUXAgent, sessionListener, onResume and release. A
     * finished Thread cannot be started again, so callers build a new DataUploader when this is
     * null or TERMINATED.
     */
    private static DataUploader dataThread;
    /**
     * The receivers stay in static fields so that releaseReceiver can unregister the same
     * instances that startUXAgent registered. A null field means that receiver is not currently
     * registered.
     */
    private static NetWorkStateReceiver networkStateReceiver = null;
    private static TrafficInfoReceiver trafficInfoReceiver;

    private static NetWorkStateTrafficReceiver networkTrafficReceiver = null;
    private static BatteryReceiver batteryReceiver = null;
    private static HomeRecevier homeKeyReceiver = null;

    /**
     * 网络状态变化监听器
     */
    private static EventCallback sessionListener = new EventCallback() {
        // Reacts only when the value goes from one of the sentinel strings to a real one. "NO_NET"
        // followed by a session id passes; a change between two real ids, or to a sentinel, is
        // ignored.
        @Override
        public void onNetworkChanged(String oldSessionId, String newSessionId) {
            if (!isValidValue(oldSessionId) && isValidValue(newSessionId)) {
                // Acts only once the agent is running (a context is set and logging is enabled)
                // and no session id is held yet.
                if (UedApplicaionData.appContext != null && UedApplicaionData.loggingEnabled && CommonUtils.isBlank(UedApplicaionData.sessionId)) {
                    // Recreates the uploader if it was never built or has already ended, because
                    // retrySession below needs a live thread.
                    if (dataThread == null || dataThread.getState() == Thread.State.TERMINATED) {
                        Logger2.logWarn("uxSDK", "------> initDataThread == null");
                        dataThread = new DataUploader(UedApplicaionData.appContext);
                        if (!dataThread.isAlive()) {
                            dataThread.start();
                        }
                    }
                    // Checked again because the thread may have obtained a session while it was
                    // being started. The retry is also skipped while reporting is paused.
                    if (CommonUtils.isBlank(UedApplicaionData.sessionId) && !UedApplicaionData.reportingPaused) {
                        Logger2.logWarn("uxSDK", "------> 从无网到有网，session为空，重新请求session !");
                        dataThread.retrySession();
                    }
                }
            }
        }
    };

    /**
     * Monitor that makes the check-and-set of loggingEnabled in startUXAgent atomic, so two
     * concurrent calls cannot both go on to start the agent.
     */
    private static Object lock = new Object();

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads UxSdk. A message
     * with what == 1 unregisters the receivers; any other code is passed through without effect.
     */
    public static Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    UxSdk.releaseReceiver();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * Returns false only for the three sentinel strings. A null value counts as valid, because
     * equals called on a literal returns false for null.
     */
    private static boolean isValidValue(String value) {
        return !"NO_PERMISSION".equals(value) && !"NO_NET".equals(value) && !"UNKNOWN".equals(value);
    }

    /**
     * 初始化
     * @param context
     */
    public static void init(Context context) {
        // All setup is delegated to ActivityTracker. Exceptions are logged under the context's
        // class name and are not rethrown to the caller.
        try {
            Logger2.logError("uxSDK",context.getClass().getName() + " onCreate ！");
            ActivityTracker.init(context);
        } catch (Exception e) {
            Logger2.logDebug("uxSDK",context.getClass().getName() + " init ！\n" + e.toString());
        }
    }

    /**
     * 关闭ua监控系统
     */
    public static void release() {
        // Unsubscribes sessionListener first so it cannot recreate the uploader, then releases and
        // drops the thread. Any exception is only logged.
        try {
            UedApplicaionData.removeListener(sessionListener);
            if ((dataThread != null) || (dataThread.isAlive()) || (dataThread.getState() == Thread.State.RUNNABLE)) {
                dataThread.release();
                dataThread = null;
            }
            Logger2.logWarn("uxSDK", "------> 关闭 云涛SDK 监控系统 ！<------");
        } catch (Exception e) {
            Logger2.logDebug("uxSDK", "------>  release error ！<------\n" + e.toString());
        }
    }

    /**
     * 页面开始时调用onResume方法
     * @param context
     */
    public static void onResume(Context context) {
        try {
            ActivityTracker.startLocation(context);
            // Stores the resume timestamp. It is compared against trafficStart, which onStop or
            // onHomeKeyDown set when the app went to the background.
            UedApplicaionData.mobileBytesIn = System.currentTimeMillis();
            Logger2.logError("uxSDK",context.getClass().getName() + " onResume ！");
            // A return to the foreground needs both conditions: collectTraffic was cleared on
            // going to the background, and at least backgroundThresholdMs have passed since.
            // Shorter absences are treated as the same visit.
            if ((!UedApplicaionData.collectTraffic) && (UedApplicaionData.mobileBytesIn - UedApplicaionData.trafficStart >= backgroundThresholdMs)) {
                UedApplicaionData.collectTraffic = true;
                // On a new visit, both values are cleared rather than carried over from the page
                // seen before the app went to the background.
                UedApplicaionData.ipAddress = null;
                UedApplicaionData.macAddress = null;
                Logger2.logWarn("uxSDK", "------> 切回前台 ！");
                // The retry runs only if an uploader thread still exists and is alive, and the
                // agent was started with logging enabled.
                if ((dataThread != null) && (dataThread.getState() != Thread.State.TERMINATED) && (UedApplicaionData.appContext != null) && (UedApplicaionData.loggingEnabled)) {
                    Logger2.logWarn("uxSDK", "------> 切回前台，重新请求session ！");
                    dataThread.retrySession();
                }
            } else {
                // Within the same visit, ipAddress takes the class name of the previously resumed
                // page, still held in deviceToken, and macAddress takes the current imei value.
                UedApplicaionData.ipAddress = UedApplicaionData.deviceToken;
                UedApplicaionData.macAddress = UedApplicaionData.imei;
            }
            // Assigned last so that the branches above can still read the previous page; it is
            // then read by onPause's page-info check and screenshot call.
            UedApplicaionData.deviceToken = context.getClass().getName();
        } catch (Exception e) {
            Logger2.logDebug("uxSDK", " onResume error ！\n" + e.toString());
        }
    }

    /**
     * 页面结束时调用onPause方法
     * @param context
     */
    public static void onPause(Context context) {
        try {
            ActivityTracker.reportNetwork(context);
            //记录退出页面时间
            UedApplicaionData.mobileBytesOut = System.currentTimeMillis();
            // Uses the per-page counters before they are reset below, so this call and the enqueue
            // must stay ahead of the resets.
            CommonUtils.calculateInteractionTime(UedApplicaionData.begin_time, UedApplicaionData.memoryUsage, UedApplicaionData.batteryLevel, UedApplicaionData.cpuTime, UedApplicaionData.end_time);
            BehaviorData.enqueue(context);
            // A begin_time of -1 marks that no page is in progress. Clearing crashMessage stops
            // the touch points recorded on this page from leaking into the next one.
            UedApplicaionData.begin_time = -1L;
            UedApplicaionData.end_time = 0L;
            UedApplicaionData.cpuTime = 0L;
            UedApplicaionData.memoryUsage = 0L;
            UedApplicaionData.batteryLevel = 0L;
            UedApplicaionData.crashMessage = "";
            UserCache.loadCachedUser(context);
            // A screenshot is taken only in the "UXTestMode" channel, when currentPage equals
            // "WIFI" and a session exists.
            if (("UXTestMode".equals(AppInfo.getAppChannel())) && ("WIFI".equals(UedApplicaionData.currentPage)) && (!CommonUtils.isBlank(UedApplicaionData.sessionId))) {
                // A further condition is that the appInForeground flag is false and no page info
                // is stored yet for this page. If the context is not an Activity, the cast throws
                // and the exception is only logged.
                if ((!UedApplicaionData.appInForeground) && (!ProtoTableDao.hasPageInfo(context, UedApplicaionData.deviceToken, null))) {
                    Logger2.logWarn("uxSDK", "------> 截图操作！");
                    ScreenCaptureManager.getInstance().captureScreen((Activity) context, UedApplicaionData.deviceToken);
                }
            }
        } catch (Exception e) {
            Logger2.logDebug("uxSDK", " onPause error ！\n" + e.toString());
        }
    }

    /**
     * 页面停止时调用，应用已不在前台时记录进入后台的时间
     * @param context
     */
    public static void onStop(Context context) {
        try {
            // Marks the app as backgrounded only when no part of it is in the foreground, so
            // moving between the app's own activities does not start the background timer.
            if (!AppStateUtil.isAppInForeground(context)) {
                UedApplicaionData.collectTraffic = false;
                UedApplicaionData.trafficStart = System.currentTimeMillis();
                Logger2.logWarn("uxSDK", "------> 进入后台 ！");
            }
        } catch (Exception e) {
            Logger2.logDebug("uxSDK", " onStop error ！\n" + e.toString());
        }
    }

    /**
     * 获取点击事件
     * @param ev
     */
    public static void dispatchTouchEvent(MotionEvent ev) {
        try {
            // Only ACTION_DOWN is recorded, as "x,y" with taps joined by ":". A tap at (10.0,
            // 20.5) followed by one at (30.0, 40.0) gives "10.0,20.5:30.0,40.0"; onPause clears
            // the field.
            if ((ev != null) && (ev.getAction() == MotionEvent.ACTION_DOWN)) {
                String eventPoint = ev.getX() + "," + ev.getY();
                if (CommonUtils.isBlank(UedApplicaionData.crashMessage))
                    UedApplicaionData.crashMessage = eventPoint;
                else
                    UedApplicaionData.crashMessage = (UedApplicaionData.crashMessage + ":" + eventPoint);
            }
        } catch (Throwable throwable) {
            Logger2.logDebug("uxSDK", "------> dispatchTouchEvent error !\n" + throwable.toString());
        }
    }

    /**
     * 获取点击事件，并交给触摸拦截处理
     * @param context
     * @param ev
     */
    public static void dispatchTouchEvent(Context context, MotionEvent ev) {
        try {
            if ((ev != null) && (ev.getAction() == MotionEvent.ACTION_DOWN)) {
                String eventPoint = ev.getX() + "," + ev.getY();
                // Records touch points the same way as the single-argument overload. Recording
                // runs in its own try block, so a failure here does not stop the interceptor step
                // below.
                if (CommonUtils.isBlank(UedApplicaionData.crashMessage))
                    UedApplicaionData.crashMessage = eventPoint;
                else {
                    UedApplicaionData.crashMessage = (UedApplicaionData.crashMessage + ":" + eventPoint);
                }
            }
        } catch (Exception throwable) {
            Logger2.logDebug("uxSDK", "------> dispatchTouchEvent error !\n" + throwable.toString());
        }
        try {
            // Only on API levels above HONEYCOMB. When the interceptor reports that it handled the
            // event, a second event is passed to it: built with MotionEvent.obtain at the same
            // coordinates, with action 3, meta state 0 and source 4098. The context must be an
            // Activity.
            if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) && (TouchInterceptor.getInstance().handleTouchEvent((Activity) context, ev))) {
                long uptimeMillis = SystemClock.uptimeMillis();
                MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, ev.getX(), ev.getY(), 0);
                cancelEvent.setSource(4098);
                TouchInterceptor.getInstance().handleTouchEvent((Activity) context, cancelEvent);
            }
        } catch (NullPointerException e1) {
            Logger2.logDebug("uxSDK", e1.toString());
        } catch (Throwable e2) {
            Logger2.logDebug("uxSDK", e2.toString());
        }
    }

    /**
     * Home按键操作
     * @param keyCode
     * @param event
     */
    public static void onHomeKeyDown(int keyCode, KeyEvent event) {
        Logger2.logError("uxSDK", "HomeKey down !");
        // Every key is logged, but only KEYCODE_HOME marks the background in the same way onStop
        // does.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            UedApplicaionData.collectTraffic = false;
            UedApplicaionData.trafficStart = System.currentTimeMillis();
            Logger2.logWarn("uxSDK", "------> 按下Home鍵 ！");
        }
    }

    /**
     * 页面开始时调用onResume方法
     * @param context
     * @param devToken
     */
    public static void onResume(Context context, String devToken) {
        // Stores the token in imei before delegating, so the same-visit branch of onResume copies
        // it into macAddress.
        UedApplicaionData.imei = devToken;
        onResume(context);
    }

    /**
     * 页面结束时调用onPause方法
     * @param context
     * @param devToken
     */
    public static void onPause(Context context, String devToken) {
        // Stores the token in imei before delegating to the single-argument onPause.
        UedApplicaionData.imei = devToken;
        onPause(context);
    }

    /**
     * 获取系统分配给当前app的进程名字
     * @param context
     */
    private static String getProcessName(Context context) {
        // Finds the running process whose pid matches this one and returns its name. Returns ""
        // when the service or the process list is unavailable, when no entry matches, or on any
        // throwable.
        String processName = "";
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                processName = "";
                return processName;
            }
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list == null) {
                processName = "";
                return processName;
            }
            int i = 0;
            while (i < list.size()) {
                Object processInfo = list.get(i);
                if ((((ActivityManager.RunningAppProcessInfo) processInfo).pid == android.os.Process.myPid()) && (!TextUtils.isEmpty(((ActivityManager.RunningAppProcessInfo) processInfo).processName))) {
                    processName = ((ActivityManager.RunningAppProcessInfo) processInfo).processName;
                    break;
                }
                i += 1;
            }
            return processName;
        } catch (NullPointerException ex) {
            processName = "";
        } catch (RuntimeException e2) {
            processName = "";
        } catch (Exception e3) {
            processName = "";
        } catch (Throwable e4) {
            processName = "";
        }
        return processName;
    }

    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    public static void showUpWebView(WebView view, JSONObject extraData) {
        try {
            // Only on JELLY_BEAN_MR1 and above, the level at which addJavascriptInterface requires
            // annotated bridge methods. JavaScript is still enabled when appContext is null, but
            // the bridge is then not attached.
            if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) && (view != null)) {
                view.getSettings().setJavaScriptEnabled(true);
                if (UedApplicaionData.appContext != null) {
                    view.addJavascriptInterface(new JsBridge(UedApplicaionData.appContext, extraData), "uxsdklibrary");
                }
            }
        } catch (Throwable e) {
            Logger2.logDebug("uxSDK", e.toString());
        }
    }

    /**
     * Serves WebView-like objects that do not extend WebView, calling their public
     * addJavascriptInterface(Object, String) by reflection. If that method does not exist,
     * getMethod throws, and the throwable is only logged.
     */
    public static void showUpX5WebView(Object view, JSONObject extraData) {
        if (view != null) {
            try {
                Method m = view.getClass().getMethod("addJavascriptInterface", new Class[] { Object.class, String.class });
                if ((m != null) && (UedApplicaionData.appContext != null)) {
                    m.invoke(view, new Object[] { new JsBridge(UedApplicaionData.appContext, extraData), "uxsdklibrary" });
                }
            } catch (Throwable e) {
                Logger2.logDebug("uxSDK", e.toString());
            }
        }
    }

    /**
     * onCreate中启动ua监控系统
     * @param context
     */
    public static void startUXAgent(Context context) {
        // The agent starts only in the process whose name equals the package name. Secondary
        // processes, or a process whose name cannot be read, return without starting anything.
        if (CommonUtils.isNullOrBlank(getProcessName(context))) {
            return;
        }
        if (!getProcessName(context).equals(context.getPackageName())) {
            return;
        }
        try {
            // Nothing is started while auto upload is disabled.
            if (UedApplicaionData.autoUploadEnabled) {
                // The application context is stored rather than the caller's context. It is later
                // cast to Application for the touch interceptor, and it is used to register and
                // unregister the receivers.
                UedApplicaionData.appContext = context.getApplicationContext();
                synchronized (lock) {
                    // Only the first call that finds logging disabled goes on. Later calls skip
                    // everything, even if that first start failed after the flag was set.
                    if (!UedApplicaionData.loggingEnabled) {
                        UedApplicaionData.loggingEnabled = true;
                        // If a live uploader already exists, this call releases and drops it and
                        // starts nothing else.
                        if ((dataThread != null) && ((dataThread.getState() != Thread.State.TERMINATED))) {
                            dataThread.release();
                            dataThread = null;
                        } else {
                            dataThread = new DataUploader(UedApplicaionData.appContext);
                            // If the uploader reports that uploading is not allowed, it is
                            // discarded before start, and no receivers, service or handlers are
                            // installed.
                            if (dataThread.canUpload()) {
                                if (UedApplicaionData.initialized)
                                    Logger2.logInfo("uxSDK", "uxSDK:------> 启动云涛全景分析成功  <------");
                                dataThread.start();
                                if (networkStateReceiver == null) {
                                    networkStateReceiver = new NetWorkStateReceiver();
                                }
                                // Each receiver is registered on the application context with its
                                // own filter, so it keeps receiving broadcasts after individual
                                // activities are destroyed.
                                IntentFilter iFilter = new IntentFilter();
                                iFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                                UedApplicaionData.appContext.registerReceiver(networkStateReceiver, iFilter);
                                Logger2.logWarn("uxSDK", "------> 注册网络广播监听！");

                                if (trafficInfoReceiver == null) {
                                    trafficInfoReceiver = TrafficInfoReceiver.getInstance(UedApplicaionData.appContext);
                                }
                                IntentFilter trafficInfoFilter = new IntentFilter();
                                trafficInfoFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                                UedApplicaionData.appContext.registerReceiver(trafficInfoReceiver, trafficInfoFilter);

                                if (networkTrafficReceiver == null) {
                                    networkTrafficReceiver = new NetWorkStateTrafficReceiver();
                                }
                                IntentFilter netTrafficFilter = new IntentFilter();
                                netTrafficFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                                UedApplicaionData.appContext.registerReceiver(networkTrafficReceiver, netTrafficFilter);

                                if (batteryReceiver == null) {
                                    batteryReceiver = new BatteryReceiver();
                                }
                                IntentFilter batteryFilter = new IntentFilter();
                                batteryFilter.addAction("android.intent.action.BATTERY_CHANGED");
                                UedApplicaionData.appContext.registerReceiver(batteryReceiver, batteryFilter);
                                Logger2.logWarn("uxSDK", "------> 注册电量广播监听！");
                                if (homeKeyReceiver == null) {
                                    homeKeyReceiver = new HomeRecevier();
                                }
                                // Home-key presses are observed through the close-system-dialogs
                                // broadcast.
                                IntentFilter homeFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
                                UedApplicaionData.appContext.registerReceiver(homeKeyReceiver, homeFilter);
                                Logger2.logWarn("uxSDK", "------> 注册Home键广播监听！");

                                AppMonitor.create(UedApplicaionData.appContext, new UploadListener()).start(); //开启监听
                                // 启动 uxService

                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                                    try {
                                        // The service is started only when it is not already
                                        // running. A SecurityException while checking or starting
                                        // it is logged, and setup continues.
                                        if (!ServiceUtil.isServiceRunning(UedApplicaionData.appContext, "com.cn21.ued.apm.service.UxService")) {
                                            Logger2.logError("uxSDK", "UxService服务还没有开启。");
                                            UedApplicaionData.appContext.startService(new Intent(UedApplicaionData.appContext, UxService.class));
                                        }
                                    } catch (SecurityException securityException) {
                                        Logger2.logDebug("uxSDK", "------> 启动uxService是出错：" + securityException.getStackTrace());
                                    }
                                }

                                // The crash handler, the touch interceptor and the session
                                // listener are installed last, once the uploader and the receivers
                                // are in place.
                                CrashHandler.getInstance().init(UedApplicaionData.appContext);
                                TouchInterceptor.getInstance().register((Application) UedApplicaionData.appContext);
                                UedApplicaionData.addListener(sessionListener);

                            } else {
                                dataThread = null;
                                Logger2.logWarn("uxSDK", "------> 不符合上传条件退出 ！<------");
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger2.logDebug("uxSDK", "------> 启动云涛全景分析失败！<------" + e.getMessage());
        } catch (Throwable t) {
            Logger2.logDebug("uxSDK", "------> 启动云涛全景分析失败！<------" + t.getMessage());
        }
    }

    /**
     * 设置用户id
     * @param userId
     */
    public static void setUserId(String userId) {
        // A blank id is ignored, which keeps the previous value. Control characters are stripped
        // only after the blank check.
        if (!CommonUtils.isBlank(userId)) {
            UedApplicaionData.channelId = CommonUtils.removeControlChars(userId, "");
        }
    }

    /**
     * 测试环境下手动上传数据
     */
    public static void uploadData() {
        // This method only sets crashHandlerInstalled to true; the upload is up to whatever reads
        // that flag.
        Logger2.logWarn("uxSDK", " ------> 设置debug模式下，上报数据 !");
        UedApplicaionData.crashHandlerInstalled = true;
    }

    /**
     * 按键路劲日志记录
     * @param baseInfo 基准信息 String字符串，1000字符以内
     * @param operator 操作人信息 String字符串，1000字符以内
     * @param operatorDetail　操作详情　String字符串，10000字符以内
     */
    public static void trackKeyPathLog(String baseInfo, String operator, String operatorDetail) {
        try {
            // Returns when all three values are blank, or before startUXAgent has stored a
            // context.
            if (CommonUtils.isBlank(baseInfo) && CommonUtils.isBlank(operator) && CommonUtils.isBlank(operatorDetail)) {
                return;
            }
            if (UedApplicaionData.appContext == null) {
                return;
            }

            // Each non-blank value is cut to its limit: a 1500-character baseInfo keeps its first
            // 1000 characters, and operatorDetail keeps up to 10000.
            if (!CommonUtils.isBlank(baseInfo) && baseInfo.length() > 1000) {
                baseInfo = baseInfo.substring(0, 1000);
            }
            if (!CommonUtils.isBlank(operator) && operator.length() > 1000) {
                operator = operator.substring(0, 1000);
            }
            if (!CommonUtils.isBlank(operatorDetail) && operatorDetail.length() > 10000) {
                operatorDetail = operatorDetail.substring(0, 10000);
            }

            // The truncated baseInfo is expanded by InfoBuilder, and operator and detail are
            // merged into one string. Both are sent as attributes of the custom event
            // "UXKeyPathLogUpLoad" with no metrics.
            baseInfo = InfoBuilder.getBasicInfo(baseInfo);
            String operatorInfo = InfoBuilder.formatPair(operator, operatorDetail);
            Map<String, String> valueMap = new HashMap<String, String>();
            Map<String, Double> sizeMap = new HashMap<String, Double>();
            valueMap.put("UXbaseInfo", baseInfo);
            valueMap.put("UXoperator", operatorInfo);
            trackCustomKVEvent(UedApplicaionData.appContext, "UXKeyPathLogUpLoad", valueMap, sizeMap);
        } catch (Exception e) {
            Logger2.logDebug("uxSDK", " trackKeyPathLog error:" + e.getStackTrace());
        } catch (Throwable t) {
            Logger2.logDebug("uxSDK", " trackKeyPathLog error:" + t.getStackTrace());
        }
    }

    public static void trackCustomKVEvent(Context context, String eventId, Map<String, String> mapAttribute, Map<String, Double> mapMetrics) {
        try {
            // Control characters are removed before the blank check, so an id made only of control
            // characters is dropped.
            eventId = CommonUtils.removeControlChars(eventId, "");
            if (CommonUtils.isBlank(eventId)) {
                return;
            }
            // Null or empty maps are replaced with new empty maps, so the enqueued event always
            // carries non-null maps.
            if (CommonUtils.isMapEmpty(mapAttribute)) {
                mapAttribute = new HashMap<String, String>();
            }
            if (CommonUtils.isMapEmpty(mapMetrics)) {
                mapMetrics = new HashMap<String, Double>();
            }

            // A one-shot event: begin and end are the same instant, giving zero duration.
            Long beginTime = Long.valueOf(System.currentTimeMillis());
            Long endTime = beginTime;

            CustomEventData.enqueue(eventId, mapAttribute, mapMetrics, beginTime, endTime);
        } catch (Exception e) {
            Logger2.logDebug("uxSDK", " trackCustomKVEvent error ！\n" + e.toString());
        }
    }

    /**
     * 注销网络广播监听
     */
    public static void releaseReceiver() {
        // Each receiver is unregistered and its field cleared in turn. If one unregister throws
        // (for example, for a receiver that was never registered), the receivers after it stay
        // registered and keep their references.
        try {
            if (networkStateReceiver != null) {
                UedApplicaionData.appContext.unregisterReceiver(networkStateReceiver);
                networkStateReceiver = null;
                Logger2.logWarn("uxSDK", "------> 注销网络广播监听！");
            }

            if (trafficInfoReceiver != null) {
                UedApplicaionData.appContext.unregisterReceiver(trafficInfoReceiver);
                trafficInfoReceiver = null;
                Logger2.logWarn("uxSDK", "------> 注销网络广播监听！");
            }

            if (batteryReceiver != null) {
                UedApplicaionData.appContext.unregisterReceiver(batteryReceiver);
                batteryReceiver = null;
                Logger2.logWarn("uxSDK", "------> 注销电量广播监听！");
            }
            if (homeKeyReceiver != null) {
                UedApplicaionData.appContext.unregisterReceiver(homeKeyReceiver);
                homeKeyReceiver = null;
                Logger2.logWarn("uxSDK", "------> 注销Home按键广播监听！");
            }
        } catch (Exception e) {
            Logger2.logDebug("uxSDK", " releaseReceiver error ！\n" + e.toString());
        }
    }

    public static void trackCustomBeginKVEvent(Context context, String eventId, Map<String, String> mapAttribute, Map<String, Double> mapMetrics) {
        try {
            eventId = CommonUtils.removeControlChars(eventId, "");
            if (CommonUtils.isBlank(eventId)) {
                return;
            }
            // Records the start time for this id. A second begin with the same id overwrites the
            // first start. The maps passed here are not stored.
            UedApplicaionData.timerMap.put(eventId, System.currentTimeMillis());
        } catch (Exception e) {
            Logger2.logDebug("uxSDK", " trackCustomBeginKVEvent error ！\n" + e.toString());
        }
    }

    public static void trackCustomEndKVEvent(Context context, String eventId, Map<String, String> mapAttribute, Map<String, Double> mapMetrics) {
        try {
            eventId = CommonUtils.removeControlChars(eventId, "");
            if (CommonUtils.isBlank(eventId)) {
                return;
            }
            // A missing start becomes -1 and the event is dropped. The entry is not removed, so a
            // later end without a new begin measures from the same start.
            Long begin_time = (UedApplicaionData.timerMap.get(eventId) == null) ? Long.valueOf(-1) : UedApplicaionData.timerMap.get(eventId);
            Long end_time = System.currentTimeMillis();
            if (-1 == begin_time) {
                return;
            }
            if (CommonUtils.isMapEmpty(mapAttribute)) {
                mapAttribute = new HashMap<String, String>();
            }
            if (CommonUtils.isMapEmpty(mapMetrics)) {
                mapMetrics = new HashMap<String, Double>();
            }

            // Drops the event if the wall clock went backwards between begin and end. With begin
            // at 1000 and end at 1800, the event is enqueued with those two times.
            if (begin_time > end_time) {
                return;
            }

            CustomEventData.enqueue(eventId, mapAttribute, mapMetrics, begin_time, end_time);

        } catch (Exception e) {
            Logger2.logDebug("uxSDK", " trackCustomEndKVEvent error ！");
        }
    }

    public static void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * 设置渠道ID
     * @param channel
     */
    public static void channelConfig(String channel) {
        // Control characters are stripped first. A value that is blank afterwards is ignored,
        // leaving the earlier channel in place.
        channel = CommonUtils.removeControlChars(channel, "");
        if (!CommonUtils.isBlank(channel)) {
            AppInfo.setAppChannel(channel);
        }
    }

    /**
     * 设置应用版本号
     * @param version
     */
    public static void appVersionConfig(String version) {
        // The cleaned version string is stored through AppInfo.setSubscriber. A blank value leaves
        // the earlier value in place.
        version = CommonUtils.removeControlChars(version, "");
        if (!CommonUtils.isBlank(version)) {
            AppInfo.setSubscriber(version);
        }
    }

    /**
     * 设置Key
     * @param key
     */
    public static void keyConfig(String key) {
        // The cleaned key is passed to AppInfo.setAppKey only when it is non-blank.
        key = CommonUtils.removeControlChars(key, "");
        if (!CommonUtils.isBlank(key)) {
            AppInfo.setAppKey(key);
        }
    }

    /**
     * 设置Pid
     * @param pid
     */
    public static void pidConfig(String pid) {
        // The cleaned pid is passed to AppInfo.setAppId only when it is non-blank.
        pid = CommonUtils.removeControlChars(pid, "");
        if (!CommonUtils.isBlank(pid)) {
            AppInfo.setAppId(pid);
        }
    }
}
