/*
 * Robolectric tests that start the app against a test backend and check the agent's first upload
 * and its settings screen. The class setup turns agent logging off and registers one user and a
 * three-channel menu on the backend before either test runs. The upload test logs in, waits for
 * the upload server to record a post, and parses its body as a protocol buffer Report.
 */
package com.cn21.ued.apm;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cn21.ued.apm.activity.UEDPreferenceActivity;
import com.cn21.ued.apm.constants.UedApplicaionData;
import com.cn21.ued.apm.event.ReportProto.Report;
import com.cn21.ued.apm.util.UEDAgent;

import backend.Backend;
import backend.UploadServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** The application's start starts the agent, which posts its session report; its settings screen opens. */
@RunWith(RobolectricTestRunner.class)
public class AgentUploadTest {

	/**
	 * Runs before this class's first application starts. Every test's application runs in one JVM, where the agent an
	 * earlier one started still runs: it is stopped, as a new process would have none, and the stand-ins are up.
	 */
	@BeforeClass
	public static void aNewProcess() {
		UEDAgent.release();
		UedApplicaionData.loggingEnabled = false;
		Backend server = nanchang();
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
	}

	@Test
	public void theStartedAppPostsTheAgentsSessionReport() throws Exception {
		UploadServer apm = Backend.shared().device.stat;
		login("13900000001", "abc12345");
		// Waits, bounded by 15000, until at least one upload is recorded; get(0) then reads the
		// first one recorded.
		idleUntil(() -> !apm.apmUploads().isEmpty(), 15000);
		Map.Entry<String, byte[]> upload = apm.apmUploads().get(0);
		// The key is the upload's URL path; passing it as the message shows the actual path when
		// it does not end with the session endpoint.
		assertTrue(upload.getKey(), upload.getKey().endsWith("/pb/appReportRest/getSession"));
		Report report = Report.PARSER.parseFrom(upload.getValue());
		// The session report must hold exactly one behavior entry.
		assertEquals(1, report.getBehaviorCount());
	}

	@Test
	public void theSettingsScreenOpensWhenStartedDirectly() {
		// setup() drives the activity through create, start and resume with no launching intent,
		// and the screen must not finish itself when started that way.
		Activity a = Robolectric.buildActivity(UEDPreferenceActivity.class).setup().get();
		assertFalse(a.isFinishing());
	}
}
