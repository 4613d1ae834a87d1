/*
 * Static entry point of the statistics SDK. init records the app's identity and opens a session by
 * saving the app's traffic counters and start time. It then runs InitTask once (mode 0) or on a
 * 30-second timer (modes 1 and 2). Page, event, crash and traffic records are built here and
 * handed to a two-thread pool whose tasks read these same static fields. exit ends the session and
 * stops the timer.
 */
package com.mellerex.yun.stat;

import android.content.Context;
import android.text.TextUtils;

import com.mellerex.yun.model.AppRecord;
import com.mellerex.yun.model.EventRecord;
import com.mellerex.yun.model.ReportFormatter;
import com.mellerex.yun.util.MyTrafficStats;
import com.mellerex.yun.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetStat {
    public static String appKey;
    public static String appVersion;
    public static short appType;
    /**
     * Valid values are 0 to 2, and anything else makes isDisabled true; InitTask can raise it to
     * 1.
     */
    static int uploadMode = 0;
    static Runnable uploadTask;
    /**
     * Set by every init; tells InitTask to overwrite the stored interval with the caller's delay
     * once.
     */
    static boolean needsReset = false;
    public static Context appContext;
    /**
     * Traffic counters for this app's uid at session start; TrafficTask and InitTask subtract
     * against them.
     */
    static long txBaseline;
    static long rxBaseline;
    static int uid;
    public static String sessionStart = "";
    private static String exitTime = "";
    public static int initType;
    public static AppRecord appRecord;
    static OnUploadListener uploadListener = null;
    /**
     * Set by onResumePage and cleared by onPausePage, so a pause without a preceding resume
     * records nothing.
     */
    private static String pageStartTime;
    static ExecutorService executor = Executors.newFixedThreadPool(2);

    private static Timer timer;
    private static TimerTask timerTask;

    public static void exit() {
        // A second exit is harmless: the first call clears sessionStart, so the second returns
        // here.
        if(isDisabled() || TextUtils.isEmpty(sessionStart)) {
            return;
        }

        endSession();

        if(timer != null) {
            if(timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            timer.cancel();
            timer = null;
        }
    }

    /**
     * set onUploadListener
     * 
     * @param l OnUploadListener
     */
    public static void setOnUploadListener(OnUploadListener l) {
        uploadListener = l;
    }

    /**
     * init sdk.
     * 
     * @param context Context
     * @param statAppKey appKey
     * @param pType int
     */
    public static void init(Context context, short statAppKey, int pType) {
        init(context, statAppKey, pType, 0, 0);
    }

    /**
     * init sdk.
     * 
     * @param context Context
     * @param statAppKey appKey
     * @param pType int
     * @param statUploadMode int
     */
    public static void init(Context context, short statAppKey, int pType, int statUploadMode) {
        init(context, statAppKey, pType, statUploadMode, 0);
    }

    /**
     * init sdk.
     * 
     * @param context Context
     * @param statAppKey appKey
     * @param pType int
     * @param statUploadMode int
     * @param delayType int
     */
    public static void init(Context context, short statAppKey, int pType, int statUploadMode, int delayType) {
        if(context != null) {
            // The short statAppKey argument is stored as appType, while appKey itself is read from
            // the context.
            appKey = NetworkUtil.getAppKey(context);
        }
        appType = statAppKey;
        initType = pType;
        appContext = context;

        if(isDisabled()) {
            return;
        }

        NetStat.uploadMode = statUploadMode;
        needsReset = true;

        uid = android.os.Process.myUid();

        txBaseline = MyTrafficStats.getUidTxBytes(uid);
        rxBaseline = MyTrafficStats.getUidRxBytes(uid);

        sessionStart = ReportFormatter.formatTime(new Date());
        // The mode becomes InitTask's initType, and delayType becomes its delayValue in seconds.
        uploadTask = new InitTask(context, statAppKey, statUploadMode, delayType);

        if(statUploadMode == 0) {
            if(executor != null && uploadTask != null) {
                executor.execute(uploadTask);
            }
        } else {
            if(timer == null) {
                timer = new Timer(true);
            }
            // Cancelling the old task first keeps repeated init calls from stacking several
            // 30-second flushes; the daemon timer itself is reused.
            if(timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            timerTask = new FlushTimerTask();
            timer.schedule(timerTask, 0, 1000L * 30);
        }
    }

    /**
     * count app running time.
     */
    static void endSession() {
        String exitTime = ReportFormatter.formatTime(new Date());
        NetStat.exitTime = exitTime;

        // The task gets its own copies of both times, so clearing the static fields below does not
        // affect it.
        String localSessionStart = sessionStart;
        TrafficTask trafficTask = new TrafficTask(localSessionStart, exitTime);
        executor.execute(trafficTask);

        try {
            // Pauses the caller for a second. TrafficTask reads the traffic baselines when it
            // runs, so a caller that resets them afterwards, as InitTask does, gives it that
            // second to read the old ones.
            Thread.sleep(1000);
        } catch(InterruptedException ie) {
        }

        NetStat.exitTime = "";
        sessionStart = "";
    }

    private static boolean isDisabled() {
        // No app type, no context, a mode outside 0..2 or no appKey turns off init, exit, onError
        // and the page calls; onEvent does not check it.
        if(appType == 0 || appContext == null || uploadMode < 0 || uploadMode > 2 || TextUtils.isEmpty(appKey)) {
            return true;
        }
        return false;
    }

    /**
     * register uncaughtException.
     * 
     * @param context Context
     */
    public static void onError(Context context) {
        if(isDisabled()) {
            return;
        }

        // CrashHandler remembers the handler installed before this call and passes each crash on
        // to it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
    }

    /**
     * counts event values.
     * 
     * @param eventId String
     * @param eventName String
     * @param otherMsg String
     */
    public static void onEvent(String eventId, String eventName, String otherMsg) {
        List list = new ArrayList();
        EventRecord eventRecord = new EventRecord();
        eventRecord.createTime = ReportFormatter.formatTime(new Date());
        eventRecord.eventId = eventId;
        eventRecord.subEvent = truncate(eventName);
        eventRecord.otherMsg = truncate(otherMsg);
        list.add(eventRecord);
        EventTask eventTask = new EventTask(eventRecord);
        executor.execute(eventTask);
    }

    public static void onPausePage(String activityName) {
        if(isDisabled() || pageStartTime == null) {
            return;
        }

        List list = new ArrayList();
        ReportFormatter formatter = new ReportFormatter();
        formatter.type = activityName;
        formatter.content = pageStartTime;
        // A ReportFormatter carries the page record: type is the activity name, content is the
        // resume time and extra is the pause time.
        formatter.extra = ReportFormatter.formatTime(new Date());
        list.add(formatter);

        pageStartTime = null;

        PageTask pageTask = new PageTask(list, formatter);
        executor.execute(pageTask);
    }

    public static void onResumePage() {
        if(isDisabled()) {
            return;
        }
        pageStartTime = ReportFormatter.formatTime(new Date());
    }

    /**
     * Set Context.
     * 
     * @param context Context
     */

    public static void prepare(Context context) {
        appContext = context;
    }

    /**
     * Truncate.
     * 
     * @param value String
     * @return String
     */
    static String truncate(String value) {
        String truncated = "";
        // Null or empty input yields an empty string; input longer than 30 characters keeps the
        // first 30, so a 45-character name is cut to 30.
        if(TextUtils.isEmpty(value)) {
            // do nothing
        } else {
            if(value.length() > 30) {
                truncated = value.substring(0, 30);
            } else {
                truncated = value;
            }
        }
        return truncated;
    }

}
