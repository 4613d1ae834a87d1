/*
 * Holds the call_uploaded table name, its column names and the CREATE_SQL that DBHelper runs.
 */
package com.mellerex.njb.repositories.database.table;

/**
 * Missing from the first commit; written from its callers (PhoneReceiver, ConnectionChangeReceiver):
 * the table of incoming call numbers and the user each was matched to
 * (uploadedType 1 = not uploaded yet, 2 = matched to a user).
 */
public class CallUploaded {

	public static final String TABLE_NAME = "call_uploaded";

	public static final String CALLPHONE = "callPhone";
	public static final String USERNAME = "userName";
	public static final String USERROLE = "userRole";
	public static final String UPLOADEDTYPE = "uploadedType";

	/**
	 * Only uploadedType is an integer column; phone, user name and role are text. "if not exists"
	 * lets the statement run against an existing table without error.
	 */
	public static final String CREATE_SQL = "create table if not exists " + TABLE_NAME + " ("
			+ "_id integer primary key autoincrement, "
			+ CALLPHONE + " text, " + USERNAME + " text, " + USERROLE + " text, "
			+ UPLOADEDTYPE + " integer)";
}
