/*
 * Drives the app's screens in Robolectric tests: it starts activities, runs the main looper until
 * a condition holds, turns each started intent into a running activity, and finds or taps views by
 * the text they show. idleUntil is the one wait loop the other helpers rely on. follow builds on
 * it, and login chains the launcher, typing, follow and a drain of the repeated main screen. find
 * and collect walk the view tree depth first and skip views that aren't shown, so tap, row and
 * texts see only what a user sees. nanchang resets the shared Backend, and readyUser adds a user
 * to it, so nanchang comes first.
 */
package com.mellerex.njb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mellerex.njb.constants.StorageKey;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: drives the app's screens under Robolectric as a user would, from one screen to the next. */
public final class AppDriver {
	private AppDriver() {
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start and resume until it is visible, so the
		// returned screen is laid out and its views are attached.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Runs the main looper, its clock and the app's background requests until the condition holds. */
	public static void idleUntil(BooleanSupplier done, long millis) {
		// The deadline is in wall-clock time because idleFor moves only the looper's clock; a
		// condition that never holds fails after about millis of real time.
		long end = System.currentTimeMillis() + millis;
		while (true) {
			// Each round moves the paused main looper's clock 50 ms on and runs every task that
			// falls due, so a task posted with an 800 ms delay runs in the 16th round.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) return;
			// The condition is tested before the deadline, so a condition that already holds
			// returns even when millis is 0.
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			try {
				// The real sleep lets background threads, such as requests to the server, finish
				// and post their answers to the main looper.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until the screen starts another activity, and starts that one as the system would. */
	public static Activity follow(Activity from) {
		// A one-element array lets the lambda keep the intent it found; getNextStartedActivity
		// removes the intent from the queue, so it must be kept on the same call that tests it.
		final Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 15000);
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
			// The started screen is a new activity built from the intent; from stays as it is.
			return start(cls, next[0]);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The login screen, reached from the launcher as the user would (through the guide on a first run). */
	public static Activity loginScreen() {
		return StartTest.toLogin();
	}

	/** Logs in from the launcher as the user would, and returns the main screen it opens. */
	public static Activity login(String account, String password) {
		Activity login = StartTest.toLogin();
		// uptimeMillis is the clock that idleFor moves, so the 1000 ms wait below is measured in
		// the same time as the 800 ms delay.
		long opened = SystemClock.uptimeMillis();
		StartTest.typeLogin(login, account, password);
		Activity main = follow(login);
		// A kept password arms the login screen's auto-login 800 ms after it opens: it clears the user and logs the
		// typed account in once more. Let it finish, and drop the second main screen it opens.
		idleUntil(() -> SystemClock.uptimeMillis() - opened > 1000
				&& StorageFactory.getInstance().getSharedPreference(login).getDao("userinfo", UserInfoModel.class) != null, 15000);
		// Each repeated login starts one more main screen from the login activity. peek stops at
		// the first intent for some other screen without consuming it, and only intents of main's
		// class are dropped.
		for (Intent again; (again = shadowOf(login).peekNextStartedActivity()) != null
				&& again.getComponent().getClassName().equals(main.getClass().getName()); )
			shadowOf(login).getNextStartedActivity();
		// Another 200 ms of looper time runs the work that the last login posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return main;
	}

	/** Switches the main screen to its 我 tab once both tag checks of the main screen have stored their answers (till then 我 opens the tag pickers). */
	public static void tapMine(Activity main) {
		// The file name must match the preferences the app writes both tag flags to.
		SharedPreferences prefs = main.getSharedPreferences("njb_preferences", Context.MODE_PRIVATE);
		// Both flags default to false, so the wait lasts until the app has stored both answers.
		idleUntil(() -> prefs.getBoolean(StorageKey.KEY_HAS_USER_TAGS, false) && prefs.getBoolean(StorageKey.KEY_HAS_FOCUS_TAGS, false), 15000);
		tap(main, "我的");
	}

	/** Resets the shared stand-in server to a province 江西省 with its city 南昌市, and returns it. */
	public static Backend nanchang() {
		Backend server = Backend.shared();
		server.reset();
		server.place(360000, 10000, 2, "江西省");
		server.place(360100, 360000, 3, "南昌市");
		return server;
	}

	/** Adds a user of 南昌市 (password abc12345) who is past the tag pickers (Backend.User.tagged). */
	public static Backend.User readyUser(String account, String userType, String userName) {
		return Backend.shared().addUser(account, "abc12345", userType, userName).location(360100).tagged();
	}

	/** Taps the shown text (a menu tile, a list row, a button) as the user would. */
	public static void tap(Activity activity, String text) {
		View root = activity.getWindow().getDecorView();
		// The failure message lists every text on the screen, to show what was there instead.
		if (find(root, text) == null) throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + texts(activity));
		tap(root, text);
	}

	/** Taps the shown text under root (a dialog's window), as tap(Activity, String) does. */
	public static void tap(View root, String text) {
		View v = find(root, text);
		if (v == null) throw new AssertionError("no \"" + text + "\" shown");
		// The climb goes from the matched text toward the root, so a label inside a clickable
		// layout or list row taps the nearest ancestor that reacts. If a view is both a list row
		// and has a click listener, the list's item click is used.
		for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
			if (c.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) c.getParent();
				// The position and id come from the list itself, so the item click listener gets
				// the same arguments a real tap would give.
				int pos = list.getPositionForView(c);
				list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
				return;
			}
			if (c.hasOnClickListeners()) {
				c.performClick();
				return;
			}
		}
		throw new AssertionError("\"" + text + "\" can't be tapped");
	}

	/** The list row (a child of a list) under root that shows the text; null while none does. */
	public static View row(View root, String text) {
		View v = find(root, text);
		while (v != null && !(v.getParent() instanceof AdapterView)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
		return v;
	}

	static View find(View v, String text) {
		// isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
		// as a whole.
		if (!v.isShown()) return null;
		// The match is exact after trimming, so a label that holds the text among other words does
		// not match.
		if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				// The search is depth first with children in index order, so when a text appears
				// twice the first one in layout order wins.
				if (f != null) return f;
			}
		}
		return null;
	}

	/** The last toast the app showed, or null. */
	public static String toast() {
		// Gives null when no toast has been shown since the last reset.
		return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
	}

	/** The texts a user sees on the screen, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (!v.isShown()) return;
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			// Blank texts are skipped, so the list holds only what a user can read.
			if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
		}
	}
}
