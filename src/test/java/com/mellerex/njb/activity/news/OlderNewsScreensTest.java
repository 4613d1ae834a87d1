/*
 * Drives two older news screens against a fake backend seeded before login: NewsActivity_zj with
 * its notice and news tabs, and the Jiangxi news centre with its detail screen. The single test
 * seeds one notice type, one news type and an item in each, logs in, then starts each screen
 * directly by intent and waits for the server's items to appear. The page helper returns the HTML
 * last handed to a detail screen's content WebView, so checks see the body text the server sent.
 */
package com.mellerex.njb.activity.news;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.loaclfeature.jiangxi.JXNewsDetailAct;
import com.mellerex.njb.activity.loaclfeature.jiangxi.NewsCenterAct;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Older news screens (ZheJiang news, Jiangxi news centre), started directly after a login, show the server's items. */
@RunWith(RobolectricTestRunner.class)
public class OlderNewsScreensTest {
	/**
	 * Polls for up to 15 seconds because the body arrives after an asynchronous fetch; before it
	 * lands getLastLoadDataWithBaseURL is null and the .data read would throw.
	 */
	private static String page(Activity detail) {
		WebView web = detail.findViewById(R.id.id_tv_content);
		idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 15000);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void olderNewsScreensShowTheirItemsAndDetails() {
		Backend server = nanchang();
		readyUser("13900000001", "Technician", "李明");
		server.menu(List.of(Backend.channel("农事")));
		server.news.noticeType("1", "公告");
		server.news.newsType("2", "农业要闻");
		server.news.addNotice("1", "春耕备耕通知", "<p>各乡镇做好春耕准备</p>");
		// Only the news item's id is kept, since JXNewsDetailAct is later started with it as the
		// "Id" extra instead of by a tap.
		String newsId = server.news.addNews("2", "稻瘟病防治要点", "<p>及时喷药</p>").id;
		login("13900000001", "abc12345");

		// NewsActivity_zj → NewsListFrag → NewsDetailAct2
		Activity zj = start(NewsActivity_zj.class, new Intent());
		idleUntil(() -> texts(zj).contains("春耕备耕通知"), 15000);
		// only the tabs of the two pages built are shown, and 通知公告 titles its page
		assertFalse(texts(zj).toString(), texts(zj).contains("农事消息"));
		tap(zj, "通知公告");
		assertEquals("通知公告", ((TextView) zj.findViewById(R.id.title)).getText().toString());
		tap(zj, "春耕备耕通知");
		assertTrue(page(follow(zj)).contains("各乡镇做好春耕准备"));

		// NewsCenterAct → JXNewsListFrag lists the news centre
		Activity centre = start(NewsCenterAct.class, new Intent());
		idleUntil(() -> texts(centre).contains("稻瘟病防治要点"), 15000);

		// JXNewsDetailAct, started with an item's id, shows its text
		Activity jx = start(JXNewsDetailAct.class, new Intent().putExtra("Id", newsId)
				.putExtra("Title", "稻瘟病防治要点").putExtra("Time", "2026-12-13"));
		// Only the body fetched by "Id" is checked; the "Title" and "Time" extras are not
		// asserted.
		assertTrue(page(jx).contains("及时喷药"));
	}
}
