package com.mellerex.njb.task;

import android.app.Activity;
import android.util.Log;

import com.mellerex.njb.constants.Config;
import com.mellerex.njb.model.CopyrightRes;
import com.mellerex.njb.net.CommonAccessor;
import com.mellerex.njb.repositories.StorageFactory;
import com.mellerex.njb.util.StringUtils;
import com.mellerex.njb.util.Utils;

/**
 * 获取版权信息的Task
 * 
 */
public class CopyrightTask extends AsyncTaskEx<String, Void, CopyrightRes> {
	private static String TAG = "CopyrightTask";

	private Activity mActivity = null;
	private OnTaskStatusListener<CopyrightRes> listener = null;

	public CopyrightTask(Activity act) {
		mActivity = act;
	}

	public void setListener(OnTaskStatusListener<CopyrightRes> l) {
		this.listener = l;
	}

	@Override
	protected CopyrightRes doInBackground(String... params) {
		// Logs the request body; a null params[0] makes Log.i throw.
		Log.i(TAG, params[0]);

		CopyrightRes result = CommonAccessor.getResult(Config.URL_COPYRIGHT,
				params[0], CopyrightRes.class);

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
	protected void onPostExecute(CopyrightRes result) {
		super.onPostExecute(result);

		if (Utils.isOK(result) && !StringUtils.isEmpty(result.versionInfo)) {
			StorageFactory.getInstance().getSharedPreference(mActivity)
					.saveString("copyright", result.versionInfo);
		}
		if (listener != null) {
			listener.onPostExecute(result);
		}
	}

}
