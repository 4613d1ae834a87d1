/*
 * Shows one work log, with header data from the log_item extra and the body from a detail request
 * keyed by reportId. init fills the title and date, then loadLogDetail runs
 * ServiceFeedbackDetailTask; on success the result replaces item and showDetail rebuilds
 * ll_detail. The right button opens a confirm dialog, and confirming sends DelecLogTask, which
 * finishes the screen on success.
 */
package com.mellerex.njb.activity.mylog2;

/** Missing from the first commit; written from its callers: log detail opened by LogMainAct and TaskDetailActivity2 (extras reportId, log_item), host of SatisfyAndCommentViewPagerView3 / PraiseWidget (read item), after mylog/LogDetailActivity. */

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.model.DelectLogReq;
import com.mellerex.njb.model.FarmerList;
import com.mellerex.njb.model.ServiceFeedbackDetailItem;
import com.mellerex.njb.model.ServiceFeedbackList;
import com.mellerex.njb.model.requestmodel.ServiceFeedbackDetailRequestModel;
import com.mellerex.njb.task.DelecLogTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.task.ServiceFeedbackDetailTask;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.DateUtils;
import com.mellerex.njb.util.NetIOUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;
import com.mellerex.njb.view.CommonAlertDialog;
import com.mellerex.njb.view.RemoteImageView;

/**
 * 日志详情: loads the log (ServiceFeedbackDetailTask, URL_GET_LOG_DETAIL), shows its text, photos,
 * served farmers and the evaluations/comments view; the right button deletes it (URL_DELECT_LOG) and
 * returns RESULT_OK.
 */
public class LogDetailActivity2016_4 extends BaseTBFragmentAct implements View.OnClickListener {

	/** Read by SatisfyAndCommentViewPagerView3 and PraiseWidget. */
	public ServiceFeedbackDetailItem item = new ServiceFeedbackDetailItem();

	/**
	 * Id string from the intent, used as the detail query value and, converted to an int, as the
	 * id to delete.
	 */
	private String reportId;
	/**
	 * Optional summary passed by the caller; when it is absent, tv_type and tv_date are never set.
	 */
	private ServiceFeedbackList.ServiceFeedback logItem;
	private TextView tv_type, tv_date, tv_farmer_alert;
	private LinearLayout ll_detail;

	@Override
	public int getContentView() {
		return R.layout.service_feedback_detail_activity;
	}

	@Override
	public void findViews() {
		tv_title.setText(R.string.feedback);
		Button btn_right = (Button) findViewById(R.id.id_bt_right);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("删除");
		btn_right.setOnClickListener(this);
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_farmer_alert = (TextView) findViewById(R.id.tv_farmer_alert);
		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
		// The farmer grid is always hidden; served farmers appear instead as one joined line in
		// tv_farmer_alert.
		findViewById(R.id.gv_farmers_info).setVisibility(View.GONE);
	}

	@Override
	public void setListener() {
	}

	@Override
	public void init() {
		reportId = getIntent().getStringExtra("reportId");
		logItem = (ServiceFeedbackList.ServiceFeedback) getIntent().getSerializableExtra("log_item");
		// Hidden until showDetail finds at least one farmer.
		tv_farmer_alert.setVisibility(View.GONE);
		if (logItem != null) {
			tv_type.setText(logItem.title);
			if (!StringUtils.isEmpty(logItem.submitDate)) {
				tv_date.setText("创建于  " + DateUtils.formatDate(logItem.submitDate));
			}
		}
		// Runs after the extras are read, because the request needs reportId.
		loadLogDetail();
	}

	private void loadLogDetail() {
		// Without a network the detail is never requested, and the screen keeps only the header
		// from log_item.
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		ServiceFeedbackDetailRequestModel requestModel = new ServiceFeedbackDetailRequestModel();
		requestModel.initBaseParams(mActivity);
		requestModel.idType = "1";
		requestModel.idValue = reportId;
		ServiceFeedbackDetailTask task = new ServiceFeedbackDetailTask(mActivity);
		task.setListener(detailListener);
		// The request model is sent in its string form, so every field must be filled before this
		// call.
		task.execute(requestModel.toString());
	}

	private OnTaskStatusListener<ServiceFeedbackDetailItem> detailListener = new OnTaskStatusListener<ServiceFeedbackDetailItem>() {
		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {
		}

		@Override
		public void onPostExecute(ServiceFeedbackDetailItem result) {
			dismissProgressDialog();
			if (Utils.isOK(result)) {
				// item is replaced before showDetail runs, and the SatisfyAndCommentViewPagerView3
				// built there reads this field.
				item = result;
				showDetail();
			} else {
				// The server's responseDesc is shown when present; a null result or blank text
				// falls back to load_info_failed.
				AlertUtils.showToast(mActivity, result != null && !StringUtils.isEmpty2(result.responseDesc)
						? result.responseDesc : getString(R.string.load_info_failed));
			}
		}
	};

	private void showDetail() {
		// Cleared first so that a second successful load does not add duplicate content.
		ll_detail.removeAllViews();
		for (ServiceFeedbackDetailItem.Content it : item.contentLists) {
			// mediaType "1" becomes a text line and "2" a remote image; any other type is skipped.
			if ("1".equals(it.mediaType)) {
				TextView tv_content = new TextView(mActivity);
				tv_content.setText(it.description);
				tv_content.setTextSize(18f);
				ll_detail.addView(tv_content);
			} else if ("2".equals(it.mediaType)) {
				RemoteImageView iv = new RemoteImageView(mActivity);
				iv.setDefaultImage(R.drawable.car_running0);
				iv.setImageUrl(it.url);
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ll_detail.addView(iv);
			}
		}
		if (item.farmers != null && item.farmers.size() > 0) {
			StringBuilder names = new StringBuilder();
			for (FarmerList.Farmer farmer : item.farmers) {
				// The separator goes before every name but the first, so three farmers A, B and C
				// give A、B、C.
				if (names.length() > 0) {
					names.append("、");
				}
				names.append(farmer.farmerName);
			}
			tv_farmer_alert.setVisibility(View.VISIBLE);
			tv_farmer_alert.setText("服务农户：" + names);
		}
		// 满意度与评论
		ll_detail.addView(new SatisfyAndCommentViewPagerView3(this));
	}

	@Override
	public void onClick(View v) {
		// Without a reportId the delete button does nothing, since there is no id to send.
		if (v.getId() == R.id.id_bt_right && reportId != null) {
			CommonAlertDialog alertDialog = new CommonAlertDialog(mActivity);
			alertDialog.setOnMenuClickListener(new CommonAlertDialog.onMenuClickListener() {
				@Override
				public void onMenuClick(int index) {
					// Only menu index 1 confirms; any other index does nothing.
					if (index == 1) {
						deleteLog();
					}
				}
			});
			alertDialog.show();
			alertDialog.setMenuTitle(getString(R.string.alert_tips_title));
			alertDialog.setContent("是否要删除日志");
		}
	}

	private void deleteLog() {
		if (!NetIOUtils.isNetworkAvailable(mActivity)) {
			AlertUtils.showToast(mActivity, R.string.alert_dialog_net_fail);
			return;
		}
		DelectLogReq req = new DelectLogReq();
		req.initBaseParams(mActivity);
		req.workLogId = StringUtils.stringToInt(reportId);
		DelecLogTask task = new DelecLogTask();
		task.setListener(new OnTaskStatusListener<BaseResult>() {
			@Override
			public void onPreExecute() {
				showProgressDialog("", "");
			}

			@Override
			public void onProgressUpdate(Void... values) {
			}

			@Override
			public void onPostExecute(BaseResult t) {
				dismissProgressDialog();
				if (Utils.isOK(t)) {
					// RESULT_OK is set only after a confirmed, successful delete; any other exit
					// leaves the default result.
					setResult(RESULT_OK);
					finish();
				} else {
					// On failure the screen stays open, and the server message is shown instead of
					// the fixed text when it is not blank.
					AlertUtils.showToast(mActivity, t != null && !StringUtils.isEmpty2(t.responseDesc)
							? t.responseDesc : "删除日志失败，请稍后重试");
				}
			}
		});
		task.execute(req.toString());
	}
}
