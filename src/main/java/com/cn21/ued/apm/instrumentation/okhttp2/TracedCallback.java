/*
 * Wraps the application's OkHttp 2 Callback so an asynchronous call is traced before the
 * application hears of it. Failures are recorded and reported, and responses go through
 * OkHttp2Tracer. In both cases the wrapped callback is then called with the same request,
 * exception or response. The TraceSession comes from the TracedCall that enqueued the request and
 * is not created here.
 */
package com.cn21.ued.apm.instrumentation.okhttp2;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ReportData;
import com.cn21.ued.apm.instrumentation.TraceHelper;
import com.cn21.ued.apm.instrumentation.TraceSession;
import com.cn21.ued.apm.traffic.HttpRecordData;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Wraps an {@link com.squareup.okhttp.Callback} to intercept the response.
 */
public class TracedCallback implements Callback {
    private Callback delegate;
    private TraceSession traceInfo;

    public TracedCallback(Callback delegate, TraceSession traceInfo) {
        this.delegate = delegate;
        this.traceInfo = traceInfo;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // The record is queued before the application's failure handler runs, so it is in place
        // whatever that handler does.
        recordFailure(e);

        delegate.onFailure(request, e);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        // Tracing returns the same response object, and that is what the application receives.
        // Tracing is skipped when the session is already complete.
        response = traceResponse(response);
        delegate.onResponse(response);

    }

    private Response traceResponse(Response response) {
        if (!getTraceInfo().isComplete()) {
            return OkHttp2Tracer.traceResponse(getTraceInfo(), response);
        }
        return response;
    }

    private TraceSession getTraceInfo() {
        // Returns only the session passed to the constructor. Unlike TracedCall, this never
        // creates one.
        return this.traceInfo;
    }

    private void recordFailure(final Exception e) {
        TraceSession traceInfo = getTraceInfo();

        TraceHelper.recordException(traceInfo, e);
        if (!traceInfo.isComplete()) {
            ReportData data = traceInfo.getReportData();
            if (data!=null) {
                HttpRecordData.enqueue(
                        UedApplicaionData.appContext,
                        data.getMethod(),
                        data.getUrl(),
                        data.getDuration()+"",
                        data.getSeqId(),
                        data.getConnectTimeout(),
                        data.getErrorCode()+"",
                        data.getServerAddress(),
                        data.getContentLength()+"",
                        e.toString(),
                        data.getTimestamp()+"",
                        data.getContentType());
            }
        }
    }
}
