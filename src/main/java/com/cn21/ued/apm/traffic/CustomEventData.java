/*
 * Packs one custom event (its id, start and end times, and two parameter maps serialised as JSON)
 * into an Event record and appends it to UedApplicaionData.screenshotQueue. Nothing is queued
 * while the session id is blank.
 */
package com.cn21.ued.apm.traffic;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.event.EventOuterClass;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.log.Logger2;

import java.util.Map;

public class CustomEventData {
    private static String TAG = "CustomEventData";

    public static void enqueue(String eventId, Map<String, String> paraList, Map<String, Double> doubleMap, Long startTime, Long endTime) {
        if (CommonUtils.isBlank(UedApplicaionData.sessionId)) {
            Logger2.logWarn(TAG, "------> session为空，CustomEventData 加入队列失效 ！");
            return;
        }

        final EventOuterClass.Event.EventBuilder builder = EventOuterClass.Event.newBuilder();

        // Both Long arguments are unboxed here, so a null start or end throws. Equal times pass
        // the check: for example, start 500 and end 500 store both, unlike the strict check in
        // BlockData.
        if ((endTime - startTime) >= 0) {
            if (startTime > 0) {
                builder.setStartTime(CommonUtils.adjustToServerTime(startTime));
            }
            if (endTime > 0) {
                builder.setEndTime(CommonUtils.adjustToServerTime(endTime));
            }
        }

        if (!CommonUtils.isBlank(UedApplicaionData.sessionId)) {
            builder.setEventTag(UedApplicaionData.sessionId);
        }
        if (!CommonUtils.isBlank(eventId)) {
            builder.setEventId(eventId);
        }

        // Each map is turned into a JSON string by CommonUtils.mapToJsonString and stripped of
        // control characters, and a blank result leaves the field unset. String-valued parameters
        // go to paraList and double-valued ones to dparaList.
        String paramStr = CommonUtils.mapToJsonString(paraList);
        if (!CommonUtils.isBlank(paramStr)) {
            paramStr = CommonUtils.removeControlChars(paramStr, "");
        }
        if (!CommonUtils.isBlank(paramStr)) {
            builder.setParaList(paramStr);
        }

        paramStr = CommonUtils.mapToJsonString(doubleMap);
        if (!CommonUtils.isBlank(paramStr)) {
            paramStr = CommonUtils.removeControlChars(paramStr, "");
        }
        if (!CommonUtils.isBlank(paramStr)) {
            builder.setDparaList(paramStr);
        }
        if (!CommonUtils.isBlank(UedApplicaionData.channelId)) {
            builder.setUserId(UedApplicaionData.channelId);
        }

        synchronized (UedApplicaionData.screenshotQueue) {
            UedApplicaionData.screenshotQueue.add(builder.build());
            Logger2.logWarn("Queue", "------> Queue 插入一条Event:" + UedApplicaionData.screenshotQueue.size());
        }
    }
}
