/*
 * Covers the 通知公告 and 新闻中心 modules against a fake backend: lists by type, the footer's next page,
 * a filter by read state, detail pages and the server's record of what the user read. setUp seeds
 * a user located at 360100 and a channel with tiles 1002 and 1009; open() logs in, taps a tile and
 * waits for a given title. Several tests read server.calls to check that each request carried the
 * user's id, and shownList finds the list in use by walking the view tree.
 */
package com.mellerex.njb.activity.news_and_notice;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.view.XListView.XListView;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** 通知公告 and 新闻中心: lists by type, paging, details with their decoded content, read logs. */
@RunWith(RobolectricTestRunner.class)
public class NewsAndNoticeTest {
	private Backend server;
	/**
	 * Kept because its userId is compared with the id sent in queries and read logs.
	 */
	private Backend.User user;

	@Before
	public void setUp() {
		server = nanchang();
		user = server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.menu(List.of(Backend.channel("农事", Backend.module("1002", "1", "通知公告", ""),
				Backend.module("1009", "1", "新闻中心", ""))));
	}

	private Activity open(String tile, String shown) {
		Activity main = login("13900000001", "abc12345");
		tap(main, tile);
		Activity list = follow(main);
		idleUntil(() -> texts(list).contains(shown), 15000);
		return list;
	}

	private static String page(Activity detail) {
		WebView web = detail.findViewById(R.id.id_tv_content);
		idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 15000);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	/**
	 * Depth-first over the view tree, returning the first XListView with more than two rows; a
	 * list's count holds two rows besides its items (twelve items count as 14 below), so a list
	 * with no items is passed over. Returns null when none matches.
	 */
	private static XListView shownList(View v) {
		if (v instanceof XListView && ((XListView) v).getCount() > 2) return (XListView) v;
		// The instanceof test in the loop condition ends the loop at once for a view that is not a
		// ViewGroup.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			XListView l = shownList(((ViewGroup) v).getChildAt(i));
			if (l != null) return l;
		}
		return null;
	}

	@Test
	public void aNoticeIsReadFromTheUnreadListAndCountsAsRead() {
		server.news.noticeType("1", "公告");
		server.news.addNotice("1", "春耕备耕通知", "<p>各乡镇做好春耕准备</p>");
		// The server counts the notice as unread before the app opens it; the test ends once that
		// drops to 0 after the detail is shown.
		assertEquals(1, server.news.unread(user.userId(), "notice"));
		Activity list = open("通知公告", "春耕备耕通知");
		tap(list, "春耕备耕通知");
		Activity detail = follow(list);
		assertTrue(page(detail).contains("各乡镇做好春耕准备"));
		idleUntil(() -> texts(detail).contains("公告"), 5000);
		idleUntil(() -> server.news.unread(user.userId(), "notice") == 0, 5000);
	}

	@Test
	public void aRebuiltNoticeScreenStillAsksAsTheUser() {
		server.news.noticeType("1", "公告");
		server.news.addNotice("1", "春耕备耕通知", "<p>各乡镇做好春耕准备</p>");
		Activity main = login("13900000001", "abc12345");
		tap(main, "通知公告");
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda store the intent it polls for, since a lambda can
		// only capture effectively final locals.
		idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 15000);
		// Built through a controller rather than followed so the test can call recreate() on it.
		ActivityController<NewsAndNoticeAct2> screen = Robolectric.buildActivity(NewsAndNoticeAct2.class, next[0]).setup();
		idleUntil(() -> texts(screen.get()).contains("春耕备耕通知"), 15000);
		int asked = server.calls("noticeService/noticeQuery.do").size();
		screen.recreate(); // the phone is turned: the system rebuilds the screen and the list pages it kept
		// At least four new queries are expected after the rebuild, and every query, before and
		// after, must carry the logged-in user's id.
		idleUntil(() -> server.calls("noticeService/noticeQuery.do").size() >= asked + 4, 15000);
		for (Map<String, Object> call : server.calls("noticeService/noticeQuery.do"))
			assertEquals(user.userId(), call.get("userId"));
	}

	@Test
	public void theNewsCentreShowsItsColumnsPagesAndLogsTheRead() {
		server.news.newsType("1", "农业要闻");
		server.news.newsType("2", "科技动态");
		// Twelve items in type 2; the footer tap below must bring the list to all twelve, 14 rows
		// with the two extra ones.
		for (int i = 1; i <= 12; i++) server.news.addNews("2", "稻瘟病防治第" + i + "期", "<p>第" + i + "期正文</p>");
		Activity list = open("新闻中心", "稻瘟病防治第12期");
		assertTrue(texts(list).containsAll(List.of("农业要闻", "科技动态")));
		// The decor view is searched because the list sits inside a page of the screen; shownList
		// picks the one that has items.
		XListView lv = shownList(list.getWindow().getDecorView());
		// The user scrolls to the list's end and taps its footer "查看更多".
		ViewGroup footer = (ViewGroup) lv.getAdapter().getView(lv.getCount() - 1, null, lv);
		assertEquals("查看更多", ((TextView) footer.getChildAt(0)).getText().toString());
		footer.getChildAt(0).performClick();
		idleUntil(() -> lv.getCount() == 12 + 2, 15000);
		tap(list, "稻瘟病防治第12期");
		Activity detail = follow(list);
		assertTrue(page(detail).contains("第12期正文"));
		idleUntil(() -> !server.calls("newsCenterInterface/addreadlog.do").isEmpty(), 5000);
		// The first read log must carry the user id from setUp.
		assertEquals(user.userId(), server.calls("newsCenterInterface/addreadlog.do").get(0).get("userId"));
	}

	@Test
	public void theNewsCentresFilterKeepsTheUnread() {
		server.news.newsType("1", "通知公告");
		server.news.addNews("1", "春耕通知", "<p>x</p>");
		// This item is marked read by the user on the server, so the 未读 filter should drop it and
		// keep 春耕通知.
		server.news.addNews("1", "秋收通知", "<p>y</p>").readers.add(user.userId());
		Activity list = open("新闻中心", "秋收通知");
		tap(list, "操作");
		// 操作 opens a popup window; its btn_choice button opens the filter dialog, taken next as
		// the latest dialog.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_choice).performClick();
		Dialog filter = ShadowDialog.getLatestDialog();
		// The first radio button of radioGroup2 is taken as the 未读 choice, and its text is checked
		// before it is clicked.
		RadioButton unread = (RadioButton) ((RadioGroup) filter.findViewById(R.id.radioGroup2)).getChildAt(0);
		assertEquals("未读", unread.getText().toString());
		unread.performClick();
		filter.findViewById(R.id.btn_sure).performClick();
		idleUntil(() -> !texts(list).contains("秋收通知"), 15000);
		assertTrue(texts(list).contains("春耕通知"));
	}

	@Test
	public void anEmptyListShowsNoData() {
		server.news.noticeType("1", "公告");
		Activity main = login("13900000001", "abc12345");
		tap(main, "通知公告");
		Activity list = follow(main);
		// Waits for the query to reach the server before checking the no-data view, so the view
		// reflects the empty answer.
		idleUntil(() -> server.calls("noticeService/noticeQuery.do").size() >= 1, 15000);
		idleUntil(() -> list.findViewById(R.id.id_nodataview).isShown(), 5000);
	}
}
