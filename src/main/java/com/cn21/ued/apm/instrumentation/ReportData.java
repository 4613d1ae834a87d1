/*
 * Holds the snapshot of one traced HTTP exchange that TraceSession builds once from its gathered
 * fields. The constructor strips any query or matrix part from the url and stamps the creation
 * time, and getUrl also caps the length at 1000 characters. Apart from the trace fields, only
 * errorCode can change after construction. It is guarded by a private lock, so a late error pushed
 * in through TraceSession.setErrorCode is seen by readers on other threads. The trace fields at
 * the bottom are set afterwards, in one step, through setTraceInfo.
 */
package com.cn21.ued.apm.instrumentation;

public class ReportData {
	private final Object lock = new Object();
	private final String url;
	private final String name;
	private final float duration;
	private final int statusCode;
	private int errorCode;
	private final long requestSize;
	private final long responseSize;
	private final String carrier;//carrier
	private final String networkType;//network type
	private final String appVersion;
	private final String deviceModel;
	private final String contentType;
	private final Long timestamp;
	
	@Override
	public Object clone() throws CloneNotSupportedException  
    {  
        // Delegates to copy, so the clone has a fresh timestamp and none of the values set by
        // setTraceInfo.
        return this.copy();  
    }  
	
	public ReportData(String url, String name, float duration, int statusCode, 
			int errorCode, long requestSize, long responseSize, String carrier,
			String networkType, String appVersion, String deviceModel, String contentType) {
		int endIndex = url.indexOf('?');
		if (endIndex < 0) {
			endIndex = url.indexOf(';');
			if (endIndex < 0) {
				endIndex = url.length();
			}
		}
		this.url = url.substring(0, endIndex);
		this.name = name;
		this.duration = duration;
		this.statusCode = statusCode;
		this.errorCode = errorCode;
		this.requestSize = requestSize;
		this.responseSize = responseSize;
		this.carrier = carrier;
		this.networkType = networkType;
		this.appVersion = appVersion;
		this.deviceModel = deviceModel;
		this.contentType = contentType;
		// Records when this object is made, not when the request started; duration carries the
		// elapsed time separately.
		this.timestamp = System.currentTimeMillis();
	}
	
	public String getUrl() {
		// Caps the returned url at 1000 characters, so a 1500-character url comes back as its
		// first 1000; the stored field keeps the full stripped value.
		if (url.length() > 1000) {
			return url.substring(0, 1000);
		} else {
			return url;
		}
	}

	public int getStatusCode() {
		return statusCode;
	}

	public int getErrorCode() {
		// Reads and writes of errorCode share one lock because TraceSession may set it on a record
		// that another thread is already reading.
		synchronized (lock) {
			return errorCode;
		}
	}
	public void setErrorCode(int errorCode) {
		synchronized (lock) {
			this.errorCode = errorCode;
		}
	}

	public long getRequestSize() {
		return requestSize;
	}

	public long getResponseSize() {
		return responseSize;
	}
	
	public String getNetworkType() {
		return networkType;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public Long getTimestamp() {
		return timestamp;
	}
	
	public float getDuration() {
		return duration;
	}

	public String getContentType() {
		return contentType;
	}

	public ReportData copy() {
		// Passes the already stripped url back through the constructor, which leaves it unchanged.
		// The timestamp is taken anew, and the trace fields stay unset until setTraceInfo is
		// called again.
		return new ReportData(url, name, duration, statusCode, errorCode, requestSize, responseSize, carrier, networkType, appVersion, deviceModel, contentType);
	}

	// Missing from the first commit; written from the okhttp tracers, calls and callbacks, which read
	// these when they enqueue a record. TraceSession.getReportData fills them.
	private String method;
	private String seqId;
	private String connectTimeout;
	private String serverAddress;
	private long contentLength;

	/**
	 * Package-private and overwrites all five values on every call; TraceSession.getReportData
	 * passes its response size as contentLength.
	 */
	void setTraceInfo(String method, String seqId, String connectTimeout, String serverAddress, long contentLength) {
		this.method = method;
		this.seqId = seqId;
		this.connectTimeout = connectTimeout;
		this.serverAddress = serverAddress;
		this.contentLength = contentLength;
	}

	public String getMethod() {
		return method;
	}

	public String getSeqId() {
		return seqId;
	}

	public String getConnectTimeout() {
		return connectTimeout;
	}

	public String getServerAddress() {
		return serverAddress;
	}

	public long getContentLength() {
		return contentLength;
	}
}
