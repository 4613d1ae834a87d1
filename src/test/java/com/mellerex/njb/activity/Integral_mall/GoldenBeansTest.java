/*
 * Exercises the golden-bean features of the 我 tab against a seeded backend: a farmer holding 300
 * beans, one bean-history row, two goods and one ranking entry. Tests follow the screens that taps
 * open, drive the exchange form and its region dialog, and check the backend's balance, exchange
 * records and recorded calls. The web-screen tests call each WebView's client directly with links
 * and read which screen starts or which URL loads. One also checks whether the callObj bridge is
 * attached when SDK_INT is forced down. setUp logs in and switches to the 我 tab before every test.
 */
package com.mellerex.njb.activity.Integral_mall;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.row;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tapMine;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.NewAgriculturalSchoolWebAct;
import com.mellerex.njb.activity.TopAndWebAct;
import com.mellerex.njb.activity.newhomemine.ProductJieShaoAct;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.view.RegionSelectionDialog;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** 我 → 我的积分 (beans, bean history, exchange records), a mall exchange, and 排行榜. */
@RunWith(RobolectricTestRunner.class)
public class GoldenBeansTest {
	private Backend server;
	private Activity main;

	@Before
	public void setUp() {
		server = nanchang();
		// District 360102 under 360100 is what the exchange record's locationId is checked
		// against.
		server.place(360102, 360100, 4, "东湖区");
		// A balance of 300 affords goods 7 (300 − 200 = 100 is asserted after the exchange) but
		// not goods 8 at 900, which is refused.
		readyUser("13900000001", "Farmer", "李明").set("extRole", 0).beans = 300;
		server.menu(Arrays.asList(Backend.channel("农事")));
		// A history row worth 20 beans; the bean screen must show this row's text as well as the
		// balance 300.
		server.offers.beanDetail("13900000001", "2026-12-01 08:30:00", "每日签到", 20);
		server.offers.goods(7, "剪枝刀", "1", 200, 5);
		server.offers.goods(8, "喷雾器", "1", 900, 5);
		// The ranking test expects this entry's name and its 880 shown as 880分.
		server.offers.honour(0, "王芳", 880);
		main = login("13900000001", "abc12345");
		tapMine(main);
	}

	/** The mall's JS opens an article (TopAndWebAct.clickArbitrarily, push id 10002) and the user taps 兑换. */
	private static Activity exchange(int goodId) {
		// Opens the product screen directly with goodId, taps 兑换 and waits until either a next
		// screen is queued or a toast shows; peek leaves the started intent for the caller to
		// follow.
		Activity product = start(ProductDetailsAct.class, new Intent().putExtra("goodId", goodId).putExtra("title", "商品详情"));
		product.findViewById(R.id.bt_commit).performClick();
		idleUntil(() -> shadowOf(product).peekNextStartedActivity() != null || toast() != null, 15000);
		return product;
	}

	@Test
	public void beansShowAndAnAffordableExchangeLowersThem() {
		main.findViewById(R.id.ll_mintegral).performClick();
		Activity beans = follow(main);
		// the balance and the history answer separately
		idleUntil(() -> texts(beans).contains("每日签到") && texts(beans).contains("300"), 15000);
		assertTrue(texts(beans).toString(), texts(beans).contains("300"));

		// Following the product screen gives the exchange form, and the cast checks that it is a
		// PhysicalExchangeAct.
		PhysicalExchangeAct form = (PhysicalExchangeAct) follow(exchange(7));
		assertTrue(texts(form).contains("剪枝刀"));
		((EditText) form.findViewById(R.id.et_consignee_name)).setText("李明");
		((EditText) form.findViewById(R.id.et_phone_number)).setText("13900000001");
		((EditText) form.findViewById(R.id.et_address)).setText("八一大道1号");
		// The location row opens a RegionSelectionDialog; the last such dialog among those shown
		// is kept, and province, city and district are then picked in turn until it closes.
		form.findViewById(R.id.ll_seat_of_loc).performClick();
		Dialog region = null;
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof RegionSelectionDialog) region = d;
		// The lambdas in pick and the wait need an effectively final variable, hence the copy.
		Dialog shown = region;
		for (String place : new String[] {"江西省", "南昌市", "东湖区"}) pick(shown, place);
		idleUntil(() -> !shown.isShowing(), 15000);
		form.findViewById(R.id.bt_commit).performClick();
		idleUntil(form::isFinishing, 15000);
		assertEquals("兑换成功", toast());
		// The balance drops from 300 to 100, and the first exchange record carries the district id
		// seeded in setUp.
		assertEquals(100, server.user("13900000001").beans);
		assertEquals(360102, server.offers.exchanges.get(0).get("locationId"));

		main.findViewById(R.id.ll_mintegral).performClick();
		Activity again = follow(main);
		// The record page must show both 200 and 100; on a timeout the screen's visible texts
		// become the failure message.
		again.findViewById(R.id.ll_exchange_record).performClick();
		try {
			idleUntil(() -> texts(again).contains("200") && texts(again).contains("100"), 15000);
		} catch (AssertionError e) {
			throw new AssertionError(texts(again).toString());
		}
	}

	@Test
	public void theMallOpensTheServersPageWithTheUsersToken() {
		// The mall page's URL already has a query, so the token is expected to be appended with
		// &token=.
		server.offers.mallPage("http://127.0.0.1/mall/index.html?channel=njb");
		// Clears queued starts so that follow returns the mall screen opened on the server's
		// answer, not an earlier start.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the mall opens on the server's answer
		main.findViewById(R.id.id_jindou).performClick();
		Activity mall = follow(main);
		assertTrue(texts(mall).toString(), texts(mall).contains("积分商城"));
		// The token comes from the stored userinfo object, the same one the app appends to the
		// mall URL.
		String token = StorageFactory.getInstance().getSharedPreference(mall).getDao("userinfo", UserInfoModel.class).getToken();
		assertEquals("http://127.0.0.1/mall/index.html?channel=njb&token=" + token,
				shadowOf((WebView) mall.findViewById(R.id.webViewHome)).getLastLoadedUrl());
	}

	/** The mall's and the product pages' own links stay in the screens that hold the page bridge; a link to another site opens in the plain web screen. */
	@Test
	public void aLinkToAnotherSiteOpensOutsideThePageBridge() {
		server.offers.mallPage("http://127.0.0.1/mall/index.html?channel=njb");
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		main.findViewById(R.id.id_jindou).performClick();
		Activity mall = follow(main);
		// A same-site link gives null, meaning it loads in place and becomes the WebView's last
		// URL; a link to another host starts NewAgriculturalSchoolWebAct.
		assertEquals(null, tapLink(mall, "http://127.0.0.1/mall/goods.html"));
		assertEquals("http://127.0.0.1/mall/goods.html", shadowOf((WebView) mall.findViewById(R.id.webViewHome)).getLastLoadedUrl());
		assertEquals(NewAgriculturalSchoolWebAct.class.getName(), tapLink(mall, "http://example.org/news.html").getComponent().getClassName());
		// On both product screens, a same-site link must open TopAndWebAct and a link to another
		// host the plain web screen.
		for (Class<? extends Activity> c : List.of(ProductDetailsAct.class, ProductJieShaoAct.class)) {
			Activity product = start(c, new Intent().putExtra("url", "http://127.0.0.1/njb-wap/goldenBeanGoods/toGoodDetails.do?goodsId=7"));
			assertEquals(TopAndWebAct.class.getName(), tapLink(product, "http://127.0.0.1/njb-wap/rules.html").getComponent().getClassName());
			assertEquals(NewAgriculturalSchoolWebAct.class.getName(), tapLink(product, "http://example.org/news.html").getComponent().getClassName());
		}
	}

	/** Android 4.1 and older hand a page every public method of a bridge object, reflection included: no page bridge is attached there. */
	@Test
	public void noPageBridgeOnAndroid41AndOlder() {
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is forced to JELLY_BEAN and restored in finally, so later code and tests see the
		// real level even when an assertion fails.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN);
		try {
			for (Class<? extends Activity> c : List.of(ProductDetailsAct.class, ProductJieShaoAct.class, IntegralMallAct.class, TopAndWebAct.class)) {
				Activity web = start(c, new Intent().putExtra("url", "http://127.0.0.1/mall/index.html"));
				assertEquals(null, shadowOf((WebView) web.findViewById(R.id.webViewHome)).getJavascriptInterface("callObj"));
			}
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		// Once the level is restored, the same screen must have callObj attached, which shows that
		// the check depends on the level.
		Activity today = start(TopAndWebAct.class, new Intent().putExtra("url", "http://127.0.0.1/mall/index.html"));
		assertTrue(shadowOf((WebView) today.findViewById(R.id.webViewHome)).getJavascriptInterface("callObj") != null);
	}

	/** Follows a link in the screen's page; answers the screen it starts, or null when the page loads it in place. */
	private static Intent tapLink(Activity screen, String link) {
		// Calls the client's shouldOverrideUrlLoading directly instead of loading a page;
		// getNextStartedActivity consumes the started intent, so each call sees only its own.
		WebView page = screen.findViewById(R.id.webViewHome);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void anExchangeBeyondTheBeansHeldIsRefusedByTheScreen() {
		// 900 is more than the 300 held, so the screen must refuse with its toast: no screen
		// started, no submitCashInfo call, and the balance stays at 300.
		Activity product = exchange(8);
		assertEquals("您的积分不足", toast());
		assertEquals(null, shadowOf(product).getNextStartedActivity());
		assertTrue(server.calls("goldenBeanInterface/submitCashInfo.do").isEmpty());
		assertEquals(300, server.user("13900000001").beans);
	}

	@Test
	public void theHonoursListShowsTheRanking() {
		main.findViewById(R.id.ll_assessment_integral).performClick();
		Activity honours = follow(main);
		// Waits for the name first, because the list arrives from the server, and then checks the
		// score text.
		idleUntil(() -> texts(honours).contains("王芳"), 15000);
		assertTrue(texts(honours).toString(), texts(honours).contains("880分"));
	}

	@Test
	public void exchangeRecordsOpenAtTheNewestEachTime() {
		String me = server.user("13900000001").userId();
		// Ten rows fill one page, and the row built for i = 10 is the newest; its time text is
		// what each pass waits for.
		for (int i = 1; i <= 10; i++) // a full page (10 rows); the server lists the newest first
			server.offers.exchanges.add(Backend.map("userId", me, "id", i, "specName", "剪枝刀", "goldenBeanQuality", 200,
					"cashMobile", "13900000001", "recipient", "李明", "createTimeText", "2026-12-" + (10 + i) + " 10:00"));
		// Two passes: reopening the records must show the newest row again, not only the first
		// time.
		for (int k = 0; k < 2; k++) {
			main.findViewById(R.id.ll_mintegral).performClick();
			Activity beans = follow(main);
			beans.findViewById(R.id.ll_exchange_record).performClick();
			idleUntil(() -> texts(beans).contains("2026-12-20 10:00"), 15000);
			// Finishing the screen makes the next pass open a new bean screen.
			beans.finish();
		}
	}

	/** Taps a row of the dialog's list once it shows. */
	private static void pick(Dialog dialog, String text) {
		// Waits for a row with the text, then calls performItemClick with the row's adapter
		// position so the list's item-click listener runs as on a tap; the id passed is 0.
		idleUntil(() -> row(dialog.getWindow().getDecorView(), text) != null, 15000);
		View row = row(dialog.getWindow().getDecorView(), text);
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		list.performItemClick(row, list.getPositionForView(row), 0);
	}
}
