/*
 * Starts the older log and farmer-info screens directly, with the extras their callers pass, and
 * checks what they show. The first test seeds a technician, a farmer, an Assignment catalog and
 * one log. It then visits the log detail, the log list, the upload and query screens, and three
 * farmer-info screens. The other two tests check that the query screen hands back today as the end
 * date and that two picked photos with the same file name are both added. There is no setUp: a
 * test that needs the Backend builds its own.
 */
package com.mellerex.njb.activity.mylog;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;

import com.mellerex.njb.R;
import com.mellerex.njb.model.FarmerDetailRes;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.ServiceFeedbackList;
import com.mellerex.njb.util.DateUtils;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The older log screens, started directly as their callers start them, show their data. */
@RunWith(RobolectricTestRunner.class)
public class OlderLogScreensTest {

	@Test
	public void theOlderLogAndFarmerScreensShowTheirData() {
		Backend server = nanchang();
		server.addUser("13900000002", "abc12345", "Technician", "李明").location(360100);
		server.addUser("13900000003", "abc12345", "Farmer", "王农").location(360100);
		// The catalog pairs ids with names, so the upload screen below shows 培训 for task_typeid
		// "12".
		server.catalog("Assignment", "11", "田间指导", "12", "培训");
		// The returned record supplies the reportId and submitDate that the detail screen is
		// opened with.
		Map<String, Object> log = server.work.log("13900000002", "田间指导", "今天指导农户防治稻飞虱", "13900000003");
		login("13900000002", "abc12345");

		ServiceFeedbackList.ServiceFeedback item = new ServiceFeedbackList.ServiceFeedback();
		item.title = "田间指导";
		item.reportId = String.valueOf(log.get("reportId"));
		item.submitDate = String.valueOf(log.get("submitDate"));
		// The reportId is passed twice: as its own extra and inside log_item.
		Activity detail = start(LogDetailActivity.class, new Intent().putExtra("reportId", item.reportId).putExtra("log_item", item));
		idleUntil(() -> texts(detail).contains("今天指导农户防治稻飞虱"), 15000);

		Activity list = start(LogListActivity2.class, new Intent());
		idleUntil(() -> texts(list).containsAll(List.of("今天指导农户防治稻飞虱", "发布人:李明")), 15000);
		list.findViewById(R.id.id_bt_right).performClick(); // the title bar's upload button
		assertTrue(follow(list) instanceof LogUploadActivity2);

		Activity upload = start(LogUploadActivity2.class, new Intent().putExtra("task_id", "7").putExtra("task_publisher", "张主任")
				.putExtra("task_typeid", "12"));
		// The publisher comes from the extra, and the type name is looked up from task_typeid in
		// the catalog.
		assertTrue(texts(upload).toString(), texts(upload).containsAll(List.of("张主任", "培训")));

		Activity query = start(QueryLogActivity.class, new Intent());
		// The query screen opens with today's date already shown.
		assertTrue(texts(query).toString(), texts(query).contains(DateUtils.getCurrentDate()));
		query.findViewById(R.id.id_bt_right).performClick(); // 完成 hands the dates back
		assertEquals(Activity.RESULT_OK, shadowOf(query).getResultCode());

		FarmerList.Farmer farmer = new FarmerList.Farmer();
		farmer.farmerId = "5";
		farmer.memberType = "1";
		farmer.farmerName = "王农";
		farmer.mobileNo = "13900000003";
		FarmerDetailRes.FarmerDetail info = new FarmerDetailRes.FarmerDetail();
		info.houseHolder = "王大";
		info.farmerAddress = "东村";
		// Both classes take the same farmer and farmerInfo extras and must show the same four
		// values.
		for (Class<? extends Activity> c : List.of(ShowFarmerInfoAct.class, ShowAndEditFarmerInfoAct.class)) {
			Activity shown = start(c, new Intent().putExtra("farmer", farmer).putExtra("farmerInfo", info));
			assertTrue(c.getSimpleName() + texts(shown), texts(shown).containsAll(List.of("王农", "13900000003", "王大", "东村")));
		}
		// ShowFarmerInfoAct2 takes the name and phone as separate strings instead of a Farmer.
		Activity shown2 = start(ShowFarmerInfoAct2.class, new Intent().putExtra("userName", "王农").putExtra("userPhone", "13900000003")
				.putExtra("farmerInfo", info));
		assertTrue(texts(shown2).toString(), texts(shown2).containsAll(List.of("王农", "13900000003", "王大")));
	}

	/** The end date picked as today, the start date left as it opened (today): the range is handed back. */
	@Test
	public void aQueryEndingTodayIsAccepted() {
		Activity query = start(QueryLogActivity.class, new Intent());
		query.findViewById(R.id.end_date).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // today, as it opens
		idleUntil(() -> !picker.isShowing(), 5000);
		query.findViewById(R.id.id_bt_right).performClick(); // 完成
		// The toast text goes into the failure message, so a refused range shows why.
		assertEquals("toast: " + toast(), Activity.RESULT_OK, shadowOf(query).getResultCode());
		// The date goes back without dashes: the format YYYY-MM-DD becomes YYYYMMDD.
		assertEquals(DateUtils.getCurrentDate().replace("-", ""), shadowOf(query).getResultIntent().getStringExtra("endDate"));
	}

	/** Two photos with the same file name from two folders are both added to the log (TakePhotoUtils). */
	@Test
	public void twoPickedPhotosWithTheSameNameAreBothAdded() throws Exception {
		Backend server = nanchang();
		server.addUser("13900000002", "abc12345", "Technician", "李明").location(360100);
		login("13900000002", "abc12345");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity list = start(LogListActivity2.class, new Intent());
		list.findViewById(R.id.id_bt_right).performClick(); // the title bar's upload button
		Activity upload = follow(list);
		// Each photo is named a.jpg but sits in its own temp directory, so only the folder tells
		// them apart.
		for (String folder : List.of("DCIM", "Download")) {
			File photo = new File(Files.createTempDirectory(folder).toFile(), "a.jpg");
			try (FileOutputStream out = new FileOutputStream(photo)) {
				// A real 40 by 30 JPEG is written, so the screen can decode the picked file.
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
						.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			upload.findViewById(R.id.btn_photo).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.btn_albums).performClick();
			Intent album;
			// Other started activities are skipped until the one for AlbumsSelAct is found, and
			// that one is answered with the photo's path.
			do album = shadowOf(upload).getNextStartedActivityForResult().intent;
			while (!album.getComponent().getClassName().endsWith("AlbumsSelAct"));
			shadowOf(upload).receiveResult(album, Activity.RESULT_OK,
					new Intent().putExtra("sel_list", new ArrayList<>(List.of(photo.getPath()))));
		}
		// The first child of ll_detail holds one view per added photo.
		ViewGroup photos = (ViewGroup) ((ViewGroup) upload.findViewById(R.id.ll_detail)).getChildAt(0);
		assertEquals(2, photos.getChildCount());
	}
}
