package com.mellerex.njb.activity;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mellerex.njb.AppDriver;
import com.mellerex.njb.R;

import backend.Backend;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我 → 设置 → weather SMS: refused to a non-paying user, nothing sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountExtrasTest {
	private Backend server;

	@Before
	public void setUp() {
		server = Backend.shared();
		server.reset();
		server.place(360000, 10000, 2, "江西省");
		server.place(360100, 360000, 3, "南昌市");
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
	}

	private Backend.User user(String account, String type) {
		Backend.User u = server.addUser(account, "abc12345", type, "李明").location(360100);
		u.userTagNum = 1;
		u.labels.add(Map.of("labelId", 1, "name", "水稻"));
		return u;
	}

	private Activity mineTab(String account) {
		Activity main = AppDriver.login(account, "abc12345");
		tap(main, "我的");
		idleUntil(() -> main.findViewById(R.id.id_rlay_setting) != null, 15000);
		return main;
	}

	@Test
	public void weatherSmsIsRefusedToAFreeUser() {
		user("13900000001", "Technician").chargeUser = 0;
		Activity main = mineTab("13900000001");
		main.findViewById(R.id.id_rlay_setting).performClick();
		Activity setting = follow(main);
		setting.findViewById(R.id.id_tv_weather_config).performClick();
		assertEquals("付费用户才可以订购天气预报短息提醒服务", toast());
		assertTrue(server.calls("weather/setSmsPush.do").isEmpty());
	}

}
