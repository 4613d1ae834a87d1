/*
 * Holds one app's traffic figures: several sent/received byte counter pairs, a Wi-Fi pair, current
 * speeds, identity fields and lists of speed samples. clear resets the counters and samples
 * between periods.
 */
package com.cn21.ued.apm.util;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class TrafficInfo {
	/**
	 * Counter pairs are written only through setters, and txBytes0 and rxBytes0 have no getter, so
	 * they show up only in toString.
	 */
	private long txBytes0;
	private long rxBytes0;
	private long txBytes2;
	private long rxBytes2;
	private long txBytes3;
	private long rxBytes3;
	private long txBytes4;
	private long rxBytes4;
	private long txWlanBytes;
	private long rxWlanBytes;
	private int uid;			//应用uid
	private String packageName;	//包名
	private String appName;		//应用名称
	private long txSpeed;
	private long rxSpeed;
	private Drawable icon;		//icon
	/**
	 * Both history lists are created here and never replaced in this class, so the getters can
	 * hand them out and callers add to them in place.
	 */
	private List<Double> rxHistory = new ArrayList<Double>();//接收网速
	private List<Double> txHistory = new ArrayList<Double>();//发送网速
	
	public String getPackageName() {
		return packageName;
	}
	public String getAppName() {
		return appName;
	}
	public long getTxSpeed() {
		return txSpeed;
	}
	public void setTxSpeed(long txSpeed) {
		this.txSpeed = txSpeed;
	}
	public long getRxSpeed() {
		return rxSpeed;
	}
	public void setRxSpeed(long rxSpeed) {
		this.rxSpeed = rxSpeed;
	}
	public long getTxBytes2() {
		return txBytes2;
	}
	public void setTxBytes2(long txBytes2) {
		this.txBytes2 = txBytes2;
	}
	public long getRxBytes2() {
		return rxBytes2;
	}
	public void setRxBytes2(long rxBytes2) {
		this.rxBytes2 = rxBytes2;
	}
	public long getTxBytes3() {
		return txBytes3;
	}
	public void setTxBytes3(long txBytes3) {
		this.txBytes3 = txBytes3;
	}
	public long getRxBytes3() {
		return rxBytes3;
	}
	public void setRxBytes3(long rxBytes3) {
		this.rxBytes3 = rxBytes3;
	}
	public long getTxBytes4() {
		return txBytes4;
	}
	public void setTxBytes4(long txBytes4) {
		this.txBytes4 = txBytes4;
	}
	public long getRxBytes4() {
		return rxBytes4;
	}
	public void setRxBytes4(long rxBytes4) {
		this.rxBytes4 = rxBytes4;
	}
	public long getTxWlanBytes() {
		return txWlanBytes;
	}
	public void setTxWlanBytes(long txWlanBytes) {
		this.txWlanBytes = txWlanBytes;
	}
	public long getRxWlanBytes() {
		return rxWlanBytes;
	}
	public void setRxWlanBytes(long rxWlanBytes) {
		this.rxWlanBytes = rxWlanBytes;
	}
	public int getUid() {
		return uid;
	}
	public void setTxBytes0(long txBytes0) {
		this.txBytes0 = txBytes0;
	}
	public void setRxBytes0(long rxBytes0) {
		this.rxBytes0 = rxBytes0;
	}
	/**
	 * Zeroes the 2, 3, 4 and Wi-Fi counters and empties both histories, while the 0 counters,
	 * speeds and identity fields keep their values.
	 */
	public void clear(int pageIndex) {
		
		this.txBytes2 = 0;
		this.rxBytes2 = 0;
		this.txBytes3 = 0;
		this.rxBytes3 = 0;
		this.txBytes4 = 0;
		this.rxBytes4 = 0;
		this.txWlanBytes = 0;
		this.rxWlanBytes = 0;
		if((this.rxHistory != null ) && (rxHistory.size() > 0)) {
			rxHistory.clear();
		}
		if((this.txHistory != null ) && (txHistory.size() > 0)) {
			txHistory.clear();
		}
	}

	@Override
	public String toString() {
		// Prints every field except the two histories, with icon shown through the Drawable's own
		// toString or as null.
		return "TrafficInfo{" +
			    	   "tx0=" + txBytes0 +
			    	   ", rx0=" + rxBytes0 +
			    	   ", tx2=" + txBytes2 +
			    	   ", rx2=" + rxBytes2 +
			    	   ", tx3=" + txBytes3 +
			    	   ", rx3=" + rxBytes3 +
			    	   ", tx4=" + txBytes4 +
			    	   ", rx4=" + rxBytes4 +
			    	   ", tx_wlan=" + txWlanBytes +
			    	   ", rx_wlan=" + rxWlanBytes +
			    	   ", uid=" + uid +
			    	   ", packname='" + packageName + '\'' +
			    	   ", appname='" + appName + '\'' +
			    	   ", tx=" + txSpeed +
			    	   ", rx=" + rxSpeed +
			    	   ", icon=" + icon +
			    	   '}' ;
	}
	/**
	 * Returns the live list, not a copy, so changes made by the caller show up in this object.
	 */
	public List<Double> getRxHistory() {
		return rxHistory;
	}
	public List<Double> getTxHistory() {
		return txHistory;
	}
	
}
