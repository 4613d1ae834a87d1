/*
 * Turns tracker event maps into compact path entries and keeps the most recent ones in a shared
 * queue until they are flushed into a log buffer. recordOperation checks which tracker type sent
 * the event and which keys the map holds, copies the values into a shared PathState, formats one
 * entry ending in the "[apmt]" separator and queues it. flushPaths drains the queue into
 * UedApplicaionData.logBuffer as one string, and clear empties both. The queue and the buffer are
 * each guarded by locking on the object itself, so the three methods can run on different threads.
 */
package com.cn21.ued.apm.path;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.path.api.Event;
import com.cn21.ued.apm.path.module.GestureModule;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.log.Logger2;

import java.util.Map;

public class OperationPath {

    /**
     * Scratch holder that each call fills before formatting; it is set to null after a call
     * finishes, so the next call starts with a fresh PathState and no fields carry over.
     */
    private static PathState state = new PathState();
    /**
     * Action and event codes written after "/" or "#" in an entry, matching the table in
     * PathState.
     */
    private static String pageCode = "0", appearCode = "1", disappearCode = "2",
            clickCode = "3", gestureCode = "4", inputCode = "5", focusCode = "6";
    /**
     * Focus events are turned into entries only while this is true.
     */
    private static boolean enabled = false;

    /**
     * Appends at most one entry per matching branch to UedApplicaionData.pendingNames; a null or
     * empty map is ignored, and any exception, such as a non-numeric time value failing
     * Long.valueOf, is only logged, and nothing from that call is queued.
     */
    public static void recordOperation(Map<String, Object> event, Event info) {

        //处理若干事件信息，生成路径
        //点击，手势，输入，输入框获得焦点

        try
        {
            if(event != null && !event.isEmpty()) {

                if (state == null) {
                    state = new PathState();
                }
                synchronized(state) {

                    // Stays empty when no branch matches the tracker type and required keys, and
                    // the queueing step then skips the call.
                    StringBuilder builder = new StringBuilder();

                    // Page entries have the form time:actionCode/screenPath#eventState[apmt],
                    // where time is what CommonUtils.adjustToServerTime returns for the event
                    // timestamp.
                    if (info instanceof PageModule.Tracker &&
                            event.get("eventType") != null &&
                            event.get("timestamp") != null &&
                            event.get("screenPath") != null &&
                            event.get("actionType") != null
                            ) {
                        if (event.get("actionType").toString().equals("page")) {
                            state.actionCode = pageCode;
                        }
                        // "disappear" also ends with "appear", so for a disappear event both tests
                        // match and the second assignment wins, giving eventState "2";
                        // "viewAppear" gives "1".
                        if (event.get("eventType").toString().endsWith("appear")) {
                            state.eventState = appearCode;
                        }
                        if (event.get("eventType").toString().endsWith("disappear")) {
                            state.eventState = disappearCode;
                        }

                        state.timestamp = event.get("timestamp").toString();
                        state.screenPath = event.get("screenPath").toString();
                        builder.append(CommonUtils.adjustToServerTime(Long.valueOf(state.timestamp)));
                        builder.append(":");
                        builder.append(state.actionCode);
                        builder.append("/");
                        builder.append(state.screenPath);
                        builder.append("#");
                        builder.append(state.eventState);
                        builder.append("[apmt]");
                    }

                    // Click entries need a timestamp, a view name, an action type and at least one
                    // of viewIdName or viewText, giving time:viewName/tag#3[apmt].
                    if (info instanceof com.cn21.ued.apm.path.module.ClickModule.Tracker &&
                            event.get("timestamp") != null &&
                            (event.get("viewIdName") != null ||
                                    event.get("viewText") != null ) &&
                            event.get("actionType") != null &&
                            event.get("viewName") != null
                            ) {

                        if (event.get("actionType").toString().equals("click")) {
                            state.actionCode = clickCode;
                        }
                        state.timestamp = event.get("timestamp").toString();
                        state.viewName = event.get("viewName").toString();
                        if (event.get("viewText") != null) {
                            state.tag = event.get("viewText").toString();
                        }
                        // Assigned after viewText, so when both keys are present the id name
                        // becomes the tag.
                        if (event.get("viewIdName") != null) {
                            state.tag = event.get("viewIdName").toString();
                        }
                        builder.append(CommonUtils.adjustToServerTime(Long.valueOf(state.timestamp)));
                        builder.append(":");
                        builder.append(state.viewName);
                        builder.append("/");
                        builder.append(state.tag);
                        builder.append("#");
                        builder.append(state.actionCode);
                        builder.append("[apmt]");
                    }

                    // Gesture entries are timed from downTime instead of timestamp, giving
                    // time:viewName/viewIdName#4[apmt].
                    if (info instanceof GestureModule.Tracker &&
                            event.get("downTime") != null &&
                            event.get("viewIdName") != null &&
                            event.get("actionType") != null &&
                            event.get("viewName") != null
                            ) {
                        if (event.get("actionType").toString().equals("gesture")) {
                            state.actionCode = gestureCode;
                        }
                        state.downTime = event.get("downTime").toString();
                        state.viewIdName = event.get("viewIdName").toString();
                        state.viewName = event.get("viewName").toString();
                        builder.append(CommonUtils.adjustToServerTime(Long.valueOf(state.downTime)));
                        builder.append(":");
                        builder.append(state.viewName);
                        builder.append("/");
                        builder.append(state.viewIdName);
                        builder.append("#");
                        builder.append(state.actionCode);
                        builder.append("[apmt]");
                    }

                    // Input entries are timed from inputStartTime and use the same
                    // viewName/viewIdName layout with code 5.
                    if (info instanceof com.cn21.ued.apm.path.module.InputModule.Tracker &&
                            event.get("actionType") != null &&
                            event.get("viewIdName") != null &&
                            event.get("inputStartTime") != null &&
                            event.get("viewName") != null
                            ) {
                        if (event.get("actionType").toString().equals("input")) {
                            state.actionCode = inputCode;
                        }
                        state.viewIdName = event.get("viewIdName").toString();
                        state.inputStartTime = event.get("inputStartTime").toString();
                        state.viewName = event.get("viewName").toString();
                        builder.append(CommonUtils.adjustToServerTime(Long.valueOf(state.inputStartTime)));
                        builder.append(":");
                        builder.append(state.viewName);
                        builder.append("/");
                        builder.append(state.viewIdName);
                        builder.append("#");
                        builder.append(state.actionCode);
                        builder.append("[apmt]");
                    }

                    // Focus entries are built only while enabled is set, using the event timestamp
                    // and the same viewName/viewIdName layout.
                    if (info instanceof com.cn21.ued.apm.path.module.FocusModule.Tracker &&
                            enabled &&
                            event.get("actionType") != null &&
                            event.get("viewIdName") != null &&
                            event.get("timestamp") != null &&
                            event.get("viewName") != null
                            ) {
                        if (event.get("actionType").toString().equals("focus")) {
                            state.actionCode = focusCode;
                        }
                        state.actionCode = event.get("actionType").toString();
                        state.viewIdName = event.get("viewIdName").toString();
                        state.timestamp = event.get("timestamp").toString();
                        state.viewName = event.get("viewName").toString();
                        builder.append(CommonUtils.adjustToServerTime(Long.valueOf(state.timestamp)));
                        builder.append(":");
                        builder.append(state.viewName);
                        builder.append("/");
                        builder.append(state.viewIdName);
                        builder.append("#");
                        builder.append(state.actionCode);
                        builder.append("[apmt]");
                    }
                    // keep at most 20 path entries, dropping the oldest
                    synchronized (UedApplicaionData.pendingNames) {
                        // A branch leaves builder with one entry; if none matched it is empty and
                        // the queue is left as it was.
                        if (builder != null && builder.length() > 0) {
                            // With 20 entries already queued, the head is removed before the new
                            // entry is offered, so the size stays at 20 and the oldest entry is
                            // the one lost.
                            if (UedApplicaionData.pendingNames.size() >= 20) {
                                UedApplicaionData.pendingNames.poll();
                            }
                            // Every queued entry is also written to the log at error level.
                            Logger2.logError("uxSDK", builder.toString());
                            UedApplicaionData.pendingNames.offer(builder.toString());
                        }
                    }
                }

                // Runs only when the map was non-empty and no exception was thrown.
                state = null;
            }
        }
        catch (Exception e) {
            Logger2.logDebug("uxSDK", "handleOperatPath:" + e.toString());
        }
    }

    /**
     * Drains every queued entry into one string and appends it to logBuffer; nothing in this
     * method empties logBuffer, so repeated flushes accumulate until clear runs.
     */
    public static void flushPaths() {
        synchronized (UedApplicaionData.pendingNames) {
            // The count is read under the same lock used for offering entries, so the loop polls
            // exactly the entries present at this point.
            int size = UedApplicaionData.pendingNames.size();
            if (size > 0 && !UedApplicaionData.pendingNames.isEmpty()) {
                StringBuilder paths = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    paths.append(UedApplicaionData.pendingNames.poll());
                }
                // Queued entries "a[apmt]" and "b[apmt]" concatenate to "a[apmt]b[apmt]"; cutting
                // the last six characters appends "a[apmt]b", leaving the separator only between
                // entries.
                synchronized (UedApplicaionData.logBuffer) {
                    if (paths.length() >0 && paths != null) {
                        // drop the trailing separator
                        UedApplicaionData.logBuffer.append(paths.substring(0, paths.length() - "[apmt]".length()));
                        Logger2.logError("uxSDK", UedApplicaionData.logBuffer.toString());
                    }
                }
            }
        }
    }

    /**
     * Empties the queue and then the log buffer, each under its own lock, so another thread can
     * run between the two steps.
     */
    public static void clear() {
        synchronized (UedApplicaionData.pendingNames) {
            if (!UedApplicaionData.pendingNames.isEmpty()) {
                UedApplicaionData.pendingNames.clear();
            }
        }
        synchronized (UedApplicaionData.logBuffer) {
            // Deleting from 0 to the length empties the buffer in place instead of replacing it,
            // so code holding a reference to logBuffer sees it emptied.
            if (UedApplicaionData.logBuffer.length() >0) {
                UedApplicaionData.logBuffer.delete(0, UedApplicaionData.logBuffer.length());
            }
        }
    }
}
