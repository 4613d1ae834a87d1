/*
 * Plain holder for one event row, read and written by field.
 */
package com.mellerex.yun.model;

/**
 * 事件
 * 
 */
public final class EventRecord {
	public String eventId;

	public String subEvent;

	public String otherMsg;

	public String createTime;
}
