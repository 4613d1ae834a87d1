/*
 * Submits a collection or report request to the shared save endpoint and returns its BaseResult.
 * The request is the single string params[0]. When a listener is set, it is told before the
 * request and handed the result afterwards.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;

/**
 * 收藏和举报的Task
 * 
 */
public class BaseCollectionAndReportTask extends
		AsyncTaskEx<String, Void, BaseResult> {
	private OnTaskStatusListener<BaseResult> listener = null;

	public BaseCollectionAndReportTask(Activity act) {

	}

	public void setListener(OnTaskStatusListener<BaseResult> l) {
		this.listener = l;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		BaseResult model = CommonAccessor.getResult(
				Config.URL_BASE_SAVE_REPORT_AND_COLLECTION, params[0],
				BaseResult.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

}
