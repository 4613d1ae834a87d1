/*
 * The six states that OnStateListener callbacks report.
 */
package com.mellerex.njb.state.model;

/**
 * 状态类型定义
 *
 */
public enum StateType {
	stateOnline, stateOffline, stateBusy, stateIdle, stateDisConnect, stateSignOut;
}
