/*
 * Uploads a log with attachments, using a request body saved earlier in shared preferences rather
 * than the execute arguments. doInBackground first notifies the OnTaskStatusListener2, then reads
 * upload_log_callback through the constructor's activity and posts it, with the paths from
 * setFilePaths, to the log-upload URL.
 */
package com.mellerex.njb.task;

import android.app.Activity;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.BaseResult;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.StringUtils;

import java.util.ArrayList;

public class LogUploadTask extends AsyncTaskEx<String, Void, BaseResult> {
	private Activity mActivity = null;
	private OnTaskStatusListener2<BaseResult> listener = null;

	private ArrayList<String> filePaths;

	public LogUploadTask(Activity act) {
		this.mActivity = act;
	}

	public void setListener(OnTaskStatusListener2<BaseResult> l) {
		listener = l;
	}

	public void setFilePaths(ArrayList<String> filePaths) {
		this.filePaths = filePaths;
	}

	@Override
	protected BaseResult doInBackground(String... params) {
		if (listener != null) {
			// The background callback fires even when the upload turns out to be skipped below.
			listener.doInBackground();
		}
		BaseResult model = null;
		// The request body comes from the stored callback, not from params
		String requestModel = StorageFactory.getInstance().getSharedPreference(mActivity)
				.getString("upload_log_callback");
		// When StringUtils.isEmpty reports the stored body empty, no request is made and null goes
		// to the listener's onPostExecute, so listeners must handle a null result.
		if (!StringUtils.isEmpty(requestModel)) {
			model = CommonAccessor.getResult(Config.URL_LOG_UPLOAD, requestModel, filePaths,
					BaseResult.class);
		}
		return model;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null)
			listener.onPreExecute();
	}

	@Override
	protected void onPostExecute(BaseResult result) {
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute(result);
	}

}
