/*
 * Plain holder for one app-use row, with its run period, network type, traffic counters and run
 * flag, which buildBasesJson serializes.
 */
package com.mellerex.yun.model;

/**
 * 基本信息表
 * 
 */
public final class FlowRecord {

	public String runStartTime;

	public String runEndTime;

	public String accessType;

	public long upFlow;

	public long downFlow;

	public int runFlag;

	public String subNetType;

	public long curTxBytes;

	public long curRxBytes;
}
