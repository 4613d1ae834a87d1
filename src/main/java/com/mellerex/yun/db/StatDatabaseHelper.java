/*
 * Defines the SQLite schema for locally stored statistics. On a fresh install onCreate builds
 * seven tables, and onUpgrade brings older database files to version 5. Every data column is
 * declared BLOB, so SQLite keeps whatever value type a caller inserts without converting it.
 * Versions below 4 are rebuilt from scratch and lose their rows, while version 4 is altered in
 * place so its rows survive.
 */
package com.mellerex.yun.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class StatDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on the next open. onUpgrade has branches
	 * only for versions below 4 and exactly 4, so an upgrade from 5 would match neither branch.
	 */
	private static final int DATABASE_VERSION = 5;
	private static final String DATABASE_NANME = "netstat_yun.db";

	public StatDatabaseHelper(final Context context) {
		super(context, DATABASE_NANME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {

		// The version-4 upgrade appends calllog_reportTime to this table, so a fresh table and an
		// upgraded table end with the same columns.
		String sqlBaseInfo = "CREATE TABLE base_info_table_yun(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "appid BLOB,IMSI BLOB,IMEI BLOB,model BLOB,clientOsVersion BLOB,pixel BLOB,appVersion BLOB,"
				+ "reportTime BLOB,reportPeroid BLOB,MAX_SEND_FLOW BLOB,calllog_reportTime BLOB)";
		db.execSQL(sqlBaseInfo);

		String Flow_Action = "CREATE TABLE flow_action_table_yun(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "receive_bytes BLOB,transmit_bytes BLOB,run_time BLOB,access_type BLOB,flow_Type BLOB)";
		db.execSQL(Flow_Action);

		String event_Action = "CREATE TABLE event_action_table_yun(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "event_id BLOB,otherMsg BLOB,create_time BLOB,subEvent BLOB)";
		db.execSQL(event_Action);

		String act_Action = "CREATE TABLE activity_action_table_yun(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "activity_name BLOB,starttime BLOB,endtime BLOB)";
		db.execSQL(act_Action);

		// subnet_type, run_flag, cur_tx_bytes and cur_rx_bytes are the four columns that the
		// version-4 upgrade appends, so both paths give this table the same shape.
		String app_Action = "CREATE TABLE app_use_table_yun(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "runStartTime BLOB,runEndTime BLOB,access_type BLOB,transmit_bytes BLOB,receive_bytes BLOB,"
				+ "subnet_type BLOB,run_flag BLOB,cur_tx_bytes BLOB,cur_rx_bytes BLOB)";
		db.execSQL(app_Action);

		String flow_limit = "CREATE TABLE flow_limit_yun(_id INTEGER PRIMARY KEY AUTOINCREMENT, month BLOB,flow BLOB)";
		db.execSQL(flow_limit);

		String all_app_Action = "CREATE TABLE all_apps_table_yun(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "event_id BLOB,otherMsg BLOB,create_time BLOB,subEvent BLOB)";
		db.execSQL(all_app_Action);
	}

	@Override
	public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                          final int newVersion) {
		// Old files are handled by dropping every table, including stat_table, which onCreate no
		// longer creates, and then rebuilding the current schema. DROP IF EXISTS keeps this from
		// failing when a table is absent.
		if (oldVersion < 4) {
			db.execSQL("DROP TABLE IF EXISTS stat_table");
			db.execSQL("DROP TABLE IF EXISTS base_info_table_yun");
			db.execSQL("DROP TABLE IF EXISTS flow_action_table_yun");
			db.execSQL("DROP TABLE IF EXISTS event_action_table_yun");
			db.execSQL("DROP TABLE IF EXISTS activity_action_table_yun");
			db.execSQL("DROP TABLE IF EXISTS app_use_table_yun");
			db.execSQL("DROP TABLE IF EXISTS flow_limit_yun");
			db.execSQL("DROP TABLE IF EXISTS all_apps_table_yun");
			onCreate(db);
		} else if (oldVersion == 4) {
			// Version 4 already has all seven tables, so only the columns added in version 5 are
			// appended. ADD COLUMN keeps existing rows and leaves the new columns NULL in them.
			db.execSQL("ALTER TABLE base_info_table_yun ADD COLUMN calllog_reportTime  BLOB");
			db.execSQL("ALTER TABLE app_use_table_yun ADD COLUMN subnet_type  BLOB");
			db.execSQL("ALTER TABLE app_use_table_yun ADD COLUMN run_flag  BLOB");
			db.execSQL("ALTER TABLE app_use_table_yun ADD COLUMN cur_tx_bytes  BLOB");
			db.execSQL("ALTER TABLE app_use_table_yun ADD COLUMN cur_rx_bytes  BLOB");

		}

	}
}
