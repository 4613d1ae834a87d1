/*
 * Keeps one SQLite database of serialized exception reports and hands out a single helper per
 * process, creating the proto_exception table when the database is first made.
 */
package com.cn21.ued.apm.util.db.exception;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cn21.ued.apm.util.log.Logger2;

public class ExceptionDBHelper extends SQLiteOpenHelper {
	/**
	 * Shared by every caller of getHelper; it is built lazily from the first Context passed in,
	 * and later Contexts are ignored.
	 */
	private static ExceptionDBHelper instance = null;

	private ExceptionDBHelper(Context context) {
		// Schema version 6; raising it makes SQLiteOpenHelper call onUpgrade on the next open.
		super(context, "uedapmexception.db", null, 6);
		Logger2.logError("ExceptionDBHelper", "ux create db uedapmexception success !");
	}
	
	public static ExceptionDBHelper getHelper(Context context) {
		try {
			if (instance == null) {
				instance = new ExceptionDBHelper(context);
			}
		} catch (Exception e) {
		}
		
		// If construction threw, instance stays null and null is returned.
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each row holds one report's protobuf bytes plus the local time it was inserted.
		db.execSQL("CREATE TABLE if not exists proto_exception (insertTime datetime, datas BLOB);");
		Logger2.logError("ExceptionDBHelper", "------> ux create table proto_exception success !");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (newVersion > oldVersion) {
			//重建表
			switch(oldVersion) {
				// Upgrading from version 4 or 5 drops exception_cache and reruns onCreate, which
				// adds proto_exception only if absent; any other old version is left unchanged.
				case 4 :
				case 5 :{
					try {
						db.execSQL("DROP TABLE if exists exception_cache;");
						onCreate(db);
					} catch (Exception e) {
						Logger2.logError("ExceptionDBHelper", "------> exceptionDB upgrade faile !");
					}
					break;
				}
			}
		}
	}
}
