/*
 * Checks that two custom-menu tiles open their pages: the 农业视频 module opens AgrVideoAct with a
 * fixed page, and a type 3 module opens the web screen with the module's URL plus a login token.
 */
package com.mellerex.njb.activity.newargicultural;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.NewAgriculturalSchoolWebAct;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 农业视频 and a web module of the custom menu open their pages. */
@RunWith(RobolectricTestRunner.class)
public class VideoWebTest {
	@Test
	public void videoAndWebTilesOpenTheirPages() {
		Backend server = nanchang();
		readyUser("13900000001", "Farmer", "李明");
		// The URL already carries a query, so the token must be appended with & rather than ?.
		String shop = "http://shop.example/m/index.html?from=njb";
		server.menu(List.of(Backend.channel("农事", Backend.module("shop1", "3", "益农超市", shop),
				Backend.module("nongyeshiping", "1", "农业视频", ""))));
		Activity main = login("13900000001", "abc12345");

		tap(main, "农业视频");
		Activity video = follow(main);
		assertTrue(video instanceof AgrVideoAct);
		assertEquals("http://m.ntv.cn/video/", shadowOf((WebView) video.findViewById(R.id.webViewHome)).getLastLoadedUrl());

		tap(main, "益农超市");
		Activity web = follow(main);
		assertTrue(web instanceof NewAgriculturalSchoolWebAct);
		assertTrue(texts(web).toString(), texts(web).contains("益农超市"));
		String loaded = shadowOf((WebView) web.findViewById(R.id.webViewHome)).getLastLoadedUrl();
		// The prefix &token= is 7 characters, and the length must exceed the URL's length by more
		// than 12, so the token needs at least 6 characters.
		assertTrue(loaded, loaded.startsWith(shop + "&token=") && loaded.length() > shop.length() + 12);
	}
}
