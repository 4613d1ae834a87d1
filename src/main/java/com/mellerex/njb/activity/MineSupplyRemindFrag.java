/*
 * Lists the supply-and-demand entries the logged-in user has collected, with pull-to-refresh,
 * paged loading and a no-data view. onActivityCreated binds dataList to the adapter and starts the
 * first load. loadData fills the shared request model with the user id and page and runs
 * BaseCollectionTask. Its listener replaces or appends entries according to optType, advances the
 * page counter and toggles load-more and the empty view. queryType selects which of the two page
 * counters the refresh, load-more, reload and search paths read and reset. Tapping an entry opens
 * its detail screen, and a successful return removes that entry from the list.
 */
package com.mellerex.njb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.supplyDemand.SupplyDemandDetailAct;
import com.mellerex.njb.activity.supplyDemand.SupplyDemandMainAct;
import com.mellerex.njb.adpter.BaseCollectionAdapter;
import com.mellerex.njb.model.AllSupplyDemandRes;
import com.mellerex.njb.model.KnowledgeModel2;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.BaseCollectionReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.BaseCollectionTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.ArrayList;
import java.util.List;

public class MineSupplyRemindFrag extends BaseFrament implements View.OnClickListener {
	private BaseCollectionAdapter mAdapter;
	private UserInfoModel userInfo = null;
	private Activity mActivity = null;
	public XListView listView = null;
	private LinearLayout nodataView = null;
	private Button bt_qukankan = null;
	/**
	 * Backing list shared with the adapter; every change is followed by notifyDataSetChanged.
	 */
	private List<AllSupplyDemandRes.ResultList> dataList = new ArrayList<>();

	private BaseCollectionTask mTask = null;

	private BaseCollectionReq model = null;
	private SupplyRmindCallback supplyrmindcallback = null;

	public int pageNO = 0;
	/**
	 * Next page to request when queryType is 1; pageCollection plays the same role for any other
	 * queryType. Each only advances after a full page arrives.
	 */
	public int pageKnow = 0;
	public int pageCollection = 0;
	public String queryName = "";
	/**
	 * Set by every loadData call and read by the result listener: 1 replaces the list, 2 appends,
	 * and 0 leaves it unchanged.
	 */
	private int optType = 0;
	private int firstType = 0;

	public int queryType = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View pView = inflater.inflate(R.layout.supplyremindfrag_act, container, false);

		model = new BaseCollectionReq();
		model.initBaseParams(mActivity);
		// A page size of 10 matches the threshold in onPostExecute, where fewer than 10 results
		// means the last page.
		model.pageSize = 10;

		initView(pView);

		return pView;
	}

	/**
	 * init views
	 */
	private void initView(View view) {
		listView = (XListView)view.findViewById(R.id.id_listview);
		nodataView = (LinearLayout)view.findViewById(R.id.id_nodataview);
		bt_qukankan = (Button)view.findViewById(R.id.bt_qukankan);

		listView.setOnItemClickListener(itemClickListener);
		listView.setXListViewListener(ixListener);
		// Load-more stays off until a full page has arrived.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);

		changeNoDataViewStatus(false);

		setListener();
	}

	private void setListener(){

		bt_qukankan.setOnClickListener(this);


	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		model = new BaseCollectionReq();
		model.initBaseParams(mActivity);
		model.pageSize = 10;

		mAdapter = new BaseCollectionAdapter(mActivity, dataList);

		listView.setAdapter(mAdapter);
		listView.setPullLoadEnable(false);
		listView.setShowHeaderView();

		// The first load is treated as a refresh of page 0.
		loadData(1, 0, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 1000, an extra that carries no knowledge model ends handling here; every
		// other result falls through to the switch.
		if (resultCode == Activity.RESULT_OK && requestCode == 1000 && data != null && data.getExtras() != null) {
			KnowledgeModel2 model = (KnowledgeModel2) data.getExtras().getSerializable("knowledge_detail");
			if (null == model) {
				return;
			}
		}

		switch (requestCode) {
		case 104:
			if(Activity.RESULT_OK == resultCode) {
				// Removes only the first entry whose id matches; a missing extra yields id 0.
				int supplyDemandId = data.getIntExtra("supply_demand_publish_id", 0);
				for (int i = 0; i < dataList.size(); ++i) {
					if (supplyDemandId == dataList.get(i).id) {
						dataList.remove(i);
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			}
		break;
		default:
		break;
		}

	}

	/**
	 * itemClick listener
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position 0 is the list header shown by setShowHeaderView, so adapter indices are
			// shifted by one and taps on the header are ignored.
			if (position-1 >=0) {
				AllSupplyDemandRes.ResultList info = mAdapter.getItem(position-1);
				Intent intent = new Intent();
				intent.setClass(mActivity, SupplyDemandDetailAct.class);
				intent.putExtra("jiangxi_supply_demand_id", info.id);
				intent.putExtra("fromActivity", "MineSupplyRemindFrag");
				intent.putExtra("supply_demand_including_item", "collection");
				// Request code 104 is the case that onActivityResult handles to drop the entry.
				startActivityForResult(intent,104);
			}
		}
	};

	/**
	 * 上拉加载，下拉刷新
	 */
	private XListView.IXListViewListener ixListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// Resets the active counter and reloads page 0 as opt 1, so the list is replaced.
			if(1 == queryType)
				pageKnow = 0;
			else
				pageCollection = 0;
			loadData(1, 0, 1);
		}

		@Override
		public void onLoadMore() {
			// The active counter already points past the last full page; for example, after one
			// page of 10, pageKnow is 1, so page 1 is requested.
			if(1 == queryType)
				loadData(2, pageKnow, 1);
			else
				loadData(2, pageCollection, 1);
		}
	};

	/**
	 * 网络请求结果回调，更新列表显示
	 */
	private OnTaskStatusListener<AllSupplyDemandRes> onTaskStatusListener = new OnTaskStatusListener<AllSupplyDemandRes>() {

		@Override
		public void onPreExecute() {}

		@Override
		public void onProgressUpdate(Void... values) {}

		@Override
		public void onPostExecute(AllSupplyDemandRes result) {

			// Results that arrive after the host activity is gone or finishing are discarded.
			if (null == mActivity || mActivity.isFinishing())
				return;

			String str = "";
			// The server description is preferred for the error toast, otherwise a generic failure
			// string.
			if (null != result && !StringUtils.isEmpty(result.responseDesc)) {
				str = result.responseDesc;
			}else {
				str = getString(R.string.load_info_failed);
			}
			if(Utils.isOK(result)){
				if(1 == optType){
					dataList.clear();
					if(result.resultList != null)
						dataList.addAll(result.resultList);
				}else if(2 == optType && result.resultList != null){
					dataList.addAll(result.resultList);
				}
				if(result.resultList != null && result.resultList.size() > 0){
					// For example, 7 results turn load-more off and leave the counter unchanged,
					// while 10 results turn it on and advance the counter.
					if(10 > result.resultList.size()){
						listView.setPullLoadEnable(false);
					}else{
						listView.setPullLoadEnable(true);

						if(1 == queryType)
							pageKnow++;
						else
							pageCollection++;
					}
					if(firstType != 0){
						AlertUtils.showToast(getActivity(), getString(R.string.load_finish));
					}
				}else{
					if(firstType != 0){
						AlertUtils.showToast(getActivity(), getString(R.string.sorry_no_data));
					}
					listView.setPullLoadEnable(false);
				}
			}else{
				if(firstType != 0){
					AlertUtils.showToast(getActivity(), str);
				}
				listView.setPullLoadEnable(false);
			}
			// The empty view depends on the whole list, not on this page, so an empty later page
			// keeps earlier entries visible.
			changeNoDataViewStatus(dataList.isEmpty());
			mAdapter.notifyDataSetChanged();
			// Stops the spinner that matches the operation that started this load.
			if(0 != optType){
				if(1 == optType){
					listView.stopRefresh();
				}else if(2 == optType){
					listView.stopLoadMore();
				}
			}

		}
	};
	/**
	 * 重新加载数据
	 */
	public void reload() {
		// Same as a refresh except that opt 0 is passed as the last argument.
		if(1 == queryType)
			pageKnow = 0;
		else
			pageCollection = 0;
		loadData(1, 0, 0);
	}

	/**
	 * 加载数据
	 * @param opt 0：加载，1：刷新， 2：加载更多
	 * @param pageNo 页面
	 */
	private void loadData(int opt, int pageNo, int first){
		// Recorded before the network check, so the listener sees the opt of the most recent call.
		optType = opt;

		// Without a network, both spinners are stopped and load-more is turned off, and no request
		// is sent.
		if(!NetIOUtils.isNetworkAvailable(mActivity)){
			AlertUtils.showToast(mActivity,getString(R.string.alert_dialog_net_fail));
			listView.stopLoadMore();
			listView.stopRefresh();
			listView.setPullLoadEnable(false);
		}else{
			switch (opt) {
			case 0:
				// opt 0 always loads the first page whatever pageNo was passed.
				pageNo = 0;
				break;
			default:
				break;
			}
			UserInfoModel user = getUserInfo();
			// Without a valid logged-in user, the spinners are stopped and no request is made, so
			// the list keeps its current contents.
			if(null == user){
				listView.stopLoadMore();
				listView.stopRefresh();
				return;
			}
			model.userId = user.getUserId();
			model.businessType="supplydemand";
			model.operationType = "collect";
			model.pageNo = pageNo;
			mTask = new BaseCollectionTask(mActivity);
			mTask.setListener(onTaskStatusListener);
			// The request model is serialized through toString and passed as the task's single
			// argument.
			mTask.execute(new String[]{model.toString()});
		}
	}

	/**
	 * 获取当前用户的登陆信息
	 * @return
	 */
	public UserInfoModel getUserInfo(){
		// Read from storage only once and cached; a stored model that fails Utils.isOK makes every
		// call return null.
		if(userInfo == null){
			userInfo = StorageFactory.getInstance().getSharedPreference(mActivity).getDao("userinfo", UserInfoModel.class);
		}
		return (null != userInfo && Utils.isOK(userInfo)) ? userInfo : null;
	}

	/** 没有数据显示数据 当列表中没有数据时显示*/
	public void changeNoDataViewStatus(boolean flag){
		if(!flag){
			nodataView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}else{
			nodataView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置查询字段
	 * @param queryName
	 */
	public void setSearchText(String queryName) {
		// Null or empty input is normalized to an empty string.
		this.queryName = StringUtils.isEmpty(queryName) ? "" : queryName;
	}

	/**
	 * 通过按标题查询，重新加载数据
	 * @param queryName
	 */
	public void searchData(String queryName) {
		setSearchText(queryName);

		if(1 == queryType)
			pageKnow = 0;
		else
			pageCollection = 0;
		loadData(1, 0, 1);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.bt_qukankan:
		{
			// Opens the main supply-and-demand screen and finishes the host activity.
			Intent intent = new Intent(mActivity, SupplyDemandMainAct.class);
			startActivity(intent);
			mActivity.finish();
			break;
		}
		default:
			break;
		}

	}

	public void setSupplyRmindCallback(SupplyRmindCallback supplyrmindcallback)
	{
		this.supplyrmindcallback = supplyrmindcallback;
	}

	public interface SupplyRmindCallback{

		public void optRefreshData(int opt, AllSupplyDemandRes result);
		public void progressStatus(int status);
	}

}
