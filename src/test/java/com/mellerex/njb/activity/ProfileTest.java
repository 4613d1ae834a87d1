/*
 * Covers the 我 tab's profile screens against a backend holding a technician, a served farmer and a
 * followed farmer. Each account gets a chosen tag and userTagNum 6, so that login leads straight
 * to the tab. Helpers log in, open rows and idle by wall-clock time, and toastAfter waits for one
 * toast text. Tests fill in forms, hand picker and crop results back, and check what the backend
 * holds in its user, profile, offers and qa data. They then reopen screens to see the saved
 * values. Screens that pickers return to are built with ActivityController so the returns arrive
 * through newIntent.
 */
package com.mellerex.njb.activity;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.tapMine;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.setting.UserInfoActivity2;

import backend.Backend;
import backend.OfferRoutes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The 我 tab: my information, farmer/expert details, served and followed farmers, my collection. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	/**
	 * The technician and the farmer it serves; the third account, used inline, is the farmer it
	 * follows.
	 */
	private static final String TECH = "13900000001", FARMER = "13900000002";
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser(TECH, "abc12345", "Technician", "李明").location(360100).set("extRole", 1);
		server.addUser(FARMER, "abc12345", "Farmer", "王大").location(360100).set("extRole", 0).set("farmerType", "1");
		server.addUser("13900000003", "abc12345", "Farmer", "赵二").location(360100).set("extRole", 0).set("farmerType", "1");
		// The served farmer shows in the technician's served list and the followed one in its
		// followed list, as the list tests check.
		server.serve(TECH, FARMER);
		server.focus(TECH, "13900000003");
		// With userTagNum 6 and one label on each account, login leads straight to the tab instead
		// of the tag screens.
		for (String a : new String[] {TECH, FARMER, "13900000003"}) { // tags chosen before: no tag screens after login
			server.user(a).userTagNum = 6;
			server.user(a).labels.add(Map.of("labelId", 1, "name", "水稻"));
		}
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
	}

	/** Logs in and switches to the 我 tab as the user does. */
	private static Activity mine(String account) {
		Activity main = login(account, "abc12345");
		tapMine(main);
		// 300 ms of idling lets the tab's requests answer before rows are tapped.
		idle(300);
		return main;
	}

	/** Taps a row of the 我 tab and returns the screen it opens, once its requests are answered. */
	private static Activity open(Activity from, int id) {
		// After the tap, follow gives the opened screen, and 800 ms lets its requests answer.
		from.findViewById(id).performClick();
		Activity a = follow(from);
		idle(800);
		return a;
	}

	/**
	 * Runs the looper until the wall clock passes the end; the limit is millis plus 5000 so the
	 * wait ends by the clock, not by timing out.
	 */
	private static void idle(long millis) {
		long end = System.currentTimeMillis() + millis;
		idleUntil(() -> System.currentTimeMillis() > end, millis + 5000);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Resets toasts first so that one left from an earlier step cannot match; on a timeout, the
	 * error names the last toast seen.
	 */
	private static void toastAfter(Runnable tap, String expected) {
		ShadowToast.reset();
		tap.run();
		try {
			idleUntil(() -> expected.equals(toast()), 15000);
		} catch (AssertionError e) {
			throw new AssertionError("toast " + toast() + ", not " + expected);
		}
	}

	@Test
	public void myInformationIsSavedWithANewFaceAndShownAgain() throws Exception {
		// External storage is reported as mounted before the picture steps.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Activity main = mine(TECH);
		Activity info = open(main, R.id.tv_name);
		type(info, R.id.et_username, "李明华");
		type(info, R.id.id_tv_signature, "服务三农");
		info.findViewById(R.id.id_tv_sex).performClick();
		// The sex dialog is read from the screen's d_edit_sex field and its female row is tapped.
		Dialog sex = ((UserInfoActivity2) info).d_edit_sex;
		sex.findViewById(R.id.ll_sex_female).performClick();
		// The face: 相册 → the picked picture → the system's crop writes its output file.
		info.findViewById(R.id.id_img_pic).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_albums).performClick();
		Intent pick = shadowOf(info).getNextStartedActivity();
		// The album result is a content URI; after 100 ms the screen has started the crop, and a
		// 40×40 PNG is written to that crop's EXTRA_OUTPUT file before RESULT_OK is returned.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		idle(100);
		Intent crop = shadowOf(info).getNextStartedActivity();
		File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream os = new FileOutputStream(out)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
		toastAfter(() -> info.findViewById(R.id.id_bt_right).performClick(), "操作成功！");

		// The first updateAppUser call must upload the crop file by name; the held info must have
		// the new name, sex 2 for female, and a pictureURL ending in that file name.
		Map<String, Object> sent = server.calls("appUserService/updateAppUser.do").get(0);
		assertEquals(out.getName(), ((Map<?, ?>) ((List<?>) sent.get("_files")).get(0)).get("filename"));
		Map<String, Object> held = server.user(TECH).info;
		assertEquals("李明华", held.get("userName"));
		assertEquals(2, held.get("sex"));
		assertTrue(String.valueOf(held.get("pictureURL")).endsWith(out.getName()));
		info.finish();
		// Finishing and reopening shows that the name, signature and 女 come back from the server.
		Activity again = open(main, R.id.tv_name);
		assertTrue(texts(again).toString(), texts(again).containsAll(Arrays.asList("李明华", "服务三农", "女")));
	}

	@Test
	public void aWrongMailIsCaughtByTheScreenAndAServerRefusalIsShown() {
		Activity info = open(mine(TECH), R.id.tv_name);
		type(info, R.id.id_tv_mail, "not-a-mail");
		info.findViewById(R.id.id_bt_right).performClick();
		// The bad mail is refused by the screen with str_mail and no request is sent; after the
		// mail is cleared, the server's refusal message must show as the toast.
		assertEquals(info.getString(R.string.str_mail), toast());
		assertTrue(server.calls("appUserService/updateAppUser.do").isEmpty());
		server.fail("appUserService/updateAppUser.do", "1", "姓名含有敏感词");
		type(info, R.id.id_tv_mail, "");
		type(info, R.id.et_username, "某某");
		toastAfter(() -> info.findViewById(R.id.id_bt_right).performClick(), "姓名含有敏感词");
	}

	@Test
	public void followedFarmersAndMyTechniciansListWhatTheServerHolds() {
		Activity focus = open(mine(TECH), R.id.id_attention_my_farmer);
		assertTrue(texts(focus).toString(), texts(focus).contains("赵二"));
		Activity techs = open(mine(FARMER), R.id.id_service_my_technician);
		assertTrue(texts(techs).toString(), texts(techs).contains("李明"));
	}

	@Test
	public void aServedFarmersProfileIsEditedAndAProblemRecordedFoundAndDeleted() {
		Activity list = open(mine(TECH), R.id.id_service_my_farmer);
		assertTrue(texts(list).toString(), texts(list).contains("王大"));
		// Tapping the row's 农户 text opens the farmer screen.
		tap(list, "农户"); // the row (its name alone answers to nothing)
		Activity farmer = follow(list);
		idle(300);
		type(farmer, R.id.et_username, "王大伯");
		type(farmer, R.id.et_address, "南昌县一村");
		toastAfter(() -> farmer.findViewById(R.id.id_bt_right).performClick(), "提交成功");
		Map<?, ?> held = (Map<?, ?>) server.profile.farmerDetails.get(server.user(FARMER).userId());
		assertEquals("王大伯", held.get("houseHolder"));
		assertEquals("南昌县一村", held.get("farmerAddress"));

		farmer.findViewById(R.id.tv_production_problem).performClick();
		// peek leaves the intent queued for follow and keeps it to hand the add screen's result
		// back later.
		Intent toAdd = shadowOf(farmer).peekNextStartedActivity();
		Activity add = follow(farmer);
		// An empty submit is refused with 请添加内容! before the text is typed.
		add.findViewById(R.id.id_bt_right).performClick();
		assertEquals("请添加内容!", toast());
		type(add, R.id.et_problemAndContent, "稻瘟病严重");
		toastAfter(() -> add.findViewById(R.id.id_bt_right).performClick(), "提交成功!");
		// The add screen's result intent is passed back to the farmer screen by hand, since each
		// screen here runs apart.
		shadowOf(farmer).receiveResult(toAdd, Activity.RESULT_OK,
				shadowOf(add).getResultIntent());
		assertTrue(texts(farmer).toString(), texts(farmer).contains("稻瘟病严重"));

		farmer.findViewById(R.id.tv_checkAllProductionProblem).performClick();
		Activity all = follow(farmer);
		idleUntil(() -> texts(all).contains("稻瘟病严重"), 15000);
		// Deleting and confirming must empty the backend's conditions and remove the row from the
		// list.
		all.findViewById(R.id.iv_item_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		idleUntil(() -> "删除成功!".equals(toast()), 15000);
		assertTrue(server.profile.conditions.isEmpty());
		assertTrue(texts(all).toString(), !texts(all).contains("稻瘟病严重"));
	}

	/** Taps a row of the 我 tab; the screen it opens is one the pickers come back to (one instance in its task). */
	private static <T extends Activity> ActivityController<T> openSingle(Activity from, int id, Class<T> cls) {
		// Builds the started intent into a controller so that picker returns can later be passed
		// to this same instance through newIntent.
		from.findViewById(id).performClick();
		ActivityController<T> c = Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup();
		idle(800);
		return c;
	}

	@Test
	public void myFarmingDetailsAreSavedAndShownAgain() {
		// Two crop kinds, 6001 and 6002; only 水稻 is picked.
		server.profile.agriculturalTypes("crop", 6001, "水稻", 6002, "玉米");
		Activity main = mine(FARMER);
		ActivityController<MineFarmerDetailAct> c = openSingle(main, R.id.id_farmer_message, MineFarmerDetailAct.class);
		Activity detail = c.get();
		detail.findViewById(R.id.tv_plant_msg_add).performClick();
		Activity kinds = follow(detail);
		idleUntil(() -> texts(kinds).contains("水稻"), 15000);
		tap(kinds, "水稻");
		Activity sizes = follow(kinds);
		tap(sizes, "10亩-50亩");
		// The size screen's next start is handed to the existing detail screen through newIntent,
		// not built as a new screen.
		c.newIntent(shadowOf(sizes).getNextStartedActivity());
		type(detail, R.id.et_gdzmj, "12.5");
		toastAfter(() -> detail.findViewById(R.id.id_bt_right).performClick(), "成功");
		Map<?, ?> held = (Map<?, ?>) server.profile.selfFarmerDetails.get(server.user(FARMER).userId());
		// The typed 12.5 is held as a number, and the first farm-scale entry is 水稻.
		assertEquals(12.5, held.get("totalLand"));
		assertEquals("水稻", ((Map<?, ?>) ((List<?>) held.get("farmScaleList")).get(0)).get("name"));
		detail.finish();
		Activity again = open(main, R.id.id_farmer_message);
		assertTrue(texts(again).toString(), texts(again).containsAll(Arrays.asList("水稻", "10亩-50亩", "12.5")));
	}

	@Test
	public void myExpertDetailsAreSavedAndShownAgain() {
		server.profile.profession(11, "植保");
		server.profile.profession(12, "土肥");
		Activity main = mine(TECH);
		ActivityController<MineExpertMsgAct> c = openSingle(main, R.id.id_expert_message, MineExpertMsgAct.class);
		Activity expert = c.get();
		type(expert, R.id.et_expert_msg, "水稻病虫害防治");
		type(expert, R.id.et_experts_titles, "省劳模");
		expert.findViewById(R.id.ll_major_type).performClick();
		Activity pros = follow(expert);
		idleUntil(() -> texts(pros).contains("土肥"), 15000);
		tap(pros, "土肥");
		pros.findViewById(R.id.id_bt_right).performClick();
		// The profession picker's return goes to the same expert screen, which must then show 土肥.
		c.newIntent(shadowOf(pros).getNextStartedActivity());
		assertTrue(texts(expert).toString(), texts(expert).contains("土肥"));
		// then the service area: its picker comes back to the same screen without the professions
		expert.findViewById(R.id.ll_service_area).performClick();
		Activity provinces = follow(expert);
		idleUntil(() -> texts(provinces).contains("江西省"), 15000);
		tap(provinces, "江西省");
		Activity cities = follow(provinces);
		// Confirming without a city gives only the province, and the saved serviceArea is 江西省
		// while the chosen profession stays in professionList.
		cities.findViewById(R.id.id_bt_right).performClick(); // 确定: the province alone
		c.newIntent(shadowOf(cities).getNextStartedActivity());
		toastAfter(() -> expert.findViewById(R.id.id_bt_right).performClick(), "成功");
		Map<?, ?> held = (Map<?, ?>) server.profile.expertDetails.get(server.user(TECH).userId());
		assertEquals("省劳模", held.get("honor"));
		assertEquals("江西省", held.get("serviceArea"));
		assertTrue(String.valueOf(held), String.valueOf(held.get("professionList")).contains("土肥"));
		expert.finish();
		Activity again = open(main, R.id.id_expert_message);
		assertTrue(texts(again).toString(), texts(again).containsAll(Arrays.asList("水稻病虫害防治", "省劳模", "土肥", "江西省")));
	}

	@Test
	public void refusalsOfTheDetailsServerAreShown() {
		// Both detail requests fail with code "1"; opening each row must show its own failure
		// toast.
		server.fail("farmerDetailService/getSelfFarmerDetail.do", "1", "系统繁忙");
		server.fail("expertDetailService/getSelfDetail.do", "1", "系统繁忙");
		Activity main = mine(TECH);
		toastAfter(() -> open(main, R.id.id_farmer_message), "请求种养殖信息失败");
		toastAfter(() -> open(main, R.id.id_expert_message), "请求专家信息失败");
	}

	@Test
	public void myCollectionShowsTheKnowledgeAndOffersICollected() {
		server.qa.knowledge("k1", 1, "水稻施肥要点", "分蘖期追肥", "专家");
		server.qa.knowledge("k2", 1, "玉米播种", "适时早播", "专家");
		// Only k1 is a favourite, so k2's title must not appear in the collection.
		server.qa.favourites.computeIfAbsent(server.user(TECH).userId(), k -> new java.util.LinkedHashSet<>()).add("k1");
		// An offer posted by the farmer with the technician among its collectors; the offers tab
		// of the collection must list its title.
		OfferRoutes.Offer offer = new OfferRoutes.Offer();
		offer.id = 1;
		offer.userId = server.user(FARMER).userId();
		offer.fields.put("type", 1);
		offer.fields.put("title", "出售优质稻谷");
		offer.collectors.add(server.user(TECH).userId());
		server.offers.offers.put(1, offer);
		Activity mine = open(mine(TECH), R.id.id_rlay_collection);
		idleUntil(() -> texts(mine).contains("水稻施肥要点"), 15000);
		assertTrue(texts(mine).toString(), !texts(mine).contains("玉米播种"));
		mine.findViewById(R.id.tv_gongqiu_info).performClick();
		idleUntil(() -> texts(mine).contains("出售优质稻谷"), 15000);
	}

	@Test
	public void theOperationManualUnderOthersIsTheTechniciansOne() {
		Activity others = open(mine(TECH), R.id.id_rlay_other);
		tap(others, "操作手册");
		// For a technician, the started screen's url must end with helper/nongji.html.
		assertTrue(shadowOf(others).getNextStartedActivity().getStringExtra("url").endsWith("helper/nongji.html"));
	}
}
