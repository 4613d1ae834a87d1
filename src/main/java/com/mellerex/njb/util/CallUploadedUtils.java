/*
 * Reads, inserts and updates rows of the call_uploaded table, which holds a phone number with a
 * user name, a role and an upload type. Each call fetches the writable database from the storage
 * factory's helper, so an instance only holds the Context. updateSQL matches rows by phone number
 * and returns how many changed, so 0 means no row exists for that number yet.
 */
package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers (PhoneReceiver, ConnectionChangeReceiver): reads and writes the call_uploaded table of the app's database. */

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.database.table.CallUploaded;

/**
 * 来电号码上传表的增改查
 */
public class CallUploadedUtils {

	private Context mContext;

	public CallUploadedUtils(Context context) {
		mContext = context;
	}

	/**
	 * After the first call the helper hands back its already open database, so fetching it for
	 * each operation does not reopen the file.
	 */
	private SQLiteDatabase db() {
		return StorageFactory.getInstance().getDBHelper(mContext).getWritableDatabase();
	}

	/**
	 * 按列查询：column 为空时返回全部记录，否则返回 column 等于 value 的记录。
	 * 列名只认表中的列，其他列名返回 null。
	 */
	public Cursor querySQL(String value, String column) {
		if (StringUtils.isEmpty(column)) {
			return db().query(CallUploaded.TABLE_NAME, null, null, null, null, null, null);
		}
		// The column name is concatenated into the SQL text, so only the four known columns are
		// accepted; any other name gives null instead of a query.
		if (!CallUploaded.CALLPHONE.equals(column) && !CallUploaded.USERNAME.equals(column)
				&& !CallUploaded.USERROLE.equals(column) && !CallUploaded.UPLOADEDTYPE.equals(column)) {
			return null;
		}
		// The value is bound as a selection argument; the caller owns the returned Cursor and must
		// close it.
		return db().query(CallUploaded.TABLE_NAME, null, column + " = ?", new String[] { value }, null, null, null);
	}

	/** 新增一条号码记录 */
	public long insertSQL(String callPhone, String userName, String userRole, int uploadedType) {
		// Returns the new row id, or -1 when the insert fails.
		return db().insert(CallUploaded.TABLE_NAME, null, values(callPhone, userName, userRole, uploadedType));
	}

	/** 按号码更新记录 */
	public int updateSQL(String callPhone, String userName, String userRole, int uploadedType) {
		return db().update(CallUploaded.TABLE_NAME, values(callPhone, userName, userRole, uploadedType),
				CallUploaded.CALLPHONE + " = ?", new String[] { callPhone });
	}

	private ContentValues values(String callPhone, String userName, String userRole, int uploadedType) {
		ContentValues cv = new ContentValues();
		cv.put(CallUploaded.CALLPHONE, callPhone);
		cv.put(CallUploaded.USERNAME, userName);
		cv.put(CallUploaded.USERROLE, userRole);
		cv.put(CallUploaded.UPLOADEDTYPE, uploadedType);
		return cv;
	}
}
