/*
 * Drives the login screen's 忘记密码 dialog against a Backend holding one technician. askCode fills in
 * the phone number and waits until the server has issued a code; typeNewPassword fills in the code
 * and the new password twice, then submits. The good path reads the issued code back from the
 * server and expects the main screen plus the new password stored. The bad path must leave the old
 * password in place and the dialog open.
 */
package com.mellerex.njb.activity;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.mellerex.njb.AppDriver;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.newhomemine.NewMainAct2;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Login → 忘记密码 dialog: a code from the server, a new password, and the app logs in with it. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordResetTest {
	private static final String PHONE = "13900000001";
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser(PHONE, "abc12345", "Technician", "李明").location(360100);
	}

	/** Opens the dialog from the login screen (the phone typed as login name) and asks for a code. */
	private Dialog askCode(Activity login) {
		((EditText) login.findViewById(R.id.id_et_name)).setText(PHONE);
		login.findViewById(R.id.tv_findbackpwd).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.et_phoneNum)).setText(PHONE);
		d.findViewById(R.id.btn_getCode).performClick();
		// The code is issued asynchronously, so the wait ends only once the server has recorded
		// one for this number; callers read it with lastVerifyCode.
		idleUntil(() -> server.lastVerifyCode(PHONE) != null, 15000);
		return d;
	}

	private static void typeNewPassword(Dialog d, String code, String pwd) {
		((EditText) d.findViewById(R.id.et_code)).setText(code);
		((EditText) d.findViewById(R.id.et_new_pwd)).setText(pwd);
		((EditText) d.findViewById(R.id.et_new_pwd_again)).setText(pwd);
		// Both new-password fields always get the same value, so a mismatch can never be the
		// reason for a refusal here.
		d.findViewById(R.id.btn_button2).performClick();
	}

	@Test
	public void aResetPasswordReplacesTheOldOneAndLogsIn() {
		Activity login = AppDriver.loginScreen();
		Dialog d = askCode(login);
		typeNewPassword(d, server.lastVerifyCode(PHONE), "new12345");
		assertTrue(follow(login) instanceof NewMainAct2);
		assertEquals("new12345", server.user(PHONE).password);
	}

	@Test
	public void aWrongCodeIsRefusedWithTheServersMessage() {
		Activity login = AppDriver.loginScreen();
		Dialog d = askCode(login);
		String code = server.lastVerifyCode(PHONE);
		// Picks one of two six-digit codes, whichever differs from the issued one, so the refusal
		// cannot come from a chance match.
		typeNewPassword(d, code.equals("000000") ? "111111" : "000000", "new12345");
		idleUntil(() -> "验证码错误".equals(toast()), 15000);
		assertEquals("abc12345", server.user(PHONE).password);
		assertTrue(d.isShowing());
	}
}
