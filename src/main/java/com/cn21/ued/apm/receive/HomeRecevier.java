/*
 * Reacts to the broadcast that closes system dialogs. Only when its reason extra is "homekey" does
 * it stop traffic collection and stamp the time in UedApplicaionData.
 */
package com.cn21.ued.apm.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.util.log.Logger2;

/**
 * Missing from the first commit; written from its caller UxSdk, which registers it for
 * CLOSE_SYSTEM_DIALOGS: a press of the Home key (reason "homekey") marks the app as gone to the
 * background, the same as UxSdk.onHomeKeyDown.
 */
public class HomeRecevier extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            // collectTraffic is cleared and trafficStart is set together, so the stored time marks
            // when collection stopped.
            UedApplicaionData.collectTraffic = false;
            UedApplicaionData.trafficStart = System.currentTimeMillis();
            Logger2.logWarn("HomeRecevier", "------> 按下Home鍵 ！");
        }
    }
}
