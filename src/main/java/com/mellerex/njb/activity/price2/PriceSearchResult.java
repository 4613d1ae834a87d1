/*
 * Shows a paged list of price rows from a search and lets the user search again, treating the
 * typed text either as a product name to list markets or as a market name to list products. It
 * starts from the name and response handed over by the search screen, and selectType (1 or 2)
 * decides which request field carries the name. A new search or a type switch resets pageNo and
 * empties the rows before requestSelectMarket_Product sends a request, while load-more asks for
 * page pageNo with the same name. The shared listener appends each page, turns load-more off at a
 * short page or at 200 rows, and switches between the list and an empty-content view.
 */
package com.mellerex.njb.activity.price2;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.Two_TextView_Adapter;
import com.mellerex.njb.model.Price2SearchPriceRes;
import com.mellerex.njb.model.requestmodel.Price2SearchPricesReq;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.Price2SearchPriceTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MatchTextWatcher;
import com.mellerex.njb.view.XListView.XListView;

public class PriceSearchResult extends BaseTBFragmentAct implements
		OnClickListener {

	ImageView id_img_title_back, iv_search_other_type;

	EditText et_Search;

	XListView lv_list;

	Two_TextView_Adapter adapter;

	LinearLayout mainView, ll_noContent, ll_search_other_type;

	/**
	 * Set from the "searchName" extra in init, and from the field on each new search or type
	 * switch.
	 */
	String name;

	/**
	 * Response passed in by the search screen; its priceLists is cleared and appended to in place,
	 * and the adapter is notified after each change.
	 */
	Price2SearchPriceRes list;

	TextView tv_search_other_type;

	@Override
	public int getContentView() {
		return R.layout.price_2_search_product_market_main;
	}

	@Override
	public void findViews() {
		id_img_title_back = (ImageView) findViewById(R.id.id_img_title_back);

		et_Search = (EditText) findViewById(R.id.et_Search);
		et_Search.setVisibility(View.VISIBLE);
		tv_search_other_type = (TextView) findViewById(R.id.tv_search_other_type);
		ll_search_other_type = (LinearLayout) findViewById(R.id.ll_search_other_type);

		iv_search_other_type = (ImageView) findViewById(R.id.iv_search_other_type);
		lv_list = (XListView) findViewById(R.id.lv_list);

		ll_noContent = (LinearLayout) findViewById(R.id.ll_noContent);

	}

	@Override
	public void setListener() {
		id_img_title_back.setOnClickListener(this);
		ll_search_other_type.setOnClickListener(this);
		tv_search_other_type.setOnClickListener(this);
		iv_search_other_type.setOnClickListener(this);
		id_bt_right.setOnClickListener(this);

		et_Search.addTextChangedListener(textWatcher);

	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The label says what a tap on it will do: in type 1 it offers to treat the text as a
			// market name, which switches to type 2, and in type 2 the reverse.
			if (1 == selectType) {
				tv_search_other_type.setText("搜索\""
						+ et_Search.getText().toString() + "\"市场");
			} else if (2 == selectType) {
				tv_search_other_type.setText("搜索\""
						+ et_Search.getText().toString() + "\"品种");
			}
		}
	};

	@Override
	public void init() {
		name = getIntent().getStringExtra("searchName");
		list = (Price2SearchPriceRes) getIntent().getSerializableExtra(
				"searchResult");

		// The right title button serves as the search button, handled in onClick.
		id_bt_right.setText("搜索");

		new MatchTextWatcher(mActivity,
				et_Search, R.string.please_input_right_word);
		et_Search.setText(name);

		tv_search_other_type.setText("搜索\"" + et_Search.getText().toString()
				+ "\"市场");
		adapter = new Two_TextView_Adapter(mActivity, list, this);

		lv_list.setAdapter(adapter);
		lv_list.setDivider(null);

		// Paging is done only by loading more at the bottom; pull-to-refresh stays off.
		lv_list.setPullRefreshEnable(false);
		lv_list.setPullLoadEnable(true);
		lv_list.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {
				// The request uses the current pageNo, which the listener advances only after a
				// successful reply, so a failed page is asked for again.
				requestSelectMarket_Product(name,
						selectType);
			}
		});

		// A first page shorter than 20 rows means nothing more exists, so load-more is off; a null
		// list or null priceLists leaves it on.
		if (list != null && list.priceLists != null
				&& list.priceLists.size() < PAGESIZE) {
			lv_list.setPullLoadEnable(false);
		} else {
			lv_list.setPullLoadEnable(true);
		}

		// item被点击
		lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The row id serves as the index into priceLists.
				final Price2SearchPriceRes.Price price = list.priceLists.get((int) arg3);

				if (1 == selectType) {// 点击市场进入的品种页面

					Intent intent = new Intent(mActivity,
							PriceProductDetailAct.class);
					intent.putExtra("priceId", price.priceId);
					// 设置从二级页面进去的flag
					intent.putExtra("fromActivity",
							"Price_Search_Product_Or_Market_View");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mActivity.startActivity(intent);

				} else if (2 == selectType) {// 点击品种进入的市场页面
					Intent intent = new Intent(mActivity,
							PriceMarketProductsListAct.class);
					intent.putExtra("marketId", price.marketId);
					intent.putExtra("marketName", price.market);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mActivity.startActivity(intent);

				}

			}

		});

		// 当没有数据时显示
		if (list != null && list.priceLists != null
				&& list.priceLists.size() == 0) {
			ll_noContent.setVisibility(View.VISIBLE);
			lv_list.setVisibility(View.GONE);
		} else {
			ll_noContent.setVisibility(View.GONE);
			lv_list.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Zero-based page to request; reset to 0 for every new search and raised by one after each
	 * successful reply.
	 */
	int pageNo = 0;

	final int PAGESIZE = 20;

	// 1 品种搜索市场 2 市场搜索品种
	public int selectType = 1;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
			finish();
			break;
		case R.id.id_bt_right:
			if (StringUtils.isEmpty(et_Search.getText().toString())) {
				Toast.makeText(mActivity, "请输入", Toast.LENGTH_SHORT).show();
			} else {
				// The page, rows and adapter are reset before the request, so the old results
				// disappear even if the request then fails.
				pageNo = 0;
				list.priceLists.clear();
				adapter.notifyDataSetChanged();
				name = et_Search.getText().toString();
				requestSelectMarket_Product(name, selectType);
			}

			break;
		case R.id.ll_search_other_type:
		case R.id.tv_search_other_type:
		case R.id.iv_search_other_type:
			// Tapping any of the three views flips the type between 1 and 2, then reruns the
			// search from page 0 with the current text.
			if (selectType == 1) {
				selectType = 2;
			} else if (selectType == 2) {
				selectType = 1;
			}

			pageNo = 0;
			list.priceLists.clear();
			adapter.notifyDataSetChanged();
			name = et_Search.getText().toString();
			requestSelectMarket_Product(name, selectType);
			break;
		default:
			break;
		}

	}

	boolean chageType;

	// ======================品种搜索市场||市场搜索品种==========================
	private void requestSelectMarket_Product(String name, int selectType) {

		// When offline no request is sent, so pageNo and the rows stay as they are.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
			chageType = false;
		} else {
			Price2SearchPricesReq req = new Price2SearchPricesReq();
			req.initBaseParams(mActivity);
			req.pageNo = pageNo;
			req.pageSize = PAGESIZE;

			// Only one name field is filled: the text goes to marketName for type 2 and to
			// productName for type 1.
			if (selectType == 2) {// 市场搜索品种
				req.marketName = name;
				req.productName = null;
			} else if (selectType == 1) {// 品种搜索市场
				req.productName = name;
				req.marketName = null;
			}

			Price2SearchPriceTask task = new Price2SearchPriceTask(mActivity);
			task.setListener(listener);
			task.execute(new String[] { req.toString() });
		}

	}

	OnTaskStatusListener<Price2SearchPriceRes> listener = new OnTaskStatusListener<Price2SearchPriceRes>() {
		@Override
		public void onPreExecute() {
			// Only the first page shows the progress dialog and blocks load-more; later pages load
			// without a dialog.
			if (pageNo == 0) {
				lv_list.setPullLoadEnable(false);
				mActivity.showProgressDialog("", "");
			}
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(Price2SearchPriceRes t) {
			mActivity.dismissProgressDialog();
			// Load-more is turned back on after every reply, failures included, and the checks
			// below may switch it off again.
			lv_list.setPullLoadEnable(true);
			String mgs = null;
			if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {// 获取服务端的提示信息
				mgs = t.responseDesc;
			} else {// 赋默认提示
				mgs = mActivity.getString(R.string.load_info_failed);
			}
			if (Utils.isOK(t)) {
				// name is set when a search starts, so text typed since then does not change what
				// load-more asks for.
				pageNo = pageNo + 1;
				// Rows are capped at 200: with 190 shown and 20 received, 210 exceeds the cap, so
				// only subList(0, 10) is added, the total becomes 200 and load-more stops.
				if (list.priceLists.size() + t.priceLists.size() > 200) {
					list.priceLists.addAll(t.priceLists.subList(0,
							200 - list.priceLists.size()));
					lv_list.setPullLoadEnable(false);
				} else {
					list.priceLists.addAll(t.priceLists);
				}

				adapter.notifyDataSetChanged();

				if (1 == selectType) {
					tv_search_other_type.setText("搜索\""
							+ et_Search.getText().toString() + "\"市场");
				} else if (2 == selectType) {
					tv_search_other_type.setText("搜索\""
							+ et_Search.getText().toString() + "\"品种");
				}

				// A page shorter than PAGESIZE is taken as the last one.
				if (t.priceLists.size() < PAGESIZE) {
					lv_list.setPullLoadEnable(false);
				}
			} else {
				// 弹提示
				AlertUtils.showToast(MyApplication.getInstance(), mgs);
			}

			// The empty view is updated after every reply, so a failed first search shows it.
			if (list.priceLists.size() == 0) {
				ll_noContent.setVisibility(View.VISIBLE);
				lv_list.setVisibility(View.GONE);
			} else {
				ll_noContent.setVisibility(View.GONE);
				lv_list.setVisibility(View.VISIBLE);
			}
			chageType = false;
		}
	};

}
