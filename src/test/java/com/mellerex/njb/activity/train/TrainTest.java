/*
 * Robolectric tests of the training module: an online lesson's courseware read page by page with
 * its reading time reported, an offline lesson signed in with a camera picture where only one
 * sign-in is kept, and the paging of the online list. setUp reports external storage as mounted,
 * because courseware and the sign-in picture are written under Common.LESSONS_TEM_PICS_PATH. It
 * also seeds online lesson "31" with two wares and offline lesson "32". The online lesson screen
 * is built with an ActivityController so the test can end its lifecycle itself.
 */
package com.mellerex.njb.activity.train;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.row;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.mellerex.njb.R;
import com.mellerex.njb.constants.Common;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** 农技培训: online and offline lessons, courseware pages, signing in to a course (once), reading time. */
@RunWith(RobolectricTestRunner.class)
public class TrainTest {
	private Backend server;
	private Backend.User user;

	@Before
	public void setUp() {
		// Set before any screen starts, so file work under LESSONS_TEM_PICS_PATH sees mounted
		// storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = nanchang();
		user = readyUser("13900000001", "Technician", "李明");
		server.menu(List.of(Backend.channel("农事", Backend.module("1015", "1", "农技培训", ""))));
		// Times are formatted as yyyyMMddHHmm around now. Lesson 31 runs from one hour ago
		// (3600_000 ms) to one day ahead (86400_000 ms), and lesson 32 from one hour ago to one
		// hour ahead, so both are under way whenever the test runs.
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
		long now = System.currentTimeMillis();
		server.learn.lesson("31", "1", "水稻高产栽培", "种植", "讲水稻高产", "", f.format(new Date(now - 3600_000)),
				f.format(new Date(now + 86400_000)), "0");
		server.learn.ware("31", "w1", "高产讲义", "pdf", 3);
		server.learn.ware("31", "w2", "网页课件", "htm", 0);
		server.learn.lesson("32", "0", "田间病虫害培训班", "植保", "现场讲解", "南昌县农技站", f.format(new Date(now - 3600_000)),
				f.format(new Date(now + 3600_000)), "1");
	}

	private Activity openTraining() {
		Activity main = login("13900000001", "abc12345");
		tap(main, "农技培训");
		Activity train = follow(main);
		idleUntil(() -> texts(train).contains("水稻高产栽培"), 15000);
		return train;
	}

	@Test
	public void anOnlineLessonsCoursewareIsPagedThroughAndTheReadingTimeRecorded() {
		Activity train = openTraining();
		tap(train, "水稻高产栽培");
		// The started intent is built into a controller instead of being followed, so pause, stop
		// and destroy can be driven later.
		Intent open = shadowOf(train).getNextStartedActivity();
		ActivityController<TrainLessonDetailActivity> shown = Robolectric.buildActivity(TrainLessonDetailActivity.class, open).setup();
		Activity lesson = shown.get();
		assertTrue(texts(lesson).toString(), texts(lesson).containsAll(List.of("水稻高产栽培", "讲水稻高产", "高产讲义")));
		tap(lesson, "高产讲义");
		// The ware opens only after the confirmation dialog's OK is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		// pagesRead holds "wareId|pageIndex" entries, and page 0 of w1 is recorded on opening.
		idleUntil(() -> server.learn.pagesRead.contains("w1|0"), 15000);
		Dialog pages = ShadowDialog.getLatestDialog();
		assertTrue(pages.isShowing());
		pages.findViewById(R.id.iv_rightb).performClick();
		idleUntil(() -> server.learn.pagesRead.contains("w1|1"), 15000);
		// The right arrow moves to index 1, which the page counter shows one-based as "2".
		assertEquals("2", ((android.widget.TextView) pages.findViewById(R.id.tv_index)).getText().toString());
		pages.dismiss();
		tap(lesson, "网页课件"); // an HTML courseware is fetched and shown as a page
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.id_content) != null, 15000);
		Dialog html = ShadowDialog.getLatestDialog();
		assertEquals("网页课件", ((android.widget.TextView) html.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("file:" + Common.LESSONS_TEM_PICS_PATH + "/种植/水稻高产栽培/网页课件.htm",
				shadowOf((android.webkit.WebView) html.findViewById(R.id.id_content)).getLastLoadedUrl());
		// Ending the screen's lifecycle triggers the reading-time report, kept under
		// "userId|lessonId"; at least one minute must be recorded.
		shown.pause().stop().destroy(); // the user leaves the lesson
		idleUntil(() -> server.learn.readMinutes.getOrDefault(user.userId() + "|31", 0) >= 1, 15000);
	}

	@Test
	public void anOfflineLessonIsSignedInOnceOnly() throws Exception {
		Activity train = openTraining();
		train.findViewById(R.id.tv_offline).performClick();
		idleUntil(() -> texts(train).contains("田间病虫害培训班"), 15000);
		tap(train, "田间病虫害培训班");
		Activity lesson = follow(train);
		assertTrue(texts(lesson).toString(), texts(lesson).contains("南昌县农技站"));
		// Signs in twice: both requests must reach sign.do, but signIns must hold a single entry.
		for (int i = 1; i <= 2; i++) {
			lesson.findViewById(R.id.iv_lesson_sign).performClick();
			Intent camera = shadowOf(lesson).getNextStartedActivity();
			assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
			// The picture is expected at temp.png under LESSONS_TEM_PICS_PATH, so a 40×40 PNG is
			// written there before RESULT_OK is delivered with no data.
			new File(Common.LESSONS_TEM_PICS_PATH).mkdirs();
			try (FileOutputStream out = new FileOutputStream(Common.LESSONS_TEM_PICS_PATH + "/temp.png")) {
				Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			shadowOf(lesson).receiveResult(camera, Activity.RESULT_OK, null);
			// A copy of i that the lambda can capture.
			int calls = i;
			idleUntil(() -> server.calls("lesson/sign.do").size() == calls, 15000);
		}
		assertEquals(List.of(user.userId() + "|32"), List.copyOf(server.learn.signIns));
	}

	@Test
	public void theOnlineLessonsLoadPageAfterPage() {
		for (int i = 1; i <= 20; i++) // with 水稻高产栽培: 21 lessons, three pages of 10
			server.learn.lesson("on" + i, "1", "网课" + i, "种植", "讲" + i, "", "202612010800", "202612011000", "0");
		Activity train = openTraining();
		// The list is found as the parent of the lesson's row.
		ListView list = (ListView) row(train.getWindow().getDecorView(), "水稻高产栽培").getParent();
		Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		idleUntil(() -> rows.getCount() == 10, 15000);
		// Each footer tap loads the next page: 10 rows, then 20, then 21.
		for (int more : new int[] {20, 21}) { // the list's footer, 查看更多, tapped for the next page
			((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
			idleUntil(() -> rows.getCount() == more, 15000);
		}
	}
}
