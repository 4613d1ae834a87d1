/*
 * Starts older 我 screens directly after one login and checks that each shows the expected texts.
 * idle runs the loopers for a fixed time by waiting on a clock condition, because these screens
 * give no single sign that they have loaded. shows fails with the screen's class name and its
 * visible texts. The technician tree the pickers read is saved into storage by hand before they
 * start.
 */
package com.mellerex.njb.activity;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mellerex.njb.R;
import com.mellerex.njb.model.TechUserTreeJson;
import com.mellerex.njb.repositories.StorageFactory;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Older screens of the 我 part, started directly after a login as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class OlderProfileScreensTest {
	private static void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		// The limit adds 5000 ms so idleUntil cannot time out before the clock passes end; for
		// example, idle(1000) waits about one second under a 6000 ms limit.
		idleUntil(() -> System.currentTimeMillis() > end, millis + 5000);
	}

	private static void shows(Activity a, String... expected) {
		List<String> t = texts(a);
		assertTrue(a.getClass().getSimpleName() + " shows " + t, t.containsAll(Arrays.asList(expected)));
	}

	@Test
	public void olderMainScreenAndTechnicianPickersShowTheirData() {
		Backend server = nanchang();
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100).set("extRole", 1);
		// Sets the tag count and one label, the same values a finished tag choice leaves on the
		// server.
		server.user("13900000001").userTagNum = 6;
		server.user("13900000001").labels.add(Map.of("labelId", 1, "name", "水稻"));
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
		Activity main = login("13900000001", "abc12345");

		// NewMainAct: 首页 (MainFrag) shows the technician's menu,
		// 我 (MineFrag2) the user's name and place.
		Activity old = start(NewMainAct.class, new Intent());
		idle(1000);
		shows(old, "我的任务", "价格信息");
		old.findViewById(R.id.btn_mine).performClick();
		idle(800);
		shows(old, "李明", "南昌市");
		// TestActivity (started by NewMainAct) opens; it has no data.
		assertTrue(start(TestActivity.class, new Intent()).findViewById(R.id.lv_list) != null);

		// ChooseNjyActivity (task transfer) lists the cached technician tree; ChooseNjyActivity2 (task publishing) opens.
		TechUserTreeJson tree = new TechUserTreeJson();
		// A JSON string with one level-3 node holding one user child; the child's id 7 and name
		// match the extras given to ChooseNjyActivity2 below.
		tree.techUserTree = "[{\"id\":\"360100\",\"pId\":\"0\",\"text\":\"南昌市\",\"levelType\":3,"
				+ "\"children\":[{\"isUser\":true,\"id\":\"7\",\"pId\":\"360100\",\"text\":\"张农技\",\"levelType\":5}]}]";
		// Saved under technician_area before ChooseNjyActivity starts, so the list it shows can
		// contain 南昌市.
		StorageFactory.getInstance().getSharedPreference(main).saveDao("technician_area", tree);
		Activity njy = start(ChooseNjyActivity.class, new Intent());
		idle(500);
		shows(njy, "选择农技员", "南昌市");
		Activity njy2 = start(ChooseNjyActivity2.class, new Intent().putExtra("names", "张农技").putExtra("ids", "7"));
		idle(1000);
		shows(njy2, "选择农技员");
	}
}
