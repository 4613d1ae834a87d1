/*
 * Covers three background paths with the nanchang backend and a logged-in technician. A location
 * set in LocationClient.testLocation reaches the server as a trace once LocationService runs.
 * Phone-state broadcasts around a call drive the presence socket, which must receive heartBeat and
 * then the idle state; logging out through the settings screen must send signOut. A YiXin start
 * broadcast must register the app id.
 */
package com.mellerex.njb.receiver;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.mellerex.njb.R;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.service.LocationService;
import com.mellerex.njb.state.PhoneStatReceiver;
import com.mellerex.njb.yxapi.YXIntent;

import backend.Backend;
import backend.PresenceServer;
import im.yixin.sdk.api.YXAPIBaseBroadcastReceiver;
import im.yixin.sdk.api.YXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The location trace upload, the presence socket around a call and at logout, and the YiXin registration. */
@RunWith(RobolectricTestRunner.class)
public class LocationPresenceTest {
	/**
	 * A fresh backend for each test, assigned in setUp.
	 */
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
	}

	@Test
	public void theLocationServiceStartedAtLaunchUploadsTheTraceOfTheFix() {
		BDLocation fix = new BDLocation();
		fix.setLocType(BDLocation.TypeNetWorkLocation);
		fix.setLongitude(115.89);
		fix.setLatitude(28.68);
		fix.setAddrStr("江西省南昌市");
		// A static hook, so it is cleared in finally; otherwise later tests would see this
		// location.
		LocationClient.testLocation = fix;
		try {
			login("13900000001", "abc12345");
			Application app = RuntimeEnvironment.getApplication();
			Intent started;
			// Drains the started services until the LocationService intent; the loop body is empty
			// and only advances.
			while ((started = shadowOf(app).getNextStartedService()) != null
					&& !LocationService.class.getName().equals(started.getComponent().getClassName()));
			// Robolectric only records started services, so the service is built and given a start
			// command by hand.
			Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
			idleUntil(() -> !server.device.traces().isEmpty(), 15000);
		} finally {
			LocationClient.testLocation = null;
		}
		// The first upload's traceList holds point maps with lng and address, as the server
		// received them.
		List<?> trace = (List<?>) server.device.traces().get(0).get("traceList");
		Map<?, ?> point = (Map<?, ?>) trace.get(0);
		assertEquals(115.89, ((Number) point.get("lng")).doubleValue(), 1e-9);
		assertEquals("江西省南昌市", point.get("address"));
	}

	/** The phone-state broadcast, as the two receivers get it. */
	private static Intent call(int state) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
		Intent i = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", "13800000000");
		new PhoneReceiver().onReceive(app, i);
		return i;
	}

	@Test
	public void afterACallTheAppSignsInReportsIdleAndSignsOutAtLogout() {
		PresenceServer presence = server.device.presence;
		Activity main = login("13900000001", "abc12345");
		// The call-center session id is saved before the call starts.
		StorageFactory.getInstance().getSharedPreference(main).saveString("call_center_session_id", "s1");
		// Order: ringing goes to PhoneStatReceiver, idle goes to PhoneReceiver (heartbeat
		// sign-in), then the idle intent goes to PhoneStatReceiver, which reports stateIdle.
		new PhoneStatReceiver().onReceive(main, call(TelephonyManager.CALL_STATE_RINGING));
		Intent hungUp = call(TelephonyManager.CALL_STATE_IDLE); // the heartbeat signs in
		idleUntil(() -> presence.received().contains("heartBeat"), 15000);
		new PhoneStatReceiver().onReceive(main, hungUp);
		idleUntil(() -> presence.received().contains("state stateIdle"), 15000);
		// The exact list means no other message may reach the presence server in between.
		assertEquals(Arrays.asList("heartBeat", "state stateIdle"), presence.received());

		tap(main, "我的");
		idleUntil(() -> main.findViewById(R.id.id_rlay_setting) != null, 15000);
		main.findViewById(R.id.id_rlay_setting).performClick();
		Activity setting = follow(main);
		setting.findViewById(R.id.id_bt_change_loginname).performClick();
		// btn_photograph is the 切换账号 entry of this dialog, and id_bt_ok then confirms it.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_photograph).performClick(); // 切换账号
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		idleUntil(() -> presence.received().contains("signOut"), 15000);
		assertTrue(presence.received().toString(), presence.received().contains("signOut"));
	}

	@Test
	public void whenYiXinStartsTheAppRegistersItsAppId() {
		// REGISTERED is static, so it is cleared to count only this broadcast's registration.
		YXAPIFactory.REGISTERED.clear();
		// YiXin's start broadcast, as the YiXin app sends it: the manifest hands it to AppRegister
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(YXAPIBaseBroadcastReceiver.ACTION_YIXIN_START));
		// Idles the main looper so the broadcast is delivered before the assert.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(YXIntent.APP_ID), YXAPIFactory.REGISTERED);
	}
}
