/*
 * Tests the newer 价格信息 module against a fake backend holding one market and two dated prices for
 * one product. search() logs in, opens the module from its tile, waits for the empty followed-list
 * prompt, opens the search screen and submits a name; tests then follow the screens that start
 * from there. The prices field keeps the module's first screen so a test can come back to its 全国
 * tab after going deeper. Other tests start the market product list directly to check paging, and
 * build the two category adapters directly to check cell reuse.
 */
package com.mellerex.njb.activity.price2;

import static com.mellerex.njb.AppDriver.follow;
import static com.mellerex.njb.AppDriver.idleUntil;
import static com.mellerex.njb.AppDriver.login;
import static com.mellerex.njb.AppDriver.nanchang;
import static com.mellerex.njb.AppDriver.start;
import static com.mellerex.njb.AppDriver.tap;
import static com.mellerex.njb.AppDriver.texts;
import static com.mellerex.njb.AppDriver.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.model.Price2ProductTypeRes;
import com.mellerex.njb.view.XListView.XListView;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

/** 价格信息: followed prices, search, product detail (follow kept by the server), the market and its contact. */
@RunWith(RobolectricTestRunner.class)
public class PriceTest {
	private Backend server;
	private Backend.User user;
	/**
	 * Set by search(); the first test taps a tab on it after visiting the deeper screens.
	 */
	private Activity prices;

	@Before
	public void setUp() {
		server = nanchang();
		user = server.addUser("13900000001", "abc12345", "Technician", "李明").location(360100);
		server.menu(List.of(Backend.channel("农事", Backend.module("1013", "1", "价格信息", ""))));
		server.news.market(1, "南昌农产品批发市场", "南昌市", "青山湖区昌东大道", "0791-88886666", "王经理");
		server.news.price(101, "大白菜", 1, "1.20", "元/斤", "2026-12-01");
		// Two prices for the same product 101 in market 1 on two days.
		server.news.price(101, "大白菜", 1, "1.50", "元/斤", "2026-12-02");
	}

	private Activity search(String name) {
		Activity main = login("13900000001", "abc12345");
		tap(main, "价格信息");
		prices = follow(main);
		// This prompt appears while the user follows no product; waiting on it holds until the
		// screen's first load is shown.
		idleUntil(() -> texts(prices).contains("赶紧去关注您的品种详情吧"), 15000);
		prices.findViewById(R.id.iv_search).performClick();
		Activity search = follow(prices);
		((EditText) search.findViewById(R.id.et_select)).setText(name);
		// The click may start the result screen or be stopped by a check; callers follow it or
		// read the toast.
		search.findViewById(R.id.b_select).performClick();
		return search;
	}

	@Test
	public void aSearchedProductIsFollowedAndItsMarketShown() {
		Activity search = search("白菜");
		Activity result = follow(search);
		idleUntil(() -> texts(result).contains("大白菜"), 5000);
		tap(result, "大白菜");
		Activity detail = follow(result);
		idleUntil(() -> texts(detail).contains("市场"), 15000);
		assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("大白菜", "南昌农产品批发市场")));
		// The server stores the follow as userId|productId|marketId, here product 101 in market 1.
		detail.findViewById(R.id.tv_focus).performClick();
		idleUntil(() -> server.news.follows.contains(user.userId() + "|101|1"), 15000);
		tap(detail, "市场");
		Activity market = follow(detail);
		idleUntil(() -> texts(market).contains("大白菜"), 15000);
		// On the market screen iv_search opens the contact screen, not a search.
		market.findViewById(R.id.iv_search).performClick();
		Activity contact = follow(market);
		assertTrue(texts(contact).toString(), texts(contact).containsAll(List.of("0791-88886666", "王经理")));

		// the 全国 tab lists the prices in rows under the tabs' words
		tap(prices, "全国");
		idleUntil(() -> texts(prices).contains("大白菜"), 15000);
		assertTrue(texts(prices).toString(), texts(prices).containsAll(List.of("我的关注", "附近市场", "品种分类")));
	}

	@Test
	public void anEmptySearchIsCaughtAndOneWithNoResultsShowsNoRows() {
		Activity search = search("");
		// An empty name is stopped in the app: a 请输入 toast, and no search request reaches the
		// server.
		assertEquals("请输入", toast());
		assertTrue(server.calls("priceService/getPricesBySearch.do").isEmpty());
		((EditText) search.findViewById(R.id.et_select)).setText("苹果");
		search.findViewById(R.id.b_select).performClick();
		Activity result = follow(search);
		// A name with no match still opens the result screen, titled with the word searched and
		// without the seeded product.
		assertTrue(texts(result).toString(), texts(result).contains("搜索\"苹果\"市场") && !texts(result).contains("大白菜"));
	}

	/** A market with 22 products: the first page shows 20, the list's footer 查看更多 brings the other 2. */
	@Test
	public void aMarketsNextPageFollowsItsFirst() {
		// 21 new products plus the seeded 大白菜 make 22 in market 1.
		for (int i = 1; i <= 21; i++) server.news.price(200 + i, "品种" + i, 1, "2.00", "元/斤", "2026-12-02");
		login("13900000001", "abc12345");
		Activity market = start(PriceMarketProductsListAct.class, new Intent(RuntimeEnvironment.getApplication(),
				PriceMarketProductsListAct.class).putExtra("marketId", 1).putExtra("marketName", "南昌农产品批发市场"));
		XListView lv = market.findViewById(R.id.lv_list);
		// The count holds two rows besides the items, so a first page of 20 gives 22.
		idleUntil(() -> lv.getCount() == 20 + 2, 15000);
		ViewGroup footer = (ViewGroup) lv.getAdapter().getView(lv.getCount() - 1, null, lv);
		assertEquals("查看更多", ((TextView) footer.getChildAt(0)).getText().toString());
		footer.getChildAt(0).performClick();
		// 22 items plus the two extra rows give 24.
		idleUntil(() -> lv.getCount() == 22 + 2, 15000);
	}

	/** The category grids: a product cell reused for the next product shows that product's name. */
	@Test
	public void aReusedProductCellShowsItsOwnProduct() {
		// A category with two products, 大白菜 and 萝卜, built in memory without the server.
		Price2ProductTypeRes type = new Price2ProductTypeRes();
		for (String name : new String[] {"大白菜", "萝卜"}) {
			Price2ProductTypeRes.Product product = new Price2ProductTypeRes.Product();
			product.name = name;
			type.productVos.add(product);
		}
		// Keyed by position 0 to match the single name in names.
		HashMap<Integer, Price2ProductTypeRes> map = new HashMap<>();
		map.put(0, type);
		String[] names = {"蔬菜"};
		// Both adapters get the same arguments; their activities are only built, not set up, and
		// serve as contexts.
		for (View row : new View[] {
				new TypeProductAdapter(Robolectric.buildActivity(PriceNewActivity.class).get(), map, names, 16).getView(0, null, null),
				new TypeProductAdapter2(Robolectric.buildActivity(PriceMarketProductsListAct.class).get(), map, names, 16).getView(0, null, null)}) {
			ListAdapter cells = ((GridView) row.findViewById(R.id.gv_products)).getAdapter();
			// Position 0's view is passed back as the convertView for position 1, so the cell is a
			// reused one; it must show 萝卜 and carry product 1 as its tag instead of keeping
			// product 0's.
			TextView cell = (TextView) cells.getView(1, cells.getView(0, null, null), null);
			assertEquals("萝卜", cell.getText().toString());
			assertEquals(type.productVos.get(1), cell.getTag());
		}
	}
}
