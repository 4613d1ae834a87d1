/*
 * Shows the user's collected supply/demand entries in a paged pull-to-refresh list of ten rows per
 * page. loadSupplyDemandCollection sends a collect request for the current page through
 * BaseCollectionTask, and onTaskStatusListener appends the rows, advances page and turns load-more
 * on or off. A pull refresh cancels any running task, resets page to 0 and clears the adapter
 * before loading again, while load-more simply requests the current page. Tapping a row opens the
 * detail screen with request code 104, and a RESULT_OK reply removes the row whose id it names.
 */
package com.mellerex.njb.activity.supplyDemand;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.BaseCollectionAdapter;
import com.mellerex.njb.model.AllSupplyDemandRes;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.BaseCollectionReq;
import com.mellerex.njb.task.BaseCollectionTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 供求模块  收藏
 */
public class SupplyDemandCollectionAct extends BaseTBFragmentAct{

	private XListView listView;
	private LinearLayout viewNodata;
	private BaseCollectionAdapter mAdapter;
	/**
	 * Kept so that a refresh or load-more can cancel the running request before starting another.
	 */
	private BaseCollectionTask mTask = null;
	private UserInfoModel userInfo;
	/**
	 * The next page to request: it starts at 0 and is increased only after a non-empty page
	 * arrives.
	 */
	private int page = 0;
	/**
	 * Once a pull action sets this, nothing resets it, so only the first load from init shows the
	 * progress dialog.
	 */
	private boolean isRefresh = false;
	private List<AllSupplyDemandRes.ResultList> dataList = new ArrayList<AllSupplyDemandRes.ResultList>();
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
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions are offset by one, so position 1 is adapter item 0 and a tap at
				// position 0 does nothing.
				if((position-1)>=0){
					AllSupplyDemandRes.ResultList info =  mAdapter.getItem(position-1);
					Intent intent = new Intent();
					intent.setClass(mActivity, SupplyDemandDetailAct.class);
					intent.putExtra("fromActivity", "SupplyDemandCollectionAct");
					intent.putExtra("jiangxi_supply_demand_id", info.id);
					intent.putExtra("supply_demand_including_item", "collection");
					// 104 is the code onActivityResult checks before removing a row.
					startActivityForResult(intent, 104);
				}
			}
		});
		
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
					// Load-more stays off until the reloaded page decides it again.
					listView.setPullLoadEnable(false);
					page = 0;
					isRefresh = true;
					listView.setShowHeaderView();
					// The adapter data is cleared before page 0 is fetched again, so the reload
					// does not follow the old rows.
					mAdapter.clearAllData();
					loadSupplyDemandCollection();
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
					// page is left as it is, because it already points at the page after the last
					// one loaded.
					isRefresh = true;
					loadSupplyDemandCollection();
				}
			}
		});

	}

	@Override
	public void init() {
		tv_title.setText(R.string.supply_demand_add_collection);
		id_bt_right.setVisibility(View.GONE);
		userInfo = getUserInfo();
		mAdapter = new BaseCollectionAdapter(mActivity, dataList);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setAdapter(mAdapter);
		loadSupplyDemandCollection();
	}

	
	/**
	 * 供求收藏
	 */
	private void loadSupplyDemandCollection() {
		BaseCollectionReq model = new BaseCollectionReq();
		model.initBaseParams(mActivity);
		// Without stored user info, the request goes out with no userId set.
		if (userInfo != null) {
			model.userId = userInfo.getUserId();
		}
		model.businessType="supplydemand";
		model.operationType="collect";
		model.pageNo = page;
		// This size must match the 10 in onPostExecute that decides whether more pages exist.
		model.pageSize = 10;
		mTask = new BaseCollectionTask(mActivity);
		mTask.setListener(onTaskStatusListener);
		mTask.execute(model.toString());
	}
	
	/**改变view显示*/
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
				showProgressDialog("","");
			}
		}

		@Override
		public void onProgressUpdate(Void... values) {
			
		}

		@Override
		public void onPostExecute(AllSupplyDemandRes result) {
			// Called on every result, whether or not a dialog was shown.
			dismissProgressDialog();
			if (Utils.isOK(result)) {
				if (result != null && result.resultList != null && result.resultList.size() > 0) {
					dataList.addAll( result.resultList);
					// For example, 10 rows keep load-more on and move page from 0 to 1, while 7
					// rows turn it off; if the last page held exactly 10, the next load returns
					// none and reaches the page >= 1 toast branch.
					if(result.resultList.size()<10){//如果加载了少于10个，就说明没更多没提示
						listView.setPullLoadEnable(false);
					}else {
						listView.setPullLoadEnable(true);
					}
					++page;
					mAdapter.notifyDataSetChanged();
					changeViewStatus(true);
				} else {
					//请求成功，服务端无数据，加抛toast提示，但判断之前是否已经加载了数据，如果为0就显示空白背景，如果加载过数据，则显示最新一页数据，但页面内容不动
					if (page ==0) {
						changeViewStatus(false);
					} else if (page >= 1) {
						AlertUtils.showToast(mActivity, R.string.sorry_no_data);
						listView.setPullLoadEnable(false);
					}
				}
			} else {
				//请求失败
				viewNodata.setVisibility(View.VISIBLE);
			}
			// Both indicators are stopped whatever the outcome, since either gesture may have
			// started this request.
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	};

	/**
	 * 重写Activity的onActivityResult方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 104:
			if (RESULT_OK == resultCode) {
				// A missing extra reads as 0, and only the first row with a matching id is
				// removed.
				int supplyDemandId = data.getIntExtra("supply_demand_publish_id", 0);
				for (int i = 0; i < dataList.size(); i++) {
					if (supplyDemandId ==dataList.get(i).id) {
						dataList.remove(i);
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
			break;
		}
	}
	
	
}
