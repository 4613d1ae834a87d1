/*
 * Shows a pull-to-refresh list of location technicians under a header giving a total head count,
 * plus an empty view when there is nothing to show. onCreateView reads that count from a
 * shared-preference cache and binds the adapter over the list field. On pull-down with network it
 * asks the host ReceivePersonnelAct to reload, and setData then swaps the data and ends the
 * refresh with a tip hidden after three seconds.
 */
package com.mellerex.njb.activity.mytask;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.remind.ReceivePersonnelAct;
import com.mellerex.njb.adpter.ServicesGetLocationTechModelListAdapter;
import com.mellerex.njb.model.ServicesGetLocationTechCache;
import com.mellerex.njb.model.ServicesGetLocationTechModelList;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class ServicesGetLocationFragment extends Fragment {
	private View nodataview;
	private XListView lv_taskList;
	private ServicesGetLocationTechModelListAdapter adapter;

	private List<ServicesGetLocationTechModelList.ServicesGetLocationTech> list = new ArrayList<ServicesGetLocationTechModelList.ServicesGetLocationTech>();
	private boolean isRefresh;

	Handler handler = new Handler();
	private TextView tv_tip_refresh;

	private TextView tv_people_number;//人数统计

	/**
	 * Shown in the header; stays 10 unless the cached object exists.
	 */
	public int number =10;//默认10位 从共享文件中获得
	private ServicesGetLocationTechCache AttentionNjyNonghuNumber = null;

	public ServicesGetLocationFragment create(String address) {
		ServicesGetLocationFragment af = new ServicesGetLocationFragment();
		Bundle bd = new Bundle();
		bd.putString("address", address);
		af.setArguments(bd);
		return af;
	}


	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Cache object stored under servicelocation_farmer_number; when it is absent the default
		// 10 is displayed.
		AttentionNjyNonghuNumber = StorageFactory.getInstance().getSharedPreference(getActivity()).getDao("servicelocation_farmer_number", ServicesGetLocationTechCache.class);
		if(AttentionNjyNonghuNumber!=null){
			number=AttentionNjyNonghuNumber.number;
			Log.e("人数是多少，有没有值",""+number);
		}
		View view = inflater.inflate(R.layout.task_attentionmain_fram, null);
		nodataview = view.findViewById(R.id.nodataview);
		nodataview.setVisibility(View.GONE);
		tv_tip_refresh = (TextView) view.findViewById(R.id.tv_tip_refresh);
		lv_taskList = (XListView) view.findViewById(R.id.lv_taskList);
		tv_people_number = (TextView) view.findViewById(R.id.tv_people_number);//全区域农户和农技人数共计
		tv_people_number.setText("全区域农户和农技员人数共计"+number+"人");

		// At creation the empty view appears only when ReceivePersonnelAct.isFirstLoadData is
		// false and the list is empty; otherwise it stays hidden until setData decides.
		if (!ReceivePersonnelAct.isFirstLoadData && (list == null || list.size() <= 0)) {
			nodataview.setVisibility(View.VISIBLE);
		}
		adapter = new ServicesGetLocationTechModelListAdapter(
				getActivity(), list);
		lv_taskList.setAdapter(adapter);
		lv_taskList.setPullRefreshEnable(true);
		lv_taskList.setPullLoadEnable(false);
		lv_taskList.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				if (NetIOUtils.isNetworkAvailable(getActivity())) {
					((ReceivePersonnelAct) getActivity()).isShowPregress = true;
					((ReceivePersonnelAct) getActivity()).loadTaskList();
					// Set after loadTaskList returns, so only a setData call made after that point
					// ends the refresh animation.
					isRefresh = true;
				} else {
					lv_taskList.stopRefresh();
					AlertUtils.showToast(getActivity(), R.string.alert_dialog_net_fail);
				}
			}

			@Override
			public void onLoadMore() {

			}
		});
		return view;
	}

	//设置数据
	public void setData(
			List<ServicesGetLocationTechModelList.ServicesGetLocationTech> list) {
		// A non-empty list replaces the field. An empty or null one leaves the field as it was,
		// but is still passed to the adapter and shows the empty view.
		if (list != null && list.size() > 0) {
			this.list = list;
			if (nodataview != null) {
				nodataview.setVisibility(View.GONE);
			}
		} else {
			if (nodataview != null) {
				nodataview.setVisibility(View.VISIBLE);
			}
		}
		
		// The adapter is null before onCreateView; a non-empty list stored here is then used when
		// the view is built.
		if(adapter!=null){
			adapter.setData(list);
		}
		// Same refresh ending as the task list: the pull animation stops on the next handler turn,
		// the tip shows for 3000 ms, and the flag is cleared now.
		if (isRefresh) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					lv_taskList.stopRefresh();
					lv_taskList.stopLoadMore();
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
}
