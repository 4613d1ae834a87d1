/*
 * Gathers facts about one HTTP request through a three-step state, READY to SENT to COMPLETE, and
 * turns them into one cached ReportData. Setters are gated by state: url, network type and method
 * freeze once the request is sent, while carrier, status, error and the sizes freeze once it is
 * complete. App version, device model, content type and the remaining trace fields are never
 * gated. markRequestSent moves the state to SENT and complete moves it to COMPLETE and fixes the
 * end time. buildRecord creates the ReportData the first time it runs with a known url and returns
 * that same object on every later call.
 */
package com.cn21.ued.apm.instrumentation;

import com.cn21.ued.apm.util.CommonUtils;

public final class TraceSession {
	/**
	 * isSent and isComplete compare ordinals, so the declaration order READY, SENT, COMPLETE is
	 * what makes each later state count as including the earlier ones.
	 */
	private enum State { READY, SENT, COMPLETE };
	
	/**
	 * Taken when the session is constructed, so the reported duration runs from creation to the
	 * first complete call.
	 */
	private long startTime = System.currentTimeMillis();
	private String carrier;
	private String networkType;
	private String appVersion;
	private String deviceModel;
	private String url;
	private String contentType;
    /**
     * Passed to ReportData as its name and never changed in this class.
     */
    private String operation = "unknown";
    private int statusCode;
    private int errorCode;
    private long requestSize;
    private long responseSize;
    private long endTime;
    private TraceSession.State state = TraceSession.State.READY;
    
    /**
     * Built at most once and then shared, so every later complete call returns this same object.
     */
    private ReportData report;
    
    public void setCarrier(String carrier) {
    	// The carrier stays writable after the request is sent and freezes only at completion,
    	// unlike the network type below.
    	if (!this.isComplete())
    		this.carrier = carrier;
    }
    
    public void setNetworkType(String networkType) {
    	if (!this.isSent())
    		this.networkType = networkType;
    }

    public String getNetworkType() {
    	return networkType;
    }

    public void setAppVersion(String appVersion) {
    	this.appVersion = appVersion;
    }
    
    public void setDeviceModel(String deviceModel) {
    	this.deviceModel = deviceModel;
    }

    public void setUrl(String url) {
    	// A null result from stripping leaves any earlier url in place. Once the session is sent
    	// the url is frozen, and a session that completes with no url never produces a record.
    	String simpleUrl = CommonUtils.getUrlWithoutQuery(url);
        if(simpleUrl!=null && !this.isSent()){
            this.url = simpleUrl;
        }
    }
    
    public String getUrl() {
    	return url;
    }
    
    public boolean isSent() {
        // With the declared order, SENT and COMPLETE both count as sent, and only COMPLETE counts
        // as complete.
        return state.ordinal() >= TraceSession.State.SENT.ordinal();
    }

    public boolean isComplete() {
        return state.ordinal() >= TraceSession.State.COMPLETE.ordinal();
    }
    
    public void setStatusCode(int statusCode) {
    	if (!this.isComplete())
    		this.statusCode = statusCode;
    }
    
    public void setErrorCode(int errorCode) {
    	// After completion the code is forwarded to the already built report, so a late error
    	// still reaches the record; if no report exists because the url was null, the value is
    	// dropped.
    	if (!this.isComplete())
    		this.errorCode = errorCode;
    	else if (report != null)
    		report.setErrorCode(errorCode);
    }
    
    /**
     * Can be called repeatedly before completion, and each call overwrites the size; after
     * completion, both the size and the state stay as they are.
     */
    public void markRequestSent(long bytes) {
    	if (!isComplete()) {
            this.requestSize = bytes;
            state = TraceSession.State.SENT;
        }
    }
    
    public void setResponseSize(long responseSize) {
    	if (!isComplete()) {
    		this.responseSize = responseSize;
    	}
    }

    /**
     * Idempotent: only the first call sets the end time, so later calls return the same record
     * with the same duration.
     */
    public ReportData complete() {
        if (!isComplete()) {
            state = TraceSession.State.COMPLETE;
            endTime = System.currentTimeMillis();
        }
        return buildRecord();
    }

    private ReportData buildRecord() {
        if (!isComplete()) {
        }
        // With no url there is no record, and because setUrl is blocked once sent, every later
        // call returns null as well.
        if (url == null){
        	return null;
        	
        }
        if (report == null) {
            // Duration is in seconds: a start of 1000 ms and an end of 3500 ms give 2.5.
            report = new ReportData(url, operation, (endTime - startTime)/(float)1000, statusCode, errorCode,
            		requestSize, responseSize, carrier, networkType, appVersion, deviceModel, contentType);
        }
        
        return report;
    }

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	// Missing from the first commit; written from TraceHelper and the okhttp tracers/calls, which set
	// and read these.
	private String method;
	private String seqId;
	private String connectTimeout;
	private String serverAddress;
	/** 未知字段上报时使用的占位文本 */
	private String placeholder;

	/**
	 * Like the url, the method is frozen once the request is sent; seqId, connect timeout and
	 * server address can be set at any time.
	 */
	public void setMethod(String method) {
		if (!this.isSent())
			this.method = method;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	public void setConnectTimeout(String connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	/** 结束本次请求并返回上报数据，url 未知时为 null */
	public ReportData getReportData() {
		// Completes the session if it is not already complete. Each call re-applies the current
		// trace values to the shared cached report.
		ReportData data = complete();
		if (data != null) {
			// Null connect timeout and server address fall back to the placeholder text, and the
			// response size is reused as the content length.
			data.setTraceInfo(method, seqId, connectTimeout != null ? connectTimeout : placeholder,
					serverAddress != null ? serverAddress : placeholder, responseSize);
		}
		return data;
	}
}
