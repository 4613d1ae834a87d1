/*
 * Robolectric tests of the 专家问答 flow against an in-process Backend that setUp fills with an asker,
 * an expert tied to 赣州市 and catalogue 7, and a menu holding the 专家问答 tile. Each test drives
 * screens by clicks and taps, and follow picks up the activity that was started. idleUntil waits
 * for data the screens load from the server. The tests then check server.qa state or the calls the
 * app sent. Results between screens are handed back by hand with receiveResult.
 */
package com.mellerex.njb.activity.experts_askanswer;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.mellerex.njb.R;

import backend.AnswerRoutes;
import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** 专家问答: ask an expert with a photo, the expert answers, the asker adopts; classic Q&A, search, delete. */
@RunWith(RobolectricTestRunner.class)
public class ExpertsAskAnswerTest {
	/**
	 * Made anew before each test; tests read its qa maps directly to see what the app stored.
	 */
	private Backend server;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its SD card
		server = nanchang();
		// Place 360700 sits under 360000 at level 3; the expert's location 360700 is what puts him
		// under 赣州市 in the people picker.
		server.place(360700, 360000, 3, "赣州市");
		readyUser("13900000001", "Technician", "李明");
		server.addUser("13900000002", "abc12345", "ExpertTechnician", "王教授").location(360700).tagged();
		server.qa.expertCatalog(7, "水稻病虫害");
		// Assigns the expert to catalogue 7, so the picker reaches 王教授 through 赣州市 and then 水稻病虫害.
		server.qa.expert("13900000002", 7);
		// Only 农事 holds a module (1017), and openQa taps its 专家问答 title.
		server.menu(List.of(Backend.channel("农事", Backend.module("1017", "1", "专家问答", "")),
				Backend.channel("交流"), Backend.channel("服务")));
	}

	/** Logs in and opens 专家问答 from its menu tile. */
	private static Activity openQa(String account) {
		Activity main = login(account, "abc12345");
		tap(main, "专家问答");
		// The screen the tile started, returned to the caller.
		return follow(main);
	}

	@Test
	public void asksAnExpertWithAPhotoAndTheQuestionReachesTheExpert() throws Exception {
		Activity home = openQa("13900000001");
		home.findViewById(R.id.tv_question).performClick();
		Activity quiz = follow(home);
		((EditText) quiz.findViewById(R.id.et_content)).setText("水稻叶子发黄是什么原因，怎么防治？");
		File photo = File.createTempFile("leaf", ".jpg");
		// A few bytes written to a temporary file; its path becomes the album's picked result
		// under sel_list.
		Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
		Intent picked = new Intent().putExtra("sel_list", new ArrayList<>(List.of(photo.getPath())));
		quiz.findViewById(R.id.iv_phone).performClick();
		quiz.findViewById(R.id.btn_albums).performClick();
		// The album intent is taken off the queue and answered with RESULT_OK and the picked list,
		// as the album screen would.
		Intent album = shadowOf(quiz).getNextStartedActivity();
		shadowOf(quiz).receiveResult(album, Activity.RESULT_OK, picked);
		quiz.findViewById(R.id.bt_appoint_peopler).performClick();
		// Peek leaves the intent queued so follow can still open the people screen, and keeps it
		// so that screen's result can be routed back to quiz later.
		Intent toPeople = shadowOf(quiz).peekNextStartedActivity();
		Activity people = follow(quiz);
		people.findViewById(R.id.tv_expert).performClick();
		// Each picker level loads from the server, so the test waits for its text before tapping.
		idleUntil(() -> texts(people).contains("赣州市"), 15000);
		tap(people, "赣州市");
		idleUntil(() -> texts(people).contains("水稻病虫害"), 15000);
		tap(people, "水稻病虫害");
		idleUntil(() -> texts(people).contains("王教授"), 15000);
		tap(people, "王教授");
		// Confirms the choice; the people screen's result intent then carries 王教授 back to quiz.
		people.findViewById(R.id.id_bt_right).performClick();
		shadowOf(quiz).receiveResult(toPeople, Activity.RESULT_OK,
				shadowOf(people).getResultIntent());
		quiz.findViewById(R.id.id_bt_right).performClick();
		follow(quiz);
		// setUp makes no questions, so the only entry is the one just sent.
		AnswerRoutes.Question q = server.qa.questions.values().iterator().next();
		assertEquals("水稻叶子发黄是什么原因，怎么防治？", q.desc);
		assertEquals(1, q.pictures.size());
		// talks is keyed by the expert's userId, so this shows the question was routed to him.
		assertTrue(q.talks.containsKey(server.user("13900000002").userId()));

	}

	/** Opens a question of the 专家问答 list and, in its details, the talk with one answerer. */
	private static Activity talkWith(Activity home, String question, String answerer) {
		// Each screen fills from the server, so every tap waits for its target text first.
		idleUntil(() -> texts(home).contains(question), 15000);
		tap(home, question);
		Activity details = follow(home);
		idleUntil(() -> texts(details).contains(answerer), 15000);
		tap(details, answerer);
		Activity talk = follow(details);
		idleUntil(() -> texts(talk).contains(question), 15000);
		return talk;
	}

	@Test
	public void theExpertAnswersAndTheAskerAdoptsTheAnswer() {
		// Seeded straight on the server; the returned id keys server.qa.questions.
		int id = server.qa.question("13900000001", "稻瘟病怎么治？", "13900000002");
		Activity talk = talkWith(openQa("13900000002"), "稻瘟病怎么治？", "王教授");
		((EditText) talk.findViewById(R.id.et_content)).setText("发病初期用三环唑喷雾");
		talk.findViewById(R.id.btn_ok).performClick();
		idleUntil(() -> texts(talk).contains("发病初期用三环唑喷雾"), 15000);

		// The same question opened again, this time as the asker.
		Activity mine = talkWith(openQa("13900000001"), "稻瘟病怎么治？", "王教授");
		idleUntil(() -> texts(mine).contains("发病初期用三环唑喷雾"), 15000);
		tap(mine, "采纳回答");
		// adopted holds the userId of the answer's author once the adoption reaches the server.
		idleUntil(() -> server.qa.questions.get(id).adopted != null, 15000);
		assertEquals(server.user("13900000002").userId(), server.qa.questions.get(id).adopted);
		// The adopt button hides once the answer is adopted.
		idleUntil(() -> mine.findViewById(R.id.id_bt_right).getVisibility() == View.GONE, 15000);
		// a follow-up reloads the talk: the answer stays adopted, with no second 采纳回答 offered
		((EditText) mine.findViewById(R.id.et_content)).setText("要喷几次？");
		mine.findViewById(R.id.btn_ok).performClick();
		idleUntil(() -> texts(mine).contains("要喷几次？"), 15000);
		assertEquals(View.GONE, mine.findViewById(R.id.id_bt_right).getVisibility());
	}

	@Test
	public void browsesClassicQaOpensSearchAndDeletesMyQuestion() {
		server.qa.classic("c1", "水稻烂秧怎么办？", "播种前晒种并用药剂浸种。", "张研究员");
		// A question with no expert named.
		int mine = server.qa.question("13900000001", "玉米叶片出现斑点怎么办？", null);
		Activity home = openQa("13900000001");
		home.findViewById(R.id.iv_classic_askandanswer).performClick();
		Activity classic = follow(home);
		idleUntil(() -> texts(classic).contains("水稻烂秧怎么办？"), 15000);
		tap(classic, "水稻烂秧怎么办？");
		Activity detail = follow(classic);
		assertTrue(texts(detail).containsAll(List.of("播种前晒种并用药剂浸种。", "张研究员")));

		// The classic detail stays open; home's views still start their own screens.
		home.findViewById(R.id.ll_Seach).performClick();
		Activity search = follow(home);
		assertTrue(texts(search).contains("辣椒")); // the search screen only offers fixed words

		home.findViewById(R.id.iv_myanswer).performClick();
		Activity asked = follow(home);
		idleUntil(() -> texts(asked).contains("玉米叶片出现斑点怎么办？"), 15000);
		android.widget.ListView list = asked.findViewById(R.id.listView1);
		// The long click is fired straight on the listener, and the confirm dialog it opens is
		// accepted below.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		idleUntil(() -> !server.qa.questions.containsKey(mine), 15000);
	}

	@Test
	public void anEmptyQuestionIsRefusedAndADeletedQuestionCannotBeAnswered() {
		Activity home = openQa("13900000001");
		home.findViewById(R.id.tv_question).performClick();
		Activity quiz = follow(home);
		((EditText) quiz.findViewById(R.id.et_content)).setText("   ");
		quiz.findViewById(R.id.id_bt_right).performClick();
		// The condition is already true, so this is only a short idle before checking that nothing
		// was sent.
		idleUntil(() -> true, 500);
		assertTrue(server.calls("QA/questNew.do").isEmpty());
		assertTrue(server.qa.questions.isEmpty());

		int id = server.qa.question("13900000001", "稻飞虱怎么防？", "13900000002");
		Activity talk = talkWith(openQa("13900000002"), "稻飞虱怎么防？", "王教授");
		// Removed on the server after the talk screen is open, so the answer is sent for a
		// question that is gone.
		server.qa.questions.remove(id); // the asker deletes it meanwhile
		((EditText) talk.findViewById(R.id.et_content)).setText("用吡虫啉");
		talk.findViewById(R.id.btn_ok).performClick();
		// Waits for the answer request and then idles briefly so its reply is handled before the
		// count.
		idleUntil(() -> !server.calls("QA/answer.do").isEmpty(), 15000);
		idleUntil(() -> true, 500);
		// The list still holds its single row; the answer was not appended.
		assertEquals(1, ((android.widget.ListView) talk.findViewById(R.id.listView1)).getCount()); // no answer added
	}
}
