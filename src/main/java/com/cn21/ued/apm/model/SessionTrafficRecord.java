/*
 * Immutable snapshot of one app's traffic over a session, set once by the constructor and read
 * through getters. Byte counts cover WiFi up and down, downloads on 2G, 3G and 4G, and up and down
 * totals. The speeds are averages, and the raw up and down samples are kept alongside them.
 */
package com.cn21.ued.apm.model;

import java.util.List;

/** Missing from the first commit; written from its caller TrafficSessionReporter: one app's traffic over a session. */
public class SessionTrafficRecord {
    /**
     * These -1 defaults are always replaced by the constructor arguments. -1 is also what
     * UidTrafficRecord's speed getters return when they have no samples.
     */
    private long wifiUp = -1;
    private long wifiDown = -1;
    private long down4G = -1;
    private long down3G = -1;
    private long down2G = -1;
    private long totalUp = -1;
    private long totalDown = -1;
    private double netUpSpeed = -1;
    private double netDownSpeed = -1;
    private double totalNetSpeed = -1;
    /**
     * The sample lists are stored by reference, not copied, so later changes to the caller's lists
     * show here.
     */
    private List<Double> upSamples;
    private List<Double> downSamples;
    private String packageName;
    private String appName;

    /**
     * Parameter order differs from field order: the names come first, then wifiUp, wifiDown, the
     * three mobile downloads, the totals, the speeds and the two sample lists.
     */
    public SessionTrafficRecord(String packageName, String appName, long wifiUp, long wifiDown, long down4G,
                                long down3G, long down2G, long totalUp, long totalDown, double netUpSpeed,
                                double netDownSpeed, double totalNetSpeed, List<Double> upSamples, List<Double> downSamples) {
        this.packageName = packageName;
        this.appName = appName;
        this.wifiUp = wifiUp;
        this.wifiDown = wifiDown;
        this.down4G = down4G;
        this.down3G = down3G;
        this.down2G = down2G;
        this.totalUp = totalUp;
        this.totalDown = totalDown;
        this.netUpSpeed = netUpSpeed;
        this.netDownSpeed = netDownSpeed;
        this.totalNetSpeed = totalNetSpeed;
        this.upSamples = upSamples;
        this.downSamples = downSamples;
    }

    public long getWifiUp() { return wifiUp; }
    public long getWifiDown() { return wifiDown; }
    public long getDown4G() { return down4G; }
    public long getDown3G() { return down3G; }
    public long getDown2G() { return down2G; }
    public long getTotalUp() { return totalUp; }
    public long getTotalDown() { return totalDown; }
    public double getNetUpSpeed() { return netUpSpeed; }
    public double getNetDownSpeed() { return netDownSpeed; }
    public double getTotalNetSpeed() { return totalNetSpeed; }
    public List<Double> getUpSamples() { return upSamples; }
    public List<Double> getDownSamples() { return downSamples; }
    public String getPackageName() { return packageName; }
    public String getAppName() { return appName; }
}
