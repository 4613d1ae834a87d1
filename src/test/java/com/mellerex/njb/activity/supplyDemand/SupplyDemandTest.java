/*
 * End-to-end Robolectric tests of the supply-and-demand module against a scripted backend:
 * publishing an offer through its form, filtering the list by category, word and place, collecting
 * and uncollecting, reporting, deleting and paging. setUp registers a user at location 360100, a
 * menu holding only module "1014", and a two-level category tree that the form's pickers read.
 * Child screens are reached with follow(), and their results are handed back with back(),
 * innermost screen first. The test reads the backend's offers, collectors, reports and call log
 * directly to check what the app sent.
 */
package com.mellerex.njb.activity.supplyDemand;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.PriceLocationList;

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
import java.util.List;
import java.util.Map;

/** 供求信息: publish an offer with a category and a picture, find it, collect, report (with its reason) and delete it. */
@RunWith(RobolectricTestRunner.class)
public class SupplyDemandTest {
	/**
	 * Rebuilt by setUp for each test; tests read its offers and its call log.
	 */
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser("13900000001", "abc12345", "Farmer", "李明").location(360100);
		server.menu(Arrays.asList(Backend.channel("农事", Backend.module("1014", "1", "供求信息", ""))));
		// Category tree as type(id, parentId, name): ids 1 and 2 are top level (parent 0), 11 sits
		// under 1 and 21 under 2, so picking 白菜 yields the text "蔬菜-白菜".
		server.offers.type(1, 0, "蔬菜");
		server.offers.type(11, 1, "白菜");
		server.offers.type(2, 0, "水果");
		server.offers.type(21, 2, "脐橙");
	}

	/** The child screen has finished; its result goes back to the screen that started it. */
	private static void back(Activity child, Activity parent) {
		// Fails unless the child has finished itself. It then passes the child's result code and
		// result intent to the parent's onActivityResult, with the child's starting intent
		// identifying the request.
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static SupplyDemandMainAct openOffers(String account) {
		Activity main = login(account, "abc12345");
		tap(main, "供求信息");
		SupplyDemandMainAct offers = (SupplyDemandMainAct) follow(main);
		// Idling the main looper lets the list screen finish starting and send its first query
		// before the caller inspects it.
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
		// A null category skips both picker screens and leaves the form without a category, which
		// the refusal test relies on.
		if (category != null) {
			form.findViewById(R.id.tv_supplyDemandPublishSelCategory).performClick();
			Activity first = follow(form);
			// Each picker fills from the backend, so its rows are waited for before tapping.
			idleUntil(() -> texts(first).contains("蔬菜"), 15000);
			tap(first, "蔬菜");
			Activity second = follow(first);
			idleUntil(() -> texts(second).contains(category), 15000);
			tap(second, category);
			// Results unwind innermost first: the second picker's choice reaches the first picker
			// before the first picker's result reaches the form.
			back(second, first);
			back(first, form);
		}
		form.findViewById(R.id.iv_camera).performClick();
		SupplyDemandPublishShowPic pics = (SupplyDemandPublishShowPic) follow(form);
		// A few bytes are written to a file in the cache directory so that the picked path exists
		// on disk.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cabbage.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
		}
		Intent album = new Intent().putExtra("sel_list", new ArrayList<>(Arrays.asList(photo.getPath())));
		// onActivityResult is called directly with request code 102 and a sel_list extra holding
		// the file path, in place of a real album screen.
		pics.onActivityResult(102, Activity.RESULT_OK, album); // the album screen hands back the picked file
		pics.findViewById(R.id.btn_save).performClick();
		// Saving finishes the picture screen, and its result carries the picture to the form.
		back(pics, form);
		return form;
	}

	/** Opens a screen from the list's add menu (发布 / 我的 / 收藏). */
	private static Activity fromAddMenu(SupplyDemandMainAct offers, int button) {
		offers.findViewById(R.id.iv_add).performClick();
		// The add icon opens a popup, and the button is looked up in the content of the latest
		// popup window.
		popup().getContentView().findViewById(button).performClick();
		return follow(offers);
	}

	private static SupplyDemandDetailAct open(Activity list, String title) {
		idleUntil(() -> texts(list).contains(title), 15000);
		tap(list, title);
		SupplyDemandDetailAct detail = (SupplyDemandDetailAct) follow(list);
		// Waiting for more than three texts ensures the detail has loaded its fields, not just the
		// title carried over from the list.
		idleUntil(() -> texts(detail).contains(title) && texts(detail).size() > 3, 15000);
		return detail;
	}

	private static void menu(SupplyDemandDetailAct detail, int button) {
		detail.findViewById(R.id.iv_right).performClick();
		// The detail's menu popup contains the same btn_publish id as the list's add menu, and
		// that button must stay hidden here.
		assertFalse(popup().getContentView().findViewById(R.id.btn_publish).isShown()); // the list's add menu stays hidden
		popup().getContentView().findViewById(button).performClick();
	}

	@Test
	public void anOfferIsPublishedFoundCollectedReportedAndDeleted() throws Exception {
		SupplyDemandMainAct offers = openOffers("13900000001");
		SupplyDemandPublishAct form = fillForm(offers, "出售大白菜", "白菜");
		// The chosen category is shown as its parent and child joined by a hyphen.
		assertTrue(texts(form).toString(), texts(form).contains("蔬菜-白菜"));
		form.findViewById(R.id.btn_publish).performClick();
		idleUntil(form::isFinishing, 15000);
		assertEquals("发布成功", toast());
		// The backend held no offers before, so its first value is the one just published.
		OfferRoutes.Offer kept = server.offers.offers.values().iterator().next();
		assertEquals("出售大白菜", kept.fields.get("title"));
		assertEquals(1, kept.pictures.size());
		// The form's result reaches the list, which then reloads and shows the new offer.
		back(form, offers);
		idleUntil(() -> texts(offers).contains("出售大白菜"), 15000);

		// found by category and by a word; another category finds nothing
		offers.findViewById(R.id.ll_screening).performClick();
		Activity category = follow(offers);
		idleUntil(() -> texts(category).contains("水果"), 15000);
		// The category screen's result is delivered by hand with category id 2, which is 水果 in
		// setUp, so the 白菜 offer must drop out of the list.
		shadowOf(offers).receiveResult(category.getIntent(), Activity.RESULT_OK,
				new Intent().putExtra("supply_demand_search_category", 2));
		idleUntil(() -> !texts(offers).contains("出售大白菜"), 15000);
		offers.findViewById(R.id.iv_search).performClick();
		Activity search = follow(offers);
		// A search for 白菜 is delivered the same way, and open() waits for the offer to appear
		// again.
		shadowOf(offers).receiveResult(search.getIntent(), Activity.RESULT_OK,
				new Intent().putExtra("supply_demand_search_title", "白菜"));
		SupplyDemandDetailAct detail = open(offers, "出售大白菜");

		// collected, then listed under 收藏; listed under 我的发布
		menu(detail, R.id.btn_detail_collection);
		// Collecting is checked on the server: the offer's collectors must gain this user's id.
		idleUntil(() -> kept.collectors.contains(server.user("13900000001").userId()), 15000);
		Activity collected = fromAddMenu(offers, R.id.btn_collection);
		idleUntil(() -> texts(collected).contains("出售大白菜"), 15000);
		Activity mine = fromAddMenu(offers, R.id.btn_my);
		idleUntil(() -> texts(mine).contains("出售大白菜"), 15000);

		// reported from the list's detail (the contact person is not the user, so 举报 shows)
		menu(detail, R.id.btn_detail_report);
		SupplyDemandReportAct report = (SupplyDemandReportAct) follow(detail);
		assertTrue(texts(report).toString(), texts(report).containsAll(List.of("涉嫌欺诈", "诱导分享", "其它")));
		report.findViewById(R.id.rb_inducedSharing).performClick();
		report.findViewById(R.id.btn_reportSubmit).performClick();
		idleUntil(() -> "举报成功".equals(toast()), 15000);
		assertEquals(1, kept.reports.size());
		// The chosen radio button is sent as reportType "4".
		assertEquals("4", kept.reports.get(0).get("reportType")); // 诱导分享

		// deleted from 我的发布
		SupplyDemandDetailAct own = open(mine, "出售大白菜");
		menu(own, R.id.btn_detail_delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		idleUntil(own::isFinishing, 15000);
		assertTrue(server.offers.offers.isEmpty());
	}

	/** Taps the row of a place list (a picker screen's or the list's place popup) once it shows. */
	private static void choose(ListView list, String name) {
		// Waits for the row, then clicks it by position; -1 from row() means it is not there yet.
		idleUntil(() -> row(list, name) >= 0, 15000);
		list.performItemClick(null, row(list, name), 0);
	}

	private static int row(ListView list, String name) {
		// The adapter's items are PriceLocationList.Location objects compared by name. The loop
		// returns -1 while the adapter is null or does not hold the name.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			if (name.equals(((PriceLocationList.Location) list.getAdapter().getItem(i)).name)) return i;
		return -1;
	}

	/** 全省: picks a city, then one of its districts, from the list's place popup. */
	private static void filterByPlace(SupplyDemandMainAct offers, String city, String district) {
		offers.findViewById(R.id.ll_wholeProvince).performClick();
		// The popup and its first list appear asynchronously; both null checks keep the lookup
		// from failing before they exist.
		idleUntil(() -> popup() != null && popup().getContentView().findViewById(R.id.lv_supplyDemandFirstLocation) != null, 15000);
		choose((ListView) popup().getContentView().findViewById(R.id.lv_supplyDemandFirstLocation), city);
		// The district list fills only after the city is tapped, so choose() waits again.
		choose((ListView) popup().getContentView().findViewById(R.id.lv_supplyDemandSecondLocation), district);
	}

	@Test
	public void anOfferInAChosenPlaceIsFoundThereAndUncollected() throws Exception {
		// place(id, parentId, level, name): 东湖区 at level 4 under the user's city 360100, 抚州市 at
		// level 3 under 360000, and 临川区 at level 4 under 抚州市.
		server.place(360102, 360100, 4, "东湖区");
		server.place(361000, 360000, 3, "抚州市");
		server.place(361002, 361000, 4, "临川区");
		SupplyDemandMainAct offers = openOffers("13900000001");
		SupplyDemandPublishAct form = fillForm(offers, "出售南丰蜜桔", "白菜");
		form.findViewById(R.id.tv_supplyDemandPublishLocation).performClick();
		Activity first = follow(form);
		choose((ListView) first.findViewById(R.id.list), "抚州市");
		Activity second = follow(first);
		choose((ListView) second.findViewById(R.id.list), "临川区");
		back(second, first);
		back(first, form);
		// The publish place is shown as city and district joined by a hyphen.
		assertTrue(texts(form).toString(), texts(form).contains("抚州市-临川区"));
		form.findViewById(R.id.btn_publish).performClick();
		idleUntil(form::isFinishing, 15000);
		OfferRoutes.Offer kept = server.offers.offers.values().iterator().next();
		// The form sends the picked district's id, 361002, as locationId.
		assertEquals(361002, ((Number) kept.fields.get("locationId")).intValue());
		back(form, offers);

		// not found in 东湖区, found in 临川区
		filterByPlace(offers, "南昌市", "东湖区");
		// Filtering by 东湖区 shows the empty view, and the last list query must carry 360102 as
		// locationId.
		idleUntil(() -> offers.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE, 15000);
		assertTrue(texts(offers).contains("东湖区") && !texts(offers).contains("出售南丰蜜桔"));
		List<Map<String, Object>> asked = server.calls("supplyDemand/querylist.do");
		assertEquals(360102, ((Number) asked.get(asked.size() - 1).get("locationId")).intValue());
		filterByPlace(offers, "抚州市", "临川区");
		SupplyDemandDetailAct detail = open(offers, "出售南丰蜜桔");

		// collected, then uncollected from 收藏: gone from the list and from the server
		menu(detail, R.id.btn_detail_collection);
		// Any collector is enough here; the first test checks the exact user id.
		idleUntil(() -> !kept.collectors.isEmpty(), 15000);
		Activity collected = fromAddMenu(offers, R.id.btn_collection);
		SupplyDemandDetailAct fromCollection = open(collected, "出售南丰蜜桔");
		// Opened from 收藏, the delete button removes the collection and not the offer: collectors
		// end empty while the server still holds one offer.
		menu(fromCollection, R.id.btn_detail_delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		idleUntil(fromCollection::isFinishing, 15000);
		// The finished detail's result reaches the 收藏 list, which drops the row.
		back(fromCollection, collected);
		assertTrue(kept.collectors.isEmpty());
		idleUntil(() -> !texts(collected).contains("出售南丰蜜桔"), 15000);
		assertEquals(1, server.offers.offers.size());
	}

	@Test
	public void theListShowsTenOffersAPageAndLoadsMore() {
		// Twelve offers owned by "other" are seeded directly, all in category 21 at location
		// 360100, so the list has more than one page.
		for (int i = 1; i <= 12; i++) {
			OfferRoutes.Offer o = new OfferRoutes.Offer();
			o.id = 100 + i;
			o.userId = "other";
			o.fields.putAll(Map.of("type", "supply", "title", "脐橙" + i, "price", "3", "timeText", "2026-12-01 08:00",
					"locationId", 360100, "productTypeId", 21));
			server.offers.offers.put(o.id, o);
		}
		SupplyDemandMainAct offers = openOffers("13900000001");
		ListView list = offers.findViewById(R.id.list);
		// Unwrapping HeaderViewListAdapter counts only the offer rows, not the footer.
		Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		idleUntil(() -> rows.getCount() == 10, 15000);
		// the list's footer (below the fold here), tapped
		TextView more = (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
		assertEquals("查看更多", more.getText().toString());
		more.performClick();
		idleUntil(() -> rows.getCount() == 12, 15000);
		List<Map<String, Object>> asked = server.calls("supplyDemand/querylist.do");
		// The load-more request carries pageNo 1, and the rows grow from 10 to 12.
		assertEquals(1, ((Number) asked.get(asked.size() - 1).get("pageNo")).intValue());
	}

	@Test
	public void theOffersShowAgainWhenThePlacePopupIsClosedByBack() {
		OfferRoutes.Offer o = new OfferRoutes.Offer();
		o.id = 101;
		o.userId = "other";
		o.fields.putAll(Map.of("type", "supply", "title", "出售赣南脐橙", "price", "3", "timeText", "2026-12-01 08:00",
				"locationId", 360100, "productTypeId", 21));
		server.offers.offers.put(o.id, o);
		SupplyDemandMainAct offers = openOffers("13900000001");
		idleUntil(() -> texts(offers).contains("出售赣南脐橙"), 15000);
		offers.findViewById(R.id.ll_wholeProvince).performClick();
		idleUntil(() -> popup() != null && popup().isShowing(), 15000);
		// While the place popup shows, the offer's title is not among the visible texts.
		assertFalse(texts(offers).contains("出售赣南脐橙")); // the list is hidden under the place popup
		// Back must close the popup and show the list again, not leave the screen.
		offers.onBackPressed();
		assertFalse(popup().isShowing());
		assertTrue(texts(offers).toString(), texts(offers).contains("出售赣南脐橙"));
	}

	private static PopupWindow popup() {
		// May be null before any popup has opened, hence the null checks in filterByPlace.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void anOfferWithoutTitleOrCategoryIsRefusedByTheForm() throws Exception {
		SupplyDemandMainAct offers = openOffers("13900000001");
		// The form is filled with an empty title and no category.
		SupplyDemandPublishAct form = fillForm(offers, "", null);
		form.findViewById(R.id.btn_publish).performClick();
		// The title is checked before the category, and neither refusal sends a save request.
		assertEquals("请输入标题", toast());
		((EditText) form.findViewById(R.id.et_supplyDemandTitle)).setText("出售大白菜");
		form.findViewById(R.id.btn_publish).performClick();
		assertEquals("请选择类别", toast());
		assertTrue(server.calls("supplyDemand/saveSupplyDemand.do").isEmpty());
	}
}
