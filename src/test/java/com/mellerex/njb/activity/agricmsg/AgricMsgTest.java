/*
 * Starts the agricultural-info list screen directly after a login and checks two paths against the
 * fake backend's article store. A farmer opens an article a technician published. A technician
 * publishes an article with a picture, after a first attempt without one is refused. setUp
 * prepares both accounts on a new nanchang backend.
 */
package com.mellerex.njb.activity.agricmsg;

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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mellerex.njb.R;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 农技信息 (no menu entry; started directly after a login): the recommended list opens an article, a technician publishes one. */
@RunWith(RobolectricTestRunner.class)
public class AgricMsgTest {
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		// readyUser prepares each account so that login can go straight to the main screen.
		readyUser("13900000002", "Technician", "李明");
		readyUser("13900000003", "Farmer", "王农");
	}

	@Test
	public void aFarmerReadsARecommendedArticle() {
		server.work.addArticle("13900000002", "水稻烤田技术", "<p>分蘖末期排水烤田</p>");
		login("13900000003", "abc12345");
		// The list is started by the test itself rather than reached through a menu.
		Activity list = start(AgricMsgRecomAct.class, new Intent());
		idleUntil(() -> texts(list).contains("水稻烤田技术"), 15000);
		// For a farmer the title's right button is hidden, so only a technician gets the publish
		// entry.
		assertEquals(View.INVISIBLE, list.findViewById(R.id.title_btn_right).getVisibility());
		tap(list, "水稻烤田技术");
		Activity detail = follow(list);
		assertTrue(texts(detail).toString(), texts(detail).contains("水稻烤田技术"));
	}

	@Test
	public void aTechnicianPublishesAnArticleWithAPicture() throws Exception {
		login("13900000002", "abc12345");
		Activity list = start(AgricMsgRecomAct.class, new Intent());
		list.findViewById(R.id.title_btn_right).performClick();
		AgricMsgReleaseAct release = (AgricMsgReleaseAct) follow(list);
		((EditText) release.findViewById(R.id.et_release_title)).setText("稻飞虱防治");
		((EditText) release.findViewById(R.id.et_release_content)).setText("田间喷药要点");
		release.findViewById(R.id.btn_topbar_other).performClick();
		// A title and content without a picture are refused on the spot.
		assertEquals("请选择图片", toast());

		// Only this file's path and name are checked later, so three bytes are enough content.
		File photo = File.createTempFile("field", ".jpg");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		release.pickImage(false); // 从相册选择
		// The album picker's reply carries the chosen paths as a list under sel_list.
		Intent album = shadowOf(release).getNextStartedActivityForResult().intent;
		shadowOf(release).receiveResult(album, Activity.RESULT_OK,
				new Intent().putExtra("sel_list", new ArrayList<>(List.of(photo.getPath()))));
		release.findViewById(R.id.btn_topbar_other).performClick();
		idleUntil(() -> "发布成功".equals(toast()), 15000);
		Map<String, Object> a = server.work.articles.get(0);
		// The first stored article must hold the typed title and content, and its picture list
		// must name the temp file.
		assertEquals(List.of("稻飞虱防治", "田间喷药要点"), List.of(a.get("title"), a.get("content")));
		assertTrue(String.valueOf(a.get("pictureLists")).contains(photo.getName()));
	}
}
