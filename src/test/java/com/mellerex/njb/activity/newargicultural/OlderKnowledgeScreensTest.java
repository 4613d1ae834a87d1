/*
 * Starts older knowledge screens and a fragment directly, without going through the menu, and
 * checks that each shows the seeded catalogue or item. setUp signs in first so these screens run
 * as a signed-in user against one catalogue holding one item.
 */
package com.mellerex.njb.activity.newargicultural;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.argicultural.ArgKnowFragActivity;
import com.mellerex.njb.activity.argicultural.ArgKnowledgeActivity;
import com.mellerex.njb.activity.argicultural.KnowLedgeDetailAct2;
import com.mellerex.njb.model.KnowledgeModel;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
		// Signing in here means every directly started screen below finds a logged-in session.
		login("13900000001", "abc12345");
	}

	@Test
	public void theOldDetailShowsTheItemAndCollectsIt() {
		KnowledgeModel model = new KnowledgeModel();
		model.setItemId("501");
		model.setItemTitle("水稻稻瘟病防治");
		model.setItemContent("稻瘟病用三环唑防治");
		// isFavorite 0 marks the item as not yet collected, so the favourite click sends a collect
		// request.
		model.setIsFavorite(0);
		Activity detail = start(KnowLedgeDetailAct2.class, new Intent().putExtra("knowledge_detail", model));
		assertTrue(texts(detail).toString(), texts(detail).contains("水稻稻瘟病防治"));
		// The item content is rendered into a WebView through loadDataWithBaseURL, so its text is
		// checked in the data of the last such call.
		assertTrue(shadowOf((android.webkit.WebView) detail.findViewById(R.id.knowledge_content)).getLastLoadDataWithBaseURL().data.contains("三环唑"));
		detail.findViewById(R.id.knowledge_favorite).performClick();
		idleUntil(() -> server.qa.favourites.getOrDefault(user.userId(), Set.of()).contains("501"), 15000);
		idleUntil(() -> toast() != null, 15000); // the answer handled here, not in the next test's looper
	}

	@Test
	public void theOldListsShowTheKnowledge() {
		Activity list = start(ArgKnowledgeActivity.class, new Intent());
		idleUntil(() -> texts(list).contains("水稻稻瘟病防治"), 15000);
		Activity pages = start(ArgKnowFragActivity.class, new Intent());
		idleUntil(() -> texts(pages).contains("水稻稻瘟病防治"), 15000);
	}

	/** The catalogue tree holds one catalogue (fewer than three entries): it shows when loaded, and again from the cache. */
	@Test
	public void allKnowledgeShowsAOneCatalogueTreeLoadedAndCached() {
		Activity first = start(AllKnowledgeAct.class, new Intent());
		idleUntil(() -> texts(first).contains("水稻种植"), 15000);
		// The first screen is finished before the second starts; the second is asserted without
		// any wait, so its catalogue text must already be there when it starts.
		first.finish();
		Activity again = start(AllKnowledgeAct.class, new Intent());
		assertTrue(texts(again).toString(), texts(again).contains("水稻种植"));
	}

	@Test
	public void theOldCatalogueFragmentShowsTheCatalogues() {
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		// commitNow attaches the fragment before the wait begins; a plain FragmentActivity serves
		// as its host.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new KnowledgeFrag1()).commitNow();
		idleUntil(() -> texts(host).contains("水稻种植"), 15000);
	}
}
