/*
 * Measures one network session of the device. startRecording snapshots the TrafficStats counters,
 * the network type and the clock. stopRecording returns a map of differences and current radio
 * state. Meanwhile onSignalStrengthsChanged keeps the last signal values and lets track4G split
 * elapsed time into on-4G and off-4G spans. startTime is also the session flag: -1 means not
 * recording.
 */
package com.cn21.ued.apm.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * Missing from the first commit; written from its callers PhoneStateMonitor (create, startRecording,
 * stopRecording, getNetworkType, getOperatorName) and NetWorkData (the keys of the recorded map).
 * It listens to signal strengths and, between startRecording and stopRecording, measures the traffic
 * of the device (TrafficStats) and the time spent on 4G. Network types: 0 none, 1 wifi, 2/3/4 for
 * 2G/3G/4G, 5 other mobile. Values it cannot know are -1.
 */
public class PhoneStateRecorder extends PhoneStateListener {
    private final Context context;
    /**
     * 1 for a GSM signal, 2 otherwise, -1 until the first signal callback.
     */
    private int signalType = -1;
    /**
     * Level from SignalStrength.getLevel, 0 to 4, or -1 if none was received.
     */
    private int strength = -1;
    private long startTime = -1;
    /**
     * Counter snapshots; TrafficStats gives -1 for an unsupported counter, and delta carries that
     * through.
     */
    private long startRx, startTx, startMobileRx, startMobileTx;
    private int startNetworkType = -1;
    /**
     * Milliseconds spent on and off 4G so far, and the clock value they were last summed up to.
     */
    private long good4GTime, off4GTime, last4GMark = -1;
    private int off4GTimes;

    private PhoneStateRecorder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PhoneStateRecorder create(Context context) {
        return new PhoneStateRecorder(context);
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        if (signalStrength == null) {
            return;
        }
        // Each signal callback also closes a 4G span, so the time split is finer the more often
        // the signal changes.
        signalType = signalStrength.isGsm() ? 1 : 2;
        strength = signalStrength.getLevel();
        track4G();
    }

    public void startRecording() {
        startTime = System.currentTimeMillis();
        startRx = TrafficStats.getTotalRxBytes();
        startTx = TrafficStats.getTotalTxBytes();
        startMobileRx = TrafficStats.getMobileRxBytes();
        startMobileTx = TrafficStats.getMobileTxBytes();
        // The starting type later decides whether leaving 4G is counted and what offType reports.
        startNetworkType = getNetworkType();
        good4GTime = 0;
        off4GTime = 0;
        off4GTimes = 0;
        last4GMark = startTime;
    }

    public Map<String, Object> stopRecording() {
        // Closes the last span up to now before the totals are read.
        track4G();
        long now = System.currentTimeMillis();
        int type = getNetworkType();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("networkType", type);
        map.put("signalType", signalType);
        map.put("strength", strength);
        putCell(map);
        map.put("ltePCI", -1);
        map.put("lteSINR", -1);
        map.put("lteRSRP", -1);
        map.put("lteRSRQ", -1);
        map.put("lteRSSNR", -1);
        map.put("lteCQI", -1);
        // Without a matching startRecording, every time figure is -1. Starting at 10000 and
        // stopping at 70000 gives calTime 60000.
        long calTime = startTime < 0 ? -1 : now - startTime;
        map.put("calTime", calTime);
        map.put("good4GTime", startTime < 0 ? -1 : good4GTime);
        map.put("off4GTime", startTime < 0 ? -1 : off4GTime);
        map.put("bad4GTime", -1);
        map.put("off4GTimes", off4GTimes);
        // Reports the current type only when the session began on 4G and has left it, so 4 then 3
        // gives 3; otherwise -1.
        map.put("offType", startNetworkType == 4 && type != 4 ? type : -1);
        long rx = delta(TrafficStats.getTotalRxBytes(), startRx);
        long tx = delta(TrafficStats.getTotalTxBytes(), startTx);
        long mobileRx = delta(TrafficStats.getMobileRxBytes(), startMobileRx);
        long mobileTx = delta(TrafficStats.getMobileTxBytes(), startMobileTx);
        map.put("totalDownTraffic", rx);
        map.put("totalUpTraffic", tx);
        map.put("mobileDownTraffic", mobileRx);
        map.put("mobileUpTraffic", mobileTx);
        // Wi-Fi traffic is total minus mobile: rx 5000 and mobileRx 3000 give 2000. Any unknown
        // part makes it -1.
        map.put("wifiDownTraffic", rx < 0 || mobileRx < 0 ? -1 : rx - mobileRx);
        map.put("wifiUpTraffic", tx < 0 || mobileTx < 0 ? -1 : tx - mobileTx);
        // All mobile traffic goes under the generation of the type at stop time, so each of the
        // 2G, 3G and 4G keys holds the whole figure or 0.
        for (int g = 2; g <= 4; g++) {
            map.put("mobileDownTraffic" + g + "G", type == g ? mobileRx : 0);
            map.put("mobileUpTraffic" + g + "G", type == g ? mobileTx : 0);
        }
        map.put("connectTime", calTime);
        // Ending the session stops track4G from adding time until the next startRecording.
        startTime = -1;
        return map;
    }

    private static long delta(long now, long start) {
        return (now < 0 || start < 0) ? -1 : now - start;
    }

    private void track4G() {
        if (startTime < 0) {
            return;
        }
        long now = System.currentTimeMillis();
        boolean on4G = getNetworkType() == 4;
        // The span from last4GMark to now is charged entirely to the current state: a mark at 1000
        // and a check at 4000 on 3G add 3000 to off4GTime.
        if (last4GMark >= 0) {
            if (on4G) {
                good4GTime += now - last4GMark;
            } else {
                off4GTime += now - last4GMark;
            }
        }
        // Counts at most one drop per recording, and only when the session began on 4G.
        if (!on4G && startNetworkType == 4 && off4GTimes == 0) {
            off4GTimes++;
        }
        last4GMark = now;
    }

    private void putCell(Map<String, Object> map) {
        int lac = -1, cid = -1, sid = -1, nid = -1;
        // Reading the cell may throw without permission, and then all ids stay -1. GSM cells fill
        // LAC and CID, CDMA cells fill SID and NID, and the other pair stays -1.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            CellLocation cell = tm == null ? null : tm.getCellLocation();
            if (cell instanceof GsmCellLocation) {
                lac = ((GsmCellLocation) cell).getLac();
                cid = ((GsmCellLocation) cell).getCid();
            } else if (cell instanceof CdmaCellLocation) {
                sid = ((CdmaCellLocation) cell).getSystemId();
                nid = ((CdmaCellLocation) cell).getNetworkId();
            }
        } catch (Throwable t) {
            // no permission: unknown
        }
        map.put("LAC", lac);
        map.put("CID", cid);
        map.put("cdmaSID", sid);
        map.put("cdmaNID", nid);
    }

    public int getNetworkType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return 0;
            }
            // Wi-Fi is tested before the subtype, so it never reaches the switch; any exception
            // reports no network (0).
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 4;
                default:
                    return 5;
            }
        } catch (Throwable t) {
            return 0;
        }
    }

    public String getOperatorName() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            // A missing or empty operator name, or a failure, yields "-".
            return name == null || name.length() == 0 ? "-" : name;
        } catch (Throwable t) {
            return "-";
        }
    }
}
