package com.cn21.ued.apm.util;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cn21.ued.apm.service.PhoneStateRecorder;

import java.util.Map;

/**
 * Static holder for one phone-state listener shared by all callers; the context passed to each
 * method replaces the stored one.
 */
public class PhoneStateMonitor {
	public static Context mContext;
	static PhoneStateRecorder phoneStateListener;
    static TelephonyManager telephonyManager;

	public static void init(Context context) {
		mContext = context;
        phoneStateListener = PhoneStateRecorder.create(context);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Only signal-strength changes are subscribed to.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

    /**
     * Starts monitoring.
     */
    public static void startMonitor(Context context) {
    	// Creates the listener lazily, so startMonitor works without a prior init; an existing
    	// listener is reused even if another context is passed. It is registered at every start, as
    	// stopAndGetInfo unregisters it.
    	if (phoneStateListener == null) {
    		phoneStateListener = PhoneStateRecorder.create(context);
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	}
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    	mContext = context;
        phoneStateListener.startRecording();
    }

    /**
     * Stops monitoring and returns the recorded info.
     */
    public static Map<String, Object> stopAndGetInfo(Context context) {
    	mContext = context;
        // Throws NullPointerException if neither init nor startMonitor ran first.
        Map<String, Object> result = phoneStateListener.stopRecording();
        // Unregisters the listener, but keeps the reference; a later startMonitor registers it again.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        return result;
    }

    /**
     * The context argument is unused; the value comes from the listener created earlier.
     */
    public static int getNetworkType(Context context) {
    	return phoneStateListener.getNetworkType();
    }

    public static String getOperatorName(Context context) {
    	return phoneStateListener.getOperatorName();
    }
}
