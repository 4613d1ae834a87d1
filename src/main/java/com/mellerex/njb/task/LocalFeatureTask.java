/*
 * Retrieves the local feature list by posting the first execute argument to the feature-list URL;
 * the LocalFeatureList result goes straight to the optional listener without being stored.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.LocalFeatureList;
import com.mellerex.njb.net.CommonAccessor;

public class LocalFeatureTask extends AsyncTaskEx<String, Void, LocalFeatureList> {
	private OnTaskStatusListener<LocalFeatureList> listener = null;

	public LocalFeatureTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<LocalFeatureList> l) {
		listener = l;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected LocalFeatureList doInBackground(String... params) {
		// params[0] is the whole request body, so callers must pass at least one argument.
		LocalFeatureList model = CommonAccessor.getResult(Config.URL_FEATURE_LIST, params[0],
				LocalFeatureList.class);
		return model;
	}

	@Override
	protected void onPostExecute(LocalFeatureList result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}

}
