/*
 * Has a farmer rate and comment on a technician's work log against Backend. setUp seeds both users
 * and a one-module menu. It also adds a log linking them and keeps its map, so tests can read the
 * server-side result directly. openLog logs in as the farmer and opens that log's detail, waiting
 * until it shows 评论(0). Tests cover a rating and a comment, an empty comment caught by the screen,
 * and a log with an empty submitDate.
 */
package com.mellerex.njb.activity.servicefeedback;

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

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** 农技服务评价: a farmer rates and comments a log of the technician who served him; the counts change. */
@RunWith(RobolectricTestRunner.class)
public class ServiceFeedbackTest {
	private Backend server;
	/**
	 * The server-side map of the seeded log. The rating test reads its applauds entry.
	 */
	private Map<String, Object> log;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser("13900000002", "abc12345", "Technician", "李明").location(360100);
		server.addUser("13900000003", "abc12345", "Farmer", "王大伯").location(360100);
		server.menu(List.of(Backend.channel("服务", Backend.module("1007", "1", "农技服务评价", ""))));
		log = server.work.log("13900000002", "入户服务", "指导王大伯给水稻追肥", "13900000003");
	}

	private Activity openLog() {
		Activity main = login("13900000003", "abc12345");
		tap(main, "农技服务评价");
		Activity list = follow(main);
		idleUntil(() -> texts(list).contains("指导王大伯给水稻追肥"), 15000);
		tap(list, "指导王大伯给水稻追肥");
		Activity detail = follow(list);
		// 评论(0) shows the log has loaded with no comments yet. The same text is what tests tap to
		// open the comment box.
		idleUntil(() -> texts(detail).contains("评论(0)"), 15000);
		return detail;
	}

	@Test
	public void aFarmerRatesAndCommentsATechniciansLog() {
		Activity detail = openLog();
		tap(detail, "评价");
		// tv_satify_1 in the rating popup gives the 满意 rating.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_satify_1).performClick();
		idleUntil(() -> texts(detail).contains("满意"), 15000);
		// After one satisfied rating, applauds maps the farmer's userId to 1.
		assertEquals(Map.of(server.user("13900000003").userId(), 1), log.get("applauds"));

		tap(detail, "评论(0)");
		((EditText) detail.findViewById(R.id.et_content)).setText("讲得很清楚，谢谢");
		detail.findViewById(R.id.btn_ok).performClick();
		// The count in the label rises to 评论(1) once the server accepts the comment.
		idleUntil(() -> texts(detail).contains("评论(1)"), 15000);
		assertTrue(texts(detail).toString(), texts(detail).contains("讲得很清楚，谢谢"));
	}

	@Test
	public void anEmptyCommentIsCaughtByTheScreen() {
		Activity detail = openLog();
		tap(detail, "评论(0)");
		detail.findViewById(R.id.btn_ok).performClick();
		assertEquals(detail.getString(R.string.input_content), toast());
		// The empty comment never reached workLogComment.do.
		assertTrue(server.calls("workLogService/workLogComment.do").isEmpty());
	}

	/** A log that came without a date, first on the list, is listed with the dated one below it. */
	@Test
	public void aLogWithoutADateIsListedWithTheOthers() {
		// Blanks the second log's submitDate. The list must still show it next to the dated log.
		server.work.log("13900000002", "入户服务", "教王大伯识别稻飞虱", "13900000003").put("submitDate", "");
		Activity main = login("13900000003", "abc12345");
		tap(main, "农技服务评价");
		Activity list = follow(main);
		idleUntil(() -> texts(list).contains("指导王大伯给水稻追肥"), 15000);
		assertTrue(texts(list).toString(), texts(list).contains("教王大伯识别稻飞虱"));
	}
}
