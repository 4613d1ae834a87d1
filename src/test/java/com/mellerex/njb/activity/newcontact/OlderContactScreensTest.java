/*
 * Drives the address book's older activities under Robolectric. Each test seeds the shared
 * Backend, logs in, and then starts one activity directly with an empty Intent. It then waits on
 * the strings read from the screen or on the Backend's own records. Each test first calls setUp on
 * FollowAndRecommendTest or ContactTest to reuse their users and constants (FARMER, TECH, OTHER,
 * PW), so that setUp must run before login. idleUntil polls its condition for up to 15000 ms, so
 * server answers that arrive asynchronously land before a check fails.
 */
package com.mellerex.njb.activity.newcontact;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.contact.ContactActivity;
import com.mellerex.njb.activity.contact.ContactFragActivity;
import com.mellerex.njb.activity.farmergroup.FarmerGroupActivity;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Older screens of the address book, started directly as their callers would: they show their data. */
@RunWith(RobolectricTestRunner.class)
public class OlderContactScreensTest {
	@Test
	public void theOlderAddAttentionScreenFindsAUserAndAsksToFollow() {
		// Reuses FollowAndRecommendTest's seeding of the shared Backend; it must come before login
		// so that the farmer and the other user exist to be found and followed.
		new FollowAndRecommendTest().setUp();
		Backend server = Backend.shared();
		login(FollowAndRecommendTest.FARMER, FollowAndRecommendTest.PW);

		// 添加关注: a user found by part of the phone number is asked to be followed
		Activity add = start(AddAttentionAct.class, new Intent());
		((EditText) add.findViewById(R.id.id_et_content)).setText("00003");
		add.findViewById(R.id.id_bt_search).performClick();
		// Waits for the found user's name before tapping, so that the follow button acts on a
		// loaded search result.
		idleUntil(() -> texts(add).contains("张强"), 15000);
		add.findViewById(R.id.tv_addAttention).performClick();
		// Success is judged on the server side: the Backend must record a follow request from
		// FARMER to OTHER, not just a change on screen.
		idleUntil(() -> server.contacts.asked(FollowAndRecommendTest.FARMER, FollowAndRecommendTest.OTHER), 15000);
	}

	@Test
	public void theFarmerGroupScreenListsItsRows() {
		new FollowAndRecommendTest().setUp();
		login(FollowAndRecommendTest.FARMER, FollowAndRecommendTest.PW);
		Activity group = start(FarmerGroupActivity.class, new Intent());
		// Only the presence of the row 农户群0 is checked, not the number of rows.
		idleUntil(() -> texts(group).contains("农户群0"), 15000);
	}

	@Test
	public void theOlderContactScreenShowsTheTechnicians() {
		new ContactTest().setUp();
		login(ContactTest.FARMER, ContactTest.PW);
		Activity book = start(NewContactFragActivity.class, new Intent());
		// No page is selected, so this checks the page the ViewPager opens on; it passes once the
		// place name 南昌市 is read from it.
		idleUntil(() -> texts(book).contains("南昌市"), 15000);
	}

	@Test
	public void theOlderContactScreenShowsATechniciansFarmers() {
		new ContactTest().setUp();
		// Adds the place 新建区 and moves FARMER into it, so the technician's farmer page has a place
		// name that no other page shows to wait for.
		Backend.shared().place(360112, 360100, 4, "新建区");
		Backend.shared().user(ContactTest.FARMER).location(360112);
		// Logs in as TECH rather than FARMER, because the page checked here lists a technician's
		// farmers.
		login(ContactTest.TECH, ContactTest.PW);
		Activity book = start(NewContactFragActivity.class, new Intent());
		((ViewPager) book.findViewById(R.id.id_viewpager)).setCurrentItem(1); // 我的农户: TechFarmerFrag
		idleUntil(() -> texts(book).contains("新建区"), 15000);
	}

	@Test
	public void theOlderContactScreenShowsAFarmersFarmersAndLocalContacts() {
		new ContactTest().setUp();
		// befriend puts OTHER on the farmer page, and addLocal gives the personal page a local
		// contact, so both pages have a row to wait for.
		Backend.shared().contacts.befriend(ContactTest.FARMER, ContactTest.OTHER);
		Backend.shared().contacts.addLocal(ContactTest.FARMER, "赵六", "13800000009");
		login(ContactTest.FARMER, ContactTest.PW);
		Activity book = start(NewContactFragActivity.class, new Intent());
		ViewPager pages = book.findViewById(R.id.id_viewpager);
		pages.setCurrentItem(1); // FarmerFrag
		// Both the name and the bracketed place must show, which also checks that the row's place
		// is wrapped in brackets.
		idleUntil(() -> texts(book).contains("张强") && texts(book).contains("[南昌市]"), 15000);
		pages.setCurrentItem(2); // PersonalFrag
		idleUntil(() -> texts(book).contains("赵六"), 15000);
	}

	@Test
	public void theOlderContactScreenShowsEachFarmerOnceAfterTheCacheAndTheServer() {
		new ContactTest().setUp();
		Backend server = Backend.shared();
		server.contacts.befriend(ContactTest.FARMER, ContactTest.OTHER);
		login(ContactTest.FARMER, ContactTest.PW);
		// The first launch fills the farmer list's cache from the server.
		Activity first = start(NewContactFragActivity.class, new Intent());
		((ViewPager) first.findViewById(R.id.id_viewpager)).setCurrentItem(1); // FarmerFrag: its list is cached
		idleUntil(() -> texts(first).contains("张强"), 15000);
		// The new farmer is added on the server only after the cache was filled, so the second
		// launch sees a cached list without it and a server list with it.
		server.addUser("13900000004", ContactTest.PW, "Farmer", "刘洋").location(360100);
		server.contacts.befriend(ContactTest.FARMER, "13900000004");
		Activity book = start(NewContactFragActivity.class, new Intent());
		((ViewPager) book.findViewById(R.id.id_viewpager)).setCurrentItem(1); // the cached list, then the server's
		// Stops waiting either when the server's list has arrived (the new name shows) or as soon
		// as a duplicate appears, so rows doubled by the merge fail fast instead of timing out.
		idleUntil(() -> texts(book).contains("刘洋") || Collections.frequency(texts(book), "张强") > 1, 15000);
		List<String> shown = texts(book); // each farmer once
		// Exactly one row for each: the cached row must be replaced or merged, not appended, and
		// the new server row must not be doubled.
		assertEquals(shown.toString(), 1, Collections.frequency(shown, "张强"));
		assertEquals(shown.toString(), 1, Collections.frequency(shown, "刘洋"));
	}

	@Test
	public void theOlderSessionScreensShowTheirTitles() {
		new ContactTest().setUp();
		login(ContactTest.FARMER, ContactTest.PW);
		// The title goes in through the JumpTitle extra and must come back on screen unchanged.
		Activity start = start(MailListInitiatingSessionAct.class, new Intent().putExtra("JumpTitle", "发起会话"));
		assertTrue(texts(start).toString(), texts(start).contains("发起会话"));
		start.findViewById(R.id.iv_search).performClick();
		// follow returns the activity started by the search-icon click, which must be the session
		// list carrying its own title string.
		Activity sessions = follow(start);
		assertTrue(sessions instanceof MailListSessionAct);
		assertTrue(texts(sessions).contains(sessions.getString(R.string.str_mail_list_session)));
	}

	@Test
	public void theOldestContactScreensShowTechniciansAndFarmers() {
		new ContactTest().setUp();
		Backend.shared().contacts.befriend(ContactTest.FARMER, ContactTest.OTHER);
		login(ContactTest.FARMER, ContactTest.PW);
		Activity contacts = start(ContactActivity.class, new Intent());
		// ContactActivity opens on a technician list, so a technician's name is the first thing to
		// appear.
		idleUntil(() -> texts(contacts).contains("李明"), 15000);
		tap(contacts, "农户");
		// After the 农户 tap the technician's name must be gone, which shows that the tab replaces
		// the list rather than adding to it.
		idleUntil(() -> texts(contacts).contains("张强") && !texts(contacts).contains("李明"), 15000);

		Activity paged = start(ContactFragActivity.class, new Intent()); // a page each: 农技员, 农户
		// On the paged screen, the names from both pages must be present at the same time.
		idleUntil(() -> texts(paged).contains("李明") && texts(paged).contains("张强"), 15000);
	}

	@Test
	public void theOldestContactScreenOfflineSaysSo() {
		new ContactTest().setUp();
		login(ContactTest.FARMER, ContactTest.PW);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the screen finds no connection from the moment it starts.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity contacts = start(ContactActivity.class, new Intent());
		// The toast is read at once, without idleUntil, so the screen must raise the network error
		// while it starts.
		assertEquals(contacts.getString(R.string.comm_network_err), toast());
	}

	@Test
	public void theOlderAddFarmerScreenShowsMyFarmersAndServesOne() {
		new ContactTest().setUp();
		Backend server = Backend.shared();
		// befriend links TECH and OTHER on the server before the screen loads; the later tap must
		// still add OTHER to TECH's serves.
		server.contacts.befriend(ContactTest.TECH, ContactTest.OTHER);
		login(ContactTest.TECH, ContactTest.PW);
		Activity add = start(MailListAddFarmerAct.class, new Intent());
		idleUntil(() -> texts(add).contains("张强"), 15000);
		// Besides the farmers, the screen must show the place and the 直属农户 heading, and it lists a
		// farmer who is already served.
		assertTrue(texts(add).toString(), texts(add).containsAll(Arrays.asList("南昌市", "直属农户", "王芳")));
		tap(add, add.getString(R.string.str_add_attention)); // 王芳 is served already: only 张强 has the button
		// The tap is judged on the server: OTHER's userId must appear in TECH's serves.
		idleUntil(() -> server.user(ContactTest.TECH).serves.contains(server.user(ContactTest.OTHER).userId()), 15000);
		// Afterwards no add button is left, since the one farmer who had it is now served.
		idleUntil(() -> !texts(add).contains(add.getString(R.string.str_add_attention)), 15000);
	}
}
