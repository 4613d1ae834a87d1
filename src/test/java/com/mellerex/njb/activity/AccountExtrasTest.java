/*
 * Covers extra items of the 我的 tab against a backend seeded by nanchang with three menu channels.
 * When chargeUser is 0, turning on weather SMS is refused with a toast and no setSmsPush call;
 * when it is 1, it is turned on and news.smsPush holds "1" under the user's id. The update check
 * must add exactly one checkAppVer call, and a guest must reach RegisterActivity from the face
 * image. Logged-in tests go through mineTab and then follow the screens each tap opens.
 */
package com.mellerex.njb.activity;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.mellerex.njb.AppDriver;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.register.RegisterActivity;
import com.mellerex.njb.model.WeatherGetConfigRes;
import com.mellerex.njb.repositories.StorageFactory;

import backend.Backend;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我: weather SMS (a paying user turns it on, the server keeps it; refused to a free user), update check, guest registration. */
@RunWith(RobolectricTestRunner.class)
public class AccountExtrasTest {
	/**
	 * A new backend is made for each test in setUp; the tests read the calls it records.
	 */
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
	}

	/**
	 * Logs in with the shared password, switches to 我的 and waits up to 15000 ms for the settings
	 * row before returning, because the tab's views are looked up right after.
	 */
	private Activity mineTab(String account) {
		Activity main = AppDriver.login(account, "abc12345");
		tap(main, "我的");
		idleUntil(() -> main.findViewById(R.id.id_rlay_setting) != null, 15000);
		return main;
	}

	@Test
	public void weatherSmsIsRefusedToAFreeUser() {
		// A chargeUser of 0 makes this a free user; the screen must refuse with its own toast, so
		// no setSmsPush call is recorded.
		readyUser("13900000001", "Technician", "李明").chargeUser = 0;
		Activity main = mineTab("13900000001");
		main.findViewById(R.id.id_rlay_setting).performClick();
		Activity setting = follow(main);
		setting.findViewById(R.id.id_tv_weather_config).performClick();
		assertEquals("付费用户才可以订购天气预报短息提醒服务", toast());
		assertTrue(server.calls("weather/setSmsPush.do").isEmpty());
	}

	@Test
	public void aPayingUserTurnsWeatherSmsOnAndTheServerKeepsIt() {
		Backend.User u = readyUser("13900000002", "Technician", "李明");
		u.chargeUser = 1;
		Activity main = mineTab("13900000002");
		// Waits until the app has stored user_for_free as "1" and holds a weather_config object,
		// so that the settings screen opens in the paying state and shows 免费开通.
		idleUntil(() -> "1".equals(StorageFactory.getInstance().getSharedPreference(main).getString("user_for_free"))
				&& StorageFactory.getInstance().getSharedPreference(main)
				.getDao("weather_config", WeatherGetConfigRes.class) != null, 15000);
		main.findViewById(R.id.id_rlay_setting).performClick();
		Activity setting = follow(main);
		TextView button = setting.findViewById(R.id.id_tv_weather_config);
		assertEquals("免费开通", button.getText().toString());
		button.performClick();
		// Confirms the dialog; the button text turning to 关闭短信 is awaited before the backend's
		// stored value is checked.
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		idleUntil(() -> "关闭短信".equals(button.getText().toString()), 15000);
		assertEquals("1", server.news.smsPush.get(u.userId()));
	}

	@Test
	public void checkingForUpdateAsksTheServerAndSaysTheVersionIsCurrent() {
		readyUser("13900000003", "Technician", "李明");
		Activity main = mineTab("13900000003");
		// The count is taken first, and the tap must add exactly one call; the new call at index
		// asked must carry method updateSoftVersion.
		int asked = server.calls("appVerServices/checkAppVer.do").size(); // the login screen asks too, silently
		main.findViewById(R.id.id_rlay_version).performClick();
		idleUntil(() -> ShadowToast.showedToast("当前已是最新版本"), 15000);
		assertEquals(asked + 1, server.calls("appVerServices/checkAppVer.do").size());
		assertEquals("updateSoftVersion", server.calls("appVerServices/checkAppVer.do").get(asked).get("method")); // its form fields are read
	}

	@Test
	public void aGuestIsOfferedRegistrationFromTheMineTab() {
		// No account is used: the guest button on the login screen opens the guest main screen.
		Activity login = AppDriver.loginScreen();
		login.findViewById(R.id.btn_youke).performClick();
		Activity guest = follow(login);
		guest.findViewById(R.id.btn_mine).performClick();
		// The face image must be both present and shown before it is tapped, so the wait checks
		// both.
		idleUntil(() -> guest.findViewById(R.id.iv_face) != null && guest.findViewById(R.id.iv_face).isShown(), 15000);
		guest.findViewById(R.id.iv_face).performClick();
		// Confirms the offered dialog; the next started screen must be RegisterActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		assertTrue(follow(guest) instanceof RegisterActivity);
	}
}
