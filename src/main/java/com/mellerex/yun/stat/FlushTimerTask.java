/*
 * On each timer tick, submits whatever NetStat.uploadTask currently holds to the shared pool.
 */
package com.mellerex.yun.stat;

import java.util.TimerTask;

final class FlushTimerTask extends TimerTask {

    @Override
    public final void run() {
        if(NetStat.executor != null && NetStat.uploadTask != null) {
            NetStat.executor.execute(NetStat.uploadTask);
        }
    }

}
