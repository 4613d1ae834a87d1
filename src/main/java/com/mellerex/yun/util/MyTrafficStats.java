/*
 * Reads a uid's sent and received byte counts from TrafficStats and maps UNSUPPORTED to 0, so
 * callers can add or subtract the results without a sentinel check.
 */
package com.mellerex.yun.util;

import android.net.TrafficStats;

/**
 * Missing from the first commit; written from its callers (NetStat, TrafficTask): bytes sent and
 * received by a uid since boot, 0 where the device does not count them.
 */
public final class MyTrafficStats {

	public static long getUidTxBytes(int uid) {
		long bytes = TrafficStats.getUidTxBytes(uid);
		return bytes == TrafficStats.UNSUPPORTED ? 0L : bytes;
	}

	public static long getUidRxBytes(int uid) {
		long bytes = TrafficStats.getUidRxBytes(uid);
		return bytes == TrafficStats.UNSUPPORTED ? 0L : bytes;
	}
}
