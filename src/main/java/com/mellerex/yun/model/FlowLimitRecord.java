/*
 * Holds a month number from 1 to 12 and the bytes sent in that month.
 */
package com.mellerex.yun.model;

public final class FlowLimitRecord {
	public int month;
	public long flow;
}
