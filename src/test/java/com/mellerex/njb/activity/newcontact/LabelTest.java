/*
 * Covers labels and local contacts inside 通讯录, reusing ContactTest's setup and accounts. A label
 * is made from the first contact, renamed and deleted, and each step is checked in the backend's
 * labels for the technician. A local contact is added, edited through its long-press menu and
 * deleted. Because AddContactAct is started for a result, shadowOfStart starts it by hand from the
 * pending request, and save then delivers its result back to the local list.
 */
package com.mellerex.njb.activity.newcontact;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mellerex.njb.R;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** 通讯录 → 标签: make a label of contacts, rename it, delete it (a label needs a name); 本地联系人: add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class LabelTest {
	private Backend server;

	@Before
	public void setUp() {
		// The backend ContactTest.setUp seeds is the one Backend.shared returns, which these
		// assertions rely on.
		new ContactTest().setUp();
		server = Backend.shared();
	}

	/** A label's member screen: 编辑 then 下一步 opens the save screen. */
	private static Activity editLabel(Activity labels, String name) {
		idleUntil(() -> texts(labels).contains(name), 15000);
		tap(labels, name);
		Activity edit = follow(labels);
		edit.findViewById(R.id.id_bt_right).performClick();
		// The same title button is clicked twice; the second click opens the save screen.
		edit.findViewById(R.id.id_bt_right).performClick();
		return follow(edit);
	}

	@Test
	public void aLabelIsMadeRenamedAndDeleted() {
		Activity book = ContactTest.openAddressBook(ContactTest.TECH);
		idleUntil(() -> texts(book).contains("王芳"), 15000);
		book.findViewById(R.id.ll_mailListLabel).performClick();
		Activity labels = follow(book);
		labels.findViewById(R.id.id_bt_right).performClick();
		Activity pick = follow(labels);
		ListView list = (ListView) pick.findViewById(R.id.lv_mailList);
		idleUntil(() -> list.getChildCount() > 0, 5000);
		// The first row of the contact picker is checked, which puts one member in the label.
		list.getChildAt(0).findViewById(R.id.cb_selectContacts).performClick();
		pick.findViewById(R.id.id_bt_right).performClick();
		Activity save = follow(pick);
		save.findViewById(R.id.id_bt_right).performClick();
		assertEquals("标签名字不能为空!", toast());
		// An empty name is refused on the screen, before any member request reaches the backend.
		assertTrue(server.calls("appUserService/modifyAddressBookMembers.do").isEmpty());
		((EditText) save.findViewById(R.id.id_et_content)).setText("水稻户");
		save.findViewById(R.id.id_bt_right).performClick();
		idleUntil(save::isFinishing, 15000);
		List<Map<String, Object>> mine = server.contacts.labelsOf(ContactTest.TECH);
		assertEquals("水稻户", mine.get(0).get("addressBookName"));
		// The label must hold exactly the one picked contact.
		assertEquals(1, ((List<?>) mine.get(0).get("userList")).size());

		// The screen reached after saving is used as the label list for the rename.
		Activity rename = editLabel(follow(save), "水稻户");
		((EditText) rename.findViewById(R.id.id_et_content)).setText("早稻户");
		rename.findViewById(R.id.id_bt_right).performClick();
		idleUntil(rename::isFinishing, 15000);
		assertEquals("早稻户", server.contacts.labelsOf(ContactTest.TECH).get(0).get("addressBookName"));

		Activity delete = editLabel(follow(rename), "早稻户");
		delete.findViewById(R.id.ll_deleteTag).performClick();
		// Deletion is confirmed in a dialog; only then does the label leave the backend.
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		idleUntil(() -> server.contacts.labelsOf(ContactTest.TECH).isEmpty(), 15000);
	}

	/** Saves the contact screen and hands its result back to the local list. */
	private static void save(Activity local, Activity edit, String name) {
		((EditText) edit.findViewById(R.id.et_name)).setText(name);
		edit.findViewById(R.id.btn_save).performClick();
		idleUntil(edit::isFinishing, 15000);
		// The request is still pending because shadowOfStart only peeked it, so its intent matches
		// the result handed back here.
		shadowOf(local).receiveResult(shadowOf(local).peekNextStartedActivityForResult().intent,
				shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
	}

	/** A long press on the contact row, then the menu's entry. */
	private static void longPress(Activity local, String name, int entry) {
		idleUntil(() -> texts(local).contains(name), 15000);
		ListView list = (ListView) local.findViewById(R.id.id_listview);
		// Skips any header views, so row is the first contact row; its position is then asked from
		// the list itself.
		View row = list.getChildAt(list.getHeaderViewsCount());
		int pos = list.getPositionForView(row);
		// The long-click listener is called directly with that row, position and id, as a real
		// long press would.
		list.getOnItemLongClickListener().onItemLongClick(list, row, pos, list.getItemIdAtPosition(pos));
		ShadowDialog.getLatestDialog().findViewById(entry).performClick();
	}

	@Test
	public void aLocalContactIsAddedEditedAndDeleted() {
		Activity book = ContactTest.openAddressBook(ContactTest.TECH);
		book.findViewById(R.id.ll_mailListLocal).performClick();
		Activity local = follow(book);
		local.findViewById(R.id.btn_addContact).performClick();
		Activity add = shadowOfStart(local);
		((EditText) add.findViewById(R.id.et_phone)).setText("13900000088");
		save(local, add, "赵六");
		assertEquals("赵六", server.contacts.localsOf(ContactTest.TECH).get(0).get("contactUserName"));

		// The long-press menu reuses these ids: btn_photograph opens the edit screen and
		// btn_albums asks for deletion.
		longPress(local, "赵六", R.id.btn_photograph);
		save(local, shadowOfStart(local), "赵老六");
		assertEquals("赵老六", server.contacts.localsOf(ContactTest.TECH).get(0).get("contactUserName"));

		longPress(local, "赵老六", R.id.btn_albums);
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		idleUntil(() -> server.contacts.localsOf(ContactTest.TECH).isEmpty(), 15000);
	}

	/** Starts the screen local asked for, leaving the request in place for its result. */
	private static Activity shadowOfStart(Activity from) {
		// Waits until the list has asked for the screen, then starts AddContactAct with that same
		// intent, so its extras reach the screen.
		idleUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null, 15000);
		return com.mellerex.njb.AppDriver.start(AddContactAct.class, shadowOf(from).peekNextStartedActivityForResult().intent);
	}
}
