/*
 * Runs off the UI thread and reads the activity's wasBusy flag once, when it runs. That flag
 * decides between SocketUtil's idle state name and its current state, and either one gets the
 * prefix "socket:".
 */
package com.mellerex.njb.activity;

import com.mellerex.njb.state.model.StateType;
import com.mellerex.njb.util.SocketUtil;

/**
 * Background thread that picks the socket state name: idle while the activity is flagged busy,
 * else the current state.
 */
final class MainActSocketStateThread extends Thread {
	final MainAct activity;

	MainActSocketStateThread(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The socket state text is built but not used
		if (this.activity.wasBusy) {
			new StringBuilder("socket:").append(SocketUtil.getStateName(StateType.stateIdle)).toString();
		} else {
			new StringBuilder("socket:").append(SocketUtil.getCurrentState()).toString();
		}
	}
}
