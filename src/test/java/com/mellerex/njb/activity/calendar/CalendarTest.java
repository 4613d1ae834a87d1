/*
 * Drives the calendar screen end to end against the Backend returned by nanchang(). setUp adds one
 * technician account and two schedule types. The single test adds an item through the editor
 * dialog, then sends the start broadcast so CalendarService opens RemindActivity for the item due
 * now, then changes the item and cancels it. Each step waits with idleUntil on both the server's
 * schedules and the shown rows, so the next step starts only once the round trip has reached the
 * screen.
 */
package com.mellerex.njb.activity.calendar;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellerex.njb.AppDriver;
import com.mellerex.njb.R;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 工作日程: add, change and cancel a schedule item; the local reminder of an item due now. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		// The types are seeded before the screen starts, so the load that the test waits for
		// through typesLoaded has entries to show.
		server.reminders.scheduleType("1", "农事");
		server.reminders.scheduleType("2", "会议");
	}

	/**
	 * Walks the tree depth first: a parent comes before its children, and children come in index
	 * order. The order is what edit relies on when it picks fields by index. The same out list is
	 * returned, so a call can be used inline.
	 */
	private static List<View> all(View v, Class<?> type, List<View> out) {
		if (type.isInstance(v)) out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
		return out;
	}

	/**
	 * Clicks the first TextView in tree order whose text equals the given text exactly; a Button
	 * counts because it extends TextView. If there is no match, it throws right away, which names
	 * the missing button instead of failing later on a timeout.
	 */
	private static void press(Dialog d, String text) {
		for (View b : all(d.getWindow().getDecorView(), TextView.class, new ArrayList<>()))
			if (text.equals(((TextView) b).getText().toString())) { b.performClick(); return; }
		throw new AssertionError("no " + text);
	}

	/** Whether a shown text (a schedule row: time and title, then type and remark) holds the title. */
	private static boolean shows(Activity a, String title) {
		// This is a substring match, so "查看秧苗" also matches a row reading "查看秧苗长势".
		return texts(a).stream().anyMatch(t -> t.contains(title));
	}

	/** Taps the shown schedule row that holds the title. */
	private static void tapRow(CalendarActivity cal, String title) {
		// Hidden lists are skipped, and every row is assumed to be a TextView. Only visible rows
		// are children of a ListView, so the adapter position is the first visible position plus
		// the child index.
		for (ListView l : new ListView[] {cal.firstList, cal.secondList})
			for (int i = 0; l.isShown() && i < l.getChildCount(); i++)
				if (((TextView) l.getChildAt(i)).getText().toString().contains(title)) {
					l.performItemClick(l.getChildAt(i), l.getFirstVisiblePosition() + i, i);
					return;
				}
		throw new AssertionError("no row " + title + ": " + texts(cal));
	}

	/** Fills the editor dialog: title, date, time and the reminder. */
	private static void edit(String title, String date, String time, int reminder) {
		// Takes the latest dialog, so it must be called right after the click that opened the
		// editor. The EditTexts are taken in tree order as title, date and time, and the second
		// Spinner in tree order is taken as the reminder.
		Dialog d = ShadowDialog.getLatestDialog();
		List<View> edits = all(d.getWindow().getDecorView(), EditText.class, new ArrayList<>());
		((EditText) edits.get(0)).setText(title);
		((EditText) edits.get(1)).setText(date);
		((EditText) edits.get(2)).setText(time);
		((Spinner) all(d.getWindow().getDecorView(), Spinner.class, new ArrayList<>()).get(1)).setSelection(reminder);
		press(d, "保存");
	}

	@Test
	public void aScheduleItemIsAddedChangedAndCancelledAndRemindsWhenDue() {
		login("13900000001", "abc12345");
		CalendarActivity cal = AppDriver.start(CalendarActivity.class, null);
		// Robolectric does not give the window focus on its own, so the focus callback is called
		// by hand before waiting for the types.
		cal.onWindowFocusChanged(true);
		idleUntil(() -> cal.typesLoaded, 15000);
		// The current minute is used so that the new item is due now when the service checks.
		Date now = new Date();
		String day = new SimpleDateFormat("yyyy-MM-dd").format(now), time = new SimpleDateFormat("HH:mm").format(now);

		cal.findViewById(R.id.reminder).performClick();
		edit("查看秧苗", day, time, 1);
		idleUntil(() -> server.reminders.schedules.size() == 1 && shows(cal, "查看秧苗"), 15000);
		// The server keeps the start as date, a space, then the time with seconds added: a picked
		// "08:30" is stored ending in "08:30:00".
		assertEquals(day + " " + time + ":00", server.reminders.schedules.get(0).get("startDate"));

		// the start broadcast starts the service, whose check opens the reminder due now
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(app, StartCalendarReveiver.class));
		// Runs the main looper so that the receiver handles the broadcast, which queues the
		// service start.
		shadowOf(cal.getMainLooper()).idle();
		Intent service; // the calendar's, after the services the login started
		// Started services are queued in order, and logging in started others first. Entries are
		// skipped until CalendarService is found; a null means the queue ran out without it.
		do service = shadowOf(app).getNextStartedService();
		while (service != null && !service.getComponent().getClassName().equals(CalendarService.class.getName()));
		assertTrue("no CalendarService started", service != null);
		// Robolectric does not run a started service by itself, so the service is built from that
		// intent and created here.
		Robolectric.buildService(CalendarService.class, service).create();
		// A one-element array carries the found intent out of the lambda, which can only capture
		// effectively final locals.
		Intent[] remind = new Intent[1];
		idleUntil(() -> (remind[0] = shadowOf(app).getNextStartedActivity()) != null
				&& remind[0].getComponent().getClassName().equals(RemindActivity.class.getName()), 15000);
		// The shadow MediaPlayer needs media info for any source before the ring can play; here
		// the duration is 1000 ms and the preparation delay is 0.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // its ring
		AppDriver.start(RemindActivity.class, remind[0]);
		List<String> shown = new ArrayList<>(); // the reminder dialog
		for (View t : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, new ArrayList<>()))
			shown.add(((TextView) t).getText().toString());
		assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("查看秧苗")));

		// Tapping a row opens the item's dialog with the 修改 and 撤销 buttons.
		tapRow(cal, "查看秧苗");
		press(ShadowDialog.getLatestDialog(), "修改");
		edit("查看秧苗长势", day, time, 0);
		// get(0) still holds the one item, changed in place rather than added as a second entry.
		idleUntil(() -> "查看秧苗长势".equals(server.reminders.schedules.get(0).get("title")), 15000);

		idleUntil(() -> shows(cal, "查看秧苗长势"), 15000);
		tapRow(cal, "查看秧苗长势");
		press(ShadowDialog.getLatestDialog(), "撤销");
		// The check waits for the longer title to disappear, because shows is a substring match.
		idleUntil(() -> server.reminders.schedules.isEmpty() && !shows(cal, "查看秧苗长势"), 15000);
	}
}
