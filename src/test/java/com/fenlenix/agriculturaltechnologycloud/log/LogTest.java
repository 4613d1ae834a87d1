/*
 * Drives the service-log flow under Robolectric. A signed-in technician opens the log list in a
 * bare host screen and taps update to reach UpdateLogActivity. The test returns one JPEG as the
 * photo picker's result, fills in the title and content, and submits. It then reads the log the
 * backend kept, checking its content and picture count. Finally it opens the list again, and
 * MyUpdateLogActivity with "isMy", to find the same text.
 */
package com.fenlenix.agriculturaltechnologycloud.log;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.log.activity.MyUpdateLogActivity;
import com.fenlenix.agriculturaltechnologycloud.log.activity.UpdateLogActivity;
import com.fenlenix.agriculturaltechnologycloud.log.fragment.LogFragment;
import com.fenlenix.agriculturaltechnologycloud.CloudTest;

import backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

/** Service logs: LogFragment (hosted by nothing; put in a bare screen) → UpdateLogActivity → the list and in MyUpdateLogActivity. */
@RunWith(RobolectricTestRunner.class)
public class LogTest {

	/**
	 * Runs after each test and runs whatever is still queued on the main looper.
	 */
	@After
	public void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * LogFragment has no activity of its own here, so a plain FragmentActivity is built with
	 * setup() and the fragment is committed with commitNow, which makes its views findable as soon
	 * as this returns; each call gives a new host and a new fragment.
	 */
	private static FragmentActivity logList() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LogFragment()).commitNow();
		return host;
	}

	@Test
	public void aLogWithAPictureIsKeptAndListed() throws Exception {
		// The backend returned here is the one whose cloud.logs map is read after submitting.
		Backend server = CloudTest.signedIn("13900000003", "Technician", "赵强");

		FragmentActivity list = logList();
		list.findViewById(R.id.update).performClick();
		Activity log = follow(list);
		assertTrue(log instanceof UpdateLogActivity);
		// Both permissions are granted before the picture view is tapped, and the next started
		// intent is then taken as the picker's, to answer with a result.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE);
		log.findViewById(R.id.img_update_log_picture).performClick();
		Intent pick = shadowOf(log).getNextStartedActivity();
		// A real 40×30 JPEG is written so that the path sent back under KEY_SELECTED_PHOTOS, as a
		// one-item list, names a readable image file.
		File pic = File.createTempFile("field", ".jpg");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		shadowOf(log).receiveResult(pick, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(List.of(pic.getPath()))));
		((EditText) log.findViewById(R.id.title)).setText("入户指导水稻追肥");
		String text = "今天到三户农家指导水稻追施穗肥。";
		((EditText) log.findViewById(R.id.content)).setText(text);
		// Runs the work queued by the picker result and the text changes before submit is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		log.findViewById(R.id.message_comit).performClick();
		// Waits up to 15000 ms for the backend to hold a log; with one log kept, the map's first
		// value is the submitted one, and its pics list must hold exactly the one picked file.
		idleUntil(() -> !server.cloud.logs.isEmpty(), 15000);
		Map<String, Object> kept = server.cloud.logs.values().iterator().next();
		assertEquals(text, kept.get("content"));
		assertEquals(1, ((List<?>) kept.get("pics")).size());

		// A second host with a new fragment makes the list load again from the server instead of
		// reusing the first fragment.
		FragmentActivity again = logList();
		idleUntil(() -> texts(again).contains(text), 15000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the row's ExpandText sizes its text in a post
		TextView shown = again.findViewById(R.id.contents);
		assertEquals(text, shown.getText().toString());
		// A height above zero shows that the row was laid out with its text, not only given the
		// string.
		assertTrue("the row's text is " + shown.getHeight() + " px high", shown.getHeight() > 0);
		// MyUpdateLogActivity is started directly with isMy set to true; the wait passes only when
		// it shows both the log text and the 我的日志 title.
		Activity mine = start(MyUpdateLogActivity.class, new Intent().putExtra("isMy", true));
		idleUntil(() -> texts(mine).contains(text) && texts(mine).contains("我的日志"), 15000);
	}
}
