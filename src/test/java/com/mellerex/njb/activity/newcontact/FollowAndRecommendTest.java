/*
 * Two flows from the 我 page and the 农事 channel. In the first, a follow request seeded on the
 * backend is confirmed in the message centre, and both users must then have each other in their
 * books. In the second, 推荐农户 opens the add screen for a result, refuses a recommendation without a
 * name, stores one with a name, and lists it once the result is handed back and the list's header
 * row is clicked.
 */
package com.mellerex.njb.activity.newcontact;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.recommendation.RecommendUserAct;
import com.mellerex.njb.activity.recommendation.UserRecommendAdd;
import com.mellerex.njb.activity.recommendation.UserRecommendationActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** 我 → 消息中心: a follow request confirmed; 推荐农户: recommending a farmer. */
@RunWith(RobolectricTestRunner.class)
public class FollowAndRecommendTest {
	static final String FARMER = "13900000002", OTHER = "13900000003", PW = "abc12345";
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		for (String[] u : new String[][] {{FARMER, "王芳"}, {OTHER, "张强"}}) { // the message centre shows for a FreeFarmer
			// tagged is applied to both farmers along with the FreeFarmer role.
			server.addUser(u[0], PW, "FreeFarmer", u[1]).location(360100).tagged();
		}
		server.menu(Arrays.asList(Backend.channel("农事", Backend.module("1016", "1", "推荐农户", "")),
				Backend.channel("交流"), Backend.channel("服务")));
	}

	@Test
	public void aFollowRequestIsConfirmedAndBothHaveEachOther() {
		// Seeds a pending request from the other farmer to the farmer who will sign in.
		server.contacts.askToFollow(OTHER, FARMER);
		Activity main = login(FARMER, PW);
		tap(main, "我的");
		idleUntil(() -> main.findViewById(R.id.ll_systemInfo) != null && main.findViewById(R.id.ll_systemInfo).isShown(), 5000);
		main.findViewById(R.id.ll_systemInfo).performClick();
		Activity requests = follow(main);
		// The message centre entry must open the request list screen.
		assertTrue(requests instanceof AddAttentionRequestListAct);
		idleUntil(() -> texts(requests).contains("张强"), 15000);
		assertTrue(texts(requests).contains(OTHER));
		requests.findViewById(R.id.tv_passAttention).performClick();
		// Confirming must put each farmer in the other's book, not only one of them.
		idleUntil(() -> server.contacts.inBook(FARMER, OTHER) && server.contacts.inBook(OTHER, FARMER), 15000);
		// The confirmed request must then leave the list.
		idleUntil(() -> !texts(requests).contains("张强"), 5000);
	}

	@Test
	public void aFarmerIsRecommendedAndListedAndAnEmptyNameIsRefused() {
		Activity main = login(FARMER, PW);
		tap(main, "推荐农户");
		Activity rec = follow(main);
		assertTrue(rec instanceof UserRecommendationActivity);
		rec.findViewById(R.id.id_bt_right).performClick();
		// Peeking keeps the request in place, so its intent can be matched when the add screen's
		// result is handed back below.
		IntentForResult asked = shadowOf(rec).peekNextStartedActivityForResult();
		Activity add = follow(rec);
		assertTrue(add instanceof UserRecommendAdd);
		((EditText) add.findViewById(R.id.et_phone)).setText("13900000088");
		add.findViewById(R.id.id_bt_right).performClick();
		// A phone alone is refused by the screen with this toast.
		assertEquals("推荐人姓名不能为空", toast());
		((EditText) add.findViewById(R.id.et_name)).setText("赵六");
		add.findViewById(R.id.id_bt_right).performClick();
		idleUntil(add::isFinishing, 15000);
		// The backend records the recommendation under the recommender, with the recommended phone
		// as referenceMobileNo.
		assertEquals("13900000088", server.contacts.recommendedBy(FARMER).get(0).get("referenceMobileNo"));

		shadowOf(rec).receiveResult(asked.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		((android.view.View) ReflectionHelpers.getField(rec, "header")).performClick(); // the list's header row
		Activity mine = follow(rec);
		assertTrue(mine instanceof RecommendUserAct);
		idleUntil(() -> texts(mine).contains("赵六"), 15000);
	}
}
