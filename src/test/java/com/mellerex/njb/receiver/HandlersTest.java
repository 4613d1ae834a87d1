/*
 * Tests the push-message receiver and the phone-state receiver against the nanchang backend, which
 * setUp seeds with two users and a menu. Push tests call MessageReceiver.onTextMessage directly
 * and read MyApplication's overlay (mView, viewAdded) and the next started activity. Call tests go
 * through ring, which sets the shadowed call state to ringing before PhoneReceiver gets the
 * broadcast. They then wait on the server's callersAsked list or the overlay. Later cases cover a
 * broadcast without a number, a hang-up before the answer, push token registration after login,
 * and a number rung offline and uploaded once connectivity returns.
 */
package com.mellerex.njb.receiver;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.mellerex.njb.InitAct;
import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.XGreceiver.MessageReceiver;
import com.mellerex.njb.repositories.database.table.CallUploaded;
import com.mellerex.njb.util.CallUploadedUtils;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushTextMessage;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** A push text message shows its overlay and opens its screen; a ringing call asks the server who calls. */
@RunWith(RobolectricTestRunner.class)
public class HandlersTest {
	/**
	 * A fresh backend for each test, assigned in setUp.
	 */
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		// The caller the tests ring; being a Farmer, the overlay shows the type as 农户.
		server.addUser("13900000009", "abc12345", "Farmer", "王芳").location(360100);
		server.menu(Arrays.asList(Backend.channel("农事")));
	}

	@Test
	public void aPushReminderWithNoUserShowsItsOverlayAndRestartsTheAppWithItsId() {
		new MessageReceiver().onTextMessage(RuntimeEnvironment.getApplication(),
				new XGPushTextMessage("", "{\"id\":\"1006\",\"content\":\"{}\"}", ""));
		MyApplication app = MyApplication.getInstance();
		assertEquals("农事提醒", ((TextView) app.mView.findViewById(R.id.tv_title)).getText().toString());
		app.mView.performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(InitAct.class.getName(), next.getComponent().getClassName());
		assertEquals("1006", next.getStringExtra("tendId"));
	}

	@Test
	public void anActivityPushHasNoScreenSoTappingItOnlyDismisses() {
		// The content field is itself a JSON string, hence the doubly escaped quotes; its msg goes
		// into the overlay message.
		new MessageReceiver().onTextMessage(RuntimeEnvironment.getApplication(),
				new XGPushTextMessage("", "{\"id\":\"3201\",\"content\":\"{\\\"msg\\\":\\\"春耕\\\"}\"}", ""));
		MyApplication app = MyApplication.getInstance();
		assertEquals("您有新的活动通知:春耕", ((TextView) app.mView.findViewById(R.id.tv_message)).getText().toString());
		app.mView.performClick();
		// Tapping removes the overlay and, with no screen for this id, starts no activity.
		assertFalse(app.viewAdded);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	/**
	 * Sets the call state to ringing, then delivers the phone-state broadcast with the number as
	 * incoming_number; a null number leaves the extra null.
	 */
	private static void ring(String number) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		new PhoneReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra("incoming_number", number));
	}

	@Test
	public void aRingingKnownNumberIsLookedUpAndShownUnknownIsNot() {
		login("13900000001", "abc12345");
		MyApplication app = MyApplication.getInstance();
		ring("13900000009");
		// The lookup is asynchronous, so the test waits for the overlay to be added.
		idleUntil(() -> app.viewAdded, 15000);
		assertEquals("王芳", ((TextView) app.mView.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("农户", ((TextView) app.mView.findViewById(R.id.tv_userType)).getText().toString());
		// The overlay is removed so that viewAdded after the next ring reflects only the unknown
		// number.
		new PhoneReceiver().removeView();

		ring("13800000000");
		// Waits until the server was asked about the unknown number and executiveNumber is 1, and
		// only then checks that no overlay was added.
		idleUntil(() -> server.offers.callersAsked().contains("13800000000") && app.executiveNumber == 1, 15000);
		assertFalse(app.viewAdded);
		List<String> asked = server.offers.callersAsked();
		// containsAll lets the asked list hold the numbers in any order.
		assertTrue(asked.toString(), asked.containsAll(Arrays.asList("13900000009", "13800000000")));
	}

	@Test
	public void aFirstRingingBroadcastWithoutTheNumberDoesNotStopTheLookup() {
		login("13900000001", "abc12345");
		// The broadcast with a null number comes first and must not keep the next ring's lookup
		// from running.
		ring(null);
		ring("13900000009");
		idleUntil(() -> MyApplication.getInstance().viewAdded, 15000);
		assertEquals("王芳", ((TextView) MyApplication.getInstance().mView.findViewById(R.id.tv_name)).getText().toString());
	}

	@Test
	public void aCallerWhoHangsUpBeforeTheServerAnswersGetsNoOverlay() {
		login("13900000001", "abc12345");
		Context app = RuntimeEnvironment.getApplication();
		ring("13900000009");
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// The idle broadcast arrives before the server has answered, so the lookup's answer must
		// add no overlay.
		new PhoneReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		idleUntil(() -> server.offers.callersAsked().contains("13900000009") && MyApplication.getInstance().executiveNumber == 1, 15000);
		assertFalse(MyApplication.getInstance().viewAdded);
	}

	@Test
	public void afterLoginTheDevicePushTokenIsKeptByTheServer() {
		login("13900000001", "abc12345");
		idleUntil(() -> XGPushManager.TOKEN.equals(server.user("13900000001").pushToken), 15000);
		// Besides the token the server keeps, the push library must have been registered with the
		// user's id.
		assertTrue(XGPushManager.REGISTERED.contains(server.user("13900000001").userId()));
	}

	@Test
	public void aNumberRungOfflineIsSentWhenTheNetworkReturnsAndShownOnTheNextRing() {
		login("13900000001", "abc12345");
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The online network info is kept so it can be restored later.
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network the ring asks the server nothing and shows no overlay.
		shadowOf(cm).setActiveNetworkInfo(null);
		ring("13900000009");
		assertFalse(MyApplication.getInstance().viewAdded);
		assertTrue(server.offers.callersAsked().isEmpty());

		shadowOf(cm).setActiveNetworkInfo(online);
		// The connectivity broadcast is what triggers the upload of the stored number.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		CallUploadedUtils calls = new CallUploadedUtils(app);
		idleUntil(() -> {
			Cursor c = calls.querySQL("13900000009", CallUploaded.CALLPHONE);
			// Waits until the number's CallUploaded row has UPLOADEDTYPE equal to 2.
			return c.moveToFirst() && c.getInt(c.getColumnIndex(CallUploaded.UPLOADEDTYPE)) == 2;
		}, 15000);
		// Exactly one lookup was made, for the stored number.
		assertEquals(Arrays.asList("13900000009"), server.offers.callersAsked());

		ring("13900000009");
		// Checked without waiting: on the ring after the upload, the name is already in the
		// overlay.
		assertEquals("王芳", ((TextView) MyApplication.getInstance().mView.findViewById(R.id.tv_name)).getText().toString());
	}
}
