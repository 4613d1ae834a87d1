/*
 * Drives the 疫病防治 menu under Robolectric, with no server involved. open starts a fresh main menu,
 * clicks one entry and returns the screen that click started. fill writes text into every EditText
 * of a form, and pick answers one picker field through the dialog it opens. The first test checks
 * every entry's target class and then reports the ll_xumu_myfy form with all fields and an album
 * photo. The other tests check that an unfinished form stays open, and that the multi-page dialogs
 * reopen their conclusion page after a back press.
 */
package com.mellerex.njb.activity.xumu;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.mellerex.njb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** 疫病防治 (no network): the menu opens each form; a form with its fields and a photo ends in FinishAlertView. */
@RunWith(RobolectricTestRunner.class)
public class XuMuTest {
	/**
	 * The exact toast for a form missing a required field or its photo; it is compared character
	 * for character with what the app shows.
	 */
	private static final String MISSING = "您未完成上报信息所需信息，标红*信息必须填写或选择";

	/**
	 * Each call starts its own main menu, so entries do not depend on one another; follow supplies
	 * the activity started by the click.
	 */
	private static Activity open(int entry) {
		Activity main = start(XuMuMainAct.class, null);
		main.findViewById(entry).performClick();
		return follow(main);
	}

	/**
	 * Depth-first walk from any view: every EditText gets the same text "12" whatever it asks for,
	 * and other leaf views are left untouched.
	 */
	private static void fill(View v) {
		if (v instanceof EditText) ((EditText) v).setText("12");
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) fill(((ViewGroup) v).getChildAt(i));
	}

	/** Picks the first row of a list picker, or confirms a date picker. */
	private static void pick(Activity form, int field) {
		// The field must open a dialog, because the latest shown dialog is taken as its picker.
		form.findViewById(field).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// A dialog holding R.id.listview is a list picker and gets row 0; any other dialog is
		// expected to carry the id_bt_comfirm button, as the date picker does.
		if (d.findViewById(R.id.listview) != null) ((ListView) d.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		else d.findViewById(R.id.id_bt_comfirm).performClick();
	}

	@Test
	public void theMenuOpensEachFormAndAFilledFormWithAPhotoIsReported() throws Exception {
		// The entries are in the same order as the expected class names below, so adding a menu
		// entry means extending both lists.
		int[] entries = {R.id.ll_xumu_zddw, R.id.ll_xumu_zddwlxbxdc, R.id.ll_xumu_cdmy, R.id.ll_xumu_myfy,
				R.id.ll_xumu_swdw, R.id.ll_xumu_xmmy};
		List<String> opened = new ArrayList<>();
		for (int e : entries) opened.add(open(e).getClass().getSimpleName());
		assertEquals(List.of("XuMu1Act_ZhongDaDongWu_ListMain", "Xumu3Act2_LiuXingBinXueDiaoCha", "XuMu2Act_ChanDiMianYi",
				"XuMu4Act_MiaoYuanFanYing", "XuMu5Act_SiWangDongWu", "XuMu6Act_XiaoDuMieYuan"), opened);

		// Set before the form is opened, so the form starts with external storage reported as
		// mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its SD card
		Activity form = open(R.id.ll_xumu_myfy);
		fill(form.getWindow().getDecorView());
		// The four picker fields are filled through their dialogs, since fill only reaches
		// EditText views.
		for (int f : new int[] {R.id.tv_address_content, R.id.tv_xuzhong_content, R.id.tv_regist_time_content,
				R.id.tv_death_time_content}) pick(form, f);
		// A real 40x30 JPEG at quality 90, so the form gets a path to an image it can decode.
		File photo = File.createTempFile("cow", ".jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		((XuMu4Act_MiaoYuanFanYing) form).showMenuDialog(); // the grid's add cell
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_albums).performClick();
		Intent album; // the album screen, after the forms the menu started
		// Earlier started-for-result intents are skipped until one whose class name ends with
		// AlbumsSelAct; if none comes, the loop dereferences null and throws.
		do album = shadowOf(form).getNextStartedActivityForResult().intent;
		while (!album.getComponent().getClassName().endsWith("AlbumsSelAct"));
		// sel_list carries the picked file paths as an ArrayList of strings, here the one temp
		// file.
		Intent picked = new Intent().putExtra("sel_list", new ArrayList<>(List.of(photo.getPath())));
		// Delivers RESULT_OK for the album request, as if the album screen had returned the pick.
		shadowOf(form).receiveResult(album, Activity.RESULT_OK, picked);
		form.findViewById(R.id.id_bt_right).performClick();
		// tv_ok confirms the report dialog; success is seen as the 上报成功 toast and the form
		// finishing.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		assertEquals("上报成功", toast());
		assertTrue(form.isFinishing());
	}

	/**
	 * Two refusals: first with nothing filled, then with text filled but no pick and no photo;
	 * both give MISSING and keep the form open.
	 */
	@Test
	public void aFormWithEmptyFieldsOrNoPhotoIsNotReported() {
		Activity form = open(R.id.ll_xumu_myfy);
		form.findViewById(R.id.id_bt_right).performClick();
		assertEquals(MISSING, toast());
		fill(form.getWindow().getDecorView());
		form.findViewById(R.id.id_bt_right).performClick();
		assertEquals(MISSING, toast());
		assertFalse(form.isFinishing());
	}

	/** 流行病学调查: back from the conclusion page to page two, 下一步 there opens the conclusion page again, not the confirm dialog. */
	@Test
	public void backFromTheConclusionPageAndNextOpensItAgain() {
		Activity form = open(R.id.ll_xumu_zddwlxbxdc);
		fill(form.getWindow().getDecorView());
		for (int f : new int[] {R.id.tv_town, R.id.tv_fabing_time, R.id.tv_known}) pick(form, f);
		// tv_next opens page two as a dialog; its decor view is kept so page two can still be
		// clicked after other dialogs open over it.
		form.findViewById(R.id.tv_next).performClick();
		View page2 = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		page2.findViewById(R.id.tv_yangzhi_method).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
		page2.findViewById(R.id.tv_next).performClick();
		Dialog conclusion = ShadowDialog.getLatestDialog();
		// et_content is what marks the latest dialog as the conclusion page.
		assertTrue(conclusion.findViewById(R.id.et_content) != null);
		// Dismisses the conclusion dialog and returns to page two.
		conclusion.onBackPressed();
		page2.findViewById(R.id.tv_next).performClick();
		Dialog next = ShadowDialog.getLatestDialog();
		// After the second 下一步 the latest dialog must be showing and be the conclusion page again.
		assertTrue(next.isShowing());
		assertTrue(next.findViewById(R.id.et_content) != null);
	}
}
