/*
 * Requests Config.URL_APP_BASE_INFO with the caller's string, stores a result that passes
 * Utils.isOK under the key "app_basic_info", then relays start and result to an optional listener.
 */
package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.AppBasicInfotRes;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.Utils;

public class AppBasicInfoTask extends
		AsyncTaskEx<String, Void, AppBasicInfotRes> {
	private static String TAG = "CopyrightTask";
	/**
	 * Needed in onPostExecute to pick the storage for this activity.
	 */
	private Activity mActivity = null;
	private OnTaskStatusListener<AppBasicInfotRes> listener = null;

	public AppBasicInfoTask(Activity act) {
		mActivity = act;
	}

	public void setListener(OnTaskStatusListener<AppBasicInfotRes> l) {
		listener = l;
	}

	@Override
	protected AppBasicInfotRes doInBackground(String... params) {
		// Logs the request string under TAG; params must hold at least one string, and only the
		// first is used.
		Log.i(TAG, params[0]);
		AppBasicInfotRes model = CommonAccessor.getResult(
				Config.URL_APP_BASE_INFO, params[0], AppBasicInfotRes.class);
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(AppBasicInfotRes result) {
		super.onPostExecute(result);
		// Stored before the listener runs; a failed call keeps the earlier data.
		if (Utils.isOK(result))
			StorageFactory
					.getInstance()
					.getSharedPreference(mActivity)
					.saveDao("app_basic_info", result);
		// Runs whether or not the save happened, so the listener also sees failed results.
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}
}
