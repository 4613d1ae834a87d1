/*
 * Registers a new phone number through RegisterActivity's three steps against an in-process
 * Backend, then logs in with it. stepOne opens the screen from the login screen and submits the
 * phone. typeCodeAndPassword fills step 2 and presses the same next button. tapWhenShown picks
 * province, city and district as each level appears. The verification code is read back from the
 * server with lastVerifyCode, so no test depends on a fixed code. Other tests cover a phone that
 * is already registered, empty or mismatched passwords, and a wrong code.
 */
package com.mellerex.njb.activity.register;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.mellerex.njb.AppDriver;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.activity.newhomemine.NewMainAct2;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Login → 注册 → the three steps of RegisterActivity (phone, code and password, area) → login with the new account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
	private static final String PHONE = "13911112222";
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		// Adds a level-4 place under 360100, giving the area step a third entry to pick after
		// province and city.
		server.place(360102, 360100, 4, "东湖区");
		// An existing account whose phone aRegisteredPhoneIsRefused tries to register again.
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
	}

	/** Opens registration from the login screen and sends the phone number (step 1). */
	private RegisterActivity stepOne(String phone) {
		Activity login = AppDriver.loginScreen();
		tap(login, "注册");
		RegisterActivity reg = (RegisterActivity) follow(login);
		idleUntil(() -> reg.findViewById(R.id.edit_number) != null, 15000);
		((EditText) reg.findViewById(R.id.edit_number)).setText(phone);
		// The same btn_next id advances every step, so what a click does depends on the step that
		// is showing.
		reg.findViewById(R.id.btn_next).performClick();
		return reg;
	}

	/**
	 * Step 2's fields exist only after step 1 has been answered, so it waits for input_code before
	 * typing. It fills the code and both password fields, then presses next.
	 */
	private static void typeCodeAndPassword(Activity reg, String code, String pwd, String again) {
		idleUntil(() -> reg.findViewById(R.id.input_code) != null, 15000);
		((EditText) reg.findViewById(R.id.input_code)).setText(code);
		((EditText) reg.findViewById(R.id.input_password)).setText(pwd);
		((EditText) reg.findViewById(R.id.input_password_certain)).setText(again);
		reg.findViewById(R.id.btn_next).performClick();
	}

	/**
	 * Each area level shows only after the previous pick, so the entry is polled for before it is
	 * tapped.
	 */
	private static void tapWhenShown(Activity a, String text) {
		idleUntil(() -> texts(a).contains(text), 15000);
		tap(a, text);
	}

	@Test
	public void registersAFreeFarmerWhoThenLogsIn() {
		RegisterActivity reg = stepOne(PHONE);
		// Both the code sent by the server and the step-2 field must exist before the code can be
		// read and typed.
		idleUntil(() -> server.lastVerifyCode(PHONE) != null && reg.findViewById(R.id.input_code) != null, 15000);
		typeCodeAndPassword(reg, server.lastVerifyCode(PHONE), "abc12345", "abc12345");
		tapWhenShown(reg, "江西省");
		tapWhenShown(reg, "南昌市");
		tapWhenShown(reg, "东湖区");
		// The location label joins the three picks with two spaces between each.
		assertEquals("江西省  南昌市  东湖区", ((TextView) reg.findViewById(R.id.tv_location)).getText().toString());
		reg.findViewById(R.id.btn_register).performClick();
		// The success dialog is polled until its OK button exists. Clicking OK is what leads back
		// to the login screen.
		idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok) != null, 15000);
		assertEquals("恭喜您，注册成功！赶紧登录体验吧",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_content)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		Activity login = follow(reg);
		assertTrue(login instanceof LoginActivity);

		// An account made through this screen is stored with userType FreeFarmer.
		assertEquals("FreeFarmer", server.user(PHONE).userType());
		((EditText) login.findViewById(R.id.id_et_name)).setText(PHONE);
		((EditText) login.findViewById(R.id.id_et_pwd)).setText("abc12345");
		login.findViewById(R.id.id_bt_login).performClick();
		assertTrue(follow(login) instanceof NewMainAct2);
	}

	@Test
	public void aRegisteredPhoneIsRefused() {
		stepOne("13900000001");
		// The refusal comes from the server's answer, so the toast is polled for rather than read
		// at once.
		idleUntil(() -> toast() != null, 15000);
		assertEquals("你的手机已经注册！", toast());
	}

	@Test
	public void aWrongCodeAndMismatchedOrEmptyPasswordsAreRefused() {
		RegisterActivity reg = stepOne(PHONE);
		idleUntil(() -> server.lastVerifyCode(PHONE) != null && reg.findViewById(R.id.input_code) != null, 15000);
		String code = server.lastVerifyCode(PHONE);
		TextView tip = reg.findViewById(R.id.tv_pwd_tips);

		typeCodeAndPassword(reg, code, "", "");
		// Empty passwords are refused on the screen, and tv_pwd_tips shows the str_pwd_error text.
		assertEquals(reg.getString(R.string.str_pwd_error), tip.getText().toString());
		typeCodeAndPassword(reg, code, "abc12345", "abc12346");
		assertEquals("两次密码输入不一致，请重新输入", tip.getText().toString());
		// Neither refusal above reached verify/verify.do, so both checks run on the screen.
		assertTrue(server.calls("verify/verify.do").isEmpty());

		// Chooses a code that must differ from the real one. It is 000000, or 111111 when the
		// server happened to send 000000.
		typeCodeAndPassword(reg, code.equals("000000") ? "111111" : "000000", "abc12345", "abc12345");
		idleUntil(() -> toast() != null, 15000);
		assertEquals("校验失败", toast());
		// The province list of step 3 never appeared, so a failed check keeps the user on step 2.
		assertTrue(reg.findViewById(R.id.lv_provice) == null);
	}
}
