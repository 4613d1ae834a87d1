package com.mellerex.njb.activity.experts_askanswer;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.mellerex.njb.R;

import backend.AnswerRoutes;
import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** 专家问答: ask an expert with a photo, the expert answers, the asker adopts; classic Q&A, search, delete. */
@RunWith(RobolectricTestRunner.class)
public class ExpertsAskAnswerTest {
	private Backend server;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its SD card
		server = Backend.shared();
		server.reset();
		server.place(360000, 10000, 2, "江西省");
		server.place(360100, 360000, 3, "南昌市");
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.place(360700, 360000, 3, "赣州市");
		server.addUser("13900000002", "abc12345", "ExpertTechnician", "王教授").location(360700);
		server.qa.expertCatalog(7, "水稻病虫害");
		server.qa.expert("13900000002", 7);
		server.menu(List.of(Backend.channel("农事", Backend.module("1017", "1", "专家问答", "")),
				Backend.channel("交流"), Backend.channel("服务")));
	}

	/** Logs in and opens 专家问答 from its menu tile. */
	private static Activity openQa(String account) {
		Activity main = login(account, "abc12345");
		tap(main, "专家问答");
		return follow(main);
	}

	@Test
	public void asksAnExpertWithAPhotoAndTheQuestionReachesTheExpert() throws Exception {
		Activity home = openQa("13900000001");
		home.findViewById(R.id.tv_question).performClick();
		Activity quiz = follow(home);
		((EditText) quiz.findViewById(R.id.et_content)).setText("水稻叶子发黄是什么原因，怎么防治？");
		File photo = File.createTempFile("leaf", ".jpg");
		Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
		Intent picked = new Intent().putExtra("sel_list", new ArrayList<>(List.of(photo.getPath())));
		quiz.findViewById(R.id.iv_phone).performClick();
		quiz.findViewById(R.id.btn_albums).performClick();
		Intent album = shadowOf(quiz).getNextStartedActivity();
		shadowOf(quiz).receiveResult(album, Activity.RESULT_OK, picked);
		quiz.findViewById(R.id.bt_appoint_peopler).performClick();
		Intent toPeople = shadowOf(quiz).peekNextStartedActivity();
		Activity people = follow(quiz);
		people.findViewById(R.id.tv_expert).performClick();
		idleUntil(() -> texts(people).contains("赣州市"), 15000);
		tap(people, "赣州市");
		idleUntil(() -> texts(people).contains("水稻病虫害"), 15000);
		tap(people, "水稻病虫害");
		idleUntil(() -> texts(people).contains("王教授"), 15000);
		tap(people, "王教授");
		people.findViewById(R.id.id_bt_right).performClick();
		shadowOf(quiz).receiveResult(toPeople, Activity.RESULT_OK,
				shadowOf(people).getResultIntent());
		quiz.findViewById(R.id.id_bt_right).performClick();
		follow(quiz);
		AnswerRoutes.Question q = server.qa.questions.values().iterator().next();
		assertEquals("水稻叶子发黄是什么原因，怎么防治？", q.desc);
		assertEquals(1, q.pictures.size());
		assertTrue(q.talks.containsKey(server.user("13900000002").userId()));

	}
}
