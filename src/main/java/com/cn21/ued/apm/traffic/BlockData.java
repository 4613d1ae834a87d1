/*
 * Turns one block measurement (its timings, CPU and memory readings and stack text) into a
 * PerfMetrics record tagged with the shared session, page and channel values. The record is
 * appended to UedApplicaionData.sessionQueue. Nothing is queued while no session id is set, or
 * when either duration is over its limit.
 */
package com.cn21.ued.apm.traffic;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.event.PerformanceProto;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.log.Logger2;

public class BlockData {
    private static String TAG = "BlockData";

    public static void enqueue(long time, int cpuCoreCount, String processName, String freeMemoryValue, String memoryUsage, long timeOffset, long threadTime, long startTime, long endTime, int cpuUsage, String cpuStats, String stackTrace) {
        if (CommonUtils.isBlank(UedApplicaionData.sessionId)) {
            Logger2.logWarn(TAG, "------> session为空，BlockData 加入队列失效 ！");
            return;
        }

        // 耗时超过上限的记录直接丢弃
        if (timeOffset > 30000 || threadTime > 15000) {
            return;
        }

        final PerformanceProto.PerfMetrics.Builder builder = PerformanceProto.PerfMetrics.newBuilder();

        if (UedApplicaionData.battery > 0) {
            builder.setBattery(UedApplicaionData.battery);
        }

        builder.setCpuCore(cpuCoreCount);
        // The limit check above keeps threadTime at most 15000 and timeOffset at most 30000, so
        // the round trip through String and parseInt fits an int.
        builder.setThreadTimeCost(Integer.parseInt(String.valueOf(threadTime)));
        builder.setCpuBusy(cpuUsage);
        builder.setTimeCost(Integer.parseInt(String.valueOf(timeOffset)));

        // Times go through CommonUtils.adjustToServerTime before being stored. Start and end are
        // written only when end is strictly after start.
        if (time > 0) {
            builder.setOperaTime(CommonUtils.adjustToServerTime(time));
        }
        if ((endTime - startTime) > 0) {
            if (startTime > 0) {
                builder.setTimeStart(CommonUtils.adjustToServerTime(startTime));
            }
            if (endTime > 0) {
                builder.setTimeEnd(CommonUtils.adjustToServerTime(endTime));
            }
        }

        // freeMemoryValue must be a numeric string. A null or non-numeric value throws here, and
        // the record is not queued.
        double freeMemory = Double.valueOf(freeMemoryValue).doubleValue();
        builder.setFreeMemory(freeMemory);

        if (!CommonUtils.isBlank(cpuStats)) {
            cpuStats = CommonUtils.removeControlChars(cpuStats, "");
            builder.setCpuRate(cpuStats);
        }
        if (!CommonUtils.isBlank(cpuStats)) {
            builder.setCpuRate(cpuStats);
        }

        if (!CommonUtils.isBlank(stackTrace)) {
            // Stack text is cut to its first 30000 characters before control characters are
            // stripped, so the stored stack can end up shorter than 30000.
            if (stackTrace.length() > 30000) {
                stackTrace = stackTrace.substring(0, 30000);
            }
            stackTrace = CommonUtils.removeControlChars(stackTrace, "");
        }
        if (!CommonUtils.isBlank(stackTrace)) {
            builder.setStack(stackTrace);
        }

        if (!CommonUtils.isBlank(UedApplicaionData.sessionId)) {
            builder.setExtra(UedApplicaionData.sessionId);
        }
        if (!CommonUtils.isBlank(processName)) {
            processName = CommonUtils.removeControlChars(processName, "");
        }
        if (!CommonUtils.isBlank(processName)) {
            builder.setProcessName(processName);
        }
        if (!CommonUtils.isBlank(UedApplicaionData.currentPage)) {
            builder.setNetType(UedApplicaionData.currentPage);
        }
        if (!CommonUtils.isBlank(UedApplicaionData.channelId)) {
            builder.setUserId(UedApplicaionData.channelId);
        }

        // Add and size run under the queue's lock, so the logged count includes this record.
        synchronized (UedApplicaionData.sessionQueue) {
            UedApplicaionData.sessionQueue.add(builder.build());
            Logger2.logWarn("Queue", "------> Queue 插入一条 block:" + UedApplicaionData.sessionQueue.size());
        }
    }
}
