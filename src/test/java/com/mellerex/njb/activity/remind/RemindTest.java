/*
 * Drives the farm-reminder screens end to end under Robolectric, against a Backend that setUp
 * seeds with one technician, one farmer and a menu holding the reminder module. Each test logs in
 * through AppDriver. It reaches the list with openList, which waits until the list request is
 * recorded and then drains the looper. The technician's publish screen is reached with openUpload
 * and filled with publish. Every test checks both what the screens show and what the Backend
 * stored or recorded, such as reminders, comments and call counts. Other tests cover Weibo
 * sharing, the older list fragment and area screens, and voice playback.
 */
package com.mellerex.njb.activity.remind;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.mellerex.njb.AppDriver;
import com.mellerex.njb.R;

import backend.Backend;

import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** 农事提醒: a technician publishes to his farmers; a farmer reads, applauds, comments and deletes his comment. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {
	/**
	 * Set anew by setUp for each test. Tests seed data through it and read back what the app sent
	 * or stored.
	 */
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		// Both users get the same location value and the password that every login here uses. The
		// later tests expect the technician, 李明, in the staff tab and the farmer, 王农, in the area
		// lists.
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.addUser("13900000002", "abc12345", "Farmer", "王农").location(360100);
		// The menu must hold the 农事提醒 module, because openList reaches the list by tapping that
		// label on the main screen.
		server.menu(List.of(Backend.channel("农事", Backend.module("1005", "1", "农事提醒", ""))));
	}

	/**
	 * Logs in, taps 农事提醒 and follows to the started list. It then waits until the list request
	 * appears in the recorded calls and idles the list's looper, so the reply's rows are bound
	 * before callers search the texts. Without this, text checks could run on an empty list.
	 */
	private static Activity openList(String account) {
		Activity main = login(account, "abc12345");
		tap(main, "农事提醒");
		Activity list = follow(main);
		idleUntil(() -> !server().calls("messageService/messageWithItmeQeury.do").isEmpty(), 15000);
		shadowOf(list.getMainLooper()).idle();
		return list;
	}

	/**
	 * openList is static and cannot read the instance field, so it reads recorded calls through
	 * Backend.shared().
	 */
	private static Backend server() {
		return Backend.shared();
	}

	/** The technician's 操作 → 发布 opens the publish screen. */
	private static Activity openUpload(Activity list) {
		// The popup is taken as the application's latest popup window, so it must be the one that
		// 操作 has just opened.
		tap(list, "操作");
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.iv_operate_screening_image).performClick();
		return follow(list);
	}

	/**
	 * Only fills the fields and presses the title bar's right button, without waiting. Client-side
	 * refusals such as 请输入上报标题 are asserted at once, while server replies must be waited for.
	 */
	private static void publish(Activity upload, String title, String content) {
		((EditText) upload.findViewById(R.id.et_title)).setText(title);
		((EditText) upload.findViewById(R.id.et_content)).setText(content);
		upload.findViewById(R.id.id_bt_right).performClick();
	}

	@Test
	public void aPublishedReminderReachesTheFarmerWhoApplaudsCommentsAndDeletesHisComment() {
		// serve links the technician to the farmer. The refusal test below omits it, and there
		// publishing ends in 发布失败.
		server.serve("13900000001", "13900000002");
		Activity upload = openUpload(openList("13900000001"));
		idleUntil(() -> texts(upload).contains("1人"), 15000);
		// The people screen is opened only to check that 王农 is listed. The upload screen stays
		// beneath it and is published from afterwards.
		upload.findViewById(R.id.tv_service_people_num).performClick();
		Activity people = follow(upload);
		idleUntil(() -> texts(people).contains("王农"), 15000);
		publish(upload, "稻飞虱防治", "本周注意稻飞虱");
		// The upload screen finishes itself on success, and that is the signal that the toast is
		// ready to read.
		idleUntil(upload::isFinishing, 15000);
		assertEquals("上传成功", toast());

		// The farmer logs in on the same Backend, so his list loads the reminder the publish call
		// stored.
		Activity list = openList("13900000002");
		idleUntil(() -> texts(list).contains("稻飞虱防治"), 15000);
		tap(list, "稻飞虱防治");
		Activity detail = follow(list);
		assertTrue(texts(detail).toString(), texts(detail).contains("本周注意稻飞虱"));
		detail.findViewById(R.id.zan_ll).performClick();
		// The toast is polled rather than asserted because the applaud reply arrives later.
		idleUntil(() -> "点赞成功".equals(toast()), 15000);
		detail.findViewById(R.id.commontt_ll).performClick();
		((EditText) detail.findViewById(R.id.et_content)).setText("已经打药了");
		detail.findViewById(R.id.btn_sure).performClick();
		ListView comments = detail.findViewById(R.id.lv_comment_list);
		// One row in the comment list means the comment was sent and the list reloaded.
		idleUntil(() -> comments.getCount() == 1, 15000);
		// The regex keeps what follows content= up to the next comma or closing brace, so a stored
		// comment printed as {content=已经打药了, …} gives 已经打药了. A comma in the comment text would cut
		// the value short.
		assertEquals("已经打药了", server.reminders.reminders.get(0).get("_comments").toString().replaceAll(".*content=([^,}]*).*", "$1"));
		assertEquals(1, server.calls("messageService/messageApplaud.do").size());

		// The long click is delivered by calling the listener with the first row. The dialog it
		// opens is confirmed through id_bt_ok.
		comments.getOnItemLongClickListener().onItemLongClick(comments, comments.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		idleUntil(() -> comments.getCount() == 0, 15000);
		// Deleting also empties the stored comment list, so it prints as [].
		assertTrue(server.reminders.reminders.get(0).get("_comments").toString().equals("[]"));
	}

	@Test
	public void aReminderIsRefusedWithoutTitleAndWithoutRecipients() {
		Activity upload = openUpload(openList("13900000001"));
		publish(upload, "", "本周注意稻飞虱");
		assertEquals("请输入上报标题", toast());
		publish(upload, "稻飞虱防治", "本周注意稻飞虱");
		idleUntil(() -> "发布失败".equals(toast()), 15000);
		assertTrue(server.reminders.reminders.isEmpty());
		assertTrue(!upload.isFinishing());
	}

	/** A reader shares a reminder to Weibo: once authorized, the title and the server's share link are sent. */
	@Test
	public void aReaderSharesAReminderToWeibo() {
		// The share link set here is expected after the title, followed by ?type=5, in the sent
		// Weibo text.
		server.offers.sharePage("http://share.test/page", "农事提醒");
		server.reminders.reminder("13900000001", "稻飞虱防治", "本周注意稻飞虱", "13900000002");
		Activity list = openList("13900000002");
		idleUntil(() -> texts(list).contains("稻飞虱防治"), 15000);
		tap(list, "稻飞虱防治");
		Activity detail = follow(list);
		// the share link arrives after the server was called: wait until the screen built the share buttons' listener
		idleUntil(() -> ReflectionHelpers.getField(detail, "windowListener") != null, 15000);
		tap(detail, "分享");
		PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Counting PENDING before the click makes index pending the request that this click added,
		// whatever entries were already there.
		int pending = SsoHandler.PENDING.size();
		share.getContentView().findViewById(R.id.layout_weibo).performClick();
		assertEquals(pending + 1, SsoHandler.PENDING.size());
		Bundle token = new Bundle();
		token.putString("access_token", "t1");
		token.putString("expires_in", "3600");
		// Completing that authorization with a token lets the app send the share. The last entry
		// of WeiboShareSDK.SENT is the request it sent.
		SsoHandler.PENDING.get(pending).onComplete(token);
		SendMultiMessageToWeiboRequest sent = WeiboShareSDK.SENT.get(WeiboShareSDK.SENT.size() - 1);
		assertTrue(sent.multiMessage.textObject.text, sent.multiMessage.textObject.text.startsWith("稻飞虱防治http://share.test/page?type=5"));
	}

	/** The older screens, started directly: the reminder list fragment (a row opens its reminder) and the service-area people list. */
	@Test
	public void theOlderReminderListAndAreaPeopleScreensShowTheirData() {
		server.reminders.reminder("13900000001", "稻飞虱防治", "本周注意稻飞虱", "13900000002");
		login("13900000001", "abc12345");
		// A bare FragmentActivity hosts RemindListFrag, built with the arguments shown. commitNow
		// attaches it at once, so its load starts before the wait.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, new RemindListFrag(null, 1, host)).commitNow();
		idleUntil(() -> texts(host).contains("稻飞虱防治"), 15000);
		tap(host, "稻飞虱防治");
		Activity detail = follow(host);
		idleUntil(() -> texts(detail).contains("本周注意稻飞虱"), 15000);

		// Started with no intent; the farmer must appear under a 农户 label.
		Activity area = AppDriver.start(ReceviceLocationAct.class, null);
		idleUntil(() -> texts(area).contains("王农"), 15000);
		assertTrue(texts(area).toString(), texts(area).contains("农户"));
	}

	/** A technicians' administrator's area list: its 农技员、管理员 tab lists the technicians and administrators, not the farmers. */
	@Test
	public void theAdminsStaffTabListsTechniciansAndNoFarmers() {
		// This third user, with role TechAdmin, exists only in this test.
		server.addUser("13900000003", "abc12345", "TechAdmin", "赵管").location(360100);
		login("13900000003", "abc12345");
		FragmentActivity area = AppDriver.start(ReceviceLocationAct.class, null);
		idleUntil(() -> texts(area).contains("王农"), 15000);
		tap(area, "农技员、管理员");
		shadowOf(area.getMainLooper()).idle();
		View staff = null;
		// Finds the tab's fragment by its address argument, which holds the tab label. Every
		// fragment must have arguments, or getString fails with a NullPointerException.
		for (Fragment f : area.getSupportFragmentManager().getFragments())
			if ("农技员、管理员".equals(f.getArguments().getString("address"))) staff = f.getView();
		assertNotNull(AppDriver.row(staff, "李明"));
		assertNull(AppDriver.row(staff, "王农"));
	}

	/** A reader plays a reminder's voice clip from the list and taps the button again to stop it. */
	@Test
	public void aReaderStopsAPlayingVoiceClipWithASecondTap() {
		// Every media source reports a length of 60000 and no preparation delay, so the clip can
		// start playing at once.
		ShadowMediaPlayer.setMediaInfoProvider(
				source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		server.reminders.reminder("13900000001", "稻飞虱防治", "本周注意稻飞虱", "13900000002");
		// Replaces the content with two items typed 1 and 3. Only the second has a voice file url.
		server.reminders.reminders.get(0).put("contentLists", List.of(
				Backend.map("mediaType", "1", "description", "本周注意稻飞虱"),
				Backend.map("mediaType", "3", "description", "", "url", "files/voice.amr")));
		Activity list = openList("13900000002");
		idleUntil(() -> texts(list).contains("稻飞虱防治"), 15000);
		// findViewById returns the first iv_play, which with a single reminder belongs to its row.
		ImageView play = list.findViewById(R.id.iv_play);
		play.performClick();
		shadowOf(list.getMainLooper()).idle();
		// While the clip plays, the button shows a running AnimationDrawable. The second tap must
		// replace it with a drawable that is not animated.
		assertTrue(((AnimationDrawable) play.getDrawable()).isRunning());
		play.performClick();
		assertTrue(!(play.getDrawable() instanceof AnimationDrawable));
	}
}
