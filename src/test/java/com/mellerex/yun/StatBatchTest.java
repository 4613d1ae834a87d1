package com.mellerex.yun;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;

import com.mellerex.njb.InitAct;
import com.mellerex.yun.db.YunDatabase;
import com.mellerex.yun.model.EventRecord;

import backend.Backend;
import backend.UploadServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.Map;

/** The stat SDK keeps events and crashes of a run and sends them in one batch at the next start. */
@RunWith(RobolectricTestRunner.class)
public class StatBatchTest {
	private UploadServer stat;

	@Before
	public void setUp() {
		Backend server = nanchang();
		stat = server.device.stat;
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
		YunDatabase.getInstance(RuntimeEnvironment.getApplication()).deleteAllRecords(); // the SDK's database outlives a test
	}

	/**
	 * Scans every stored event record for the id and returns true on the first match, so duplicate
	 * records make no difference.
	 */
	private static boolean stored(String eventId) {
		for (Object e : YunDatabase.getInstance(RuntimeEnvironment.getApplication()).queryEventActions())
			if (eventId.equals(((EventRecord) e).eventId)) return true;
		return false;
	}

	/** Taps 我的 (an event), then starts the app again; returns the batch that start sent with the event. */
	private Map<String, String> eventThenNextStart(Activity main) {
		tap(main, "我的");
		// Waits until the tap's record is in the database before restarting, so the restart has it
		// to send.
		idleUntil(() -> stored("0760020200"), 15000);
		Robolectric.buildActivity(InitAct.class).setup();
		// A one-element array, because the lambda can only write through an effectively final
		// reference; if several batches match, the last one scanned is kept.
		Map<String, String>[] sent = new Map[1];
		idleUntil(() -> {
			for (Map<String, String> b : stat.batches())
				if (b.get("events").contains("0760020200")) sent[0] = b;
			return sent[0] != null;
		}, 15000);
		return sent[0];
	}

	@Test
	public void eventsAndACrashOfARunAreSentInOneBatchAtTheNextStart() {
		Activity main = login("13900000001", "abc12345");
		try {
			// Calls the installed default handler directly to raise a crash without ending the
			// test thread; the catch absorbs anything the handler rethrows.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		} catch (Throwable passedOn) {
			// the handler hands the crash on to the previous handler
		}
		// The crash record must be stored before the restart so that it travels in the same batch
		// as the tap's event.
		idleUntil(() -> stored("crashReport"), 15000);
		Map<String, String> batch = eventThenNextStart(main);
		// "boom" is the crash's message, so finding it in events shows the crash went out together
		// with the event; the events text doubles as the failure message.
		assertTrue(batch.get("events"), batch.get("events").contains("boom"));
		// Once the batch is accepted, both records are expected to leave the database.
		idleUntil(() -> !stored("0760020200") && !stored("crashReport"), 15000);
	}

	@Test
	public void aRefusedBatchKeepsItsEventsForTheNextTry() throws Exception {
		stat.refuse(true);
		Map<String, String> batch = eventThenNextStart(login("13900000001", "abc12345"));
		// _answer holds what the server replied to this batch; with refuse(true) set, it must be
		// "01".
		assertEquals("01", batch.get("_answer"));
		// Gives the SDK time to act on the reply, so a deletion triggered by it would show in the
		// check below.
		Thread.sleep(500);
		assertTrue(stored("0760020200"));
	}

	/** InitTask sends only when NetworkUtil finds a connected network: offline, the events stay for a later start. */
	@Test
	public void withNoNetworkTheStartSendsNothingAndKeepsTheEvents() throws Exception {
		Activity main = login("13900000001", "abc12345");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Makes the active network a disconnected Wi-Fi one, so the start's network check finds no
		// connection.
		Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		tap(main, "我的");
		idleUntil(() -> stored("0760020200"), 15000);
		Robolectric.buildActivity(InitAct.class).setup();
		// Nothing should be sent, so there is no upload to wait for; a fixed pause gives the start
		// time to send if it wrongly did.
		Thread.sleep(1500);
		// The login's own start may already have sent batches, so none of them may carry the
		// event.
		for (Map<String, String> b : stat.batches()) assertFalse(b.get("events").contains("0760020200"));
		assertTrue(stored("0760020200"));
		Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// This taps again and restarts; it returns once a batch carrying the event arrives,
		// proving the kept records went out once online.
		eventThenNextStart(main); // back online, the kept events go out
	}
}
