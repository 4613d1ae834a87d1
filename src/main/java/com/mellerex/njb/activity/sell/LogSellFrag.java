/*
 * Shows one tab of paged sale log records in a pull-to-refresh list: production records when
 * position is 2, otherwise price records, though the cache is read for price records only when
 * position is 1. onCreateView reads the position argument, builds the list and adapter, wires
 * listeners, then fills the list from the shared "selllog_cache" preference entry before asking
 * the server for page 0. The load listeners append each returned page of 10, advance pageNo and
 * rewrite the cache for the first page, while isLock keeps a single load in flight. Row taps,
 * edits and deletes open detail or upload activities or run delete tasks, and an OK result from
 * those activities reloads from page 0.
 */
package com.mellerex.njb.activity.sell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.LogSellAdapter;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.LogPriceRecordRes;
import com.mellerex.njb.model.LogProductionRecordRes;
import com.mellerex.njb.model.LogRecordReq;
import com.mellerex.njb.model.LogSellCache;
import com.mellerex.njb.model.PriceDetailReq;
import com.mellerex.njb.model.ProductionDetailReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LogPriceRecordTask;
import com.mellerex.njb.task.LogProductionRecordTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.PriceDelTask;
import com.mellerex.njb.task.ProductionDelTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.XListView.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 销售日志 */
@SuppressLint("ValidFragment")
public class LogSellFrag extends BaseFrament {
	private View pView = null;
	private View nodataView = null;
	private LogSellAdapter loginfoAdapter = null;
	private XListView listView = null;

	/**
	 * Zero-based page index sent with the next load; reset to 0 by refresh and updateSellData, and
	 * advanced only after a full page of 10 arrives.
	 */
	private int pageNo = 0;

	/**
	 * Set by the argument constructor, or from getActivity() in onCreateView when the fragment was
	 * recreated; every task, dialog, intent and cache call below uses it as the context.
	 */
	private Activity mActivity;
	/**
	 * Set true by pull gestures so the load listeners skip the progress dialog while the list
	 * shows its own indicator; cleared when a load completes.
	 */
	public boolean isShowPregress = false;
	/**
	 * True while a list load task is running; set in loadSellInfoData and cleared in the load
	 * listeners' onPostExecute, so refreshes, load-more and updateSellData are dropped meanwhile.
	 */
	private boolean isLock;

	/**
	 * Tab selector from the arguments: 2 selects production records, any other value price
	 * records.
	 */
	private int position;

	/**
	 * Only the list matching position is created in findViews; the other stays null, and the
	 * adapter receives both.
	 */
	private List<LogProductionRecordRes.Production> productionList = null;
	private List<LogPriceRecordRes.Price> priceList = null;

	/**
	 * Latest delete task of each kind; a new delete cancels the previous task of the same kind
	 * before starting.
	 */
	private PriceDelTask priceDelTask = null;
	private ProductionDelTask productionDelTask = null;

	public LogSellFrag() {
	}

	/**
	 * Values go into the arguments so they outlive recreation through the no-argument constructor;
	 * only position is read back in this class.
	 */
	public LogSellFrag(Activity act, String type, String strTitle, int position) {
		this.mActivity = act;
		Bundle param = new Bundle();
		param.putInt("position", position);
		param.putString("strType", type);
		param.putString("strTitle", strTitle);
		setArguments(param);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mActivity == null) {
			mActivity = getActivity();
		}
		pView = inflater.inflate(R.layout.sell_info_frag, container, false);
		// position must be read before findViews, which chooses the list to create from it, and
		// before init, which loads by it.
		position = getArguments().getInt("position");
		findViews(pView);
		setListener();
		init();
		return pView;
	}

	private void findViews(View view) {
		nodataView = pView.findViewById(R.id.id_nodataview);
		listView = (XListView) pView.findViewById(R.id.id_listview);

		if (position == 2) {
			productionList = new ArrayList<LogProductionRecordRes.Production>();
		} else {
			priceList = new ArrayList<LogPriceRecordRes.Price>();
		}
		loginfoAdapter = new LogSellAdapter(mActivity, productionList, priceList);

		listView.setAdapter(loginfoAdapter);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
	}

	private void setListener() {
		listView.setXListViewListener(iXListViewListener);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row indexes are offset by one, so clicked row 1 maps to list item 0 and row 0
				// opens nothing.
				if ((position - 1) >= 0) {
					if (LogSellFrag.this.position == 2) {
						if (productionList.size() > 0) {
							Intent intent = new Intent(mActivity, ProductionDetailActivity.class);
							// The detail screen opens in update mode only when the clicked row
							// shows its delete button.
							intent.putExtra("isUpdate", view.findViewById(R.id.btn_delete).getVisibility() == View.VISIBLE);
							intent.putExtra("productionModel", (Serializable) productionList.get(position - 1));
							// Request code 1001 is used for production screens and 1000 for price
							// screens; onActivityResult reloads on any OK result without checking
							// the code.
							LogSellFrag.this.startActivityForResult(intent, 1001);
						}
					} else {
						if (priceList.size() > 0) {
							Intent intent = new Intent(mActivity, PriceDetailActivity.class);
							intent.putExtra("isUpdate", view.findViewById(R.id.btn_delete).getVisibility() == View.VISIBLE);
							intent.putExtra("priceModel", (Serializable) priceList.get(position - 1));
							LogSellFrag.this.startActivityForResult(intent, 1000);
						}
					}
				}

			}
		});

		loginfoAdapter.setOnDeleteListener(new LogSellAdapter.onDeleteListener() {

			@Override
			public void onDelete(final int index) {
				final CommonAlertDialog editDialog = new CommonAlertDialog(mActivity);
				editDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {

					@Override
					public void onMenuClick(int which) {
						// Menu id 1 confirms the deletion; -1 and any other id close the dialog
						// without action.
						switch (which) {
						case 1:
							if (LogSellFrag.this.position == 2) {
								// The record is looked up by the index the adapter passed when the
								// dialog opened.
								requestDelProduction(productionList.get(index));
							} else {
								requestDelPrice(priceList.get(index));
							}
							break;
						case -1:
							break;
						default:
							break;
						}
					}
				});
				editDialog.show();
				editDialog.setContent("是否删除?");
			}
		});

		loginfoAdapter.setOnEditListener(new LogSellAdapter.onEditListener() {

			@Override
			public void onEdit(int index) {
				if (LogSellFrag.this.position == 2) {
					Intent intent = new Intent(mActivity, ProductionUploadActivity.class);
					intent.putExtra("isEdit", true);
					intent.putExtra("productionModel", (Serializable) productionList.get(index));
					LogSellFrag.this.startActivityForResult(intent, 1001);
				} else {
					Intent intent = new Intent(mActivity, PriceUploadActivity.class);
					intent.putExtra("isEdit", true);
					intent.putExtra("priceModel", (Serializable) priceList.get(index));
					LogSellFrag.this.startActivityForResult(intent, 1000);
				}

			}
		});
	}

	private void init() {
		// Cached records are shown first, then the network load replaces them when page 0 arrives.
		getCache();
		loadSellInfoData();
	}

	void notifyDataChange() {
		if (loginfoAdapter != null) {
			loginfoAdapter.notifyDataSetChanged();
		}
	}

	/** 加载数据 */
	private void loadSellInfoData() {
		// Without network the pull indicators stop and load-more is turned off; isLock is not set,
		// so a later attempt can still run.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setPullLoadEnable(false);
			return;
		}
		if (isLock) {
			return;
		}
		isLock = true;
		LogRecordReq requestmodel = new LogRecordReq();
		requestmodel.initBaseParams(mActivity);
		requestmodel.pageNo = pageNo;
		// Page size 10 matches the full-page check in the load listeners.
		requestmodel.pageSize = 10;

		if (position == 2) {
			LogProductionRecordTask logTask = new LogProductionRecordTask(mActivity);
			logTask.setListener(onLogProductionTaskListener);
			logTask.execute(requestmodel.toString());
		} else {
			LogPriceRecordTask logTask = new LogPriceRecordTask(mActivity);
			logTask.setListener(onLogPriceTaskListener);
			logTask.execute(requestmodel.toString());
		}
	}

	/** 取本地缓存数据 */
	private void getCache() {
		// One preference entry holds both tabs' lists; this tab copies only its own, and only when
		// non-empty, so an empty cache leaves the fresh empty list.
		LogSellCache cache = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("selllog_cache", LogSellCache.class);
		if (cache != null) {
			if (position == 2 && cache.productionList != null && cache.productionList.size() > 0) {
				productionList.clear();
				productionList.addAll(cache.productionList);
			}
			if (position == 1 && cache.priceList != null && cache.priceList.size() > 0) {
				priceList.clear();
				priceList.addAll(cache.priceList);
			}
		}
		// With nothing to show, the list is hidden and the no-data view shown; a later successful
		// load makes the list visible again.
		if ((position == 2 && (productionList != null && productionList.size() > 0))
				|| (position == 1 && (priceList != null && priceList.size() > 0))) {
			nodataView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			nodataView.setVisibility(View.VISIBLE);
		}

	}

	/** 删除 */
	private void requestDelProduction(final LogProductionRecordRes.Production model) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			return;
		}
		// Cancels a delete still running so only the newest delete reports back.
		if (productionDelTask != null && !productionDelTask.isCancelled()) {
			productionDelTask.cancel(true);
		}
		ProductionDetailReq requestModel = new ProductionDetailReq();
		requestModel.initBaseParams(mActivity);
		// The record's id is sent as cropPlantId.
		requestModel.cropPlantId = model.id;

		productionDelTask = new ProductionDelTask(mActivity);
		productionDelTask.setListener(new OnTaskStatusListener<BaseResult>() {
			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(BaseResult result) {
				dismissProgressDialog();
				if (result != null && Utils.isOK(result)) {
					// Removes the object that was taken from productionList when the delete was
					// confirmed, then redraws the rows.
					productionList.remove(model);
					loginfoAdapter.notifyDataSetChanged();
					
					// Keeps at most the first 10 remaining records, one page, for the cache: with
					// 13 left items 0 to 9 are stored, with 4 left all 4 are.
					List<LogProductionRecordRes.Production> tmpProductionList = new ArrayList<LogProductionRecordRes.Production>();
					for (int i = 0; i < 10; i++) {
						if (i < productionList.size()) {
							tmpProductionList.add(productionList.get(i));
						}
					}
					LogSellCache cache = StorageFactory.getInstance().getSharedPreference(mActivity)
							.getDao("selllog_cache", LogSellCache.class);
					if (cache == null) {
						cache = new LogSellCache();
					}
					// Production records of this tab are stored through setPriceAreaList, the same
					// setter the load listener uses, so the cached price part is kept.
					cache.setPriceAreaList(tmpProductionList);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("selllog_cache", cache);
					
					// The visibility is reset here because the last deletion can empty the list.
					if (productionList.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						nodataView.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						nodataView.setVisibility(View.VISIBLE);
					}

					AlertUtils.showToast(mActivity, "删除成功");
				} else {
					if (result != null && !StringUtils.isEmpty(result.responseDesc)) {
						AlertUtils.showToast(mActivity, result.responseDesc);
					} else {
						AlertUtils.showToast(mActivity, "删除失败");
					}
				}
			}
		});
		productionDelTask.execute(requestModel.toString());
	}

	private void requestDelPrice(final LogPriceRecordRes.Price model) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			return;
		}
		if (priceDelTask != null && !priceDelTask.isCancelled()) {
			priceDelTask.cancel(true);
		}
		PriceDetailReq requestModel = new PriceDetailReq();
		requestModel.initBaseParams(mActivity);
		requestModel.priceId = model.id;

		priceDelTask = new PriceDelTask(mActivity);
		priceDelTask.setListener(new OnTaskStatusListener<BaseResult>() {
			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(BaseResult result) {
				dismissProgressDialog();
				if (result != null && Utils.isOK(result)) {
					priceList.remove(model);
					loginfoAdapter.notifyDataSetChanged();

					// Same trimming to the first 10 records as the production delete, stored
					// through setPriceSortList.
					List<LogPriceRecordRes.Price> tmpPriceList = new ArrayList<LogPriceRecordRes.Price>();
					for (int i = 0; i < 10; i++) {
						if (i < priceList.size()) {
							tmpPriceList.add(priceList.get(i));
						}
					}
					LogSellCache cache = StorageFactory.getInstance().getSharedPreference(mActivity)
							.getDao("selllog_cache", LogSellCache.class);
					if (cache == null) {
						cache = new LogSellCache();
					}
					cache.setPriceSortList(tmpPriceList);
					StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("selllog_cache", cache);

					if (priceList.size() > 0) {
						listView.setVisibility(View.VISIBLE);
						nodataView.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						nodataView.setVisibility(View.VISIBLE);
					}

					// Activity.RESULT_OK tells the host activity that price data
					// changed.
					mActivity.setResult(Activity.RESULT_OK);
					AlertUtils.showToast(mActivity, "删除成功");
				} else {
					if (result != null && !StringUtils.isEmpty(result.responseDesc)) {
						AlertUtils.showToast(mActivity, result.responseDesc);
					} else {
						AlertUtils.showToast(mActivity, "删除失败");
					}
				}
			}
		});
		priceDelTask.execute(requestModel.toString());
	}

	private XListView.IXListViewListener iXListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// A refresh during a load just stops the indicator instead of sending a second
			// request.
			if (isLock) {
				listView.stopRefresh();
				return;
			}
			// Resets paging so the result replaces the list; load-more stays off until a full page
			// returns.
			pageNo = 0;
			listView.setPullLoadEnable(false);
			isShowPregress = true;

			loadSellInfoData();
		}

		@Override
		public void onLoadMore() {
			// Keeps pageNo, which already points past the last full page; the lock check in
			// loadSellInfoData drops this call if a load is running.
			isShowPregress = true;
			loadSellInfoData();

		}
	};

	/**
	 * Handles production pages: shows the dialog only for non-pull loads, then merges the page,
	 * updates the cache and paging, and releases the lock.
	 */
	OnTaskStatusListener<LogProductionRecordRes> onLogProductionTaskListener = new OnTaskStatusListener<LogProductionRecordRes>() {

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
		public void onPostExecute(LogProductionRecordRes result) {
			if (result != null && Utils.isOK(result)) {
				// Page 0 replaces the list; later pages are appended.
				if (pageNo == 0) {
					productionList.clear();
				}
				if (result.cropPlantList != null && result.cropPlantList.size() > 0) {
					productionList.addAll(result.cropPlantList);
					// Only the first page is written to the cache, so the cache mirrors the newest
					// 10 records.
					if (pageNo == 0) {
						LogSellCache cache = StorageFactory.getInstance().getSharedPreference(mActivity)
								.getDao("selllog_cache", LogSellCache.class);
						if (cache == null) {
							cache = new LogSellCache();
						}
						cache.setPriceAreaList(result.cropPlantList);
						StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("selllog_cache", cache);
					}
					// A full page of 10 means more may follow: pageNo goes from 0 to 1 and
					// load-more is enabled; a page of 4 is appended but leaves pageNo unchanged
					// and disables load-more.
					if (result.cropPlantList.size() == 10) {
						pageNo++;
						listView.setPullLoadEnable(true);
					} else {
						listView.setPullLoadEnable(false);
					}
					listView.setVisibility(View.VISIBLE);
					nodataView.setVisibility(View.GONE);
				} else {
					// An empty first page writes the empty or null list to the cache and switches
					// to the no-data view; an empty later page keeps the current rows.
					if (pageNo == 0) {
						LogSellCache cache = StorageFactory.getInstance().getSharedPreference(mActivity)
								.getDao("selllog_cache", LogSellCache.class);
						if (cache == null) {
							cache = new LogSellCache();
						}
						cache.setPriceAreaList(result.cropPlantList);
						StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("selllog_cache", cache);
						
						listView.setVisibility(View.GONE);
						nodataView.setVisibility(View.VISIBLE);
					}
					listView.setPullLoadEnable(false);
				}
				loginfoAdapter.notifyDataSetChanged();

			} else {
				// On failure the rows and pageNo stay as they were, so a retry requests the same
				// page.
				AlertUtils.showToast(mActivity, "加载失败，请重新加载");
			}
			// Both branches end here, releasing the indicators, the lock and the progress dialog.
			listView.stopRefresh();
			listView.stopLoadMore();
			isLock = false;
			isShowPregress = false;
			dismissProgressDialog();
		}

	};
	/**
	 * Same flow as the production listener, using priceList, result.priceList and
	 * setPriceSortList.
	 */
	OnTaskStatusListener<LogPriceRecordRes> onLogPriceTaskListener = new OnTaskStatusListener<LogPriceRecordRes>() {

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
		public void onPostExecute(LogPriceRecordRes result) {
			if (result != null && Utils.isOK(result)) {
				if (pageNo == 0) {
					priceList.clear();
				}
				if (result.priceList != null && result.priceList.size() > 0) {
					priceList.addAll(result.priceList);
					if (pageNo == 0) {
						LogSellCache cache = StorageFactory.getInstance().getSharedPreference(mActivity)
								.getDao("selllog_cache", LogSellCache.class);
						if (cache == null) {
							cache = new LogSellCache();
						}
						cache.setPriceSortList(result.priceList);
						StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("selllog_cache", cache);
					}
					if (result.priceList.size() == 10) {
						pageNo++;
						listView.setPullLoadEnable(true);
					} else {
						listView.setPullLoadEnable(false);
					}
					listView.setVisibility(View.VISIBLE);
					nodataView.setVisibility(View.GONE);
				} else {
					if (pageNo == 0) {
						LogSellCache cache = StorageFactory.getInstance().getSharedPreference(mActivity)
								.getDao("selllog_cache", LogSellCache.class);
						if (cache == null) {
							cache = new LogSellCache();
						}
						cache.setPriceSortList(result.priceList);
						StorageFactory.getInstance().getSharedPreference(mActivity).saveDao("selllog_cache", cache);
						
						listView.setVisibility(View.GONE);
						nodataView.setVisibility(View.VISIBLE);
					}
					listView.setPullLoadEnable(false);
				}
				loginfoAdapter.notifyDataSetChanged();

			} else {
				AlertUtils.showToast(mActivity, "加载失败，请重新加载");
			}
			listView.stopRefresh();
			listView.stopLoadMore();
			isLock = false;
			isShowPregress = false;
			dismissProgressDialog();
		}

	};

	/**
	 * Reloads from page 0 unless a load is running; unlike onRefresh it neither sets
	 * isShowPregress nor turns off load-more first.
	 */
	public void updateSellData() {
		if (isLock) {
			return;
		}
		pageNo = 0;
		loadSellInfoData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any OK result from the detail, edit or upload screens triggers the reload, whatever the
		// request code.
		if (resultCode == Activity.RESULT_OK) {
			updateSellData();
		}

	}
}
