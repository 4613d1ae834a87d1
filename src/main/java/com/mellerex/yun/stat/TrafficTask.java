/*
 * Records one session's traffic: the start and end times, the current network type with a sub-type
 * (set only for "wifi" and "2G/3G"), and the bytes the app's uid sent and received since NetStat's
 * baselines. It then stores the record for the next batch upload.
 */
package com.mellerex.yun.stat;

import com.mellerex.yun.db.YunDatabase;
import com.mellerex.yun.model.FlowRecord;
import com.mellerex.yun.util.MyTrafficStats;
import com.mellerex.yun.util.NetworkUtil;

final class TrafficTask implements Runnable {

    private final String sessionStart;
    private final String sessionEnd;

    TrafficTask(String sessionStart, String sessionEnd) {
        super();
        this.sessionStart = sessionStart;
        this.sessionEnd = sessionEnd;
    }

    @Override
    public final void run() {
        try {
            FlowRecord flowRecord = new FlowRecord();
            flowRecord.runStartTime = sessionStart;
            flowRecord.runEndTime = sessionEnd;
            // net type
            flowRecord.accessType = NetworkUtil.getNetworkType(NetStat.appContext);

            flowRecord.subNetType = "";
            if("wifi".equals(flowRecord.accessType)) {
                flowRecord.subNetType = NetworkUtil.getWifiSubType(NetStat.appContext);
            } else if("2G/3G".equals(flowRecord.accessType)) {
                flowRecord.subNetType = NetworkUtil.getMobileSubType(NetStat.appContext);
            }

            // The current counters are kept on the record; InitTask later subtracts them from the
            // next session's baselines to get the traffic between sessions.
            flowRecord.curTxBytes = MyTrafficStats.getUidTxBytes(NetStat.uid);
            flowRecord.curRxBytes = MyTrafficStats.getUidRxBytes(NetStat.uid);

            flowRecord.upFlow = flowRecord.curTxBytes - NetStat.txBaseline;
            flowRecord.downFlow = flowRecord.curRxBytes - NetStat.rxBaseline;

            // A counter lower than its baseline gives a negative difference, which is stored as 0;
            // e.g. 900 - 1,200 gives 0 rather than -300.
            flowRecord.upFlow = (flowRecord.upFlow > 0L ? flowRecord.upFlow : 0L);
            flowRecord.downFlow = (flowRecord.downFlow > 0L ? flowRecord.downFlow : 0L);

            YunDatabase.getInstance(NetStat.appContext).insertAppUse(flowRecord);
        } catch(Exception e) {
        }
    }
}
