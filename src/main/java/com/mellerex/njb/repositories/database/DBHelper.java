/*
 * SQLiteOpenHelper singleton for the contact and call tables. getInstance reopens the helper
 * whenever the static DATABASE_VERSION differs from the version it was built with. Any version
 * change, up or down, wipes both tables and re-creates them empty.
 */
package com.mellerex.njb.repositories.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mellerex.njb.repositories.database.table.CallUploaded;
import com.mellerex.njb.repositories.database.table.MailList;

/**
 * Missing from the first commit; written from its callers: the app's own SQLite database
 * (contact book and call numbers). Raising DATABASE_VERSION (Utils.clearCacheData does) makes
 * the next getInstance open a new helper, which drops and re-creates the tables.
 */
public class DBHelper extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "njb.db";
	/**
	 * Not final because it is read on every getInstance call; it must stay at least 1, which
	 * SQLiteOpenHelper requires.
	 */
	public static int DATABASE_VERSION = 1;

	private static DBHelper instance;

	/**
	 * The version this instance was opened with, compared with DATABASE_VERSION to detect a
	 * change.
	 */
	private final int version;

	private DBHelper(Context context, int version) {
		super(context, DATABASE_NAME, null, version);
		this.version = version;
	}

	public static synchronized DBHelper getInstance(Context context) {
		if (instance == null || instance.version != DATABASE_VERSION) {
			if (instance != null) {
				// The old helper is closed before it is replaced, so its open database connection
				// is released.
				instance.close();
			}
			Context app = context.getApplicationContext();
			instance = new DBHelper(app != null ? app : context, DATABASE_VERSION);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(MailList.CREATE_SQL);
		db.execSQL(CallUploaded.CREATE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Example: stored version 1 and DATABASE_VERSION raised to 2. The first
		// getWritableDatabase on the new helper calls this, dropping every contact and call row.
		recreate(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Without this override SQLiteOpenHelper would throw on a lowered version; here a
		// downgrade gets the same wipe.
		recreate(db);
	}

	private void recreate(SQLiteDatabase db) {
		db.execSQL("drop table if exists " + MailList.TABLE_NAME);
		db.execSQL("drop table if exists " + CallUploaded.TABLE_NAME);
		onCreate(db);
	}
}
