/*
 * Checks older supply-and-demand screens and the mall pages against the shared Backend. setUp
 * resets the Backend and seeds 河北省, 承德市 and one tagged farmer located there. The hebei copy
 * publishes an offer from its third page and lists it on its second page, and the jiangxi copy
 * must list the same server offer. The jiangxi copy must also keep its page and a picked photo
 * across recreate, and its type dialog must stay usable after a type with no subtypes. The mall
 * test checks the web page's title and URL and the exchange records.
 */
package com.mellerex.njb.activity.loaclfeature;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.row;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.Integral_mall.IntegralMallAct;
import com.mellerex.njb.activity.JDExchangeRecord;
import com.mellerex.njb.activity.loaclfeature.hebei.dianshanggongxu.Supply_DemandMainActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The older screens: the hebei 电商供需 copy (publish, then 我的买卖) and the jiangxi copy, the mall page and JDExchangeRecord. */
@RunWith(RobolectricTestRunner.class)
public class OlderOffersTest {
	private Backend server;

	@Before
	public void setUp() {
		// The shared instance keeps data between tests, so it is reset before anything is seeded.
		server = Backend.shared();
		server.reset();
		server.place(130000, 10000, 2, "河北省");
		server.place(130800, 130000, 3, "承德市");
		server.addUser("13900000001", "abc12345", "Farmer", "李明").location(130800).set("extRole", 0).tagged();
	}

	@Test
	public void hebeiCopyPublishesAnOfferThatShowsInMyList() {
		login("13900000001", "abc12345");
		Supply_DemandMainActivity act = start(Supply_DemandMainActivity.class, new Intent());
		((ViewPager) act.findViewById(R.id.viewPager1)).setCurrentItem(2);
		shadowOf(act.getMainLooper()).idle();
		act.findViewById(R.id.id_bt_right).performClick();
		// An empty form is refused with this toast before any upload.
		assertEquals("请输入商品名称", toast());
		((EditText) act.findViewById(R.id.et_good)).setText("承德板栗");
		((EditText) act.findViewById(R.id.et_contectPerson)).setText("王强");
		((EditText) act.findViewById(R.id.et_contectPhone)).setText("13900000002");
		act.findViewById(R.id.id_bt_right).performClick();
		// The upload_success toast is the sign that the server accepted the offer.
		idleUntil(() -> act.getString(R.string.upload_success).equals(toast()), 15000);
		((ViewPager) act.findViewById(R.id.viewPager1)).setCurrentItem(1);
		idleUntil(() -> texts(act).contains("承德板栗"), 15000);
		assertTrue(texts(act).toString(), texts(act).contains("承德板栗"));
		// The contact person typed into the form is stored by the server as contactUser.
		assertEquals("王强", server.offers.olderOffers.values().iterator().next().get("contactUser"));
		// The jiangxi copy (NongYeBuFrag's 农产品买卖) lists the same offer under 我的买卖.
		com.mellerex.njb.activity.loaclfeature.jiangxi.supply_demand_copy.Supply_DemandMainActivity jx = start(
				com.mellerex.njb.activity.loaclfeature.jiangxi.supply_demand_copy.Supply_DemandMainActivity.class, new Intent());
		((ViewPager) jx.findViewById(R.id.viewPager1)).setCurrentItem(1);
		idleUntil(() -> texts(jx).contains("承德板栗"), 15000);
		assertTrue(texts(jx).toString(), texts(jx).contains("承德板栗"));
	}

	@Test
	public void theJiangxiCopyKeepsTheDraftPhotoWhenRecreated() {
		login("13900000001", "abc12345");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its SD card
		// setup creates, starts and resumes the activity, and the controller is kept so the test
		// can pause, resume and recreate it.
		ActivityController<com.mellerex.njb.activity.loaclfeature.jiangxi.supply_demand_copy.Supply_DemandMainActivity> jx = Robolectric.buildActivity(
				com.mellerex.njb.activity.loaclfeature.jiangxi.supply_demand_copy.Supply_DemandMainActivity.class, new Intent()).setup();
		((ViewPager) jx.get().findViewById(R.id.viewPager1)).setCurrentItem(2); // 买卖发布
		shadowOf(Looper.getMainLooper()).idle();
		jx.get().findViewById(R.id.btn_takePhoto).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_albums).performClick();
		jx.pause(); // the album screen covers the form and hands back a photo
		// The intent the album was started with is answered with a sel_list holding one path.
		shadowOf(jx.get()).receiveResult(shadowOf(jx.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("sel_list", new ArrayList<>(List.of("/sdcard/DCIM/mijie.jpg"))));
		jx.resume();
		// One child appears in the photo strip once the result is handled.
		idleUntil(() -> ((ViewGroup) jx.get().findViewById(R.id.layout_photolist)).getChildCount() == 1, 15000);
		jx.recreate(); // a rotation
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ((ViewPager) jx.get().findViewById(R.id.viewPager1)).getCurrentItem());
		assertEquals(1, ((ViewGroup) jx.get().findViewById(R.id.layout_photolist)).getChildCount()); // the photo is still there
		jx.get().findViewById(R.id.id_img_title_back).performClick(); // leaving drops the draft
	}

	@Test
	public void mallPageAndExchangeRecordsShowTheServersData() {
		// Map.of builds an immutable map, so it is copied into a HashMap; the entry has seven
		// pairs, within Map.of's limit of ten.
		server.offers.exchanges.add(new java.util.HashMap<String, Object>(Map.of("userId", server.user("13900000001").userId(), "id", 1,
				"specName", "电饭煲", "goldenBeanQuality", 200, "cashMobile", "13900000001", "recipient", "李明",
				"createTimeText", "2026-12-01 10:00")));
		login("13900000001", "abc12345");
		IntegralMallAct mall = start(IntegralMallAct.class, new Intent().putExtra("title", "金豆商城")
				.putExtra("url", "http://127.0.0.1/njb-web/mall"));
		// The title extra is shown in the title bar.
		assertTrue(texts(mall).contains("金豆商城"));
		// The url extra reaches the WebView unchanged.
		assertEquals("http://127.0.0.1/njb-web/mall",
				shadowOf((WebView) mall.findViewById(R.id.webViewHome)).getLastLoadedUrl());
		JDExchangeRecord records = start(JDExchangeRecord.class, new Intent());
		idleUntil(() -> texts(records).contains("2026-12-01 10:00"), 15000);
		// The exchange's goldenBeanQuality is shown as "200".
		assertTrue(texts(records).toString(), texts(records).contains("200"));
	}

	/** The jiangxi copy's product type dialog: a type with no subtypes leaves the list usable, and another type then opens its subtypes. */
	@Test
	public void theJiangxiTypeDialogStaysUsableAfterATypeWithNoSubtypes() {
		// Type 11 sits under type 1, and nothing sits under type 3, so 粮食 is the type with no
		// subtypes.
		server.offers.type(1, 0, "蔬菜");
		server.offers.type(11, 1, "白菜");
		server.offers.type(3, 0, "粮食");
		login("13900000001", "abc12345");
		com.mellerex.njb.activity.loaclfeature.jiangxi.supply_demand_copy.Supply_DemandMainActivity jx = start(
				com.mellerex.njb.activity.loaclfeature.jiangxi.supply_demand_copy.Supply_DemandMainActivity.class, new Intent());
		((ViewPager) jx.findViewById(R.id.viewPager1)).setCurrentItem(2); // 买卖发布
		shadowOf(Looper.getMainLooper()).idle();
		jx.findViewById(R.id.tv_productse_class).performClick();
		View types = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		idleUntil(() -> row(types, "粮食") != null, 15000);
		tap(types, "粮食");
		// Tapping the type with no subtypes shows the 暂无数据 toast instead of a subtype list.
		idleUntil(() -> "暂无数据".equals(toast()), 15000);
		tap(types, "蔬菜");
		idleUntil(() -> row(types, "白菜") != null, 15000);
	}
}
