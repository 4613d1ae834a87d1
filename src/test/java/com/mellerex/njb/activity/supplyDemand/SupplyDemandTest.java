package com.mellerex.njb.activity.supplyDemand;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.mellerex.njb.R;

import backend.Backend;
import backend.OfferRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** 供求信息: publish an offer with a category and a picture, find it, collect, report and delete it. */
@RunWith(RobolectricTestRunner.class)
public class SupplyDemandTest {
	private Backend server;

	@Before
	public void setUp() {
		server = Backend.shared();
		server.reset();
		server.place(360000, 10000, 2, "江西省");
		server.place(360100, 360000, 3, "南昌市");
		server.addUser("13900000001", "abc12345", "Farmer", "李明").location(360100);
		server.menu(Arrays.asList(Backend.channel("农事", Backend.module("1014", "1", "供求信息", ""))));
		server.offers.type(1, 0, "蔬菜");
		server.offers.type(11, 1, "白菜");
		server.offers.type(2, 0, "水果");
		server.offers.type(21, 2, "脐橙");
	}

	/** The child screen has finished; its result goes back to the screen that started it. */
	private static void back(Activity child, Activity parent) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static SupplyDemandMainAct openOffers(String account) {
		Activity main = login(account, "abc12345");
		tap(main, "供求信息");
		SupplyDemandMainAct offers = (SupplyDemandMainAct) follow(main);
		shadowOf(offers.getMainLooper()).idle();
		return offers;
	}

	/** Fills the form: title, details, category through both category screens, and one picture. */
	private static SupplyDemandPublishAct fillForm(SupplyDemandMainAct offers, String title, String category) throws Exception {
		offers.findViewById(R.id.btn_publish).performClick();
		SupplyDemandPublishAct form = (SupplyDemandPublishAct) follow(offers);
		((EditText) form.findViewById(R.id.et_supplyDemandTitle)).setText(title);
		((EditText) form.findViewById(R.id.et_supplyDemandPublishInfomation)).setText("自家种的，量大从优，欢迎来电");
		((EditText) form.findViewById(R.id.et_supplyDemandPrice)).setText("2.5");
		((EditText) form.findViewById(R.id.et_supplyDemandUsername)).setText("张老板");
		if (category != null) {
			form.findViewById(R.id.tv_supplyDemandPublishSelCategory).performClick();
			Activity first = follow(form);
			idleUntil(() -> texts(first).contains("蔬菜"), 15000);
			tap(first, "蔬菜");
			Activity second = follow(first);
			idleUntil(() -> texts(second).contains(category), 15000);
			tap(second, category);
			back(second, first);
			back(first, form);
		}
		form.findViewById(R.id.iv_camera).performClick();
		SupplyDemandPublishShowPic pics = (SupplyDemandPublishShowPic) follow(form);
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cabbage.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
		}
		Intent album = new Intent().putExtra("sel_list", new ArrayList<>(Arrays.asList(photo.getPath())));
		pics.onActivityResult(102, Activity.RESULT_OK, album); // the album screen hands back the picked file
		pics.findViewById(R.id.btn_save).performClick();
		back(pics, form);
		return form;
	}

	/** Opens a screen from the list's add menu (发布 / 我的 / 收藏). */
	private static Activity fromAddMenu(SupplyDemandMainAct offers, int button) {
		offers.findViewById(R.id.iv_add).performClick();
		popup().getContentView().findViewById(button).performClick();
		return follow(offers);
	}

	private static SupplyDemandDetailAct open(Activity list, String title) {
		idleUntil(() -> texts(list).contains(title), 15000);
		tap(list, title);
		SupplyDemandDetailAct detail = (SupplyDemandDetailAct) follow(list);
		idleUntil(() -> texts(detail).contains(title) && texts(detail).size() > 3, 15000);
		return detail;
	}

	private static void menu(SupplyDemandDetailAct detail, int button) {
		detail.findViewById(R.id.iv_right).performClick();
		popup().getContentView().findViewById(button).performClick();
	}

	@Test
	public void anOfferIsPublishedFoundCollectedReportedAndDeleted() throws Exception {
		SupplyDemandMainAct offers = openOffers("13900000001");
		SupplyDemandPublishAct form = fillForm(offers, "出售大白菜", "白菜");
		assertTrue(texts(form).toString(), texts(form).contains("蔬菜-白菜"));
		form.findViewById(R.id.btn_publish).performClick();
		idleUntil(form::isFinishing, 15000);
		assertEquals("发布成功", toast());
		OfferRoutes.Offer kept = server.offers.offers.values().iterator().next();
		assertEquals("出售大白菜", kept.fields.get("title"));
		assertEquals(1, kept.pictures.size());
		back(form, offers);
		idleUntil(() -> texts(offers).contains("出售大白菜"), 15000);

		// found by category and by a word; another category finds nothing
		offers.findViewById(R.id.ll_screening).performClick();
		Activity category = follow(offers);
		idleUntil(() -> texts(category).contains("水果"), 15000);
		shadowOf(offers).receiveResult(category.getIntent(), Activity.RESULT_OK,
				new Intent().putExtra("supply_demand_search_category", 2));
		idleUntil(() -> !texts(offers).contains("出售大白菜"), 15000);
		offers.findViewById(R.id.iv_search).performClick();
		Activity search = follow(offers);
		shadowOf(offers).receiveResult(search.getIntent(), Activity.RESULT_OK,
				new Intent().putExtra("supply_demand_search_title", "白菜"));
		SupplyDemandDetailAct detail = open(offers, "出售大白菜");

		// collected, then listed under 收藏; listed under 我的发布
		menu(detail, R.id.btn_detail_collection);
		idleUntil(() -> kept.collectors.contains(server.user("13900000001").userId()), 15000);
		Activity collected = fromAddMenu(offers, R.id.btn_collection);
		idleUntil(() -> texts(collected).contains("出售大白菜"), 15000);
		Activity mine = fromAddMenu(offers, R.id.btn_my);
		idleUntil(() -> texts(mine).contains("出售大白菜"), 15000);

		// reported from the list's detail (the contact person is not the user, so 举报 shows)
		menu(detail, R.id.btn_detail_report);
		SupplyDemandReportAct report = (SupplyDemandReportAct) follow(detail);
		report.findViewById(R.id.rb_cheat).performClick();
		report.findViewById(R.id.btn_reportSubmit).performClick();
		idleUntil(() -> "举报成功".equals(toast()), 15000);
		assertEquals(1, kept.reports.size());

		// deleted from 我的发布
		SupplyDemandDetailAct own = open(mine, "出售大白菜");
		menu(own, R.id.btn_detail_delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		idleUntil(own::isFinishing, 15000);
		assertTrue(server.offers.offers.isEmpty());
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void anOfferWithoutTitleOrCategoryIsRefusedByTheForm() throws Exception {
		SupplyDemandMainAct offers = openOffers("13900000001");
		SupplyDemandPublishAct form = fillForm(offers, "", null);
		form.findViewById(R.id.btn_publish).performClick();
		assertEquals("请输入标题", toast());
		((EditText) form.findViewById(R.id.et_supplyDemandTitle)).setText("出售大白菜");
		form.findViewById(R.id.btn_publish).performClick();
		assertEquals("请选择类别", toast());
		assertTrue(server.calls("supplyDemand/saveSupplyDemand.do").isEmpty());
	}
}
