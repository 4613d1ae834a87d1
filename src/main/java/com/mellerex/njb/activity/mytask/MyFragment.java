/*
 * Shows one tab of the task screen: a pull-to-refresh list of tasks for the address passed through
 * create(), with one of three empty-state views when there are no tasks. onCreateView binds the
 * views and an adapter over taskList. Pulling down asks the TaskMainActivity given through
 * setActivity to reload, and setData later replaces taskList, picks which view is visible and ends
 * the refresh with a tip hidden after three seconds. Tapping a task reports a statistics event and
 * opens TaskDetailActivity2 for a result. While the activity field is null, refresh starts no
 * reload and the empty state falls back to view 1.
 */
package com.mellerex.njb.activity.mytask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.TaskListAdapter2;
import com.mellerex.njb.model.TaskList;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends Fragment {

	private XListView lv_taskList;
	private TaskListAdapter2 adapter;

	private View nodataview; //统一nodataview
	private View no_search_view;
	private View no_undeal_view;// 待办

	private TextView tv_tip_refresh;
	/**
	 * Starts empty rather than null, so onCreateView can size it and hand it to the adapter;
	 * setData swaps in the caller's list or a fresh empty one.
	 */
	private List<TaskList.Task> taskList = new ArrayList<TaskList.Task>();
	/**
	 * Set when a pull-down reload starts; the next setData call uses it to stop the refresh
	 * animation and then clears it.
	 */
	private boolean isRefresh;
	
	Handler handler = new Handler();
	
	TaskMainActivity activity;
	
	/**
	 * Written by create() on the instance it is called on, not on the new fragment; setData
	 * compares it, alongside its own addr argument, with the pending-tasks address.
	 */
	String address;
	
	/**
	 * Search types passed to loadTaskList, chosen from the activity's nowPage 1, 2 or 3.
	 */
	public static final String NOTDEALT    = "notdealt";
	public static final String DEALTED     = "dealted";
	public static final String MYPUB       = "mypub";
	
	public void setActivity(TaskMainActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Builds a new fragment whose arguments carry the address; onCreateView reads it back from
	 * those arguments, which Android keeps when it recreates the fragment.
	 */
	public MyFragment create(String address) {
		MyFragment f = new MyFragment();
		Bundle bd = new Bundle();
		bd.putString("address", address);
		this.address = address;
		f.setArguments(bd);
		return f;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// This local copy shadows the field and is the value captured by the click and refresh
		// listeners below.
		final String address = getArguments().getString("address");
		
		View view = inflater.inflate(R.layout.task_main_frag, null);
		
		nodataview = view.findViewById(R.id.nodataview);
		no_search_view = view.findViewById(R.id.no_search_view);
		no_undeal_view = view.findViewById(R.id.no_undeal_view);

		tv_tip_refresh = (TextView)view.findViewById(R.id.tv_tip_refresh);
		
		lv_taskList = (XListView) view.findViewById(R.id.lv_taskList);

		/******************若没有task，显示nodataView***********************/
		if (taskList == null || taskList.size() <= 0) {
			if(activity != null && activity.addresses[0].equals(address)){//待办
				Log.v("", "wjc:不是第一次loadData,待办nodataView,address=" + address);
				if (!StringUtils.isEmpty(activity.et_search_text.getText().toString())) {
					setNodataView(3);
				}else{
					setNodataView(2);
				}
			}else{
				Log.v("", "wjc:不是第一次loadData,农技宝统一nodataView,address=" + address);
				if (activity != null && !StringUtils.isEmpty(activity.et_search_text.getText().toString())) {
					setNodataView(3);
				}else{
					setNodataView(1);
				}
			}
		}
		/******************设置ListView的adapter***********************/
		adapter = new TaskListAdapter2(this.getActivity(),taskList,address);
		lv_taskList.setAdapter(adapter);
		
		/******************设置ListViewItem的点击事件***********************/
		lv_taskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions are offset by one: position 0 opens nothing and position 3 opens
				// taskList.get(2). The size check ignores taps while the list is empty.
				if (position-1 >= 0 && taskList.size() > 0) {
					/******************统计点击事件***********************/
					setItemClickNetStatOnEvent(address);
					
					/******************传递数据到下一个界面***********************/
					TaskList.Task task = taskList.get(position-1);
					Intent intent = new Intent();
					intent.setClass(MyFragment.this.getActivity(),
							TaskDetailActivity2.class);
					intent.putExtra("task_item", task);
					intent.putExtra("address", address);
					startActivityForResult(intent, 210);
				}
			}
		});
		
		/******************设置ListView的下拉刷新***********************/
		lv_taskList.setPullRefreshEnable(true);
		// Only pull-down refresh is used; loading more is off, so onLoadMore is left empty.
		lv_taskList.setPullLoadEnable(false);
		lv_taskList.setAdapter(adapter);
		lv_taskList.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				if (NetIOUtils.isNetworkAvailable(MyFragment.this.getActivity())) {
					
					// The flag is set before the activity null check, so it stays set even when no
					// reload is started.
					isRefresh = true;
					((TaskMainActivity) getActivity()).isShowPregress = true;
					
					String s_search_type = null;
					// A nowPage outside 1 to 3 leaves the search type null.
					if(activity == null){
						return;
					}else if(activity.nowPage == 1){
						s_search_type = NOTDEALT;
					}else if(activity.nowPage == 2){
						s_search_type = DEALTED;
					}else if(activity.nowPage == 3){
						s_search_type = MYPUB;
					}
					
					((TaskMainActivity) getActivity()).loadTaskList(activity.searchKeySet,s_search_type);
				} else {
					// Without network the pull animation is stopped here, because no reload runs
					// to reach setData.
					lv_taskList.stopRefresh();
					AlertUtils.showToast(MyFragment.this.getActivity(), R.string.alert_dialog_net_fail);
				}
			}
			
			@Override
			public void onLoadMore() {
				
			}
		});

		return view;
	}
	
	/**
	 * Sends one statistics event per tab; an address matching none of the first three addresses
	 * sends nothing. Reads the host through getActivity, not the activity field.
	 */
	private void setItemClickNetStatOnEvent(String address){
		TaskMainActivity activity = (TaskMainActivity)getActivity();
		if(address.equals(activity.addresses[0])){//农事代办
			NetStatUtil.onEvent("0760020403", "选择单个待办任务", null);
		}else if(address.equals(activity.addresses[1])){//农事已办
			NetStatUtil.onEvent("0760020405", "选择单个已办任务", null);
		}else if(address.equals(activity.addresses[2])){//我的发布
			NetStatUtil.onEvent("0760020407", "选择单个发布任务", null);
		}
	}
	
	/**
	 * Replaces the shown list. An empty or null list clears taskList, hides the list view and
	 * shows an empty view.
	 */
	public void setData(List<TaskList.Task> list,String addr) {
		// 若有数据，显示数据
		if (list != null && list.size() > 0) {
			// Keeps the caller's list itself; if the view is not created yet the adapter is null,
			// and onCreateView later builds the adapter over this list.
			taskList = list;
			Log.v("", "wjc:setData，显示list");

			if(adapter != null){
				setNodataView(0);
				lv_taskList.setVisibility(View.VISIBLE);
				adapter.setData(list);
			}
		}
		// 若没有数据，已办或待办显示不同的nodataView
		else {
			// Empty or null input hides the list view and applies the same empty-view rules as
			// onCreateView, with search text taking priority.
			taskList = new ArrayList<TaskList.Task>();
			if((lv_taskList != null)){
				lv_taskList.setVisibility(View.GONE);
			}
			if(activity != null){
				// Treated as the pending tab if either the field address or addr equals
				// addresses[0].
				if(activity.addresses[0].equals(address)||activity.addresses[0].equals(addr)){
					Log.v("", "wjc:setData，待办nodataView,address=" + addr);
					if (!StringUtils.isEmpty(activity.et_search_text.getText().toString())){
						Log.v("", "wjc:setData，待办nodataView,address=" + addr + ",有搜索");
						setNodataView(3);
					}else{
						setNodataView(2);
					}
				} else {
					Log.v("", "wjc:setData，统一nodataView,address=" + addr);
					if (!StringUtils.isEmpty(activity.et_search_text.getText().toString())){
						Log.v("", "wjc:setData，统一nodataView,address=" + addr + ",有搜索");
						setNodataView(3);
					}else{
						setNodataView(1);
					}
				}
			}
		}
			

		// Posting to the handler runs the refresh stop after the current call, and the tip stays
		// for 3000 ms. isRefresh is cleared at once, so a second setData before the post runs
		// queues nothing more.
		if(isRefresh){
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
	/**
	 * 0 => 全部隐藏
	 * 1 => 统一nodataview, 2 => 待办, 3 => 搜索无结果
	 * @param type   
	 */
	void setNodataView(int type){
		// Does nothing until onCreateView has found all three views.
		if(nodataview == null || no_search_view == null||no_undeal_view == null){
			return;
		}
		switch (type) {
		case 0:
			nodataview.setVisibility(View.GONE); // 统一
			no_search_view.setVisibility(View.GONE);
			no_undeal_view.setVisibility(View.GONE);
			break;
		case 1:
			nodataview.setVisibility(View.VISIBLE); // 统一
			no_search_view.setVisibility(View.GONE);
			no_undeal_view.setVisibility(View.GONE);
			break;

		case 2:
			nodataview.setVisibility(View.GONE);
			no_search_view.setVisibility(View.GONE);
			no_undeal_view.setVisibility(View.VISIBLE); // 待办
			break;

		case 3:
			nodataview.setVisibility(View.GONE);
			no_search_view.setVisibility(View.VISIBLE); // 搜索
			no_undeal_view.setVisibility(View.GONE);
			break;

		// Unknown types hide all three views, as type 0 does.
		default:
			nodataview.setVisibility(View.GONE); // 统一
			no_search_view.setVisibility(View.GONE);
			no_undeal_view.setVisibility(View.GONE);
			break;
		}
	}
}
