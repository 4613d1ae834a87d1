/*
 * Checks the weather screens against a Backend that setUp seeds with one technician and a menu
 * without modules. Most tests seed weather for a place through server.news or server.sell, log in,
 * start a screen and wait for its text to appear. The Future3DayWeatherAct3 tests cover current
 * weather, forecast, alarm and indexes, a pushed alarm, and choosing another place through chained
 * dialogs. The older screens, Future3DayWeatherAct and Future3DayWeatherAct2, show what
 * cacheTheOlderWeather fetched, so it must run before they start. The place tests add 东湖区 under
 * 360100 with server.place.
 */
package com.mellerex.njb.activity.weather3;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.row;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.weather.Future3DayWeatherAct2;
import com.mellerex.njb.model.WeatherModel2;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The 3-day weather screen, opened as the weather header opens it: the user's place, forecast, alarm, indexes. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		// A single channel with no modules; these tests start the weather screens directly instead
		// of through the menu.
		server.menu(List.of(Backend.channel("农事")));
	}

	/**
	 * Logs in before starting, since the screen shows the logged-in user's place.
	 */
	private Activity open() {
		login("13900000001", "abc12345");
		return start(Future3DayWeatherAct3.class, new Intent(RuntimeEnvironment.getApplication(), Future3DayWeatherAct3.class));
	}

	@Test
	public void showsTheWeatherOfTheUsersPlaceWithAlarmAndIndexes() {
		// The screen appends ℃ to the temperature, so the "12" seeded here is awaited as 12℃.
		server.news.weatherNow(360100, "12", "小雨", "80%", "3级");
		// One forecast call per day, three days in all.
		for (int d = 0; d < 3; d++) server.news.forecast(360100, "小雨", "阴", "14", "8");
		// The alarm's title is expected with " >" after it.
		server.news.alarm(360100, "1", "蓝色", "暴雨蓝色预警", "未来24小时有暴雨");
		server.news.livingIndex(360100, "穿衣指数", "较冷", "建议穿厚外套");
		Activity weather = open();
		idleUntil(() -> texts(weather).contains("12℃"), 15000);
		assertTrue(texts(weather).toString(), texts(weather).containsAll(List.of("小雨", "南昌市", "暴雨蓝色预警 >", "穿衣指数")));
	}

	/** A pushed alarm opens its dialog half a second after the screen; a screen closed before then opens none. */
	@Test
	public void aPushedAlarmOpensItsDialogOnlyWhileTheScreenIsOpen() {
		// One alarm entry, with nothing else set, is enough for the pushed alarm's dialog.
		WeatherModel2 pushed = new WeatherModel2();
		pushed.cnAlarm = new WeatherModel2.CnAlarm();
		pushed.cnAlarm.alarmInfos.add(new WeatherModel2.CnAlarm.AlarmInfo());
		// isPush goes as the string "true". putExtra accepts the model, so WeatherModel2 is
		// Serializable or Parcelable.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), Future3DayWeatherAct3.class)
				.putExtra("isPush", "true").putExtra("weather", pushed);
		Future3DayWeatherAct3 open = start(Future3DayWeatherAct3.class, push);
		// Idling for one second passes the half-second delay, so d_alarm must now be showing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(open.d_alarm != null && open.d_alarm.isShowing());
		// A second instance with the same intent is set up and destroyed before its delay ends.
		// Idling afterwards must leave its d_alarm null.
		ActivityController<Future3DayWeatherAct3> closed = Robolectric.buildActivity(Future3DayWeatherAct3.class, push).setup();
		closed.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(closed.get().d_alarm);
	}

	@Test
	public void aPlaceWithoutWeatherIsToldSo() {
		// No weather is seeded for the user's place, so the reply has none and the toast says so.
		Activity weather = open();
		idleUntil(() -> "暂无该地区天气信息".equals(toast()), 15000);
	}

	@Test
	public void anotherPlaceChosenShowsItsForecast() {
		// Adds 东湖区 under 360100 so the level pickers can reach it.
		server.place(360102, 360100, 4, "东湖区");
		server.news.weatherNow(360100, "12", "小雨", "80%", "3级");
		server.news.weatherNow(360102, "20", "晴", "50%", "1级");
		server.news.forecast(360102, "多云", "晴", "22", "15");
		Activity weather = open();
		idleUntil(() -> texts(weather).contains("12℃"), 15000);
		weather.findViewById(com.mellerex.njb.R.id.tv_address).performClick();
		android.app.Dialog chooser = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		chooser.findViewById(com.mellerex.njb.R.id.tv_select_location).performClick();
		// Province, city and area are picked in order, each from its own list dialog, always
		// taking the first row. The test expects these first rows to end at 东湖区.
		for (int level : new int[] {com.mellerex.njb.R.id.tv_province, com.mellerex.njb.R.id.tv_city, com.mellerex.njb.R.id.tv_area}) {
			// Kept so that the wait can tell a newly opened dialog from the one already showing.
			android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			chooser.findViewById(level).performClick();
			// The place list opens when the reply comes; the progress dialog shown first has no list.
			idleUntil(() -> ShadowDialog.getLatestDialog() != before
					&& ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null, 15000);
			android.app.Dialog pick = org.robolectric.shadows.ShadowDialog.getLatestDialog();
			android.widget.ListView list = pick.findViewById(com.mellerex.njb.R.id.listview);
			list.performItemClick(list.getChildAt(0), 0, 0);
			// b_ok confirms this level's pick. The chooser's own b_ok then applies the place.
			pick.findViewById(com.mellerex.njb.R.id.b_ok).performClick();
		}
		chooser.findViewById(com.mellerex.njb.R.id.b_ok).performClick();
		// 20℃ comes from the weather seeded for 360102. The forecast's "22" and "15" are expected
		// to show as 15℃/22℃, low before high.
		idleUntil(() -> texts(weather).contains("20℃"), 15000);
		assertTrue(texts(weather).toString(), texts(weather).containsAll(List.of("东湖区", "15℃/22℃")));
	}

	/** The older weather screen shows what WeatherTask (the older main screen's request) cached. */
	@Test
	public void theOlderScreenShowsTheFetchedWeather() {
		// A date, a description and two forecast rows. Each row's date label and temperature text
		// are expected on screen.
		server.sell.oldWeather(360100, Backend.map("chinaDate", "12月13日", "weatherDesc", "小雨转阴", "forecastLists",
				List.of(Backend.map("forecastChinaDate", "今天", "temperature", "8~14℃"), Backend.map("forecastChinaDate", "明天", "temperature", "6~12℃"))));
		// The older screen shows what WeatherTask cached, so the task must finish before the
		// screen starts.
		cacheTheOlderWeather();
		Activity old = start(com.mellerex.njb.activity.weather.Future3DayWeatherAct.class, null);
		assertTrue(texts(old).toString(), texts(old).containsAll(List.of("南昌市", "小雨转阴", "明天", "6~12℃")));
	}

	/** The older weather screen with a place picker: what WeatherTask cached is shown; a county picked, its weather is fetched and shown. */
	@Test
	public void theOlderPickerScreenShowsTheWeatherOfThePlacePicked() {
		server.place(360102, 360100, 4, "东湖区");
		// weatherDesc holds the current temperature and wind on two lines. Since 12℃, 小雨 and 北风3级
		// are each expected as whole texts, the screen must split it. Likewise "明天 阴" is expected
		// as 明天 and 阴.
		server.sell.oldWeather(360100, Backend.map("weatherDesc", "实时12℃\n小雨 北风3级", "forecastLists", List.of(
				Backend.map("weatherDesc", "今天 小雨", "temperature", "8~14℃"), Backend.map("weatherDesc", "明天 阴", "temperature", "6~12℃"))));
		server.sell.oldWeather(360102, Backend.map("weatherDesc", "实时20℃\n晴 南风1级", "forecastLists",
				List.of(Backend.map("weatherDesc", "今天 晴", "temperature", "15~22℃"))));
		cacheTheOlderWeather();
		Activity old = start(com.mellerex.njb.activity.weather.Future3DayWeatherAct2.class, null);
		assertTrue(texts(old).toString(), texts(old).containsAll(List.of("南昌市", "12℃", "小雨", "北风3级", "明天", "阴", "6~12℃")));
		old.findViewById(com.mellerex.njb.R.id.tvCity).performClick();
		android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		// Each level's row appears only after its list request returns, so every tap waits for its
		// row first.
		for (String place : new String[] {"江西省", "南昌市", "东湖区"}) {
			idleUntil(() -> row(picker.getWindow().getDecorView(), place) != null, 15000);
			tap(picker.getWindow().getDecorView(), place);
		}
		idleUntil(() -> texts(old).contains("20℃"), 15000);
		// The city label joins the three picked names with hyphens.
		assertTrue(texts(old).toString(), texts(old).containsAll(List.of("江西省-南昌市-东湖区", "晴", "15~22℃")));
	}

	/** Logs in and runs WeatherTask (the older main screen's request), which caches the weather the older screens show. */
	private void cacheTheOlderWeather() {
		// The main activity that login returns serves as the Context for building the request.
		Activity main = login("13900000001", "abc12345");
		// The model takes base parameters, account and token from the logged-in app. Its toString
		// is the body the task sends.
		com.mellerex.njb.model.requestmodel.WeatherRequestModel req = new com.mellerex.njb.model.requestmodel.WeatherRequestModel();
		req.initBaseParams(main);
		req.initAccount(main);
		req.initToken(main);
		com.mellerex.njb.task.WeatherTask task = new com.mellerex.njb.task.WeatherTask(main);
		task.execute(req.toString());
		// Returns when the task reports FINISHED, or when the wait's limit passes.
		idleUntil(() -> task.getStatus() == com.mellerex.njb.task.AsyncTaskEx.Status.FINISHED, 15000);
	}

	/** The older place picker: a failed request for a province's places leaves the province unpicked, so picking again keeps the right place. */
	@Test
	public void theOlderPickerAfterAFailedRequestKeepsThePlacePickedAgain() {
		server.place(360102, 360100, 4, "东湖区");
		server.sell.oldWeather(360100, Backend.map("weatherDesc", "实时12℃\n小雨 北风3级", "forecastLists",
				List.of(Backend.map("weatherDesc", "今天 小雨", "temperature", "8~14℃"))));
		server.sell.oldWeather(360102, Backend.map("weatherDesc", "实时20℃\n晴 南风1级", "forecastLists",
				List.of(Backend.map("weatherDesc", "今天 晴", "temperature", "15~22℃"))));
		cacheTheOlderWeather();
		Activity old = start(Future3DayWeatherAct2.class, null);
		old.findViewById(R.id.tvCity).performClick();
		View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		idleUntil(() -> row(picker, "江西省") != null, 15000);
		// The province request is made to fail, and the toast shows the failure text 系统繁忙.
		server.fail("weather/locationQuery.do", "1", "系统繁忙");
		tap(picker, "江西省");
		idleUntil(() -> "系统繁忙".equals(toast()), 15000);
		// Clearing responseCode and responseDesc removes the failure, so the retried requests
		// succeed.
		server.answer("weather/locationQuery.do", "responseCode", null);
		server.answer("weather/locationQuery.do", "responseDesc", null);
		// Starting again from 江西省 must still end at 东湖区, which needs the failed tap to have left
		// the province unpicked.
		for (String place : new String[] {"江西省", "南昌市", "东湖区"}) {
			idleUntil(() -> row(picker, place) != null, 15000);
			tap(picker, place);
		}
		idleUntil(() -> texts(old).contains("20℃"), 15000);
		assertTrue(texts(old).toString(), texts(old).contains("江西省-南昌市-东湖区"));
	}
}
