/*
 * Loads the latest information map by posting the first execute argument to the last-information
 * URL and passing the parsed LastInformationMap to the listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.LastInformationMap;
import com.mellerex.njb.net.CommonAccessor;

public class LastInformationTask extends AsyncTaskEx<String, Void, LastInformationMap> {
	private OnTaskStatusListener<LastInformationMap> listener = null;

	public LastInformationTask(Activity act) {
	}

	public void setListener(OnTaskStatusListener<LastInformationMap> l) {
		listener = l;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The listener's onPreExecute runs after the base class hook, so any setup done there
		// comes first.
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected LastInformationMap doInBackground(String... params) {
		LastInformationMap model = CommonAccessor.getResult(Config.URL_LASTINFORMATION,
				params[0], LastInformationMap.class);
		return model;
	}

	@Override
	protected void onPostExecute(LastInformationMap result) {
		super.onPostExecute(result);
		// The result is forwarded exactly as doInBackground returned it; nothing is cached here.
		if (listener != null)
			listener.onPostExecute(result);
	}

}
