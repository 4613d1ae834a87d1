/*
 * Fetches the labels tied to a user by posting the first string parameter to
 * Config.URL_QUERY_USER_LABELS. It shares the QueryLabelsRes result type with QueryLabelsTask but
 * uses a different endpoint. The optional listener is notified before the request and receives the
 * result afterwards.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.QueryLabelsRes;
import com.mellerex.njb.net.CommonAccessor;

public class QueryUserLabelsTask extends AsyncTaskEx<String, Void, QueryLabelsRes> {
	private Activity mActivity = null;
	/**
	 * Optional; while it is null both callbacks are skipped.
	 */
	private OnTaskStatusListener<QueryLabelsRes> listener = null;

	public QueryUserLabelsTask(Activity act) {
		this.mActivity = act;
	}
	public void setListener(OnTaskStatusListener<QueryLabelsRes> l) {
		this.listener = l;
	}

	@Override
	protected QueryLabelsRes doInBackground(String... params) {
		// Only params[0] is used; an empty parameter list throws ArrayIndexOutOfBoundsException.
		QueryLabelsRes result = CommonAccessor.getResult(Config.URL_QUERY_USER_LABELS, params[0],
				QueryLabelsRes.class);
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onPreExecute();
		}
	}

	@Override
	protected void onPostExecute(QueryLabelsRes result) {
		super.onPostExecute(result);
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
