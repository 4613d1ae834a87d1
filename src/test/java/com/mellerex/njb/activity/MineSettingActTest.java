package com.mellerex.njb.activity;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.tap;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.mellerex.njb.AppDriver;
import com.mellerex.njb.R;
import com.mellerex.njb.repositories.StorageFactory;

import backend.Backend;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我 → 设置 → 切换账号: back at the login screen, the stored password gone. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingActTest {

	@Before
	public void setUp() {
		Backend server = Backend.shared();
		server.reset();
		server.place(360000, 10000, 2, "江西省");
		server.place(360100, 360000, 3, "南昌市");
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100).set("extRole", 0);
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
}
