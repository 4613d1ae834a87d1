package com.mellerex.njb.util;

/** Missing from the first commit; written from its callers: holds the user's presence state and reports it over the state socket. */

import android.content.Context;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.state.model.StateType;

public class StateManager {

	private static volatile StateType state = StateType.stateOffline;

	public static StateType getState() {
		return state;
	}

	/**
	 * 设置状态；长连接在线时把新状态发给服务器
	 */
	public static void setState(Context context, StateType newState) {
		state = newState;
		if (StateSocketUtil.isConnected()) {
			StateSocketUtil.sendState(newState);
		}
	}

	/** 长连接的地址与当前状态 */
	public static String getSocketInfo(Context context) {
		return Config.initaddress + ":" + Config.initport + " " + SocketUtil.getStateName(state)
				+ (StateSocketUtil.isConnected() ? " connected" : " disconnected");
	}
}
