/*
 * Drives the 我的日志 screens under Robolectric against a Backend seeded in setUp with one Technician,
 * two Assignment entries and a menu holding only the 我的日志 module. openUpload is the path both
 * tests share: log in, wait for the cached task types, open the log list, wait for its query to
 * reach the server, then open 日志上报. The first test submits text and a photo and checks what the
 * server recorded, then logs in again to find and open the log. The second taps 提交 with no text
 * and checks that nothing is sent.
 */
package com.mellerex.njb.activity.mylog2;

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
import android.os.Environment;
import android.widget.EditText;

import com.mellerex.njb.R;
import com.mellerex.njb.model.TypeList;
import com.mellerex.njb.repositories.StorageFactory;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** 我的日志: a technician writes a log with a photo, finds it in the list and opens it; a log without text is refused. */
@RunWith(RobolectricTestRunner.class)
public class LogTest {
	/**
	 * Made anew for each test; the tests read its recorded calls and its work.logs to check what
	 * the screens sent.
	 */
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser("13900000002", "abc12345", "Technician", "李明").location(360100);
		server.catalog("Assignment", "11", "田间指导", "12", "培训");
		server.menu(List.of(Backend.channel("工作", Backend.module("1001", "1", "我的日志", ""))));
	}

	private Activity openUpload() {
		Activity main = login("13900000002", "abc12345");
		// the main screen keeps the task types, which the upload screen offers as the log's kind
		idleUntil(() -> StorageFactory.getInstance().getSharedPreference(main).getDao("type_list", TypeList.class) != null, 15000);
		tap(main, "我的日志");
		Activity logs = follow(main);
		// The list counts as loaded once the server has recorded at least one workLogQuery.do
		// call, and only then is 日志上报 tapped.
		idleUntil(() -> !server.calls("workLogService/workLogQuery.do").isEmpty(), 15000);
		tap(logs, "日志上报");
		return follow(logs);
	}

	@Test
	public void aLogWithAPhotoIsListedAndOpens() throws Exception {
		Activity upload = openUpload();
		((EditText) upload.findViewById(R.id.et_content)).setText("今天指导农户防治稻飞虱");
		// the photo: the album picker hands back a file the test wrote
		File photo = new File(upload.getCacheDir(), "field.jpg");
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		// Set before btn_photo is clicked, so the storage is already mounted when the photo dialog
		// opens.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its SD card
		upload.findViewById(R.id.btn_photo).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_albums).performClick();
		// This is the intent the album button started; receiveResult answers it as the picker
		// would, with RESULT_OK and the chosen paths under sel_list.
		Intent picker = shadowOf(upload).getNextStartedActivity();
		// There is exactly one path, so the submit below is expected to carry exactly one file.
		ArrayList<String> chosen = new ArrayList<>(List.of(photo.getPath()));
		shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("sel_list", chosen));
		tap(upload, "提交");
		// The upload screen finishing marks the submit as done, and the server's calls are read
		// only after that.
		idleUntil(upload::isFinishing, 15000);
		Map<String, Object> sent = server.calls("workLogService/workLogSubmit.do").get(0);
		assertEquals(1, ((List<?>) sent.get("_files")).size());
		// No kind was picked, yet the title is expected to be 田间指导, the first Assignment entry
		// seeded in setUp.
		assertEquals("田间指导", server.work.logs.get(0).get("title"));

		// A second login opens a new main screen, and the list is reached from it again.
		Activity main = login("13900000002", "abc12345");
		tap(main, "我的日志");
		Activity logs = follow(main);
		idleUntil(() -> texts(logs).contains("今天指导农户防治稻飞虱"), 15000);
		tap(logs, "今天指导农户防治稻飞虱");
		Activity detail = follow(logs);
		idleUntil(() -> texts(detail).contains("今天指导农户防治稻飞虱"), 15000);
		// The detail also names the log's kind, which comes from what the server recorded.
		assertTrue(texts(detail).toString(), texts(detail).contains("田间指导"));
	}

	@Test
	public void aLogWithoutTextIsRefusedByTheScreen() {
		Activity upload = openUpload();
		tap(upload, "提交");
		// The refusal happens on the screen itself: the server records no submit call.
		assertEquals("文本内容必须填写", toast());
		assertTrue(server.calls("workLogService/workLogSubmit.do").isEmpty());
	}
}
