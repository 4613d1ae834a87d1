/*
 * Exercises the detail screen of one album item. setUp reuses AlbumsTest's users and menu, then
 * has the technician publish one item. Each test opens that item from the album square, as the
 * farmer or as the owner, through openItem. Checks read the backend's contacts store and the item
 * map returned by publish. Popups are reached through their private fields because they are not
 * part of the activity's views.
 */
package com.mellerex.njb.activity.albums;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.supplyDemand.SupplyDemandReportAct;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

/** 田园相册 item details: applaud, comment, delete a comment, report; a person's albums; delete my item. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsReactTest {
	private Backend server;
	private Map<String, Object> item;

	@Before
	public void setUp() {
		// AlbumsTest.setUp registers the two users and the menu with the album tile; the server is
		// then taken from Backend.shared().
		new AlbumsTest().setUp();
		server = Backend.shared();
		// The returned map is read later for its applauds and comments.
		item = server.contacts.publish(AlbumsTest.TECH, "稻子抽穗了");
	}

	/** 田园相册 → the square → the item's details. */
	private Activity openItem(String account) {
		Activity albums = AlbumsTest.openAlbums(account).get();
		idleUntil(() -> texts(albums).contains("稻子抽穗了"), 15000);
		tap(albums, "稻子抽穗了");
		Activity details = follow(albums);
		// Tapping an item on the square must open AlbumsPersonalDetails2.
		assertTrue(details instanceof AlbumsPersonalDetails2);
		// Waiting for the publisher's name shows that the item's details have loaded.
		idleUntil(() -> texts(details).contains("李明"), 15000);
		return details;
	}

	/** The applaud / comment popup's entry. */
	private static void popup(Activity details, int id) {
		details.findViewById(R.id.iv_select_item).performClick();
		// The popup is held in a private field, so it is read by reflection and its entry is
		// clicked through its content view.
		PopupWindow pw = ReflectionHelpers.getField(details, "commentPW");
		pw.getContentView().findViewById(id).performClick();
	}

	@Test
	public void anItemIsApplaudedCommentedUncommentedAndReported() {
		Activity details = openItem(AlbumsTest.FARMER);
		String me = server.user(AlbumsTest.FARMER).userId();
		popup(details, R.id.ll_praise);
		// Waits until the farmer's userId is in the item's applauds list.
		idleUntil(() -> ((List<?>) item.get("applauds")).contains(me), 15000);
		// the screen reloads the item after the applaud: wait for it, or a late reload hides the comment below
		idleUntil(() -> texts(details).stream().anyMatch(t -> t.contains("王芳")), 15000);

		popup(details, R.id.ll_comment);
		details.findViewById(R.id.btn_ok).performClick();
		// An empty comment is refused on the spot.
		assertEquals("请输入内容", toast());
		((EditText) details.findViewById(R.id.et_content)).setText("长势不错");
		details.findViewById(R.id.btn_ok).performClick();
		idleUntil(() -> server.contacts.commentsOn(item).size() == 1, 15000);
		idleUntil(() -> texts(details).stream().anyMatch(t -> t.startsWith("王芳") && t.contains("长势不错")), 15000);

		// a long press on my comment offers to delete it
		View row = ((android.view.ViewGroup) details.findViewById(R.id.ll_comment_list)).getChildAt(0);
		// The first row of the comment list is the comment just sent.
		row.findViewById(R.id.tv_comment_item_content).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		// Confirming the dialog must remove the comment from the backend.
		idleUntil(() -> server.contacts.commentsOn(item).isEmpty(), 15000);

		details.findViewById(R.id.iv_right).performClick();
		// The top-right menu is another private popup; its report entry must start
		// SupplyDemandReportAct, which is checked from the started intent without opening it.
		PopupWindow menu = ReflectionHelpers.getField(details, "addPW");
		menu.getContentView().findViewById(R.id.b_jubao).performClick();
		assertEquals(SupplyDemandReportAct.class.getName(),
				shadowOf(details).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aPersonsAlbumsAreShownAndFollowed() {
		Activity details = openItem(AlbumsTest.FARMER);
		details.findViewById(R.id.iv_avatar).performClick();
		Activity people = follow(details);
		assertTrue(people instanceof AlbumsPeopleAct);
		idleUntil(() -> texts(people).contains("李明的相册"), 15000);
		// The album count shows 1 for the single published item.
		assertEquals("1", ((android.widget.TextView) people.findViewById(R.id.tv_xiangceshuliang)).getText().toString());
		people.findViewById(R.id.bt_attention).performClick();
		// Tapping follow must record that the farmer follows the technician's album.
		idleUntil(() -> server.contacts.followsAlbum(AlbumsTest.FARMER, AlbumsTest.TECH), 15000);
	}

	@Test
	public void theOwnerDeletesTheItem() {
		Activity details = openItem(AlbumsTest.TECH);
		// The delete entry is tapped as the owner, and its confirmation dialog is accepted below.
		details.findViewById(R.id.tv_del).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick();
		// Confirming deletes the only item, so the backend's item store becomes empty.
		idleUntil(() -> server.contacts.items.isEmpty(), 15000);
	}
}
