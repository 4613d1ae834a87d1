/*
 * Converts one traced HTTP exchange into an HttpRecord and appends it to
 * UedApplicaionData.pageQueue. The text-based overload parses the timestamp and rearranges its
 * arguments into the general overload, which does all trimming and field mapping. Records are
 * dropped while the session id is blank, and each optional field is written only when its value is
 * non-blank.
 */
package com.cn21.ued.apm.traffic;

import android.content.Context;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.event.HttpRecordProto;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.log.Logger2;

public class HttpRecordData {
    private static String TAG = "HttpRecordData";

    /**
     * Missing from the first commit; written from the okhttp2/okhttp3 tracers, calls and callbacks,
     * which pass their trace values as text in this order. Maps them onto the record fields above;
     * the sequence id and server address go into the response header text.
     */
    public static void enqueue(Context context, String method, String url, String duration, String seqId, String connectTimeout, String statusCode, String serverAddress, String contentLength, String errorMsg, String timestamp, String contentType) {
        // A missing or unparseable timestamp leaves time null. That later skips the operation time
        // instead of failing the call.
        Long time = null;
        try {
            time = Long.valueOf(timestamp);
        } catch (Throwable ignored) {
        }
        // No request body is passed, so the body length stays unset. For example, seqId 7 and
        // server s1 yield the header text seqId=7;server=s1.
        enqueue(context, time, url, null, method, connectTimeout, statusCode, "seqId=" + seqId + ";server=" + serverAddress, contentLength, errorMsg, duration, contentType);
    }

    public static void enqueue(Context context, Long time, String url, String httpBody, String httpMethod, String timeOffset, String statueCode, String responseHeaders, String responseBody, String errorMsg, String totalTime, String strContentType) {
        if (CommonUtils.isBlank(UedApplicaionData.sessionId)) {
            Logger2.logWarn(TAG, "------> session为空，HttpRecordData 加入队列失效 ！");
            return;
        }

        // Error text over 2000 characters is cut to its first 2000 before control characters are
        // removed.
        if (errorMsg != null && !"-".equals(errorMsg) && errorMsg.length() > 2000) {
            errorMsg = errorMsg.substring(0, 2000);
        }

        final HttpRecordProto.HttpRecord.Builder builder = HttpRecordProto.HttpRecord.newBuilder();

        if (!CommonUtils.isBlank(httpBody)) {
            // Body lengths are parsed without a catch, so a non-numeric length throws out of
            // enqueue. The two timing values below, by contrast, are parsed inside try blocks and
            // only logged on failure.
            builder.setHttpBodyLength(Integer.valueOf(httpBody));
        }
        if (!CommonUtils.isBlank(responseBody)) {
            builder.setResponseBodyLength(Integer.valueOf(responseBody));
        }

        if (time != null && time > 0) {
            builder.setOperaTime(CommonUtils.adjustToServerTime(time));
        }
        try {
            if (!CommonUtils.isBlank(timeOffset)) {
                builder.setTimeOutInterval(Double.valueOf(timeOffset));
            }
        } catch (Throwable e) {
            Logger2.logDebug(TAG, "uxSDK:timeOutInterval------" + timeOffset + "\n" + e);
        }
        try {
            if (!CommonUtils.isBlank(totalTime)) {
                builder.setTotalTime(Double.valueOf(totalTime));
            }
        } catch (Throwable e2) {
            Logger2.logDebug(TAG, "uxSDK:totalTime------出现了错误！" + totalTime + "\n" + e2);
        }

        if (!CommonUtils.isBlank(url)) {
            url = CommonUtils.removeControlChars(url, "");
        }
        if (!CommonUtils.isBlank(url)) {
            builder.setUrl(url);
        }

        if (!CommonUtils.isBlank(httpMethod)) {
            builder.setHttpMethod(httpMethod);
        }

        if (!CommonUtils.isBlank(responseHeaders)) {
            builder.setResponseHeader(responseHeaders);
        }
        if (!CommonUtils.isBlank(errorMsg)) {
            errorMsg = CommonUtils.removeControlChars(errorMsg, "");
        }
        if (!CommonUtils.isBlank(errorMsg)) {
            builder.setError(errorMsg);
        }
        if (!CommonUtils.isBlank(statueCode)) {
            builder.setStatusCode(statueCode);
        }
        if (!CommonUtils.isBlank(strContentType)) {
            builder.setContentType(strContentType);
        }
        // The session id is stored again as reserved text, the page as net type and the channel as
        // user id, the same mapping BehaviorData and BlockData use for page and channel.
        if (!CommonUtils.isBlank(UedApplicaionData.sessionId)) {
            builder.setReservedText(UedApplicaionData.sessionId);
        }
        if (!CommonUtils.isBlank(UedApplicaionData.currentPage)) {
            builder.setNetType(UedApplicaionData.currentPage);
        }
        if (!CommonUtils.isBlank(UedApplicaionData.channelId)) {
            builder.setUserId(UedApplicaionData.channelId);
        }

        // Add and size run under the queue's lock, so the logged count includes this record.
        synchronized (UedApplicaionData.pageQueue) {
            UedApplicaionData.pageQueue.add(builder.build());
            Logger2.logWarn("Queue", "------> Queue 插入一条 http:" + UedApplicaionData.pageQueue.size());
        }
    }
}
