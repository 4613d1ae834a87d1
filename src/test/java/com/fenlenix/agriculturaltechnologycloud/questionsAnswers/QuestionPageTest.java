/*
 * Exercises the agricultural Q&A screens against the backend. Each test begins from a fresh farmer
 * account, created in setUp. signIn logs in, opens the service tab, and waits until cloud sign-in
 * leaves status 0. Questions and replies are either typed through the screens or posted straight
 * into the backend with server.cloud.post, where parent 0 means a question. The test then opens
 * TestActivity on the question id. Checks read both the server's records (collectors, likers,
 * state, children) and what the screen shows.
 */
package com.fenlenix.agriculturaltechnologycloud.questionsAnswers;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.row;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlenix.agriculturaltechnologycloud.CloudTest;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.questionsAnswers.activity.TestActivity;
import com.mellerex.njb.MyApplication;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** 中国农技问答: a question put to a chosen expert, and what the question's page and a reply's page let a user do. */
@RunWith(RobolectricTestRunner.class)
public class QuestionPageTest {
	/**
	 * The reply has ten or more characters, so the page treats it as a full reply.
	 */
	private static final String QUESTION = "水稻叶子发黄是什么原因呢？", REPLY = "可能是缺氮，建议追施尿素。";
	private Backend server;

	@Before
	public void setUp() {
		server = CloudTest.cloudUser("13900000001", "Farmer", "李明");
	}

	/** ButterKnife's static click debounce is cleared only when the main looper runs (see CloudTest). */
	@After
	public void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs in and opens the service tab, which signs in to the cloud; returns the main screen. */
	private Activity signIn() {
		Activity main = login("13900000001", "abc12345");
		main.findViewById(R.id.btn_local).performClick();
		// Any nonzero status counts as signed in here.
		idleUntil(() -> MyApplication.njtg_status != 0, 15000);
		return main;
	}

	private String myCloudId() {
		// The cloud account id as a string, the form in which collectors and likers store it.
		return String.valueOf(server.cloud.accounts.get("13900000001").get("id"));
	}

	@Test
	public void aQuestionForAChosenExpertIsSentWithTheExpertsId() {
		// Expert 77 is registered before sign-in, so the expert picker can list it.
		server.cloud.expert(77, "王专家");
		Activity main = signIn();
		tap(main, "中国农技问答");
		Activity cloud = follow(main);
		cloud.findViewById(R.id.tv_ask_activity_main_content).performClick();
		Activity ask = follow(cloud);
		ask.findViewById(R.id.ll_select_expert).performClick();
		Activity experts = follow(ask);
		idleUntil(() -> texts(experts).contains("王专家"), 15000);
		tap(experts, "王专家");
		assertTrue(experts.isFinishing());
		// The experts screen's result goes back to the ask screen by hand, using the experts
		// screen's own intent as the request.
		shadowOf(ask).receiveResult(experts.getIntent(), shadowOf(experts).getResultCode(), shadowOf(experts).getResultIntent());
		assertEquals("王专家", ((TextView) ask.findViewById(R.id.tv_select_expert)).getText().toString());

		((EditText) ask.findViewById(R.id.et_question)).setText(QUESTION);
		ask.findViewById(R.id.tv_commit).performClick();
		idleUntil(() -> !server.cloud.questions.isEmpty(), 15000);
		Map<String, Object> q = server.cloud.questions.values().iterator().next();
		assertEquals(QUESTION, q.get("content"));
		// The chosen expert's id reaches the server as the string "77".
		assertEquals("77", q.get("expertid"));
	}

	@Test
	public void theAskerCollectsTheQuestionLikesAReplyAndAdoptsIt() {
		signIn();
		// post with parent 0 creates a question; the reply below uses q as its parent and is
		// written by another account.
		int q = server.cloud.post("13900000001", "李明", 0, QUESTION);
		int reply = server.cloud.post("13900000002", "张农技", q, REPLY);
		Activity page = start(TestActivity.class, new Intent().putExtra("questionId", "" + q));
		idleUntil(() -> texts(page).contains(REPLY), 15000);

		page.findViewById(R.id.more).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.newgroup).performClick();
		// The collect popup confirms with the 收藏成功 toast.
		idleUntil(() -> "收藏成功".equals(toast()), 15000);
		assertEquals(List.of(myCloudId()), server.cloud.questions.get(q).get("collectors"));

		// row finds the list item that shows the reply text; the like button and count are looked
		// up inside it.
		View row = row(page.getWindow().getDecorView(), REPLY);
		row.findViewById(R.id.lin_like).performClick();
		TextView likes = row.findViewById(R.id.txt_item_question_content_likenum);
		// the list's own load already makes the reply's "likers" list, so wait for its entry and the shown count
		idleUntil(() -> List.of(myCloudId()).equals(server.cloud.reply(reply).get("likers"))
				&& "1".equals(likes.getText().toString()), 15000);

		tap(page, "采纳");
		// Adopting needs the confirmation dialog's positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> texts(page).contains("已采纳"), 15000);
		// An adopted question stores the adopted reply's id as its state.
		assertEquals(reply, server.cloud.questions.get(q).get("state"));
	}

	@Test
	public void aReplyToAReplyIsCheckedSentAndDeletedByItsAuthor() {
		signIn();
		int q = server.cloud.post("13900000002", "张农技", 0, QUESTION);
		int reply = server.cloud.post("13900000003", "王伟", q, REPLY);
		Activity page = start(TestActivity.class, new Intent().putExtra("questionId", "" + q));
		idleUntil(() -> texts(page).contains(REPLY), 15000);
		tap(page, REPLY);
		Activity details = follow(page);
		idleUntil(() -> texts(details).contains("王伟"), 15000);

		EditText input = details.findViewById(R.id.reply_details_edit);
		input.setText("我也是");
		details.findViewById(R.id.reply_details_send).performClick();
		// A three-character reply is refused with the too-short toast.
		assertEquals("回复不能少于10个字！", toast());
		input.setText(" ");
		details.findViewById(R.id.reply_details_send).performClick();
		// A single space triggers a different toast from the short one.
		assertEquals("请输入评论", toast());
		// Neither refused reply may reach the server.
		assertTrue(server.calls("njtg/apistore/question/addReplyComment.shtml").isEmpty());

		String mine = "我也遇到过，追了氮肥就好了。";
		input.setText(mine);
		details.findViewById(R.id.reply_details_send).performClick();
		// A sent child reply shows as the user's name, a colon, then the text.
		idleUntil(() -> texts(details).contains("李明: " + mine), 15000);
		List<?> children = (List<?>) server.cloud.reply(reply).get("children");
		assertEquals(1, children.size());

		View group = details.findViewById(R.id.reply_details_group);
		// The delete icon sits in the reply group. Confirming the dialog must empty the server's
		// children list and remove the line from the screen.
		group.findViewById(R.id.img_delete).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> children.isEmpty() && !texts(details).contains("李明: " + mine), 15000);
	}
}
