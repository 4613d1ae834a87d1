/*
 * Fetches the service feedback log list from the log-list URL, passes it to the listener, and
 * caches a successful reply in shared preferences under log_list using the constructor's activity.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.ServiceFeedbackList;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class LogListTask extends AsyncTaskEx<String, Void, ServiceFeedbackList> {
	private Activity mActivity = null;
	private OnTaskStatusListener<ServiceFeedbackList> listener = null;

	public LogListTask(Activity act) {
		this.mActivity = act;
	}

	public void setListener(OnTaskStatusListener<ServiceFeedbackList> l) {
		listener = l;
	}

	@Override
	protected ServiceFeedbackList doInBackground(String... params) {
		ServiceFeedbackList model = CommonAccessor.getResult(Config.URL_GET_LOG_LIST, params[0],
				ServiceFeedbackList.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(ServiceFeedbackList result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
		// Caching happens after the listener returns, so a listener that reads log_list from
		// preferences gets the old copy; a null result, or one that Utils.isOK rejects, leaves the
		// cache untouched.
		if (result != null && Utils.isOK(result)) {
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveDao("log_list", result);
		}
	}
}
