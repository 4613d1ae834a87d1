/*
 * Exercises sharing through the mine tab's share screen and through the share panels of
 * CommonWebAct and ShareView, checking the intents the app starts and the toasts it shows. setUp
 * seeds one technician and a menu with three channels. Under Robolectric, YiXin and WeChat are
 * reported as not installed. The Tencent Weibo entry starts the authorize web view, and a
 * cancelled result is reported.
 */
package com.mellerex.njb.sharesdk;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.CommonWebAct;
import com.mellerex.njb.activity.MineSharedAct;
import com.mellerex.njb.view.ShareView;
import com.tencent.weibo.webview.OAuthV2AuthorizeWebView;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** 我 → 分享: by SMS the app's link goes to the messaging app; YiXin and WeChat are reported as not installed. The share panel's 腾讯微博 asks for the sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Before
	public void setUp() {
		Backend server = nanchang();
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.menu(Arrays.asList(Backend.channel("农事"), Backend.channel("交流"), Backend.channel("服务")));
	}

	@Test
	public void sharingFromTheMineTabSendsTheLinkBySmsAndReportsMissingApps() {
		Activity main = login("13900000001", "abc12345");
		tap(main, "我的");
		// The share row exists only once the mine tab's content is laid out, hence the wait before
		// clicking it.
		idleUntil(() -> main.findViewById(R.id.id_rlay_shared) != null, 15000);
		main.findViewById(R.id.id_rlay_shared).performClick();
		Activity share = follow(main);
		assertTrue(share instanceof MineSharedAct);

		// The SMS entry starts an ACTION_SENDTO intent at once, read back as the next started
		// activity, with the text in sms_body.
		share.findViewById(R.id.id_rlay_duanxin).performClick();
		Intent sms = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("我正在使用农技宝，快来下载吧：njb.apk", sms.getStringExtra("sms_body"));

		// The YiXin row opens a popup instead. Its items report the missing apps by toast, and
		// id_bt_signout closes the popup.
		share.findViewById(R.id.id_rlay_yixin).performClick();
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View popup = window.getContentView();
		popup.findViewById(R.id.layout_yixin_py).performClick();
		assertEquals("您还未安装易信应用", toast());
		popup.findViewById(R.id.layout_weixin_hy).performClick();
		assertEquals("您还未安装微信应用", toast());
		popup.findViewById(R.id.id_bt_signout).performClick();
		assertFalse(window.isShowing());
	}

	/**
	 * Idles the main looper so the latest popup's grid has rows, then taps the channel by its
	 * label.
	 */
	private static void tapInPanel(String channel) {
		shadowOf(Looper.getMainLooper()).idle(); // lays the panel's grid out
		tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), channel);
	}

	/** The share panel's 腾讯微博 (in the common web page and in ShareView) opens the Tencent Weibo sign-in; a sign-in that comes back cancelled is reported. */
	@Test
	public void tencentWeiboFromTheSharePanelAsksForTheSignIn() {
		// Started with only a title extra; shareTo opens the panel.
		CommonWebAct web = start(CommonWebAct.class, new Intent().putExtra("common_web_title", "通知"));
		web.shareTo();
		tapInPanel("腾讯微博");
		// From this panel the sign-in is started for a result, so a cancelled result can be fed
		// back. The expected toast ends in two spaces.
		Intent signIn = shadowOf(web).getNextStartedActivityForResult().intent;
		assertEquals(OAuthV2AuthorizeWebView.class.getName(), signIn.getComponent().getClassName());
		shadowOf(web).receiveResult(signIn, Activity.RESULT_CANCELED, null);
		assertEquals("认证失败  ", toast());

		// ShareView's panel starts the same sign-in without asking for a result, so it is read
		// with getNextStartedActivity.
		new ShareView(web, "农技宝", "", "农技宝http://app.example/").shareTo();
		tapInPanel("腾讯微博");
		assertEquals(OAuthV2AuthorizeWebView.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
	}
}
