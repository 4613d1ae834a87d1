/*
 * Builds one PerfSample snapshot from the shared UedApplicaionData fields plus a memory and CPU
 * reading of the current process, then appends it to UedApplicaionData.exceptionQueue under that
 * queue's lock. Unlike the other enqueue methods here, it does not require a session id. Any blank
 * string or non-positive number is left unset.
 */
package com.cn21.ued.apm.traffic;

import android.content.Context;
import android.os.Process;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.event.PerfSampleProto;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.device.CpuMonitor;
import com.cn21.ued.apm.util.device.SystemInfo;
import com.cn21.ued.apm.util.log.Logger2;

public class BehaviorData {
    private static String TAG = "BehaviorData";

    public static void enqueue(Context context) {
        PerfSampleProto.PerfSample.Builder builder = PerfSampleProto.PerfSample.newBuilder();
        if (UedApplicaionData.battery > 0) {
            builder.setBattery(UedApplicaionData.battery);
        }
        // The enter and leave times are written only when mobileBytesOut minus mobileBytesIn lies
        // strictly between 0 and 86,400,000. For example, In 1,000 and Out 5,000 (difference
        // 4,000) sets both, while equal values or Out below In set neither.
        if ((UedApplicaionData.mobileBytesOut - UedApplicaionData.mobileBytesIn) < 3600 * 24 * 1000 && (UedApplicaionData.mobileBytesOut - UedApplicaionData.mobileBytesIn) > 0) {
            if (UedApplicaionData.mobileBytesIn > 0) {
                builder.setEnterTime(UedApplicaionData.mobileBytesIn);
            }
            if (UedApplicaionData.mobileBytesOut > 0) {
                builder.setLeaveTime(UedApplicaionData.mobileBytesOut);
            }
        }
        // The load times use the same window check with a bound of 10,000. Begin 100 and end 2,100
        // (difference 2,000) are both written; a difference of 10,000 or more writes neither.
        if ((UedApplicaionData.end_time - UedApplicaionData.begin_time) < 1000 * 10 && (UedApplicaionData.end_time - UedApplicaionData.begin_time) > 0) {
            if (UedApplicaionData.begin_time > 0) {
                builder.setBeginLoadTime(UedApplicaionData.begin_time);
            }
            if (UedApplicaionData.end_time > 0) {
                builder.setEndLoadTime(UedApplicaionData.end_time);
            }
        }
        builder.setOperaTime(System.currentTimeMillis());
        if (!CommonUtils.isBlank(UedApplicaionData.deviceToken)) {
            builder.setPageMark(UedApplicaionData.deviceToken);
        }
        if (!CommonUtils.isBlank(UedApplicaionData.imei)) {
            builder.setPageName(UedApplicaionData.imei);
        }
        if (!CommonUtils.isBlank(UedApplicaionData.ipAddress)) {
            builder.setPrePageMark(UedApplicaionData.ipAddress);
        }
        if (!CommonUtils.isBlank(UedApplicaionData.macAddress)) {
            builder.setPrePageName(UedApplicaionData.macAddress);
        }
        if (!CommonUtils.isBlank(UedApplicaionData.sessionId)) {
            builder.setNote(UedApplicaionData.sessionId);
        }
        if (!CommonUtils.isBlank(UedApplicaionData.currentPage)) {
            builder.setNetType(UedApplicaionData.currentPage);
        }
        if (!CommonUtils.isBlank(UedApplicaionData.channelId)) {
            builder.setUserId(UedApplicaionData.channelId);
        }

        if (!CommonUtils.isBlank(UedApplicaionData.crashMessage)) {
            builder.setTagXy(UedApplicaionData.crashMessage);
        }


        // The pid is read once, so the memory and CPU figures are taken for the same process.
        int process = Process.myPid();

        long aviRealMemroy = SystemInfo.getAvailableMemory(context);
        if (aviRealMemroy > 0) {
            builder.setFreeMemory(aviRealMemroy);
        }

        long appUsedMemro = SystemInfo.getAppUsedMemory(process, context);
        if (appUsedMemro > 0) {
            builder.setProcessMemory(appUsedMemro);
        }


        CpuMonitor mCpuMonitor = new CpuMonitor(context, process);
        // update() runs before either getter is read. Both results go through Double.valueOf, and
        // zero or negative usage leaves the matching CPU field unset.
        mCpuMonitor.update();

        double appCpuUsed = Double.valueOf(mCpuMonitor.getAppCpuUsage());
        double totalCpuUsed = Double.valueOf(mCpuMonitor.getSystemCpuUsage());

        if (appCpuUsed > 0) {
            builder.setProcessCpu(appCpuUsed);
        }
        if (totalCpuUsed > 0) {
            builder.setTotalCpu(totalCpuUsed);
        }
        // The queue is locked for both the add and the size read, so the logged count includes
        // this record.
        synchronized (UedApplicaionData.exceptionQueue) {
            UedApplicaionData.exceptionQueue.add(builder.build());
            Logger2.logWarn("Queue", "------> Queue 插入一条 behavior :" + UedApplicaionData.exceptionQueue.size());
        }
    }
}
