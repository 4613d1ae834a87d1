/*
 * Robolectric tests that log a user in through AppDriver, start older account screens directly by
 * intent, and check the texts, dialogs and toasts each one shows. Login has to come before the
 * screens that need a session. The Zhejiang profile reads a record that the test saves to shared
 * preferences under "userinfo_zj", so the save must precede starting that screen. The main screen
 * returned by login later hosts a dialog built by hand.
 */
package com.mellerex.njb.activity.setting;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mellerex.njb.AppDriver;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.BandMail_ZheJiang_Dialog;
import com.mellerex.njb.activity.MainFrag;
import com.mellerex.njb.activity.RegistrationActivity;
import com.mellerex.njb.activity.RegistrationActivity_ZheJiang;
import com.mellerex.njb.model.UserInfoForZheJiang;
import com.mellerex.njb.repositories.StorageFactory;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The older account screens (no menu entry), started directly after logging in: each shows its data. */
@RunWith(RobolectricTestRunner.class)
public class OlderSettingScreensTest {

	@Test
	public void olderScreensStartAndShowTheirData() {
		// The backend comes up first, then the user is readied and logged in; the returned main
		// screen is reused at the end as the dialog's host.
		nanchang();
		readyUser("13900000001", "1", "李明");
		Activity main = AppDriver.login("13900000001", "abc12345");

		assertTrue(texts(start(SettingActivity.class, new Intent())).contains("设置"));
		java.util.List<String> menu = texts(start(MenuSettingActivity.class, new Intent()));
		assertTrue(menu.toString(), menu.contains("通知公告"));
		assertTrue(texts(start(DownloadAct.class, new Intent())).contains("下载应用"));
		assertTrue(texts(start(RegistrationActivity.class, new Intent())).contains("注册"));

		// The Zhejiang profile shows what the Zhejiang login stored.
		UserInfoForZheJiang zj = new UserInfoForZheJiang();
		// Sex value 2 is expected to appear as 女 in the assertion after the screen opens.
		zj.responseCode = "0";
		zj.setUserName("王芳");
		zj.setMobile("13900000001");
		zj.setSex(2);
		zj.setFullAreaName("浙江省杭州市");
		// The save has to happen before start(): the next assertion reads what the screen showed
		// when it opened.
		StorageFactory.getInstance().getSharedPreference(RuntimeEnvironment.getApplication()).saveDao("userinfo_zj", zj);
		assertTrue(texts(start(UserInfoActZhejiang.class, new Intent())).containsAll(
				java.util.List.of("王芳", "13900000001", "女", "浙江省杭州市")));

		// The Zhejiang registration opens the phone or the mail-box form in a dialog.
		Activity zjReg = start(RegistrationActivity_ZheJiang.class, new Intent());
		zjReg.findViewById(R.id.b_common_regist).performClick();
		// The click opens the phone form, so the latest dialog is that form; it is dismissed
		// before the second button opens the mail-box form.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("手机号注册", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
		d.dismiss();
		zjReg.findViewById(R.id.b_band_regist).performClick();
		assertEquals("注册农民信箱", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());

		// The mail-box binding view (no caller builds it: built here on the main screen) refuses empty fields.
		BandMail_ZheJiang_Dialog band = new BandMail_ZheJiang_Dialog(main, new MainFrag());
		// With every field still empty, pressing OK must only raise the incomplete-input toast.
		band.findViewById(R.id.id_bt_ok).performClick();
		assertEquals(main.getString(R.string.please_input_complete), AppDriver.toast());
	}

	/** UserInfoActivity (the older 个人信息), started directly after logging in: the user's data; a wrong mail stays on the screen, a new signature reaches the server. */
	@Test
	public void theOlderUserInfoScreenShowsTheUserAndSavesAChange() {
		Backend server = nanchang();
		// Sex value 1 is expected to show as 男 on the screen.
		readyUser("13900000001", "Farmer", "李明").set("sex", 1);
		AppDriver.login("13900000001", "abc12345");
		Activity info = start(UserInfoActivity.class, new Intent());
		assertTrue(texts(info).toString(), texts(info).containsAll(java.util.List.of("修改资料", "李明", "13900000001", "男", "保存")));

		((EditText) info.findViewById(R.id.email)).setText("not-a-mail");
		// The title bar's right button saves. An invalid mail must stop the save before any
		// request, which the empty call log for updateAppUser.do proves.
		info.findViewById(R.id.titlebar_right).performClick();
		assertEquals(info.getString(R.string.tip_email_format_error), AppDriver.toast());
		assertTrue(server.calls("appUserService/updateAppUser.do").isEmpty());

		((EditText) info.findViewById(R.id.email)).setText("");
		((EditText) info.findViewById(R.id.signature)).setText("服务三农");
		info.findViewById(R.id.titlebar_right).performClick();
		// The mail is cleared so only the signature changes. Saving is asynchronous, so the test
		// idles until the backend's stored user carries the new signature, up to the 15000 limit.
		idleUntil(() -> "服务三农".equals(server.user("13900000001").info.get("signature")), 15000);
	}

	@Test
	public void findBackPasswordRefusesAnEmptyAccount() {
		// No backend or login is set up here; the screen is checked on its own.
		Activity a = start(FindBackPWDActivity.class, new Intent());
		assertTrue(texts(a).contains("找回密码"));
		// No account has been typed, so the right button must stop at the empty-account toast.
		a.findViewById(R.id.rightbtn).performClick();
		assertEquals(a.getString(R.string.user_pwd_input_error_nullaccount), AppDriver.toast());
	}

	/** The older registration screen with no area known: registering asks for an area, and the area dialog lists the provinces. */
	@Test
	public void theOlderRegistrationAsksForAnAreaAndListsTheProvinces() {
		nanchang();
		Activity reg = start(RegistrationActivity.class, new Intent());
		((EditText) reg.findViewById(R.id.et_phoneNum)).setText("13911112222");
		((EditText) reg.findViewById(R.id.et_code)).setText("123456");
		((EditText) reg.findViewById(R.id.et_new_pwd)).setText("abc12345");
		((EditText) reg.findViewById(R.id.et_new_pwd_again)).setText("abc12345");
		((EditText) reg.findViewById(R.id.et_name)).setText("王芳");
		// With no area known, registering opens a prompt dialog, and confirming it opens the area
		// dialog.
		reg.findViewById(R.id.btn_register).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.id_bt_ok).performClick(); // 请选择归属区域再完成注册
		View areas = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The province list arrives from the backend after the dialog opens, so the row is waited
		// for instead of being read at once.
		idleUntil(() -> AppDriver.row(areas, "江西省") != null, 15000);
	}
}
