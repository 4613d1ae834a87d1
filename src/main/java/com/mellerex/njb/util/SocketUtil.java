package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: readable names of the presence states. */

import com.mellerex.njb.state.model.StateType;

public class SocketUtil {

	public static String getCurrentState() {
		return getStateName(StateManager.getState());
	}

	public static String getStateName(StateType type) {
		if (type == null) {
			return "";
		}
		switch (type) {
		case stateOnline:
			return "在线";
		case stateOffline:
			return "离线";
		case stateBusy:
			return "忙碌";
		case stateIdle:
			return "空闲";
		case stateDisConnect:
			return "断开";
		case stateSignOut:
			return "已注销";
		default:
			return type.name();
		}
	}
}
