/*
 * Writes an OkHttp 3 request and response into the shared trace session and queues one report per
 * recorded response. traceRequest stores the URL and method. traceResponse sets the placeholder
 * and stores the sequence id header, status code, body length and content type. It then queues the
 * session's ReportData if there is any.
 */
package com.cn21.ued.apm.instrumentation.okhttp3;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.instrumentation.ReportData;
import com.cn21.ued.apm.instrumentation.TraceHelper;
import com.cn21.ued.apm.instrumentation.TraceSession;
import com.cn21.ued.apm.traffic.HttpRecordData;

import okhttp3.Request;
import okhttp3.Response;

public class OkHttp3Tracer extends TraceHelper {

  public static void traceRequest(TraceSession traceInfo, Request request) {
    TraceHelper.recordRequest(traceInfo, request.url().toString(), request.method());
  }

  public static void traceResponse(TraceSession traceInfo, Response response){

    markPlaceholder(traceInfo, response);

    String seq = response.header("");
    int errCode = response.code();
    // An unknown length of -1 is recorded as -1. For a BufferedResponseBody, the value is the
    // count of bytes not yet read.
    int contentLength = (int) response.body().contentLength();

    String contentType = response.header("Content-Type");

    TraceHelper.recordResponse(traceInfo, seq, contentLength, errCode, contentType);

    reportResponse(traceInfo, response);

  }

  private static void markPlaceholder(TraceSession traceInfo, Response response) {

      traceInfo.setPlaceholder("-");
  }

  private static void reportResponse( TraceSession traceInfo, Response response) {
    ReportData data = traceInfo.getReportData();
    if (data!=null){
      //Do Report.
        String contentType = response.header("Content-Type");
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
                contentType);
    }
  }

}
