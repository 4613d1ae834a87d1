/*
 * Shows the current user's logs from one month before today up to today in a pull-to-refresh list.
 * init fixes that date range, shows any list cached under "log_list" at once, then asks the server
 * through loadLogList. The shared listener replaces feedbackList and the adapter data when a reply
 * is accepted. A row opens the detail screen and the right button opens the upload screen, both
 * started for result. An OK return from either reloads the list, and row taps always index into
 * whichever list was stored last.
 */
package com.mellerex.njb.activity.mylog2;

/** Missing from the first commit; written from its callers: 我的日志 (menu 1001), after mylog/LogListActivity2. */

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.ServiceFeedbackListAdapter;
import com.mellerex.njb.model.ServiceFeedbackList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.LogListRequestModel;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.task.LogListTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

import java.util.Calendar;
import java.util.Date;

/**
 * 我的日志: the user's logs of the last month (LogListTask, URL_GET_LOG_LIST). The right button opens
 * LogUploadActivity, a row opens LogDetailActivity2016_4; both reload the list when they return OK.
 */
public class LogMainAct extends BaseTBFragmentAct implements View.OnClickListener {

	/**
	 * Request codes for the two screens started for result; onActivityResult reloads only for
	 * these two codes, and only on RESULT_OK.
	 */
	private static final int REQUEST_UPLOAD = 1203;
	private static final int REQUEST_DETAIL = 1204;

	private XListView listView;
	private View emptyView;
	private ServiceFeedbackListAdapter adapter;
	/**
	 * Starts empty so the adapter and the row-click bounds check have a list before any load; this
	 * class replaces it with the cached or loaded object rather than editing it.
	 */
	private ServiceFeedbackList feedbackList = new ServiceFeedbackList();
	/**
	 * Set once in init and sent with every request, so a screen left open keeps the range it had
	 * when it opened.
	 */
	private String beginDate, endDate;

	@Override
	public int getContentView() {
		return R.layout.activity_loglist2;
	}

	@Override
	public void findViews() {
		// tv_title is inherited from BaseTBFragmentAct.
		tv_title.setText(R.string.my_log);
		Button btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText(R.string.log_upload);
		btn_right.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.loglist);
		emptyView = findViewById(R.id.list_empty);
		// Hidden until a load finishes; onPostExecute shows it for an empty or failed reply.
		emptyView.setVisibility(View.GONE);
		// 旧版的农户/场景筛选栏不用
		findViewById(R.id.filter_bar).setVisibility(View.GONE);
		findViewById(R.id.farmers_text).setVisibility(View.GONE);
		findViewById(R.id.scene_text).setVisibility(View.GONE);
		findViewById(R.id.farmers_icon).setVisibility(View.GONE);
		findViewById(R.id.scene_icon).setVisibility(View.GONE);
		((TextView) findViewById(R.id.empty_hint)).setVisibility(View.GONE);
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the XListView header
				int index = position - 1;
				// Rejects the header (index -1) and any position past the stored list; for
				// example, tapping the first log gives position 1 and index 0.
				if (index >= 0 && index < feedbackList.reportLists.size()) {
					ServiceFeedbackList.ServiceFeedback item = feedbackList.reportLists.get(index);
					Intent intent = new Intent(mActivity, LogDetailActivity2016_4.class);
					// Sends both the id and the whole row object to the detail screen.
					intent.putExtra("reportId", item.reportId);
					intent.putExtra("log_item", item);
					// REQUEST_DETAIL makes an OK return from the detail screen reload the list.
					startActivityForResult(intent, REQUEST_DETAIL);
				}
			}
		});
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh repeats the same request with the same range; there is no
				// paging, because load-more is switched off in init and onLoadMore is empty.
				loadLogList();
			}

			@Override
			public void onLoadMore() {
			}
		});
	}

	@Override
	public void init() {
		// Steps the current time back by one month; Date.setMonth normalises a month of -1 to
		// December of the previous year, and a day the earlier month lacks rolls forward into the
		// next month.
		Date date = Calendar.getInstance().getTime();
		date.setMonth(date.getMonth() - 1);
		// Dashes are removed, so both bounds are sent as unseparated date strings.
		beginDate = DateUtils.getDate(date).replace("-", "");
		endDate = DateUtils.getDate().replace("-", "");

		// The adapter starts on the empty initial list; later data reaches it through setData.
		adapter = new ServiceFeedbackListAdapter(mActivity, feedbackList.reportLists);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		// Only pull-to-refresh is on; the load-more footer stays off.
		listView.setPullLoadEnable(false);

		// A list cached under "log_list" is shown before the network reply; this class only reads
		// that key.
		ServiceFeedbackList cached = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getDao("log_list", ServiceFeedbackList.class);
		if (cached != null) {
			feedbackList = cached;
			adapter.setData(feedbackList.reportLists);
		}
		// Always requests fresh data, whether or not a cache was found.
		loadLogList();
	}

	private void loadLogList() {
		// When offline, the refresh spinner is stopped here, because the listener that would
		// normally stop it never runs.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			listView.stopRefresh();
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		LogListRequestModel requestModel = new LogListRequestModel();
		requestModel.initBaseParams(mActivity);
		requestModel.beginDate = beginDate;
		requestModel.endDate = endDate;
		requestModel.orderType = "1";
		requestModel.memberType = "0";
		// userId is left unset when no user info is available.
		UserInfoModel user = getUserInfo();
		if (user != null) {
			requestModel.userId = user.getUserId();
		}
		LogListTask task = new LogListTask(mActivity);
		task.setListener(listener);
		// The task receives the request in its toString form; the reply arrives in listener.
		task.execute(requestModel.toString());
	}

	/**
	 * Shared by every load: the first one, pull-to-refresh, and the reload after an OK return.
	 */
	private OnTaskStatusListener<ServiceFeedbackList> listener = new OnTaskStatusListener<ServiceFeedbackList>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(ServiceFeedbackList result) {
			// The progress dialog and pull spinner are cleared for both outcomes.
			dismissProgressDialog();
			listView.stopRefresh();
			if (Utils.isOK(result)) {
				// Storing the reply keeps the row-click handler indexing the same list the adapter
				// shows.
				feedbackList = result;
				adapter.setData(result.reportLists);
				// A null list counts as empty.
				boolean empty = result.reportLists == null || result.reportLists.size() == 0;
				emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
				if (empty) {
					AlertUtils.showToast(mActivity, getString(R.string.log_no_data));
				}
			} else {
				// On failure the adapter keeps its previous rows while the empty view is shown;
				// the toast uses responseDesc when it is not empty, otherwise the generic
				// load-failed text.
				emptyView.setVisibility(View.VISIBLE);
				AlertUtils.showToast(mActivity, result != null && !StringUtils.isEmpty2(result.responseDesc)
						? result.responseDesc : getString(R.string.load_info_failed));
			}
		}
	};

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.id_bt_right) {
			startActivityForResult(new Intent(mActivity, LogUploadActivity.class), REQUEST_UPLOAD);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel from either screen keeps the current list.
		if (RESULT_OK == resultCode && (REQUEST_UPLOAD == requestCode || REQUEST_DETAIL == requestCode)) {
			loadLogList();
		}
	}
}
