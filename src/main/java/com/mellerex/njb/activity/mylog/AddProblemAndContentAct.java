/*
 * Edits a single text entry and submits it with AddProblemAndContentTask, either creating a new
 * one or updating an existing one. The launching intent selects the mode through the
 * "problem_and_content_add" extra. "add" starts with an empty field, and any other value sets the
 * edit title and preloads the existing text. clickRight builds a FarmerCondition from the text and
 * the intent extras. On success the activity adds the entry's id, type and text to the launching
 * intent, returns it with RESULT_OK and finishes.
 */
package com.mellerex.njb.activity.mylog;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.mellerex.njb.R;
import com.mellerex.njb.activity.baseui.BaseTBFragmentAct;
import com.mellerex.njb.model.AddProblemAndContentRes;
import com.mellerex.njb.model.FarmerCondition;
import com.mellerex.njb.model.requestmodel.AddProblemAndContentRequestModel;
import com.mellerex.njb.task.AddProblemAndContentTask;
import com.mellerex.njb.task.OnTaskStatusListener;
import com.mellerex.njb.util.AlertUtils;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

/**
 * 添加或修改农情内容
 */
public class AddProblemAndContentAct extends BaseTBFragmentAct {

	private EditText etProblemAndContent;
	private TextView tvMaxLength;

	/**
	 * Read once in init; clickRight also branches on it, treating only "update" (case-insensitive)
	 * as an edit.
	 */
	private String jumpType;
	/**
	 * Passed through unchanged into the request and back to the caller in the result.
	 */
	private String reportType;

	@Override
	public int getContentView() {
		return R.layout.add_problem_and_content;
	}

	@Override
	public void findViews() {
		etProblemAndContent = (EditText) findViewById(R.id.et_problemAndContent);
		tvMaxLength = (TextView) findViewById(R.id.tv_maxlength);
	}

	@Override
	public void setListener() {
		etProblemAndContent.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the count remaining out of 200, e.g. 37 characters typed gives "163字".
				tvMaxLength.setText(200 - etProblemAndContent.getText().length() + "字");
			}
		});
	}

	@Override
	public void init() {

		id_bt_right.setText("提交");
		jumpType = getIntent().getStringExtra("problem_and_content_add");
		reportType = getIntent().getStringExtra("add_problem_and_content_type");
		if (jumpType.equalsIgnoreCase("add")) {
			tv_title.setText(R.string.my_log_str_add_content);
			tvMaxLength.setText("200字");
		} else {
			tv_title.setText(R.string.my_log_str_update_content);
			String strContent = getIntent().getStringExtra("add_problem_and_content_content");
			etProblemAndContent.setText(strContent);
		}

	}

	@Override
	public void clickRight() {
		if (StringUtils.isEmpty(etProblemAndContent.getText().toString())) {
			AlertUtils.showToast(mActivity, "请添加内容!");
		} else {
			AddProblemAndContentRequestModel model = new AddProblemAndContentRequestModel();
			model.initBaseParams(mActivity);
			FarmerCondition fc = new FarmerCondition();
			// Edit mode reads the ids as int extras, which default to 0 when absent.
			if (jumpType.equalsIgnoreCase("update")) {
				int farmerConditionId = getIntent().getIntExtra("problem_and_content_farmer_condition_id", 0);
				fc.setFarmerConditionId(farmerConditionId);
				int farmerId = getIntent().getIntExtra("problem_and_content_farmerid", 0);
				fc.setFarmerId(farmerId);
				int farmerType = getIntent().getIntExtra("problem_and_content_farmertype", 0);
				fc.setFarmerType(farmerType);
			}else{
				// Add mode reads the same keys as String extras and parses them. An empty or
				// missing value leaves that field unset, and any other value must be a decimal
				// integer, since Integer.valueOf throws otherwise.
				String farmerId = getIntent().getStringExtra("problem_and_content_farmerid");
				if(!StringUtils.isEmpty(farmerId)){
					fc.setFarmerId(Integer.valueOf(farmerId));
				}
				String farmerType = getIntent().getStringExtra("problem_and_content_farmertype");
				if(!StringUtils.isEmpty(farmerType)){
					fc.setFarmerType(Integer.valueOf(farmerType));
				}
			}
			
			fc.setContent(etProblemAndContent.getText().toString());
			fc.setReportType(reportType);
			model.farmerCondition = fc;

			AddProblemAndContentTask requestTask = new AddProblemAndContentTask(mActivity);
			requestTask.setListener(onTaskListener);
			requestTask.execute(new String[] { model.toString() });
		}
	}

	private OnTaskStatusListener<AddProblemAndContentRes> onTaskListener = new OnTaskStatusListener<AddProblemAndContentRes>() {

		@Override
		public void onPreExecute() {
			showProgressDialog("", "");
		}

		@Override
		public void onProgressUpdate(Void... values) {

		}

		@Override
		public void onPostExecute(AddProblemAndContentRes t) {
			dismissProgressDialog();
			if (Utils.isOK(t)) {
				AlertUtils.showToast(mActivity, "提交成功!");
				// Reuses the launching intent as the result data, so its original extras go back
				// to the caller along with the new id, type and text.
				Intent intent = getIntent();
				intent.putExtra("problem_and_content_farmer_condition_id", t.farmerConditionId);
				intent.putExtra("add_problem_and_content_type", reportType);
				intent.putExtra("add_problem_and_content_content", etProblemAndContent.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			} else {
				// Prefers the server's message and falls back to a generic retry prompt when the
				// response is null or has no description.
				if (t != null && !StringUtils.isEmpty2(t.responseDesc)) {
					AlertUtils.showToast(mActivity, t.responseDesc);
				} else {
					AlertUtils.showToast(mActivity, "提交失败,请稍后重试!");
				}
			}
		}

	};

}
