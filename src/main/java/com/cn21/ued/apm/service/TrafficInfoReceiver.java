/*
 * Keeps a singleton account of this app's own uid traffic, split into Wi-Fi and mobile up/down
 * totals read from TrafficStats. The last uid readings (lastUidTx/lastUidRx) and the recorded
 * networkType form a shared baseline that resetBaseline sets. When a connectivity broadcast shows
 * a switch, onReceive credits the bytes since that baseline to the old network. getTrafficInfo
 * credits the remainder to the recorded network, returns the totals and zeroes them. onReceive
 * also times a connection, from one connectivity broadcast to the next one that reports a
 * connected network.
 */
package com.cn21.ued.apm.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import java.util.HashMap;
import java.util.Map;

public class TrafficInfoReceiver extends BroadcastReceiver {

    /**
     * When true, onReceive drops exactly one broadcast and clears the flag.
     */
    public static boolean ignoreNextChange = false;
    static boolean trafficReady = true;
    /**
     * True means the next connectivity broadcast starts the connect timer instead of checking
     * whether a connection has finished.
     */
    static boolean waitingForConnect = true;
    private static TrafficInfoReceiver instance = null;

    public String sessionTag = "";

    /**
     * Creates the single instance on the first call with the given Context; later calls ignore
     * their argument and return the same object.
     */
    public static TrafficInfoReceiver getInstance(Context context) {
        if (instance == null) {
            synchronized (TrafficInfoReceiver.class) {
                if (instance == null) {
                    instance = new TrafficInfoReceiver(context);
                }
            }
        }
        return instance;
    }

    private TrafficInfoReceiver(Context mContext) {
        this.mContext = mContext;
    }

    long startUidTx = 0;
    long startUidRx = 0;
    long startMobileTx = 0;
    long startMobileRx = 0;
    long startTotalTx = 0;
    long startTotalRx = 0;
    long startTimeTx = 0;
    long startTimeRx = 0;
    private Context mContext;

    /**
     * Network the lastUid readings belong to; it starts as WIFI until resetBaseline or a switch in
     * onReceive sets it.
     */
    private String networkType = "WIFI";
    private long lastUidTx = 0;
    private long lastUidRx = 0;
    private long currentUidTx = 0;
    private long currentUidRx = 0;

    /**
     * Running totals since the last getTrafficInfo or resetTotals call.
     */
    private long totalUpBytes = 0;
    private long totalDownBytes = 0;
    private long wifiUpBytes = 0;
    private long wifiDownBytes = 0;
    private long mobileUpBytes = 0;
    private long mobileDownBytes = 0;

    long startTime = 0;
    long lastResetTime = 0;
    double totalSpeedSum = 0;
    double moment = 0;
    long connectStartTime = 0;
    long connectEndTime = 0;
    long connectTime = 0;
    boolean connected = false;

    /**
     * Stores the current network and uid counters as the baseline and clears connectTime; with no
     * available active network nothing changes.
     */
    public void resetBaseline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ApplicationInfo ai = context.getApplicationInfo();
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (null != networkInfo && networkInfo.isAvailable()) {

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = "WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                networkType = "MOBILE";
            }
            int uid = ai.uid;
            lastUidTx = TrafficStats.getUidTxBytes(uid);
            lastUidRx = TrafficStats.getUidRxBytes(uid);
            connectTime = 0;
        }
    }

    /**
     * Credits the uid bytes since the baseline to the total and to the bucket of the recorded
     * networkType, moves the baseline forward, and returns the totals. Example: lastUidTx 10000
     * and a current reading of 12500 with networkType WIFI add 2500 to totalUpBytes and
     * wifiUpBytes. With no available network the totals are returned without a new reading.
     */
    public Map<String, Object> getTrafficInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ApplicationInfo ai = context.getApplicationInfo();
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        String newNetworkType = null;
        if (null != networkInfo && networkInfo.isAvailable()) {

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                newNetworkType = "WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                newNetworkType = "MOBILE";
            }
            int uid = ai.uid;
            currentUidTx = TrafficStats.getUidTxBytes(uid);
            currentUidRx = TrafficStats.getUidRxBytes(uid);

            // lastUidTx and lastUidRx are advanced once the bytes are credited below, so a second
            // call with no switch in between counts only the new bytes.
            totalUpBytes += currentUidTx - lastUidTx;
            totalDownBytes += currentUidRx - lastUidRx;

            // Both branches credit the recorded networkType, even when the current type differs;
            // networkType itself is updated only by onReceive and resetBaseline.
            if (networkType.equals(newNetworkType)) { // 如果当前的网络类型同上次记录的网络类型相同，则可能是连接的是同一网络或断开连接后又重新连接到相同的网络
                if (networkType.equals("WIFI")) {
                    wifiUpBytes += currentUidTx - lastUidTx;
                    wifiDownBytes += currentUidRx - lastUidRx;

                } else if (networkType.equals("MOBILE")) {
                    mobileUpBytes += currentUidTx - lastUidTx;
                    mobileDownBytes += currentUidRx - lastUidRx;

                }
            } else { // 不同
                if (networkType.equals("WIFI")) {
                    wifiUpBytes += currentUidTx - lastUidTx;
                    wifiDownBytes += currentUidRx - lastUidRx;

                } else if (networkType.equals("MOBILE")) {
                    mobileUpBytes += currentUidTx - lastUidTx;
                    mobileDownBytes += currentUidRx - lastUidRx;
                }

            }
            lastUidTx = currentUidTx;
            lastUidRx = currentUidRx;
        }

        // The longs are boxed as they are put, so the map keeps these values after resetTotals
        // below clears the fields.
        Map map = new HashMap<String, Object>();
        map.put("totalUpTraffic", totalUpBytes);
        map.put("totalDownTraffic", totalDownBytes);
        map.put("wifiUpTraffic", wifiUpBytes);
        map.put("wifiDownTraffic", wifiDownBytes);
        map.put("mobileUpTraffic", mobileUpBytes);
        map.put("mobileDownTraffic", mobileDownBytes);
        map.put("connectTime", connectTime);
        // Each call therefore reports only the traffic since the previous call.
        resetTotals();
        return map;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (ignoreNextChange == true) {
                ignoreNextChange = false;
                return;
            }

            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                ApplicationInfo ai = context.getApplicationInfo();
                // 第一次切换 ,两次切换，这个值都不能为0
                if (waitingForConnect) {
                    // This is the first broadcast of a cycle: only the start time is taken, and
                    // the else-if keeps this broadcast from doing any traffic accounting.
                    connectStartTime = System.currentTimeMillis();
                    waitingForConnect = false;
                } else if (null != networkInfo) {
                    // 连接成功则为true，获取不到ip则为false
                    if (networkInfo.isConnected() && networkInfo.isAvailable()) {
                        connected = true;
                        waitingForConnect = true;
                        connectEndTime = System.currentTimeMillis();
                        // Elapsed milliseconds for this cycle; for example, start 1000 and end
                        // 1850 give 850.
                        connectTime = connectEndTime - connectStartTime;
                    }
                    String newNetworkType = null;
                    int uid = ai.uid;
                    currentUidTx = TrafficStats.getUidTxBytes(uid);
                    currentUidRx = TrafficStats.getUidRxBytes(uid);

                    // oldType stays -1 if networkType is neither WIFI nor MOBILE, which skips the
                    // accounting below.
                    int oldType = -1;
                    if (networkType.equals("WIFI")) {
                        oldType = ConnectivityManager.TYPE_WIFI;
                    } else if (networkType.equals("MOBILE")) {
                        oldType = ConnectivityManager.TYPE_MOBILE;
                    }

                    // 只有当前网络和记录的网络不一致时，才去统计流量
                    if (networkInfo.isAvailable() && oldType != -1
                            && networkInfo.getType() != oldType) {
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                            newNetworkType = "WIFI";
                            // On a switch to Wi-Fi, the bytes since the baseline were carried by
                            // the old mobile network, so they go to the mobile bucket; the reverse
                            // holds for a switch to mobile.
                            mobileUpBytes += currentUidTx - lastUidTx;
                            mobileDownBytes += currentUidRx - lastUidRx;

                            totalUpBytes += currentUidTx - lastUidTx;
                            totalDownBytes += currentUidRx - lastUidRx;
                        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                            newNetworkType = "MOBILE";
                            wifiUpBytes += currentUidTx - lastUidTx;
                            wifiDownBytes += currentUidRx - lastUidRx;

                            totalUpBytes += currentUidTx - lastUidTx;
                            totalDownBytes += currentUidRx - lastUidRx;
                        }
                        // The baseline and recorded type advance only on a real switch, so
                        // broadcasts for the same type leave the pending bytes for getTrafficInfo.
                        lastUidTx = currentUidTx;
                        lastUidRx = currentUidRx;
                        networkType = newNetworkType;
                    }
                }

            }
        } catch (Exception e) {

        }
    }

    /**
     * Clears only the running totals; the baseline readings and networkType are kept.
     */
    public void resetTotals() {
        totalUpBytes = 0;
        totalDownBytes = 0;
        wifiUpBytes = 0;
        wifiDownBytes = 0;
        mobileUpBytes = 0;
        mobileDownBytes = 0;

    }

    /**
     * Reads the cumulative counter for this app's uid; TrafficStats returns UNSUPPORTED when the
     * device does not provide per-uid statistics.
     */
    public long getUidTxBytes(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        int uid = ai.uid;
        return TrafficStats.getUidTxBytes(uid);
    }

    public long getUidRxBytes(Context context) {
        ApplicationInfo ai = context.getApplicationInfo();
        int uid = ai.uid;
        return TrafficStats.getUidRxBytes(uid);
    }

    public long getTotalTxBytes() {
        return TrafficStats.getTotalTxBytes();
    }

    public long getTotalRxBytes() {
        return TrafficStats.getTotalRxBytes();
    }

    /**
     * Uses the Context from construction and stores the starting uid and device-wide counters plus
     * the start time.
     */
    public void startSnapshot() {
        startTime = System.currentTimeMillis();
        sessionTag = "";
        startUidTx = getUidTxBytes(mContext);
        startUidRx = getUidRxBytes(mContext);
        startTotalTx = getTotalTxBytes();
        startTotalRx = getTotalRxBytes();
    }

    public void markCollecting() {
        lastResetTime = System.currentTimeMillis();
        trafficReady = true;
        return;
    }

}
