/*
 * Converts a battery broadcast's level and scale extras into a whole-number percentage and stores
 * it in the shared UedApplicaionData.battery field on every broadcast.
 */
package com.cn21.ued.apm.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cn21.ued.apm.constants.UedApplicaionData;

//获取电池电量
public class BatteryReceiver extends BroadcastReceiver {

    private static String TAG = "BatteryReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Integer percentage, or -1 when the intent's extras could not be read.
        int battery = getBatteryLevel(context, intent);
        UedApplicaionData.battery = battery;
    }

    public static int getBatteryLevel(Context context, Intent intent) {
        int battery = -1;
        try {
            int level = intent.getIntExtra("level", 0); //获得当前电量
            int scale = intent.getIntExtra("scale", 100);  // 获得总电量
            // Float division keeps the fraction: level 37 over scale 50 is 0.74, times 100 gives
            // 74, and the cast truncates.
            battery = (int) ((level / (float) scale) * 100);
        } catch (Throwable e) {
        }
        return battery;
    }

}
