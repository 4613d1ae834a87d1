/*
 * Covers farmers' 信息发布. The uploader follows a second farmer through server.focus, so that farmer
 * appears in the upload screen's picker dialog d_farmers_select. Tests publish to that farmer and
 * find the declaration in the receiver's list. They check that the picker keeps its choice when
 * reopened and loads again on each new upload screen. They also check the two refusal toasts. The
 * picker's summary is read from the activity's tv_down_farmers field.
 */
package com.mellerex.njb.activity.farmer_declare;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.row;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;

import com.mellerex.njb.R;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 信息发布 (farmer declarations): publish to a followed farmer, who sees it in the list; empty fields are caught. */
@RunWith(RobolectricTestRunner.class)
public class FarmerDeclareTest {
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		readyUser("13900000002", "Farmer", "王农");
		readyUser("13900000003", "Farmer", "赵农");
		// Without this follow the picker would have no farmer to offer.
		server.focus("13900000002", "13900000003");
	}

	/**
	 * Logs in as the uploader and returns the screen that 新增 starts from the list.
	 */
	private static Activity openUpload() {
		login("13900000002", "abc12345");
		Activity list = start(FarmerDeclareListActivity.class, null);
		tap(list, "新增");
		return follow(list);
	}

	private static void type(Activity upload, String title, String content) {
		((EditText) upload.findViewById(R.id.et_title)).setText(title);
		((EditText) upload.findViewById(R.id.et_content)).setText(content);
	}

	@Test
	public void aDeclarationPublishedToAChosenFarmerShowsInTheList() {
		FarmerDeclareUploadActivity upload = (FarmerDeclareUploadActivity) openUpload();
		type(upload, "出售早稻", "早稻5000斤待售");
		upload.tv_down_farmers.performClick();
		ListView farmers = upload.d_farmers_select.findViewById(R.id.lv_markets);
		// Waits for more than two rows before clicking position 1; the summary check below shows
		// which farmer that row is.
		idleUntil(() -> farmers.getChildCount() > 2, 15000);
		View row = farmers.getChildAt(1);
		farmers.performItemClick(row, 1, farmers.getItemIdAtPosition(1));
		// The summary lists each chosen name followed by a comma, so one farmer gives "赵农,".
		assertEquals("赵农,", upload.tv_down_farmers.getText().toString());
		// Dismissing closes the picker without clearing the choice.
		upload.d_farmers_select.dismiss();
		upload.findViewById(R.id.id_bt_right).performClick();
		// The upload screen finishes only after the submit went through.
		idleUntil(upload::isFinishing, 15000);
		assertEquals(1, server.reminders.declarations.size());
		// Logging in as the receiver makes the list load that farmer's declarations.
		login("13900000003", "abc12345");
		Activity list = start(FarmerDeclareListActivity.class, null);
		idleUntil(() -> texts(list).contains("出售早稻"), 15000);
	}

	@Test
	public void reopeningTheFarmerPickerKeepsTheChosenFarmersSummary() {
		FarmerDeclareUploadActivity upload = (FarmerDeclareUploadActivity) openUpload();
		upload.tv_down_farmers.performClick();
		View picker = upload.d_farmers_select.getWindow().getDecorView();
		idleUntil(() -> row(picker, "赵农") != null, 15000);
		tap(picker, "赵农");
		upload.d_farmers_select.dismiss();
		upload.tv_down_farmers.performClick(); // the picker again: 赵农 is still ticked
		upload.d_farmers_select.dismiss();
		assertEquals("赵农,", upload.tv_down_farmers.getText().toString());
	}

	@Test
	public void eachUploadScreenLoadsTheFarmersToChooseFrom() {
		login("13900000002", "abc12345");
		Activity list = start(FarmerDeclareListActivity.class, null);
		// Each round opens a new upload screen, which must load the farmers itself.
		for (int i = 0; i < 2; i++) {
			tap(list, "新增");
			FarmerDeclareUploadActivity upload = (FarmerDeclareUploadActivity) follow(list);
			upload.tv_down_farmers.performClick();
			View picker = upload.d_farmers_select.getWindow().getDecorView();
			idleUntil(() -> row(picker, "赵农") != null, 15000);
			upload.d_farmers_select.dismiss();
			// Closed before the next round, so the list's next 新增 starts a fresh screen.
			upload.finish();
		}
	}

	@Test
	public void aDeclarationWithAnEmptyTitleOrNoFarmerIsRefused() {
		Activity upload = openUpload();
		type(upload, "", "早稻5000斤待售");
		upload.findViewById(R.id.id_bt_right).performClick();
		// The title is checked first; the second press has a title but no farmer chosen.
		assertEquals("请输入上报标题", toast());
		type(upload, "出售早稻", "早稻5000斤待售");
		upload.findViewById(R.id.id_bt_right).performClick();
		assertEquals("请选择农户", toast());
		// Neither refusal may have sent the submit request.
		assertTrue(server.calls("framerMessageService/framerMessageSubmit.do").isEmpty());
	}
}
