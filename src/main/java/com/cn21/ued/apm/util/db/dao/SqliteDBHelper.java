/*
 * Opens the app's SQLite database file at schema version 10 and creates or migrates its tables.
 * getHelper hands out one shared helper. onCreate builds the two blob tables (proto_uxInfo,
 * proto_trafficInfo) plus the user, page_info and product_info tables. onUpgrade takes an old
 * version of 1 to 8 straight to version 10: it adds the blob tables, drops the cache tables of
 * that version and of every lower one, and then recreates any missing user, page_info or
 * product_info table.
 */
package com.cn21.ued.apm.util.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cn21.ued.apm.util.log.Logger2;

public class SqliteDBHelper extends SQLiteOpenHelper {

    /**
     * Shared instance returned by getHelper; it is built only once, so the first caller's context
     * is the one it keeps.
     */
    private static SqliteDBHelper instance;

    public SqliteDBHelper(Context context){
        // Raising this version number makes existing installs run onUpgrade with their stored
        // version as oldVersion.
        super(context, "uedapm.db", null, 10);
    }
    /**
     * Lazily creates the helper on the first call; later calls ignore their context argument and
     * return the same object.
     */
    public static SqliteDBHelper getHelper(Context context) {
        if (instance == null)
            instance = new SqliteDBHelper(context);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Fresh install: each create uses "if not exists", so the order of these three calls does
        // not matter.
        createTable_v10(db);
        createTable_v9(db);
        createTable_v0(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Each branch below depends only on oldVersion and jumps directly to the version-10
        // schema, so only one branch runs per upgrade.
        if(newVersion > oldVersion){
            try {
                // Example, oldVersion 1: both blob tables are created, ue_cache, ub_cache and
                // exception_cache are dropped, user is kept, and page_info and product_info are
                // created if absent.
                if(oldVersion == 1){

                    createTable_v10(db);
                    createTable_v9(db);

                    dropTable_v1(db);

                    createTable_v0(db);
                }
                if(oldVersion == 2){

                    createTable_v10(db);
                    createTable_v9(db);

                    // page_info is dropped here and only recreated, empty, by createTable_v0, so
                    // stored page rows do not survive an upgrade from version 2 or later.
                    dropTable_v2(db);

                    dropTable_v1(db);

                    createTable_v0(db);
                }
                if(oldVersion == 3){

                    createTable_v10(db);
                    createTable_v9(db);

                    // product_info is dropped here and recreated empty at the end, so productId
                    // and publicKey must be written again after this upgrade.
                    dropTable_v3(db);

                    dropTable_v2(db);

                    dropTable_v1(db);

                    createTable_v0(db);
                }
                if(oldVersion == 4){

                    createTable_v10(db);
                    createTable_v9(db);

                    dropTable_v4(db);

                    dropTable_v3(db);

                    dropTable_v2(db);

                    dropTable_v1(db);

                    createTable_v0(db);
                }
                if(oldVersion == 5){

                    createTable_v10(db);
                    createTable_v9(db);

                    dropTable_v5(db);

                    dropTable_v4(db);

                    dropTable_v3(db);

                    dropTable_v2(db);

                    dropTable_v1(db);

                    createTable_v0(db);
                }
                if(oldVersion == 6) {

                    createTable_v10(db);
                    createTable_v9(db);

                    dropTable_v6(db);

                    dropTable_v5(db);

                    dropTable_v4(db);

                    dropTable_v3(db);

                    dropTable_v2(db);

                    dropTable_v1(db);

                    createTable_v0(db);
                }
                if(oldVersion == 7) {

                    createTable_v10(db);
                    createTable_v9(db);

                    dropTable_v7(db);

                    dropTable_v6(db);

                    dropTable_v5(db);

                    dropTable_v4(db);

                    dropTable_v3(db);

                    dropTable_v2(db);

                    dropTable_v1(db);

                    createTable_v0(db);
                }
                // Example, oldVersion 8: the cache tables of sets v8 down to v1 are dropped, while
                // the user table survives because no drop method removes it.
                if(oldVersion == 8) {

                    createTable_v10(db);
                    createTable_v9(db);

                    dropTable_v8(db);

                    dropTable_v7(db);

                    dropTable_v6(db);

                    dropTable_v5(db);

                    dropTable_v4(db);

                    dropTable_v3(db);

                    dropTable_v2(db);

                    dropTable_v1(db);

                    createTable_v0(db);
                }

                // A version-9 database already has proto_uxInfo, so only the traffic blob table is
                // added and existing rows are untouched.
                if(oldVersion == 9) {
                    createTable_v10(db);
                }

            } catch (Exception e) {
                // The exception is swallowed and onUpgrade returns normally, so the upgrade is
                // treated as finished and the remaining steps of the branch do not run.
                Logger2.logError("SqliteDBHelper", "------> Database upgrade faile !");
            }
        }

    }

    /**
     * Blob tables store one serialized record per row, with an autoincrement id and the insertion
     * time kept as text.
     */
    public void createTable_v10(SQLiteDatabase db){
        db.execSQL("CREATE TABLE if not exists proto_trafficInfo (id INTEGER PRIMARY KEY AUTOINCREMENT, insertTime VARCHAR, datas BLOB);");
    }

    public void createTable_v9(SQLiteDatabase db){
        db.execSQL("CREATE TABLE if not exists proto_uxInfo (id INTEGER PRIMARY KEY AUTOINCREMENT, insertTime VARCHAR, datas BLOB);");
    }

    /**
     * Each createTable_vN creates the string cache tables (insertTime, insertData) belonging to
     * schema set N, using "if not exists" so repeat calls are harmless.
     */
    public void createTable_v8(SQLiteDatabase db){
        db.execSQL("CREATE TABLE if not exists fps_cache (insertTime VARCHAR, insertData VARCHAR);");
        db.execSQL("CREATE TABLE if not exists fpsown_cache (insertTime VARCHAR, insertData VARCHAR);");
        db.execSQL("CREATE TABLE if not exists trafficinfoown_cache (insertTime VARCHAR, insertData VARCHAR);");
    }

    public void createTable_v7(SQLiteDatabase db){
        db.execSQL("CREATE TABLE if not exists network_cache (insertTime VARCHAR, insertData VARCHAR);");
    }

    public void createTable_v6(SQLiteDatabase db){
        db.execSQL("CREATE TABLE if not exists blockown_cache (insertTime VARCHAR, insertData VARCHAR);");
    }

    public void createTable_v5(SQLiteDatabase db){
        db.execSQL("CREATE TABLE if not exists package_cache (insertTime VARCHAR, insertData VARCHAR);");
        db.execSQL("CREATE TABLE if not exists ubueown_cache (insertTime VARCHAR, insertData VARCHAR);");
        db.execSQL("CREATE TABLE if not exists httpown_cache (insertTime VARCHAR, insertData VARCHAR);");
        db.execSQL("CREATE TABLE if not exists customeventown_cache (insertTime VARCHAR, insertData VARCHAR);");
        db.execSQL("CREATE TABLE if not exists common_cache (insertTime VARCHAR, insertData VARCHAR);");
    }

    public void createTable_v4(SQLiteDatabase db){
        db.execSQL("CREATE TABLE if not exists http_cache (insertTime VARCHAR, insertData VARCHAR);");
    }

    public void createTable_v3(SQLiteDatabase db){
        db.execSQL("CREATE TABLE if not exists product_info (productId VARCHAR, publicKey VARCHAR);");
    }

    public void createTable_v2(SQLiteDatabase db){
        db.execSQL("CREATE TABLE if not exists page_info (pageMark VARCHAR, status VARCHAR);");
        // insertTime is declared datetime here but VARCHAR elsewhere; SQLite's type affinity
        // accepts text in either.
        db.execSQL("CREATE TABLE if not exists  customevent_cache (insertTime datetime, insertData VARCHAR);");

    }

    public void createTable_v1(SQLiteDatabase db){
        db.execSQL("CREATE TABLE if not exists user (imei VARCHAR, mac VARCHAR, apmid VARCHAR, createTime VARCHAR);");
        db.execSQL("CREATE TABLE if not exists ue_cache (insertTime datetime, insertData VARCHAR);");
        db.execSQL("CREATE TABLE if not exists ub_cache (insertTime datetime, insertData VARCHAR);");
        db.execSQL("CREATE TABLE if not exists exception_cache (insertTime datetime, insertData VARCHAR);");
    }

    public void createTable_v0(SQLiteDatabase db){
        // The user table is also created by createTable_v1; "if not exists" makes the duplicate
        // definition a no-op.
        db.execSQL("CREATE TABLE if not exists user (imei VARCHAR, mac VARCHAR, apmid VARCHAR, createTime VARCHAR);");
        db.execSQL("CREATE TABLE if not exists page_info (pageMark VARCHAR, status VARCHAR);");
        db.execSQL("CREATE TABLE if not exists product_info (productId VARCHAR, publicKey VARCHAR);");

    }

    /**
     * Each dropTable_vN removes the tables that createTable_vN creates, and "if exists" keeps an
     * absent table from raising.
     */
    public void dropTable_v8(SQLiteDatabase db){
        db.execSQL("DROP TABLE if exists fps_cache;");
        db.execSQL("DROP TABLE if exists fpsown_cache;");
        db.execSQL("DROP TABLE if exists trafficinfoown_cache ;");

    }

    public void dropTable_v7(SQLiteDatabase db){
        db.execSQL("DROP TABLE if exists network_cache;");

    }

    public void dropTable_v6(SQLiteDatabase db){
        db.execSQL("DROP TABLE if exists blockown_cache;");

    }

    public void dropTable_v5(SQLiteDatabase db){
        db.execSQL("DROP TABLE if exists package_cache;");
        db.execSQL("DROP TABLE if exists ubueown_cache;");
        db.execSQL("DROP TABLE if exists httpown_cache;");
        db.execSQL("DROP TABLE if exists customeventown_cache;");
        db.execSQL("DROP TABLE if exists common_cache;");

    }

    public void dropTable_v4(SQLiteDatabase db){
        db.execSQL("DROP TABLE if exists http_cache;");

    }

    public void dropTable_v3(SQLiteDatabase db){
        db.execSQL("DROP TABLE if exists product_info;");

    }

    public void dropTable_v2(SQLiteDatabase db){
        db.execSQL("DROP TABLE if exists page_info;");
        db.execSQL("DROP TABLE if exists  customevent_cache;");

    }

    /**
     * Unlike createTable_v1, this leaves the user table in place.
     */
    public void dropTable_v1(SQLiteDatabase db){
        db.execSQL("DROP TABLE if exists ue_cache;");
        db.execSQL("DROP TABLE if exists ub_cache;");
        db.execSQL("DROP TABLE if exists exception_cache;");

    }

}
