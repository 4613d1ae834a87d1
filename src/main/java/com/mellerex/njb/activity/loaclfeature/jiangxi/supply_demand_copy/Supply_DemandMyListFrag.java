/*
 * Shows a paged list of supply/demand entries fetched by MySupplyDemandTask, ten per request, with
 * pull-to-refresh, load-more and tap-through to Supply_DemandDetailAct. Every load path (the first
 * resume, refresh, load-more, tapping the empty view and returning from the detail screen with
 * RESULT_OK) ends in loadMySupplyDemand, which sends the current page number and starts a task
 * only when none is in flight. onPostExecute appends the page to the adapter, or first clears the
 * rows when a refresh is pending. It then advances the page and keeps load-more on only when a
 * full page of ten came back. Most state lives in static fields, so the adapter, page counter and
 * last response are shared by every instance and outlive a recreated view.
 */
package com.mellerex.njb.activity.loaclfeature.jiangxi.supply_demand_copy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.MySupplyDemandAdapter;
import com.mellerex.njb.model.MySupplyDemandRes;
import com.mellerex.njb.model.requestmodel.MySupplyDemandReq;
import com.mellerex.njb.task.MySupplyDemandTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

/**
 * 我的买卖
 */
public class Supply_DemandMyListFrag extends BaseFrament implements View.OnClickListener {

	/**
	 * Set by create() or, if still null, from getActivity() in onCreateView; used as the context
	 * for tasks, adapters, toasts and intents.
	 */
	private static Activity mActivity;
	private static ProgressBar mProgressBar;

	private static LinearLayout ll_noContent;
	private static LinearLayout ll_list;

	private static XListView listView;
	private static MySupplyDemandAdapter mAdapter;
	/**
	 * Holds only the most recent response, which onResume checks to choose between reloading and
	 * reattaching the adapter; it is overwritten even by failed responses.
	 */
	private static MySupplyDemandRes supplyDemandRes;
	
	private static MySupplyDemandTask mTask;
	/**
	 * Zero-based number of the next page to request; reset to 0 on refresh and incremented only
	 * after a non-empty successful page.
	 */
	private static int page;
	
	/**
	 * True when no load is in flight; loadMySupplyDemand clears it before starting a task, and
	 * onPostExecute or a cancellation sets it back, so repeated triggers don't stack requests.
	 */
	private boolean flag = true;
	
	private void setPageNo(int pageno){
		page = pageno;
	}
		
	private int getPageNo(){
		return page;
	}
	
	/**
	 * When true, the next successful non-empty result clears the adapter's rows before adding the
	 * new ones; onPostExecute resets it after every result.
	 */
	private static boolean isRefresh = false;
	
	private void setIsRefresh(boolean isrefresh){
		isRefresh = isrefresh;
	}
	
	private boolean getIsRefresh(){
		return isRefresh;
	}

	/**
	 * Stores the activity statically before the fragment is attached, so views built later can use
	 * it.
	 */
	public static Supply_DemandMyListFrag create(Activity act) {
		mActivity = act;
		Supply_DemandMyListFrag f = new Supply_DemandMyListFrag();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (null == mActivity) {
			mActivity = getActivity();
		}
		View view = inflater.inflate(R.layout.jiangxi_supply_my_demand_list, container,false);
		mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		ll_noContent = (LinearLayout) view.findViewById(R.id.ll_noContent);
		ll_list = (LinearLayout) view.findViewById(R.id.ll_list);
		listView = (XListView) view.findViewById(R.id.list);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		
		ll_noContent.setOnClickListener(this);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is ignored and every other position maps to adapter row position - 1,
				// e.g. tapping position 3 opens the entry at index 2.
				if (position - 1 >= 0) {
					MySupplyDemandRes.SupplyDemand info = mAdapter.getItem(position - 1);
					Intent intent = new Intent();
					intent.setClass(mActivity, Supply_DemandDetailAct.class);
					intent.putExtra("jiangxi_supply_demand_id", info.id);
					// Request code 1; onActivityResult reloads the list on RESULT_OK without
					// checking the code.
					startActivityForResult(intent,1);
				}
			}
		});
		listView.setXListViewListener(new XListView.IXListViewListener() {
			
			@Override
            public void onRefresh() {
	            // Cancelling the running task and reopening the flag lets a refresh pre-empt an
	            // in-flight load, which would otherwise make loadMySupplyDemand do nothing.
	            if(mTask != null){
	            	mTask.cancel(true);
	            	mTask = null;
	            	flag = true;
                }
				if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					listView.stopRefresh();
					AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
				} else {						
					// Load-more stays off during the refresh; onPostExecute turns it back on if a
					// full page arrives.
					listView.setPullLoadEnable(false);
					setPageNo(0);
					setIsRefresh(true);
					listView.setShowHeaderView();
					loadMySupplyDemand();
				}
            }
			
			@Override
            public void onLoadMore() {
				if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					listView.stopLoadMore();
					AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
				} else {
					// No page reset here: page already points past the last page received, so the
					// request fetches the next one.
					if(mTask != null){
		            	mTask.cancel(true);
		            	mTask = null;
		            	flag = true;
	                }
					loadMySupplyDemand();
				}

            }
		});
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// With no cached rows, reload from page 0; otherwise reattach the static adapter holding
		// every loaded page so the list survives view recreation.
		if(supplyDemandRes == null || supplyDemandRes.supplyDemandLists == null || supplyDemandRes.supplyDemandLists.size() <= 0){
			resetData();
		}else{
			changeViewStatus(true);
			if (mAdapter == null) {
				mAdapter = new MySupplyDemandAdapter(mActivity, supplyDemandRes.supplyDemandLists);
			}
			mAdapter.setIsMe(true);
			listView.setAdapter(mAdapter);
			// Fewer than ten rows means the last request returned a partial page, so there is
			// nothing more to load.
			if (supplyDemandRes.supplyDemandLists.size() < 10) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}			
		}
	}
	
	/**
	 * 重置更新数据
	 */
	public void resetData(){
		setPageNo(0);
		setIsRefresh(true);
		listView.setShowHeaderView();
		loadMySupplyDemand();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_noContent:
			setPageNo(0);
			setIsRefresh(true);
			listView.setShowHeaderView();
			loadMySupplyDemand();
			break;
		default:
			break;
		}
	}

	private void changeViewStatus(boolean isExistsData) {
		if (isExistsData) {
			ll_list.setVisibility(View.VISIBLE);
			ll_noContent.setVisibility(View.GONE);
		} else {
			ll_list.setVisibility(View.GONE);
			ll_noContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 请求我的供求信息
	 */
	public void loadMySupplyDemand() {
		if (flag) {
			// The progress bar shows only for page 0 with no rows yet, e.g. the first load or a
			// reload after onActivityResult empties the adapter.
			if (getPageNo() == 0 && (mAdapter == null || mAdapter.getCount() <= 0)) {
				mProgressBar.setVisibility(View.VISIBLE);
			}
			flag = false;
			// The list container is shown before data arrives; onPostExecute switches to the
			// no-content view only for an empty or failed page 0.
			changeViewStatus(true);
			MySupplyDemandReq model = new MySupplyDemandReq();
			model.initBaseParams(mActivity);
			model.pageNo = getPageNo();
			model.pageSize = 10;
			// A new task is created for each request; the field keeps it so refresh and load-more
			// can cancel it.
			mTask = new MySupplyDemandTask(mActivity);
			mTask.setListener(onTaskStatusListener);
			mTask.execute(new String[] { model.toString() });
		}
	}
	
	/**
	 * 网络请求结果监听
	 */
	private OnTaskStatusListener<MySupplyDemandRes> onTaskStatusListener = new OnTaskStatusListener<MySupplyDemandRes>() {

		@Override
		public void onPreExecute() {

		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(MySupplyDemandRes result) {
			mProgressBar.setVisibility(View.GONE);
			supplyDemandRes = result;
			flag = true;
			if (Utils.isOK(result)) {
				if (null != result && null != result.supplyDemandLists && result.supplyDemandLists.size() > 0) {
					// The first successful page creates the adapter; later pages append to it,
					// after clearing it when a refresh is pending.
					if (null == mAdapter) {
						mAdapter = new MySupplyDemandAdapter(mActivity, result.supplyDemandLists);
						mAdapter.setIsMe(true);
						listView.setAdapter(mAdapter);
					} else {
						if (getIsRefresh()) {
							mAdapter.clearAllData();
						}
						mAdapter.addAll(result.supplyDemandLists);
					}
					// Example: page 0 returns 10 rows, so load-more is enabled and page becomes 1;
					// page 1 then returns 4 rows, so load-more is disabled and page becomes 2.
					if (result.supplyDemandLists.size() < 10) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}
					setPageNo(getPageNo() + 1);
					mAdapter.notifyDataSetChanged();
					changeViewStatus(true);
				} else {
					// An empty first page shows the no-content view, which can be tapped to retry;
					// an empty later page only toasts and ends load-more.
					if(getPageNo() == 0){
						changeViewStatus(false);
					}else if(getPageNo() >= 1){
						AlertUtils.showToast(mActivity, R.string.sorry_no_data);
						listView.setPullLoadEnable(false);
					}					
				}
			} else {
				if(getPageNo() == 0){
					changeViewStatus(false);
				}else{
					AlertUtils.showToast(mActivity, R.string.sorry_no_data);
				}
			}
			if(getIsRefresh()){
				setIsRefresh(false);
			}
			// Both indicators are stopped whatever the outcome, since the request may have come
			// from either gesture.
			listView.stopRefresh();
			listView.stopLoadMore();

		}
	};
	
	@Override
	public void onResumeFrag() {
		// Reports an analytics event through NetStatUtil with a fixed event code and label.
		NetStatUtil.onEvent("0760021502", "农产品买卖-我的买卖", null);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The detail screen reporting a change triggers a full reload
		// from page 0.
		if(Activity.RESULT_OK == resultCode){			
				// Emptying the adapter first makes loadMySupplyDemand see zero rows on page 0 and
				// show the progress bar, and the reload then fills the list from scratch.
				mAdapter.clearAllData();
				resetData();
		}
	}
	
}
