/*
 * Shows the price list for one market, loaded page by page from the server, and opens a product's
 * detail screen when a row is tapped. init reads the market and user from the launching Intent and
 * starts the first page request. Each later page is requested by the list's load-more callback,
 * and priceListener appends the results to the one response object the adapter also holds. The
 * title bar also offers back navigation, a share dialog, and a request for the market's contact
 * details that opens a separate contact screen.
 */
package com.mellerex.njb.activity.price2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseActivity;
import com.mellerex.njb.adpter.Price2MarketProductsAdapter;
import com.mellerex.njb.model.Price2GetPriceRes;
import com.mellerex.njb.model.Price2GetPriceRes.Price;
import com.mellerex.njb.model.Price2MarketContectRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.Price2GetPricesReq;
import com.mellerex.njb.model.requestmodel.Price2MarketDetailReq;
import com.mellerex.njb.model.requestmodel.Price2ProductFocusReq;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.Price2GetPriceTask;
import com.mellerex.njb.task.Price2MarketDetailTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.ShareView;
import com.mellerex.njb.view.XListView.XListView;
import com.mellerex.njb.view.XListView.XListView.IXListViewListener;

public class PriceMarketProductsListAct extends BaseActivity implements
		OnClickListener {

	TextView tv_title;
	ImageView id_img_title_back;

	LinearLayout ll_share;
	TextView tv_share;
	ImageView iv_share; // 分享的
	ImageView iv_contect; // 市场联系方式

	XListView lv_list;

	Price2MarketProductsAdapter adapter;
	private View nodataview;

	String fromActivity; // 用来识别是哪个activity启动的这个act

	/**
	 * Collects the rows of every loaded page. The adapter is built on this same instance, so
	 * appending to its priceLists and calling notifyDataSetChanged is enough to refresh the list.
	 */
	Price2GetPriceRes marketProducts = new Price2GetPriceRes();

	int marketId;
	String marketName;
	/**
	 * Next page to request, starting at 0 by Java default.
	 */
	int pageNo;
	final int PAGESIZE = 20;

	Integer locationId;
	Integer productId;
	Price2ProductFocusReq focusReq;

	UserInfoModel userInfo;

	Price2MarketContectRes marketContect; // 市场详细信息
	Dialog d_select; // 搜索框

	Dialog d_share; // 分享的弹出dialog
	Dialog d_type_list;

	LinearLayout ll_typeName;
	TextView tv_typeName;
	ImageView iv_typeName_down;

	@Override
	public void findViews() {
		mActivity = this;
		setContentView(R.layout.price_2_market_product_list_main);
		findViewById(R.id.id_bt_right).setVisibility(View.GONE);
		tv_title = (TextView) findViewById(R.id.tv_title);
		id_img_title_back = (ImageView) findViewById(R.id.id_img_title_back);

		// The title bar's search icon view is reused as the market-contact button, so clicks on it
		// arrive in onClick under R.id.iv_search.
		iv_contect = (ImageView) findViewById(R.id.iv_search);
		iv_contect.setVisibility(View.VISIBLE);
		iv_contect.setBackgroundDrawable(null);
		iv_contect.setImageBitmap(BitmapFactory.decodeResource(
				mActivity.getResources(), R.drawable.market_right));

		tv_share = (TextView) findViewById(R.id.tv_share);
		ll_share = (LinearLayout) findViewById(R.id.ll_share);
		iv_share = (ImageView) findViewById(R.id.iv_share);

		lv_list = (XListView) findViewById(R.id.lv_list);
		nodataview = findViewById(R.id.nodataview);

		ll_typeName = (LinearLayout) findViewById(R.id.ll_typeName);
		tv_typeName = (TextView) findViewById(R.id.tv_typeName);
		iv_typeName_down = (ImageView) findViewById(R.id.iv_typeName_down);
	}

	@Override
	public void init() {
		userInfo = getUserInfo();
		fromActivity = getIntent().getStringExtra("fromActivity");
		if (userInfo == null) {
			AlertUtils.showToast(MyApplication.getInstance(), "身份信息有误！");
			finish();
			return;
		}

		// Starts with the empty view until the first page returns rows.
		lv_list.setVisibility(View.GONE);
		nodataview.setVisibility(View.VISIBLE);

		marketId = getIntent().getIntExtra("marketId", 0);
		marketName = getIntent().getStringExtra("marketName");
		if (StringUtils.isEmpty(marketName)) {
			tv_title.setText("返回");
		} else {
			tv_title.setText(marketName);
		}
		// A missing marketId extra yields the default 0, which this check treats as invalid.
		if (marketId == 0) {
			AlertUtils.showToast(MyApplication.getInstance(), "市场信息有误！");
			finish();
		}

		adapter = new Price2MarketProductsAdapter(
				(PriceMarketProductsListAct) mActivity, marketProducts);

		lv_list.setAdapter(adapter);
		lv_list.setDivider(null);
		// Pull-to-refresh is off, so onRefresh stays empty. Only load-more, which fetches the next
		// page, is used.
		lv_list.setPullRefreshEnable(false);
		lv_list.setPullLoadEnable(true);
		lv_list.setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				requestPrices(marketId);
			}
		});

		lv_list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int id,
					long position) {
				// The fourth argument, named position here, is the row id and is used as the index
				// into priceLists. The bounds check skips any id outside the loaded rows, such as
				// a negative one.
				if (position >= 0
						&& position < marketProducts.priceLists.size()) {
					Price priceItem = marketProducts.priceLists
							.get((int) (position));
					Intent intent = new Intent(mActivity,
							PriceProductDetailAct.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("priceId", priceItem.priceId);
					intent.putExtra("fromActivity", "PriceMarketProductsListAct");
					mActivity.startActivity(intent);
				}
			}
		});

		requestPrices(marketId);
	}

	@Override
	public void setListener() {
		id_img_title_back.setOnClickListener(this);
		tv_title.setOnClickListener(this);
		iv_contect.setOnClickListener(this);
		tv_share.setOnClickListener(this);
		ll_share.setOnClickListener(this);
		iv_share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (marketProducts == null) {
			AlertUtils.showToast(MyApplication.getInstance(), "市场信息有误！");
		} else {
			switch (v.getId()) {
			case R.id.id_img_title_back:
			case R.id.tv_title: // 返回
				// When this screen was opened from the search view, back goes to PriceNewActivity
				// with CLEAR_TOP, which removes activities stacked above an existing instance.
				// Every other case uses the normal back behaviour.
				if (!StringUtils.isEmpty(fromActivity)) {
					if ("Price_Search_Product_Or_Market_View"
							.equals(fromActivity)) {
						Intent intent = new Intent(mActivity,
								PriceNewActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mActivity.startActivity(intent);
						break;
					}
				}

				onBackPressed();
				break;
			case R.id.ll_share:
			case R.id.iv_share:
			case R.id.tv_share:
				showShareView();
				break;
			case R.id.iv_search:
				requestMarketContect(marketId);
				break;
			case R.id.tv_typeName:
			case R.id.ll_typeName:
			case R.id.iv_typeName_down:
				showTypeListView(new TypeView2(mActivity));
				break;
			default:
				break;
			}

		}
	}

	/**
	 * 获取市场联系方式
	 */
	OnTaskStatusListener<Price2MarketContectRes> contectListen = new OnTaskStatusListener<Price2MarketContectRes>() {
		// Uses the server's responseDesc as the toast text when it has one, or else a generic
		// load-failure string. On success the whole response goes to PriceMarketContectAct as the
		// "marketContect" extra, which needs the model to be Serializable or Parcelable.
		public void onPostExecute(Price2MarketContectRes t) {
			dismissProgressDialog();
			String mgs = "";
			if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
				mgs = t.responseDesc;
			} else {
				mgs = getString(R.string.load_info_failed);
			}
			if (Utils.isOK(t)) {
				Intent intent = new Intent(mActivity,
						PriceMarketContectAct.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("marketContect", t);
				mActivity.startActivity(intent);
			} else {
				AlertUtils.showToast(MyApplication.getInstance(), mgs);
			}

		}

		public void onPreExecute() {
			showProgressDialog("", "");
		}

		public void onProgressUpdate(Void... arg0) {

		};
	};

	/**
	 * Checks for a network connection first, so no progress dialog or task starts when offline.
	 */
	private void requestMarketContect(int marketId) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
			return;
		}
		Price2MarketDetailReq req = new Price2MarketDetailReq();
		req.initBaseParams(mActivity);
		req.marketId = marketId;

		Price2MarketDetailTask task = new Price2MarketDetailTask(mActivity);
		task.setListener(contectListen);
		task.execute(req.toString());
	}

	/**
	 * 市场产品数据搜索
	 */
	public void requestPrices(int marketId) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
			return;
		}
		Price2GetPricesReq req = new Price2GetPricesReq();
		req.initBaseParams(mActivity);

		// userInfo is non-null here, because init finishes and returns before requesting when it
		// is null.
		req.userId = StringUtils.stringToInt(userInfo.getUserId());
		req.isFocusFlag = null;

		req.marketId = marketId;
		// locationId and productId are boxed Integers, so they can be sent as null. isFocusFlag is
		// set to null explicitly.
		req.locationId = locationId;
		req.productId = productId;
		req.pageNo = this.pageNo;
		req.pageSize = PAGESIZE;

		Price2GetPriceTask task = new Price2GetPriceTask(mActivity);
		task.setListener(priceListener);
		task.execute(req.toString());
	}

	// 市场产品的数据搜索接口返回监听器
	OnTaskStatusListener<Price2GetPriceRes> priceListener = new OnTaskStatusListener<Price2GetPriceRes>() {
		public void onPreExecute() {
			// Only the first page shows the blocking progress dialog and disables load-more during
			// the request. Later pages rely on the list's own load-more footer.
			if (pageNo == 0) {
				lv_list.setPullLoadEnable(false);
				showProgressDialog("", "");
			}
		}

		public void onProgressUpdate(Void... arg0) {

		};

		@Override
		public void onPostExecute(Price2GetPriceRes t) {
			dismissProgressDialog();
			// Load-more is re-enabled before the result is checked. The branches below turn it off
			// again when no further page should be fetched.
			lv_list.setPullLoadEnable(true);
			String mgs = "";
			if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
				mgs = t.responseDesc;
			} else {
				mgs = getString(R.string.load_info_failed);
			}
			if (Utils.isOK(t)) {
				// pageNo advances only here, on success: first request pageNo 0, success makes it
				// 1, and the next pull asks for page 1.
				pageNo++;
				if (t.priceLists != null) {
					marketProducts.priceLists.addAll(t.priceLists);
				}
				adapter.notifyDataSetChanged();

				// A short page marks the end of the data. For example, 12 rows against PAGESIZE 20
				// disables load-more. A page of exactly 20 leaves it on, and the next request then
				// returns fewer rows or none.
				if (t.priceLists == null
						|| t.priceLists != null && t.priceLists.size() < PAGESIZE) {
					lv_list.setPullLoadEnable(false);
				}
			} else {
				AlertUtils.showToast(MyApplication.getInstance(), mgs);
				// After a failed request load-more is turned off, and pageNo does not advance.
				lv_list.setPullLoadEnable(false);
			}

			// Visibility depends on the total collected so far, not on this response. If a later
			// page fails, the rows already loaded stay visible.
			lv_list.setVisibility(View.GONE);
			nodataview.setVisibility(View.VISIBLE);
			if (marketProducts.priceLists.size() > 0) {
				nodataview.setVisibility(View.GONE);
				lv_list.setVisibility(View.VISIBLE);
			}

		}
	};

	private void showShareView() {
		// A new dialog is built on each call unless one is already showing, which stops repeated
		// taps from stacking share dialogs.
		if (d_share == null || !d_share.isShowing()) {
			d_share = new Dialog(mActivity);

			String content = "农技宝是“农技云”平台的客户端，是为农业主管部门（管理者）、农技专家（农技员和专家）及农户（普通农户和大户）提供的一套满足农技推广交流互动、推广服务管理等应用需求的综合信息服务http://download.example/html/download.html";
			String title = "农技宝 — 一宝在手，农事无忧";

			ShareView share_view = new ShareView(mActivity, title, "", content);

			d_share.setContentView(share_view);
			d_share.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			d_share.show();
		}
	}

	/**
	 * The dialog uses a full-screen no-title theme with a transparent window background, so the
	 * passed view controls the whole look.
	 */
	void showTypeListView(View view) {
		if (d_type_list == null || !d_type_list.isShowing()) {
			d_type_list = new Dialog(mActivity,
					android.R.style.Theme_Black_NoTitleBar);
			d_type_list.setContentView(view);
			d_type_list.getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
			d_type_list.show();
		}
	}

	void showClickProductNameView() {
		// Opens PriceSearch only while d_select is null or not showing.
		if (d_select == null || !d_select.isShowing()) {
			Intent intent = new Intent(mActivity, PriceSearch.class);
			startActivity(intent);
		}
	}
}
