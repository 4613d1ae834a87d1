/*
 * Runs the start-up and periodic upload pass. It loads or creates the stored AppRecord, decides
 * whether an upload is due, and records the traffic gap since the last stored session. It then
 * sends all queued page, event and traffic records in one post and, in periodic mode, rolls over
 * to a new session. It reads and writes NetStat's static state, so NetStat.init must have set that
 * state first; any exception ends the pass silently and leaves queued data for the next run.
 */
package com.mellerex.yun.stat;

import android.content.Context;
import android.os.Build;

import com.mellerex.yun.db.YunDatabase;
import com.mellerex.yun.model.AppRecord;
import com.mellerex.yun.model.EventRecord;
import com.mellerex.yun.model.FlowRecord;
import com.mellerex.yun.model.ReportFormatter;
import com.mellerex.yun.net.ReportSender;
import com.mellerex.yun.preference.SdkPreference;
import com.mellerex.yun.util.MyTrafficStats;
import com.mellerex.yun.util.NetworkUtil;
import com.mellerex.yun.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class InitTask implements Runnable {

    private final Context context;
    private final short appType;
    /**
     * Filled from the upload mode that NetStat.init passes as the third argument; 1 selects the
     * interval settings below.
     */
    private final int initType;
    /**
     * Upload interval in seconds requested by the caller; 0 or less gives the one-day default when
     * the record is first created.
     */
    private final int delayValue;

    InitTask(Context context, short appType, int initType, int delayValue) {
        super();
        this.context = context;
        this.appType = appType;
        this.initType = initType;
        this.delayValue = delayValue;
    }

    @Override
    public final void run() {
        try {
            NetStat.appVersion = NetworkUtil.getAppVersion(context);

            // appRecord
            NetStat.appRecord = YunDatabase.getInstance(context).queryBaseInfo();
            // First run or no stored record: build a fresh record from the device and app, then
            // store it.
            if(NetStat.appRecord == null) {
                NetStat.appRecord = new AppRecord();
                NetStat.appRecord.appType = appType;
                NetStat.appRecord.appKey = NetStat.appKey;
                NetStat.appRecord.deviceId = NetworkUtil.getDeviceId(context);
                NetStat.appRecord.deviceModel = NetworkUtil.getDeviceModel();
                NetStat.appRecord.osVersion = ("android" + Build.VERSION.RELEASE);
                NetStat.appRecord.appVersion = NetStat.appVersion;
                NetStat.appRecord.channel = NetworkUtil.getChannel(NetStat.appContext);
                // 20 * 1024 * 1024 = 20,971,520 bytes, until the server sends a flowLimit.
                NetStat.appRecord.maxSendFlow = 1024L * 1024 * 20;

                if(initType == 1) {
                    if(delayValue > 0) {
                        NetStat.appRecord.uploadInterval = delayValue;
                    } else {
                        NetStat.appRecord.uploadInterval = (60 * 60 * 24);
                    }
                    // Starting the clock now means the first interval-based upload waits a full
                    // interval.
                    NetStat.appRecord.lastUploadTime = System.currentTimeMillis();
                }

                YunDatabase.getInstance(context).insertBaseInfo(NetStat.appRecord);
            } else {
                // Same key and version as stored: queued data is kept, and a positive stored
                // interval switches NetStat to periodic mode 1.
                if(NetStat.appKey != null && NetStat.appKey.equals(NetStat.appRecord.appKey) && NetStat.appVersion != null && NetStat.appVersion.equals(NetStat.appRecord.appVersion)) {
                    if(NetStat.appRecord.uploadInterval > 0) {
                        NetStat.uploadMode = 1;
                        // needsReset is set by each NetStat.init, so the caller's delayValue
                        // replaces the stored interval once per init, even when it is 0.
                        if(NetStat.needsReset) {
                            NetStat.appRecord.uploadInterval = delayValue;
                            YunDatabase.getInstance(context).insertBaseInfo(NetStat.appRecord);
                            NetStat.needsReset = false;
                        }
                    }
                } else {
                    // Key or version changed: rewrite the record and drop every queued record. A
                    // failed update is ignored, so the delete still runs.
                    try {
                        NetStat.appRecord.appKey = NetStat.appKey;
                        NetStat.appRecord.appVersion = NetStat.appVersion;
                        YunDatabase.getInstance(NetStat.appContext).updateBaseInfo(NetStat.appRecord);
                    } catch(Exception e) {
                    }
                    YunDatabase.getInstance(context).deleteAllRecords();
                }
            }

            // Upload is due in every mode except 1; in mode 1 only once the interval has passed.
            // For example, an interval of 3600 s needs at least 3,600,000 ms since lastUploadTime.
            if(NetStat.uploadMode != 1 || System.currentTimeMillis() - NetStat.appRecord.lastUploadTime >= NetStat.appRecord.uploadInterval * 1000) {
                FlowRecord flowRecord = YunDatabase.getInstance(NetStat.appContext).queryLatestAppUse();
                if(flowRecord != null) {
                    // Turns the last stored session into a gap record with runFlag 2, spanning
                    // from that session's end to this session's start.
                    flowRecord.runStartTime = flowRecord.runEndTime;
                    flowRecord.runEndTime = NetStat.sessionStart;
                    flowRecord.accessType = NetworkUtil.getNetworkType(NetStat.appContext);

                    flowRecord.subNetType = "";
                    if("wifi".equals(flowRecord.accessType)) {
                        flowRecord.subNetType = NetworkUtil.getWifiSubType(NetStat.appContext);
                    } else if("2G/3G".equals(flowRecord.accessType)) {
                        flowRecord.subNetType = NetworkUtil.getMobileSubType(NetStat.appContext);
                    }

                    // Traffic between sessions is this session's starting counter minus the
                    // counter saved with the last record, e.g. 5,000 - 3,200 = 1,800 bytes up. A
                    // counter that went down gives a negative value, which is clamped to 0 below.
                    flowRecord.upFlow = (NetStat.txBaseline - flowRecord.curTxBytes);
                    flowRecord.downFlow = (NetStat.rxBaseline - flowRecord.curRxBytes);
                    flowRecord.curTxBytes = NetStat.txBaseline;
                    flowRecord.curRxBytes = NetStat.rxBaseline;
                    flowRecord.upFlow = (flowRecord.upFlow > 0L ? flowRecord.upFlow : 0L);
                    flowRecord.downFlow = (flowRecord.downFlow > 0L ? flowRecord.downFlow : 0L);

                    flowRecord.runFlag = 2;
                    YunDatabase.getInstance(NetStat.appContext).insertAppUse(flowRecord);
                }

                if(NetworkUtil.isNetworkAvailable(NetStat.appContext)) {
                    int flowLimit = 0;
                    YunDatabase database = YunDatabase.getInstance(NetStat.appContext);

                    List activityList = database.queryActivityActions();
                    List eventList = database.queryEventActions();
                    List flowList = database.queryAppUseList();

                    // Posts only when something is queued; with empty tables nothing is sent and
                    // lastUploadTime stays unchanged.
                    if(activityList.size() > 0 || eventList.size() > 0 || flowList.size() > 0) {

                        // The listener's text is URL-encoded as UTF-8; a missing listener, a null
                        // result or an encoding failure all give an empty string.
                        String allApps = "";
                        if(NetStat.uploadListener != null) {
                            allApps = NetStat.uploadListener.onUpload();
                            if(allApps != null) {
                                try {
                                    allApps = URLEncoder.encode(allApps, "UTF-8");
                                } catch(UnsupportedEncodingException e) {
                                    allApps = "";
                                }
                            } else {
                                allApps = "";
                            }
                        }

                        List allAppsList = database.queryAllAppsEvents();
                        String newAllApps = allApps;

                        // A digest of the list is what gets stored, so the list is added as an
                        // all-apps event only when its digest differs from the saved one or none
                        // is saved.
                        newAllApps = StringUtil.digest(newAllApps);
                        {
                            EventRecord savedAllAppsRecord = allAppsList.size() > 0 ? (EventRecord)allAppsList.get(0) : null;
                            if(newAllApps != null && (savedAllAppsRecord == null || !newAllApps.equals(savedAllAppsRecord.otherMsg))) {
                                EventRecord allAppsRecord = new EventRecord();
                                allAppsRecord.eventId = "0180020517";
                                allAppsRecord.createTime = ReportFormatter.formatTime(new Date());
                                allAppsRecord.subEvent = NetStat.truncate("all apps");
                                allAppsRecord.otherMsg = allApps;
                                eventList.add(allAppsRecord);
                            }
                        }

                        String batchUrl = SdkPreference.getInstance(NetStat.appContext).getBatchStatUrl().trim();
                        String response = ReportSender.postReport(NetStat.appContext, batchUrl, ReportFormatter.buildReportBody(flowList, null, activityList, eventList));
                        boolean success = ReportFormatter.isResponseOk(response);

                        // Tables are trimmed and state saved only after an accepted response. On
                        // failure everything stays queued, and in mode 1 the next 30-second tick
                        // retries because lastUploadTime is unchanged.
                        if(success) {
                            database.trimAllTables();
                            database.trimAllAppsTable();
                            // application all info
                            EventRecord allAppsRecord = new EventRecord();
                            allAppsRecord.eventId = "0180020517";
                            allAppsRecord.createTime = ReportFormatter.formatTime(new Date());
                            allAppsRecord.subEvent = NetStat.truncate("all apps");
                            // Stores the digest, not the raw list, so the next run can compare
                            // against it.
                            allAppsRecord.otherMsg = newAllApps;

                            // save
                            database.insertAllAppsEvent(allAppsRecord);

                            try {
                                JSONObject jo = new JSONObject(response);
                                // default unit mb
                                flowLimit = jo.optInt("flowLimit");
                            } catch(JSONException e) {
                            }

                            // flowLimit is in MB, and shifting by 10 twice multiplies by
                            // 1,048,576, so 5 becomes 5,242,880 bytes. A missing, zero or
                            // unparsable value keeps the current limit.
                            if(flowLimit > 0) {
                                NetStat.appRecord.maxSendFlow = (flowLimit << 10 << 10);
                            }

                            // save state
                            NetStat.appRecord.lastUploadTime = System.currentTimeMillis();
                            YunDatabase.getInstance(NetStat.appContext).updateBaseInfo(NetStat.appRecord);
                        }
                    }

                    activityList.clear();
                    eventList.clear();
                    flowList.clear();
                }

                // Periodic mode closes the current session, which queues its traffic record, and
                // opens a new one with fresh counter baselines. endSession's one-second pause
                // happens on this pool thread.
                if(NetStat.uploadMode == 1) {
                    NetStat.endSession();

                    // open a new session
                    NetStat.uid = android.os.Process.myUid();
                    NetStat.txBaseline = MyTrafficStats.getUidTxBytes(NetStat.uid);
                    NetStat.rxBaseline = MyTrafficStats.getUidRxBytes(NetStat.uid);
                    NetStat.sessionStart = ReportFormatter.formatTime(new Date());
                }
            }
        } catch(Exception e) {
        }
    }
}
