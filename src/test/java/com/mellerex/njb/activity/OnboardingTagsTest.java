/*
 * Walks a farmer with no tags through tag onboarding. After login and the queryUserLabels call,
 * tapping 我的 opens ChooseUserTagsAct, 农户 opens the focus-tag screen, and finishing sends the
 * chosen tags to the server. The tests check the server's userTagNum and labels, and that the
 * settings screen shows only the chosen tag. They also check that a retry after a failed
 * updateLabel sends the tag once. A last test checks that TagFlowLayout keeps the margins that a
 * tag view sets itself.
 */
package com.mellerex.njb.activity;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;

import com.mellerex.njb.AppDriver;
import com.mellerex.njb.R;
import com.mellerex.njb.view.flowview.FlowLayout;
import com.mellerex.njb.view.flowview.TagAdapter;
import com.mellerex.njb.view.flowview.TagFlowLayout;

import backend.Backend;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A farmer with no tags opens 我的: identity tag, then focus tags; both kept by the server and shown again. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTagsTest {

	@Test
	public void aNewFarmerChoosesIdentityAndFocusTags() {
		// Two labels are offered, and only 柑橘 is chosen, so 水稻 must later stay absent.
		Backend server = nanchang();
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
		server.account.labels.add(Backend.map("labelId", 1, "name", "水稻"));
		server.account.labels.add(Backend.map("labelId", 2, "name", "柑橘"));
		Backend.User u = server.addUser("13900000001", "abc12345", "Farmer", "李明").location(360100);

		Activity main = AppDriver.login("13900000001", "abc12345");
		// Waits until the label query is recorded before tapping 我的; the next started screen must
		// then be ChooseUserTagsAct.
		idleUntil(() -> server.calls("appUserService/queryUserLabels.do").size() > 0, 15000);
		tap(main, "我的");
		Activity userTags = follow(main);
		assertTrue(userTags instanceof ChooseUserTagsAct);
		tap(userTags, "农户");
		Activity focusTags = follow(userTags);
		idleUntil(() -> texts(focusTags).contains("柑橘"), 15000);
		tap(focusTags, "柑橘");
		focusTags.findViewById(R.id.tv_finish_select_tags).performClick();
		idleUntil(focusTags::isFinishing, 15000);
		// After finishing, the user's userTagNum must be 6 and its labels must hold only 柑橘.
		assertEquals(6, u.userTagNum);
		assertEquals("柑橘", u.labels.get(0).get("name"));
		assertEquals(1, u.labels.size());

		idleUntil(() -> main.findViewById(R.id.id_rlay_setting) != null, 15000);
		main.findViewById(R.id.id_rlay_setting).performClick();
		Activity setting = follow(main);
		// The focus-tags row in settings reopens the tags; the chosen one must show and the
		// unchosen 水稻 must not.
		setting.findViewById(R.id.id_focus_tags).performClick();
		Activity shown = follow(setting);
		idleUntil(() -> texts(shown).contains("柑橘"), 15000);
		assertTrue(!texts(shown).contains("水稻"));
	}

	@Test
	public void aRetryAfterAFailedTagUpdateSendsEachTagOnce() {
		Backend server = nanchang();
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
		server.account.labels.add(Backend.map("labelId", 2, "name", "柑橘"));
		server.addUser("13900000001", "abc12345", "Farmer", "李明").location(360100);
		Activity main = AppDriver.login("13900000001", "abc12345");
		idleUntil(() -> server.calls("appUserService/queryUserLabels.do").size() > 0, 15000);
		tap(main, "我的");
		Activity userTags = follow(main);
		tap(userTags, "农户");
		Activity focusTags = follow(userTags);
		idleUntil(() -> texts(focusTags).contains("柑橘"), 15000);
		tap(focusTags, "柑橘");
		// Makes updateLabel answer with code "1" and a message; once the failure toast shows,
		// passing null, null lets the next call through.
		server.fail("appUserService/updateLabel.do", "1", "系统繁忙");
		focusTags.findViewById(R.id.tv_finish_select_tags).performClick();
		idleUntil(() -> "更新关注标签请求失败".equals(toast()), 15000);
		server.fail("appUserService/updateLabel.do", null, null);
		focusTags.findViewById(R.id.tv_finish_select_tags).performClick();
		idleUntil(focusTags::isFinishing, 15000);
		// The second call, at index 1, must carry exactly "2,", so id 2 appears once even though
		// the first attempt sent it too.
		assertEquals("2,", server.calls("appUserService/updateLabel.do").get(1).get("updateLabelIds"));
	}

	@Test
	public void aTagKeepsTheMarginsOfItsLayout() {
		// The layout is built on the application context without any screen, and its first child
		// is read right after setAdapter.
		TagFlowLayout flow = new TagFlowLayout(RuntimeEnvironment.getApplication());
		flow.setAdapter(new TagAdapter<String>(new String[] { "水稻" }) {
			@Override
			public View getView(FlowLayout parent, int position, String s) {
				View tv = LayoutInflater.from(parent.getContext()).inflate(R.layout.focustags_item_layout, parent, false);
				((MarginLayoutParams) tv.getLayoutParams()).setMargins(4, 5, 6, 7);
				return tv;
			}
		});
		MarginLayoutParams lp = (MarginLayoutParams) flow.getChildAt(0).getLayoutParams();
		assertEquals(Arrays.asList(4, 5, 6, 7), Arrays.asList(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin));
	}
}
