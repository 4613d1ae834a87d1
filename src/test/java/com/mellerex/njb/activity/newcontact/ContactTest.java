/*
 * Covers the 通讯录 address book. setUp seeds a technician and two farmers and makes one farmer the
 * technician's contact through serve. openAddressBook goes 交流 tab then 通讯录 tile, and checks the
 * screen type. The tests add a farmer found by phone, and search a phone no user has, whose answer
 * comes in a dialog that dialogTexts reads by walking its view tree. LabelTest reuses setUp,
 * openAddressBook and the constants.
 */
package com.mellerex.njb.activity.newcontact;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mellerex.njb.R;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 通讯录: my contacts, adding a farmer found on the server, labels, local contacts, follow requests. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
	/**
	 * Shared with LabelTest, which signs in through these same accounts.
	 */
	static final String TECH = "13900000001", FARMER = "13900000002", OTHER = "13900000003", PW = "abc12345";
	private Backend server;

	@Before
	public void setUp() {
		server = nanchang();
		server.addUser(TECH, PW, "Technician", "李明").location(360100);
		server.addUser(FARMER, PW, "Farmer", "王芳").location(360100);
		server.addUser(OTHER, PW, "Farmer", "张强").location(360100);
		server.menu(Arrays.asList(Backend.channel("农事"),
				Backend.channel("交流", Backend.module("1010", "1", "通讯录", "")), Backend.channel("服务")));
		// This gives the technician exactly one contact, so the book shows the farmer and 1位联系人.
		server.serve(TECH, FARMER);
	}

	/** 交流 tab → 通讯录 tile: the address book the server holds. */
	static Activity openAddressBook(String account) {
		Activity main = login(account, PW);
		tap(main, "交流");
		tap(main, "通讯录");
		Activity book = follow(main);
		// The tile must open MailListMainAct; any other screen fails here, before the callers go
		// on.
		assertTrue(book instanceof MailListMainAct);
		return book;
	}

	@Test
	public void theAddressBookListsMyContactsAndAddsAFarmerFoundOnTheServer() {
		Activity book = openAddressBook(TECH);
		idleUntil(() -> texts(book).contains("王芳"), 15000);
		assertTrue(texts(book).toString(), texts(book).contains("1位联系人"));

		book.findViewById(R.id.ll_mailListAdd).performClick();
		Activity add = follow(book);
		((EditText) add.findViewById(R.id.id_et_content)).setText(OTHER);
		add.findViewById(R.id.id_bt_search).performClick();
		idleUntil(() -> texts(add).contains("张强"), 15000);
		tap(add, "张强");
		Activity detail = follow(add);
		// The found user's detail shows the account number after the 农技宝账号 label.
		assertTrue(texts(detail).toString(), texts(detail).contains("农技宝账号 " + OTHER));
		detail.findViewById(R.id.ll_addContacts).performClick();
		idleUntil(() -> detail.isFinishing(), 15000);
		assertEquals("添加联系人成功!", toast());
		// Adding a contact must both put the user in the technician's book and follow that user's
		// album.
		assertTrue(server.contacts.inBook(TECH, OTHER));
		assertTrue(server.contacts.followsAlbum(TECH, OTHER));
	}

	@Test
	public void searchingAPhoneNoUserHasSaysSo() {
		Activity book = openAddressBook(TECH);
		book.findViewById(R.id.ll_mailListAdd).performClick();
		Activity add = follow(book);
		((EditText) add.findViewById(R.id.id_et_content)).setText("13900000099");
		add.findViewById(R.id.id_bt_search).performClick();
		// The null check keeps the wait from failing before any dialog exists.
		idleUntil(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("用户不存在"), 15000);
	}

	/**
	 * Returns the trimmed text of every shown TextView in the latest dialog, or an empty list when
	 * there is no dialog or it is no longer showing.
	 */
	static List<String> dialogTexts() {
		List<String> out = new ArrayList<>();
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// Hidden views are skipped, so only text the user could see is collected.
		if (v instanceof TextView && v.isShown()) out.add(String.valueOf(((TextView) v).getText()).trim());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
	}
}
