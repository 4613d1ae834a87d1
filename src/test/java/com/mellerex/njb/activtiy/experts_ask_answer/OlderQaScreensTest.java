package com.mellerex.njb.activtiy.experts_ask_answer;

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
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mellerex.njb.R;

import backend.AnswerRoutes;
import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older 专家问答 screens (package activtiy), started directly as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class OlderQaScreensTest {
	private static void shows(Activity a, String text) {
		try {
			idleUntil(() -> texts(a).contains(text), 15000);
		} catch (AssertionError timedOut) { // said below with what the screen shows
		}
		assertTrue(a.getClass().getSimpleName() + " shows " + texts(a), texts(a).contains(text));
	}

	@Test
	public void olderQaScreensShowAndSendTheirData() {
		Backend server = nanchang();
		readyUser("13900000001", "Technician", "李明");
		readyUser("13900000002", "ExpertTechnician", "王教授");
		String expertId = server.user("13900000002").userId();
		server.qa.question("13900000001", "稻瘟病怎么治？", "13900000002");
		login("13900000001", "abc12345");

		// My questions → the question's answerers → the talk with one of them.
		Activity list = start(ExpertsAskAnswerActivity.class, new Intent());
		shows(list, "稻瘟病怎么治？");
		tap(list, "稻瘟病怎么治？");
		Activity details = follow(list);
		shows(details, "王教授");
		tap(details, "王教授");
		shows(follow(details), "稻瘟病怎么治？");

		// The older picker's 下一步 (the title bar's right button) asks for a pick first.
		start(AskSelectPeopleAct.class, new Intent()).findViewById(R.id.id_bt_right).performClick();
		assertEquals("请选择人员", toast());

		// MyAskAct (opened by the older people pickers) sends a question to the picked one (an empty one is refused).
		Activity ask = start(MyAskAct.class, new Intent().putExtra("askerId", Integer.parseInt(expertId)));
		ask.findViewById(R.id.id_bt_right).performClick();
		assertTrue(server.calls("QA/questNew.do").isEmpty());
		((EditText) ask.findViewById(R.id.et_ask_content)).setText("玉米叶斑怎么办？");
		ask.findViewById(R.id.id_bt_right).performClick();
		idleUntil(() -> server.qa.questions.size() == 2, 15000);
		AnswerRoutes.Question q = server.qa.questions.values().stream().reduce((a, b) -> b).get();
		assertEquals("玉米叶斑怎么办？", q.desc);
		assertTrue(q.talks.containsKey(expertId));

		// The expert's answers tab lists the questions put to him.
		login("13900000002", "abc12345");
		shows(start(MyAskAnswerAct.class, new Intent().putExtra("type", 2)), "玉米叶斑怎么办？");
	}

	/** The asker adopts the answer in the older talk, then follows up: the reload offers no second adopt. */
	@Test
	public void anAdoptedAnswerIsNotOfferedForAdoptionAgainAfterAFollowUp() {
		Backend server = nanchang();
		readyUser("13900000001", "Technician", "李明");
		readyUser("13900000002", "ExpertTechnician", "王教授");
		String expertId = server.user("13900000002").userId();
		int id = server.qa.question("13900000001", "稻瘟病怎么治？", "13900000002");
		server.qa.questions.get(id).talks.get(expertId).add(Backend.map("id", Integer.parseInt(expertId),
				"role", "ExpertTechnician", "content", "发病初期用三环唑喷雾", "name", "王教授", "answerTime", "2024-05-01 10:00:00"));
		login("13900000001", "abc12345");
		Activity talk = start(ExpertsAskQuestionAct.class, new Intent().putExtra("userId", Integer.parseInt(expertId))
				.putExtra("questionId", id).putExtra("isaccept", 0));
		shows(talk, "发病初期用三环唑喷雾");
		View adopt = talk.findViewById(R.id.id_bt_right);
		assertEquals(View.VISIBLE, adopt.getVisibility());
		adopt.performClick();
		idleUntil(() -> expertId.equals(server.qa.questions.get(id).adopted) && adopt.getVisibility() == View.GONE, 15000);
		EditText input = talk.findViewById(R.id.content_et);
		input.setText("要喷几次？");
		talk.findViewById(R.id.submit_button).performClick();
		idleUntil(() -> server.qa.questions.get(id).talks.get(expertId).size() == 2 && input.length() == 0, 15000);
		shows(talk, "要喷几次？"); // the reloaded talk
		assertEquals(View.GONE, adopt.getVisibility());
	}

	/** An expert opens, from his answers tab, a question already solved: it offers no invitation. */
	@Test
	public void aSolvedQuestionOffersOthersNoInvitation() {
		Backend server = nanchang();
		readyUser("13900000001", "Technician", "李明");
		readyUser("13900000002", "ExpertTechnician", "王教授");
		int id = server.qa.question("13900000001", "稻瘟病怎么治？", "13900000002");
		server.qa.questions.get(id).adopted = server.user("13900000002").userId();
		login("13900000002", "abc12345");
		Activity answers = start(MyAskAnswerAct.class, new Intent().putExtra("type", 2));
		shows(answers, "稻瘟病怎么治？");
		tap(answers, "稻瘟病怎么治？");
		Activity details = follow(answers);
		shows(details, "已解决");
		assertEquals(View.GONE, details.findViewById(R.id.experts_ask_list_details_invite).getVisibility());
	}
}
