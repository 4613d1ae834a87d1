/*
 * A paged, pull-to-refresh list of farmers, loaded from the server through
 * AttentionNjyNonghuDataTask. The header count comes from a value cached in shared preferences,
 * with 10 used when nothing is cached. loadData requests the page in the pageNo field. Its
 * callback empties the list when pageNo is 0, appends the rows, and moves pageNo on only after a
 * full page of 10. Pull-to-refresh resets pageNo to 0, load-more asks for the current pageNo, and
 * the isLoddate flag keeps load-more from starting a second request before the first returns.
 */
package com.mellerex.njb.activity.mytask;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.activity.remind.ReceivePersonnelAct;
import com.mellerex.njb.adpter.AttentionNjyNonghuDataModelListAdapter;
import com.mellerex.njb.model.AttentionNjyNonghuDataModelList;
import com.mellerex.njb.model.AttentionNjyNonghuNumberCache;
import com.mellerex.njb.model.requestmodel.AttentionNjyNonghuDataReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.AttentionNjyNonghuDataTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class AttentionFragment extends BaseFrament {

	private View nodataview;
	private XListView lv_taskList;
	private TextView tv_tip_refresh;
	private AttentionNjyNonghuDataModelListAdapter adapter;
	private List<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData> list = new ArrayList<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData>();
	Handler handler = new Handler();
	/**
	 * pageNo is the zero-based index of the next page to request.
	 */
	private int pageNo = 0;
	private int pageSize = 10;
	/**
	 * While defaultCacheType is 0, which lasts until the first pull gesture, a load shows a
	 * progress dialog.
	 */
	private int defaultCacheType = 0;
	public int number = 10;
	private TextView tv_people_number;
	/**
	 * The flag is set when load-more starts and cleared at the end of each onPostExecute.
	 */
	private boolean isLoddate = false;
	private AttentionNjyNonghuNumberCache AttentionNjyNonghuNumber = null;
	private boolean isRefresh;
	public AttentionNjyNonghuDataModelList farmerList = null;

	/**
	 * This builds a new fragment with the address in its arguments and leaves the instance it is
	 * called on unchanged.
	 */
	public AttentionFragment create(String address) {
		AttentionFragment af = new AttentionFragment();
		Bundle bd = new Bundle();
		bd.putString("address", address);
		af.setArguments(bd);
		return af;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.task_attentionmain_fram,null);
		findView(view);
		setListener();
		init();
		return view;
	}

	private void init() {
		AttentionNjyNonghuNumber = StorageFactory.getInstance().getSharedPreference(getActivity())
				.getDao("attention_farmer_number", AttentionNjyNonghuNumberCache.class);
		if (AttentionNjyNonghuNumber != null) {
			number = AttentionNjyNonghuNumber.number;
		}
		tv_people_number.setText("我服务及关注我的农户人数共计" + number + "人");
		// The no-data view is shown at once when ReceivePersonnelAct.isFirstLoadData is false and
		// the list is empty.
		if (!ReceivePersonnelAct.isFirstLoadData && (list == null || list.size() <= 0)) {
			nodataview.setVisibility(View.VISIBLE);
		}
		// The first page is requested only while pageNo is still 0.
		if (pageNo == 0) {
			loadData(1, pageNo);
		}
		adapter = new AttentionNjyNonghuDataModelListAdapter(getActivity(),list);
		lv_taskList.setAdapter(adapter);
	}

	private void findView(View view) {
		nodataview = view.findViewById(R.id.nodataview);
		nodataview.setVisibility(View.GONE);
		tv_tip_refresh = (TextView) view.findViewById(R.id.tv_tip_refresh);
		lv_taskList = (XListView) view.findViewById(R.id.lv_taskList);
		tv_people_number = (TextView) view.findViewById(R.id.tv_people_number);
		lv_taskList.setDivider(null);
		lv_taskList.setPullRefreshEnable(true);
		lv_taskList.setPullLoadEnable(true);
	}

	// 下拉刷新2
	private XListView.IXListViewListener iXListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// When there is no network, the refresh spinner stops and pageNo stays as it was.
			if (!NetIOUtils.isNetworkAvailable(AttentionFragment.this.getActivity())) {
				lv_taskList.stopRefresh();
				AlertUtils.showToast(AttentionFragment.this.getActivity(), R.string.alert_dialog_net_fail);
			} else {
				// Resetting pageNo to 0 makes the callback clear the list before adding the fresh
				// first page.
				pageNo = 0;
				defaultCacheType = 1;
				isRefresh = true;
				loadData(1, pageNo);
			}
		}

		@Override
		public void onLoadMore() {
			if(!isLoddate){
				isLoddate = true;
				defaultCacheType = 1;
				isRefresh = true;
				loadData(1, pageNo);
			}
		}
	};

	private void setListener() {
		lv_taskList.setXListViewListener(iXListViewListener);
		nodataview.setOnClickListener(clickListener);
	}
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.nodataview:
					lv_taskList.setVisibility(View.VISIBLE);
					nodataview.setVisibility(View.GONE);
					// Tapping the no-data view shows the list again and reloads from page 0.
					lv_taskList.setShowHeaderView();
					pageNo = 0;
					loadData(1, pageNo);
					break;
			}
		}
	};
	public void loadData(final int opt, int page) {
		AttentionNjyNonghuDataReq datareq = new AttentionNjyNonghuDataReq();
		datareq.initBaseParams((ReceivePersonnelAct)getActivity());
		// The request takes the pageNo field, which only the callback and the refresh or retry
		// paths change.
		datareq.pageNo = pageNo;
		datareq.pageSize = pageSize;
		AttentionNjyNonghuDataTask dataTask = new AttentionNjyNonghuDataTask((ReceivePersonnelAct)getActivity());
		dataTask.setListener(new OnTaskStatusListener<AttentionNjyNonghuDataModelList>() {
			@Override
			public void onPreExecute() {
				if (defaultCacheType == 0) {
					showProgressDialog("", "");
				}
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(AttentionNjyNonghuDataModelList result) {
				lv_taskList.setVisibility(View.VISIBLE);
				nodataview.setVisibility(View.GONE);
				// A null or failed result swaps in the no-data view. A non-null but failed result
				// is still processed below.
				if(result == null || !Utils.isOK(result)){
					dismissProgressDialog();
					lv_taskList.setVisibility(View.GONE);
					nodataview.setVisibility(View.VISIBLE);
				}
				if(result != null){
					// This clears the previous result's own list. It does not clear the fragment's
					// list, because rows were copied into that list with addAll.
					if(farmerList != null){
						if (farmerList.farmerList.size() > 0){
							farmerList.farmerList.clear();
						}
					}
					farmerList = result;
					if (pageNo  == 0) {
						lv_taskList.setPullLoadEnable(true);
						list.clear();
					}
					if(farmerList.farmerList.size() > 0){
						list.addAll(farmerList.farmerList);
						// A full page advances to the next page. For example, 10 rows move pageNo
						// from 0 to 1, while 7 rows keep pageNo and turn off load-more.
						if(farmerList.farmerList.size() == 10){
							pageNo = pageNo + 1;
						}else {
							lv_taskList.setPullLoadEnable(false);//没有数据了
						}
					}else {
						lv_taskList.setPullLoadEnable(false);//没有数据了
					}
					adapter.setData(list);
					dismissProgressDialog();
				}
				// Both spinners are stopped and the load-more guard is released whatever the
				// result was.
				lv_taskList.stopRefresh();//加载完成后设置两种方式刷新状态
				lv_taskList.stopLoadMore();
				isLoddate = false;
			}
		});
		dataTask.execute(datareq.toString());
	}

	/**
	 * 设置list
	 * 
	 * @param list2
	 */
	public void setData(List<AttentionNjyNonghuDataModelList.AttentionNjyNonghuData> list2) {
		// The list reference is replaced only by a non-empty list2, yet the adapter is given list2
		// even when it is empty or null.
		if (list2 != null && list2.size() > 0) {
			list = list2;
			lv_taskList.setPullLoadEnable(true);
			if (nodataview != null) {
				nodataview.setVisibility(View.GONE);
			}
		} else {
			if (nodataview != null) {
				nodataview.setVisibility(View.VISIBLE);
			}
		}
		if (adapter != null) {
			adapter.setData(list2);
		}
		// isRefresh is cleared only here: after a pull gesture, the spinners stop and the refresh
		// tip hides 3000 ms later.
		if (isRefresh) {
			handler.post(new Runnable() {
				public void run() {
					lv_taskList.stopRefresh();
					lv_taskList.stopLoadMore();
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

}
