package com.mellerex.njb.state;

import android.content.Context;

import com.mellerex.njb.state.model.StateType;
import com.mellerex.njb.util.StateManager;

/**
 * Worker started when a call goes off hook; holds the context to read socket info off the main
 * thread.
 */
final class PhoneStatReceiver$1 extends Thread {
    PhoneStatReceiver$1(final PhoneStatReceiver receiver, final Context context) {
        super();
        this.receiver = receiver;
        this.context = context;
    }

    final PhoneStatReceiver receiver;
    private final Context context;

    @Override
    public final void run() {
	    // 空闲或在线状态时读取socket信息
	    if (StateManager.getState() == StateType.stateIdle || StateManager.getState() == StateType.stateOnline) {
	        String info = StateManager.getSocketInfo(context);
	        String log = "socket:" + info;
	    }
    }
}
