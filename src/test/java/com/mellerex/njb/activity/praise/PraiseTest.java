/*
 * Checks the 评优排行 screen against the nanchang Backend. Two technicians get praise counts, one of
 * them logs in, and the activity is started directly. The screen must then show both names and the
 * logged-in user's rank. A name search afterwards must narrow the list to the match, and the test
 * confirms that a second query reached the server.
 */
package com.mellerex.njb.activity.praise;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mellerex.njb.R;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 评优排行: technicians ranked by the praises they had; nothing in the app opens it, so it is started directly. */
@RunWith(RobolectricTestRunner.class)
public class PraiseTest {
	@Test
	public void showsTheRankingWithMyRankAndSearchesByName() {
		Backend server = nanchang();
		readyUser("13900000001", "Technician", "李明");
		readyUser("13900000002", "Technician", "王强");
		// With 3 praises against 5 for the other technician, the logged-in user ranks second,
		// which the rank text below checks.
		server.qa.praises.put("13900000001", 3);
		server.qa.praises.put("13900000002", 5);
		login("13900000001", "abc12345");
		Activity rank = start(PraiseAcitvity.class, new Intent());
		idleUntil(() -> texts(rank).contains("您当前排名为：2"), 15000);
		idleUntil(() -> texts(rank).containsAll(List.of("王强", "李明")), 15000);

		((EditText) rank.findViewById(R.id.search_edittext)).setText("王");
		rank.findViewById(R.id.search_button).performClick();
		// The search for 王 must drop the logged-in user's name and keep the match.
		idleUntil(() -> !texts(rank).contains("李明") && texts(rank).contains("王强"), 15000);
		// At least two ranking queries must reach the server: one for the first load and one for
		// the search.
		assertTrue(server.calls("appraisalService/appraisalQuery.do").size() >= 2);
	}
}
