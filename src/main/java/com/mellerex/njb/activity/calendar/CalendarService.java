/*
 * Runs as a started, unbound service that owns a timer and a broadcast receiver for reminder
 * checks. onCreate registers a RemindReceiver for the "njb.calendar.RemindBroadcast" action. It
 * also schedules a ReminderCheckTask, given this service, to run at once and then every 60000 ms.
 * onDestroy cancels that timer and unregisters the receiver, so the two lifecycle calls stay
 * paired.
 */
package com.mellerex.njb.activity.calendar;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;

public class CalendarService extends Service {
	/**
	 * Set to the service instance whenever onCreate runs.
	 */
	private static CalendarService instance;
	private Timer                  timer;
	private RemindReceiver         receiver;
	String                         tag = "CalendarService";

	@Override
	public IBinder onBind(final Intent intent) {
		// Returning null means clients cannot bind; the service only runs through startService.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.v("", "dev:万年历提醒服务已创建," + this.tag + ":onCreate:hashcode:" + this.hashCode());
		// The null check keeps the receiver from being registered twice on the same instance, and
		// onDestroy unregisters this same object.
		if (this.receiver == null) {
			this.receiver = new RemindReceiver();
			final IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("njb.calendar.RemindBroadcast");
			this.registerReceiver(this.receiver, intentFilter);
		}
		(this.timer = new Timer()).schedule(new ReminderCheckTask(this), 0L, 60000L);
		CalendarService.instance = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
		if (this.receiver != null) {
			this.unregisterReceiver(this.receiver);
		}
		Log.v("", "dev:万年历提醒服务已销毁," + this.tag + ":onDestroy:hashcode:" + this.hashCode());
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		Log.v("", "dev:万年历提醒服务已开始," + this.tag + ":onStartCommand:hashcode:" + this.hashCode());
		// Returns the base class's value, so the default restart mode for started services
		// applies.
		return super.onStartCommand(intent, flags, startId);
	}
}
