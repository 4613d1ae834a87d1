/*
 * Starts older album screens, and one fragment, directly with the extras or host their callers
 * would give. Each test runs AlbumsTest's setup, publishes an item and logs in, then checks that
 * the screen shows the handed-in or server data. The voice test drives Robolectric's media player
 * and the main looper by hand, to show that one clip's end does not stop another clip.
 */
package com.mellerex.njb.activity.albums;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.Album;
import com.mellerex.njb.model.AlbumItem;
import com.mellerex.njb.model.PhotoModel;
import com.mellerex.njb.model.Comment;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Older album screens, started directly as their callers would: they show their data. */
@RunWith(RobolectricTestRunner.class)
public class OlderAlbumsScreensTest {
	@Test
	public void theOlderCommentScreenShowsTheItemsComments() {
		new AlbumsTest().setUp();
		Backend server = Backend.shared();
		Map<String, Object> stored = server.contacts.publish(AlbumsTest.TECH, "稻子抽穗了");
		login(AlbumsTest.FARMER, AlbumsTest.PW);

		AlbumItem item = new AlbumItem(); // as AlbumsDetailFrag hands its item on
		// The screen gets the item's id from the stored map, so a comment it sends is kept on that
		// item.
		item.albumItemId = (String) stored.get("albumItemId");
		item.commentLists = new ArrayList<>();
		Comment earlier = new Comment();
		earlier.realName = "李明";
		earlier.content = "记得追肥";
		earlier.mediaType = "1";
		item.commentLists.add(earlier);
		Activity comments = start(AlbumsCommentAct2.class, new Intent().putExtra("album_item", item));
		// The handed-in comment is shown as soon as the screen starts.
		assertTrue(texts(comments).toString(), texts(comments).contains("记得追肥"));

		// a text comment is sent and kept on the item
		((EditText) comments.findViewById(R.id.et_content)).setText("长势不错");
		comments.findViewById(R.id.btn_ok).performClick();
		// Waits until the backend holds a comment with the typed text on the stored item.
		idleUntil(() -> server.contacts.commentsOn(stored).stream().anyMatch(c -> "长势不错".equals(c.get("content"))), 15000);
	}


	/** A voice comment tapped while another plays keeps playing when the first one's time is up (AlbumsCommentAdapter). */
	@Test
	public void aSecondVoiceCommentPlaysOnPastTheFirstOnesEnd() throws Exception {
		new AlbumsTest().setUp();
		Backend server = Backend.shared();
		Map<String, Object> stored = server.contacts.publish(AlbumsTest.TECH, "稻子抽穗了");
		login(AlbumsTest.FARMER, AlbumsTest.PW);
		// Every clip reports a 3000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(
				source -> new ShadowMediaPlayer.MediaInfo(3000, 0)); // 3 s clips

		AlbumItem item = new AlbumItem(); // as AlbumsDetailFrag hands its item on
		item.albumItemId = (String) stored.get("albumItemId");
		item.commentLists = new ArrayList<>();
		for (String name : List.of("李明", "王芳")) {
			Comment voice = new Comment();
			voice.realName = name;
			voice.mediaType = "3";
			voice.fileUrl = "http://127.0.0.1/voice/" + name + ".amr";
			item.commentLists.add(voice);
		}
		Activity comments = start(AlbumsCommentAct2.class, new Intent().putExtra("album_item", item));
		ListView list = comments.findViewById(R.id.listview);
		List<View> clips = new ArrayList<>();
		// Only rows whose voice bar exists and is shown count as clips; both handed-in comments
		// must give one.
		for (int i = 0; i < list.getChildCount(); i++)
			if (list.getChildAt(i).findViewById(R.id.ll_shengy) != null && list.getChildAt(i).findViewById(R.id.ll_shengy).isShown())
				clips.add(list.getChildAt(i));
		assertEquals(2, clips.size());
		Looper main = Looper.getMainLooper();
		clips.get(0).findViewById(R.id.ll_shengy).performClick();
		Thread.sleep(300); // the clip is set up off the main thread
		// One second of main-looper time passes while the first clip plays.
		shadowOf(main).idleFor(Duration.ofSeconds(1));
		clips.get(1).findViewById(R.id.ll_shengy).performClick();
		Thread.sleep(300);
		// Trace: the first clip started at 0 s and the second at 1 s. After 2.5 s more it is 3.5
		// s, so the first clip has ended while the second is 2.5 s into its 3 s.
		shadowOf(main).idleFor(Duration.ofMillis(2500)); // the first clip's 3 s are up
		ImageView icon = clips.get(1).findViewById(R.id.iv_shengy);
		// The second clip's icon animation must still be running after the first clip's end.
		assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());
	}
	/** AlbumsDetailFragAct, started with the album and one day's items as AlbumsPersonalFrag builds them; the user has no picture. */
	@Test
	public void theOlderDetailScreenShowsTheDaysItems() {
		new AlbumsTest().setUp();
		Map<String, Object> stored = Backend.shared().contacts.publish(AlbumsTest.FARMER, "稻子抽穗了");
		login(AlbumsTest.FARMER, AlbumsTest.PW);
		Album album = new Album();
		// The album's id is the owner id stored with the published item.
		album.albumId = (String) stored.get("ownerId");
		album.userName = "王芳";
		AlbumItem item = new AlbumItem();
		item.albumItemId = (String) stored.get("albumItemId");
		item.remark = "稻子抽穗了";
		item.pictureUrlLists = new ArrayList<>();
		PhotoModel day = new PhotoModel();
		// PhotoModel groups one day's items; here that is the single item with an empty picture
		// list.
		day.albumItems.add(item);
		Activity detail = start(AlbumsDetailFragAct.class, new Intent().putExtra("album", album).putExtra("album_item", day));
		idleUntil(() -> texts(detail).contains("稻子抽穗了"), 15000);
		assertTrue(texts(detail).toString(), texts(detail).contains("王芳"));
	}

	/** AlbumsPersonalFrag in a plain host, as AlbumsAct would hold it: the user's album and its items. */
	@Test
	public void theOlderPersonalAlbumShowsMyItems() {
		new AlbumsTest().setUp();
		Backend.shared().contacts.publish(AlbumsTest.FARMER, "秧苗返青");
		login(AlbumsTest.FARMER, AlbumsTest.PW);
		FragmentActivity host = start(FragmentActivity.class, new Intent());
		// commitNow attaches the fragment at once, so its request is already on its way before the
		// wait.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AlbumsPersonalFrag()).commitNow();
		idleUntil(() -> texts(host).contains("秧苗返青"), 15000);
		assertTrue(texts(host).toString(), texts(host).contains("王芳"));
	}

	/** AlbumsPersonalDetails, started with the extras its current version gets from AlbumsAdapter2 (the item's id, its owner's id). */
	@SuppressWarnings("unchecked")
	@Test
	public void theOlderPersonalDetailsShowsTheItem() {
		new AlbumsTest().setUp();
		Backend server = Backend.shared();
		Map<String, Object> stored = server.contacts.publish(AlbumsTest.FARMER, "稻子抽穗了");
		((List<String>) stored.get("pictureUrlLists")).add(server.baseUrl() + "upload/field.png");
		login(AlbumsTest.TECH, AlbumsTest.PW);
		Bundle extras = new Bundle();
		extras.putSerializable("album_item", (String) stored.get("albumItemId"));
		// The item id goes in as a serializable String, and the owner id as an int parsed from the
		// stored string.
		extras.putInt("album_ownerid", Integer.parseInt((String) stored.get("ownerId")));
		Activity detail = start(AlbumsPersonalDetails.class, new Intent().putExtras(extras));
		idleUntil(() -> texts(detail).contains("稻子抽穗了"), 15000);
		// The loaded item shows the screen title, the applaud label and zero counts for comments.
		assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("相册详情", "赞", "评论(0)", "(0)")));
		assertEquals(1, ((ViewPager) detail.findViewById(R.id.vp_images)).getAdapter().getCount());

		// an item the server no longer holds: its answer is shown
		extras.putSerializable("album_item", "999");
		start(AlbumsPersonalDetails.class, new Intent().putExtras(extras));
		idleUntil(() -> "相册不存在".equals(toast()), 15000);
	}
}
