package com.mellerex.njb.activity.price;

import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.readyUser;
import static com.mellerex.njb.AppDriver.row;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mellerex.njb.R;
import com.mellerex.njb.model.PriceHistoryDetail;
import com.mellerex.njb.model.PriceMarketDeteil;
import com.mellerex.njb.model.requestmodel.PriceHistoryReq;
import com.mellerex.njb.model.requestmodel.PriceMarketDetailReq;
import com.mellerex.njb.task.AsyncTaskEx;
import com.mellerex.njb.task.MarketDetailRequestTask;
import com.mellerex.njb.task.PriceHistoryTask;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The older market screen, started as the older price list starts it: the market's detail fetched, then shown. */
@RunWith(RobolectricTestRunner.class)
public class OlderPriceScreensTest {
	@Test
	public void aMarketFetchedIsShown() throws Exception {
		Backend server = Backend.shared();
		server.reset();
		server.place(360000, 10000, 2, "江西省");
		server.addUser("13900000001", "abc12345", "Technician", "李明").location(360000).tagged();
		server.menu(List.of(Backend.channel("农事")));
		server.news.market(7, "深圳农批市场", "南昌市", "解放路1号", "0791-1234", "王经理");
		login("13900000001", "abc12345");
		PriceMarketDetailReq req = new PriceMarketDetailReq();
		req.marketId = 7;
		MarketDetailRequestTask task = new MarketDetailRequestTask();
		task.executeTask(req.toString());
		idleUntil(task::isFinished, 15000);
		Bundle data = new Bundle();
		data.putSerializable("item", (PriceMarketDeteil) task.get());
		Activity market = start(PriceMarketDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PriceMarketDetailActivity.class).putExtra("data", data));
		assertTrue(texts(market).toString(), texts(market).containsAll(List.of("深圳农批市场", "解放路1号", "王经理")));
	}

	/** The older price trend: the history fetched (PriceHistoryTask), handed on as "historyData", shown and charted. */
	@Test
	public void aPriceHistoryFetchedIsCharted() throws Exception {
		PriceHistoryActivity screen = history("20260305", "20260312", 5);
		assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("产品:早籼稻", "市场名称:南昌农批市场", "单位:元/公斤")));
		assertEquals(Map.of(3.5, 2.4, 3.12, 2.6), screen.chartView.valueMap);
	}

	/** A chart point the user drags down is redrawn where the finger is (a top price of 3: steps of 1). */
	@Test
	public void aDraggedChartPointIsRedrawnWhereItIsDragged() throws Exception {
		MyChartView chart = history("20260305", "20260312", 3).chartView;
		chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
		Point p = ReflectionHelpers.<Point[]>getField(chart, "points")[0];
		int y = p.y + 50;
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		shadowOf(chart).clearWasInvalidated();
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, p.x, y, 0));
		assertTrue(shadowOf(chart).wasInvalidated());
		chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
		assertEquals(y, ReflectionHelpers.<Point[]>getField(chart, "points")[0].y);
	}

	/** A chart given only its prices (setValueMap, no setData) draws a point and a bare label for each, without a grid. */
	@Test
	public void aChartGivenOnlyItsPricesDrawsThem() {
		MyChartView chart = new MyChartView(RuntimeEnvironment.getApplication());
		chart.setValueMap(new HashMap<>(Map.of(1.0, 10.0, 2.0, 20.0)));
		chart.layout(0, 0, 700, 400);
		List<String> drawn = new ArrayList<>();
		chart.draw(new Canvas(Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				drawn.add(text);
			}
		});
		assertEquals(2, ReflectionHelpers.<Point[]>getField(chart, "points").length);
		assertTrue(drawn.toString(), drawn.containsAll(List.of("1.0", "2.0")));
	}

	/** Day 1 and day 10 of a month are both labelled 10.1 on the chart; each keeps its own price. */
	@Test
	public void aPriceHistoryKeepsTheFirstAndTenthOfAMonthApart() throws Exception {
		PriceHistoryActivity screen = history("20261001", "20261010", 5);
		assertEquals(2, screen.chartView.valueMap.size());
		assertTrue(screen.chartView.valueMap.toString(), screen.chartView.valueMap.values().containsAll(List.of(2.4, 2.6)));
	}

	/** The trend screen for a history the server holds: 2.4 on the first day given, 2.6 on the second, under a top price max. */
	private static PriceHistoryActivity history(String day1, String day2, double max) throws Exception {
		Backend server = Backend.shared();
		server.reset();
		Map<String, Double> days = new LinkedHashMap<>();
		days.put(day1, 2.4);
		days.put(day2, 2.6);
		server.sell.hisPrices(7, 3, "早籼稻", "南昌农批市场", "南昌市", "元/公斤", max, days);
		PriceHistoryReq req = new PriceHistoryReq();
		req.marketId = 7;
		req.productId = 3;
		PriceHistoryTask task = new PriceHistoryTask();
		task.execute(req.toString());
		idleUntil(() -> task.getStatus() == AsyncTaskEx.Status.FINISHED, 15000);
		return (PriceHistoryActivity) start(PriceHistoryActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PriceHistoryActivity.class).putExtra("historyData", (PriceHistoryDetail) task.get()));
	}

	/** The older price list, started directly after login: its first page of prices asked for and shown, with the user's place. */
	@Test
	public void theOlderPriceListShowsThePrices() {
		Backend server = nanchang();
		readyUser("13900000001", "Technician", "李明");
		server.news.market(1, "南昌农产品批发市场", "南昌市", "青山湖区昌东大道", "0791-88886666", "王经理");
		server.news.price(101, "大白菜", 1, "1.50", "元/斤", "2026-12-02");
		login("13900000001", "abc12345");
		Activity prices = start(PriceActivity.class, new Intent(RuntimeEnvironment.getApplication(), PriceActivity.class));
		idleUntil(() -> texts(prices).contains("大白菜"), 15000);
		assertTrue(texts(prices).toString(), texts(prices).containsAll(List.of("价格信息", "南昌市", "1.50元/斤", "南昌农产品批发市场")));
	}

	/** The older price list's 时间 (最近一月) leaves out an older price; its search then keeps only the matching product. */
	@Test
	public void theOlderPriceListsTimeAndSearchNarrowTheList() {
		Backend server = nanchang();
		readyUser("13900000001", "Technician", "李明");
		server.news.market(1, "南昌农产品批发市场", "南昌市", "青山湖区昌东大道", "0791-88886666", "王经理");
		String recent = LocalDate.now().minusDays(2).toString();
		server.news.price(101, "红薯", 1, "1.20", "元/斤", recent);
		server.news.price(102, "脐橙", 1, "3.50", "元/斤", recent);
		server.news.price(103, "蜜橘", 1, "2.80", "元/斤", LocalDate.now().minusDays(120).toString());
		login("13900000001", "abc12345");
		Activity prices = start(PriceActivity.class, new Intent(RuntimeEnvironment.getApplication(), PriceActivity.class));
		idleUntil(() -> texts(prices).contains("蜜橘"), 15000);
		tap(prices, "时间");
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		idleUntil(() -> row(dialog, "最近一月") != null, 15000);
		tap(dialog, "最近一月");
		idleUntil(() -> texts(prices).containsAll(List.of("红薯", "脐橙")) && !texts(prices).contains("蜜橘"), 15000);
		((EditText) prices.findViewById(R.id.price_shop_edit)).setText("薯");
		tap(prices, "搜索");
		idleUntil(() -> texts(prices).contains("红薯") && !texts(prices).contains("脐橙"), 15000);
		assertFalse(texts(prices).contains("蜜橘"));
	}

	/** A price query the server refuses: its answer is told. */
	@Test
	public void aPriceQueryTheServerRefusesIsToldSo() {
		Backend server = nanchang();
		readyUser("13900000001", "Technician", "李明");
		server.fail("priceService/priceMutiParamsQuery.do", "1", "暂无价格信息");
		login("13900000001", "abc12345");
		start(PriceActivity.class, new Intent(RuntimeEnvironment.getApplication(), PriceActivity.class));
		idleUntil(() -> "暂无价格信息".equals(toast()), 15000);
	}
}
