/*
 * A plain mutable holder of app and device fields, a monthly send limit and upload times, with no
 * logic; every field keeps its Java default until a caller sets it.
 */
package com.mellerex.yun.model;

/**
 * Missing from the first commit; written from its callers (NetStat, InitTask, YunDatabase, ReportFormatter,
 * ReportSender): the app and device record the stat SDK keeps in base_info_table_yun.
 */
public final class AppRecord {

	public short appType;

	public String appKey;

	public String appVersion;

	public String channel;

	public String deviceId;

	public String deviceModel;

	public String imei;

	public String imsi;

	public String model;

	public String osVersion;

	public String pixel;

	/** 每月最多发送的字节数 */
	public long maxSendFlow;

	/** 上报间隔（秒） */
	public long uploadInterval;

	public long lastUploadTime;

	public long reportTime;

	public long reportPeriod;

	public long callLogReportTime;
}
