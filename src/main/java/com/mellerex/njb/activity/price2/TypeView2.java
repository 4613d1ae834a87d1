/*
 * Shows a dialog panel of product categories for PriceMarketProductsListAct, each with a grid of
 * up to 16 product names; tapping one reloads that activity's prices. The first request, with no
 * type id, returns the top-level categories, and the handler stores their ids and names and
 * requests the first. Each later response is stored in a map under its category index, and the
 * next id is requested until the list ends. initView2 then builds the rows. Unlike TypeView,
 * nothing is cached, and a progress dialog opens and closes around every single request.
 */
package com.mellerex.njb.activity.price2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.model.Price2ProductTypeRes;
import com.mellerex.njb.model.requestmodel.Price2ProductTypeReq;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.Price2GetProductTypeTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class TypeView2 extends LinearLayout implements View.OnClickListener {

	PriceMarketProductsListAct mActivity;
	LinearLayout mainView;

	TextView tv_title;
	ImageView id_img_title_back;
	ImageView ivSearch;

	LinearLayout ll_type_content;
	LinearLayout ll_content;

	/**
	 * Category product lists keyed by load index 0, 1, 2 and so on, in the same order as typeIds
	 * and typeNames.
	 */
	HashMap<Integer, Price2ProductTypeRes> map = new HashMap<>();

	ArrayList<Integer> typeIds = new ArrayList<>();
	ArrayList<String> typeNames = new ArrayList<>();

	ListView lv_list;

	/**
	 * Not assigned in this class, so the handler always reads index 0; the listener counts with
	 * its own field.
	 */
	int position;
	final int TYPE_MAX_SIZE = 6;
	final int TYPE_ITEM_MAX_SIZE = 16;

	boolean hasFirstType = false;// 是否完成加载第一类，用于后期加载其他类

	TypeProductAdapter2 adapter;
	int maxSize = 16;// 每项最大加载

	public TypeView2(Context context) {
		super(context);
		mActivity = (PriceMarketProductsListAct) context;
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.price_2_type_list, this);
		findView();
		init();
		setListener();
	}

	private void findView() {
		mainView.findViewById(R.id.id_bt_right).setVisibility(View.GONE);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_type_content = (LinearLayout) findViewById(R.id.ll_type_content);
		tv_title.setText("品种分类");
		id_img_title_back = (ImageView) findViewById(R.id.id_img_title_back);
		ivSearch = (ImageView) findViewById(R.id.iv_search);
		ivSearch.setVisibility(View.GONE);
		lv_list = (ListView) findViewById(R.id.lv_list);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);

		ll_type_content.setVisibility(View.GONE);

	}

	/**
	 * Every time this view is built, the load starts over from the top-level list.
	 */
	private void init() {

		requestType(null);

	}

	private void setListener() {

		ivSearch.setOnClickListener(this);
		id_img_title_back.setOnClickListener(this);
		tv_title.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			mActivity.d_type_list.dismiss();
			break;

		}

	}

	void initView() {
		if (map.size() <= 0)
			AlertUtils.showToast(mActivity, "暂无品种数据");
	}

	void initView2() {
		if (map.size() > 0) {
			ll_type_content.setVisibility(View.VISIBLE);
			// Looks entries up by index from 0 to size minus 1. This works because the listener
			// stores them under consecutive keys starting at 0.
			for (int i = 0; i < map.size(); i++) {

				Price2ProductTypeRes item = map.get(i);

				View view = LayoutInflater.from(mActivity).inflate(
						R.layout.price2_type_product_list_item, null);

				TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
				MyGridView gv = (MyGridView) view
						.findViewById(R.id.gv_products);

				if (typeNames.get(i) != null)
					tv_name.setText(typeNames.get(i));

				// Caps the grid at 16 cells. For example, 30 products show 16 and 4 show 4; the
				// array below only fixes that count.
				maxSize = item.productVos.size() > TYPE_ITEM_MAX_SIZE ? TYPE_ITEM_MAX_SIZE
						: item.productVos.size();

				final int temSize = maxSize;

				gv.setAdapter(new BaseAdapter() {

					TextView[] tvs = new TextView[temSize];

					@Override
					public int getCount() {

						return tvs.length;
					}

					@Override
					public Object getItem(int position) {

						return item.productVos.get(position);
					}

					@Override
					public long getItemId(int arg0) {

						return arg0;
					}

					@Override
					public View getView(int position, View view, ViewGroup arg2) {
						// A position outside the capped range gets the recycled view back
						// unchanged.
						if (position >= 0 && position < tvs.length) {
							TextView tv = (TextView) view;
							if (tv == null) {
								tv = new TextView(mActivity);
								tv.setFocusable(false);
								tv.setClickable(false);
								tv.setTextSize(13);
								tv.setBackgroundColor(mActivity.getResources()
										.getColor(R.color.tab_background_gray));
								tv.setPadding(5, 5, 5, 5);
								tv.setGravity(Gravity.CENTER);
								tv.setSingleLine(true);
								tv.setTextColor(mActivity.getResources()
										.getColor(R.color.log_green_font));
							}
							// Text and tag are both set on every call, so a recycled cell shows
							// the product its tag points to.
							tv.setText(item.productVos.get(position).name);
							tv.setTag(item.productVos.get(position));
							return tv;
						}
						return view;
					}

				});
				// Reads the Product from the tag, resets paging and the list, reloads prices at
				// the activity's location, and closes the dialog.
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int arg2, long arg3) {
						Log.v("", "ldx:onItemClick");
						Price2ProductTypeRes.Product product = (Price2ProductTypeRes.Product) v.getTag();

						mActivity.productId = product.id;
						mActivity.pageNo = 0;
						mActivity.adapter.clear();

						mActivity.requestPrices(mActivity.locationId);

						mActivity.d_type_list.dismiss();

					}

				});

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(20, 20, 20, 0);
				view.setLayoutParams(lp);
				ll_type_content.addView(view);

			}

		} else
			AlertUtils.showToast(mActivity, "暂无品种数据");

	}

	/**
	 * The first successful response is treated as the top-level list and passed to the handler.
	 * Every later one is one category's products.
	 */
	OnTaskStatusListener<Price2ProductTypeRes> typeListener = new OnTaskStatusListener<Price2ProductTypeRes>() {

		@Override
		public void onPreExecute() {
			// Runs for each request in the chain, and onPostExecute closes it first thing, so the
			// dialog shows once per request.
			mActivity.showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(Price2ProductTypeRes t) {

			mActivity.dismissProgressDialog();

			String mgs = null;
			if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
				mgs = t.responseDesc;
			} else {
				mgs = mActivity.getString(R.string.load_info_failed);
			}

			if (Utils.isOK(t)) {

				if (!hasFirstType) {
					hasFirstType = true;

					// 获取到第一级菜单
					Message msg = new Message();
					msg.what = 100;
					Bundle d = new Bundle();
					d.putSerializable("Price2ProductTypeRes", t);
					msg.setData(d);
					handler.sendMessage(msg);

				} else {

					Log.v("", "ldx:position:" + position);
					// For example, the third category response is stored under key 2 and moves the
					// counter to 3.
					map.put(position, t);
					position++;

					// Continues while ids remain and the dialog is still showing. Otherwise, once
					// past the last id, it builds the rows.
					if (position < typeIds.size()
							&& typeIds.get(position) != 0) {
						Log.v("", "ldx:position:" + position + "typeNmae="
								+ typeNames.get(position));

						if (mActivity.d_type_list == null
								|| !mActivity.d_type_list.isShowing())
							return;
						requestType(typeIds.get(position));
					} else {
						initView2();
					}

				}

			} else {
				// A failed response ends the chain here, and no rows are built.
				AlertUtils.showToast(MyApplication.getInstance(), mgs);
			}
		}

		// 当前加载的分类下标
		int position;

	};

	/**
	 * Gets message 100 from the listener's first phase, records the top-level ids and names, and
	 * starts the category requests at index 0.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				Bundle d = msg.getData();
				Price2ProductTypeRes t = new Price2ProductTypeRes();
				if (d != null)
					t = (Price2ProductTypeRes) d
							.getSerializable("Price2ProductTypeRes");
				if (t != null) {
					// The loop stops at the first null product, so later entries are not used as
					// categories.
					if (t.productVos != null && t.productVos.size() > 0)
						for (int i = 0; i < t.productVos.size()
								&& t.productVos.get(i) != null; i++) {
							typeIds.add(t.productVos.get(i).id);
							typeNames.add(t.productVos.get(i).name);
						}
				}
				// As in TypeView, loading starts when there is at least one category.
				if (typeIds.size() > 0 && typeIds.get(position) != null)
					requestType(typeIds.get(position));
				else {
					AlertUtils.showToast(mActivity, "暂无品种数据");
				}

				break;
			}
		}
	};

	/**
	 * Sends one product-type request unless there is no network or no user id; in those cases it
	 * only shows a toast, which also ends the chain.
	 */
	private void requestType(Integer typeId) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
			return;
		} else if (mActivity.getUserInfo() == null
				|| StringUtils.isEmpty(mActivity.getUserInfo().getUserId())) {
			AlertUtils.showToast(mActivity, "用户信息有误，暂不能操作！");
			return;
		} else {
			Price2ProductTypeReq req = new Price2ProductTypeReq();
			req.initBaseParams(mActivity);
			req.userId = StringUtils.stringToInt(mActivity.getUserInfo()
					.getUserId());
			req.isFocusFlag = "2";
			// Always uses the location of the activity's market products, whatever tab is
			// selected.
			req.locationId = mActivity.marketProducts.locationId;
			req.typeId = typeId;
			Price2GetProductTypeTask task = new Price2GetProductTypeTask(
					mActivity);
			task.setListener(typeListener);
			task.execute(req.toString());
		}
	}

}
