/*
 * On any broadcast, logs a message and asks the StatsManager singleton to start its timer; an
 * Exception from that is logged under this class's tag and otherwise ignored.
 */
package com.cn21.ued.apm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cn21.ued.apm.util.StatsManager;
import com.cn21.ued.apm.util.log.Logger2;

public class TrafficInfoReceiverNew extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Logger2.logWarn("TrafficInfoReceiverNew", "------> Traffic 开始流量监控");
            StatsManager.getInstance().startTimer();
        } catch (Exception e) {
            Log.e("TrafficInfoReceiverNew", "开启流量监控出错");
        }
    }

}
