/*
 * Reacts to call broadcasts: an outgoing-call intent only reads the dialed number, while any other
 * intent is classified by the device's current call state. Ringing stores the caller's number in a
 * static field, offhook starts a thread that reads socket info from StateManager, and idle starts
 * a thread that resets the StateManager state to idle. Work touching StateManager runs on new
 * threads instead of inside onReceive.
 */
package com.mellerex.njb.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mellerex.njb.state.model.StateType;
import com.mellerex.njb.util.StateManager;

/**
 * <p>Title: PhoneStatReceiver</p>
 * <p>Description: 手机通话状态</p>
 */

public class PhoneStatReceiver extends BroadcastReceiver {

    /**
     * Static so that a number captured on ringing survives until a later broadcast, possibly
     * delivered to a new receiver instance, reports offhook.
     */
    private static String incomingNumber = null;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.i("", "PhoneStatReceiver in");

        String action = intent.getAction();
        if (action.equals(Intent.ACTION_NEW_OUTGOING_CALL)) { // 去电
            String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            String log = "call OUT:" + number;
        } else { // 来电
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The state comes from TelephonyManager at receive time, not from the intent extras.
            int state = telephony.getCallState(); // 通话状态
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING: // 电话进来,手机振铃
                    // Same key as TelephonyManager.EXTRA_INCOMING_NUMBER; yields null when the
                    // broadcast carries no number.
                    incomingNumber = intent.getStringExtra("incoming_number"); // 获取电话号码。
                    String log = "PhoneStatReceiver,来电 :" + incomingNumber;
                    break;
                case TelephonyManager.CALL_STATE_IDLE: // 来电,去电已挂断
                    try {
                        // Idle follows both incoming and outgoing calls, so the reset happens
                        // after either kind ends.
                        new SetIdleStateThread(this, context).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 来电，并且接听
                    try {
                        // For an answered incoming call this follows ringing, so incomingNumber
                        // normally holds that caller; after an outgoing call it may be null or an
                        // earlier caller.
                        new ReadSocketInfoThread(this, context).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String log2 = "PhoneStatReceiver 接听:" + incomingNumber;
                    break;
            }
        }

    }

    private static final class ReadSocketInfoThread extends Thread {
        ReadSocketInfoThread(final PhoneStatReceiver receiver, final Context context) {
            super();
            this.receiver = receiver;
            this.context = context;
        }

        final PhoneStatReceiver receiver;
        private final Context context;

        /**
         * Socket info is read only when the state is idle or online; any other state makes this
         * thread do nothing.
         */
        @Override
        public final void run() {
            // 空闲或在线状态时读取socket信息
            if (StateManager.getState() == StateType.stateIdle || StateManager.getState() == StateType.stateOnline) {
                String info = StateManager.getSocketInfo(context);
                String log = "socket:" + info;
            }
        }
    }

    private static final class SetIdleStateThread extends Thread {
        SetIdleStateThread(final PhoneStatReceiver receiver, final Context context) {
            super();
            this.receiver = receiver;
            this.context = context;
        }

        final PhoneStatReceiver receiver;
        private final Context context;

        @Override
        public final void run() {
            // Checking first skips setState when already idle, so repeated idle broadcasts leave
            // the state untouched.
            if (StateManager.getState() != StateType.stateIdle) {
                StateManager.setState(context, StateType.stateIdle); // 设为空闲状态
            }
        }
    }
}
