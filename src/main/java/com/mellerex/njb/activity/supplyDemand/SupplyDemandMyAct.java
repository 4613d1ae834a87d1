/*
 * Lists the current user's own supply/demand posts in a paged pull-to-refresh list of ten rows per
 * page, loaded by AllSupplyDemandTask. loadAllSupplyDemand sends a request for the current page,
 * and onTaskStatusListener appends the rows, advances page and turns load-more on or off. A
 * refresh cancels the running task, resets page to 0 and clears the adapter first. Opening a row
 * starts the detail screen with request code 102. A RESULT_OK reply removes the matching row and
 * sets hasRefresh, and onBackPressed then returns RESULT_OK to this screen's own caller.
 */
package com.mellerex.njb.activity.supplyDemand;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.AllSupplyDemandAdapter;
import com.mellerex.njb.model.AllSupplyDemandRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.AllSupplyDemandReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AllSupplyDemandTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

/*
 *供求模块  我的供求
 */
public class SupplyDemandMyAct extends BaseTBFragmentAct {

	private XListView listView;
	private LinearLayout viewNodata;
	private AllSupplyDemandAdapter mAdapter;
	/**
	 * Kept so that refresh and load-more can cancel the running request before starting another.
	 */
	private AllSupplyDemandTask mTask;
	private UserInfoModel userInfo;
	/**
	 * The next page to request: 0 at start and after a refresh, increased after each non-empty
	 * page.
	 */
	private int page = 0;
	/**
	 * Set by either pull gesture and never cleared, so only the first load from init shows the
	 * progress dialog.
	 */
	private boolean isRefresh = false;
	private List<AllSupplyDemandRes.ResultList> dataList = new ArrayList<AllSupplyDemandRes.ResultList>();

	/**
	 * True once a row has been removed after the detail screen replied; onBackPressed reports it
	 * and clears it.
	 */
	private boolean hasRefresh = false;
	@Override
	public int getContentView() {
		return R.layout.supply_demand_my_and_collection_act;
	}

	@Override
	public void findViews() {
		listView = (XListView) findViewById(R.id.list);
		viewNodata = (LinearLayout) findViewById(R.id.view_nodata);
	}

	@Override
	public void setListener() {
		
		// The toolbar back icon goes through onBackPressed, so it also reports removals.
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();	
			}
		});
		
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is skipped and the rest are shifted down by one to reach the adapter
				// item.
				if((position-1)>=0){
					AllSupplyDemandRes.ResultList info =  mAdapter.getItem(position-1);
					// The tap is reported to NetStatUtil before the detail screen opens.
					NetStatUtil.onEvent("0760021504", "农产品买卖-选择某个买卖项", null);
					Intent intent = new Intent();
					intent.setClass(mActivity, SupplyDemandDetailAct.class);
					intent.putExtra("jiangxi_supply_demand_id", info.id);
					intent.putExtra("supply_demand_including_item", "my");
					startActivityForResult(intent, 102);
				}
			}
		});
		
		// 加载监听器
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				if (null != mTask) {
					mTask.cancel(true);
					mTask = null;
				}

				if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					listView.stopRefresh();
					AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
				} else {
					// Load-more stays off until the reloaded page's size decides again.
					listView.setPullLoadEnable(false);
					page = 0;
					isRefresh = true;
					listView.setShowHeaderView();
					mAdapter.clearAllData();
					loadAllSupplyDemand();
				}
			}

			@Override
			public void onLoadMore() {
				if (!NetIOUtils.isNetworkAvailable(mActivity)) {
					listView.stopLoadMore();
					AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
				} else {
					// remove the past AsyncTask first
					if (null != mTask) {
						mTask.cancel(true);
						mTask = null;
					}
					// page is unchanged here, because it already names the page after the last one
					// loaded.
					isRefresh = true;
					loadAllSupplyDemand();
				}
			}
		});
	}

	@Override
	public void init() {
		tv_title.setText(R.string.supply_demand_add_my);
		id_bt_right.setVisibility(View.GONE);
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		mAdapter = new AllSupplyDemandAdapter(mActivity, dataList);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAdapter(mAdapter);
		loadAllSupplyDemand();
	}

	/**
	 * 我的供求
	 */
	public void loadAllSupplyDemand() {
		AllSupplyDemandReq model = new AllSupplyDemandReq();
		model.initBaseParams(mActivity);
		if(userInfo==null){
			// The user is read again if init found none, because the next line requires a non-null
			// user.
			userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		}
		model.userId = userInfo.getUserId();
		model.pageNo = page;
		// This size must match the 10 used in onPostExecute.
		model.pageSize = 10;

		mTask = new AllSupplyDemandTask(mActivity);
		mTask.setListener(onTaskStatusListener);
		mTask.execute(model.toString());
	}

	/**
	 * 改变view显示
	 */
	private void changeViewStatus(boolean isExistsData) {
		if (isExistsData) {
			viewNodata.setVisibility(View.GONE);
		} else {
			viewNodata.setVisibility(View.VISIBLE);
		}
	}

	private OnTaskStatusListener<AllSupplyDemandRes> onTaskStatusListener = new OnTaskStatusListener<AllSupplyDemandRes>() {

		@Override
		public void onPreExecute() {
			if (!isRefresh) {
				showProgressDialog("", "");
			}
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(AllSupplyDemandRes result) {
			dismissProgressDialog();
			if (Utils.isOK(result)) {
				if (result != null && result.resultList != null && result.resultList.size() > 0) {
					dataList.addAll(result.resultList);
					// For example, a full page of 10 keeps load-more on and moves page from 0 to
					// 1, while 4 rows turn it off.
					if(result.resultList.size()<10){//如果加载了少于10个，就说明没更多没提示
						listView.setPullLoadEnable(false);
					}else {
						listView.setPullLoadEnable(true);
					}
					++page;
					mAdapter.notifyDataSetChanged();
					changeViewStatus(true);
				} else {
					// 请求成功，服务端无数据，加抛toast提示，但判断之前是否已经加载了数据，如果为0就显示空白背景，如果加载过数据，则显示最新一页数据，但页面内容不动
					if (page == 0) {
						changeViewStatus(false);
					} else if (page >= 1) {
						AlertUtils.showToast(mActivity, R.string.sorry_no_data);
						listView.setPullLoadEnable(false);
					}
				}
			} else {
				// 请求失败
				viewNodata.setVisibility(View.VISIBLE);
			}
			// Both indicators are stopped on every outcome, since either gesture may have started
			// the request.
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	};

	/**重写Activity的onActivityResult方法*/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 102:
			if (RESULT_OK == resultCode) {
				// A missing extra reads as 0, and the loop removes only the first row with that
				// id.
				int supplyDemandId = data.getIntExtra("supply_demand_publish_id", 0);
				for (int i = 0; i < dataList.size(); i++) {
					if (supplyDemandId == dataList.get(i).id) {//更新
						dataList.remove(i);
						mAdapter.notifyDataSetChanged();
						hasRefresh = true;
						break;
					}
				}
			}
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// RESULT_OK is set only when at least one row was removed; otherwise the caller gets
		// whatever result is already set.
		if(hasRefresh){
			setResult(RESULT_OK);
			hasRefresh=false;
		}
		super.onBackPressed();
	}

}
