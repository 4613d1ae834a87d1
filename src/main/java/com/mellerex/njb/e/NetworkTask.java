/*
 * Runs one evaluation ranking request as an AsyncTaskEx and reports each stage to an optional
 * RequestCallback. onEmpty comes before the request, onSuccess comes with the parsed
 * EvaluationList afterwards, and onCancel comes if the task is cancelled instead.
 */
package com.mellerex.njb.e;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.EvaluationList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.task.AsyncTaskEx;

/**
 * Missing from the first commit; written from its caller (activity/praise/PraiseAcitvity): requests one
 * page of the evaluation ranking (评优排行); params[0] is the request payload. As the caller expects,
 * onEmpty is called before the request and onSuccess with the response (null on failure).
 */
public class NetworkTask extends AsyncTaskEx<String, Void, EvaluationList> {

	private RequestCallback<EvaluationList> callback;

	/**
	 * The callback is taken raw, so callers with any type argument compile, and it is stored as a
	 * callback of EvaluationList.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setCallback(RequestCallback callback) {
		this.callback = callback;
	}

	public void startTask(String... params) {
		execute(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Every callback call checks for null, so the task also runs with no callback set.
		if (callback != null) {
			callback.onEmpty();
		}
	}

	@Override
	protected EvaluationList doInBackground(String... params) {
		return CommonAccessor.getResult(Config.URL_PINGYOUPAIHANG_LIST, params[0], EvaluationList.class);
	}

	@Override
	protected void onPostExecute(EvaluationList result) {
		super.onPostExecute(result);
		if (callback != null) {
			callback.onSuccess(result);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (callback != null) {
			callback.onCancel();
		}
	}
}
