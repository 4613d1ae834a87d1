/*
 * Stores one event in the local database on a pool thread, to be sent later with InitTask's batch;
 * any error is dropped.
 */
package com.mellerex.yun.stat;

import com.mellerex.yun.db.YunDatabase;
import com.mellerex.yun.model.EventRecord;

final class EventTask implements Runnable {

    private final EventRecord eventRecord;

    EventTask(EventRecord eventRecord) {
        super();
        this.eventRecord = eventRecord;
    }

    @Override
    public final void run() {
        try {
            YunDatabase.getInstance(NetStat.appContext).insertEventAction(eventRecord);
        } catch(Exception e) {
        }
    }
}
