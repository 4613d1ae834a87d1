/*
 * Stores telemetry blobs and SDK identity data in SQLite tables, and copies loaded identity values
 * into the static fields of AppInfo and UedApplicaionData. Each static method takes an optional
 * SQLiteDatabase; when it is null, the method opens one through SqliteDBHelper for the given
 * Context. Callers that already hold an open database can therefore pass it in and reuse it. Blob
 * tables named by the caller are filled, trimmed by highest id or by age, and read back newest
 * first. Fixed tables hold page marks, the product id and key, and the user record. Every method
 * catches all Throwables and reports failure only through the log, a null or a false.
 */
package com.cn21.ued.apm.util.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.model.ApmUserInfo;
import com.cn21.ued.apm.util.CommonUtils;
import com.cn21.ued.apm.util.log.Logger2;

/**
 * Stateless holder of static DAO methods; its only field is the log tag.
 */
public class ProtoTableDao {
    private static String TAG = "ProtoTableDao";

    /**
     * Appends one blob row to tableName; because no column list is given, the table must have
     * exactly three columns in the order id, timestamp, data.
     */
    public static void insertData(Context context, byte[] data, SQLiteDatabase database, String tableName) {
        Logger2.logError(TAG, "uxSDK:------> 流量数据持久化存储到表：" + tableName);
        try {
            // Payloads that CommonUtils.isEmptyBytes rejects are skipped before any database is
            // opened.
            if (CommonUtils.isEmptyBytes(data)) {
                Logger2.logWarn(TAG, "------> 要插入" + tableName + "的数据为空 ！");
                return;
            }
            if (database == null) {
                database = SqliteDBHelper.getHelper(context).getReadableDatabase();
            }
            // Binding null to the first column lets SQLite assign the id, and the second column
            // gets the current local time as 'YYYY-MM-DD HH:MM:SS' text.
            database.execSQL("insert into " + tableName + " values(?,datetime('now','localtime'),?)", new Object[]{null, data});
            Logger2.logError(TAG, "------> " + tableName + "  insert data 成功 ！");
        }catch (SQLiteFullException e){
            Logger2.logDebug(TAG,"insertData:"+e);
        }catch (SQLiteDiskIOException e){
            Logger2.logDebug(TAG,"insertData:"+e);
        }catch (Exception e){
            Logger2.logDebug(TAG,"insertData:"+e);
        }catch (Throwable e){
            Logger2.logDebug(TAG,"insertData:"+e);
        }
    }

    /* 删除表中 id 最大的一条记录 */
    public static void deleteLastRecord(Context context, SQLiteDatabase database, String tableName) {
        try {
            if (database == null) {
                database = SqliteDBHelper.getHelper(context).getReadableDatabase();
            }
            // The subquery selects the single highest id, so each call drops exactly one newest
            // row; on an empty table it removes nothing.
            database.execSQL("delete from " + tableName + " where id in(select id from  " + tableName +
                    " order by id desc limit 1  )");
            Logger2.logError(TAG, "---------> " + tableName + "  delect one data 成功 ！");
        } catch (Throwable e) {
            Logger2.logDebug(TAG, "------> delete " + tableName + " one Data error !\n" + e.toString());
        }
    }

    /**
     * 查询最后一条记录
     */
    public static byte[] queryLatestBlob(Context context, SQLiteDatabase database, String tableName) {
        // Stays null when the table is empty or the query fails, and that null is what the caller
        // receives.
        byte[] lastBlob = null;
        Cursor cursor = null;
        try {
            if (database == null) {
                database = SqliteDBHelper.getHelper(context).getReadableDatabase();
            }
            // Ordering by id descending with limit 1 returns the most recently inserted row, the
            // same row deleteLastRecord would remove.
            cursor = database.rawQuery("select * from " + tableName + " order by id desc limit 1 ", null);
            Logger2.logWarn(TAG, "------> limit 1 時，" + tableName + " 表有：" + cursor.getCount() + "条数据。");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Reads the blob from the column named datas.
                lastBlob = cursor.getBlob(cursor.getColumnIndex("datas"));
                Logger2.logWarn(TAG, "------> select * from " + tableName + "  limit 1 成功，记录存在！");
            } else {
                Logger2.logWarn(TAG, "------> select * from " + tableName + " limit 1 成功，记录不存在！");
            }
        } catch (Throwable e) {
            Logger2.logDebug(TAG, "------> select * from " + tableName + "  limit 1 失败！" + e.getStackTrace());
        } finally {
            // The finally block closes the cursor on every exit path; the later query methods
            // follow the same pattern.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return lastBlob;
    }

    /**
     * 插入页面存储标志
     */
    public static void insertPageInfo(Context context, String mark, String status, SQLiteDatabase database) {
        try {
            if (database == null) {
                database = SqliteDBHelper.getHelper(context).getReadableDatabase();
            }
            database.execSQL("insert into page_info(pageMark,status) values(?,?)", new String[]{mark, status});
            Logger2.logError(TAG, "------> page_info insert pageMark记录 成功 ！");
        } catch (Throwable e) {
            Logger2.logError(TAG, "------> page_info insert pageMark记录 失败 ！");
        }
    }

    /**
     * 查询页面存储标志是否存在
     */
    public static boolean hasPageInfo(Context context, String mark, SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            if (database == null) {
                database = SqliteDBHelper.getHelper(context).getReadableDatabase();
            }
            // The mark is bound as a parameter, and any matching row, even if there are several,
            // counts as present.
            cursor = database.rawQuery("select * from page_info where pageMark = ?", new String[]{mark});
            if (cursor != null && cursor.getCount() > 0) {
                // Returning inside try still runs finally, so the cursor is closed before true is
                // returned.
                return true;
            }
            Logger2.logError(TAG, "------> select * from page_info where pageMark = " + mark + "成功 !");
        } catch (Throwable e) {
            Logger2.logError(TAG, "------> select * from page_info where pageMark = " + mark + "出错 !");
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Reached when no row matches or when the query throws, so a database error looks the same
        // as an absent mark.
        return false;
    }

    /**
     * 读取数据库product_info数据库中的productId和publicKey
     */
    public static boolean loadProductInfo(Context context, SQLiteDatabase database) {
        Cursor cursor = null;
        /* 如果内存已经存在产品id和publicKey */
        if (!CommonUtils.isBlank(AppInfo.getAppId()) && !CommonUtils.isBlank(AppInfo.getAppKey())) {
            UedApplicaionData.appKey = AppInfo.getAppKey();
            return true;
        }
        try {
            if (database == null) {
                database = SqliteDBHelper.getHelper(context).getReadableDatabase();
            }
            /* 从数据库读取产品id和publicKey */
            cursor = database.rawQuery("select * from product_info limit 1", null);
            // Only one row of product_info is read, with no ordering, so if several rows exist
            // SQLite decides which one is used.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String productId = cursor.getString(cursor.getColumnIndex("productId"));
                String publicKey = cursor.getString(cursor.getColumnIndex("publicKey"));
                // Loaded values go into AppInfo and UedApplicaionData.appKey before true is
                // returned, so later calls take the in-memory shortcut above.
                AppInfo.setAppId(productId);
                AppInfo.setAppKey(publicKey);
                UedApplicaionData.appKey = publicKey;
                Logger2.logWarn(TAG, "------> select * from product_info 成功，存在记录 !");
                return true;
            } else {
                Logger2.logWarn(TAG, "数据库不存在pid和pkey的值！");
            }
        } catch (Throwable e) {
            // An error returns false, the same result as an empty table.
            Logger2.logDebug(TAG, "------> select * from product_info 出错 !\n" + e);
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        Logger2.logWarn(TAG, "------> select * from product_info 成功，不存在记录 !");
        return false;
    }

    /**
     * 保存productID和AppKey
     */
    public static void insertProductInfo(Context context, String productId, String publicKey,
                                   SQLiteDatabase database) {
        try {
            if (database == null) {
                database = SqliteDBHelper.getHelper(context).getReadableDatabase();
            }
            // Appends rather than replaces; loadProductInfo reads back only one row.
            database.execSQL("insert into product_info(productId,publicKey) values(?,?)",
                    new String[]{productId, publicKey});
        } catch (Throwable e) {
            Logger2.logDebug(TAG, "------> insertProductRecord出错 !\n" + e.toString());
        }
    }

    /**
     * 在数据库读取apmUser信息
     */
    public static ApmUserInfo loadApmUserInfo(Context context, SQLiteDatabase database) {
        // A null result means there is no user row or the read failed; otherwise the method
        // returns a populated ApmUserInfo.
        ApmUserInfo apmUserInfo = null;
        Cursor cursor = null;
        try {
            if (database == null) {
                database = SqliteDBHelper.getHelper(context).getReadableDatabase();
            }
            // Picks the newest row by ordering on createTime descending.
            cursor = database.rawQuery(
                    "select * from user t order by t.createTime desc limit 1", null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String imei = cursor.getString(cursor.getColumnIndex("imei"));
                String mac = cursor.getString(cursor.getColumnIndex("mac"));
                String apmId = cursor.getString(cursor.getColumnIndex("apmid"));
                String createTime = cursor.getString(cursor.getColumnIndex("createTime"));
                /* 长度为13的时间值先转换格式 */
                if (createTime.length() == 13) {
                    // A createTime of exactly 13 characters is reformatted by formatTimeString;
                    // other lengths are kept as stored. A null createTime throws at the length
                    // check and makes the method return null.
                    createTime = CommonUtils.formatTimeString(createTime);
                }
                apmUserInfo = new ApmUserInfo();
                apmUserInfo.setApmId(apmId);
                apmUserInfo.setCreateTime(createTime);
                apmUserInfo.setImei(imei);
                apmUserInfo.setMac(mac);
                /** 设置所有用户信息数据 */
                AppInfo.setApmId(apmId);
                // Besides filling the returned object, the loaded values are written into AppInfo,
                // with createTime turned into a timestamp by parseTimeString.
                AppInfo.setTimestamp(CommonUtils.parseTimeString(createTime));
                AppInfo.setImei(imei);
                AppInfo.setMacAddr(mac);
                Logger2.logError(TAG, "------> 读取数据库的apmid成功，存在记录 ！");
            } else {
                Logger2.logError(TAG, "------> 读取数据库的apmid成功，不存在记录 ！ ！");
            }
        } catch (Throwable e) {
            Logger2.logError(TAG, "------> 读取数据库的apmid出错 ！");
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return apmUserInfo;
    }

    /**
     * 保存apmUser
     */
    public static boolean saveApmUserInfo(Context context, ApmUserInfo apmUserInfo, SQLiteDatabase database) {
        Cursor cursor = null;
        // A user record needs a non-blank apmId and createTime; imei and mac may be blank.
        if (apmUserInfo == null || CommonUtils.isBlank(apmUserInfo.getApmId())
                || CommonUtils.isBlank(apmUserInfo.getCreateTime())) {
            return false;
        }
        try {
            if (database == null) {
                // Unlike the other methods, the fallback here opens a writable database.
                database = SqliteDBHelper.getHelper(context).getWritableDatabase();
            }
            // Values are inserted by position, so the user table's columns must be in the order
            // imei, mac, apmid, createTime, which are the names loadApmUserInfo reads.
            database.execSQL("insert into user values(?,?,?,?)", new String[]{
                    apmUserInfo.getImei(),
                    apmUserInfo.getMac(),
                    apmUserInfo.getApmId(),
                    apmUserInfo.getCreateTime()});
            // UedApplicaionData.queueBusy is set only after the insert succeeds.
            UedApplicaionData.queueBusy = true;
            Logger2.logError(TAG, "------> save apmUser成功 !");
            return true;
        } catch (Throwable e) {
            Logger2.logError(TAG, "------> save apmUser出错!");
            return false;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Removes aged rows from a caller-named table that has an insertTime column.
     */
    public static void deleteOldRecords(Context context, SQLiteDatabase database, String tableName) {
        try {
            if (database == null) {
                database = SqliteDBHelper.getHelper(context).getReadableDatabase();
            }
            // Rows whose insertTime text sorts before the moment seven days ago are deleted; for
            // example, a row stamped eight days ago is removed and one stamped six days ago is
            // kept.
            database.execSQL("delete from " + tableName + " where insertTime < datetime('now','-7 day') ");
            Logger2.logWarn(TAG, "------> delete " + tableName + " old Data success !");
        } catch (Throwable e) {
            Logger2.logDebug(TAG, "------> delete " + tableName + " old Data error !\n" + e);
        }
    }
}
