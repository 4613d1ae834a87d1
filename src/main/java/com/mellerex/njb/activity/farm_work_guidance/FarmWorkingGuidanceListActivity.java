/*
 * Lists guidance items page by page in an XListView with pull-to-refresh and load-more, from one
 * of two server lists chosen by dealMode; only auditors see the right button that toggles it. Each
 * request gets a ListListener that remembers its page, so page 1 replaces the rows and later pages
 * append. pageNo advances only on success. A row tap fetches the detail first and opens
 * FarmWorkingGuidanceDetailActivity only if that succeeds; a RESULT_OK return reloads page 1. The
 * adapter keeps the same GuidanceFTList instance for the screen's whole life, which is why results
 * are copied into it.
 */
package com.mellerex.njb.activity.farm_work_guidance;

/** Missing from the first commit; written from its callers: 农事指导 (custom menu nongshizhidao, push 1007/1008, XinGeUtil, old menus; no extras), with FarmWorkingGuidanceFTTask/PATask and FarmWorkingGuidanceDetailActivity. */

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.adpter.GuidanceListAdapter;
import com.mellerex.njb.model.GuidanceDetail;
import com.mellerex.njb.model.GuidanceFTList;
import com.mellerex.njb.model.UserInfoModel;
import com.mellerex.njb.model.requestmodel.FarmWorkingGuidanceDetailRequestModel;
import com.mellerex.njb.model.requestmodel.FarmWorkingGuidanceListRequestModel;
import com.mellerex.njb.task.FarmWorkingGuidanceDetailTask;
import com.mellerex.njb.task.FarmWorkingGuidanceFTTask;
import com.mellerex.njb.task.FarmWorkingGuidancePATask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.XListView.XListView;

/**
 * 农事指导列表: the guidance to read (FarmWorkingGuidanceFTTask, URL_GUIDANCE_READING_LIST); auditors
 * (TechAdmin or extRole 1) switch with the right button to the guidance waiting for them
 * (FarmWorkingGuidancePATask, URL_GUIDANCE_DEAL_LIST). A row loads its detail (URL_GUIDANCE_DETAIL)
 * and opens FarmWorkingGuidanceDetailActivity.
 */
public class FarmWorkingGuidanceListActivity extends BaseTBFragmentAct implements View.OnClickListener {

	/**
	 * Also the load-more threshold: a page with fewer rows than this is taken as the last one.
	 */
	private static final int PAGE_SIZE = 20;
	private static final int REQUEST_DETAIL = 1301;

	private XListView listView;
	private View nodataview;
	private Button btn_right;
	private GuidanceFTList list = new GuidanceFTList();
	private GuidanceListAdapter adapter;
	/** false: 农事指导 (reading list); true: 待审核 (deal list) */
	private boolean dealMode;
	/**
	 * The last page that loaded successfully; load-more asks for pageNo + 1.
	 */
	private int pageNo = 1;
	/**
	 * Needed because the shared detailListener receives only the detail, while the detail screen
	 * is also given this id as guidanceId.
	 */
	private int openingId;

	@Override
	public int getContentView() {
		return R.layout.service_feedback_activity;
	}

	@Override
	public void findViews() {
		tv_title.setText("农事指导");
		btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setText("待审核");
		btn_right.setOnClickListener(this);
		// INVISIBLE hides the button from non-auditors but keeps its space in the title bar.
		btn_right.setVisibility(isAuditor() ? View.VISIBLE : View.INVISIBLE);
		listView = (XListView) findViewById(R.id.lv_serviceFeedBackList);
		nodataview = findViewById(R.id.nodataview);
		// The empty-data view stays hidden until the first load finishes.
		nodataview.setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_tip_refresh)).setVisibility(View.GONE);
	}

	@Override
	public void setListener() {
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh always restarts from page 1, whose response clears the current rows.
				loadList(1);
			}

			@Override
			public void onLoadMore() {
				loadList(pageNo + 1);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the XListView header
				int index = position - 1;
				// The bounds check skips the header and any footer row, whose adjusted index falls
				// outside the list.
				if (index >= 0 && index < list.workAdviseLists.size()) {
					// Item ids arrive as strings and are converted with StringUtils.stringToInt
					// for the detail request.
					loadDetail(StringUtils.stringToInt(list.workAdviseLists.get(index).id));
				}
			}
		});
	}

	@Override
	public void init() {
		adapter = new GuidanceListAdapter(list, mActivity);
		listView.setAdapter(adapter);
		listView.setPullRefreshEnable(true);
		// Load-more starts off and is switched on only once a full page arrives.
		listView.setPullLoadEnable(false);
		loadList(1);
	}

	/** Same rule as FarmWorkingGuidanceDetailActivity.getUserType: TechAdmin or extRole 1 may audit. */
	private boolean isAuditor() {
		UserInfoModel info = getUserInfo();
		// extRole is an Integer that may be null, so it is checked before unboxing; either
		// condition alone grants auditing.
		return info != null && ((info.getExtRole() != null && info.getExtRole().intValue() == 1)
				|| "TechAdmin".equals(info.getUserType()));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.id_bt_right) {
			// Toggling always reloads page 1, whose listener clears the other mode's rows before
			// adding the new ones.
			dealMode = !dealMode;
			tv_title.setText(dealMode ? "待审核" : "农事指导");
			btn_right.setText(dealMode ? "农事指导" : "待审核");
			loadList(1);
		}
	}

	private void loadList(int page) {
		// Without a network both XListView indicators are stopped, so the list does not stay stuck
		// refreshing or loading.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			listView.stopRefresh();
			listView.stopLoadMore();
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		FarmWorkingGuidanceListRequestModel req = new FarmWorkingGuidanceListRequestModel();
		req.initBaseParams(mActivity);
		req.pageNo = page;
		req.pageSize = PAGE_SIZE;
		// 读取标记：打开列表即为已读
		req.read = 1;
		// Each request has its own listener holding the page it asked for, so the response is
		// applied to that page even if pageNo changed in the meantime.
		ListListener listener = new ListListener(page);
		// Both tasks take the same request model and return a GuidanceFTList; only the task class
		// differs between modes.
		if (dealMode) {
			FarmWorkingGuidancePATask task = new FarmWorkingGuidancePATask(mActivity);
			task.setListener(listener);
			task.execute(req.toString());
		} else {
			FarmWorkingGuidanceFTTask task = new FarmWorkingGuidanceFTTask(mActivity);
			task.setListener(listener);
			task.execute(req.toString());
		}
	}

	private class ListListener implements OnTaskStatusListener<GuidanceFTList> {
		private final int page;

		ListListener(int page) {
			this.page = page;
		}

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(GuidanceFTList result) {
			dismissProgressDialog();
			listView.stopRefresh();
			listView.stopLoadMore();
			if (Utils.isOK(result)) {
				// Page 1 replaces the rows, and any other page appends to them.
				if (page == 1) {
					list.workAdviseLists.clear();
				}
				if (result.workAdviseLists != null) {
					list.workAdviseLists.addAll(result.workAdviseLists);
				}
				// pageNo moves only here, so a failed load-more is retried with the same page
				// number next time.
				pageNo = page;
				// 20 rows turns load-more on and 7 turns it off. An exactly full last page leaves
				// it on, and the next load, with no rows, turns it off.
				listView.setPullLoadEnable(result.workAdviseLists != null && result.workAdviseLists.size() >= PAGE_SIZE);
				adapter.notifyDataSetChanged();
				nodataview.setVisibility(list.workAdviseLists.size() == 0 ? View.VISIBLE : View.GONE);
				Utils.saveGuidanceUnreadCount(mActivity);
			} else {
				// On failure the current rows stay; the empty view appears only if there were
				// none.
				nodataview.setVisibility(list.workAdviseLists.size() == 0 ? View.VISIBLE : View.GONE);
				AlertUtils.showToast(mActivity, result != null && !StringUtils.isEmpty2(result.responseDesc)
						? result.responseDesc : getString(R.string.load_info_failed));
			}
		}
	}

	private void loadDetail(int id) {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		// Set before the request because detailListener is shared and has no other way to know
		// which id it is answering.
		openingId = id;
		FarmWorkingGuidanceDetailRequestModel req = new FarmWorkingGuidanceDetailRequestModel();
		req.initBaseParams(mActivity);
		req.id = id;
		req.read = 1;
		FarmWorkingGuidanceDetailTask task = new FarmWorkingGuidanceDetailTask(mActivity);
		task.setListener(detailListener);
		task.execute(req.toString());
	}

	/**
	 * One listener instance serves every detail request and reads openingId when the response
	 * arrives.
	 */
	private OnTaskStatusListener<GuidanceDetail> detailListener = new OnTaskStatusListener<GuidanceDetail>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(GuidanceDetail result) {
			dismissProgressDialog();
			if (Utils.isOK(result)) {
				Intent intent = new Intent(mActivity, FarmWorkingGuidanceDetailActivity.class);
				intent.putExtra("detail", result);
				intent.putExtra("guidanceId", openingId);
				// Started for a result so that a RESULT_OK from the detail screen can refresh the
				// list.
				startActivityForResult(intent, REQUEST_DETAIL);
			} else {
				AlertUtils.showToast(mActivity, result != null && !StringUtils.isEmpty2(result.responseDesc)
						? result.responseDesc : getString(R.string.load_info_failed));
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as the user backing out, leaves the list unchanged.
		if (REQUEST_DETAIL == requestCode && RESULT_OK == resultCode) {
			loadList(1);
		}
	}
}
