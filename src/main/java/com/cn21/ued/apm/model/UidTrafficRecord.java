/*
 * Holds one uid's traffic counters, split by network type and by direction, together with last and
 * base byte readings and two sets of speed samples. Setters let callers accumulate per-network
 * bytes over time. The derived getters turn these into up and down totals by summing the WiFi, 2G,
 * 3G and 4G counters. The speed getters parse the sample sets into doubles on every call, skip
 * anything that is not a number, and average what remains. startTime is stamped at construction,
 * and endTime stays -1 because no code here changes it.
 */
package com.cn21.ued.apm.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Missing from the first commit; written from its callers. One record of an app's (uid's) traffic in
 * UedApplicaionData.trafficDataList: SpeedManager builds and samples it (it called it AppTrafficInfo),
 * NetWorkStateTrafficReceiver adds the byte deltas per network type, TrafficDataReporter reads the
 * totals and speeds. Byte counts are rx = down, tx = up; speeds are the samples SpeedManager adds to the histories
 * (the histories are raw sets: SpeedManager creates them as sets of String and adds doubles).
 */
public class UidTrafficRecord {
    private int uid;
    private String packageName;
    private String appName;
    private long wifiRxBytes;
    private long wifiTxBytes;
    private long g2RxBytes;
    private long g2TxBytes;
    private long g3RxBytes;
    private long g3TxBytes;
    private long g4RxBytes;
    private long g4TxBytes;
    private long rxBytes;
    private long txBytes;
    private long lastRxBytes;
    private long lastTxBytes;
    private long baseRxBytes;
    private long baseTxBytes;
    private Set rxHistory;
    private Set txHistory;
    /**
     * Stamped when the object is created, before the constructor body runs.
     */
    private long startTime = System.currentTimeMillis();
    private long endTime = -1;

    /**
     * rxBytes and txBytes are not parameters and start at 0.
     */
    public UidTrafficRecord(int uid, String packageName, String appName, long wifiRxBytes, long wifiTxBytes,
                            long g2RxBytes, long g2TxBytes, long g3RxBytes, long g3TxBytes, long g4RxBytes, long g4TxBytes,
                            long lastRxBytes, long lastTxBytes, Set rxHistory, Set txHistory,
                            long baseRxBytes, long baseTxBytes) {
        this.uid = uid;
        this.packageName = packageName;
        this.appName = appName;
        this.wifiRxBytes = wifiRxBytes;
        this.wifiTxBytes = wifiTxBytes;
        this.g2RxBytes = g2RxBytes;
        this.g2TxBytes = g2TxBytes;
        this.g3RxBytes = g3RxBytes;
        this.g3TxBytes = g3TxBytes;
        this.g4RxBytes = g4RxBytes;
        this.g4TxBytes = g4TxBytes;
        this.lastRxBytes = lastRxBytes;
        this.lastTxBytes = lastTxBytes;
        this.rxHistory = rxHistory;
        this.txHistory = txHistory;
        this.baseRxBytes = baseRxBytes;
        this.baseTxBytes = baseTxBytes;
    }

    public int getUid() { return uid; }
    public String getPackageName() { return packageName; }
    public String getAppName() { return appName; }

    public long getWifiRxBytes() { return wifiRxBytes; }
    public void setWifiRxBytes(long v) { wifiRxBytes = v; }
    public long getWifiTxBytes() { return wifiTxBytes; }
    public void setWifiTxBytes(long v) { wifiTxBytes = v; }
    public long get2gRxBytes() { return g2RxBytes; }
    public void set2gRxBytes(long v) { g2RxBytes = v; }
    public long get2gTxBytes() { return g2TxBytes; }
    public void set2gTxBytes(long v) { g2TxBytes = v; }
    public long get3gRxBytes() { return g3RxBytes; }
    public void set3gRxBytes(long v) { g3RxBytes = v; }
    public long get3gTxBytes() { return g3TxBytes; }
    public void set3gTxBytes(long v) { g3TxBytes = v; }
    public long get4gRxBytes() { return g4RxBytes; }
    public void set4gRxBytes(long v) { g4RxBytes = v; }
    public long get4gTxBytes() { return g4TxBytes; }
    public void set4gTxBytes(long v) { g4TxBytes = v; }
    public void setRxBytes(long v) { rxBytes = v; }
    public void setTxBytes(long v) { txBytes = v; }
    public long getLastRxBytes() { return lastRxBytes; }
    public void setLastRxBytes(long v) { lastRxBytes = v; }
    public long getLastTxBytes() { return lastTxBytes; }
    public void setLastTxBytes(long v) { lastTxBytes = v; }
    public long getBaseRxBytes() { return baseRxBytes; }
    public void setBaseRxBytes(long v) { baseRxBytes = v; }
    public long getBaseTxBytes() { return baseTxBytes; }
    public void setBaseTxBytes(long v) { baseTxBytes = v; }
    public Set getRxHistory() { return rxHistory; }
    public Set getTxHistory() { return txHistory; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }

    // The totals read by TrafficDataReporter: up = tx, down = rx.
    public long getWifiUp() { return wifiTxBytes; }
    public long getWifiDown() { return wifiRxBytes; }
    /**
     * Per mobile network only downloads are exposed; mobile uploads show up only in getTotalUp.
     */
    public long getDown4G() { return g4RxBytes; }
    public long getDown3G() { return g3RxBytes; }
    public long getDown2G() { return g2RxBytes; }
    /**
     * Sums all four networks: wifiTx 100, 2G 0, 3G 20 and 4G 30 give 150.
     */
    public long getTotalUp() { return wifiTxBytes + g2TxBytes + g3TxBytes + g4TxBytes; }
    public long getTotalDown() { return wifiRxBytes + g2RxBytes + g3RxBytes + g4RxBytes; }

    /** The sampled up speeds (SpeedManager stores them in txHistory). */
    public List<Double> getUpSamples() { return toDoubles(txHistory); }
    /**
     * Rebuilt from rxHistory on every call into a new list.
     */
    public List<Double> getDownSamples() { return toDoubles(rxHistory); }
    /** Mean of the samples, -1 when there is none (the reporters leave -1 unset). */
    public double getNetUpSpeed() { return mean(getUpSamples()); }
    public double getNetDownSpeed() { return mean(getDownSamples()); }
    /**
     * Adds the two means and counts a missing one as 0: up 1.5 with down -1 gives 1.5. Only when
     * both are missing is the result -1.
     */
    public double getTotalNetSpeed() {
        double up = getNetUpSpeed();
        double down = getNetDownSpeed();
        return (up < 0 && down < 0) ? -1 : Math.max(up, 0) + Math.max(down, 0);
    }

    /**
     * The list follows the set's iteration order, so the sample order is fixed only if the set is
     * ordered.
     */
    static List<Double> toDoubles(Set<?> history) {
        List<Double> list = new ArrayList<Double>();
        if (history != null) {
            for (Object s : history) {
                try {
                    // String.valueOf plus trim accepts a Double, an Integer or text such as " 2.5
                    // ". A null element becomes "null", which the catch skips.
                    list.add(Double.valueOf(String.valueOf(s).trim()));
                } catch (NumberFormatException e) {
                    // not a number: skipped
                }
            }
        }
        return list;
    }

    static double mean(List<Double> samples) {
        if (samples.isEmpty()) {
            return -1;
        }
        double sum = 0;
        for (Double d : samples) {
            sum += d;
        }
        // Samples 1.0, 2.0 and 6.0 give 9.0 / 3 = 3.0.
        return sum / samples.size();
    }
}
