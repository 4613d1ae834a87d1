/*
 * Shows a paged list of price records that match a filter passed in by the launching Intent, above
 * a summary bar of the chosen type, area and date range. init reads the PriceInfoReq from the
 * "priceInfo" extra, fills the summary, binds an adapter over the shared priceList and loads the
 * first page through submitSelectResult. Pull-to-refresh resets pageNo to 0, and load-more asks
 * for the next page. isLock keeps requests from overlapping, and pageNo moves forward only when a
 * full page of 10 arrives. Tapping a row copies it into a LogPriceRecordRes.Price and opens
 * PriceDetailActivity without update mode.
 */
package com.mellerex.njb.activity.sell;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.SelectSellResultAdapter;
import com.mellerex.njb.model.LogPriceRecordRes;
import com.mellerex.njb.model.PriceInfoReq;
import com.mellerex.njb.model.PriceInfoRes;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.PriceInfoTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选结果页
 * 
 */
public class SelectSellResultActivity extends BaseTBFragmentAct {

	/**
	 * True while a PriceInfoTask is running: submitSelectResult sets it and onPostExecute clears
	 * it, so refreshes and repeated submits cannot overlap.
	 */
	private boolean isLock;
	private TextView tv_chosen_type;
	private TextView tv_chosen_date;
	private TextView tv_chosen_area;
	private XListView lv_chosen_result;
	private View nodataView;
	private LinearLayout ll_chosen_item;
	/**
	 * Zero-based page index sent as priceInfoReq.pageNo; while it is 0 the next good result
	 * replaces the list instead of appending to it.
	 */
	private int pageNo;
	/** 价格信息请求 */
	private PriceInfoReq priceInfoReq;
	private SelectSellResultAdapter mSellInfoAdapter = null;
	/**
	 * The same list object is handed to the adapter, so it is changed in place and then
	 * notifyDataSetChanged is called.
	 */
	private List<PriceInfoRes.Price> priceList = new ArrayList<PriceInfoRes.Price>();
	/**
	 * When true, the blocking progress dialog is skipped; it starts false so only the first load
	 * shows it, and becomes true after any finished request or on load-more.
	 */
	public boolean isShowPregress = false;

	@Override
	public int getContentView() {
		return R.layout.activity_sell_select_result;
	}

	@Override
	public void findViews() {
		tv_chosen_type = (TextView) findViewById(R.id.tv_chosen_item);
		tv_chosen_date = (TextView) findViewById(R.id.tv_chosen_date);
		tv_chosen_area = (TextView) findViewById(R.id.tv_chosen_area);
		lv_chosen_result = (XListView) findViewById(R.id.lv_chosen_result);
		nodataView = findViewById(R.id.id_nodataview);
		ll_chosen_item = (LinearLayout) findViewById(R.id.ll_chosen_item);
	}

	@Override
	public void setListener() {
		lv_chosen_result.setXListViewListener(iXListViewListener);
		lv_chosen_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Position 0 is excluded and position n maps to priceList index n - 1, so position
				// 1 opens the first record.
				if ((position - 1) >= 0 && priceList.size() > 0) {
					Intent intent = new Intent(mActivity, PriceDetailActivity.class);
					// 用isUpdate来区分是否更新，这里不更新
					intent.putExtra("isUpdate", false);
					PriceInfoRes.Price price = priceList.get(position - 1);
					// Copies the PriceInfoRes record field by field into the model
					// PriceDetailActivity expects; avgPrice is copied only when non-null, and the
					// id becomes a string by concatenation.
					LogPriceRecordRes.Price model = new LogPriceRecordRes.Price();
					if (price.avgPrice != null) {
						model.avgPrice = price.avgPrice.doubleValue();
					}
					model.id = ("" + price.id);
					model.locationList = price.locationList;
					model.pictureList = price.pictureList;
					model.reportDate = price.reportDate;
					model.speciesList = price.speciesList;
					// Reads price.village directly, so each row is expected to carry a village.
					model.village = new LogPriceRecordRes.Price.Village();
					model.village.id = price.village.id;
					model.village.name = price.village.name;
					model.village.townId = price.village.townId;
					intent.putExtra("priceModel", model);
					SelectSellResultActivity.this.startActivity(intent);
				}

			}
		});
	}

	@Override
	public void init() {
		// Every request and the date summary below read this request object, so the "priceInfo"
		// extra has to be present.
		priceInfoReq = (PriceInfoReq) getIntent().getSerializableExtra("priceInfo");
		String priceType = getIntent().getStringExtra("priceType");
		String priceArea = getIntent().getStringExtra("priceArea");
		if (StringUtils.isEmpty(priceType)) {
			tv_chosen_type.setVisibility(View.GONE);
		}
		if (StringUtils.isEmpty(priceArea)) {
			tv_chosen_area.setVisibility(View.GONE);
		}
		tv_chosen_type.setText(priceType);
		tv_chosen_area.setText(priceArea);
		tv_title.setText("筛查结果");
		lv_chosen_result.setPullRefreshEnable(true);
		// Load-more stays off until a page comes back with exactly 10 items.
		lv_chosen_result.setPullLoadEnable(false);
		// 日期-至今,日期-日期,至今-日期,至今-至今
		String date_begin = DateUtils
				.formatDateToChineseDate(DateUtils.getDate(priceInfoReq.startTime, "yyyy-M-d"));
		String date_end = DateUtils
				.formatDateToChineseDate(DateUtils.getDate(priceInfoReq.endTime, "yyyy-M-d"));
		String dateShow = "";
		if (StringUtils.isEmpty(date_begin) && StringUtils.isEmpty(date_end)) {
			dateShow = "";
			tv_chosen_date.setVisibility(View.GONE);
		} else if (!StringUtils.isEmpty(date_begin) && StringUtils.isEmpty(date_end)) {
			dateShow = date_begin + "-至今";
			tv_chosen_date.setText(dateShow);

		} else if (StringUtils.isEmpty(date_begin) && !StringUtils.isEmpty(date_end)) {
			dateShow = date_end;
			tv_chosen_date.setText(dateShow);

		} else {
			dateShow = date_begin + "-" + date_end;
			tv_chosen_date.setText(dateShow);
		}
		// The whole summary bar is hidden only when all three labels are gone.
		if (tv_chosen_date.getVisibility() == View.GONE
				&& tv_chosen_type.getVisibility() == View.GONE
				&& tv_chosen_area.getVisibility() == View.GONE) {
			ll_chosen_item.setVisibility(View.GONE);
		}
		mSellInfoAdapter = new SelectSellResultAdapter(mActivity, priceList);
		lv_chosen_result.setAdapter(mSellInfoAdapter);
		// 加载数据
		submitSelectResult();
	}

	private XListView.IXListViewListener iXListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// Refresh is ignored while a request is pending, so pageNo is not reset under a
			// running request.
			if (isLock) {
				return;
			}
			pageNo = 0;
			lv_chosen_result.setPullLoadEnable(false);
			submitSelectResult();
		}

		@Override
		public void onLoadMore() {
			// Load-more keeps pageNo as the last full page left it, and suppresses the dialog.
			isShowPregress = true;
			submitSelectResult();
		}
	};

	public void submitSelectResult() {
		// Offline: both pull indicators are stopped and load-more is turned off; isLock is left as
		// it was.
		if (!NetIOUtils.isNetworkAvailable(this)) {
			AlertUtils.showToast(this, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			lv_chosen_result.stopRefresh();
			lv_chosen_result.stopLoadMore();
			lv_chosen_result.setPullLoadEnable(false);
		} else if (!isLock) {
			isLock = true;
			priceInfoReq.pageNo = pageNo;
			// A page of 10 matches the size check in onPostExecute: exactly 10 means more may
			// follow.
			priceInfoReq.pageSize = 10;
			PriceInfoTask priceInfoTask = new PriceInfoTask(this);
			priceInfoTask.setListener(new OnTaskStatusListener<PriceInfoRes>() {

				@Override
				public void onPreExecute() {
					if (!isShowPregress) {
						showProgressDialog("", "");
					}
				}

				@Override
				public void onProgressUpdate(Void... values) {

				}

				@Override
				public void onPostExecute(PriceInfoRes result) {
					// Example: first page returns 10 items, so pageNo becomes 1 and load-more is
					// enabled; the next page returns 4, so the list holds 14, load-more turns off
					// and pageNo stays 1.
					if (result != null && Utils.isOK(result)) {
						if (pageNo == 0) {
							priceList.clear();
						}
						if (result.priceList != null && result.priceList.size() > 0) {
							nodataView.setVisibility(View.GONE);
							priceList.addAll(result.priceList);
							if (result.priceList.size() == 10) {
								pageNo++;
								lv_chosen_result.setPullLoadEnable(true);
							} else {
								lv_chosen_result.setPullLoadEnable(false);
							}
							nodataView.setVisibility(View.GONE);
							lv_chosen_result.setVisibility(View.VISIBLE);
						} else {
							// An empty first page swaps the list for the no-data view; an empty
							// later page keeps what is already shown.
							if (pageNo == 0) {
								nodataView.setVisibility(View.VISIBLE);
								lv_chosen_result.setVisibility(View.GONE);
							}
							lv_chosen_result.setPullLoadEnable(false);
						}
						mSellInfoAdapter.notifyDataSetChanged();
					} else {
						// On failure the list and pageNo are left unchanged, so the same page can
						// be requested again.
						AlertUtils.showToast(mActivity, "加载失败，请重新加载");
					}
					// Whatever the outcome, the indicators stop, the lock is released and later
					// loads skip the dialog.
					lv_chosen_result.stopRefresh();
					lv_chosen_result.stopLoadMore();
					isLock = false;
					isShowPregress = true;
					dismissProgressDialog();
				}
			});
			// The request goes to the task as its toString() form.
			priceInfoTask.execute(priceInfoReq.toString());
		}
	}

}
