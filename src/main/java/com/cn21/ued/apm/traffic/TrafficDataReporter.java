/*
 * Turns a list of per-app traffic records into one AppTrafficReport protobuf and appends it to the
 * shared trafficQueue for later upload. Each record becomes a NetStats entry in which only fields
 * that differ from the -1 sentinel are set, and records with no traffic can optionally be dropped.
 * The report then takes its times, the session id, the channel id and the upload interval from
 * UedApplicaionData. When no record survives filtering, the method clears
 * UedApplicaionData.pendingPayload and queues nothing.
 */
package com.cn21.ued.apm.traffic;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.model.UidTrafficRecord;
import com.cn21.ued.apm.event.AppTrafficProto;
import com.cn21.ued.apm.event.NetSpeedProto;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * traffic数据上报
 */
public class TrafficDataReporter {

    private static String TAG = "TrafficData";

    /**
     * 统计流量数据并加入上报队列
     *
     * @param operaTime         流量统计的操作时间
     * @param startTime         流量统计的开始时间
     * @param endTime           流量统计的结束时间
     * @param trafficRecords    流量数据
     * @param filteringTagValue 非0:过滤没有消耗流量的记录，0:不过滤
     */
    public static void uploadTraffic(Long operaTime, Long startTime, Long endTime, List<UidTrafficRecord> trafficRecords, int filteringTagValue) {
        // Null or empty input queues nothing and leaves pendingPayload untouched, unlike the
        // all-filtered case below.
        if (null == trafficRecords || trafficRecords.size() <= 0) {
            return;
        }

        List<NetSpeedProto.NetStats> netStatsList = new ArrayList<NetSpeedProto.NetStats>();
        NetSpeedProto.NetStats.Builder netStatsBuilder;

        // A record counts as unused only when all eight counters in the check are exactly 0.
        // netDownSpeed, totalNetSpeed and the sample lists play no part in it, and a counter at -1
        // keeps the record.
        for (UidTrafficRecord trafficRecord : trafficRecords) {
            // 过滤掉没有消耗流量的记录
            if (0 != filteringTagValue && (trafficRecord.getWifiUp() == 0 && trafficRecord.getWifiDown() == 0
                && trafficRecord.getDown4G() == 0 && trafficRecord.getDown3G() == 0 && trafficRecord.getDown2G() == 0
                && trafficRecord.getTotalUp() == 0 && trafficRecord.getTotalDown() == 0 &&
                trafficRecord.getNetUpSpeed() == 0)) {
                Logger2.logError(TAG, "uxSDK:------> " + trafficRecord.getAppName() + " 没有消耗流量数据，此次不发送");
                continue;
            }

            netStatsBuilder = NetSpeedProto.NetStats.newBuilder();
            // -1 marks a missing figure and leaves the protobuf field unset, while 0 is sent as a
            // real value. For example, wifiUp -1 and wifiDown 0 produce an entry with only
            // wifiDown set, to 0.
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
            // Sample lists are appended whole when present; a null list adds no samples.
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
                // The name goes through CommonUtils.removeControlChars with "-" as its second
                // argument and is checked for blank again afterwards, so a name that comes back
                // blank is not set.
                appName = CommonUtils.removeControlChars(appName, "-");
            }
            if (!CommonUtils.isBlank(appName)) {
                netStatsBuilder.setAppName(appName);
            }
            netStatsList.add(netStatsBuilder.buildChecked());
        }

        AppTrafficProto.AppTrafficReport.Builder appTrafficReportBuilder = AppTrafficProto.AppTrafficReport.newBuilder();

        if (null != netStatsList && netStatsList.size() > 0) {
            appTrafficReportBuilder.addAllAppTraffic(netStatsList);
        } else {
            Logger2.logError(TAG,"uxSDK:------>  流量数据列表为空");
            
            UedApplicaionData.pendingPayload = null;
            return;
        }

        // The three time arguments are Long objects that are unboxed for the -1 comparison, so
        // they must not be null. -1 leaves the field unset, and any other value passes through
        // CommonUtils.adjustToServerTime first.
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

        if (!CommonUtils.isBlank(UedApplicaionData.channelId)) {
            appTrafficReportBuilder.setUserId(UedApplicaionData.channelId);
        }

        if (-1 != UedApplicaionData.uploadInterval) {
            appTrafficReportBuilder.setBootTime(UedApplicaionData.uploadInterval);
        }

        // queueSize rises by one for each queued report up to 20 and then stays there; this method
        // never lowers it.
        if (UedApplicaionData.queueSize < 20) {
            UedApplicaionData.queueSize++;
        }
        // Adding under the trafficQueue lock keeps this LinkedList consistent with other threads
        // that lock the same object.
        synchronized (UedApplicaionData.trafficQueue) {
            UedApplicaionData.trafficQueue.add(appTrafficReportBuilder.build());
            Logger2.logWarn("Queue", "------> Queue 插入一条 traffic:"+UedApplicaionData.trafficQueue.size());
        }
    }

}
