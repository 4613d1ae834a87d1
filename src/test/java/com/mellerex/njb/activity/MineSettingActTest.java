/*
 * Logs a technician in, opens 我的 → 设置, and checks two paths out of it. Switching account goes
 * through a menu dialog and a confirmation; after that the login screen starts, both earlier
 * screens finish, and the stored password is gone. The about path first makes the shared Backend
 * answer the page-address request. It then waits until the settings screen has stored that
 * address, follows the web screen, and feeds it a scan result by starting CaptureActivity by hand
 * and passing its result back.
 */
package com.mellerex.njb.activity;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.mellerex.njb.AppDriver;
import com.mellerex.njb.R;
import com.mellerex.njb.model.GetUrlRes;
import com.mellerex.njb.repositories.StorageFactory;

import backend.Backend;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.zxing.activity.CaptureActivity;

/** 我 → 设置: 切换账号 back to the login screen; 关于 opens the server's page, whose scan hands its text to the page. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingActTest {

	@Before
	public void setUp() {
		Backend server = nanchang();
		readyUser("13900000001", "Technician", "李明").set("extRole", 0);
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
	}

	@Test
	public void switchingAccountLogsOutToTheLoginScreen() {
		Activity main = AppDriver.login("13900000001", "abc12345");
		tap(main, "我的");
		idleUntil(() -> main.findViewById(R.id.id_rlay_setting) != null, 15000);
		main.findViewById(R.id.id_rlay_setting).performClick();
		Activity setting = follow(main);
		setting.findViewById(R.id.id_bt_change_loginname).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.btn_photograph).performClick(); // 切换账号
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.id_bt_ok).performClick();

		assertTrue(follow(setting) instanceof LoginActivity);
		assertTrue(setting.isFinishing());
		assertTrue(main.isFinishing());
		assertNull(StorageFactory.getInstance().getSharedPreference(setting).getString("user_pwd"));
	}

	@Test
	public void aboutOpensTheServersPageAndAScanIsHandedToIt() {
		// Registered before login, so any request for the page address is answered with this path.
		Backend.shared().answer("appframeService/getVersionPageUrl.do", "url", "/html/about.html");
		Activity main = AppDriver.login("13900000001", "abc12345");
		tap(main, "我的");
		idleUntil(() -> main.findViewById(R.id.id_rlay_setting) != null, 15000);
		main.findViewById(R.id.id_rlay_setting).performClick();
		Activity setting = follow(main);
		// Waits until the settings screen has stored the about_url entry, so that tapping 关于 does
		// not race the address request.
		idleUntil(() -> StorageFactory.getInstance().getSharedPreference(setting).getDao("about_url", GetUrlRes.class) != null, 15000);
		setting.findViewById(R.id.id_rlay_about).performClick();
		TopAndWebAct web = (TopAndWebAct) follow(setting);
		WebView page = web.findViewById(R.id.webViewHome);
		// Only the end of the loaded address is checked, so the server's scheme and host do not
		// matter.
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("njb-web/html/about.html"));

		web.pp.scanCode(); // the page's scan button
		// The scan is started for a result; its intent is kept so the same request can be answered
		// below.
		Intent scan = shadowOf(web).getNextStartedActivityForResult().intent;
		Activity capture = AppDriver.start(CaptureActivity.class, new Intent(scan).putExtra("result", "NJB-42"));
		// Hands the capture screen's result code and intent back to the web screen as if the scan
		// had returned; the page must then receive the text through a javascript: call.
		shadowOf(web).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertEquals("javascript:getScanResult('NJB-42')", shadowOf(page).getLastLoadedUrl());
	}
}
