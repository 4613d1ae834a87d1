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
            FlowRecord localFlowRecord = new FlowRecord();
            localFlowRecord.runStartTime = sessionStart;
            localFlowRecord.runEndTime = sessionEnd;
            // net type
            localFlowRecord.internetAccessType = NetworkUtil.getNetworkType(NetStat.appContext);

            localFlowRecord.subNetType = "";
            if("wifi".equals(localFlowRecord.internetAccessType)) {
                localFlowRecord.subNetType = NetworkUtil.getWifiSubType(NetStat.appContext);
            } else if("2G/3G".equals(localFlowRecord.internetAccessType)) {
                localFlowRecord.subNetType = NetworkUtil.getMobileSubType(NetStat.appContext);
            }

            localFlowRecord.firstSeenTime = MyTrafficStats.getUidTxBytes(NetStat.uid);
            localFlowRecord.lastSeenTime = MyTrafficStats.getUidRxBytes(NetStat.uid);

            localFlowRecord.upFlow = localFlowRecord.firstSeenTime - NetStat.txBaseline;
            localFlowRecord.downFlow = localFlowRecord.lastSeenTime - NetStat.rxBaseline;

            localFlowRecord.upFlow = (localFlowRecord.upFlow > 0L ? localFlowRecord.upFlow : 0L);
            localFlowRecord.downFlow = (localFlowRecord.downFlow > 0L ? localFlowRecord.downFlow : 0L);

            YunDatabase.getInstance(NetStat.appContext).insertAppUse(localFlowRecord);
        } catch(Exception e) {
        }
    }
}
