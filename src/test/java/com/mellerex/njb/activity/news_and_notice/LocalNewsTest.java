/*
 * Opens local news modules from the main screen's menu tiles after login and checks their lists,
 * details, paging and no-data views against a fake backend. setUp resets the server and seeds the
 * user and a channel holding the tdqq and shoujibao tiles. Each test adds the data it needs, then
 * open() logs in, taps a tile and follows the screen that starts. The main field keeps the
 * logged-in main screen so a test can tap a second tile later, and page() reads the HTML body last
 * loaded into a detail WebView.
 */
package com.mellerex.njb.activity.news_and_notice;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.MuqingWebAct;
import com.mellerex.njb.activity.NewAgriculturalSchoolWebAct;
import com.mellerex.njb.activity.loaclfeature.jiangsu.NewsNoPeriodActivity;
import com.mellerex.njb.activity.loaclfeature.jiangsu.PhoneNewsDetailAct;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** 农经咨询 (tdqq), 手机报 (shoujibao) and 牧情 (1027), opened from the server's menu tiles. */
@RunWith(RobolectricTestRunner.class)
public class LocalNewsTest {
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		readyUser("13900000001", "Technician", "李明");
		// The third argument of each module is the tile text that open() later taps.
		server.menu(List.of(Backend.channel("农事", Backend.module("tdqq", "1", "农经咨询", ""),
				Backend.module("shoujibao", "1", "手机报", ""))));
	}

	/**
	 * Set by open() and by the load-more test; the no-data test taps a second tile on it, so it
	 * must be the main screen from that same login.
	 */
	private Activity main;

	private Activity open(String tile) {
		main = login("13900000001", "abc12345");
		tap(main, tile);
		return follow(main);
	}

	private static String page(WebView web) {
		idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 15000);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void nongJingZiXunListsItsColumnAndOpensAnItem() {
		// The item is added under the same type id 1500 that the column is registered with, so the
		// list gets one row.
		server.news.newsType("1500", "农经咨询");
		server.news.addNews("1500", "土地承包经营权确权登记", "<p>确权登记工作要点</p>");
		Activity list = open("农经咨询");
		idleUntil(() -> texts(list).contains("土地承包经营权确权登记"), 15000);
		tap(list, "土地承包经营权确权登记");
		Activity detail = follow(list);
		assertTrue(page(detail.findViewById(R.id.id_tv_content)).contains("确权登记工作要点"));
	}

	@Test
	public void shouJiBaoShowsIssuesColumnsAndAnArticle() {
		// paperPeriod returns the new issue's id, which paperArticle needs to place the article in
		// that issue under column 11.
		String issue = server.news.paperPeriod("第12期");
		server.news.paperColumn("11", "要闻");
		server.news.paperColumn("12", "科技");
		server.news.paperArticle(issue, "11", "早稻育秧技术要点", "<p>育秧先选种</p>");
		Activity periods = open("手机报");
		idleUntil(() -> texts(periods).contains("第12期"), 15000);
		tap(periods, "第12期");
		Activity paper = follow(periods);
		idleUntil(() -> texts(paper).contains("早稻育秧技术要点"), 15000);
		// Column 12 (科技) has no article yet is still expected on screen alongside 要闻.
		assertTrue(texts(paper).containsAll(List.of("要闻", "科技")));
		tap(paper, "早稻育秧技术要点");
		Activity detail = follow(paper);
		assertTrue(detail instanceof PhoneNewsDetailAct);
		// This detail screen keeps its WebView under id_content, not the id_tv_content used by the
		// other detail screens.
		assertTrue(page(detail.findViewById(R.id.id_content)).contains("育秧先选种"));
	}

	/** A finger dragged over the view from its middle by dy pixels (up when negative). */
	private static void drag(View v, int dy) {
		// Starting from the middle keeps every event inside the view; with a height of 800, y is
		// 400 and a dy of -400 ends the drag at the top edge, 0.
		int x = v.getWidth() / 2, y = v.getHeight() / 2;
		// Event times 0, 10 and 20 give the move a span of time, while the shared down time 0
		// makes the three events one gesture.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** 手机报 with exactly one full page (12 issues): pulled up at its end, the empty next page ends the loading. */
	@Test
	public void shouJiBaoLoadMoreEndsOnAnEmptyNextPage() {
		// Twelve issues fill exactly one page, so the pull up asks for a second page, which the
		// server answers empty.
		for (int i = 1; i <= 12; i++) server.news.paperPeriod("第" + i + "期");
		tap(main = login("13900000001", "abc12345"), "手机报");
		// Built by hand from the intent the tile tap started, so the test holds the controller and
		// can take the screen through its teardown at the end.
		ActivityController<NewsNoPeriodActivity> shown = Robolectric.buildActivity(NewsNoPeriodActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		Activity periods = shown.get();
		idleUntil(() -> texts(periods).contains("第1期"), 15000);
		GridView grid = periods.findViewById(R.id.gridView1);
		// Index 11 is the last of the twelve issues; the wait on canScrollVertically(1) makes sure
		// the grid is at its end before the pull.
		grid.setSelection(11);
		idleUntil(() -> !grid.canScrollVertically(1), 5000);
		View pull = periods.findViewById(R.id.main_pull_refresh_view);
		drag(pull, -pull.getHeight() / 2);
		// Checked at once after the drag, without idling, while the next page is still being asked
		// for.
		assertTrue(texts(periods).toString(), texts(periods).contains("正在加载..."));
		// Two queries: the first page on opening and the one the drag asked for.
		idleUntil(() -> server.calls("newsService/newsPeriodQuery.do").size() == 2, 15000);
		idleUntil(() -> texts(periods).contains("上拉加载更多"), 5000);
		shown.pause().stop().destroy(); // the user leaves: the page count, kept across screens, starts over
	}

	@Test
	public void muQingOpensTheSetWebAddressAndKeepsOnlyItsOwnLinks() {
		// Handed to the screen through a system property, cleared in finally so no later test sees
		// it.
		String url = server.baseUrl() + "app/muqing/index.html";
		System.setProperty("njb.muqing.url", url);
		// Replaces setUp's menu so the only tile is 牧情 (module 1027).
		server.menu(List.of(Backend.channel("农事", Backend.module("1027", "1", "牧情", ""))));
		try {
			Activity web = open("牧情");
			assertTrue(web instanceof MuqingWebAct);
			// The screen holds a com.tencent.smtt.sdk WebView inside fl_web; getView() gives the
			// platform WebView under it, which Robolectric can shadow.
			WebView sys = (WebView) ((com.tencent.smtt.sdk.WebView) ((android.view.ViewGroup) web
					.findViewById(R.id.fl_web)).getChildAt(0)).getView();
			assertEquals(url, shadowOf(sys).getLastLoadedUrl());
			assertTrue(texts(web).contains("牧情通"));
			// A link outside the set address leaves the loaded URL as it was and is handed to
			// NewAgriculturalSchoolWebAct as its "url" extra.
			shadowOf(sys).getWebViewClient().shouldOverrideUrlLoading(sys, "http://example.org/news.html");
			assertEquals(url, shadowOf(sys).getLastLoadedUrl());
			Intent out = shadowOf(web).getNextStartedActivity();
			assertEquals(NewAgriculturalSchoolWebAct.class.getName(), out.getComponent().getClassName());
			assertEquals("http://example.org/news.html", out.getStringExtra("url"));
			// A link under the same app/muqing/ path is loaded in place, so the last loaded URL
			// moves to it.
			shadowOf(sys).getWebViewClient().shouldOverrideUrlLoading(sys, server.baseUrl() + "app/muqing/index_todo.html");
			assertEquals(server.baseUrl() + "app/muqing/index_todo.html", shadowOf(sys).getLastLoadedUrl());
		} finally {
			System.clearProperty("njb.muqing.url");
		}
	}

	@Test
	public void anEmptyColumnAndAServerErrorShowTheNoDataViews() {
		server.news.newsType("1500", "农经咨询");
		Activity list = open("农经咨询");
		// Waiting for the query to reach the server first ties the no-data check to the empty
		// answer.
		idleUntil(() -> !server.calls("newsCenterInterface/noticeQuery.do").isEmpty(), 15000);
		idleUntil(() -> list.findViewById(R.id.id_nodataview).isShown(), 5000);

		String issue = server.news.paperPeriod("第12期");
		server.news.paperColumn("11", "要闻");
		server.news.paperArticle(issue, "11", "早稻育秧技术要点", "<p>育秧先选种</p>");
		// Only the article query fails, with code 1; the issue list still loads, so the failure
		// shows on the paper screen.
		server.fail("newsService/newsQuery.do", "1", "系统繁忙");
		// Reuses the main screen from open() above instead of logging in again.
		tap(main, "手机报");
		Activity periods = follow(main);
		idleUntil(() -> texts(periods).contains("第12期"), 15000);
		tap(periods, "第12期");
		Activity paper = follow(periods);
		idleUntil(() -> !server.calls("newsService/newsQuery.do").isEmpty(), 15000);
		idleUntil(() -> paper.findViewById(R.id.ll_noContent).isShown(), 5000);
	}
}
