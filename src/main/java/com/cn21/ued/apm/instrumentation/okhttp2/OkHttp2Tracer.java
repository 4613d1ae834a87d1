/*
 * Writes an OkHttp 2 request and response into the shared trace session, then queues a report
 * record once the response is recorded. traceRequest stores the URL and method. traceResponse adds
 * the sequence id header, status code, body length and content type, then reports whatever
 * ReportData the session holds at that point.
 */
package com.cn21.ued.apm.instrumentation.okhttp2;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ReportData;
import com.cn21.ued.apm.instrumentation.TraceHelper;
import com.cn21.ued.apm.instrumentation.TraceSession;
import com.cn21.ued.apm.traffic.HttpRecordData;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

public class OkHttp2Tracer extends TraceHelper {

    public static void traceRequest(TraceSession traceInfo, Request request) {
        recordRequest(traceInfo, request.urlString(), request.method());
    }

    public static Response traceResponse(TraceSession traceInfo, Response response) {

        traceInfo.setPlaceholder("-");
        String seqid = response.header("");
        int errorCode = response.code();
        int responseContentLength = 0;
        try {
            // Any exception here, such as a null body or a failure inside contentLength, leaves
            // the length at 0. An unknown length of -1 stays -1 after the int cast.
            responseContentLength = (int) response.body().contentLength();
        } catch (Exception e) {
        }

        TraceHelper.recordResponse(traceInfo, seqid, responseContentLength, errorCode, response.header("Content-Type"));

        return reportResponse(traceInfo, response);
    }



    private static Response reportResponse(TraceSession traceInfo, Response response) {
        // Nothing is queued when the session yields no ReportData, and the response is returned
        // unchanged either way. On this success path the status code is sent and the error text is
        // left empty.
        ReportData data =  traceInfo.getReportData();
        if (data!=null){

            //Do Report.
            HttpRecordData.enqueue(
                    UedApplicaionData.appContext,
                    data.getMethod(),
                    data.getUrl(),
                    data.getDuration()+"",
                    data.getSeqId(),
                    data.getConnectTimeout(),
                    data.getStatusCode()+"",
                    data.getServerAddress(),
                    data.getContentLength()+"",
                    "",
                    data.getTimestamp()+"",
                    data.getContentType());
        }
        return response;
    }

}
