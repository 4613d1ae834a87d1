/*
 * Wraps an OkHttp 2 Call so that both synchronous and asynchronous execution are traced through
 * one TraceSession. The session is created when first needed, which also records the request's URL
 * and method. For enqueue, the session is handed to TracedCallback so both paths write to the same
 * session. Execute, cancel and the canceled flag go to the wrapped real call. A response is
 * reported only while the session is not complete, and an IOException is reported before it is
 * rethrown.
 */
package com.cn21.ued.apm.instrumentation.okhttp2;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ReportData;
import com.cn21.ued.apm.instrumentation.TraceHelper;
import com.cn21.ued.apm.instrumentation.TraceSession;
import com.cn21.ued.apm.traffic.HttpRecordData;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class TracedCall extends Call {
    private Request request;
    private Call originalCall;
    private TraceSession traceInfo;

    TracedCall(OkHttpClient client, Request request, Call originalCall) {
        super(client, request);
        this.request = request;
        this.originalCall = originalCall;
        if (this.traceInfo == null) {
            this.traceInfo = getTraceInfo();
            // The client's connect timeout in milliseconds is stored as a decimal string. For
            // example, 10000 becomes the string 10000 and 0 becomes the string 0.
            if (client.getConnectTimeout() == 0) {
                this.traceInfo.setConnectTimeout("0");
            } else {
                this.traceInfo.setConnectTimeout(String.valueOf(client.getConnectTimeout()));
            }
        }
    }

    @Override
    public Response execute() throws IOException {

        // Makes sure the session exists and the request is recorded before the real call runs.
        getTraceInfo();

        Response response = null;
        try {
            response = originalCall.execute();
        } catch (IOException e) {
            // The failure is queued before rethrowing, so the caller still receives the original
            // IOException.
            recordFailure(e);
            throw e;
        }

        return traceResponse(response);
    }

    @Override
    public void enqueue(Callback responseCallback) {

        getTraceInfo();
        // The callback gets this call's session, so the asynchronous result lands in the same
        // session as the recorded request.
        originalCall.enqueue(new TracedCallback(responseCallback, traceInfo));
    }

    @Override
    public void cancel() {
        originalCall.cancel();
    }

    @Override
    public boolean isCanceled() {
        return originalCall.isCanceled();
    }

    private Response traceResponse(Response response) {
        // Tracing is skipped once the session reports complete, so the same response is not
        // reported twice.
        if (!getTraceInfo().isComplete()) {
            return OkHttp2Tracer.traceResponse(getTraceInfo(), response);
        }
        return response;
    }

    private TraceSession getTraceInfo() {
        if (this.traceInfo == null) {
            // Created lazily, with the request recorded at once. Every later response or failure
            // then adds to an entry that already holds the URL and method.
            this.traceInfo = new TraceSession();
            OkHttp2Tracer.traceRequest(this.traceInfo, request);
        }
        return this.traceInfo;
    }

    private void recordFailure(final Exception e) {

        TraceSession traceInfo = getTraceInfo();

        // The exception goes into the session before the complete check and the ReportData read.
        // The queued record differs from the success report in OkHttp2Tracer: it sends the error
        // code where that sends the status code, and the exception's toString as the error text.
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
