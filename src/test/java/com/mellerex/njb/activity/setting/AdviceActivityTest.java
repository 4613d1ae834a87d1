/*
 * Sends feedback from the 我的 tab through AdviceActivity to Backend. setUp seeds a user with
 * extRole 0 and a menu of three empty channels. openFeedback logs in, opens 我的 and taps the
 * feedback row once it exists. Tests check the stored comment and its author, the format of
 * createTime, and that empty feedback never reaches systemService/addUserComment.do.
 */
package com.mellerex.njb.activity.setting;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.mellerex.njb.AppDriver;
import com.mellerex.njb.R;

import backend.Backend;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我 → 反馈意见 (AdviceActivity). */
@RunWith(RobolectricTestRunner.class)
public class AdviceActivityTest {
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100).set("extRole", 0);
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
	}

	private Activity openFeedback() {
		Activity main = AppDriver.login("13900000001", "abc12345");
		tap(main, "我的");
		// The 我的 page builds its rows after the tab is shown, so the feedback row is polled for
		// before clicking.
		idleUntil(() -> main.findViewById(R.id.id_rlay_advice) != null, 15000);
		main.findViewById(R.id.id_rlay_advice).performClick();
		return follow(main);
	}

	@Test
	public void feedbackReachesTheServer() {
		Activity advice = openFeedback();
		((EditText) advice.findViewById(R.id.id_et_content)).setText("天气预报能否更早推送");
		advice.findViewById(R.id.id_bt_right).performClick();
		// The screen finishes itself only after the server accepts the feedback.
		idleUntil(advice::isFinishing, 15000);
		assertEquals(advice.getString(R.string.errcode_success), toast());
		// One stored comment, holding the typed text and the logged-in user's id.
		assertEquals(1, server.account.comments.size());
		assertEquals("天气预报能否更早推送", server.account.comments.get(0).get("content"));
		assertEquals(server.user("13900000001").userId(), server.account.comments.get(0).get("userId"));
	}

	@Test
	public void feedbackCarriesTheTimeItWasSent() throws Exception {
		Activity advice = openFeedback();
		((EditText) advice.findViewById(R.id.id_et_content)).setText("天气预报能否更早推送");
		advice.findViewById(R.id.id_bt_right).performClick();
		idleUntil(advice::isFinishing, 15000);
		String sent = String.valueOf(server.calls("systemService/addUserComment.do").get(0).get("createTime"));
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
		// Strict parsing rejects out-of-range fields, such as a 13th month, instead of rolling
		// them over.
		f.setLenient(false);
		assertEquals(sent, f.format(f.parse(sent))); // every field in its place, nothing left over
		// The sent time must be within two minutes of now, in either direction (120000 ms).
		assertTrue(sent, Math.abs(f.parse(sent).getTime() - System.currentTimeMillis()) < 120_000);
	}

	@Test
	public void emptyFeedbackIsCaughtByTheScreen() {
		Activity advice = openFeedback();
		advice.findViewById(R.id.id_bt_right).performClick();
		// Empty feedback is refused on the screen with the input_publish_content text.
		assertEquals(advice.getString(R.string.input_publish_content), toast());
		assertTrue(server.calls("systemService/addUserComment.do").isEmpty());
	}
}
