/*
 * Loads reported price records by posting the first execute argument to the report-my-prices URL
 * and handing the LogPriceRecordRes to the listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.LogPriceRecordRes;
import com.mellerex.njb.net.CommonAccessor;

public class LogPriceRecordTask extends AsyncTaskEx<String, Void, LogPriceRecordRes> {
	private OnTaskStatusListener<LogPriceRecordRes> listener = null;

	public LogPriceRecordTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<LogPriceRecordRes> l) {
		listener = l;
	}

	@Override
	protected LogPriceRecordRes doInBackground(String... params) {
		// Only params[0] forms the request, and the result is not stored, so callers that need the
		// records must keep them from the listener.
		LogPriceRecordRes model = CommonAccessor.getResult(Config.URL_REPORT_MY_PRICES, params[0],
				LogPriceRecordRes.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(LogPriceRecordRes result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}

}
