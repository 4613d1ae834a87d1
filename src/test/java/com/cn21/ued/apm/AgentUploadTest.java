package com.cn21.ued.apm;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cn21.ued.apm.activity.UEDPreferenceActivity;
import com.cn21.ued.apm.event.ReportProto.Report;
import com.cn21.ued.apm.util.UEDAgent;

import backend.Backend;
import backend.UploadServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

/** Nothing in the app starts the agent: started with the calls its caller would make, it posts its session report; its settings screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AgentUploadTest {

	@Test
	public void theStartedAgentPostsASessionReportWithTheCurrentPage() throws Exception {
		Backend server = nanchang();
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
		UploadServer apm = server.device.stat;
		login("13900000001", "abc12345");
		UEDAgent.keyConfig("key1");
		UEDAgent.pidConfig("76");
		UEDAgent.startUXAgent(RuntimeEnvironment.getApplication());
		idleUntil(() -> !apm.apmUploads().isEmpty(), 15000);
		Map.Entry<String, byte[]> upload = apm.apmUploads().get(0);
		assertTrue(upload.getKey(), upload.getKey().endsWith("/pb/appReportRest/getSession"));
		Report report = Report.PARSER.parseFrom(upload.getValue());
		assertEquals(1, report.getBehaviorCount());
	}

	@Test
	public void theSettingsScreenOpensWhenStartedDirectly() {
		Activity a = Robolectric.buildActivity(UEDPreferenceActivity.class).setup().get();
		assertFalse(a.isFinishing());
	}
}
