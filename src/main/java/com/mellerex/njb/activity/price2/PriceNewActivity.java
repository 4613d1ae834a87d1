/*
 * Shows a paged price list under three tabs: position 0 for followed items, 1 for the user's own
 * location and 2 for a chosen location. Tab clicks all go through onClick. It either restores a
 * tab's saved list and page number from shared preferences, or clears the adapter and calls
 * requestPrices. requestPrices builds a Price2GetPricesReq from tabPosition, pageNo, marketId and
 * productId and runs a Price2GetPriceTask. Its callback, priceListener, advances pageNo, appends
 * rows through showListViewData and saves the accumulated list under that tab's keys. The fields
 * res, pageNo, tabPosition, changeTimes and isRefresh are shared by all these steps, so a fresh
 * load must clear the adapter and reset pageNo before requesting.
 */
package com.mellerex.njb.activity.price2;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.MyApplication;
import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.Price2ListAdapter;
import com.mellerex.njb.model.Price2GetPriceRes;
import com.mellerex.njb.model.Price2LocationRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.Price2GetPricesReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.Price2GetPriceTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;
import com.umeng.analytics.MobclickAgent;

/**
 * 价格信息改第二版
 */
public class PriceNewActivity extends BaseTBFragmentAct implements View.OnClickListener {

	/**
	 * Used to post the end-of-refresh UI work and to hide the refresh tip 3000 ms later.
	 */
	Handler handler = new Handler();
	ImageView iv_marketdown; // 市场下拉按钮
	ImageView iv_typeName_down;
	Dialog d_location, d_search, d_type_list;
	ImageView iv_line_my_guanzhu;
	ImageView iv_line_near_market;
	ImageView iv_line_location;

	LinearLayout ll_market;
	LinearLayout ll_typeName;
	TextView tv_location;
	TextView tv_near_market;
	TextView tv_my_guanzhu;
	TextView tv_typeName;

	XListView lv_list;
	ImageView ivSearch;
	UserInfoModel userInfo;
	Dialog d_select;
	Price2ListAdapter adapter;
	boolean isRefresh;
	TextView tv_tip_refresh;

	/**
	 * When non-null, it is sent with each request and picks task.requestTyp. It also makes a click
	 * on the already active location or nearby tab reload.
	 */
	Integer productId;
	Integer marketId;
	String locationName;

	TextView tv_focus_nodata;
	private View nodataview;
	Price2LocationRes locationRes;
	/**
	 * Location sent by tab 2 and by its load-more. It is read from the "price2_locationId"
	 * preference, with a stored 0 replaced by 10000.
	 */
	Integer locationId;

	Integer temLocationId;// 临时保存locationId
	String temLocationName;// 临时保存地区名
	int temLocationScale;// 临时保存名字等级

	@Override
	public int getContentView() {
		// mActivity is the context passed to every dialog, task, preference and toast call in this
		// class.
		mActivity = this;
		NetStatUtil.onEvent("0760021024", "点击进入价格信息", null);
		return R.layout.price_2_activity;
	}

	@Override
	public void findViews() {
		findViewById(R.id.id_bt_right).setVisibility(View.GONE);
		ivSearch = (ImageView) findViewById(R.id.iv_search);
		ivSearch.setVisibility(View.VISIBLE);
		lv_list = (XListView) findViewById(R.id.lv_list);
		tv_tip_refresh = (TextView) findViewById(R.id.tv_tip_refresh);
		tv_focus_nodata = (TextView) findViewById(R.id.tv_focus_nodata);
		nodataview = findViewById(R.id.nodataview);

		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_near_market = (TextView) findViewById(R.id.tv_near_market);
		tv_my_guanzhu = (TextView) findViewById(R.id.tv_my_guanzhu);
		iv_marketdown = (ImageView) findViewById(R.id.iv_marketdown);
		ll_market = (LinearLayout) findViewById(R.id.ll_market);

		ll_typeName = (LinearLayout) findViewById(R.id.ll_typeName);
		tv_typeName = (TextView) findViewById(R.id.tv_typeName);
		iv_typeName_down = (ImageView) findViewById(R.id.iv_typeName_down);

		iv_line_my_guanzhu = (ImageView) findViewById(R.id.iv_line_my_guanzhu);
		iv_line_near_market = (ImageView) findViewById(R.id.iv_line_near_market);
		iv_line_location = (ImageView) findViewById(R.id.iv_line_location);
	}

	@Override
	public void init() {
		tv_title.setText("价格信息");

		// Starts in the empty state; showListViewData shows the list only once res holds rows.
		nodataview.setVisibility(View.VISIBLE);
		iv_marketdown.setVisibility(View.INVISIBLE);
		lv_list.setVisibility(View.GONE);
		userInfo = getUserInfo();
		// A null user ends the screen with a toast. All list setup is in the else branch, so none
		// of it runs without a user.
		if(userInfo == null){
			AlertUtils.showToast(MyApplication.getInstance(), "身份信息有误！");
			finish();
		}else{
			locationName = StorageFactory.getInstance().getSharedPreference(mActivity).getString("price2_location_name");
			if (StringUtils.isEmpty(locationName))
				locationName = "全国";
			tv_location.setText(locationName);

			locationId = StorageFactory.getInstance().getSharedPreference(mActivity).getInt("price2_locationId");
			if (locationId == 0)
				locationId = 10000;

			adapter = new Price2ListAdapter((PriceNewActivity) mActivity, res);
			lv_list.setAdapter(adapter);
			lv_list.setDivider(null);
			lv_list.setPullRefreshEnable(true);// 允许下拉刷新
			lv_list.setPullLoadEnable(true);// 允许上拉加载
			lv_list.setXListViewListener(new XListView.IXListViewListener() {

				@Override
				public void onRefresh() {
					if (!NetIOUtils.isNetworkAvailable(mActivity)) {
						AlertUtils.showToast(mActivity, R.string.no_network);
						lv_list.stopRefresh();
					} else {
						// isRefresh lets the tab handlers reload even the active tab and skips the
						// progress dialog. onPostExecute clears it after stopping the refresh
						// header.
						isRefresh = true;

						if (tabPosition == 0) {
							// Zeroing the tab's counter makes the onClick below raise it to 1
							// only. The cache branch (count > 1) is then skipped and page 0 is
							// fetched from the network.
							changeTimes[0] = 0;
							onClick(tv_my_guanzhu);
						} else if (tabPosition == 1) {
							changeTimes[1] = 0;
							onClick(tv_near_market);
						} else if (tabPosition == 2) {
							changeTimes[2] = 0;
							onClick(tv_location);
						}
					}
				}

				@Override
				public void onLoadMore() {// 上拉加载
					// Requests the page in pageNo, which the last successful response advanced.
					// The location is null for tab 0, the user's location for tab 1 and locationId
					// for tab 2.
					requestPrices(tabPosition == 0 ? null : (tabPosition == 1 ? userInfo.getLocationId() : locationId));
				}
			});
			lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int id, long position) {
					// The long fourth argument (the row id the list reports) is used as the index
					// into res.priceLists. Values outside that list, such as a negative id, are
					// ignored.
					if (position < 0 || position >= res.priceLists.size())
						return;
					Price2GetPriceRes.Price priceItem = res.priceLists.get((int) position);
					Intent intent = new Intent(mActivity, PriceProductDetailAct.class);
					intent.putExtra("priceId", priceItem.priceId);
					intent.putExtra("fromActivity", "PriceNewActivity");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Request code 100 is sent, but onActivityResult here only defers to super.
					mActivity.startActivityForResult(intent, 100);
				}
			});
			// This startup call is tab 0's first click, so changeTimes[0] becomes 1 and data comes
			// from the network rather than the cache.
			tabPosition = 0;
			setTabView(tabPosition);
			onClick(tv_my_guanzhu);
		}

	}

	/**
	 * Counts onResume calls. The first logs the entry event. Later ones on tab 0 repeat the tab 0
	 * click, and with changeTimes[0] now above 1 that restores the cached list when one exists.
	 */
	int YouMengTiems = 0;

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		YouMengTiems++;
		if (YouMengTiems == 1) {
			MobclickAgent.onEvent(mActivity, "enter_priceInformation_n");
		} else {
			if (tabPosition == 0)
				onClick(tv_my_guanzhu);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 各选项卡的点击次数，大于1时才读取缓存
	int[] changeTimes = new int[] { 0, 0, 0 };
	/**
	 * Next page to request for the current tab; it starts at 0 and rises by one per successful
	 * response.
	 */
	int pageNo = 0;
	private final int PAGESIZE = 20;
	public int tabPosition = 0;
	/**
	 * Holds every row loaded for the current tab. The adapter shows it and priceListener saves it.
	 */
	Price2GetPriceRes res = new Price2GetPriceRes();

	@Override
	public void setListener() {
		ivSearch.setOnClickListener(this);
		tv_location.setOnClickListener(this);
		tv_my_guanzhu.setOnClickListener(this);
		tv_near_market.setOnClickListener(this);
		ll_market.setOnClickListener(this);
		tv_focus_nodata.setOnClickListener(this);
		ll_typeName.setOnClickListener(this);
		tv_typeName.setOnClickListener(this);
		iv_typeName_down.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_typeName:
		case R.id.ll_typeName:
		case R.id.iv_typeName_down:
			// The type list dialog opens only on tabs 1 and 2.
			if (tabPosition != 0) {
				View v = new TypeView(mActivity);
				showTypeListView(v);
			}
			break;
		case R.id.tv_location: {
			// Tab 2 reloads only when coming from another tab, when productId is set, or during
			// pull-to-refresh. Otherwise a tap on the active tab does nothing.
			if (tabPosition != 2 || productId != null || isRefresh) {
				tabPosition = 2;
				changeTimes[2]++;
				if (changeTimes[2] > 1) {
					Price2GetPriceRes temRes = StorageFactory.getInstance().getSharedPreference(mActivity)
							.getDao("price_china", Price2GetPriceRes.class);
					if (temRes != null && temRes.priceLists != null) {
						adapter.clear();
						pageNo = StorageFactory.getInstance().getSharedPreference(mActivity).getInt("price_china_page");
						showListViewData(temRes);
						// A remainder modulo 20 is never 20 or more, so load-more is enabled only
						// when the cached row count is a nonzero multiple of 20. For example, 40
						// rows enable it, while 35 or 0 disable it.
						if (temRes.priceLists.size() != 0 && (temRes.priceLists.size() % PAGESIZE >= PAGESIZE || temRes.priceLists.size() % PAGESIZE <= 0)) {
							lv_list.setPullLoadEnable(true);
						} else {
							lv_list.setPullLoadEnable(false);
						}
						setTabView(tabPosition);
						// Leaves the switch, so a successful cache restore skips the network
						// request.
						break;
					}
				}
				// Reached on the first click or when nothing usable is cached: paging restarts and
				// page 0 is requested for locationId.
				pageNo = 0;
				adapter.clear();
				if (productId != null) {
				}
				setTabView(tabPosition);
				requestPrices(locationId);
			}
		}

			break;
		case R.id.iv_search: {
			NetStatUtil.onEvent("0760021011", "点击价格信息-价格信息-点击“搜索”按钮", null);

			// 点击搜索时显示产品名称
			showClickProductNameView();
			break;
		}
		case R.id.tv_my_guanzhu: {
			// Unlike the other tabs, tab 0 reloads on every click, even on the active tab. From
			// the second click on this uses the cache when present.
			tabPosition = 0;
			changeTimes[0]++;
			if (changeTimes[0] > 1) {
				Price2GetPriceRes temRes = StorageFactory.getInstance().getSharedPreference(mActivity)
						.getDao("price_myfocus", Price2GetPriceRes.class);
				if (temRes != null && temRes.priceLists != null) {
					adapter.clear();
					pageNo = StorageFactory.getInstance().getSharedPreference(mActivity).getInt("price_myfocus_page");
					showListViewData(temRes);
					if (temRes.priceLists.size() != 0 && (temRes.priceLists.size() % PAGESIZE >= PAGESIZE || temRes.priceLists.size() % PAGESIZE <= 0)) {
						lv_list.setPullLoadEnable(true);
					} else {
						lv_list.setPullLoadEnable(false);
					}
					setTabView(tabPosition);
					break;
				}
			}
			pageNo = 0;
			adapter.clear();
			if (productId != null) {
				// The followed list is requested without a product filter.
				productId = null;
			}
			setTabView(tabPosition);
			requestPrices(null);
		}

			break;
		case R.id.tv_near_market: {
			if (tabPosition != 1 || productId != null || isRefresh) {
				tabPosition = 1;
				changeTimes[1]++;
				if (changeTimes[1] > 1) {
					Price2GetPriceRes temRes = StorageFactory.getInstance().getSharedPreference(mActivity)
							.getDao("price_near", Price2GetPriceRes.class);
					if (temRes != null && temRes.priceLists != null) {
						adapter.clear();
						pageNo = StorageFactory.getInstance().getSharedPreference(mActivity).getInt("price_near_page");
						// Debug logging of the restored page number and cached response.
						Log.e("PriceNewActivity", "PriceNewActivity===pageNo:" + pageNo);
						Log.e("PriceNewActivity", "PriceNewActivity===temRes:" + temRes.toString());
						showListViewData(temRes);
						if (temRes.priceLists.size() != 0 && (temRes.priceLists.size() % PAGESIZE >= PAGESIZE || temRes.priceLists.size() % PAGESIZE <= 0)) {
							lv_list.setPullLoadEnable(true);
						} else {
							lv_list.setPullLoadEnable(false);
						}
						setTabView(tabPosition);
						break;
					}
				}
				pageNo = 0;
				adapter.clear();
				if (productId != null) {
					productId = null;
				}
				setTabView(tabPosition);
				// Tab 1 uses the user's own location, and no request is made without a user.
				if (userInfo != null) {
					requestPrices(userInfo.getLocationId());
				}
			}

		}

			break;
		case R.id.ll_market:
			// The location picker opens only on tab 2.
			if (tabPosition == 2) {
				showLocationView();
			}
			break;
		case R.id.tv_focus_nodata:
			// The empty-followed-list prompt switches to the nearby tab.
			tv_focus_nodata.setVisibility(View.GONE);
			onClick(tv_near_market);
			break;
		default:
			break;
		}
	}

	/**
	 * 品种类型选择
	 */
	void showTypeListView(View v) {
		// A new dialog is built only when none is showing, so repeated taps don't stack dialogs.
		if (d_type_list == null || !d_type_list.isShowing()) {
			d_type_list = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar);
			d_type_list.setContentView(v);
			d_type_list.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			d_type_list.show();
		}
	}

	/**
	 * 点击搜索时，选择产品名称
	 */
	void showClickProductNameView() {
		// Opens the PriceSearch screen unless d_select is currently showing.
		if (d_select == null || !d_select.isShowing()) {
			Intent i = new Intent(this, PriceSearch.class);
			startActivity(i);
		}
	}

	private void showLocationView() {
		if (d_location == null || !d_location.isShowing()) {
			d_location = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar);
			PriceLocationSelectView location_view = new PriceLocationSelectView(mActivity);
			d_location.setContentView(location_view);
			d_location.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			d_location.show();
		}
	}

	/**
	 * Hides both dropdown arrows, then marks the given tab with black text and a visible underline
	 * while the other two turn grey.
	 */
	private void setTabView(int tabPostion) {
		iv_marketdown.setVisibility(View.INVISIBLE);
		iv_typeName_down.setVisibility(View.INVISIBLE);
		switch (tabPostion) {
		case 0:
			tv_location.setTextColor(mActivity.getResources().getColor(R.color.c_7b7b7b));
			tv_near_market.setTextColor(mActivity.getResources().getColor(R.color.c_7b7b7b));
			tv_my_guanzhu.setTextColor(mActivity.getResources().getColor(R.color.black));

			iv_line_location.setVisibility(View.INVISIBLE);
			iv_line_near_market.setVisibility(View.INVISIBLE);
			iv_line_my_guanzhu.setVisibility(View.VISIBLE);
			break;
		case 1:
			tv_location.setTextColor(mActivity.getResources().getColor(R.color.c_7b7b7b));
			tv_my_guanzhu.setTextColor(mActivity.getResources().getColor(R.color.c_7b7b7b));
			tv_near_market.setTextColor(mActivity.getResources().getColor(R.color.black));

			iv_line_location.setVisibility(View.INVISIBLE);
			iv_line_my_guanzhu.setVisibility(View.INVISIBLE);
			iv_line_near_market.setVisibility(View.VISIBLE);
			break;
		case 2:
			tv_near_market.setTextColor(mActivity.getResources().getColor(R.color.c_7b7b7b));
			tv_my_guanzhu.setTextColor(mActivity.getResources().getColor(R.color.c_7b7b7b));
			tv_location.setTextColor(mActivity.getResources().getColor(R.color.black));

			iv_line_near_market.setVisibility(View.INVISIBLE);
			iv_line_my_guanzhu.setVisibility(View.INVISIBLE);
			iv_line_location.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 根据当前选中的选项卡，请求不同参数的价格列表
	 */
	void requestPrices(Integer locationId) {
		// Without a network only a toast appears; no task runs and pageNo is unchanged.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.no_network);
		} else {
			Price2GetPricesReq req = new Price2GetPricesReq();
			Price2GetPriceTask task = new Price2GetPriceTask(mActivity);
			req.initBaseParams(mActivity);
			if (userInfo != null)
				req.userId = StringUtils.stringToInt(userInfo.getUserId());
			if (locationId != null)
				req.locationId = locationId;

			// isFocusFlag is "1" for the followed tab and "2" otherwise. requestTyp is set to 0
			// only on tab 0, and a productId overrides it: 10000 gives 2, any other id gives 1.
			if (tabPosition == 0) {
				req.isFocusFlag = "1";
				task.requestTyp = 0;
			} else
				req.isFocusFlag = "2";
			if (marketId != null) {
				req.marketId = marketId;
			}
			if (productId != null) {
				req.productId = productId;
				if (productId == 10000) {
					task.requestTyp = 2;
				} else {
					task.requestTyp = 1;
				}
			}
			req.pageNo = pageNo;
			req.pageSize = PAGESIZE;
			task.setListener(priceListener);
			// The request travels as req's string form, and priceListener handles the result.
			task.execute(req.toString());
		}
	}

	/**
	 * 显示列表数据
	 */
	void showListViewData(Price2GetPriceRes t) {
		// Appends this page to res, so rows accumulate across pages. A fresh list relies on the
		// adapter.clear() call made before the request.
		res.priceLists.addAll(t.priceLists);
		adapter.setData(res);
		adapter.notifyDataSetChanged();
		nodataview.setVisibility(View.GONE);
		tv_focus_nodata.setVisibility(View.GONE);

		// A page shorter than PAGESIZE is taken as the last one; for example, 12 rows turn
		// load-more off.
		if (t.priceLists.size() < PAGESIZE) {
			lv_list.setPullLoadEnable(false);
		}

		// Visibility is recomputed from the total in res: the list shows only when res has rows,
		// otherwise the no-data view does.
		nodataview.setVisibility(View.VISIBLE);
		tv_focus_nodata.setVisibility(View.GONE);
		lv_list.setVisibility(View.GONE);
		if (res.priceLists.size() > 0) {
			nodataview.setVisibility(View.GONE);
			tv_focus_nodata.setVisibility(View.GONE);
			lv_list.setVisibility(View.VISIBLE);
		}

		// On an empty result, tab 0 swaps the no-data view for a tappable prompt that leads to tab
		// 1. Tab 1 shows a toast, and tab 2 keeps the no-data view.
		if (nodataview.getVisibility() == View.VISIBLE) {
			if (tabPosition == 0) {
				tv_focus_nodata.setVisibility(View.VISIBLE);
				tv_focus_nodata.setText("赶紧去关注您的品种详情吧");
				nodataview.setVisibility(View.GONE);
			}
			if (tabPosition == 1) {
				AlertUtils.showToast(this, "暂未收录附近区县级市场信息");
			}
		}
	}

	// 价格列表请求回调，成功时按选项卡缓存数据
	OnTaskStatusListener<Price2GetPriceRes> priceListener = new OnTaskStatusListener<Price2GetPriceRes>() {

		@Override
		public void onPreExecute() {
			// Only a first-page request disables load-more while it runs and shows a progress
			// dialog. A pull-to-refresh skips the dialog.
			if (pageNo == 0) {
				lv_list.setPullLoadEnable(false);
				if (!isRefresh)
					mActivity.showProgressDialog("", "");
			}
		}

		@Override
		public void onProgressUpdate(Void... progress) {
		}

		@Override
		public void onPostExecute(Price2GetPriceRes t) {
			mActivity.dismissProgressDialog();
			String mgs = "";
			// Falls back to a generic failure string when there is no response or its description
			// is empty.
			if (t == null || StringUtils.isEmpty2(t.responseDesc)) {
				mgs = getString(R.string.load_info_failed);
			} else
				mgs = t.responseDesc;
			// Load-more is re-enabled on every response; showListViewData may then turn it off for
			// a short page.
			lv_list.setPullLoadEnable(true);

			if (Utils.isOK(t)) {// 加载成功
				// pageNo is raised before it is saved, so the cache keeps the next page to
				// request. For example, after the first 20 rows it stores 1.
				pageNo++;
				showListViewData(t);
				switch (tabPosition) {
				case 0:
					// Saves the whole accumulated res rather than just this page, so a later
					// restore shows every page loaded so far.
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("price_myfocus", res);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("price_myfocus_page", pageNo);
					break;
				case 1:
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("price_near", res);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("price_near_page", pageNo);
					break;
				case 2:
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("price_china", res);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveInt("price_china_page", pageNo);
					break;
				default:
					break;
				}

				if (tabPosition == 0 && res.priceLists.size() == 0) {
				}
			} else {
				AlertUtils.showToast(MyApplication.getInstance(), mgs);
			}

			// Ends a pull-to-refresh by stopping the list header and footer and showing the tip
			// for 3000 ms. Clearing isRefresh makes later tab clicks follow their normal reload
			// rules again.
			if (isRefresh) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						lv_list.stopRefresh();
						lv_list.stopLoadMore();
						tv_tip_refresh.setText("已经是最新数据！");
						tv_tip_refresh.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								tv_tip_refresh.setVisibility(View.GONE);
							}
						}, 3000);
					}
				});
				isRefresh = false;
			}
		}

	};
}
