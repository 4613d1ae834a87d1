package com.fenlenix.agriculturaltechnologycloud;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.row;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import com.fenlenix.agriculturaltechnologycloud.main.MainContentActivity;
import com.mellerex.njb.MyApplication;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** 中国农技问答 (zgnjwd): the cloud login from the service tab, its question list, and an empty question refused. */
@RunWith(RobolectricTestRunner.class)
public class CloudTest {
	private Backend server;
	private Activity main;

	@Before
	public void setUp() {
		server = cloudUser("13900000001", "Farmer", "李明");
	}

	/** A fresh stand-in with one user whose service tab holds 中国农技问答, and the cloud password the app signs in with. */
	public static Backend cloudUser(String account, String userType, String name) {
		Backend server = Backend.shared();
		server.reset();
		MyApplication.hasNjtg = false;
		MyApplication.njtg_status = 0;
		server.place(450000, 10000, 2, "广西");
		server.place(450100, 450000, 3, "南宁市");
		server.addUser(account, "abc12345", userType, name).location(450100).tagged();
		server.menu(List.of(Backend.channel("农事"), Backend.channel("交流"),
				Backend.channel("服务", Backend.module("zgnjwd", "1", "中国农技问答", ""))));
		server.cloud.initialPassword = "123456";
		return server;
	}

	/** {@link #cloudUser}, logged in, with the main screen's service tab (btn_local) signed in to the cloud. */
	public static Backend signedIn(String account, String userType, String name) {
		Backend server = cloudUser(account, userType, name);
		login(account, "abc12345").findViewById(com.mellerex.njb.R.id.btn_local).performClick();
		idleUntil(() -> MyApplication.njtg_status == 2, 15000);
		return server;
	}

	/**
	 * ButterKnife's clicks are ignored until a runnable they post runs on the main looper; a test ending before that
	 * would leave every later @OnClick dead (the flag is static), so each test lets the looper run.
	 */
	@After
	public void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in, opens the service tab (which signs in to the cloud) and taps the tile. */
	private Activity openCloud() {
		if (main == null) {
			main = login("13900000001", "abc12345");
			main.findViewById(R.id.btn_local).performClick();
			idleUntil(() -> MyApplication.njtg_status != 0, 15000);
		}
		tap(main, "中国农技问答");
		return shadowOf(main).peekNextStartedActivity() == null ? main : follow(main);
	}

	@Test
	public void theServiceTabSignsInToTheCloudAndTheTileOpensItsQuestions() {
		Activity cloud = openCloud();
		assertTrue(cloud instanceof MainContentActivity);
		assertEquals(2, MyApplication.njtg_status);
		Map<String, Object> account = server.cloud.accounts.get("13900000001");
		assertEquals("李明", account.get("name"));
		idleUntil(() -> !server.calls("njtg/apistore/question/questionList.shtml").isEmpty(), 15000);
		assertEquals(String.valueOf(account.get("id")),
				server.calls("njtg/apistore/question/questionList.shtml").get(0).get("followaccountid"));
	}

	@Test
	public void aFailedCloudLoginKeepsTheTileClosed() {
		server.cloud.initialPassword = "654321";
		Activity main = openCloud();
		assertEquals(1, MyApplication.njtg_status);
		assertEquals("中国农技推广登录失败，请退出重试", toast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	/** Opens the cloud, asks the question there and waits until the cloud holds it. */
	private void ask(String text) {
		Activity cloud = openCloud();
		cloud.findViewById(R.id.tv_ask_activity_main_content).performClick();
		Activity ask = follow(cloud);
		((EditText) ask.findViewById(R.id.et_question)).setText(text);
		ask.findViewById(R.id.tv_commit).performClick();
		idleUntil(() -> !server.cloud.questions.isEmpty(), 15000);
	}

	@Test
	public void aQuestionAskedIsListedAndTakesAReply() {
		String text = "水稻叶子发黄是什么原因呢？";
		ask(text);
		assertEquals(text, server.cloud.questions.values().iterator().next().get("content"));

		Activity again = openCloud();
		idleUntil(() -> texts(again).contains(text), 15000);
		row(again.getWindow().getDecorView(), text).performClick();
		Activity page = follow(again);
		EditText reply = page.findViewById(R.id.answer_editText);
		reply.setText("好的");
		page.findViewById(R.id.btn_publish_comment).performClick();
		assertEquals("回答问题不能少于10个字！", toast());
		String answer = "可能是缺氮，建议追施尿素。";
		reply.setText(answer);
		page.findViewById(R.id.btn_publish_comment).performClick();
		List<?> replies = (List<?>) server.cloud.questions.values().iterator().next().get("replies");
		idleUntil(() -> replies.size() == 1, 15000);
		idleUntil(() -> texts(page).contains(answer) && !reply.isShown(), 15000);
	}

	@Test
	public void theMineTabListsTheUsersQuestionAndAReplyNamesItsRole() {
		String text = "水稻叶子发黄是什么原因呢？";
		ask(text);
		server.cloud.post("13900000002", "王芳", server.cloud.questions.keySet().iterator().next(), "可能是缺氮，建议追施尿素。");

		Activity again = openCloud();
		TabLayout tabs = again.findViewById(R.id.tab_activity_main_content);
		assertEquals("我的", tabs.getTabAt(1).getText());
		tabs.getTabAt(1).select();
		View mine = again.findViewById(R.id.nlv_fragment_course_primary); // the 我的 tab's list
		idleUntil(() -> row(mine, text) != null, 15000);
		assertFalse(texts(again).contains("您还没有提问，快去提问吧"));
		row(mine, text).performClick();
		Activity page = follow(again);
		idleUntil(() -> texts(page).contains("王芳"), 15000);
		assertTrue(texts(page).toString(), texts(page).contains("农户") && !texts(page).contains("null"));
	}

	@Test
	public void anEmptyQuestionIsRefusedByTheScreen() {
		Activity cloud = openCloud();
		cloud.findViewById(R.id.tv_ask_activity_main_content).performClick();
		Activity ask = follow(cloud);
		((EditText) ask.findViewById(R.id.et_question)).setText("  ");
		ask.findViewById(R.id.tv_commit).performClick();
		assertEquals("请输入内容", toast());
		assertTrue(server.calls("njtg/apistore/question/addQuestion.shtml").isEmpty());
	}

	/** The cloud refuses the question with a message that names a number: the refusal is shown, the screen stays. */
	@Test
	public void aQuestionTheCloudRefusesIsReportedAndKeptOnTheScreen() {
		server.answer("njtg/apistore/question/addQuestion.shtml", "status", 500);
		server.answer("njtg/apistore/question/addQuestion.shtml", "message", "问题描述不能超过200字");
		Activity cloud = openCloud();
		cloud.findViewById(R.id.tv_ask_activity_main_content).performClick();
		Activity ask = follow(cloud);
		((EditText) ask.findViewById(R.id.et_question)).setText("水稻叶子发黄是什么原因呢？");
		ask.findViewById(R.id.tv_commit).performClick();
		idleUntil(() -> ask.isFinishing() || "问题描述不能超过200字".equals(toast()), 15000);
		assertEquals("问题描述不能超过200字", toast());
		assertFalse(ask.isFinishing());
	}
}
