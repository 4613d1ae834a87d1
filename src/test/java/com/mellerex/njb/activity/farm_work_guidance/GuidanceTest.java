/*
 * Checks 农事指导 for a TechAdmin account. setUp adds one published guidance and one pending guidance,
 * and keeps the pending one's id. openPending goes from the menu tile through the 待审核 tab to that
 * item's detail screen. One test approves the item and reads its status back from the server; the
 * other presses return without a comment and expects a toast and no audit request.
 */
package com.mellerex.njb.activity.farm_work_guidance;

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

import android.app.Activity;

import com.mellerex.njb.R;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** 农事指导: the published guidance is read; an auditor approves a pending one, and a return needs a comment. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceTest {
	private Backend server;
	/**
	 * The id addGuidance returned for the pending item, used to read its status after approval.
	 */
	private int pending;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser("13900000001", "abc12345", "TechAdmin", "张主任").location(360100);
		server.menu(List.of(Backend.channel("工作", Backend.module("nongshizhidao", "1", "农事指导", ""))));
		server.work.addGuidance("春耕备耕要点", "<p>抓紧整地</p>", "省农技站", "published");
		pending = server.work.addGuidance("早稻育秧指导", "<p>防寒保苗</p>", "县农技站", "pending");
	}

	private Activity openPending() {
		Activity main = login("13900000001", "abc12345");
		tap(main, "农事指导");
		Activity list = follow(main);
		idleUntil(() -> texts(list).contains("春耕备耕要点"), 15000);
		// Before the tab is switched, the pending item must not appear among the published ones.
		assertFalse(texts(list).contains("早稻育秧指导"));
		tap(list, "待审核");
		idleUntil(() -> texts(list).contains("早稻育秧指导"), 15000);
		tap(list, "早稻育秧指导");
		return follow(list);
	}

	@Test
	public void anAuditorApprovesAPendingGuidance() {
		Activity detail = openPending();
		assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("早稻育秧指导", "发布人:县农技站")));
		detail.findViewById(R.id.tv_pass).performClick();
		// The pass button asks for confirmation; the audit is sent only from the dialog's ok
		// button.
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		// The detail screen finishing is the sign that the approval went through.
		idleUntil(detail::isFinishing, 15000);
		assertEquals("published", server.work.guidance(pending).get("status"));
	}

	@Test
	public void aReturnWithoutACommentIsCaughtByTheScreen() {
		Activity detail = openPending();
		detail.findViewById(R.id.tv_rePair).performClick();
		// The toast is compared with the app's own string resource, so a wording change in the
		// resources is followed.
		assertEquals(detail.getString(R.string.farm_working_guidance_detail_commont_c), toast());
		assertTrue(server.calls("workAdviseService/audit.do").isEmpty());
	}
}
