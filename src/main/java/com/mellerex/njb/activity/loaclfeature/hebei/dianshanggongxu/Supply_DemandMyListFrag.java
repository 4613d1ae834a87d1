/*
 * Shows a paged list of the user's supply and demand entries, with pull-to-refresh and load-more,
 * loaded ten at a time through MySupplyDemandTask. Every load goes through loadMySupplyDemand,
 * which sends the current page number. The task listener merges each result into the adapter,
 * advances the page and switches between the list and the no-content view. The page counter,
 * refresh flag, views, adapter, task and last result are static, so every instance shares them.
 * onResume reuses a cached non-empty result and otherwise calls resetData to fetch from page zero.
 */
package com.mellerex.njb.activity.loaclfeature.hebei.dianshanggongxu;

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
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

public class Supply_DemandMyListFrag extends BaseFrament implements View.OnClickListener{
	/**
	 * Set by create and filled from getActivity in onCreateView only when still null, so a value
	 * stored by create or by an earlier instance is kept.
	 */
	private static Activity mActivity;
	
	private static ProgressBar mProgressBar;
	
	private static LinearLayout ll_list;
	private static LinearLayout ll_noContent;
	
	private static XListView listView;
	private static MySupplyDemandAdapter mAdapter;
	private static MySupplyDemandTask mTask;
	private static MySupplyDemandRes supplyDemandRes;
	
	/**
	 * Zero-based number of the next page to request; it is advanced only after a page that
	 * returned items.
	 */
	private static int page = 0;//页数
	/**
	 * True while the pending load should replace the adapter contents instead of appending to
	 * them; cleared after every result.
	 */
	private static boolean isRefresh = false;
	
	private void setPageNo(int pageno){
		page = pageno;
	}
	
	private int getPageNo(){
		return page;
	}
	
	private void setIsRefresh(boolean refresh){
		isRefresh = refresh;
	}
	
	private boolean getIsRefresh(){
		return isRefresh;
	}
	
	public static Supply_DemandMyListFrag create(Activity act){
		mActivity = act;
		Supply_DemandMyListFrag f = new Supply_DemandMyListFrag();
		return f;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(mActivity == null){
			mActivity = getActivity();
		}
		
		View view = inflater.inflate(R.layout.hebei_dsgx_list, container,false);
		mProgressBar = (ProgressBar)view.findViewById(R.id.progressbar); 
		ll_noContent = (LinearLayout)view.findViewById(R.id.ll_noContent);
		ll_list = (LinearLayout)view.findViewById(R.id.ll_list);
		
		listView = (XListView)view.findViewById(R.id.list);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		
		ll_noContent.setOnClickListener(this);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list reports each row one higher than its adapter index, so position 0 is
				// skipped and position 1 maps to item 0.
				if (position - 1 >= 0) {
					MySupplyDemandRes.SupplyDemand info = mAdapter.getItem(position - 1);
					
					Intent intent = new Intent();
					intent.setClass(mActivity, Supply_DemandDetailAct.class);
					intent.putExtra("jiangxi_supply_demand_id", info.id);
					mActivity.startActivity(intent);
				}
			}
		});
		
		listView.setXListViewListener(new XListView.IXListViewListener(){

			@Override
			public void onRefresh() {
				// Any running load is cancelled first, whether or not the network check passes.
				if(mTask != null){
					mTask.cancel(true);
					mTask = null;
				}
				if(!NetIOUtils.isNetworkAvailable(mActivity)){
					listView.stopRefresh();
					AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
				}else{
					// Load-more stays off while refreshing; the result handler turns it back on
					// only when a full page of ten comes back.
					listView.setPullLoadEnable(false);
					setPageNo(0);
					setIsRefresh(true);
					listView.setShowHeaderView();
					loadMySupplyDemand();
				}
			}

			@Override
			public void onLoadMore() {
				if(!NetIOUtils.isNetworkAvailable(mActivity)){
					listView.stopLoadMore();
					AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
				}else{
					if(mTask != null){
						mTask.cancel(true);
						mTask = null;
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
	
		// A cached result with items is shown again without a request; a null, failed or empty
		// result falls through to resetData.
		if(supplyDemandRes != null && supplyDemandRes.supplyDemandLists != null 
				&& supplyDemandRes.supplyDemandLists.size() > 0){
			changeViewStatus(true);
			if(mAdapter == null){
				mAdapter = new MySupplyDemandAdapter(mActivity, supplyDemandRes.supplyDemandLists);
			}
			listView.setAdapter(mAdapter);
			// Fewer than ten items means the first page was the last, so load-more is disabled.
			if(supplyDemandRes.supplyDemandLists.size() < 10){
				listView.setPullLoadEnable(false);
			}else{
				listView.setPullLoadEnable(true);
			}
		}else{//异常情况为空时重新加载
			resetData();
		}
		
	}

	/**
	 * Restarts from page zero in refresh mode, so the result replaces whatever the adapter holds.
	 */
	public void resetData(){
		setPageNo(0);
		setIsRefresh(true);
		listView.setShowHeaderView();
		loadMySupplyDemand();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.ll_noContent:
			setPageNo(0);
			setIsRefresh(true);
			listView.setShowHeaderView();
			loadMySupplyDemand();
			break;
		}
	}
	
	private void changeViewStatus(boolean isExistsData) {
		if(isExistsData) {
			ll_list.setVisibility(View.VISIBLE);
			ll_noContent.setVisibility(View.GONE);
		} else {
			ll_list.setVisibility(View.GONE);
			ll_noContent.setVisibility(View.VISIBLE);
		}
	}
	
	public void loadMySupplyDemand(){
		// The progress bar appears only for a first page loaded into an empty or missing adapter;
		// refreshes and later pages rely on the list's own header and footer.
		if(getPageNo() == 0 && (mAdapter == null || mAdapter.getCount() <= 0)) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
		changeViewStatus(true);
		MySupplyDemandReq model = new MySupplyDemandReq();
		model.initBaseParams(mActivity);
		model.pageNo = getPageNo();
		// The page size of ten must match the size checks in the result handler, which treat a
		// shorter page as the end of the data.
		model.pageSize = 10;
		mTask = new MySupplyDemandTask(mActivity);
		mTask.setListener(onTaskStatusListener);
		mTask.execute(new String[]{ model.toString() });
	}
	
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
			// Stored even when the result is null or failed, so onResume will reload instead of
			// reusing it.
			supplyDemandRes = result;
			if(Utils.isOK(result)){
				if(result != null && result.supplyDemandLists != null && result.supplyDemandLists.size() > 0){
					if(mAdapter == null){
						mAdapter = new MySupplyDemandAdapter(mActivity, result.supplyDemandLists);
						listView.setAdapter(mAdapter);
					}else{
						// With an existing adapter, a refresh clears it before adding; a load-more
						// appends.
						if(getIsRefresh()){
							mAdapter.clearAllData();
						}
						mAdapter.addAll(result.supplyDemandLists);
					}
					// For example, page 0 returning 10 items keeps load-more on and moves page to
					// 1; page 1 returning 4 items turns it off and moves page to 2.
					if(result.supplyDemandLists.size() < 10){
						listView.setPullLoadEnable(false);
					}else{
						listView.setPullLoadEnable(true);
					}
					
					setPageNo(getPageNo()+1);
					mAdapter.notifyDataSetChanged();
					changeViewStatus(true);
				}else{
					// An empty first page shows the no-content view; an empty later page only
					// toasts and stops further load-more.
					if(getPageNo() == 0){
						changeViewStatus(false);
					}else if(getPageNo() >= 1){
						AlertUtils.showToast(mActivity, R.string.sorry_no_data);
						listView.setPullLoadEnable(false);
					}
				}
			}else{
				if(getPageNo() == 0){
					changeViewStatus(false);
				}else{
					AlertUtils.showToast(mActivity, R.string.sorry_no_data);
				}
			}
			
			if(getIsRefresh()){
				setIsRefresh(false);
			}
			
			// Both indicators are stopped on every result, since this handler serves refresh and
			// load-more alike.
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	};

}
