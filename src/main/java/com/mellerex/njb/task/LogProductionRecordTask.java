/*
 * Fetches reported production records: the first execute argument is posted to the
 * report-my-productions URL, and the LogProductionRecordRes is passed to the optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.LogProductionRecordRes;
import com.mellerex.njb.net.CommonAccessor;

public class LogProductionRecordTask extends AsyncTaskEx<String, Void, LogProductionRecordRes> {
	private OnTaskStatusListener<LogProductionRecordRes> listener = null;

	public LogProductionRecordTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<LogProductionRecordRes> l) {
		listener = l;
	}

	@Override
	protected LogProductionRecordRes doInBackground(String... params) {
		// Nothing is cached, so the listener is the only reader of the result in this class; an
		// empty argument list throws here.
		LogProductionRecordRes model = CommonAccessor.getResult(Config.URL_REPORT_MY_PRODUCTIONS,
				params[0], LogProductionRecordRes.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(LogProductionRecordRes result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}

}
