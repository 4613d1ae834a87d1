/*
 * Robolectric tests that drive the app through AppDriver against a Backend and check what its
 * monitoring code records. They cover page samples queued in UedApplicaionData.exceptionQueue, the
 * protobuf builders of the event types, rows in the YunDatabase stat store, battery readings, the
 * OkHttp 2 and 3 instrumentation wrappers, traffic session reports, and PhoneStateMonitor's
 * telephony listening. setUp gives each test a server with one user and three menu channels and
 * empties the exception queue.
 */
package com.cn21.ued.apm;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.cn21.ued.apm.constants.AppInfo;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.event.EventOuterClass.Event;
import com.cn21.ued.apm.event.PageMetricsProto.PageMetrics;
import com.cn21.ued.apm.event.PerfRecordProto.PerfRecord;
import com.cn21.ued.apm.event.PerfSampleProto.PerfSample;
import com.cn21.ued.apm.instrumentation.okhttp2.OkHttp2Instrumentation;
import com.cn21.ued.apm.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.cn21.ued.apm.receive.BatteryReceiver;
import com.cn21.ued.apm.traffic.BehaviorData;
import com.cn21.ued.apm.traffic.TrafficSessionReporter;
import com.cn21.ued.apm.util.PhoneStateMonitor;
import com.mellerex.yun.db.YunDatabase;
import com.mellerex.yun.model.EventRecord;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/** The base activities feed the apm SDK (a page sample queued when a screen pauses) and menu taps feed the yun stat SDK's database. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTest {

	@Before
	public void setUp() {
		Backend server = nanchang();
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
		// The queue is static and shared across tests. Clearing it stops a leftover sample from
		// passing the "last element" lookups below.
		UedApplicaionData.exceptionQueue.clear();
	}

	@Test
	public void leavingTheMainScreenQueuesItsPageSampleWhichSerializesAndParsesBack() throws Exception {
		Activity main = login("13900000001", "abc12345");
		// Calls the real onPause lifecycle method of the logged-in main activity.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		PerfSample last = null;
		// The newest entry is found by walking to the end of the queue.
		for (PerfSample s : UedApplicaionData.exceptionQueue) last = s;
		assertEquals(main.getClass().getName(), last.getPageMark());
		// A round trip through the wire format checks that the page mark survives serialization.
		assertEquals(main.getClass().getName(), PerfSample.PARSER.parseFrom(last.toByteArray()).getPageMark());
	}

	@Test
	public void toBuilderCopiesTheFieldsOfACustomEventAPerfRecordAndAPageMetrics() {
		Event event = Event.newBuilder().setEventId("e1").setUserId("u1").build();
		assertEquals("u1", event.toBuilder().build().getUserId());
		PerfRecord record = PerfRecord.newBuilder().setBattery(80).build();
		assertEquals(80, record.toBuilder().build().getBattery());
		// A builder from newBuilderForType starts empty, so building it at once must equal the
		// default instance.
		assertEquals(record.getDefaultInstanceForType(), record.newBuilderForType().build());
		PageMetrics m = PageMetrics.newBuilder().setOperaTime(5L).setTotalCPU(0.5).build();
		assertEquals(m, m.toBuilder().build());
		assertEquals(PageMetrics.getDefaultInstance(), m.newBuilderForType().build());
	}

	@Test
	public void tappingTheMineTabRecordsItsEventInTheStatDatabase() {
		Activity main = login("13900000001", "abc12345");
		tap(main, "我的");
		YunDatabase db = YunDatabase.getInstance(RuntimeEnvironment.getApplication());
		EventRecord[] found = new EventRecord[1];
		// The stat record is not there straight away, so the test polls for up to 15 seconds. The
		// one-element array lets the lambda hand the match back.
		idleUntil(() -> {
			for (Object e : db.queryEventActions())
				if ("0760020200".equals(((EventRecord) e).eventId)) found[0] = (EventRecord) e;
			return found[0] != null;
		}, 15000);
		assertEquals("进入频道【我】", found[0].subEvent);
	}

	@Test
	public void aBatteryBroadcastGivesTheSamplesBatteryAndLeavesTheNetworkType() {
		int networkType = AppInfo.getNetworkType();
		// Level 37 out of a scale of 50 is 74 percent, the value asserted below.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 50);
		new BatteryReceiver().onReceive(RuntimeEnvironment.getApplication(), battery);
		// Queues a sample, which must carry the battery value just received.
		BehaviorData.enqueue(RuntimeEnvironment.getApplication());
		PerfSample last = null;
		for (PerfSample s : UedApplicaionData.exceptionQueue) last = s;
		assertEquals(74, last.getBattery());
		// The network type read before the broadcast must be unchanged afterwards.
		assertEquals(networkType, AppInfo.getNetworkType());
	}

	@Test
	public void aTracedOkHttpCallThatCannotConnectThrowsItsIOException() {
		// Port 1 on loopback normally has no listener, so the connection attempt fails.
		Request request = new Request.Builder().url("http://127.0.0.1:1/").build();
		assertThrows(IOException.class, () -> OkHttp3Instrumentation.newCall(new OkHttpClient(), request).execute());
	}

	/** A download of known length passes the traced response builders unread, with the length the monitoring records. */
	@Test
	public void aBodyOfKnownLengthIsHandedOnUnreadWithItsLength() throws Exception {
		// 1 << 20 is 1,048,576 bytes. The buffer's own size shows whether anything has read from
		// it.
		Buffer file = new Buffer().write(new byte[1 << 20]);
		Response r = OkHttp3Instrumentation.body(new Response.Builder().request(new Request.Builder()
				.url("http://127.0.0.1/file.apk").build()).protocol(Protocol.HTTP_1_1).code(200),
				ResponseBody.create(null, file.size(), file)).build();
		assertEquals(1 << 20, file.size()); // nothing read before the app reads it
		assertEquals(1 << 20, r.body().contentLength());
		// The same check through the OkHttp 2 classes, with a fresh buffer.
		Buffer file2 = new Buffer().write(new byte[1 << 20]);
		com.squareup.okhttp.Response r2 = OkHttp2Instrumentation.body(new com.squareup.okhttp.Response.Builder()
				.request(new com.squareup.okhttp.Request.Builder().url("http://127.0.0.1/file.apk").build())
				.protocol(com.squareup.okhttp.Protocol.HTTP_1_1).code(200),
				com.squareup.okhttp.ResponseBody.create(null, file2.size(), file2)).build();
		assertEquals(1 << 20, file2.size());
		assertEquals(1 << 20, r2.body().contentLength());
	}

	@Test
	public void aSessionsTrafficReportIsQueued() {
		// sessionId is static, so it is saved here and restored in finally even if the upload
		// throws.
		String sessionId = UedApplicaionData.sessionId;
		UedApplicaionData.sessionId = "session-1";
		// Comparing counts before and after allows for entries that other tests left in the shared
		// queue.
		int queued = UedApplicaionData.trafficQueue.size();
		try {
			// Negative numbers and an empty list must still produce a queued report.
			TrafficSessionReporter.uploadSession(RuntimeEnvironment.getApplication(), -1L, -1L, -1L, Collections.emptyList());
		} finally {
			UedApplicaionData.sessionId = sessionId;
		}
		assertEquals(queued + 1, UedApplicaionData.trafficQueue.size());
	}

	@Test
	public void aSecondMonitoringSessionListensToSignalStrengthsAgain() {
		PhoneStateMonitor.init(RuntimeEnvironment.getApplication());
		PhoneStateMonitor.startMonitor(RuntimeEnvironment.getApplication());
		// Stopping between the two starts is the case under test: the second start must listen
		// again.
		PhoneStateMonitor.stopAndGetInfo(RuntimeEnvironment.getApplication());
		PhoneStateMonitor.startMonitor(RuntimeEnvironment.getApplication());
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE);
		// The shadow keeps the flags of the last listen call, and exactly LISTEN_SIGNAL_STRENGTHS
		// is expected.
		assertEquals(PhoneStateListener.LISTEN_SIGNAL_STRENGTHS, Shadows.shadowOf(tm).getEventFlags());
	}
}
