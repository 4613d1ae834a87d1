/*
 * Reads and writes the contact-list table through the app's shared database helper. Each row
 * carries the server base URL and the owning account, so queries keep contacts from different
 * servers and logins apart. Every method reopens the database into a shared field, and querySQL
 * also keeps its cursor there; closeDB closes both, so it must run only after the caller has
 * finished with the returned cursor.
 */
package com.mellerex.njb.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.MailListMyContackBookRes;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.repositories.database.table.MailList;

import java.util.List;

public class MailListUtils {

	private Context context;
	private SQLiteDatabase db;
	private Cursor cursor;

	public MailListUtils(Context context) {
		this.context = context;
	}

	/**
	 * 查询当前账号通讯录中的联系人，searchType为"all"时查询全部，否则按姓名、账号、手机号模糊查询
	 */
	public Cursor querySQL(String searchType, String searchContent, String nowAccount) {
		// The cursor returned below stays open; closeDB is what releases it together with this
		// database.
		db = StorageFactory.getInstance().getDBHelper(context).getReadableDatabase();
		String strSql = "";
		String[] selectionArgs;
		if ("all".equalsIgnoreCase(searchType)) {
			strSql = "select * from " + MailList.TABLE_NAME + " where " + MailList.USERMAILLIST + "=? and "
					+ MailList.SERVICEPATH + "=?";
			// Placeholder order here is account then server, the reverse of the search branch
			// below.
			selectionArgs = new String[] { String.valueOf(nowAccount), String.valueOf(Config.BASE_URL) };
		}else {
			strSql = "select * from " + MailList.TABLE_NAME + " where (" + MailList.TEXT + " like ? or " + MailList.ACCOUNT
					+ " like ? or " + MailList.MOBILE + " like ?) and " + MailList.SERVICEPATH
					+ "=? and " + MailList.USERMAILLIST + "=?";
			// Matches any substring, e.g. "13" becomes "%13%"; a % or _ in the search text also
			// acts as a wildcard.
			String likeContent = "%" + searchContent + "%";
			selectionArgs = new String[] { likeContent, likeContent, likeContent, String.valueOf(Config.BASE_URL),
					String.valueOf(nowAccount) };
		} 
		Log.d("mytest", "===query====" + strSql);
		cursor = db.rawQuery(strSql, selectionArgs);
		return cursor;
	}

	/**
	 * 插入单个联系人
	 */
	public void insertSQL(String firstWorld, String userId, String text, int sex, String mobile, String account, String pictureUrl,
			String location, String role, String nowUser, String albumFocusStatus) {

		db = StorageFactory.getInstance().getDBHelper(context).getWritableDatabase();

		String strSql = "insert into " + MailList.TABLE_NAME + "(" + MailList.FIRSTWORLD + "," + MailList.ID + "," + MailList.TEXT + ","
				+ MailList.SEX + "," + MailList.MOBILE + "," + MailList.ACCOUNT + "," + MailList.PICTUREURL + "," + MailList.LOCATION + ","
				+ MailList.ROLE + "," + MailList.SERVICEPATH + "," + MailList.USERMAILLIST + "," + MailList.ALBUMFOCUSSTATUS
				+ ") values(?,?,?,?,?,?,?,?,?,?,?,?);";
		Log.d("mytest", "===insert====" + strSql);
		// Config.BASE_URL fills the server-path column, tying the row to the server in use when it
		// was inserted.
		db.execSQL(strSql, new Object[] { firstWorld, userId, text, sex, mobile, account, pictureUrl, location, role,
				Config.BASE_URL, nowUser, albumFocusStatus });
	}

	/**
	 * 插入数据库
	 * 
	 * @param userList
	 * @param nowUser 当前登录用户账号
	 */
	public void saveAllUserInfo(List<MailListMyContackBookRes.MyContackBookUserInfo> userList, String nowUser) {
		try {
			db = StorageFactory.getInstance().getDBHelper(context).getWritableDatabase();
			// One transaction covers the whole list: a SQLException mid-way skips
			// setTransactionSuccessful, so endTransaction rolls back every row of this batch.
			db.beginTransaction();
			for (int i = 0; i < userList.size(); i++) {
				String strSql = "insert into " + MailList.TABLE_NAME + "(" + MailList.FIRSTWORLD + "," + MailList.ID + "," + MailList.TEXT + ","
						+ MailList.SEX + "," + MailList.MOBILE + "," + MailList.ACCOUNT + "," + MailList.PICTUREURL + "," + MailList.LOCATION + ","
						+ MailList.ROLE + "," + MailList.SERVICEPATH + "," + MailList.USERMAILLIST + "," + MailList.ALBUMFOCUSSTATUS
						+ ") values(?,?,?,?,?,?,?,?,?,?,?,?);";
				Log.d("mytest", "===insert====" + strSql);
				db.execSQL(strSql, new Object[] { userList.get(i).firstWorld, userList.get(i).userId, userList.get(i).text,
						userList.get(i).sex, userList.get(i).mobile, userList.get(i).account, userList.get(i).pictureURL,
						userList.get(i).location, userList.get(i).role, Config.BASE_URL, nowUser,
						userList.get(i).albumFocusStatus });
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.endTransaction();
			}

		}
	}

	/**
	 * 删除一个联系人
	 */
	public void deleteSQL(String account) {
		db = StorageFactory.getInstance().getDBHelper(context).getWritableDatabase();
		// Removes every row with this account, whatever its server path or owning user.
		String strSql = "delete from " + MailList.TABLE_NAME + " where account = ?";
		Log.d("mytest", "===delete====" + strSql);
		db.execSQL(strSql, new Object[] { account });
	}

	/**
	 * Both fields are nulled so a repeated call does nothing.
	 */
	public void closeDB() {
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		if (db != null) {
			db.close();
			db = null;
		}
	}

	/**
	 * 判断通讯录表中是否存在某一列。 通过不取数据行的查询读取表的列信息来判断。
	 * 
	 * @param columnName 列名
	 * @return (boolean) 是否存在
	 */
	public boolean checkColumnExist(String columnName) {
		db = StorageFactory.getInstance().getDBHelper(context).getReadableDatabase();
		boolean result = false;
		// A local cursor, so the field cursor held for querySQL is left untouched.
		Cursor cursor = null;
		try {
			// 只取列信息，不取数据行
			String sql = "SELECT * FROM " + MailList.TABLE_NAME + " LIMIT 0";
			cursor = db.rawQuery(sql, null);
			// getColumnIndex returns -1 when the name is absent; errors such as a missing table
			// are logged and yield false.
			if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
				result = true;
			}
		} catch (Exception e) {
			Log.e("MailListUtils", "checkColumnExists1..." + e.getMessage());
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

}
