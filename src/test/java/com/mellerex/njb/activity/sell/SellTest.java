/*
 * Drives the production and sales reporting screens for a researcher against Backend. setUp seeds
 * places, a researcher located at a level-5 place, three species, and a village with one price
 * from another user. open() logs in and waits for that price to show. filter() goes through the
 * choose screen. pick() handles the selection screen and passes its result back by hand. Tests
 * report and delete a price and a production record, check refusals when nothing is filled in, and
 * check that a non-researcher has no entry.
 */
package com.mellerex.njb.activity.sell;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.mellerex.njb.R;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 产销上报 (researchers): browse and filter prices, report a price, see and delete my reports. */
@RunWith(RobolectricTestRunner.class)
public class SellTest {
	private Backend server;
	private Backend.User user;

	@Before
	public void setUp() {
		server = nanchang();
		server.place(360102, 360100, 4, "东湖区");
		server.place(3601021, 360102, 5, "扬子洲镇");
		// researcher=1 is what shows the 产销上报 entry. aNonResearcherGetsNoEntry sets it to 0.
		user = server.addUser("13900000001", "abc12345", "Technician", "李明").location(3601021)
				.set("researcher", 1).set("locationLevel", 5).tagged();
		server.menu(List.of(Backend.channel("农事", Backend.module("prodsell", "1", "产销上报", ""))));
		// Species 11 sits under 1 at level 2. 粮食 has no children and no prices, which the
		// empty-filter test relies on.
		server.sell.species(1, 0, 1, "蔬菜");
		server.sell.species(11, 1, 2, "白菜");
		server.sell.species(2, 0, 1, "粮食");
		server.sell.village(9001, 3601021, "柳村");
		// One price by another creator, stored under key 1, ranging from 1.0 to 2.0. It is the one
		// left after the reported price is deleted.
		server.sell.price("other", 9001, 11, 1.0, 2.0, "2026-12-01");
	}

	/**
	 * On a timeout it rethrows with the screen's class, its texts and the last toast, so a failure
	 * shows what was on screen.
	 */
	private static void see(Activity a, String text) {
		try {
			idleUntil(() -> texts(a).contains(text), 15000);
		} catch (AssertionError e) {
			throw new AssertionError("no " + text + " on " + a.getClass().getSimpleName() + " " + texts(a) + " " + com.mellerex.njb.AppDriver.toast());
		}
	}

	private Activity open() {
		Activity main = login("13900000001", "abc12345");
		tap(main, "产销上报");
		Activity sell = follow(main);
		// 1.5 is the midpoint of the seeded range: (1.0 + 2.0) / 2. The detail screen then shows
		// 2元/公斤 and 1元/公斤 separately.
		see(sell, "1.5元/公斤");
		return sell;
	}

	private Activity filter(Activity sell, String category) {
		sell.findViewById(R.id.bt_choose).performClick();
		Activity choose = follow(sell);
		see(choose, category);
		tap(choose, category);
		// wait for the screen to take the choice (the server logs the call before it answers)
		idleUntil(() -> category.equals(((android.widget.TextView) choose.findViewById(R.id.tv_nongzuowu_type)).getText().toString()), 15000);
		choose.findViewById(R.id.btn_certain).performClick();
		Activity result = follow(choose);
		return result;
	}

	@Test
	public void pricesAreBrowsedAndFiltered() {
		Activity sell = open();
		tap(sell, "1.5元/公斤");
		Activity detail = follow(sell);
		see(detail, "2元/公斤");
		// The texts are joined before searching because 柳村 can sit inside a longer piece of text.
		assertTrue(texts(detail).toString(), String.join("", texts(detail)).contains("柳村") && texts(detail).contains("1元/公斤"));
		see(filter(sell, "蔬菜"), "1.5元/公斤");
	}

	@Test
	public void aPriceIsReportedSeenAndDeleted() {
		Activity sell = open();
		sell.findViewById(R.id.tv_shangbao).performClick();
		// The report button opens a dialog of report kinds. Item 0 opens the price form and item 1
		// opens the production form.
		Dialog choice = ShadowDialog.getLatestDialog();
		ListView list = choice.getWindow().findViewById(R.id.listview);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity upload = follow(sell);
		upload.findViewById(R.id.ll_area).performClick();
		pick(upload, null);
		upload.findViewById(R.id.ll_name).performClick();
		pick(upload, "白菜");
		upload.findViewById(R.id.ll_share).performClick();
		((EditText) upload.findViewById(R.id.tv_high)).setText("3");
		((EditText) upload.findViewById(R.id.tv_low)).setText("2");
		upload.findViewById(R.id.id_bt_right).performClick();
		// Two prices on the server means the report was saved, under key 2, next to the seeded
		// one.
		idleUntil(() -> server.sell.prices.size() == 2, 15000);
		assertEquals(user.userId(), server.sell.prices.get(2).get("creatorId"));
		sell.findViewById(R.id.id_bt_right).performClick();
		Activity mine = follow(sell);
		// My reports show the new range as 2-3元/公斤 at the end of a row.
		idleUntil(() -> texts(mine).stream().anyMatch(t -> t.endsWith("2-3元/公斤")), 15000);
		mine.findViewById(R.id.btn_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		idleUntil(() -> server.sell.prices.size() == 1, 15000);
		// Only the reported price was deleted. The seeded one under key 1 remains.
		assertTrue(server.sell.prices.containsKey(1));
	}

	/** Picks in SelectUploadItemActivity (the first village, or the category then the given name) and hands the choice back. */
	private void pick(Activity upload, String name) {
		Activity select = follow(upload);
		if (name == null) {
			see(select, "柳村");
		} else {
			see(select, "蔬菜");
			tap(select, "蔬菜");
			see(select, name);
			tap(select, name);
		}
		select.findViewById(R.id.btn_certain).performClick();
		// Robolectric does not pass results between activities by itself, so the select screen's
		// result intent is delivered to the upload screen here.
		shadowOf(upload).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
	}

	@Test
	public void anEmptyPriceIsRefusedAndAFilterWithNoPricesShowsNone() {
		Activity sell = open();
		Activity result = filter(sell, "粮食");
		// With no prices for 粮食, the result list is hidden.
		idleUntil(() -> result.findViewById(R.id.lv_chosen_result).getVisibility() == android.view.View.GONE, 15000);
		assertFalse(texts(result).toString(), texts(result).contains("1.5元/公斤"));
		sell.findViewById(R.id.tv_shangbao).performClick();
		ListView list = ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.listview);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity upload = follow(sell);
		upload.findViewById(R.id.id_bt_right).performClick();
		// Idling first means any request the click made would be logged before checking that none
		// was.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(server.calls("cropInfo/price/submitPrice.do").isEmpty());
	}

	@Test
	public void aProductionIsReportedSeenAndDeleted() {
		Activity sell = open();
		sell.findViewById(R.id.tv_shangbao).performClick();
		ListView list = ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.listview);
		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity upload = follow(sell);
		// The production form is refused on the screen while area and name are empty, with no
		// submit call.
		upload.findViewById(R.id.id_bt_right).performClick();  // nothing chosen: refused on the screen
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(server.calls("cropInfo/plant/submitCropPlant.do").isEmpty());
		upload.findViewById(R.id.ll_area).performClick();
		pick(upload, null);
		upload.findViewById(R.id.ll_name).performClick();
		pick(upload, "白菜");
		((EditText) upload.findViewById(R.id.tv_size)).setText("5");
		upload.findViewById(R.id.id_bt_right).performClick();
		idleUntil(() -> server.sell.plants.size() == 1, 15000);
		sell.findViewById(R.id.id_bt_right).performClick();
		Activity mine = follow(sell);
		mine.findViewById(R.id.tv_produce).performClick();
		// The produce tab lists records whose titles end in 白菜产销信息.
		idleUntil(() -> texts(mine).stream().anyMatch(t -> t.endsWith("白菜产销信息")), 15000);
		tap(mine, texts(mine).stream().filter(t -> t.endsWith("白菜产销信息")).findFirst().get());
		// The 5 typed into tv_size shows on the record's detail as 5亩.
		see(follow(mine), "5亩");
		mine.findViewById(R.id.btn_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		idleUntil(() -> server.sell.plants.isEmpty(), 15000);
	}

	@Test
	public void aNonResearcherGetsNoEntry() {
		// The flag is changed before login, so the menu is built without the entry.
		user.set("researcher", 0);
		assertFalse(texts(login("13900000001", "abc12345")).contains("产销上报"));
	}
}
