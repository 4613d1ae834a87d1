package com.mellerex.njb.state;

import android.content.Context;

import com.mellerex.njb.state.model.StateType;
import com.mellerex.njb.util.StateManager;

/**
 * Worker started when a call ends; resets the shared state to idle.
 */
final class PhoneStatReceiver$2 extends Thread {
    PhoneStatReceiver$2(final PhoneStatReceiver receiver, final Context context) {
        super();
        this.receiver = receiver;
        this.context = context;
    }

    final PhoneStatReceiver receiver;
    private final Context context;

    @Override
    public final void run() {
        // Skips the write when the state is already idle, so repeated idle broadcasts do not store
        // it again.
        if (StateManager.getState() != StateType.stateIdle) {
            StateManager.setState(context, StateType.stateIdle); // 设为空闲状态
        }
    }
}
