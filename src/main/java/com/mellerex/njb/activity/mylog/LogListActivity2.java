/*
 * Shows the user's log list from the server, filtered by farmer, scene type and a date range, and
 * lets the user open a log's detail or start an upload. init sets a one-month date range, shows
 * any list cached under "log_list" at once and then calls loadLogList. The shared requestCallback
 * replaces feedbackList, feeds the adapter and caches the result. The farmer and scene dialogs use
 * name arrays built from the cached "farmer_list" and "type_list", store the chosen ids and
 * reload. The refreshing flag ties the pull-to-refresh listener to the callback so it skips the
 * progress dialog and stops the refresh header.
 */
package com.mellerex.njb.activity.mylog;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.adpter.SelectListAdapter;
import com.mellerex.njb.adpter.ServiceFeedbackListAdapter;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.cache.CacheManager;
import com.mellerex.njb.constants.Common;
import com.mellerex.njb.e.RequestCallback;
import com.mellerex.njb.e.RequestTask;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.ServiceFeedbackList;
import com.mellerex.njb.model.ServiceFeedbackList.ServiceFeedback;
import com.mellerex.njb.model.TypeList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.LogListRequestModel;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetStatUtil;
import com.mellerex.njb.util.NetworkUtil;
import com.mellerex.njb.util.ResponseUtil;
import com.mellerex.njb.util.ToastUtil;
import com.mellerex.njb.view.XListView.ListViewLoadListener;
import com.mellerex.njb.view.XListView.XListView;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * 我的日志列表 Activity
 */
public class LogListActivity2 extends BaseTBFragmentAct implements
		OnClickListener, OnTouchListener {

	// the older base class named mActivity "context"
	final android.app.Activity context = this;

	/** 消息处理者 */
	static Handler uiHandler = new Handler() {
		// Messages get only the default handling; the callback uses this handler for its post and
		// postDelayed calls.
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	XListView listView;

	TextView emptyHint;

	TextView farmerFilterText;// 农户筛选

	ImageView farmerFilterIcon;

	TextView sceneFilterText;// 场景筛选

	ImageView sceneFilterIcon;

	private LinearLayout filterBar;

	AlertDialog farmerDialog;

	AlertDialog sceneDialog;

	/**
	 * Set by the refresh listener right after loadLogList is called, and cleared in onSuccess once
	 * the refresh header is stopped.
	 */
	boolean refreshing;

	View emptyView;

	/**
	 * Item clicks index its reportLists with position - 1, so it must hold the same list last
	 * passed to the adapter.
	 */
	ServiceFeedbackList feedbackList = new ServiceFeedbackList();

	ServiceFeedbackListAdapter adapter;

	private String sceneType;// 场景类型

	private String beginDate;// 开始日期

	private String endDate;// 结束日期

	FarmerList farmerList;// 农户列表

	private String[] farmerNames;

	TypeList typeList;// 场景类型列表

	private String[] sceneNames;

	private PopupWindow popupWindow;

	private View popupAnchor = null;

	/**
	 * Set when a touch closes the popup, so the item click from that same touch opens no detail;
	 * the next item click clears it.
	 */
	boolean suppressClick = false;

	/**
	 * An empty id with memberType "0" is what the farmer dialog's first row sets, and is the
	 * starting state.
	 */
	String farmerId = "";// 农户 ID

	/**
	 * Sent as the request's type; it is null until a scene is picked, and a picked row that
	 * matches no type sets it to "".
	 */
	String sceneTypeId = null;// 场景类型 ID

	String memberType = "0";

	/**
	 * onActivityResult reloads the list for each of these request codes, but only when the result
	 * is RESULT_OK.
	 */
	private final int REQUEST_QUERY = 1202;

	private final int REQUEST_UPLOAD = 1203;

	private final int REQUEST_DETAIL = 1204;

	/**
	 * One callback serves every loadLogList request, so each response replaces the whole list
	 * instead of adding to it.
	 */
	private RequestCallback<ServiceFeedbackList> requestCallback = new RequestCallback<ServiceFeedbackList>() {
		int pageCount;

		@Override
		public void onStart() {
			// A pull refresh already shows the list's refresh header, so the dialog is shown only
			// for other loads.
			if (!refreshing) {
				LogListActivity2.this.showProgressDialog("", "");
			}
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onSuccess(ServiceFeedbackList result) {
			if (result != null) {
				if (ResponseUtil.isSuccess(result)) {
					pageCount++;
					// A missing or empty report list shows the empty view and turns pull refresh
					// off; the next non-empty load turns it back on.
					if (result.reportLists == null
							|| result.reportLists.size() == 0) {
						ToastUtil.show(context,
								getString(R.string.no_data));
						emptyView.setVisibility(View.VISIBLE);
						listView.setPullRefreshEnable(false);
					} else {
						listView.setPullRefreshEnable(true);
						emptyView.setVisibility(View.GONE);
					}

					// 更新数据
					LogListActivity2.this.feedbackList = result;
					adapter.setData(result.reportLists);

					// For a pull refresh the header is stopped and a hint is shown, then hidden
					// 3000 ms later through the handler.
					if (refreshing) {
						uiHandler.post(new Runnable() {
							@Override
							public void run() {
								listView.stopRefresh();
								listView.stopLoadMore();
								emptyHint.setText("已经是最新数据！");
								emptyHint.setVisibility(View.VISIBLE);
								uiHandler.postDelayed(new Runnable() {

									@Override
									public void run() {
										emptyHint.setVisibility(View.GONE);
									}
								}, 3000);
							}
						});

						refreshing = false;
					}

					// Lets the next init show this list before its own network load returns.
					CacheManager.getInstance().getStore(context)
							.putObject("log_list", result);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					// Falls back to the generic transfer error when the server sends an empty or
					// null description.
					ToastUtil.show(
							context,
							(result.responseDesc == null || "".equals(result.responseDesc)) ? getString(R.string.error_transfer)
									: result.responseDesc);
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				ToastUtil.show(context, getString(R.string.error_transfer));
			}
			// Runs after success, server error and null result alike, so a failed pull refresh
			// still stops its header and clears the flag.
			dismissProgressDialog();
			if (refreshing) {
				listView.stopRefresh();
				refreshing = false;
			}
		}
	};

	@Override
	public void onBackPressed() {
		NetStatUtil.onEvent("0760020501", "点击我的日志-返回", null);
		
		// Back closes an open popup first and leaves the screen only when none is showing.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public final void findViews() {
		tv_title.setText(R.string.my_log);

		id_bt_right.setBackgroundResource(R.drawable.background_btn);
		id_bt_right.setVisibility(View.VISIBLE);
		// The second background call wins, so the button shows the upload icon; onClick opens
		// LogUploadActivity2 from it.
		id_bt_right.setBackgroundResource(R.drawable.ic_upload);
		id_bt_right.setOnClickListener(this);

		listView = (XListView) findViewById(R.id.loglist);
		emptyHint = (TextView) findViewById(R.id.empty_hint);
		farmerFilterText = (TextView) findViewById(R.id.farmers_text);
		sceneFilterText = (TextView) findViewById(R.id.scene_text);
		filterBar = (LinearLayout) findViewById(R.id.filter_bar);

		// Hidden until a response comes back empty or fails.
		emptyView = findViewById(R.id.list_empty);
		emptyView.setVisibility(View.GONE);

		farmerFilterIcon = (ImageView) findViewById(R.id.farmers_icon);
		sceneFilterIcon = (ImageView) findViewById(R.id.scene_icon);
	}

	@Override
	public final void setListener() {
		farmerFilterText.setOnClickListener(this);
		sceneFilterText.setOnClickListener(this);
		// Touches on the filter bar and the list reach onTouch, which closes an open popup.
		filterBar.setOnTouchListener(this);
		listView.setOnTouchListener(this);
		farmerFilterIcon.setOnClickListener(this);
		sceneFilterIcon.setOnClickListener(this);
	}

	@Override
	public final void init() {
		// The add hint shows on the first ten openings: a stored count of 0 to 9 shows it and adds
		// one, so after ten showings the count is 10 and it stops.
		int promptTimes = CacheManager.getInstance()
				.getStore(context)
				.getInt("prompt_log_add");
		if (promptTimes < 10) {
			showImagDialog(R.drawable.add_hint);
			promptTimes++;
			CacheManager.getInstance()
					.getStore(context)
					.putInt("prompt_log_add", promptTimes);
		}

		Date today = Calendar.getInstance().getTime();
		// Goes back one calendar month from now; in January the month -1 rolls back to December of
		// the year before, which Date handles.
		today.setMonth(today.getMonth() - 1);
		// Both bounds are sent with hyphens removed.
		beginDate = DateUtils.formatDate(today).replace("-", "");
		endDate = DateUtils.getCurrentDate().replace("-", "");

		// File.mkdir creates one level only, so the app folder is created before the one inside it.
		File file = new File(Common.STORAGE_PATH);
		if (!file.exists()) {
			file.mkdir();
		}
		file = new File(Common.PHOTO_AUDIO_PATH);
		if (!file.exists()) {
			file.mkdir();
		}

		// The adapter starts from the empty feedbackList; later loads hand it new lists through
		// setData.
		adapter = new ServiceFeedbackListAdapter(context, feedbackList.reportLists);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		listView.setPullRefreshEnable(true);
		// Load-more stays off because each response carries the whole list, and onLoadMore does
		// nothing.
		listView.setPullLoadEnable(false);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new ListViewLoadListener() {

			@Override
			public void onRefresh() {
				loadLogList();
				// The flag is raised after the request is issued; the callback clears it once the
				// refresh completes.
				refreshing = true;
			}

			@Override
			public void onLoadMore() {
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NetStatUtil.onEvent("0760020502", "点击我的日志-选择单个日志", null);

				if (suppressClick) {
					suppressClick = false;
				} else {
					// Rows are offset by one before the data, so position 1 maps to reportLists
					// index 0 and position 0 is ignored.
					int targetIndex = position - 1;
					if (targetIndex >= 0) {
						ServiceFeedback item = feedbackList.reportLists
								.get(targetIndex);
						String reportId = item.reportId;
						int isApplaud = item.isApplaud;

						Intent i = new Intent();
						i.setClass(context, LogDetailActivity.class);
						i.putExtra("reportId", reportId);
						i.putExtra("isApplaud", isApplaud);
						i.putExtra("log_item", item);

						// The detail screen is opened only with a network; otherwise a toast is
						// shown and nothing starts.
						if (!NetworkUtil.isNetworkAvailable(context)) {
							ToastUtil.show(context, R.string.no_network);
						} else {
							startActivityForResult(i, REQUEST_DETAIL);
						}
					}
				}
			}
		});

		// The filter name arrays are built from cache before the first list load.
		loadFarmerList();
		loadSceneList();

		// 查询日志列表
		if (CacheManager.getInstance()
				.getStore(context)
				.getObject("log_list", ServiceFeedbackList.class) == null) {
			loadLogList();
		} else {
			this.feedbackList = CacheManager.getInstance()
					.getStore(context)
					.getObject("log_list", ServiceFeedbackList.class);
			adapter.setData(feedbackList.reportLists);
			loadLogList();
		}
	}

	/**
	 * 加载日志列表
	 */
	final void loadLogList() {
		// Offline, the refresh header is stopped so a pull does not keep spinning, and no request
		// is sent.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			listView.stopRefresh();
			ToastUtil.show(context, R.string.no_network);
		} else {
			LogListRequestModel requestModel = new LogListRequestModel();
			requestModel.initBaseParams(context);
			requestModel.type = sceneType;
			requestModel.beginDate = beginDate;
			requestModel.endDate = endDate;
			requestModel.orderType = "1";
			requestModel.farmerId = farmerId;
			requestModel.type = sceneTypeId;
			requestModel.memberType = memberType;

			UserInfoModel user = getUserInfo();
			if (user != null) {
				requestModel.userId = user.getUserId();
			}

			// Each load gets a new RequestTask, but all of them report to the shared
			// requestCallback.
			RequestTask requestTask = new RequestTask(context);
			requestTask.setCallback(requestCallback);
			requestTask.startRequest(requestModel.toString());
		}
	}

	/**
	 * 加载农户列表
	 */
	private void loadFarmerList() {
		// Builds names with "全部农户" at index 0 and farmer i-1 at index i, e.g. three cached farmers
		// give four names, and dialog row 2 maps to farmerList.get(1); a missing or empty cache
		// gives an empty array.
		farmerList = CacheManager.getInstance()
				.getStore(context)
				.getObject("farmer_list", FarmerList.class);
		if (farmerList != null && farmerList.farmerList.size() > 0) {
			farmerNames = new String[farmerList.farmerList.size() + 1];
			farmerNames[0] = "全部农户";
			for (int i = 1; i < farmerNames.length; i++) {
				farmerNames[i] = farmerList.farmerList.get(i - 1).farmerName;
			}
		} else {
			farmerNames = new String[] {};
		}
	}

	/**
	 * 加载场景类型列表
	 */
	private void loadSceneList() {
		// Same layout as the farmer names: "全部场景" at index 0, then each cached type's name one
		// place later.
		typeList = CacheManager.getInstance()
				.getStore(context)
				.getObject("type_list", TypeList.class);
		if (typeList != null && typeList.typeLists.size() > 0) {
			sceneNames = new String[typeList.typeLists.size() + 1];
			sceneNames[0] = "全部场景";
			for (int i = 1; i < sceneNames.length; i++) {
				sceneNames[i] = typeList.typeLists.get(i - 1).typeName;
			}
		} else {
			sceneNames = new String[] {};
		}
	}

	/**
	 * Linear scan of the cached types by id, returning the first match's name or "" when none
	 * matches; it expects typeList to be non-null.
	 */
	public final String getSceneName(String sceneTypeId) {

		for (int i = 0; i < typeList.typeLists.size(); i++) {
			if (typeList.typeLists.get(i).typeId.equals(sceneTypeId)) {
				return typeList.typeLists.get(i).typeName;

			}
		}

		return "";
	}

	@Override
	public final int getContentView() {
		return R.layout.activity_loglist2;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results other than RESULT_OK are ignored; a query result also needs data carrying the
		// scene and date extras.
		if (RESULT_OK == resultCode) {
			if (REQUEST_QUERY == requestCode) {// 查询条件发生变化
				if (data != null) {
					sceneType = data.getStringExtra("sceneType");
					beginDate = data.getStringExtra("beginDate");
					endDate = data.getStringExtra("endDate");

					loadLogList();
				}
			} else if (REQUEST_UPLOAD == requestCode) {// 上报日志成功
				loadLogList();
			} else if (REQUEST_DETAIL == requestCode) {// 日志详情中有修改操作
				loadLogList();
			}
		}
	}

	/**
	 * Remember the chosen rows so each dialog opens with the last choice highlighted.
	 */
	int selectedFarmerIndex = 0;
	int selectedSceneIndex = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_back:
		case R.id.common_back:
			onBackPressed();
			break;
		case R.id.id_bt_right:// 上报日志
			NetStatUtil.onEvent("0760020503", "点击我的日志-右上角日志上报", null);
			
			Intent intent1 = new Intent();
			intent1.setClass(context, LogUploadActivity2.class);
			startActivityForResult(intent1, REQUEST_UPLOAD);
			break;
		case R.id.farmers_text:
		case R.id.farmers_icon:
			final String[] names0 = farmerNames;

			// If the dialog is already open, a second tap does nothing.
			if (farmerDialog != null && farmerDialog.isShowing()) {
			} else {
				if (!NetworkUtil.isNetworkAvailable(context)) {
					listView.stopRefresh();
					ToastUtil.show(context, R.string.no_network);
				} else {
					farmerDialog = new AlertDialog.Builder(context).create();
					farmerDialog.show();
					Window window = farmerDialog.getWindow();
					window.setContentView(R.layout.select_dialog);
					TextView title = (TextView) window
							.findViewById(R.id.dialog_title);
					ListView list = (ListView) window
							.findViewById(R.id.dialog_listview);

					title.setText("请选择农户");
					list.setAdapter(new SelectListAdapter(context, names0,
							selectedFarmerIndex));
					list.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							selectedFarmerIndex = position;
							farmerFilterText.setText(names0[position]);
							// Row 0 clears the farmer filter; any other row takes the id and
							// memberType of farmer position - 1, matching loadFarmerList's offset.
							if (position == 0) {
								farmerId = "";
								memberType = "0";
							} else {
								farmerId = farmerList.farmerList
										.get(position - 1).farmerId;
								memberType = farmerList.farmerList
										.get(position - 1).memberType;
							}

							loadLogList();

							farmerDialog.dismiss();
						}
					});

					NetStatUtil.onEvent("0760020515","点击日志列表-全部农户", null);
				}
			}
			break;
		case R.id.scene_text:
		case R.id.scene_icon:
			final String[] names1 = sceneNames;

			if (sceneDialog != null && sceneDialog.isShowing()) {
			} else {
				if (!NetworkUtil.isNetworkAvailable(context)) {
					listView.stopRefresh();
					ToastUtil.show(context, R.string.no_network);
				} else {
					sceneDialog = new AlertDialog.Builder(context).create();
					sceneDialog.show();
					Window window = sceneDialog.getWindow();
					window.setContentView(R.layout.select_dialog);
					TextView title = (TextView) window
							.findViewById(R.id.dialog_title);
					ListView list = (ListView) window
							.findViewById(R.id.dialog_listview);

					title.setText("请选择场景");
					list.setAdapter(new SelectListAdapter(context, names1,
							selectedSceneIndex));
					list.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							selectedSceneIndex = position;
							sceneFilterText.setText(names1[position]);

							// The id is found by matching the picked name against typeName, taking
							// the first match; row 0 matches no type, so its id stays "".
							String sceneTypeId = "";
							for (int i = 0; i < typeList.typeLists.size(); i++) {
								if (typeList.typeLists.get(i).typeName
										.equals(names1[position])) {
									sceneTypeId = typeList.typeLists.get(i).typeId;
									break;
								}
							}

							LogListActivity2.this.sceneTypeId = sceneTypeId;

							loadLogList();

							sceneDialog.dismiss();
						}
					});

					NetStatUtil.onEvent("0760020516","点击日志列表-全部场景", null);
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches on popupAnchor leave the popup open; any other touch closes it and sets
		// suppressClick, since returning false lets the same touch go on to click a list row.
		if (v == popupAnchor) {
		} else {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				suppressClick = true;
			}
		}
		return false;
	}

}
