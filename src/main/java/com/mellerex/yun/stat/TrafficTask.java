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
            localFlowRecord.accessType = NetworkUtil.getNetworkType(NetStat.appContext);

            localFlowRecord.subNetType = "";
            if("wifi".equals(localFlowRecord.accessType)) {
                localFlowRecord.subNetType = NetworkUtil.getWifiSubType(NetStat.appContext);
            } else if("2G/3G".equals(localFlowRecord.accessType)) {
                localFlowRecord.subNetType = NetworkUtil.getMobileSubType(NetStat.appContext);
            }

            localFlowRecord.curTxBytes = MyTrafficStats.getUidTxBytes(NetStat.uid);
            localFlowRecord.curRxBytes = MyTrafficStats.getUidRxBytes(NetStat.uid);

            localFlowRecord.upFlow = localFlowRecord.curTxBytes - NetStat.txBaseline;
            localFlowRecord.downFlow = localFlowRecord.curRxBytes - NetStat.rxBaseline;

            localFlowRecord.upFlow = (localFlowRecord.upFlow > 0L ? localFlowRecord.upFlow : 0L);
            localFlowRecord.downFlow = (localFlowRecord.downFlow > 0L ? localFlowRecord.downFlow : 0L);

            YunDatabase.getInstance(NetStat.appContext).insertAppUse(localFlowRecord);
        } catch(Exception e) {
        }
    }
}
