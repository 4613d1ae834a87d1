package com.mellerex.njb.activity.weather3;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The 3-day weather screen, opened as the weather header opens it: the user's place, forecast, alarm, indexes. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
	private Backend server;

	@Before
	public void setUp() {
		server = Backend.shared();
		server.reset();
		server.place(360000, 10000, 2, "江西省");
		server.place(360100, 360000, 3, "南昌市");
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.menu(List.of(Backend.channel("农事")));
	}

	private Activity open() {
		login("13900000001", "abc12345");
		return start(Future3DayWeatherAct3.class, new Intent(RuntimeEnvironment.getApplication(), Future3DayWeatherAct3.class));
	}

	@Test
	public void showsTheWeatherOfTheUsersPlaceWithAlarmAndIndexes() {
		server.news.weatherNow(360100, "12", "小雨", "80%", "3级");
		for (int d = 0; d < 3; d++) server.news.forecast(360100, "小雨", "阴", "14", "8");
		server.news.alarm(360100, "1", "蓝色", "暴雨蓝色预警", "未来24小时有暴雨");
		server.news.livingIndex(360100, "穿衣指数", "较冷", "建议穿厚外套");
		Activity weather = open();
		idleUntil(() -> texts(weather).contains("12℃"), 15000);
		assertTrue(texts(weather).toString(), texts(weather).containsAll(List.of("小雨", "南昌市", "暴雨蓝色预警 >", "穿衣指数")));
	}

	@Test
	public void aPlaceWithoutWeatherIsToldSo() {
		Activity weather = open();
		idleUntil(() -> "暂无该地区天气信息".equals(toast()), 15000);
	}
}
