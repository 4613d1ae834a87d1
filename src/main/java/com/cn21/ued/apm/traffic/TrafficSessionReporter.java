/*
 * Builds one AppTrafficReport for the current session from SessionTrafficRecord figures and
 * appends it to UedApplicaionData.trafficQueue. It follows the same per-field -1 rule as
 * TrafficDataReporter, but it does no zero-traffic filtering, never sets bootTime, leaves
 * queueSize unchanged and never touches pendingPayload. Because of the session id check at the
 * start, every queued report carries a remark.
 */
package com.cn21.ued.apm.traffic;

import android.content.Context;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.model.SessionTrafficRecord;
import com.cn21.ued.apm.event.AppTrafficProto;
import com.cn21.ued.apm.event.NetSpeedProto;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 按会话构建 traffic 数据报文
 */
public class TrafficSessionReporter {

    private static String TAG = "TrafficData";

    /**
     * Builds an AppTrafficReport for the current session from per-record traffic figures and adds
     * it to trafficQueue. It returns without building anything when no session id is set. An empty
     * record list still yields a report with no traffic entries, while a null list throws.
     */
    public static void uploadSession(Context context, Long operaTime, Long startTime, Long endTime, List<SessionTrafficRecord> trafficRecords) {
        // This is checked before any record is read, so with no session even a null list returns
        // quietly instead of throwing.
        if (CommonUtils.isBlank(UedApplicaionData.sessionId)) {
            Logger2.logWarn(TAG,"------> session为空，TrafficData 加入队列失效 ！");
            return;
        }

        List<NetSpeedProto.NetStats> netStatsList = new ArrayList<NetSpeedProto.NetStats>();
        NetSpeedProto.NetStats.Builder netStatsBuilder;

        // Every record is kept, including ones with all counters at 0, so an idle app still shows
        // up in the session report.
        for (SessionTrafficRecord trafficRecord : trafficRecords) {
            netStatsBuilder = NetSpeedProto.NetStats.newBuilder();
            // As in TrafficDataReporter, -1 leaves a field unset and any other value, 0 included,
            // is sent.
            if (-1 != trafficRecord.getWifiUp()) {
                netStatsBuilder.setWifiUp(trafficRecord.getWifiUp());
            }
            if (-1 != trafficRecord.getWifiDown()) {
                netStatsBuilder.setWifiDown(trafficRecord.getWifiDown());
            }
            if (-1 != trafficRecord.getDown4G()) {
                netStatsBuilder.setDown4G(trafficRecord.getDown4G());
            }
            if (-1 != trafficRecord.getDown3G()) {
                netStatsBuilder.setDown3G(trafficRecord.getDown3G());
            }
            if (-1 != trafficRecord.getDown2G()) {
                netStatsBuilder.setDown2G(trafficRecord.getDown2G());
            }
            if (-1 != trafficRecord.getTotalUp()) {
                netStatsBuilder.setTotalUp(trafficRecord.getTotalUp());
            }
            if (-1 != trafficRecord.getTotalDown()) {
                netStatsBuilder.setTotalDown(trafficRecord.getTotalDown());
            }
            if (-1 != trafficRecord.getNetUpSpeed()) {
                netStatsBuilder.setNetUpSpeed(trafficRecord.getNetUpSpeed());
            }
            if (-1 != trafficRecord.getNetDownSpeed()) {
                netStatsBuilder.setNetDownSpeed(trafficRecord.getNetDownSpeed());
            }
            if (-1 != trafficRecord.getTotalNetSpeed()) {
                netStatsBuilder.setTotalNetSpeed(trafficRecord.getTotalNetSpeed());
            }
            // A null sample list adds nothing; a non-null one is appended in full.
            if (null != trafficRecord.getUpSamples()) {
                netStatsBuilder.addAllNetUpSpeed(trafficRecord.getUpSamples());
            }
            if (null != trafficRecord.getDownSamples()) {
                netStatsBuilder.addAllNetDownSpeed(trafficRecord.getDownSamples());
            }
            if (!CommonUtils.isBlank(trafficRecord.getPackageName())) {
                netStatsBuilder.setPackageName(trafficRecord.getPackageName());
            }
            String appName = trafficRecord.getAppName();
            if (!CommonUtils.isBlank(appName)) {
                // The name goes through CommonUtils.removeControlChars with an empty second
                // argument, unlike the "-" that TrafficDataReporter passes, and a name that is
                // blank afterwards is left out.
                appName = CommonUtils.removeControlChars(appName, "");
            }
            if (!CommonUtils.isBlank(appName)) {
                netStatsBuilder.setAppName(appName);
            }
            netStatsList.add(netStatsBuilder.buildChecked());
        }

        AppTrafficProto.AppTrafficReport.Builder appTrafficReportBuilder = AppTrafficProto.AppTrafficReport.newBuilder();
        
        if (null != netStatsList && netStatsList.size() > 0) {
            appTrafficReportBuilder.addAllAppTraffic(netStatsList);
        }

        // The times are unboxed for the -1 comparison, so null arguments throw; values other than
        // -1 go through CommonUtils.adjustToServerTime.
        if (-1 != startTime) {
            appTrafficReportBuilder.setStartTime(CommonUtils.adjustToServerTime(startTime));
        }
        if (-1 != endTime) {
            appTrafficReportBuilder.setEndTime(CommonUtils.adjustToServerTime(endTime));
        }
        if (-1 != operaTime) {
            appTrafficReportBuilder.setOperaTime(CommonUtils.adjustToServerTime(operaTime));
        }

        if (!CommonUtils.isBlank(UedApplicaionData.sessionId)) {
            appTrafficReportBuilder.setRemark(UedApplicaionData.sessionId);
        }

        // channelId, not userId, fills the report's userId field, and it is left out when blank.
        if (!CommonUtils.isBlank(UedApplicaionData.channelId)) {
            appTrafficReportBuilder.setUserId(UedApplicaionData.channelId);
        }

        // Locks the queue object as TrafficDataReporter does, so both writers and any reader
        // holding the same lock see a consistent LinkedList.
        synchronized (UedApplicaionData.trafficQueue) {
            UedApplicaionData.trafficQueue.add(appTrafficReportBuilder.build());
        }
    }

}
