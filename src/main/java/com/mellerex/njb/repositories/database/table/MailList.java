/*
 * Defines the mail_list table: column-name constants used to read and write contact rows, and the
 * CREATE_SQL that DBHelper executes.
 */
package com.mellerex.njb.repositories.database.table;

/**
 * Missing from the first commit; written from its callers (MailListUtils, newcontact screens):
 * the local contact-book table, one row per contact of an account on a server.
 */
public class MailList {

	public static final String TABLE_NAME = "mail_list";

	public static final String FIRSTWORLD = "firstWorld";
	/**
	 * The constant is named ID but the column is userId, a text column separate from the _id row
	 * key.
	 */
	public static final String ID = "userId";
	public static final String TEXT = "text";
	public static final String SEX = "sex";
	public static final String MOBILE = "mobile";
	public static final String ACCOUNT = "account";
	public static final String PICTUREURL = "pictureURL";
	public static final String LOCATION = "location";
	public static final String ROLE = "role";
	/** 服务器地址，区分不同服务器的数据 */
	public static final String SERVICEPATH = "servicePath";
	/** 通讯录所属的登录账号 */
	public static final String USERMAILLIST = "userMailList";
	public static final String ALBUMFOCUSSTATUS = "albumFocusStatus";

	/**
	 * sex is the only integer column; every other field, albumFocusStatus included, is stored as
	 * text. Rows carry servicePath and userMailList, so several servers and accounts share one
	 * table.
	 */
	public static final String CREATE_SQL = "create table if not exists " + TABLE_NAME + " ("
			+ "_id integer primary key autoincrement, "
			+ FIRSTWORLD + " text, " + ID + " text, " + TEXT + " text, " + SEX + " integer, "
			+ MOBILE + " text, " + ACCOUNT + " text, " + PICTUREURL + " text, " + LOCATION + " text, "
			+ ROLE + " text, " + SERVICEPATH + " text, " + USERMAILLIST + " text, "
			+ ALBUMFOCUSSTATUS + " text)";
}
