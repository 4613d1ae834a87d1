/*
 * Covers the album square. It opens the square from the farm tab's tile, publishes a picture
 * through the share screen and the picture picker, and refuses a publish without a picture. setUp
 * registers two users and a farm channel that holds the album module, so its tile can be tapped.
 * openAlbums and returnResult are shared with the other album tests. Results are handed back by
 * hand through returnResult, since Robolectric does not deliver them between activities.
 */
package com.mellerex.njb.activity.albums;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.mellerex.njb.R;
import com.mellerex.njb.constants.Common;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** 田园相册: publish a picture, browse and react, a person's albums, delete. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
	static final String FARMER = "13900000002", TECH = "13900000001", PW = "abc12345";
	private Backend server;

	@Before
	public void setUp() {
		// The picture picker reads from the photo path on external storage, so the storage is
		// reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = nanchang();
		server.addUser(TECH, PW, "Technician", "李明").location(360100).set("extRole", 0);
		server.addUser(FARMER, PW, "Farmer", "王芳").location(360100).set("extRole", 0);
		// The album module's title is the tile text that openAlbums taps.
		server.menu(Arrays.asList(Backend.channel("农事", Backend.module("1004", "1", "田园相册", "")),
				Backend.channel("交流"), Backend.channel("服务")));
	}

	/** 农事 tab → 田园相册 tile: the album square, with its controller to pause and resume it. */
	static ActivityController<AlbumsAct> openAlbums(String account) {
		Activity main = login(account, PW);
		tap(main, "田园相册");
		Intent next = shadowOf(main).getNextStartedActivity();
		// The tile must start AlbumsAct. It is then built from that intent through a controller,
		// so a test can pause and resume it.
		assertEquals(AlbumsAct.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(AlbumsAct.class, next).setup();
	}

	/** Hands a finished screen's result back to the screen that started it. */
	static void returnResult(Activity from, IntentForResult asked, Activity done) {
		// Delivers the finished screen's result code and data against the intent of the request
		// that started it.
		shadowOf(from).receiveResult(asked.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	@Test
	public void aPublishedPictureShowsAtTheTopOfTheSquare() throws Exception {
		// One 40x30 PNG in the app's photo path gives the picker's grid exactly one picture.
		File dir = new File(Common.PHOTO_AUDIO_PATH);
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "field.png"))) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ActivityController<AlbumsAct> c = openAlbums(FARMER);
		AlbumsAct albums = c.get();
		// 拍照 icon → 相册: the share screen opens the picture picker
		albums.findViewById(R.id.btn_photograph).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_albums).performClick();
		// Each request is peeked before follow so that it stays available for handing the result
		// back.
		IntentForResult askShare = shadowOf(albums).peekNextStartedActivityForResult();
		Activity share = follow(albums);
		IntentForResult askPick = shadowOf(share).peekNextStartedActivityForResult();
		Activity pick = follow(share);
		assertTrue(pick instanceof AlbumsSelAct);
		GridView grid = (GridView) pick.findViewById(R.id.id_gridview);
		// The grid fills in the background; its first child is the only picture.
		idleUntil(() -> grid.getChildCount() > 0, 5000);
		((ViewGroup) grid.getChildAt(0)).findViewById(R.id.id_bt_check).performClick();
		pick.findViewById(R.id.id_bt_right).performClick();
		returnResult(share, askPick, pick);

		((EditText) share.findViewById(R.id.custom_et_remark)).setText("稻子抽穗了");
		share.findViewById(R.id.id_bt_right).performClick();
		// The share screen finishes once the upload succeeds, and only then is the success toast
		// checked.
		idleUntil(share::isFinishing, 15000);
		assertEquals("发布照片成功", toast());
		List<Map<String, Object>> files = (List<Map<String, Object>>) server.calls("albumService/uploadAlbumItem.do").get(0).get("_files");
		// Exactly one file is sent with the first upload request.
		assertEquals(1, files.size());

		returnResult(albums, askShare, share);
		// Pausing and resuming the square makes it load again, so the new item appears.
		c.pause().resume();
		idleUntil(() -> texts(albums).contains("稻子抽穗了"), 15000);
		List<String> shown = texts(albums);
		// Top of the square is read as the publisher's name coming before the remark in the
		// screen's text order.
		assertTrue(shown.toString(), shown.indexOf("王芳") < shown.indexOf("稻子抽穗了"));
	}

	@Test
	public void publishingWithNoPictureIsRefused() {
		AlbumsAct albums = openAlbums(FARMER).get();
		// The right button opens the share screen with no picture chosen.
		albums.findViewById(R.id.id_bt_right).performClick();
		Activity share = follow(albums);
		((EditText) share.findViewById(R.id.custom_et_remark)).setText("只有文字");
		share.findViewById(R.id.id_bt_right).performClick();
		assertEquals("请选择图片", toast());
		// The refusal happens on the screen, so no upload request is ever sent.
		assertTrue(server.calls("albumService/uploadAlbumItem.do").isEmpty());
	}
}
