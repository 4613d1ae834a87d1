package com.cn21.ued.apm;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.event.PageMetricsProto.PageMetrics;
import com.cn21.ued.apm.event.PerfSampleProto.PerfSample;
import com.mellerex.yun.db.YunDatabase;
import com.mellerex.yun.model.EventRecord;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.Arrays;

/** The base activities feed the apm SDK (a page sample queued when a screen pauses) and menu taps feed the yun stat SDK's database. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTest {

	@Before
	public void setUp() {
		Backend server = nanchang();
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
		UedApplicaionData.exceptionQueue.clear();
	}

	@Test
	public void leavingTheMainScreenQueuesItsPageSampleWhichSerializesAndParsesBack() throws Exception {
		Activity main = login("13900000001", "abc12345");
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
		PerfSample last = null;
		for (PerfSample s : UedApplicaionData.exceptionQueue) last = s;
		assertEquals(main.getClass().getName(), last.getPageMark());
		assertEquals(main.getClass().getName(), PerfSample.PARSER.parseFrom(last.toByteArray()).getPageMark());
	}

	@Test
	public void tappingTheMineTabRecordsItsEventInTheStatDatabase() {
		Activity main = login("13900000001", "abc12345");
		tap(main, "我的");
		YunDatabase db = YunDatabase.getInstance(RuntimeEnvironment.getApplication());
		EventRecord[] found = new EventRecord[1];
		idleUntil(() -> {
			for (Object e : db.queryEventActions())
				if ("0760020200".equals(((EventRecord) e).eventId)) found[0] = (EventRecord) e;
			return found[0] != null;
		}, 15000);
		assertEquals("进入频道【我】", found[0].subEvent);
	}

	@Test
	public void aPageMetricsCopiedByToBuilderKeepsItsFieldsAndANewBuilderForItsTypeStartsBlank() {
		PageMetrics m = PageMetrics.newBuilder().setOperaTime(5L).setTotalCPU(0.5).build();
		assertEquals(m, m.toBuilder().build());
		assertEquals(PageMetrics.getDefaultInstance(), m.newBuilderForType().build());
	}
}
