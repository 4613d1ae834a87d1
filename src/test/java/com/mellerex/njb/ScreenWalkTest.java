/*
 * Walks one path from the launcher through login, register, the forgot-password dialog, the guest
 * tabs and the logged-in main screen's tabs and tiles, checking each stop's layout with usable and
 * its touch handling with touch. open drains stale started intents, touches a text and follows the
 * screen it starts. touch sends real motion events to a view's centre and detects the click
 * through accessibility delegates on the view and its ancestors. check recurses over the views,
 * carrying the window's size and a flag, set once inside a scrolling container, that waives the
 * on-screen bound for everything below it.
 */
package com.mellerex.njb;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.nanchang;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellerex.njb.activity.newhomemine.NewMainAct2;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Properties;

/**
 * The walk from the launcher by touch, on a phone of 360 by 740 dp drawn with native graphics: on each screen within
 * three touches of the start, every control and text shown has room, lies on the screen, and the touch that lands
 * on a control reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
	/** Native graphics run this class in a sandbox of its own, whose stand-in servers set these addresses anew. */
	private static final String[] ADDRESSES = {"njb.base.url", "njtg.base.url", "njb.muqing.url", "njb.apm.url", "njb.stat.url", "njb.socket.address", "njb.socket.port"};
	/**
	 * Holds only the keys that had a value before the class; the others are cleared afterwards.
	 */
	private static final Properties before = new Properties();

	@BeforeClass
	public static void keepAddresses() {
		// Only keys with a value are kept, so restoreAddresses can tell a key that was unset from
		// one that was set.
		for (String key : ADDRESSES)
			if (System.getProperty(key) != null) before.setProperty(key, System.getProperty(key));
	}

	/** The tests after this class find their own sandbox's servers again. */
	@AfterClass
	public static void restoreAddresses() {
		// Saved keys get their old values back and unset keys are cleared, so addresses written
		// during this class don't reach later classes.
		for (String key : ADDRESSES)
			if (before.containsKey(key)) System.setProperty(key, before.getProperty(key));
			else System.clearProperty(key);
	}

	@Test
	public void eachScreenNearTheStartHasRoomForItsControlsAndTakesTheirTouches() {
		Backend server = nanchang();
		AppDriver.readyUser("13900000001", "Technician", "李明");
		// The modules' names must match the tile texts that the tab loop below opens.
		server.menu(Arrays.asList(
				Backend.channel("农事", Backend.module("1013", "1", "价格信息", ""), Backend.module("1000", "1", "我的任务", "")),
				Backend.channel("交流", Backend.module("1010", "1", "通讯录", "")),
				Backend.channel("服务", Backend.module("1012", "1", "农技知识", ""), Backend.module("1004", "1", "田园相册", ""))));
		Activity login = AppDriver.loginScreen();
		usable(login);
		usable(open(login, "注册"));
		// Forgot-password opens a dialog, not an activity, so it is checked through the latest
		// dialog's window and dismissed before the login screen is touched again.
		touch(login, "忘记密码");
		usable("忘记密码", ShadowDialog.getLatestDialog().getWindow().getDecorView());
		ShadowDialog.getLatestDialog().dismiss();
		Activity guest = open(login, "立即体验");
		for (String tab : new String[] {"信息", "工作", "服务", "我的"}) {
			touch(guest, tab);
			usable(guest);
		}
		// The account is typed straight into the fields rather than through AppDriver.login, so
		// the login tap itself goes through touch.
		login = AppDriver.loginScreen();
		((EditText) login.findViewById(R.id.id_et_name)).setText("13900000001");
		((EditText) login.findViewById(R.id.id_et_pwd)).setText("abc12345");
		Activity main = open(login, "登录");
		assertTrue(main instanceof NewMainAct2);
		// Each row gives a tab to touch, then the tiles on that tab, each opened as a new screen
		// and checked.
		for (String[] tab : new String[][] {{"农事", "价格信息", "我的任务"}, {"交流", "通讯录"}, {"服务", "农技知识", "田园相册"}, {"我的", "设置"}}) {
			touch(main, tab[0]);
			usable(main);
			for (int i = 1; i < tab.length; i++) usable(open(main, tab[i]));
		}
	}

	/** Touches the shown text and returns the screen it opens. */
	private static Activity open(Activity from, String text) {
		while (shadowOf(from).getNextStartedActivity() != null) ;
		// The drain above empties intents left by earlier taps, so follow picks up only the screen
		// this touch starts.
		touch(from, text);
		return follow(from);
	}

	/** Puts a finger down and up on the middle of the shown text; the view that handles it must be that text or its row. */
	private static void touch(Activity activity, String text) {
		View root = activity.getWindow().getDecorView();
		View v = AppDriver.find(root, text);
		assertTrue("no \"" + text + "\" on " + activity.getClass().getSimpleName(), v != null);
		// A one-element array, so the delegate's callback can set the flag.
		final boolean[] clicked = new boolean[1];
		// A delegate on every ancestor up to the root means a click handled by the text itself or
		// by a row or layout around it counts; a click that lands on some unrelated view sets
		// nothing.
		for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null)
			c.setAccessibilityDelegate(new View.AccessibilityDelegate() {
				@Override
				public void sendAccessibilityEvent(View host, int eventType) {
					if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) clicked[0] = true;
				}
			});
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// The centre is in window coordinates, and dispatching at the decor view lets normal
		// hit-testing choose the receiver; a 100 by 40 view at 20,300 is touched at 70,320.
		float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event comes 50 ms after the down, well inside a tap, so no long press is taken.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling lets the click that the up event posts run before the flag is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue("a touch on \"" + text + "\" at " + x + "," + y + " doesn't reach it", clicked[0]);
	}

	/** Each control and text shown on the screen is bigger than 0 px and, unless it scrolls, lies on the screen. */
	private static void usable(Activity screen) {
		usable(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
	}

	private static void usable(String screen, View root) {
		// Idling lets pending layout passes finish before sizes are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// The bounds are the root's own size, so a dialog is checked against its own window.
		check(screen, root, root.getWidth(), root.getHeight(), false);
	}

	private static void check(String screen, View v, int width, int height, boolean scrolls) {
		if (!v.isShown()) return;
		// A view counts as a control if it has a click listener or shows non-blank text; plain
		// containers and images without listeners are not checked.
		boolean control = v.hasOnClickListeners() || v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0;
		if (control) {
			int[] at = new int[2];
			v.getLocationInWindow(at);
			// The message names the screen, the class, the resource entry name when the id is
			// positive, the text and the bounds in pixels.
			String what = screen + ": " + v.getClass().getSimpleName() + (v.getId() > 0 ? " " + v.getResources().getResourceEntryName(v.getId()) : "") + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "")
					+ " [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]";
			assertTrue(what + " has no room", v.getWidth() > 0 && v.getHeight() > 0);
			// Outside scrolling containers a view must fit the window; with a root 1000 px wide, a
			// view 150 px wide at x 900 ends at 1050 and fails.
			assertTrue(what + " lies off the screen", scrolls || at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= width && at[1] + v.getHeight() <= height);
		}
		if (v instanceof ViewGroup) {
			// Once set, the flag holds for all descendants because scrolls is passed on; ViewPager
			// is matched by class name, so any package's ViewPager counts.
			boolean in = scrolls || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView || v instanceof WebView
					|| v.getClass().getName().contains("ViewPager");
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(screen, ((ViewGroup) v).getChildAt(i), width, height, in);
		}
	}
}
