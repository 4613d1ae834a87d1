/*
 * Shows the stored user's bean detail records as a paged list with pull-to-refresh and load-more.
 * Each load builds a GetBeansDetailReq for the current pageNo and runs a GetBeansDetailTask, and
 * getbeansdetailListener merges the returned page into listData, which backs the adapter. pageNo
 * goes up only when a full page of 10 arrives, so load-more asks for the next page and a short
 * page turns load-more off. Pull-to-refresh and a tap on the no-data view reset pageNo to 0 and
 * reload. If no stored user with an id exists, no request is made.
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
import com.mellerex.njb.adpter.BeansDetailAdapter;
import com.mellerex.njb.model.BeansDetailModel;
import com.mellerex.njb.model.GetBeansDetailModel;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.GetBeansDetailReq;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.GetBeansDetailTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;
import com.mellerex.njb.view.XListView.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 豆子明细记录
 *
 */
public class BeansDetailFragment extends BaseFrament implements OnClickListener {
	/**
	 * Backing list shared with the adapter: a page-0 response clears it and later pages are
	 * appended, so it must be changed only in place.
	 */
	private List<BeansDetailModel> listData = new ArrayList<BeansDetailModel>();
	private Activity mActivity;
	private BeansDetailAdapter adapter;
	/**
	 * When true, loads show no progress dialog; only the pull, load-more and retry paths set it,
	 * and nothing here clears it.
	 */
	private boolean isRefresh = false;
	private UserInfoModel userInfo;
	private GetBeansDetailReq getBeansDetailReq;
	/**
	 * Last successful response, which loadData replays when called with an opt other than 1.
	 */
	private GetBeansDetailModel listModel;
	private GetBeansDetailTask getBeansDetailTask;
	private Integer userId;
	/**
	 * Zero-based index of the next page to request; only a full page advances it.
	 */
	private Integer pageNo = 0;
	private Integer pageSize = 10;
	private XListView listView;
	private View nodataView ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_beansdetail, container, false);
		// findView must run before init, because init attaches the adapter to listView and may
		// start a load that updates it.
		findView(rootView);
		init();
		setListener();
		return rootView;
	}

	private void findView(View v) {
		listView=(XListView)v.findViewById(R.id.id_listview);
		listView.setDivider(null);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		nodataView = v.findViewById(R.id.id_nodataview1);
	}

	private void setListener() {
		nodataView.setOnClickListener(this);
		listView.setXListViewListener(iXListViewListener);
	}

	public void init() {
		adapter=new BeansDetailAdapter(mActivity,listData);
		listView.setAdapter(adapter);
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);
		// Without a stored user id no request is sent and the list stays empty.
		if(userInfo!=null&&userInfo.getUserId()!=null){
			userId = Integer.valueOf(userInfo.getUserId());
			loadData(1);
		}
	}

	private void loadData(int opt){
		// Offline: toast, close any dialog and end the refresh header without sending a request.
		if(!NetIOUtils.isNetworkAvailable(mActivity)){
			AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			listView.stopRefresh();
			return;
		}
		getBeansDetailReq = new GetBeansDetailReq();
		getBeansDetailReq.initBaseParams(mActivity);
		getBeansDetailReq.userId=userId;
		getBeansDetailReq.pageNo=pageNo;
		getBeansDetailReq.pageSize=pageSize;
		getBeansDetailTask = new GetBeansDetailTask(mActivity);
		getBeansDetailTask.setListener(getbeansdetailListener);
		// opt 1 always sends the request; any other value replays listModel through the listener
		// if it passed Utils.isOK, and sends the request otherwise.
		if(1==opt){
			getBeansDetailTask.execute(getBeansDetailReq.toString());
		}else{
			if(listModel!=null&&Utils.isOK(listModel)){
				getbeansdetailListener.onPostExecute(listModel);
			}else{
				getBeansDetailTask.execute(getBeansDetailReq.toString());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_nodataview1://点击再次刷新
				// Retry from the no-data view: show the list and its header again, then reload
				// from page 0.
				isRefresh = true;
				listView.setVisibility(View.VISIBLE);
				nodataView.setVisibility(View.GONE);
				listView.setShowHeaderView();
				pageNo=0;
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
			pageNo=0;
			loadData(1);

		}

		@Override
		public void onLoadMore() {
			// Keeps pageNo, so this asks for the page index that the last full page advanced to.
			isRefresh = true;
			loadData(1);
		}
	};


	private OnTaskStatusListener<GetBeansDetailModel> getbeansdetailListener=new OnTaskStatusListener<GetBeansDetailModel>() {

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
		public void onPostExecute(GetBeansDetailModel result) {
			dismissProgressDialog();
			// A null, failed or list-less response shows the no-data view; listData and pageNo are
			// left as they were.
			if (result == null || !Utils.isOK(result)||result.list==null) {
				AlertUtils.showToast(mActivity, "加载失败");
				listView.setVisibility(View.GONE);
				nodataView.setVisibility(View.VISIBLE);
			}else{

				listModel = result;
				// A first-page response replaces the list and turns load-more back on.
				if(pageNo == 0){
					listView.setPullLoadEnable(true);
					listData.clear();
				}
				if(listModel.list.size()>0){
					listData.addAll(listModel.list);
					// Example: page 0 returns 10 rows, so pageNo becomes 1 and load-more stays on;
					// page 1 then returns 4 rows, which are appended, pageNo stays 1 and load-more
					// is turned off.
					if(listModel.list.size()==10){// 当返回数据量等于请求量时，激活加载更多
						pageNo ++;
					}else{
						listView.setPullLoadEnable(false);
					}
				}else{
					listView.setPullLoadEnable(false);
				}

				adapter.notifyDataSetChanged();
				// The view swap follows the merged list, so an empty first page shows the no-data
				// view.
				if(listData.size()<=0){
					listView.setVisibility(View.GONE);
					nodataView.setVisibility(View.VISIBLE);
				}else{
					listView.setVisibility(View.VISIBLE);
					nodataView.setVisibility(View.GONE);
				}
			}
			// Both indicators are stopped on success and failure alike, ending whichever gesture
			// started the load.
			listView.stopLoadMore();
			listView.stopRefresh();
		}
	};
}
