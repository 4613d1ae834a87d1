/*
 * Stores locally collected usage statistics in SQLite through one shared instance: base app info,
 * a flow-limit row, app-use sessions, activity actions, and two event tables. Every public method
 * is synchronized on the instance. Each one gets a database from StatDatabaseHelper, does one
 * operation, and closes it in finally before returning. Inserts of sessions, activities and events
 * are skipped once the file passes the size limit. List queries return the newest 1000 rows, and
 * the trim methods delete the newest 1000 by the same ordering. Errors are swallowed: failed
 * writes return silently, and failed reads return null or partly filled lists.
 */
package com.mellerex.yun.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.mellerex.yun.model.AppRecord;
import com.mellerex.yun.model.EventRecord;
import com.mellerex.yun.model.FlowLimitRecord;
import com.mellerex.yun.model.FlowRecord;
import com.mellerex.yun.model.ReportFormatter;
import com.mellerex.yun.stat.NetStat;
import com.mellerex.yun.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Final with a private constructor, so getInstance is the only way to obtain an instance.
 */
public final class YunDatabase {
    /**
     * Created lazily under lock, and no method in this class resets it; it keeps whichever context
     * the first getInstance call supplied.
     */
    private static YunDatabase instance = null;
    /**
     * Guards only the creation of instance; the data methods lock on the instance itself.
     */
    private static Object lock = new Object();
    /**
     * Used to build the helper and to read the live network access type in queryAppUseList.
     */
    private Context context;
    /**
     * Each method asks it for a readable or writable database and closes that database before
     * returning.
     */
    private StatDatabaseHelper helper;

    private YunDatabase(Context context) {
        this.context = context;
        this.helper = new StatDatabaseHelper(this.context);
    }

    /**
     * Every caller gets the same object, and the context argument is ignored after the first call,
     * so the first context passed stays referenced by the singleton.
     */
    public static YunDatabase getInstance(Context context) {
        YunDatabase yunDatabase;
        synchronized (lock) {
            if (instance == null) {
                instance = new YunDatabase(context);
            }
            yunDatabase = instance;
        }
        return yunDatabase;
    }

    // Deletes the newest 1000 rows, i.e. the rows returned by the list queries
    private static String buildTrimSql(String string) {
        // The table name is concatenated into the SQL unescaped; every call in this class passes a
        // fixed literal table name.
        StringBuilder builder = new StringBuilder();
        builder.append("delete from " + string + " where _id in ");
        // The subquery selects the 1000 largest ids, the same rows the list queries fetch. For
        // example, with ids 1 to 1500 it deletes 501 to 1500 and keeps 1 to 500.
        builder.append("(select _id from " + string + " order by  _id desc  limit 1000)");
        return builder.toString();
    }

    // True when the database file has grown beyond 5 MB
    private static boolean isOverSizeLimit(SQLiteDatabase database) {
        boolean overLimit = false;
        Cursor cursor = null;
        // Size is the page count times the page size. With 4096-byte pages, 1280 pages is exactly
        // 5,242,880 bytes and not over the limit, while 1281 pages (5,246,976 bytes) is over.
        long pageSize = database.getPageSize();
        try {
            cursor = database.rawQuery("pragma page_count", null);
            long pageCount = cursor.moveToNext() ? cursor.getLong(0) : 0L;
            if (pageCount > 0L && pageCount * pageSize > 0x500000L) {
                overLimit = true;
            }
        } catch (Exception exception) {
            return overLimit;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return overLimit;
    }

    /**
     * Reads only the first row of base_info_table_yun. Returns null when the table is empty or the
     * read fails.
     */
    public final synchronized AppRecord queryBaseInfo() {
        AppRecord record = null;
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = this.helper.getReadableDatabase();
            cursor = database.query("base_info_table_yun", null, null, null, null, null, null);
            if (cursor.moveToNext()) {
                record = new AppRecord();
                // Columns 1 to 10 are read by position, so they depend on the column order
                // StatDatabaseHelper gives the table. Position 0 is skipped, and only
                // calllog_reportTime is looked up by name.
                record.appKey = cursor.getString(1);
                record.imsi = cursor.getString(2);
                record.imei = cursor.getString(3);
                record.model = cursor.getString(4);
                record.osVersion = cursor.getString(5);
                record.pixel = cursor.getString(6);
                record.appVersion = cursor.getString(7);
                record.reportTime = cursor.getLong(8);
                record.reportPeriod = cursor.getLong(9);
                record.maxSendFlow = cursor.getLong(10);
                record.callLogReportTime = cursor.getLong(cursor.getColumnIndex("calllog_reportTime"));
            } else {
                record = null;
            }
        } catch (Exception exception) {
            // Any failure, including a missing column, returns what was built so far: null, or a
            // record whose later fields keep their defaults.
            return record;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return record;
    }

    /**
     * Maps the formatter's type, content and extra onto activity_name, starttime and endtime. The
     * row is silently dropped when the database is over the size limit.
     */
    public final synchronized void insertActivityAction(ReportFormatter reportFormatter) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("activity_name", reportFormatter.type);
        contentValues.put("starttime", reportFormatter.content);
        contentValues.put("endtime", reportFormatter.extra);
        SQLiteDatabase database = null;
        try {
            database = this.helper.getWritableDatabase();
            // Returning here still runs finally, so the database is closed even when the row is
            // skipped.
            if (YunDatabase.isOverSizeLimit(database)) return;
            database.insert("activity_action_table_yun", "", contentValues);
            return;
        } catch (Exception exception) {
            return;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Stores one session with its byte counters. cur_tx_bytes and cur_rx_bytes are read back by
     * queryLatestAppUse but not by queryAppUseList.
     */
    public final synchronized void insertAppUse(FlowRecord flowRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("runStartTime", flowRecord.runStartTime);
        contentValues.put("runEndTime", flowRecord.runEndTime);
        contentValues.put("access_type", flowRecord.accessType);
        contentValues.put("subnet_type", flowRecord.subNetType);
        contentValues.put("run_flag", flowRecord.runFlag);
        contentValues.put("transmit_bytes", flowRecord.upFlow);
        contentValues.put("receive_bytes", flowRecord.downFlow);
        contentValues.put("cur_tx_bytes", flowRecord.curTxBytes);
        contentValues.put("cur_rx_bytes", flowRecord.curRxBytes);
        SQLiteDatabase database = null;
        try {
            database = this.helper.getWritableDatabase();
            if (YunDatabase.isOverSizeLimit(database)) return;
            database.insert("app_use_table_yun", "", contentValues);
            return;
        } catch (Exception exception) {
            return;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Adds a new row on every call, without the size check. queryBaseInfo reads just one row and
     * updateBaseInfo rewrites every row, so extra rows are not told apart.
     */
    public final synchronized void insertBaseInfo(AppRecord appRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("appid", appRecord.appKey);
        contentValues.put("IMSI", appRecord.imsi);
        contentValues.put("IMEI", appRecord.imei);
        contentValues.put("model", appRecord.model);
        contentValues.put("clientOsVersion", appRecord.osVersion);
        contentValues.put("pixel", appRecord.pixel);
        contentValues.put("appVersion", appRecord.appVersion);
        contentValues.put("reportTime", appRecord.reportTime);
        contentValues.put("calllog_reportTime", appRecord.callLogReportTime);
        // The column name reportPeroid must match the schema spelling exactly; updateBaseInfo uses
        // the same name.
        contentValues.put("reportPeroid", appRecord.reportPeriod);
        contentValues.put("MAX_SEND_FLOW", appRecord.maxSendFlow);
        SQLiteDatabase database = null;
        try {
            database = this.helper.getWritableDatabase();
            // An insert failure, such as a constraint violation, is swallowed here just like in
            // the other writers.
            database.insert("base_info_table_yun", "", contentValues);
            return;
        } catch (Exception exception) {
            return;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Writes the four event fields into event_action_table_yun. insertAllAppsEvent writes the same
     * fields into all_apps_table_yun, which only trimAllAppsTable trims.
     */
    public final synchronized void insertEventAction(EventRecord eventRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("event_id", eventRecord.eventId);
        contentValues.put("otherMsg", eventRecord.otherMsg);
        contentValues.put("create_time", eventRecord.createTime);
        contentValues.put("subEvent", eventRecord.subEvent);
        SQLiteDatabase database = null;
        try {
            database = this.helper.getWritableDatabase();
            if (YunDatabase.isOverSizeLimit(database)) return;
            database.insert("event_action_table_yun", "", contentValues);
            return;
        } catch (SQLiteException e) {
            return;
        } catch (Exception exception) {
            return;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Not gated by the size check, and it adds a row on every call. queryFlowLimit reads one row
     * and updateFlowLimit overwrites all rows.
     */
    public final synchronized void insertFlowLimit(FlowLimitRecord flowLimitRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("month", flowLimitRecord.month);
        contentValues.put("flow", flowLimitRecord.flow);
        SQLiteDatabase database = null;
        try {
            database = this.helper.getWritableDatabase();
            database.insert("flow_limit_yun", "", contentValues);
            return;
        } catch (Exception exception) {
            return;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Returns month and flow from the first row, or null when the table is empty or the read
     * fails.
     */
    public final synchronized FlowLimitRecord queryFlowLimit() {
        FlowLimitRecord flowLimitRecord = null;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = this.helper.getReadableDatabase();
            cursor = database.query("flow_limit_yun", new String[]{"month", "flow"}, null, null, null, null, null);
            if (cursor.moveToNext()) {
                flowLimitRecord = new FlowLimitRecord();
                flowLimitRecord.month = cursor.getInt(0);
                flowLimitRecord.flow = cursor.getLong(1);
            } else {
                flowLimitRecord = null;
            }
        } catch (Exception exception) {
            return flowLimitRecord;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return flowLimitRecord;
    }

    /**
     * With no where clause, every row in base_info_table_yun gets these six values, while appid,
     * IMEI, model, OS version and pixel stay unchanged. If no row exists, nothing is written.
     */
    public final synchronized void updateBaseInfo(AppRecord appRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("IMSI", appRecord.imsi);
        contentValues.put("appVersion", appRecord.appVersion);
        contentValues.put("reportTime", appRecord.reportTime);
        contentValues.put("calllog_reportTime", appRecord.callLogReportTime);
        contentValues.put("reportPeroid", appRecord.reportPeriod);
        contentValues.put("MAX_SEND_FLOW", appRecord.maxSendFlow);
        SQLiteDatabase database = null;
        try {
            database = this.helper.getWritableDatabase();
            database.update("base_info_table_yun", contentValues, null, null);
            return;
        } catch (Exception exception) {
            return;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Same mapping and size limit as insertEventAction, but the target is all_apps_table_yun.
     */
    public final synchronized void insertAllAppsEvent(EventRecord eventRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("event_id", eventRecord.eventId);
        contentValues.put("otherMsg", eventRecord.otherMsg);
        contentValues.put("create_time", eventRecord.createTime);
        contentValues.put("subEvent", eventRecord.subEvent);
        SQLiteDatabase database = null;
        try {
            database = this.helper.getWritableDatabase();
            if (YunDatabase.isOverSizeLimit(database)) return;
            database.insert("all_apps_table_yun", "", contentValues);
            return;
        } catch (SQLiteException e) {
            return;
        } catch (Exception exception) {
            return;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Overwrites month and flow in every row. When the table is empty nothing is stored, so the
     * first value has to go through insertFlowLimit.
     */
    public final synchronized void updateFlowLimit(FlowLimitRecord flowLimitRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("month", flowLimitRecord.month);
        contentValues.put("flow", flowLimitRecord.flow);
        SQLiteDatabase database = null;
        try {
            database = this.helper.getWritableDatabase();
            database.update("flow_limit_yun", contentValues, null, null);
            return;
        } catch (Exception exception) {
            return;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Returns up to 1001 FlowRecords: a synthetic entry for the current session, then the newest
     * 1000 stored sessions, newest first. The list is never empty, because the first entry is
     * added before the query runs.
     */
    public final synchronized List queryAppUseList() {
        FlowRecord flowRecord;
        Cursor cursor;
        SQLiteDatabase database;
        ArrayList<FlowRecord> arrayList = new ArrayList<FlowRecord>();
        // The current, still running session comes first
        FlowRecord flowRecord2 = new FlowRecord();
        // Built from live state rather than from the database: the current access type and
        // NetStat.sessionStart, with an empty end time and runFlag 1.
        flowRecord2.accessType = NetworkUtil.getAccessType(this.context);
        flowRecord2.runStartTime = NetStat.sessionStart;
        flowRecord2.runEndTime = "";
        flowRecord2.runFlag = 1;
        arrayList.add(flowRecord2);
        cursor = null;
        database = null;
        try {
            database = this.helper.getReadableDatabase();
            // The limit of 1000 and the descending _id order match buildTrimSql, so trimAllTables
            // removes exactly these rows if nothing is inserted in between.
            cursor = database.query("app_use_table_yun", null, null, null, null, null, " _id desc ", "1000");
            while (cursor.moveToNext()) {
                flowRecord = new FlowRecord();
                // Columns 1 to 5 are read by position and the rest by name. The cur_tx_bytes and
                // cur_rx_bytes counters are not loaded here.
                flowRecord.runStartTime = cursor.getString(1);
                flowRecord.runEndTime = cursor.getString(2);
                flowRecord.accessType = cursor.getString(3);
                flowRecord.upFlow = cursor.getLong(4);
                flowRecord.downFlow = cursor.getLong(5);
                flowRecord.subNetType = cursor.getString(cursor.getColumnIndex("subnet_type"));
                flowRecord.runFlag = cursor.getInt(cursor.getColumnIndex("run_flag"));
                arrayList.add(flowRecord);
            }
        } catch (Exception exception) {
            // A failure partway through returns the current-session entry plus whatever rows were
            // read before it.
            return arrayList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return arrayList;
    }

    /**
     * Fetches the single newest app-use row, including its current byte counters. Returns null
     * when the table is empty or the read fails.
     */
    public final synchronized FlowRecord queryLatestAppUse() {
        FlowRecord flowRecord = null;
        SQLiteDatabase database = null;
        Cursor cursor = null;
        try {
            database = this.helper.getReadableDatabase();
            cursor = database.query("app_use_table_yun", null, null, null, null, null, " _id desc ", "1");
            if (cursor != null && cursor.moveToNext()) {
                flowRecord = new FlowRecord();
                flowRecord.runStartTime = cursor.getString(1);
                flowRecord.runEndTime = cursor.getString(2);
                flowRecord.accessType = cursor.getString(3);
                flowRecord.upFlow = cursor.getLong(4);
                flowRecord.downFlow = cursor.getLong(5);
                flowRecord.subNetType = cursor.getString(cursor.getColumnIndex("subnet_type"));
                flowRecord.runFlag = cursor.getInt(cursor.getColumnIndex("run_flag"));
                flowRecord.curTxBytes = cursor.getLong(cursor.getColumnIndex("cur_tx_bytes"));
                flowRecord.curRxBytes = cursor.getLong(cursor.getColumnIndex("cur_rx_bytes"));
            } else {
                flowRecord = null;
            }
        } catch (Exception exception) {
            return flowRecord;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return flowRecord;
    }

    /**
     * Returns up to 1000 events from event_action_table_yun, newest first. A failure partway
     * through returns the events read so far.
     */
    public final synchronized List queryEventActions() {
        Cursor cursor;
        SQLiteDatabase database;
        ArrayList<EventRecord> arrayList = new ArrayList<EventRecord>();
        cursor = null;
        database = null;
        try {
            database = this.helper.getReadableDatabase();
            cursor = database.query("event_action_table_yun", new String[]{"_id", "event_id", "otherMsg", "create_time", "subEvent"}, null, null, null, null, " _id desc ", "1000");
            while (cursor.moveToNext()) {
                EventRecord eventRecord = new EventRecord();
                cursor.getLong(cursor.getColumnIndex("_id"));
                // Every field is looked up by name, so this mapping does not depend on the table's
                // column order.
                eventRecord.eventId = cursor.getString(cursor.getColumnIndex("event_id"));
                eventRecord.otherMsg = cursor.getString(cursor.getColumnIndex("otherMsg"));
                eventRecord.createTime = cursor.getString(cursor.getColumnIndex("create_time"));
                eventRecord.subEvent = cursor.getString(cursor.getColumnIndex("subEvent"));
                arrayList.add(eventRecord);
                new StringBuilder().append("get Event : Id = ").append(eventRecord.eventId).append("，Remark1 = ").append(eventRecord.subEvent).append("， Remark2 = ").append(eventRecord.otherMsg);
            }
        } catch (Exception exception) {
            return arrayList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return arrayList;
    }

    /**
     * Same mapping and limits as queryEventActions, but it reads all_apps_table_yun.
     */
    public final synchronized List queryAllAppsEvents() {
        Cursor cursor;
        SQLiteDatabase database;
        ArrayList<EventRecord> arrayList = new ArrayList<EventRecord>();
        cursor = null;
        database = null;
        try {
            database = this.helper.getReadableDatabase();
            cursor = database.query("all_apps_table_yun", new String[]{"_id", "event_id", "otherMsg", "create_time", "subEvent"}, null, null, null, null, " _id desc ", "1000");
            while (cursor.moveToNext()) {
                EventRecord eventRecord = new EventRecord();
                cursor.getLong(cursor.getColumnIndex("_id"));
                eventRecord.eventId = cursor.getString(cursor.getColumnIndex("event_id"));
                eventRecord.otherMsg = cursor.getString(cursor.getColumnIndex("otherMsg"));
                eventRecord.createTime = cursor.getString(cursor.getColumnIndex("create_time"));
                eventRecord.subEvent = cursor.getString(cursor.getColumnIndex("subEvent"));
                arrayList.add(eventRecord);
                new StringBuilder().append("get Event : Id = ").append(eventRecord.eventId).append("，Remark1 = ").append(eventRecord.subEvent).append("， Remark2 = ").append(eventRecord.otherMsg);
            }
        } catch (Exception exception) {
            return arrayList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return arrayList;
    }

    /**
     * Maps activity_name, starttime and endtime back to type, content and extra, the reverse of
     * insertActivityAction. Returns the newest 1000 rows first.
     */
    public final synchronized List queryActivityActions() {
        Cursor cursor;
        SQLiteDatabase database;
        ArrayList<ReportFormatter> arrayList = new ArrayList<ReportFormatter>();
        cursor = null;
        database = null;
        try {
            database = this.helper.getReadableDatabase();
            cursor = database.query("activity_action_table_yun", new String[]{"_id", "activity_name", "starttime", "endtime"}, null, null, null, null, " _id desc ", "1000");
            while (cursor.moveToNext()) {
                ReportFormatter reportFormatter = new ReportFormatter();
                cursor.getLong(cursor.getColumnIndex("_id"));
                reportFormatter.type = cursor.getString(cursor.getColumnIndex("activity_name"));
                reportFormatter.content = cursor.getString(cursor.getColumnIndex("starttime"));
                reportFormatter.extra = cursor.getString(cursor.getColumnIndex("endtime"));
                arrayList.add(reportFormatter);
            }
        } catch (Exception exception) {
            return arrayList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return arrayList;
    }

    /**
     * Deletes the newest 1000 rows of four tables in one transaction. If any statement throws,
     * setTransactionSuccessful is skipped and endTransaction rolls all four back.
     * all_apps_table_yun is not included.
     */
    public final synchronized void trimAllTables() {
        SQLiteDatabase database = null;
        try {
            database = this.helper.getWritableDatabase();
            database.beginTransaction();
            String appUseSql = YunDatabase.buildTrimSql("app_use_table_yun");
            String eventSql = YunDatabase.buildTrimSql("event_action_table_yun");
            String activitySql = YunDatabase.buildTrimSql("activity_action_table_yun");
            String flowSql = YunDatabase.buildTrimSql("flow_action_table_yun");
            database.execSQL(appUseSql);
            database.execSQL(eventSql);
            database.execSQL(activitySql);
            database.execSQL(flowSql);
            // Marks the transaction for commit only after all four deletes succeed; endTransaction
            // in finally then commits it.
            database.setTransactionSuccessful();
            return;
        } catch (Exception exception) {
            return;
        } finally {
            if (database != null) {
                // endTransaction must run before close, so the transaction is committed or rolled
                // back while the connection is still open.
                database.endTransaction();
                database.close();
            }
        }
    }

    /**
     * Empties every table except base_info_table_yun in one transaction, so the base info and its
     * report times survive. A failure rolls every delete back. Afterwards updateFlowLimit has no
     * row to change until insertFlowLimit runs again.
     */
    public final synchronized void deleteAllRecords() {
        SQLiteDatabase database = null;
        try {
            database = this.helper.getWritableDatabase();
            database.beginTransaction();
            database.delete("app_use_table_yun", null, null);
            database.delete("event_action_table_yun", null, null);
            database.delete("activity_action_table_yun", null, null);
            database.delete("flow_action_table_yun", null, null);
            database.delete("flow_limit_yun", null, null);
            database.delete("all_apps_table_yun", null, null);
            database.setTransactionSuccessful();
            return;
        } catch (Exception exception) {
            return;
        } finally {
            if (database != null) {
                database.endTransaction();
                database.close();
            }
        }
    }

    /**
     * Trims the newest 1000 rows of all_apps_table_yun, matching what queryAllAppsEvents returns,
     * in its own transaction, separate from trimAllTables.
     */
    public final synchronized void trimAllAppsTable() {
        SQLiteDatabase database = null;
        try {
            database = this.helper.getWritableDatabase();
            database.beginTransaction();
            database.execSQL(YunDatabase.buildTrimSql("all_apps_table_yun"));
            database.setTransactionSuccessful();
            return;
        } catch (Exception exception) {
            return;
        } finally {
            if (database != null) {
                database.endTransaction();
                database.close();
            }
        }
    }
}
