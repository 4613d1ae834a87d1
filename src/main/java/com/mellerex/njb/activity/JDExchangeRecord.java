/*
 * Shows the signed-in user's exchange records as a paged, pull-to-refresh list. init reads the
 * stored user info, binds an adapter over listData and calls loadData. loadData builds a request
 * from the current pageNo and pageSize, then runs ExchangeRecordTask with listener. onPostExecute
 * merges each result into listData, advances pageNo after a full page, and switches between the
 * list and the no-data view. The refresh, load-more and no-data-tap handlers all reuse this same
 * path, and they share pageNo, listData and isRefresh.
 */
package com.mellerex.njb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerex.njb.R;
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

import java.util.ArrayList;
import java.util.List;

public class JDExchangeRecord extends BaseActivity implements View.OnClickListener {
	private ImageView img_back = null;
	private TextView tv_title = null;
	private Button bt_right = null;
	private View nodataView = null;
	private XListView listView = null;
	/**
	 * The adapter holds this same list, so onPostExecute changes it in place and then calls
	 * notifyDataSetChanged rather than replacing it.
	 */
	private List<ExchangeRecordList.ExchangeRecord> listData = new ArrayList<ExchangeRecordList.ExchangeRecord>();
	private JDExchangeRecordAdapter adapter;
	private ExchangeRecordList listModel;
	/**
	 * Set to true by every refresh, load-more or retry, and never set back to false here, so only
	 * the first load shows the progress dialog.
	 */
	private boolean isRefresh = false;
	/** 当前页码，从0开始 **/
	private int pageNo = 0;
	/** 每页的记录数目 **/
	private int pageSize = 20;
	private UserInfoModel userInfo;
	private ExchangeRecordReq exchangeRecordReq;
	private ExchangeRecordTask exchangeRecordTask;
	/**
	 * 设置当前的页码
	 */
	private void setPageNo(int pageno) {
		pageNo = pageno;
	}
	
	/**
	 * @return 当前的页码
	 */
	private int getPageNo() {
		return pageNo;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views already exist if the base class
		// looks them up while creating.
		setContentView(R.layout.jd_exchangerecord_act);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void findViews() {
		initTitleView();
		nodataView=findViewById(R.id.id_nodataview1);
		listView = (XListView) findViewById(R.id.id_listview);
		listView.setDivider(null);
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a successful page-0 result turns it on.
		listView.setPullLoadEnable(false);
	}

	/**
	 * 初始化title
	 */
	private void initTitleView() {
		img_back = (ImageView) findViewById(R.id.id_img_title_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("兑换记录");
		bt_right = (Button) findViewById(R.id.id_bt_right);
		bt_right.setVisibility(View.GONE);
	}

	@Override
	public void setListener() {
		tv_title.setOnClickListener(this);
		img_back.setOnClickListener(this);
		nodataView.setOnClickListener(this);
		listView.setXListViewListener(iXListViewListener);
	}

	@Override
	public void init() {
		userInfo = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("userinfo", UserInfoModel.class);
		adapter = new JDExchangeRecordAdapter(mActivity, listData);
		listView.setAdapter(adapter);
		loadData(1);
	}

	// 加载数据时调用
	private void loadData(int opt) {
		// Without a network the request is skipped and pageNo is left unchanged, so the next pull
		// asks for the same page again.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity,
					getString(R.string.alert_dialog_net_fail));
			dismissProgressDialog();
			listView.stopRefresh();
			return;
		}
		exchangeRecordReq = new ExchangeRecordReq();
		exchangeRecordReq.initBaseParams(mActivity);
		// Without stored user info or user id, userId keeps its default value and the request is
		// still sent.
		if (userInfo != null && userInfo.getUserId() != null) {//先判断有没有用户信息
			exchangeRecordReq.userId=Integer.valueOf(userInfo.getUserId());
		}
		exchangeRecordReq.pageNo = this.getPageNo();
		exchangeRecordReq.pageSize = pageSize;
		exchangeRecordTask = new ExchangeRecordTask(mActivity);
		exchangeRecordTask.setListener(listener);
		// With opt 1 the task always runs, and every call in this class passes 1. With other
		// values the last successful listModel is passed straight to the listener when Utils.isOK
		// accepts it.
		if (1 == opt) {
			exchangeRecordTask
					.execute(new String[] { exchangeRecordReq.toString() });
		} else if (null != this.listModel && Utils.isOK(listModel)) {
			listener.onPostExecute(listModel);
		} else {
			exchangeRecordTask
					.execute(new String[] { exchangeRecordReq.toString() });
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			finish();
			break;
		case R.id.id_nodataview1:
			// 重新获取数据
			isRefresh = true;
			listView.setVisibility(View.VISIBLE);
			nodataView.setVisibility(View.GONE);
			listView.setShowHeaderView();
			// Going back to page 0 makes onPostExecute clear listData before the fresh rows are
			// added.
			setPageNo(0);
			loadData(1);
			break;
		}
	}
	
	/**
	 * ListView上下滚动监听器
	 */
	private XListView.IXListViewListener iXListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {// 下拉刷新
				isRefresh = true;
				setPageNo(0);
			loadData(1);
		}

		@Override
		public void onLoadMore() {// 上拉加载
				// pageNo is not changed here, because it was already moved forward after the last
				// full page.
				isRefresh = true;
				loadData(1);
		}
	};
	
	
	/**
	 * 异步任务监听
	 */
	private OnTaskStatusListener<ExchangeRecordList> listener = new OnTaskStatusListener<ExchangeRecordList>() {

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPreExecute() {
			if (!isRefresh) {
				showProgressDialog("", "");
			}
		}

		@Override
		public void onPostExecute(ExchangeRecordList result) {
			dismissProgressDialog();
			if (result != null && Utils.isOK(result) && result.list != null) {// 数据请求成功
				listModel = result;
				// Only a page-0 result replaces the list; later pages are appended.
				if (getPageNo() == 0) {
					listView.setPullLoadEnable(true);
					listData.clear();
				}

				if (listModel.list.size() > 0) {
					listData.addAll(listModel.list);
					// A full page is judged by the literal 20, which matches pageSize. For
					// example, 20 rows on page 0 set pageNo to 1, so the next load-more asks for
					// page 1. With 7 rows, load-more is turned off and pageNo stays where it is.
					if (listModel.list.size() == 20) {
						setPageNo(getPageNo() + 1);
					} else {
						listView.setPullLoadEnable(false);
					}
				} else { // 服务器无更多数据，上拉加载更多设置为false
					listView.setPullLoadEnable(false);
				}
				adapter.notifyDataSetChanged();
				// The no-data view depends on all rows accumulated so far, not on this page alone.
				if (listData.size() <= 0) {
					listView.setVisibility(View.GONE);
					nodataView.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					nodataView.setVisibility(View.GONE);
				}

			} else {// 兑换记录查询失败
					// On failure the list is hidden even if earlier pages were loaded. Tapping the
					// no-data view then reloads from page 0.
					listView.setVisibility(View.GONE);
					nodataView.setVisibility(View.VISIBLE);
			}

			// Both indicators are stopped after every result, success or failure.
			listView.stopLoadMore();
			listView.stopRefresh();
		}
	};
	
	
}
