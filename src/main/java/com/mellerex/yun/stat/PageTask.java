/*
 * Handles one finished page view. In real-time mode, with a loaded app record and a network, it
 * posts the page record at once. Otherwise, or when the response is not accepted, it stores the
 * record in the database for InitTask's batch. records holds that same single record, in the list
 * form the report builder takes.
 */
package com.mellerex.yun.stat;

import com.mellerex.yun.db.YunDatabase;
import com.mellerex.yun.model.ReportFormatter;
import com.mellerex.yun.net.ReportSender;
import com.mellerex.yun.preference.SdkPreference;
import com.mellerex.yun.util.NetworkUtil;

import java.util.List;

final class PageTask implements Runnable {

    private final List records;
    private final ReportFormatter pageRecord;

    PageTask(List records, ReportFormatter pageRecord) {
        super();
        this.records = records;
        this.pageRecord = pageRecord;
    }

    @Override
    public final void run() {
        try {
            boolean saveToDb = true;
            // upload real-time
            if(NetStat.uploadMode == 2 && NetStat.appRecord != null) {
                if(NetworkUtil.isNetworkAvailable(NetStat.appContext)) {
                    String statUrl = SdkPreference.getInstance(NetStat.appContext).getBatchStatUrl();
                    String resp = ReportSender.postReport(NetStat.appContext, statUrl, ReportFormatter.buildReportBody(null, null, records,  null));
                    saveToDb = !ReportFormatter.isResponseOk(resp);
                }
            }

            if(saveToDb) {
                YunDatabase.getInstance(NetStat.appContext).insertActivityAction(pageRecord);
            }
        } catch(Exception e) {
        }
    }
}
