/*
 * Drives the app from its launcher through login in Robolectric, against a local Backend that is
 * set up fresh for each test, and checks which screen follows or what the user is told. setUp
 * registers one technician with a place and a three-channel menu. Each test reaches the login
 * screen through toLogin, types into the name and password fields with typeLogin, and then
 * inspects the next started activity with follow, the latest toast, the device log or the server's
 * recorded calls. The guest and missing-area cases branch off the same login screen.
 */
package com.mellerex.njb;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.EditText;

import com.mellerex.njb.activity.LoginActivity;
import com.mellerex.njb.activity.YouKeNewMainAct;
import com.mellerex.njb.activity.newhomemine.NewMainAct2;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/** The start: launcher, first-run guide, login (good, wrong, empty) and the guest entry. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private Backend server;

	@Before
	public void setUp() {
		// The menu given below is what the main screen must show after a good login, so any change
		// to it must keep the channel and module names the first test expects.
		server = nanchang();
		// Only this account gets a location; the no-area test adds its own user without one, and
		// that is what makes the app ask for an area.
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.menu(Arrays.asList(
				Backend.channel("农事", Backend.module("1013", "1", "价格信息", "")),
				Backend.channel("交流", Backend.module("1010", "1", "通讯录", "")),
				Backend.channel("服务", Backend.module("1012", "1", "农技知识", ""), Backend.module("1004", "1", "田园相册", ""))));
	}

	/** Launcher → guide (first run) → login screen. */
	static LoginActivity toLogin() {
		// The launcher leads either to the first-run guide (Instruction) or straight to the login
		// screen, so both starts are accepted; the cast fails if anything else follows.
		Activity next = follow(start(InitAct.class, null));
		return (LoginActivity) (next instanceof Instruction ? swipeThroughGuide(next) : next);
	}

	/** The user swipes right to left through the guide's pages, and past the last one. */
	static Activity swipeThroughGuide(Activity guide) {
		MotionEvent from = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 100, 0);
		MotionEvent to = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100, 100, 0);
		// Each fling has a horizontal velocity of -1000 and moves from x 400 to x 100, so it is a
		// right-to-left swipe; four of them step through the pages and past the last.
		for (int page = 0; page < 4; page++) ((Instruction) guide).onFling(from, to, -1000, 0);
		return follow(guide);
	}

	static void typeLogin(Activity login, String account, String password) {
		((EditText) login.findViewById(R.id.id_et_name)).setText(account);
		((EditText) login.findViewById(R.id.id_et_pwd)).setText(password);
		// The click only starts the login; callers then either follow the next activity or wait,
		// because the server's answer arrives later.
		login.findViewById(R.id.id_bt_login).performClick();
	}

	@Test
	public void logsInToTheMainScreenWithTheServersMenu() {
		LoginActivity login = toLogin();
		typeLogin(login, "13900000001", "abc12345");
		Activity main = follow(login);
		assertTrue(main instanceof NewMainAct2);
		List<String> shown = texts(main);
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("农事", "交流", "服务", "我的")));
		// The channel names are present before the looper idles, but the module rows appear only
		// after the main looper runs its posted work, so 价格信息 is checked after the idle.
		shadowOf(((NewMainAct2) main).getMainLooper()).idle();
		assertTrue(texts(main).toString(), texts(main).contains("价格信息"));
	}

	@Test
	public void aLoginWritesNoPasswordToTheDeviceLog() {
		LoginActivity login = toLogin();
		typeLogin(login, "13900000001", "abc12345");
		assertTrue(follow(login) instanceof NewMainAct2);
		// Scans every Robolectric log entry from the whole login for the typed password;
		// String.valueOf turns a null message into text so the scan does not fail on it.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			assertTrue(item.msg, !String.valueOf(item.msg).contains("abc12345"));
	}

	@Test
	public void aWrongPasswordIsRefusedWithTheServersMessage() {
		LoginActivity login = toLogin();
		typeLogin(login, "13900000001", "wrong");
		// The refusal arrives asynchronously, so the test waits up to 15 seconds for any toast
		// before comparing its text with the server's message.
		AppDriver.idleUntil(() -> toast() != null, 15000);
		assertEquals("用户名或密码错误", toast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void anEmptyPasswordIsCaughtByTheScreen() {
		LoginActivity login = toLogin();
		typeLogin(login, "13900000001", "");
		// An empty call list for the login endpoint shows the empty password was stopped by the
		// screen before any request was sent.
		assertTrue(server.calls("j_spring_security_check").isEmpty());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void theGuestEntryOpensTheGuestMainScreen() {
		LoginActivity login = toLogin();
		login.findViewById(R.id.btn_youke).performClick();
		assertTrue(follow(login) instanceof YouKeNewMainAct);
	}

	/** A user with no area is asked for one at login: the first list (the provinces) offers no way back to an empty list. */
	@Test
	public void aUserWithNoAreaIsOfferedNoBackFromTheFirstAreaList() {
		server.addUser("13900000002", "abc12345", "Farmer", "王芳");
		LoginActivity login = toLogin();
		typeLogin(login, "13900000002", "abc12345");
		// Waits for a dialog that has an OK button, which is the prompt shown to a user with no
		// area.
		AppDriver.idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok) != null, 15000);
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick(); // 完善地址
		Dialog areas = ShadowDialog.getLatestDialog();
		// The area dialog loads its list later; once the 江西省 row exists the first list is on
		// screen, and its back control must be hidden.
		AppDriver.idleUntil(() -> AppDriver.row(areas.getWindow().getDecorView(), "江西省") != null, 15000);
		assertTrue(!areas.findViewById(R.id.tv_back).isShown());
	}
}
