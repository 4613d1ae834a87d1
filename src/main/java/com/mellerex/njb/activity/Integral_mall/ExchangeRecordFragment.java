/*
 * Shows the user's exchange records as a paged list with pull-to-refresh, load-more and a
 * tap-to-retry no-data view. Each load builds an ExchangeRecordReq from the stored user and the
 * current page index and runs an ExchangeRecordTask; listener then merges the returned page into
 * listData, the adapter's backing list. The page index is the static pageno, read and written
 * through getPageNo and setPageNo. It advances only after a full page of 10, and initial load,
 * refresh and retry set it back to 0.
 */
package com.mellerex.njb.activity.Integral_mall;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.BaseFrament;
import com.mellerex.njb.adpter.JDExchangeRecordAdapter;
import com.mellerex.njb.model.ExchangeRecordList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.ExchangeRecordReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.ExchangeRecordTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;
import com.mellerex.njb.view.XListView.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordFragment extends BaseFrament implements OnClickListener {

	private View nodataView = null;
	private XListView listView = null;
	/**
	 * Backing list shared with the adapter; first-page responses clear it and later pages are
	 * appended.
	 */
	private List<ExchangeRecordList.ExchangeRecord> listData = new ArrayList<>();
	/**
	 * Suppresses the progress dialog when true; only the pull, load-more and retry paths set it,
	 * and nothing here sets it back.
	 */
	private boolean isRefresh = false;
	private Activity mActivity;
	private UserInfoModel userInfo;
	private ExchangeRecordReq exchangeRecordReq;
	/**
	 * Last successful response, replayed by loadData when opt is not 1.
	 */
	private ExchangeRecordList listModel;
	private int pageSize=10;
	/**
	 * Static, so the page index is shared by every instance. It is reset to 0 by the initial
	 * load, refresh or retry.
	 */
	private static int pageno=0;
	private ExchangeRecordTask exchangeRecordTask;
	private JDExchangeRecordAdapter adapter;

	private void setPageNo(int pn){
		pageno=pn;
	}
	private int getPageNo(){
		return pageno;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.jd_exchangerecord_act, container, false);
		// findView must come first, since init attaches the adapter to listView and starts the
		// first load.
		findView(rootView);
		init();
		setListener();
		return rootView;
	}

	private void findView(View v) {
		nodataView = v.findViewById(R.id.id_nodataview1);
		listView = (XListView)v.findViewById(R.id.id_listview);
		listView.setDivider(null);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
	}

	private void setListener() {
		nodataView.setOnClickListener(this);
		listView.setXListViewListener(iXListViewListener);
	}

	public void init() {
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);
		adapter = new JDExchangeRecordAdapter(mActivity, listData);
		listView.setAdapter(adapter);
		// Page index is reset before the first load because another instance may have left the
		// static value advanced.
		setPageNo(0);
		loadData(1);
	}

	private void loadData(int opt) {
		// Offline: toast, close any dialog, end the refresh header and send nothing.
		if(!NetIOUtils.isNetworkAvailable(mActivity)){
			AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			listView.stopRefresh();
			return;
		}
		exchangeRecordReq = new ExchangeRecordReq();
		exchangeRecordReq.initBaseParams(mActivity);
		// Sends userId only when a user and its id are stored.
		if(userInfo!=null && userInfo.getUserId()!=null) {
			exchangeRecordReq.userId = Integer.valueOf(userInfo.getUserId());
		}
		exchangeRecordReq.pageNo=getPageNo();
		exchangeRecordReq.pageSize=pageSize;

		exchangeRecordTask = new ExchangeRecordTask(mActivity);
		exchangeRecordTask.setListener(listener);

		// opt 1 always sends the request; otherwise a cached listModel that passes Utils.isOK is
		// fed to the listener, and the request is sent only when none exists.
		if (1 == opt) {
			exchangeRecordTask.execute(exchangeRecordReq.toString());
		} else {
			if(listModel!=null&&Utils.isOK(listModel)){
				listener.onPostExecute(listModel);
			}else{
				exchangeRecordTask.execute(exchangeRecordReq.toString());
			}
		}
	}

	private OnTaskStatusListener<ExchangeRecordList> listener = new OnTaskStatusListener<ExchangeRecordList>() {

		@Override
		public void onPreExecute() {
			// The dialog appears only for loads not started by a pull, load-more or retry.
			if(!isRefresh){
				showProgressDialog("", "");
			}
		}

		@Override
		public void onProgressUpdate(Void... values) {}

		@Override
		public void onPostExecute(ExchangeRecordList result) {
			dismissProgressDialog();
			// A null, failed or list-less response shows the no-data view without a toast, and
			// keeps listData and the page index.
			if (result == null || !Utils.isOK(result)||result.list==null) {
				listView.setVisibility(View.GONE);
				nodataView.setVisibility(View.VISIBLE);
			}else{
				listModel = result;
				// A page-0 response replaces the list and turns load-more back on.
				if(getPageNo() == 0){
					listView.setPullLoadEnable(true);
					listData.clear();
				}
				if(listModel.list.size()>0){
					listData.addAll(listModel.list);
					// Example: page 0 returns 10 records, so the index becomes 1 and load-more
					// stays on; page 1 returns 7, which are appended, the index stays 1 and
					// load-more is turned off.
					if(listModel.list.size()==10){// 当返回数据量等于请求量时，激活加载更多
						setPageNo(getPageNo()+1);
					}else{
						listView.setPullLoadEnable(false);
					}
				}else{
					listView.setPullLoadEnable(false);
				}

				adapter.notifyDataSetChanged();
				// The list or the no-data view is shown according to the merged list, so an empty
				// first page shows the no-data view.
				if(listData.size()<=0){
					listView.setVisibility(View.GONE);
					nodataView.setVisibility(View.VISIBLE);
				}else{
					listView.setVisibility(View.VISIBLE);
					nodataView.setVisibility(View.GONE);
				}
			}
			// Both indicators are stopped on every response, whichever gesture started the load.
			listView.stopLoadMore();
			listView.stopRefresh();
		}
	};


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_nodataview1://点击再次刷新
				// Retry: bring back the list and its header, then reload from page 0.
				isRefresh = true;
				listView.setVisibility(View.VISIBLE);
				nodataView.setVisibility(View.GONE);
				listView.setShowHeaderView();
				setPageNo(0);
				loadData(1);
				break;

			default:
				break;
		}
	}

	private IXListViewListener iXListViewListener = new IXListViewListener() {
		@Override
		public void onRefresh() {
			isRefresh = true;
			setPageNo(0);
			loadData(1);

		}

		@Override
		public void onLoadMore() {
			// The page index is not reset, so this requests the page that the last full page
			// advanced to.
			isRefresh = true;
			loadData(1);
		}
	};



}
