/*
 * Changes a password through 我的 → 设置 → 修改密码 against Backend. submit() logs in and walks to
 * ModifyPWDActivity. It types the old password and the new one twice, then presses submit. Tests
 * read the stored password from server.user to see what the server kept. A correct old password
 * ends on LoginActivity with the new password stored. A wrong one leaves the stored password
 * unchanged.
 */
package com.mellerex.njb.activity.setting;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.mellerex.njb.AppDriver;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.LoginActivity;

import backend.Backend;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我 → 设置 → 修改密码 (ModifyPWDActivity). */
@RunWith(RobolectricTestRunner.class)
public class ModifyPWDActivityTest {
	private static final String PHONE = "13900000001";
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser(PHONE, "abc12345", "Technician", "李明").location(360100).set("extRole", 0);
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
	}

	/** Logs in, opens 我的 → 设置 → 修改密码 and submits the passwords. */
	private Activity submit(String oldPwd, String newPwd) {
		Activity main = AppDriver.login(PHONE, "abc12345");
		tap(main, "我的");
		// The setting row exists only after the 我的 tab has built its page.
		idleUntil(() -> main.findViewById(R.id.id_rlay_setting) != null, 15000);
		main.findViewById(R.id.id_rlay_setting).performClick();
		Activity setting = follow(main);
		setting.findViewById(R.id.id_rlay_modifypwd).performClick();
		Activity modify = follow(setting);
		((EditText) modify.findViewById(R.id.id_et_pwd_older)).setText(oldPwd);
		((EditText) modify.findViewById(R.id.id_et_pwd_newer)).setText(newPwd);
		((EditText) modify.findViewById(R.id.id_et_pwd_comfirm)).setText(newPwd);
		// 我的 may have started a tag picker: the screen followed after submitting is the one the answer starts
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		modify.findViewById(R.id.id_bt_right).performClick();
		return modify;
	}

	@Test
	public void aChangedPasswordIsKeptAndTheUserLogsInAgain() {
		Activity modify = submit("abc12345", "xyz98765");
		// Success sends the user back to LoginActivity to log in with the new password.
		assertTrue(follow(modify) instanceof LoginActivity);
		assertEquals("修改密码成功", toast());
		assertEquals("xyz98765", server.user(PHONE).password);
	}

	@Test
	public void aWrongOldPasswordIsRefused() {
		Activity modify = submit("wrong123", "xyz98765");
		// The refusal comes from the server's answer, so the toast is polled for.
		idleUntil(() -> toast() != null, 15000);
		assertEquals("原密码错误", toast());
		assertEquals("abc12345", server.user(PHONE).password);
	}
}
