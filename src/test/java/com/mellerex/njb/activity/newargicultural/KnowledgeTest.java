package com.mellerex.njb.activity.newargicultural;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.mellerex.njb.R;
import com.mellerex.njb.view.XListView.XListView;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** 农技知识: catalogue tabs, a knowledge item read, praised and collected; search; focus catalogues. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {
	private Backend server;
	private Backend.User user;

	@Before
	public void setUp() {
		server = nanchang();
		user = readyUser("13900000001", "Technician", "李明");
		server.menu(List.of(Backend.channel("农事", Backend.module("1012", "1", "农技知识", ""))));
		server.qa.knowledgeCatalog(11, "水稻种植");
		server.qa.knowledgeCatalog(12, "蔬菜栽培");
		server.qa.knowledge("501", 11, "水稻稻瘟病防治", "稻瘟病用三环唑防治", "张专家");
		server.qa.knowledge("502", 12, "大棚黄瓜管理", "黄瓜要通风", "刘专家");
		server.qa.hotWord("黄瓜");
	}

	private Activity open() {
		Activity main = login("13900000001", "abc12345");
		tap(main, "农技知识");
		Activity know = follow(main);
		idleUntil(() -> texts(know).contains("水稻稻瘟病防治"), 15000);
		return know;
	}

	/** The screen's more menu → 设置推荐. */
	private static Activity settings(Activity know) {
		know.findViewById(R.id.id_bt_right).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.iv_operate_intercalate_image).performClick();
		return follow(know);
	}

	/** The list pages of the screen in tab order: 推荐知识, the catalogues, 我的收藏. */
	private static List<ArgKnowledgeListFrag> pages(Activity know) {
		List<ArgKnowledgeListFrag> pages = new ArrayList<>();
		for (Fragment f : ((FragmentActivity) know).getSupportFragmentManager().getFragments())
			if (f instanceof ArgKnowledgeListFrag) pages.add((ArgKnowledgeListFrag) f);
		return pages;
	}

	/** Taps the list's footer 查看更多 and waits till it shows rows items. */
	private static void more(XListView lv, int rows) {
		((ViewGroup) lv.getAdapter().getView(lv.getCount() - 1, null, lv)).getChildAt(0).performClick();
		idleUntil(() -> lv.getCount() == rows + 2, 15000); // with the list's header and footer
	}

	/** A finger pulls the list down from its middle and lets go. */
	private static void pull(XListView lv) {
		int x = lv.getWidth() / 2, y = lv.getHeight() / 2;
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y + 400, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y + 400, 0));
	}

	/** Twelve items, all collected: a list past its first page starts again from it when a detail or the settings change it, and a failed pull ends. */
	@Test
	public void aListPastItsFirstPageReloadsFromItAndAFailedPullEnds() {
		Set<String> all = new LinkedHashSet<>(List.of("501", "502"));
		for (int i = 1; i <= 10; i++) {
			server.qa.knowledge("6" + i, 99, "第" + i + "条知识", "正文", "王专家");
			all.add("6" + i);
		}
		server.qa.favourites.put(user.userId(), all);
		Activity know = open();
		XListView recommended = pages(know).get(0).xListView, favourites = pages(know).get(pages(know).size() - 1).xListView;
		more(recommended, 12);
		tap(know, "水稻稻瘟病防治");
		Intent sent = shadowOf(know).getNextStartedActivity();
		Parcel parcel = Parcel.obtain(); // the item goes to the detail by value, as between processes
		sent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Activity detail = start(KnowLedgeDetailAct.class, Intent.CREATOR.createFromParcel(parcel));
		idleUntil(() -> texts(detail).contains("贡献者:张专家"), 15000);
		detail.findViewById(R.id.ll_zanyixia).performClick();
		idleUntil(() -> "1".equals(((android.widget.TextView) detail.findViewById(R.id.tv_zan_count)).getText().toString()), 15000);
		detail.onBackPressed();
		shadowOf(know).receiveResult(sent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		idleUntil(() -> recommended.getCount() == 10 + 2, 15000); // the first page again, not the second alone
		assertTrue(texts(know).contains("水稻稻瘟病防治"));
		tap(know, "我的收藏");
		idleUntil(() -> favourites.getCount() == 10 + 2, 15000);
		more(favourites, 12);
		Activity set = settings(know);
		set.onBackPressed();
		shadowOf(know).receiveResult(set.getIntent(), shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
		idleUntil(() -> favourites.getCount() == 10 + 2, 15000);
		server.fail("knowledgeService/getKnowledgeList.do", "1", "系统繁忙");
		pull(recommended);
		idleUntil(() -> "请求知识列表失败。".equals(toast()), 15000);
		assertFalse(texts(know).contains("正在刷新...")); // the pull ends, and the list can be pulled again
		server.answer("knowledgeService/getKnowledgeList.do", "responseCode", null);
		int asked = server.calls("knowledgeService/getKnowledgeList.do").size();
		pull(recommended);
		idleUntil(() -> server.calls("knowledgeService/getKnowledgeList.do").size() == asked + 1, 15000);
	}

	@Test
	public void aCatalogueItemIsReadPraisedAndCollected() {
		Activity know = open();
		assertTrue(texts(know).toString(), texts(know).containsAll(List.of("推荐知识", "水稻种植", "蔬菜栽培", "我的收藏")));
		tap(know, "蔬菜栽培");
		idleUntil(() -> server.calls("knowledgeService/getKnowledgeList.do").stream()
				.anyMatch(c -> String.valueOf(c.get("knowledgeCatalogId")).startsWith("12")), 15000);
		idleUntil(() -> texts(know).contains("大棚黄瓜管理"), 15000);
		tap(know, "大棚黄瓜管理");
		Activity detail = follow(know);
		idleUntil(() -> texts(detail).contains("贡献者:刘专家"), 15000);
		assertTrue(texts(detail).toString(), texts(detail).contains("大棚黄瓜管理"));
		detail.findViewById(R.id.ll_zanyixia).performClick();
		idleUntil(() -> server.qa.praised.getOrDefault(user.userId(), Set.of()).contains("502"), 15000);
		idleUntil(() -> "1".equals(((android.widget.TextView) detail.findViewById(R.id.tv_zan_count)).getText().toString()), 5000);
		detail.findViewById(R.id.id_bt_right).performClick();
		PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		more.getContentView().findViewById(R.id.ll_popup_collection).performClick();
		idleUntil(() -> server.qa.favourites.getOrDefault(user.userId(), Set.of()).contains("502"), 15000);
		Activity main = login("13900000001", "abc12345"); // then listed in 我 → 我的资料
		tap(main, "我的");
		idleUntil(() -> main.findViewById(R.id.id_rlay_collection) != null, 15000);
		main.findViewById(R.id.id_rlay_collection).performClick();
		Activity mine = follow(main);
		idleUntil(() -> texts(mine).contains("大棚黄瓜管理"), 15000);
		assertFalse(texts(mine).contains("水稻稻瘟病防治"));
		((EditText) mine.findViewById(R.id.id_et_content)).setText("玉米"); // a search in the favourites by a word none holds
		mine.findViewById(R.id.id_bt_search).performClick();
		idleUntil(() -> !texts(mine).contains("大棚黄瓜管理"), 15000);
	}

	@Test
	public void searchByAHotWordFindsItAndAnUnknownWordFindsNothing() {
		Activity know = open();
		know.findViewById(R.id.ll_argknow_search_btn).performClick();
		Activity search = follow(know);
		idleUntil(() -> texts(search).contains("黄瓜"), 15000);
		tap(search, "黄瓜");
		idleUntil(() -> texts(search).contains("大棚黄瓜管理"), 15000);
		assertFalse(texts(search).contains("水稻稻瘟病防治"));
		((EditText) search.findViewById(R.id.id_et_content)).setText("玉米");
		search.findViewById(R.id.id_bt_search).performClick();
		idleUntil(() -> search.findViewById(R.id.ll_noContent).isShown(), 15000);
		assertFalse(texts(search).contains("大棚黄瓜管理"));
	}

	/** Offline with no catalogues stored, the screen opens with its two fixed tabs; offline again once they are stored, a catalogue never loaded loads when tapped with the network back. */
	@Test
	public void offlineStartsShowTheStoredTabsAndLoadOnceTheNetworkIsBack() {
		Activity main = login("13900000001", "abc12345");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(main, "农技知识");
		Activity bare = follow(main);
		assertTrue(texts(bare).toString(), texts(bare).containsAll(List.of("推荐知识", "我的收藏")));
		shadowOf(cm).setActiveNetworkInfo(online);
		open(); // the catalogues and the recommended page are stored
		server.qa.knowledge("503", 11, "水稻纹枯病防治", "纹枯病用井冈霉素防治", "张专家"); // on no stored page
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(main, "农技知识");
		Activity know = follow(main);
		shadowOf(cm).setActiveNetworkInfo(online);
		tap(know, "水稻种植");
		idleUntil(() -> texts(know).contains("水稻纹枯病防治"), 15000);
	}

	/** The catalogue request fails: no pages are made, and closing the recommendation settings leaves the screen as it is. */
	@Test
	public void aFailedCatalogueStillLetsTheSettingsClose() {
		server.fail("knowledgeService/getKnowledgeCata.do", "1", "系统繁忙");
		Activity main = login("13900000001", "abc12345");
		tap(main, "农技知识");
		Activity know = follow(main);
		idleUntil(() -> "请求目录失败".equals(toast()), 15000);
		Activity set = settings(know);
		set.onBackPressed();
		shadowOf(know).receiveResult(set.getIntent(), shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
		assertFalse(know.isFinishing());
	}

	@Test
	public void chosenFocusCataloguesAreKeptAndMakeTheTabs() {
		server.qa.favourites.put(user.userId(), Set.of("502"));
		Activity know = open();
		tap(know, "我的收藏"); // loaded here, then reloaded when the settings close
		idleUntil(() -> Collections.frequency(texts(know), "大棚黄瓜管理") == 2, 15000); // recommended and favourites
		Activity set = settings(know);
		idleUntil(() -> texts(set).contains("蔬菜栽培"), 15000);
		tap(set, "蔬菜栽培");
		set.findViewById(R.id.id_bt_right).performClick();
		idleUntil(set::isFinishing, 15000); // saved: the screen closes with its result
		assertEquals(Set.of(11), server.qa.focus.get(user.userId()));
		server.qa.favourites.put(user.userId(), Set.of("501")); // meanwhile changed elsewhere
		shadowOf(know).receiveResult(set.getIntent(), shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
		idleUntil(() -> Collections.frequency(texts(know), "水稻稻瘟病防治") == 2, 15000);
		assertEquals(1, Collections.frequency(texts(know), "大棚黄瓜管理")); // the favourites list is replaced, not added to
		Activity again = open();
		assertTrue(texts(again).toString(), texts(again).contains("水稻种植"));
		assertFalse(texts(again).toString(), texts(again).contains("蔬菜栽培"));
	}
}
