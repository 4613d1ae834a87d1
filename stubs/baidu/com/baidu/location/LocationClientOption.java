/*
 * Stand-in for the Baidu location SDK (v4-era) LocationClientOption, which no registry serves: the
 * settings of a location request (kept, with no effect on the stand-in client).
 */
package com.baidu.location;

public class LocationClientOption {

	private boolean openGps;
	private boolean disableCache;
	private String coorType = "gcj02";
	private String addrType = "";
	private int scanSpan;
	private int priority;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void disableCache(boolean disableCache) {
		this.disableCache = disableCache;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
