/*
 * Records a crash as one "crashReport" event whose message is the stack trace. In real-time mode
 * it sends the event straight away; otherwise it keeps it in the local database for a later batch
 * upload. Any exception drops the event silently.
 */
package com.mellerex.yun.stat;

import com.mellerex.yun.db.YunDatabase;
import com.mellerex.yun.model.EventRecord;
import com.mellerex.yun.model.ReportFormatter;
import com.mellerex.yun.net.ReportSender;
import com.mellerex.yun.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class CrashUploadTask implements Runnable {

    private CrashHandler handler;
    private final String stackTrace;

    CrashUploadTask(CrashHandler handler, String stackTrace) {
        this.handler = handler;
        this.stackTrace = stackTrace;
    }

    @Override
    public final void run() {
        try {
            EventRecord eventRecord = new EventRecord();

            List list = new ArrayList();
            eventRecord.createTime = ReportFormatter.formatTime(new Date());
            eventRecord.eventId = "crashReport";
            eventRecord.subEvent = "error log";
            eventRecord.otherMsg = stackTrace;
            list.add(eventRecord);

            boolean saveToDb = true;
            // Only mode 2 with a loaded app record tries a direct post; without network, or when
            // the response is not accepted, saveToDb stays true and the event is stored instead.
            if(NetStat.uploadMode == 2 && NetStat.appRecord != null) {
                if(NetworkUtil.isNetworkAvailable(handler.context)) {
                    String resp = ReportSender.postReport(handler.context, handler.statUrl, ReportFormatter.buildReportBody(null, null, null, list));
                    saveToDb = !ReportFormatter.isResponseOk(resp);
                }
            }
            if(saveToDb) {
                YunDatabase.getInstance(handler.context).insertEventAction(eventRecord);
            }
        } catch(Exception e) {
        }
    }
}
