/*
 * Shows a dialog panel of product categories, each with a grid of up to 16 product names, and
 * sends the chosen product back to PriceNewActivity for a price query. Loading is a chain of
 * requests: a first request with no type id returns the top-level categories; the handler stores
 * their ids and names and requests the first one. Each later response adds that category's product
 * list and requests the next id, until all are loaded. The lists are then saved to shared
 * preferences with a save date, and initView2 builds one name-plus-grid row per category.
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
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.Price2GetProductTypeTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.MyGridView;
import com.mellerex.parser.JsonMapperUtils;

import java.util.ArrayList;

public class TypeView extends LinearLayout implements View.OnClickListener {

	PriceNewActivity mActivity;
	LinearLayout mainView;

	TextView tv_title;
	ImageView id_img_title_back;
	ImageView ivSearch;

	LinearLayout ll_type_content;
	LinearLayout ll_content;

	/**
	 * One serialized Price2ProductTypeRes per loaded category, kept in the same index order as
	 * typeIds and typeNames. initView2 parses each entry back with JsonMapperUtils.
	 */
	ArrayList<String> typeModels;
	ArrayList<Integer> typeIds;
	ArrayList<String> typeNames;

	ListView lv_list;

	/**
	 * Not assigned anywhere in this class, so it stays 0. The handler therefore always starts the
	 * chain at index 0. The listener keeps its own separate counter.
	 */
	int position;
	final int TYPE_MAX_SIZE = 6;
	final int TYPE_ITEM_MAX_SIZE = 16;

	boolean hasFirstType = false;// 是否完成加载第一类，用于后期加载其他类

	TypeProductAdapter adapter;
	/**
	 * Overwritten for each category in initView2 with that category's capped product count.
	 */
	int maxSize = 16;// 每项最大加载

	public TypeView(Context context) {
		super(context);
		mActivity = (PriceNewActivity) context;
		mainView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.price_2_type_list, this);
		findView();
		init();
		setListener();
	}

	private void findView() {
		mainView.findViewById(R.id.id_bt_right).setVisibility(View.GONE);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("品种分类");
		id_img_title_back = (ImageView) findViewById(R.id.id_img_title_back);
		ll_type_content = (LinearLayout) findViewById(R.id.ll_type_content);
		ivSearch = (ImageView) findViewById(R.id.iv_search);
		ivSearch.setVisibility(View.GONE);
		lv_list = (ListView) findViewById(R.id.lv_list);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);

		ll_type_content.setVisibility(View.GONE);

	}

	@SuppressWarnings("unchecked")
	private void init() {

		// Restores the lists saved by the last complete load. A missing entry becomes an empty
		// list, so later size() calls and clear() calls need no null checks.
		typeModels = (ArrayList<String>) StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getDao("price_type_models", ArrayList.class);

		typeIds = (ArrayList<Integer>) StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getDao("price_type_ids", ArrayList.class);
		typeNames = (ArrayList<String>) StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getDao("price_type_names", ArrayList.class);

		if (typeModels == null)
			typeModels = new ArrayList<>();
		if (typeIds == null)
			typeIds = new ArrayList<>();
		if (typeNames == null)
			typeNames = new ArrayList<>();

		String saveDate = StorageFactory.getInstance()
				.getSharedPreference(mActivity)
				.getString("price_type_save_time");
		String nowDate = DateUtils.getDate();

		if (!StringUtils.isEmpty(saveDate) && !StringUtils.isEmpty(nowDate)) {
			DateUtils.isOutDate(saveDate, nowDate, 7);
		}

		// The network request goes out whatever the cache holds. A null type id asks for the
		// top-level category list, and the first successful response clears the restored lists.
		requestType(null); // 获取网络信息
	}

	private void setListener() {

		ivSearch.setOnClickListener(this);
		id_img_title_back.setOnClickListener(this);
		tv_title.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back arrow and the title both just close the activity's type dialog. The search icon
		// opens the product-name view first, but findView hides that icon.
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			mActivity.d_type_list.dismiss();
			break;

		case R.id.iv_search:
			mActivity.showClickProductNameView();
			mActivity.d_type_list.dismiss();
			break;

		}

	}

	/**
	 * Counts calls to requestType that passed the network and user checks. Only the first two
	 * calls, the top-level list and the first category, open the progress dialog.
	 */
	int loadingTimes;

	void initView2() {

		// Builds one row per entry in typeModels. typeNames is read at the same index, so both
		// lists must have matching lengths, as they do after a complete chain. An entry that fails
		// to parse gets no row.
		if (typeModels.size() > 0) {
			ll_type_content.setVisibility(View.VISIBLE);
			for (int i = 0; i < typeModels.size(); i++) {

				final Price2ProductTypeRes item = JsonMapperUtils.toObject(
						typeModels.get(i), Price2ProductTypeRes.class);

				View view = LayoutInflater.from(mActivity).inflate(
						R.layout.price2_type_product_list_item, null);

				TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
				MyGridView gv = (MyGridView) view
						.findViewById(R.id.gv_products);

				if (typeNames.get(i) != null)
					tv_name.setText(typeNames.get(i));

				if (item != null) {

					// Caps the grid at TYPE_ITEM_MAX_SIZE. For example, 20 products give 16 cells
					// and 5 products give 5.
					maxSize = item.productVos.size() > TYPE_ITEM_MAX_SIZE ? TYPE_ITEM_MAX_SIZE
							: item.productVos.size();

					final int temSize = maxSize;
					gv.setAdapter(new BaseAdapter() {

						// Only the length of this array is used: it fixes getCount and the bound
						// checked in getView.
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
						public View getView(int position, View view,
								ViewGroup arg2) {
							// A position outside the capped range gets the recycled view back
							// unchanged.
							if (position >= 0 && position < tvs.length) {
								TextView tv = (TextView) view;
								if (tv == null) {
									tv = new TextView(mActivity);
									tv.setFocusable(false);
									tv.setClickable(false);
									tv.setTextSize(13);
									tv.setBackgroundColor(mActivity
											.getResources().getColor(
													R.color.white));
									tv.setGravity(Gravity.CENTER);
									tv.setPadding(5, 5, 5, 5);
									tv.setSingleLine(true);
									tv.setTextColor(mActivity.getResources()
											.getColor(R.color.log_green_font));

								}
								// Text is set on every call, so a recycled cell shows the name
								// of the product its tag is updated to below.
								tv.setText(item.productVos.get(position).name);

								tv.setTag(item.productVos.get(position));
								return tv;
							}
							return view;
						}

					});

					gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View v,
								int arg2, long arg3) {
							Log.v("", "ldx:onItemClick");
							// The tag set in getView holds the Product, so the clicked cell gives
							// the product directly.
							Price2ProductTypeRes.Product product = (Price2ProductTypeRes.Product) v.getTag();

							mActivity.productId = product.id;
							mActivity.pageNo = 0;
							mActivity.adapter.clear();
							// These three resets, together with pageNo 0 and the cleared adapter,
							// make requestPrices start a fresh listing for the new product.
							mActivity.changeTimes[0] = 0;
							mActivity.changeTimes[1] = 0;
							mActivity.changeTimes[2] = 0;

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

			}

		} else
			AlertUtils.showToast(mActivity, "暂无品种数据");

	}

	/**
	 * Handles both phases of the chain. The hasFirstType flag decides whether a response is the
	 * top-level list or one category's products.
	 */
	OnTaskStatusListener<Price2ProductTypeRes> typeListener = new OnTaskStatusListener<Price2ProductTypeRes>() {

		@Override
		public void onPreExecute() {
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(Price2ProductTypeRes t) {

			String mgs = null;
			// Uses the server's description when there is one, else the generic load-failure
			// string. It is shown only when Utils.isOK rejects the response.
			if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
				mgs = t.responseDesc;
			} else {
				mgs = mActivity.getString(R.string.load_info_failed);
			}

			if (Utils.isOK(t)) {

				if (!hasFirstType) {
					// Drops the lists restored from storage, so the new top-level list fully
					// replaces them.
					typeNames.clear();
					typeIds.clear();
					typeModels.clear();

					hasFirstType = true;

					// 获取到第一级菜单
					Message msg = new Message();
					// The top-level response reaches the handler through a Bundle; the handler
					// fills typeIds and typeNames and starts the category requests.
					msg.what = 100;
					Bundle d = new Bundle();
					d.putSerializable("Price2ProductTypeRes", t);
					msg.setData(d);
					handler.sendMessage(msg);

				} else {

					// Stored as a string so the whole list can be saved with saveDao and parsed
					// again in initView2.
					String s = t.toString();
					typeModels.add(s);

					// Index of the next category; this is the listener's own field, not the
					// view's. For example, with 3 categories the responses for indexes 0 and 1
					// request the next id, and the one for index 2 ends the chain.
					position++;
					if (position < typeIds.size()
							&& typeIds.get(position) != null) {

						// Stops the chain without requesting more if the dialog was closed while
						// loading.
						if (mActivity.d_type_list == null
								|| !mActivity.d_type_list.isShowing())
							return;
						requestType(typeIds.get(position));
					} else {

						// All categories are loaded: saves the three lists and today's date under
						// the keys init reads, then builds the rows.
						mActivity.dismissProgressDialog();
						StorageFactory
								.getInstance()
								.getSharedPreference(mActivity)
								.saveDao("price_type_models",
										typeModels);
						StorageFactory
								.getInstance()
								.getSharedPreference(mActivity)
								.saveDao("price_type_ids",
										typeIds);
						StorageFactory
								.getInstance()
								.getSharedPreference(mActivity)
								.saveDao("price_type_names", typeNames);
						StorageFactory
								.getInstance()
								.getSharedPreference(mActivity)
								.saveString("price_type_save_time",
										DateUtils.getDate());
						initView2();

					}

				}

			} else {
				AlertUtils.showToast(MyApplication.getInstance(), mgs);
				mActivity.dismissProgressDialog();
			}
		}

		// 当前加载的分类下标
		int position;

	};

	/**
	 * Handles message 100 from the listener's first phase.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				Bundle d = msg.getData();
				// If the message had no data, the empty object stands in; it has no productVos, so
				// no ids are added and the no-data toast shows.
				Price2ProductTypeRes t = new Price2ProductTypeRes();
				if (d != null)
					t = (Price2ProductTypeRes) d
							.getSerializable("Price2ProductTypeRes");
				if (t != null) {
					// The loop stops at the first null product, so any entries after it are not
					// used as categories.
					if (t.productVos != null && t.productVos.size() > 0)
						for (int i = 0; i < t.productVos.size()
								&& t.productVos.get(i) != null; i++) {
							typeIds.add(t.productVos.get(i).id);
							typeNames.add(t.productVos.get(i).name);
						}
				}
				// Loading starts when there is at least one category; with none the "no data"
				// message is shown.
				if (typeIds.size() > 0 && typeIds.get(position) != null)
					requestType(typeIds.get(position));
				else {
					AlertUtils.showToast(mActivity, "暂无品种数据");
					mActivity.dismissProgressDialog();
				}

				break;
			}
		}
	};

	/**
	 * Sends one product-type request unless there is no network or no user id; in those cases it
	 * only shows a toast. Either early return ends the chain without closing a dialog already
	 * open.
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
			// Tab 1 uses the user's own location and tab 2 the activity's selected location; any
			// other tab leaves locationId unset.
			if (mActivity.tabPosition == 1)
				req.locationId = mActivity.getUserInfo().getLocationId();
			else if (mActivity.tabPosition == 2)
				req.locationId = mActivity.locationId;

			req.typeId = typeId;
			Price2GetProductTypeTask task = new Price2GetProductTypeTask(
					mActivity);
			task.setListener(typeListener);
			if (loadingTimes < 2)
				mActivity.showProgressDialog("", "");
			loadingTimes++;
			task.execute(req.toString());
		}
	}

}
