/*
 * Requests Config.URL_ABOUT_INFO_URL with the caller's string, caches a GetUrlRes that passes
 * Utils.isOK under the key "about_url", and relays start and result to an optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.GetUrlRes;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class AboutUrlTask extends AsyncTaskEx<String, Void, GetUrlRes> {
	private static String TAG = "AboutUrlTask";
	/**
	 * Kept so onPostExecute can reach the storage for this activity.
	 */
	private Activity mActivity = null;
	private OnTaskStatusListener<GetUrlRes> listener = null;

	public AboutUrlTask(Activity act) {
		mActivity = act;
	}

	public void setListener(OnTaskStatusListener<GetUrlRes> l) {
		listener = l;
	}

	@Override
	protected GetUrlRes doInBackground(String... params) {
		// params must hold at least one string; only the first is logged and sent.
		Log.i(TAG, params[0]);
		GetUrlRes model = CommonAccessor.getResult(Config.URL_ABOUT_INFO_URL,
				params[0], GetUrlRes.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(GetUrlRes result) {
		super.onPostExecute(result);
		// Saved before the listener runs; a failed call keeps the earlier data.
		if (Utils.isOK(result))
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveDao("about_url", result);
		// The listener gets the result whether or not it was saved; the callbacks are skipped if
		// no listener was set.
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
