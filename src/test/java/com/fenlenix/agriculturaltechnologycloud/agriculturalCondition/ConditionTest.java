/*
 * Robolectric tests of the agricultural-condition screens. One test sends a condition with a
 * picture through SendFarmMessage_Activity, checks the type and picture count the server stored,
 * then reopens the list and opens the new row in ContentActivity. One opens ContentActivity with
 * READ_PHONE_STATE denied. One attaches a gallery video through the picker dialog. The two sending
 * tests sign in through CloudTest.signedIn, and picker results are handed to the activity
 * directly. settle idles the main looper after each test so posted work does not spill into the
 * next one.
 */
package com.fenlenix.agriculturaltechnologycloud.agriculturalCondition;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.activity.ContentActivity;
import com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.activity.MyAgriculturalConditionActivity;
import com.fenlenix.agriculturaltechnologycloud.agriculturalCondition.activity.SendFarmMessage_Activity;
import com.fenlenix.agriculturaltechnologycloud.CloudTest;

import backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

/** 我的农情 (started as MineFragment would): a condition sent with a picture is kept, listed, and its row opens ContentActivity. */
@RunWith(RobolectricTestRunner.class)
public class ConditionTest {

	@After
	public void settle() {
		// Runs whatever the test left posted on the main looper before the next test starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aConditionSentWithAPictureIsKept() throws Exception {
		// A signed-in cloud session is needed, because the condition is sent to the cloud server.
		Backend server = CloudTest.signedIn("13900000002", "Farmer", "王芳");

		Activity mine = start(MyAgriculturalConditionActivity.class, new Intent());
		mine.findViewById(R.id.update_fragment_agricultural_condition).performClick();
		Activity send = follow(mine);
		assertTrue(send instanceof SendFarmMessage_Activity);
		((Spinner) send.findViewById(R.id.sicktype)).setSelection(2);
		((EditText) send.findViewById(R.id.sendfarmmessage_title)).setText("稻田出现稻飞虱");
		((EditText) send.findViewById(R.id.sendmessage_content)).setText("东边三亩田稻飞虱较多。");
		// A real 40x30 JPEG on disk, so the picked path points to valid image data.
		File pic = File.createTempFile("field", ".jpg");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		}
		// A mutable ArrayList, because putStringArrayListExtra requires one.
		ArrayList<String> picked = new ArrayList<>(List.of(pic.getPath()));
		((SendFarmMessage_Activity) send).onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));
		// Lets the activity finish its work on the picked photo before the submit.
		shadowOf(Looper.getMainLooper()).idle();
		send.findViewById(R.id.message_comit).performClick();
		// Polls the server for up to 15 seconds while the upload runs.
		idleUntil(() -> !server.cloud.conditions.isEmpty(), 15000);
		Map<String, Object> kept = server.cloud.conditions.values().iterator().next();
		// Spinner position 2 arrives at the server as the string "2".
		assertEquals("2", kept.get("type"));
		assertEquals(1, ((List<?>) kept.get("pics")).size());

		// A fresh list activity, so the new condition must come back from the server.
		Activity list = start(MyAgriculturalConditionActivity.class, new Intent());
		idleUntil(() -> texts(list).contains("东边三亩田稻飞虱较多。"), 15000);
		ListView lv = list.findViewById(android.R.id.list);
		lv.getChildAt(lv.getChildCount() - 1).performClick(); // the row's own click, before the list's
		assertTrue(follow(list) instanceof ContentActivity);
	}

	/** The page needs no phone-state permission: without it the page still shows its title and loads. */
	@Test
	public void aConditionOpensWithoutThePhoneStatePermission() {
		// Denied on the application shadow, so the activity started next sees the permission
		// refused.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
		Activity page = start(ContentActivity.class, new Intent().putExtra("href", "1").putExtra("id", 7)
				.putExtra("titleName", "稻田出现稻飞虱").putExtra("type", "农情"));
		assertTrue(texts(page).contains("稻田出现稻飞虱"));
		// The id extra of 7 must end up at the end of the loaded URL.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.maincontent_wv)).getLastLoadedUrl().endsWith("id=7"));
	}

	/** A video picked from the gallery (手机视频) is shown with its length and sent with the condition. */
	@Test
	public void aConditionSentWithAGalleryVideoCarriesIt() throws Exception {
		Backend server = CloudTest.signedIn("13900000002", "Farmer", "王芳");
		Activity send = start(SendFarmMessage_Activity.class, new Intent());
		((Spinner) send.findViewById(R.id.sicktype)).setSelection(3);
		((EditText) send.findViewById(R.id.sendmessage_content)).setText("河边田块被淹。");
		ContentValues row = new ContentValues(); // a video in the gallery
		row.put(MediaStore.Video.Media.DISPLAY_NAME, "flood.mp4");
		// Inserts the row, then reads its DATA path back from the provider.
		Uri picked = send.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
		File video;
		try (Cursor c = send.getContentResolver().query(picked, new String[] { MediaStore.Video.Media.DATA }, null, null, null)) {
			c.moveToFirst();
			video = new File(c.getString(0));
		}
		// Creates the path's folders and a 64-byte file, so the gallery entry points to a real
		// file.
		video.getParentFile().mkdirs();
		Files.write(video.toPath(), new byte[64]);
		// Registers a duration of 12345 ms for that path, which the screen is expected to show as
		// 12.3s.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(12345, 0));
		// Granted so the activity can read the picked gallery file.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

		send.findViewById(R.id.img_pick_video_at_activity_sendfarmmessage).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.video_phone).performClick();
		// Answers the intent started from the dialog with the URI of the inserted row.
		shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(texts(send).contains("12.3s"));
		send.findViewById(R.id.message_comit).performClick();
		idleUntil(() -> !server.cloud.conditions.isEmpty(), 15000);
		// The video is carried as the single entry of the pics list.
		assertEquals(1, ((List<?>) server.cloud.conditions.values().iterator().next().get("pics")).size());
	}
}
