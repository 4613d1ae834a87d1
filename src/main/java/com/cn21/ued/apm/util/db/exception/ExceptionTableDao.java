/*
 * Stores metrics reports as protobuf blobs in the proto_exception table and reads them back, all
 * through the shared database helper. insertRecord appends one serialized report with a timestamp,
 * getRecords parses every stored row and bundles the reports into one ExceptionMessage, and
 * deleteRecords empties the table. Each method catches and logs its own exceptions, so no failure
 * reaches the caller.
 */
package com.cn21.ued.apm.util.db.exception;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cn21.ued.apm.event.ExceptionProto;
import com.cn21.ued.apm.event.MetricsProto;
import com.cn21.ued.apm.util.log.Logger2;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class ExceptionTableDao {
	private static String TAG = "ExceptionTableDao";

	/**
	 * A null report is logged and ignored.
	 */
	public static void insertRecord(Context context, final MetricsProto.Report report) {
		try {
			if(report == null) {
				Logger2.logError(TAG, "------> I want insert data to proto_exception, but data is null ！");
				return;
			}

			SQLiteDatabase db = ExceptionDBHelper.getHelper(context).getWritableDatabase();

			// Values bind by position: SQLite supplies insertTime from its own local clock, and
			// the blob fills the placeholder.
			String insertSQL = "insert into proto_exception values(datetime('now','localtime'),?)";
			db.execSQL(insertSQL, new Object[] { report.toByteArray() });
			Logger2.logWarn(TAG, "------> insert into proto_exception success ！");

		} catch (Exception e) {
			Logger2.logError(TAG, "------> exceptionDB insertRecord faile !");
		}
	}

	public static void deleteRecords(Context context) {
		try {
			Logger2.logWarn(TAG, "------> delete from proto_exception !");
			SQLiteDatabase db = ExceptionDBHelper.getHelper(context).getWritableDatabase();
			String deleteSQL = "delete from proto_exception ";
			// Removes every row unconditionally.
			db.execSQL(deleteSQL);
			Logger2.logError(TAG, "------> delete from proto_exception success ！");
		} catch (Exception e) {
			Logger2.logError(TAG, "------> exceptionDB deleteRecord faile !");
		}
	}

	/**
	 * Returns null when the table is empty, when no row parses, or on any database error;
	 * otherwise it returns one message with every parsed report in cursor order.
	 */
	public static ExceptionProto.ExceptionMessage getRecords(Context context) {
		ExceptionProto.ExceptionMessage toReturn = null;
		try {
	        SQLiteDatabase db = ExceptionDBHelper.getHelper(context).getReadableDatabase();
	        if(db != null) {
	        	ExceptionProto.ExceptionMessage.ExceptionMessageBuilder builder = ExceptionProto.ExceptionMessage.newBuilder();
		        String rawQuery = "select * from proto_exception";
	            Cursor cursor = null;
				try{
					cursor = db.rawQuery(rawQuery, null);
					cursor.moveToFirst();
					Logger2.logWarn(TAG, "------> exception数据库有" + cursor.getCount() + "条数据。");
					// Being after the last row right after moveToFirst means zero rows; the
					// finally block still closes the cursor on this early return.
					if(cursor.isAfterLast()){
						return toReturn;
					}

					List<MetricsProto.Report> reportList = new ArrayList<MetricsProto.Report>();
					MetricsProto.Report report;
					do {
						// The datas column is looked up for each row; a blob that fails to parse
						// is logged and skipped instead of ending the loop.
						byte[] bs = cursor.getBlob(cursor.getColumnIndex("datas"));
						ByteArrayInputStream bis = new ByteArrayInputStream(bs);
						try {
							report = MetricsProto.Report.parseFrom(bis);
						} catch (Exception e1) {
							report = null;
							Logger2.logDebug(TAG, "------> 查询异常信息，解析exception时失败了！\n" + e1.toString());
						}
						if(report != null){
							reportList.add(report);
						}
						cursor.moveToNext();
					}while (!cursor.isAfterLast());

					// The size check keeps toReturn null when all rows fail, so three corrupt rows
					// give null rather than an empty message.
					if(reportList!=null && reportList.size() > 0){
						builder.addAllReports(reportList);
						toReturn = builder.build();
					}

				}catch(Exception e){
					Logger2.logDebug(TAG, "------> 查询proto_exception失败了！\n" + e.toString());
				} finally{
					if(cursor != null && !cursor.isClosed()){
						cursor.close();
					}
				}
	        }
		} catch (Exception e) {
			Logger2.logDebug(TAG, "getRecords:" + e);
		}

		return toReturn;
	}
}
