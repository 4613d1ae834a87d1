/*
 * Shows a paged list of declarations fetched from the server, optionally filtered by a date range
 * picked from a dialog. getContentView caches the activity and user, findViews and setListener
 * wire up the header and the XListView, and init shows the empty view and requests the first page.
 * Every load goes through requestInfosData, which builds a FarmerGetDeclaresRequset from pageNo,
 * the date range and the user type. listListener then appends the returned items to listData and
 * advances pageNo. Picking a time range or coming back after a successful upload resets pageNo and
 * listData before requesting; load-more simply asks for the next page.
 */
package com.mellerex.njb.activity.farmer_declare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.DialogListviewAdapter;
import com.mellerex.njb.adpter.RemindAdapter;
import com.mellerex.njb.model.FarminReminModle;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.FarmerDeclaresResult;
import com.mellerex.njb.model.requestmodel.FarmerGetDeclaresRequset;
import com.mellerex.njb.task.FarmerGetDeclaresTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * info发布
 */
public class FarmerDeclareListActivity extends BaseTBFragmentAct implements View.OnClickListener {
	private Activity mActivity;
	private UserInfoModel userInfo;
	private View nodataView = null;
	private XListView listView = null;
	private RemindAdapter mAdapter;
	/**
	 * Holds every page loaded so far for the current filter; it is the list handed to
	 * RemindAdapter and to paseListDataToView.
	 */
	private List<FarminReminModle> listData = new ArrayList<FarminReminModle>();
	private TextView tv_time;

	/**
	 * Index of the next page to request; it starts at 0 and is only incremented after a successful
	 * response.
	 */
	private int pageNo = 0;
	private int pageSize = 10;
	/**
	 * Set by the pull callbacks so that onPreExecute skips the progress dialog; nothing in this
	 * class sets it back to false.
	 */
	private boolean isRefresh = false;
	/**
	 * Both are yyyyMMdd strings; both null means no date filter, the "全部" choice.
	 */
	private String beginDate, endDate;

	@Override
	public int getContentView() {
		// initTopView reads userInfo to decide on the add button, so it has to be assigned before
		// findViews runs.
		mActivity = this;
		userInfo = getUserInfo();
		return R.layout.farmer_declare_list_view;
	}

	@Override
	public void findViews() {
		initTopView();
		nodataView = findViewById(R.id.id_nodataview);
		listView = (XListView) findViewById(R.id.id_listview);
		tv_time = (TextView) findViewById(R.id.tv_time);

		listView.setDivider(null);
		nodataView.setVisibility(View.INVISIBLE);

		// Pull-to-refresh stays off, and the response handler later switches load-more on or off
		// depending on how many items came back.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);

		mAdapter = new RemindAdapter(this, listData);
		listView.setAdapter(mAdapter);
	}

	/**
	 * 上方标题栏
	 */
	private void initTopView() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.farmer_declare);
		tv_title.setOnClickListener(this);

		ImageView btn_left = (ImageView) findViewById(R.id.id_img_title_back);
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(this);

		Button btn_right = (Button) findViewById(R.id.id_bt_right);
		// Only a user whose type is "Farmer" sees the "新增" add button; any other type, or a null
		// user, gets it hidden.
		if (userInfo != null && "Farmer".equals(userInfo.getUserType())) {
			btn_right.setVisibility(View.VISIBLE);
			btn_right.setText("新增");
			btn_right.setOnClickListener(this);
		} else {
			btn_right.setVisibility(View.GONE);
		}
	}

	@Override
	public void setListener() {
		nodataView.setOnClickListener(this);
		tv_time.setOnClickListener(this);
		listView.setXListViewListener(iXListViewListener);
		listView.setOnItemClickListener(onItemClickListener);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 刷新界面
		if (FarmerDeclareUploadActivity.addSuccess) {
			// The static flag is cleared before reloading, so each successful upload triggers
			// exactly one reload from page 0 with emptied data.
			FarmerDeclareUploadActivity.addSuccess = false;
			if (!NetIOUtils.isNetworkAvailable(mActivity)) {
				AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			} else {
				pageNo = 0;
				listData.clear();
				changeViewStatus(false);
				requestInfosData();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_img_title_back:
		case R.id.tv_title:
			onBackPressed();
			break;
		case R.id.tv_time:
			NetStatUtil.onEvent("0760021901", "信息发布-点击选择时间", null);
			showSinChosDialog("请选择时间", list);
			break;
		case R.id.id_bt_right: // 新增
			NetStatUtil.onEvent("0760021902", "信息发布-点击新增发布", null);
			Intent intent = new Intent(this, FarmerDeclareUploadActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * curPosition is the selected row of the time dialog, passed to its adapter on the next open.
	 * list and days are parallel: days[i] is the look-back for list[i], and the -1 for "全部" is not
	 * used because position 0 clears the dates.
	 */
	int curPosition = 0;
	String list[] = { "全部", "最近15天", "最近7天", "最近3天", "最近1天" };
	int days[] = { -1, 15, 7, 3, 1 };
	private void showSinChosDialog(String title, final String[] list) {
		final AlertDialog sinChosDia = new AlertDialog.Builder(mActivity).create();
		sinChosDia.show();
		Window window = sinChosDia.getWindow();
		window.setContentView(R.layout.dialog_listview);
		TextView tv_dialogName = (TextView) window.findViewById(R.id.tv_dialogName);
		ListView listview = (ListView) window.findViewById(R.id.listview);

		tv_dialogName.setText(title);
		DialogListviewAdapter adapter = new DialogListviewAdapter(mActivity, list, curPosition);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				curPosition = position;
				tv_time.setText(list[position]);
				sinChosDia.dismiss();
				// Example: picking "最近7天" (position 2) gives days[2]=7, so endDate is today and
				// beginDate is seven days earlier, both formatted yyyyMMdd.
				if (position == 0) {
					beginDate = null;
					endDate = null;
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					endDate = sdf.format(new Date());
					Calendar can = Calendar.getInstance();
					can.add(Calendar.DATE, -days[position]);
					beginDate = sdf.format(can.getTime());
				}
				// A new filter restarts paging, so the old results are dropped and the empty view
				// shows until the response arrives.
				pageNo = 0;
				listData.clear();
				changeViewStatus(false);
				requestInfosData();
			}
		});
	}

	/**
	 * onRefresh resets pageNo but keeps listData; onLoadMore requests whatever pageNo the last
	 * successful response left.
	 */
	private XListView.IXListViewListener iXListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			isRefresh = true;
			pageNo = 0;
			requestInfosData();
		}

		@Override
		public void onLoadMore() {
			isRefresh = true;
			requestInfosData();
		}
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			NetStatUtil.onEvent("0760021903", "信息发布-选中某个发布", null);
		}
	};

	private void requestInfosData() {
		// When offline it only shows a toast and returns, leaving pageNo, listData and the views
		// unchanged.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, getString(R.string.alert_dialog_net_fail));
			return;
		}

		FarmerGetDeclaresRequset req = new FarmerGetDeclaresRequset();
		req.initBaseParams(mActivity);
		if (userInfo != null) {
			req.userId = userInfo.getUserId();
		}
		req.orderType = "1";
		// farmerType is "1" for Farmer and "2" for FreeFarmer, and it stays unset for other types
		// or a null user; the dates are only sent when a range is selected.
		if(userInfo!=null && "Farmer".equals(userInfo.getUserType()))
			req.farmerType = "1";
		else if(userInfo!=null && "FreeFarmer".equals(userInfo.getUserType()))
			req.farmerType = "2";
		if(beginDate!=null)
			req.beginDate = beginDate;
		if(endDate!=null)
			req.endDate = endDate;
		req.pageNo = pageNo;
		req.pageSize = pageSize;
		
		FarmerGetDeclaresTask task = new FarmerGetDeclaresTask();
		task.setListener(listListener);
		// The whole request is serialised with toString and passed as the task's single argument;
		// listListener receives the result.
		task.execute(req.toString());
	}

	private OnTaskStatusListener<FarmerDeclaresResult> listListener = new OnTaskStatusListener<FarmerDeclaresResult>() {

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
		public void onPostExecute(FarmerDeclaresResult result) {
			dismissProgressDialog();
			String msg = "";
			// The server's description is preferred for the failure toast, with load_info_failed
			// as the fallback when the result or its text is empty.
			if (result != null && !TextUtils.isEmpty(result.responseDesc)) {
				msg = result.responseDesc;
			} else {
				msg = mActivity.getString(R.string.load_info_failed);
			}
			if (Utils.isOK(result)) {
				// pageNo advances only here, so a failed page is requested again on the next
				// load-more.
				pageNo = pageNo + 1;
				List<FarminReminModle> tem = new ArrayList<FarminReminModle>();
				for (int i = 0; i < result.messageLists.size(); i++) {
					FarminReminModle model = new FarminReminModle(result.messageLists.get(i).messageId, result.messageLists.get(i).submitDate, result.messageLists.get(i).title,
							result.messageLists.get(i).creatorId, result.messageLists.get(i).userName, result.messageLists.get(i).userIconUrl, result.messageLists.get(i).contentLists,
							result.messageLists.get(i).commentCount, 
							result.messageLists.get(i).applaudCount,
							result.messageLists.get(i).isApplaud, 
							result.messageLists.get(i).userAddress,
							result.messageLists.get(i).userMobile);
					tem.add(model);
				}
				listData.addAll(tem);
				// A page with fewer than 10 items is taken as the last one: 4 items disable
				// load-more, while exactly 10 keep it enabled.
				if (result.messageLists.size() < 10) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
				listView.stopLoadMore();
				paseListDataToView(listData);
			} else {
				listView.stopLoadMore();
				Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
			}
			listView.invalidate();
		}
	};

	/**
	 * Refreshes the adapter and shows the list when it has items, otherwise the no-data view; a
	 * null list also shows the no-data view.
	 */
	private void paseListDataToView(List<FarminReminModle> list) {
		if (list != null) {
			mAdapter.notifyDataSetChanged();
			if (list.size() > 0) {
				changeViewStatus(true);
			} else {
				changeViewStatus(false);
			}
		} else {
			changeViewStatus(false);
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps each view's layout space while it is hidden.
	 */
	private void changeViewStatus(boolean hasData) {
		if (hasData) {
			listView.setVisibility(View.VISIBLE);
			nodataView.setVisibility(View.INVISIBLE);
		} else {
			listView.setVisibility(View.INVISIBLE);
			nodataView.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//清空关注农户数据
		FocusedFarmersView.page = 0;
		FocusedFarmersView.lastPageIndex = -1;
	}

	@Override
	public void init() {
		changeViewStatus(false);
		requestInfosData();
	}
}
