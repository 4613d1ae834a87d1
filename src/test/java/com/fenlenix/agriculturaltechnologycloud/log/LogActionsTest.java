/*
 * Robolectric tests of the service-log screens on a signed-in cloud session. They cover commenting
 * on and praising a log in LogFragment's list, collecting it from ServiceContentActivity, posting
 * a log with a recorded audio clip, and playing a video in VideoPlayLogActivity. signIn prepares
 * the server and can seed one log with id 900 belonging to the signed-in account. logList hosts a
 * fresh LogFragment in a bare FragmentActivity and waits for the seeded text when there is one.
 * After each action the tests read back the server.cloud maps or the call log, and settle idles
 * the main looper after every test.
 */
package com.fenlenix.agriculturaltechnologycloud.log;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.fenlenix.agriculturaltechnologycloud.CloudTest;
import com.fenlenix.agriculturaltechnologycloud.R;
import com.fenlenix.agriculturaltechnologycloud.log.activity.ServiceContentActivity;
import com.fenlenix.agriculturaltechnologycloud.log.activity.VideoPlayLogActivity;
import com.fenlenix.agriculturaltechnologycloud.log.fragment.LogFragment;

import backend.Backend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Service logs: comments, praise and collect, an audio log, and the video player. */
@RunWith(RobolectricTestRunner.class)
public class LogActionsTest {
	/**
	 * The content of both the seeded log and the recorded log; logList waits for it to appear.
	 */
	private static final String TEXT = "今天到三户农家指导水稻追施穗肥。";
	/**
	 * Set by signIn, so it stays null in the video test, which does not sign in.
	 */
	private Backend server;

	@After
	public void settle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Signs in to the cloud from the service tab, optionally puts one log of the user in the server, opens the list. */
	private FragmentActivity signIn(boolean withLog) {
		// signedIn resets the shared server, so the seeded log has to be added after this call.
		server = CloudTest.signedIn("13900000003", "Technician", "赵强");
		if (withLog) {
			Map<String, Object> a = server.cloud.accounts.get("13900000003");
			// A mutable copy of Map.of, because the tests later read keys from this map, such as
			// praiseList and collectors, that the server adds.
			server.cloud.logs.put(900, new HashMap<>(Map.of("id", 900, "accountid", a.get("id"), "accountName", a.get("name"),
					"time", "2026-05-01 09:00", "pics", new ArrayList<String>(), "replies", new ArrayList<Map<String, Object>>(),
					"title", "入户指导", "content", TEXT, "servicetype", "2")));
		}
		return logList(withLog);
	}

	private static FragmentActivity logList(boolean withLog) {
		// A bare host activity; LogFragment goes straight into its content view.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow makes sure the fragment's views exist before the method returns or waits.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LogFragment()).commitNow();
		if (withLog) idleUntil(() -> texts(host).contains(TEXT), 15000);
		return host;
	}

	private static PopupWindow popup() {
		// The comment box is a PopupWindow, found through the application shadow.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void aCommentIsKeptAndCountedAndABlankOneIsNotSent() {
		FragmentActivity list = signIn(true);
		list.findViewById(R.id.txt_item_mine_comment).performClick();
		((EditText) popup().getContentView().findViewById(R.id.answer_editText)).setText("  ");
		popup().getContentView().findViewById(R.id.btn_publish_comment).performClick();
		// Runs any posted send before checking that nothing reached the server.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(server.calls("njtg//apistore/njy_service/serviceRecordReply/addReply.shtml").isEmpty());

		list.findViewById(R.id.txt_item_mine_comment).performClick();
		((EditText) popup().getContentView().findViewById(R.id.answer_editText)).setText("穗肥用量要看苗情。");
		popup().getContentView().findViewById(R.id.btn_publish_comment).performClick();
		List<?> replies = (List<?>) server.cloud.logs.get(900).get("replies");
		// Waits both for the stored reply and for the list's comment count to show 1.
		idleUntil(() -> replies.size() == 1 && "1".equals(text(list, R.id.txt_item_mine_comment)), 15000);
		assertEquals("穗肥用量要看苗情。", ((Map<?, ?>) replies.get(0)).get("content"));
		// A fresh list shows that the count comes from the server and not from the old view.
		FragmentActivity again = logList(true);
		idleUntil(() -> "1".equals(text(again, R.id.txt_item_mine_comment)), 15000);
	}

	@Test
	public void aLogIsPraisedFromTheListAndCollectedOnItsPage() {
		FragmentActivity list = signIn(true);
		list.findViewById(R.id.txt_item_mine_likenum).performClick();
		// The praise count shows 1 once the server's praise list holds one entry.
		idleUntil(() -> "1".equals(text(list, R.id.txt_item_mine_likenum)), 15000);
		assertEquals(1, ((List<?>) server.cloud.logs.get(900).get("praiseList")).size());

		// Climbs from the count view to the row directly under the AdapterView, so the list's item
		// click fires.
		View row = list.findViewById(R.id.txt_item_mine_likenum);
		while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
		row.performClick();
		Activity page = follow(list);
		assertTrue(page instanceof ServiceContentActivity);
		assertTrue(texts(page).contains("入户指导"));
		assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.webview_service_content))
				.getLastLoadedUrl().endsWith("id=900"));
		// The more button opens a popup whose newgroup entry collects the log.
		page.findViewById(R.id.more).performClick();
		popup().getContentView().findViewById(R.id.newgroup).performClick();
		List<String> me = List.of(String.valueOf(server.cloud.accounts.get("13900000003").get("id")));
		// The collectors list must be exactly the signed-in account's id, as a string.
		idleUntil(() -> me.equals(server.cloud.logs.get(900).get("collectors")), 15000);
	}

	@Test
	public void closedMediaShowsTheHintAndARecordingIsUploadedWithTheLog() throws Exception {
		FragmentActivity list = signIn(false);
		// With media closed, the upload screen is expected to hide the voice button and show the
		// hint.
		server.cloud.mediaClosed = true;
		list.findViewById(R.id.update).performClick();
		Activity closed = follow(list);
		idleUntil(() -> closed.findViewById(R.id.img_update_log_voice).getVisibility() == View.GONE, 15000);
		assertTrue(closed.findViewById(R.id.txtTishi).isShown());
		// Finished so that the next follow picks up the newly started upload screen.
		closed.finish();

		server.cloud.mediaClosed = false;
		list.findViewById(R.id.update).performClick();
		FragmentActivity log = (FragmentActivity) follow(list);
		idleUntil(() -> !log.findViewById(R.id.txtTishi).isShown(), 15000);
		// The screen keeps the voice button hidden with either answer; its click handler is driven directly.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		log.findViewById(R.id.img_update_log_voice).performClick();
		// Runs the posted work that shows the recording dialog fragment.
		shadowOf(Looper.getMainLooper()).idle();
		DialogFragment rec = (DialogFragment) log.getSupportFragmentManager().findFragmentByTag("RecordAudioDialogFragment");
		View dialog = rec.getDialog().getWindow().getDecorView();
		tapText(dialog, "开始录音");
		// Writes 2048 bytes to voice.mp3 in the external files directory while recording, so the
		// clip has content to upload.
		try (FileOutputStream mic = new FileOutputStream(new File(log.getExternalFilesDir(null), "voice.mp3"))) {
			mic.write(new byte[2048]);
		}
		// Moves the looper clock on by three seconds, which gives the 3s length asserted below.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		tapText(dialog, "完成");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3s", text(log, R.id.txt_audio_length));
		((EditText) log.findViewById(R.id.title)).setText("语音日志");
		((EditText) log.findViewById(R.id.content)).setText(TEXT);
		log.findViewById(R.id.message_comit).performClick();
		idleUntil(() -> server.cloud.logs.values().stream().anyMatch(l -> l.containsKey("audiofile")), 15000);
		Map<String, Object> kept = server.cloud.logs.values().iterator().next();
		// The server keeps the clip under the name "file" and its length as the string "3".
		assertEquals("file", kept.get("audiofile"));
		assertEquals("3", kept.get("audiolen"));
		FragmentActivity again = logList(false);
		// A fresh list must show the stored length.
		idleUntil(() -> texts(again).contains("3s"), 15000);
	}

	private static void tapText(View v, String text) {
		// Walks the whole tree and clicks every TextView whose text matches, not only the first
		// one.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) v.performClick();
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
			tapText(((android.view.ViewGroup) v).getChildAt(i), text);
	}

	@Test
	public void theVideoPlayerPlaysTheLogsVideo() {
		// A relative path; the assertion below expects the player to load it under a /mobile/
		// base.
		Activity play = start(VideoPlayLogActivity.class, new Intent().putExtra("path", "video/a.mp4")
				.putExtra("imgurl", "video/a.jpg").putExtra("title", "稻田除草演示"));
		JCVideoPlayerStandard player = play.findViewById(R.id.videoview);
		assertTrue(texts(play).contains("稻田除草演示"));
		player.startButton.performClick();
		// The player's first child is taken to be its VideoView.
		VideoView video = (VideoView) player.getChildAt(0);
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/mobile/video/a.mp4"));
		// The START state shows that playback began after the start button was tapped.
		assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}
}
