/*
 * Stand-in for the AMap location SDK's AMapLocationClientOption, which no registry serves: the
 * settings of a location request (kept, with no effect on the stand-in client).
 */
package com.amap.api.location;

/**
 * Unlike the AMap SDK class, this stub has no getters, so the settings its chainable setters store
 * can never be read back, and setLocationProtocol only records one static protocol.
 */
public class AMapLocationClientOption {

	public enum AMapLocationMode {
		Battery_Saving, Device_Sensors, Hight_Accuracy
	}

	public enum AMapLocationProtocol {
		HTTP, HTTPS
	}

	private static AMapLocationProtocol sProtocol = AMapLocationProtocol.HTTP;

	private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
	private boolean gpsFirst;
	private long httpTimeOut = 30000;
	private long interval = 2000;
	private boolean needAddress = true;
	private boolean onceLocation;
	private boolean onceLocationLatest;

	public static void setLocationProtocol(AMapLocationProtocol protocol) {
		sProtocol = protocol;
	}

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		locationMode = mode;
		return this;
	}

	public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
		this.gpsFirst = gpsFirst;
		return this;
	}

	public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
		this.httpTimeOut = httpTimeOut;
		return this;
	}

	public AMapLocationClientOption setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
		this.onceLocation = onceLocation;
		return this;
	}

	public AMapLocationClientOption setOnceLocationLatest(boolean onceLocationLatest) {
		this.onceLocationLatest = onceLocationLatest;
		return this;
	}
}
