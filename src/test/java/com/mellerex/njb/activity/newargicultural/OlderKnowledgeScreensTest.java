/*
 * Robolectric tests that start the older knowledge screens and KnowledgeFrag1 directly, not
 * through the menu, and check that they show the seeded catalogue 11 and its item 501. setUp seeds
 * that data and logs in, so every screen runs with a logged-in user. Fragments are hosted in a
 * bare FragmentActivity and moved through their lifecycle with commitNow transactions. The tests
 * check shown texts, the server's qa maps or toasts, and wait with idleUntil for the screens'
 * server loads.
 */
package com.mellerex.njb.activity.newargicultural;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.argicultural.ArgKnowFragActivity;
import com.mellerex.njb.activity.argicultural.ArgKnowledgeActivity;
import com.mellerex.njb.activity.argicultural.KnowLedgeDetailAct2;
import com.mellerex.njb.model.KnowledgeModel;
import com.mellerex.njb.repositories.StorageFactory;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Older knowledge screens, started directly, show their data. */
@RunWith(RobolectricTestRunner.class)
public class OlderKnowledgeScreensTest {
	private Backend server;
	private Backend.User user;

	@Before
	public void setUp() {
		server = nanchang();
		user = readyUser("13900000001", "Technician", "李明");
		server.qa.knowledgeCatalog(11, "水稻种植");
		server.qa.knowledge("501", 11, "水稻稻瘟病防治", "稻瘟病用三环唑防治", "张专家");
		// Only the logged-in state matters; the main screen it returns is not used.
		login("13900000001", "abc12345");
	}

	@Test
	public void theOldDetailShowsTheItemAndCollectsIt() {
		// The item is built by hand and passed under knowledge_detail; isFavorite 0 means the
		// favourite click adds it.
		KnowledgeModel model = new KnowledgeModel();
		model.setItemId("501");
		model.setItemTitle("水稻稻瘟病防治");
		model.setItemContent("稻瘟病用三环唑防治");
		model.setIsFavorite(0);
		Activity detail = start(KnowLedgeDetailAct2.class, new Intent().putExtra("knowledge_detail", model));
		assertTrue(texts(detail).toString(), texts(detail).contains("水稻稻瘟病防治"));
		// The content goes into the WebView through loadDataWithBaseURL, so the check reads that
		// loaded data.
		assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.knowledge_content)).getLastLoadDataWithBaseURL().data.contains("三环唑"));
		detail.findViewById(R.id.knowledge_favorite).performClick();
		idleUntil(() -> server.qa.favourites.getOrDefault(user.userId(), Set.of()).contains("501"), 15000);
		// Waiting for the toast keeps the collect reply inside this test.
		idleUntil(() -> toast() != null, 15000); // the answer handled here, not in the next test's looper
	}

	@Test
	public void theOldListsShowTheKnowledge() {
		Activity list = start(ArgKnowledgeActivity.class, new Intent());
		idleUntil(() -> texts(list).contains("水稻稻瘟病防治"), 15000);
		Activity pages = start(ArgKnowFragActivity.class, new Intent());
		idleUntil(() -> texts(pages).contains("水稻稻瘟病防治"), 15000);
	}

	/** The knowledge pages re-created (the phone turned): the restored pages come back, and the list shows again. */
	@Test
	public void theOldKnowledgePagesSurviveARecreate() {
		// A controller is kept so the same activity can be recreated.
		ActivityController<ArgKnowFragActivity> controller = Robolectric.buildActivity(ArgKnowFragActivity.class, new Intent()).setup();
		idleUntil(() -> texts(controller.get()).contains("水稻稻瘟病防治"), 15000);
		// Destroys and rebuilds the activity with its saved state, as a rotation does.
		controller.recreate();
		idleUntil(() -> texts(controller.get()).contains("水稻稻瘟病防治"), 15000);
	}

	/** The catalogue tree holds one catalogue (fewer than three entries): it shows when loaded, and again from the cache. */
	@Test
	public void allKnowledgeShowsAOneCatalogueTreeLoadedAndCached() {
		Activity first = start(AllKnowledgeAct.class, new Intent());
		idleUntil(() -> texts(first).contains("水稻种植"), 15000);
		first.finish();
		// Checked at once, with no wait, so the text must come from what the first screen cached.
		Activity again = start(AllKnowledgeAct.class, new Intent());
		assertTrue(texts(again).toString(), texts(again).contains("水稻种植"));
	}

	/** Shown again (its view made anew), the fragment loads the catalogues once more and lists each once. */
	@Test
	public void theOldCatalogueFragmentShowsTheCatalogues() {
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		KnowledgeFrag1 frag = new KnowledgeFrag1();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
		idleUntil(() -> texts(host).contains("水稻种植"), 15000);
		// Added after the first load, so it can only appear if showing the view again loads once
		// more.
		server.qa.knowledgeCatalog(12, "蔬菜栽培");
		// Detach then attach destroys and remakes the fragment's view.
		host.getSupportFragmentManager().beginTransaction().detach(frag).commitNow();
		host.getSupportFragmentManager().beginTransaction().attach(frag).commitNow();
		idleUntil(() -> texts(host).contains("蔬菜栽培"), 15000);
		// One copy shows the reload replaced the list instead of appending to it.
		assertEquals(texts(host).toString(), 1, Collections.frequency(texts(host), "水稻种植"));
	}

	/** The catalogue request fails with no message after the fragment has gone: the failure is told, nothing crashes. */
	@Test
	public void theOldCatalogueFragmentGoneBeforeAFailedAnswer() {
		// A failure with an empty message.
		server.fail("knowledgeService/getKnowledgeCata.do", "1", "");
		FragmentManager fm = Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager();
		KnowledgeFrag1 frag = new KnowledgeFrag1();
		fm.beginTransaction().add(android.R.id.content, frag).commitNow();
		// The fragment is removed before the failed reply is handled.
		fm.beginTransaction().remove(frag).commitNow();
		idleUntil(() -> "加载信息失败".equals(toast()), 15000);
	}

	/** With no user stored, a catalogue's list (下一级) still loads. */
	@Test
	public void theOldCatalogueFragmentLoadsAListWithNoUserStored() {
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KnowledgeFrag1()).commitNow();
		idleUntil(() -> texts(host).contains("水稻种植"), 15000);
		// The stored user is cleared after the catalogues have shown.
		StorageFactory.getInstance().getSharedPreference(host).saveDao("userinfo", null);
		tap(host, "下一级");
		idleUntil(() -> texts(host).contains("水稻稻瘟病防治"), 15000);
	}

	/** As a favourites list of 11 (queryType 2): one unfavourited in its detail stays gone when the next page loads. */
	@Test
	public void theOldFavouritesListKeepsAnUnfavouritedItemGone() {
		Set<String> mine = new LinkedHashSet<>(List.of("501"));
		for (int i = 1; i <= 10; i++) {
			server.qa.knowledge("6" + i, 11, "第" + i + "条知识", "正文", "王专家");
			mine.add("6" + i);
		}
		server.qa.favourites.put(user.userId(), mine);
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		KnowledgeFrag1 frag = new KnowledgeFrag1();
		// Set before the fragment is added.
		frag.queryType = 2;
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
		idleUntil(() -> texts(host).contains("水稻种植"), 15000);
		tap(host, "下一级");
		// Ten rows on the first page, plus header and footer.
		idleUntil(() -> frag.listView.getCount() == 10 + 2, 15000); // a full page, with the list's header and footer
		tap(host, "水稻稻瘟病防治");
		Activity detail = follow(host);
		detail.findViewById(R.id.id_bt_right).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.ll_popup_collection).performClick();
		// mine is the server's own set, so this waits for the unfavourite to reach it.
		idleUntil(() -> !mine.contains("501"), 15000);
		detail.onBackPressed();
		// Hands the detail's result back so the list can drop the item.
		shadowOf(host).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		idleUntil(() -> !texts(host).contains("水稻稻瘟病防治"), 5000);
		// The footer is the last view, and its first child is the 查看更多 button.
		View more = ((ViewGroup) frag.listView.getAdapter().getView(frag.listView.getCount() - 1, null, frag.listView)).getChildAt(0);
		more.performClick(); // the list's footer 查看更多
		// With 501 removed only 10 favourites remain. The page after the first ten therefore comes
		// back empty and the button hides.
		idleUntil(() -> more.getVisibility() == View.GONE, 15000); // the next page came empty: no more to load
		// Extra idle time so a late reply that re-added 501 would show before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertFalse(texts(host).toString(), texts(host).contains("水稻稻瘟病防治"));
	}
}
