package com.mellerex.njb.activity.farmer_declare;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.mellerex.njb.R;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 信息发布 (farmer declarations): empty fields are caught before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class FarmerDeclareTest {
	private Backend server;

	@Before
	public void setUp() {
		server = Backend.shared();
		server.reset();
		server.place(360000, 10000, 2, "江西省");
		server.place(360100, 360000, 3, "南昌市");
		server.addUser("13900000002", "abc12345", "Farmer", "王农").location(360100);
		server.addUser("13900000003", "abc12345", "Farmer", "赵农").location(360100);
		server.focus("13900000002", "13900000003");
	}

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
	public void aDeclarationWithAnEmptyTitleOrNoFarmerIsRefused() {
		Activity upload = openUpload();
		type(upload, "", "早稻5000斤待售");
		upload.findViewById(R.id.id_bt_right).performClick();
		assertEquals("请输入上报标题", toast());
		type(upload, "出售早稻", "早稻5000斤待售");
		upload.findViewById(R.id.id_bt_right).performClick();
		assertEquals("请选择农户", toast());
		assertTrue(server.calls("framerMessageService/framerMessageSubmit.do").isEmpty());
	}
}
